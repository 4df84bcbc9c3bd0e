/*
 * Struts actions for users inside the department tree: creating a user in a department, editing a
 * user and its extension record, removing a user from a department, ordering and restoring a
 * department's users, and a mail check that writes plain text to the response. Services are looked
 * up per call by bean name (SysUserService, SysUserDprbService, SysDept). Most actions hand
 * superTreeId and nodeRight back as request attributes for the tree page. The department id
 * travels as deptId or deptUserId depending on the action, and getOneUser reads the user id from
 * deptUserId.
 */
package com.sylarix.authorization.module.system.deptuser.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUserExt;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysFlowUserAction extends BaseAction {
    //增加用户
    public ActionForward saveUser(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;
        // deptId and superTreeId must be present in the form, because toString on a missing value
        // throws before anything is saved.
        String deptId=lazy.get("deptId").toString();


        request.setAttribute("superTreeId",lazy.get("superTreeId").toString());
        request.setAttribute("nodeRight",(lazy.get("nodeRight")==null ? "":lazy.get("nodeRight").toString()));
        ISysFlowUserService serviceUser=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
        // The create branch runs when isExistName returns true. A false result leads to the
        // logicErrors.userExist message instead.
        if(serviceUser.isExistName(lazy.get("username").toString())){

            ISysUserDprbService service=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");

            // Only the id is set on this department object. saveUserDprb uses it to link the new
            // user to that department.
            SysFlowDept flow=new SysFlowDept();
            flow.setDeptid(Long.valueOf(deptId));

            SysFlowUser flowUser=new SysFlowUser();
            SysFlowUserExt extUser=new SysFlowUserExt();
            String userId=ParamUtils.getSession(request.getSession(),"USERID");

            // The user and its extension are bound from the same form and then linked in both
            // directions, so the extension points back to its owning user when saved.
            bindEntity(lazy,flowUser);
            bindEntity(lazy,extUser);

            flowUser.setUserExtInfo(extUser);
            extUser.setUser(flowUser);

            // Author, time and status 1 are set after binding, so they override any form values
            // for those fields.
            String date=JDateToolkit.getNowDate4();
            flowUser.setAuther(userId);
            flowUser.setTime(date);
            flowUser.setStatus("1");

            service.saveUserDprb(flowUser,flow);  //进入数据库操作
            saveMessage(request,"messages.saveSuccess","");
        }else{
            saveMessage(request,"logicErrors.userExist","");
        }
        // deptUserId is set on both outcomes, so the add page reopens for the same department.
        request.setAttribute("deptUserId",deptId);
        return mapping.findForward("add");
    }
    //修改用户
    public ActionForward updatedfdUser(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response)throws Exception{
        LazyValidatorForm lazy=(LazyValidatorForm)form;
        request.setAttribute("superTreeId",lazy.get("superTreeId").toString());
        request.setAttribute("nodeRight",(lazy.get("nodeRight")==null ? "":lazy.get("nodeRight").toString()));

        //首先判断名称是否改变，如果改变了，要重新判断是否存在
        ISysFlowUserService service =(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
        // This two-argument check passes the user's own id alongside the name. As in saveUser, the
        // update branch runs on a true result.
        if(service.isExistName(lazy.get("username").toString(),lazy.get("userid").toString()) ){
            SysFlowUser flowUser = service.getObjectById(lazy.get("userid").toString());

            bindEntity(lazy,flowUser);
            // The extension is bound only when the stored user already has one. No extension
            // record is created here.
            if(flowUser.getUserExtInfo()!=null){
                bindEntity(lazy,flowUser.getUserExtInfo());
            }
            service.update(flowUser);
            saveMessage(request,"messages.alterSuccess","用户");
        }else{
            saveMessage(request,"logicErrors.userExist","");
        }

        // getOneUser loads the user named by the deptUserId request parameter, not by the form's
        // userid, so the request must carry deptUserId for the edited user to be redisplayed.
        return getOneUser(mapping,form,request,response);
    }
    //进入用户维护页面，因为用户只能修改，这里不提供增加，所以不绑定 add事件，update用求情方式:
    public ActionForward getOneUser(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;
        request.setAttribute("superTreeId",( lazy.get("superTreeId")==null ? "":lazy.get("superTreeId").toString()));
        request.setAttribute("nodeRight",( lazy.get("nodeRight")==null ? "":lazy.get("nodeRight").toString()));
        ISysFlowUserService service =(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");

        String id=ParamUtils.getParameter(request,"deptUserId");
        // The loaded user is used without a null check, so deptUserId must match an existing user.
        SysFlowUser user=service.getObjectById(id);
        bindForm(lazy,user);    //因为这个地方需要两次去进行绑定，所以应该把userExt属性名和User的属性名区别开来;
        if(user.getUserExtInfo()!=null){
            bindForm(lazy,user.getUserExtInfo());  //把扩展信息也绑定
        }
        // The filled form itself is exposed to the edit page as the user attribute.
        request.setAttribute("user",lazy);

        return mapping.findForward("toEdit");

    }
    //修改用户，先判断用户的邮箱是否存在，保证改变的邮箱地址是唯一的
    public ActionForward isExistMail(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)throws Exception{

        // The reply is the bare text true or false. Returning null tells Struts that the response
        // is complete and that no forward follows.
        String mail=ParamUtils.getParameter(request,"userEmail");
        Writer w=response.getWriter();

        ISysFlowUserService service =(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
        if(service.isExistMail(mail)){
            w.write("true");
        }else{
            w.write("false");
        }
        w.flush();
        w.close();
        return null;
    }

    //从部门中删除用户
    public ActionForward deleteUser(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)throws Exception{

        ISysFlowUserService service=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
        String deptId=ParamUtils.getParameter(request,"deptId");
        String superTreeId=ParamUtils.getParameter(request,("superTreeId"));
        String nodeRight=ParamUtils.getParameter(request,("nodeRight"));
        String id=ParamUtils.getParameter(request,"userId");
        // When no user matches, delFailure is saved, but the code still computes subNum and
        // forwards to delsuccess.
        SysFlowUser user=service.getObjectById(id);
        if(user!=null){
            service.deleteFromDept(user,deptId);
            saveMessage(request,"messages.delSuccess","用户");
        }else{
            saveMessage(request,"messages.delFailure","用户");
        }
        ISysFlowDeptService sysDeptService=(ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        //添加标记判断改部门下是否有子部门或者是用户
        String subNum="0";
        // deptId must be numeric, or Long.parseLong throws.
        List<SysFlowDept> subDeptList=sysDeptService.getPeakDept(Long.parseLong(deptId));
        if(subDeptList!=null&&subDeptList.size()>0){
            subNum="1";
        }else{
            ISysUserDprbService sysDprbService=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
            List<SysFlowUser> userList=sysDprbService.getUserByDept(deptId);
            if(userList!=null&&userList.size()>0){
                subNum="1";
            }
        }
        request.setAttribute("subNum",subNum);

        request.setAttribute("deptId", deptId);
        request.setAttribute("superTreeId", superTreeId);
        request.setAttribute("nodeRight", nodeRight);
        saveMessage(request, "messages.delSuccess", "");
        return mapping.findForward("delsuccess"); //转到列表页面开始

    }

    public ActionForward toOrderUser(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)throws Exception{

        ISysUserDprbService dprbService=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
        String deptId=ParamUtils.getParameter(request,"deptUserId");
        String superTreeId=ParamUtils.getParameter(request,"treeId");
        String nodeRight=ParamUtils.getParameter(request,"nodeRight");
        request.setAttribute("superTreeId",superTreeId);
        request.setAttribute("nodeRight",nodeRight);
        ISysFlowDeptService service=(ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        // The department is loaded by id first, and that object, not the id string, is passed to
        // getUserByDept.
        List <SysUserDprb> userList=dprbService.getUserByDept(service.getObjectById(deptId));
        request.setAttribute("userList",userList);
        return mapping.findForward("toUserOrder");
    }

    public ActionForward order(ActionMapping mapping, ActionForm form,
               HttpServletRequest request, HttpServletResponse response)throws Exception{
        String superTreeId=ParamUtils.getParameter(request,("superTreeId"));
        String nodeRight=ParamUtils.getParameter(request,("nodeRight"));
        request.setAttribute("superTreeId",superTreeId);
        request.setAttribute("nodeRight",nodeRight);

        String deptId=ParamUtils.getParameter(request,"deptUserId");
        // orderStr may carry one value per user in the submitted order. saveOrder is skipped when
        // none are sent, but the list is still reloaded and the success message is still saved.
        String[] keys= request.getParameterValues("orderStr");
        ISysFlowUserService service=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
        if(keys!=null)
            service.saveOrder(keys);
        ISysFlowDeptService deptService=(ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        ISysUserDprbService dprbService=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
        List<SysUserDprb> userList=dprbService.getUserByDept(deptService.getObjectById(deptId));  //因为已经保存 所以这时候应该是排完序得list

        request.setAttribute("userList",userList);
        // deptUserId is sent back so the order page keeps the department it is ordering.
        request.setAttribute("deptUserId",deptId);
        saveMessage(request,"messages.saveSuccess","用户排序");
        return mapping.findForward("toUserOrder");
    }

    public ActionForward restoresUser(ActionMapping mapping, ActionForm form,
                 HttpServletRequest request, HttpServletResponse response)throws Exception{
        String deptID=ParamUtils.getParameter(request,"deptId");
        String treeId=ParamUtils.getParameter(request,"treeId");
        LazyValidatorForm lazy=(LazyValidatorForm)form;
        // The form is given the department id, and method is set to saveRestoresUser for the page
        // it forwards to.
        lazy.set("deptId",deptID);
        lazy.set("method","saveRestoresUser");
        request.setAttribute("lazy",lazy);
        request.setAttribute("deptUserId",deptID);
        request.setAttribute("treeId",treeId);
        return mapping.findForward("restoresUser");
    }

    public ActionForward saveRestoresUser(ActionMapping mapping, ActionForm form,
              HttpServletRequest request, HttpServletResponse response)throws Exception{
        try{
            // userId may carry several values, one for each user restored into the department
            // given by deptUserId.
            String[]keys= ParamUtils.getParameters(request,"userId");
            String treeId=ParamUtils.getParameter(request,"treeId");
            String deptid=ParamUtils.getParameter(request,"deptUserId");

            ISysFlowUserService service=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
            service.saveRestoresUser(keys, deptid);
            saveMessage(request, "messages.saveSuccess", "用户恢复");
            request.setAttribute("deptUserId",deptid);
            request.setAttribute("treeId",treeId);
        }catch(Exception e){
            // Any failure is only logged, and the same restoresUser forward is returned without
            // the success message or the deptUserId and treeId attributes.
            log.error(null,e);
        }
        return mapping.findForward("restoresUser");
    }


}
