/*
 * Struts actions that assign one manager user to a sub-category identified by subId and look that
 * manager up. saveMgr creates the manager record when none exists for the subId and otherwise
 * reassigns it, so one record per subId is kept by this path. getUser writes the manager's name
 * and id as plain text straight to the response and returns no forward.
 */
package com.sylarix.authorization.module.system.deptuser.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.deptuser.service.ISysSubManagerService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 影像账号管理员操作类
 */
public class SysSubManagerAction extends BaseAction {

    public ActionForward saveMgr(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy = (LazyValidatorForm)form;
        ISysSubManagerService sysSub =(ISysSubManagerService) SpringBeanUtil.getBean("SysSubManagerService");
        Long subId = Long.valueOf(lazy.get("subId").toString());
        Long userId = Long.valueOf(lazy.get("userId").toString());

        //取得这个子分类下面是否有管理员存在
        SysSubManager sub=sysSub.getBySubId(subId);

        // If no record exists, a new one is created. Otherwise only the userId of the existing
        // record changes, and its update is saved.
        if(sub==null){
            sub = new SysSubManager();
            sub.setSubId(subId);
            sub.setUserId(userId);
            sysSub.save(sub);
        }else{
            sub.setUserId(userId);
            sysSub.update(sub);
        }
        saveMessage(request,"messages.saveSuccess","部门管理员");
        return mapping.findForward("saveSucess");
    }

    public ActionForward getUser(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)throws Exception{
        LazyValidatorForm lazy=(LazyValidatorForm)form;
        // The encoding is set before getWriter is called, because the writer takes its encoding at
        // that moment.
        response.setCharacterEncoding("utf-8");
        Writer pw=response.getWriter();
        ISysSubManagerService sysSub =(ISysSubManagerService) SpringBeanUtil.getBean("SysSubManagerService");
        // The form key is subid here, while saveMgr reads subId.
        Long subId=Long.valueOf(lazy.get("subid").toString());
        SysSubManager sub=sysSub.getBySubId(subId);
        // The reply is empty when the subId has no manager. When the manager is found it is
        // name|id, for example name|42. Nothing is written when the stored user id no longer
        // resolves to a user.
        if(sub==null){
            pw.write("");
        }else{
            ISysFlowUserService userService=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
            SysFlowUser user= userService.getObjectById(sub.getUserId().toString());
            if(user!=null){
                pw.write(user.getUserNm()+"|"+user.getUserid().toString());
            }
        }
        pw.flush();
        pw.close();
        // A null forward tells Struts the response is already complete.
        return null;
    }

}
