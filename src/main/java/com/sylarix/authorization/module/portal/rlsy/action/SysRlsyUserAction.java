/*
 * Struts actions that grant and revoke user authorisations; each SysRlsyUser record ties a user to
 * an authorised role within a subsystem. add builds one record per submitted user id, without
 * checking for existing links, and saves them in one call. Save failures become a message, and
 * roleId and subId are put back as request attributes for the forwarded page. delete removes the
 * records for the submitted ids and reports an AppException as a failure message.
 */
package com.sylarix.authorization.module.portal.rlsy.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyUserService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysRlsyUserAction extends BaseAction {

    /**
     * 用户角色授权存储<br>
     * @param mapping 
     * @param form 
     * @param request 
     * @param response 
     * @return ActionForward<br>
     * @throws Exception 
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");

        String roleId = ParamUtils.getParameter(request, "roleId");
        String subId = ParamUtils.getParameter(request, "subId");

        String userIdAry[] = request.getParameterValues("userIDStr");
        // A single SysRoleSyst and a single SysSubRdInfo instance are shared by every record in
        // the list, not copied per user.
        SysRoleSyst sysRoleSyst = new SysRoleSyst();
        sysRoleSyst.setRlsyId(ConverterUtils.s2l(roleId));
        String auther = ParamUtils.getSession(request.getSession(), "USERID");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(ConverterUtils.s2l(subId));
        List<SysRlsyUser> sysRlsyUserList = new ArrayList<SysRlsyUser>();
        if (userIdAry != null) {
            // Unlike the department and group actions, no existence check runs here, so a user
            // already linked can be submitted again.
            for (String userId : userIdAry) {
                SysRlsyUser sysRlsyUser = new SysRlsyUser();
                sysRlsyUser.setSysSubRdInfo(sysSubRdInfo);
                SysFlowUser sysFlowUser = new SysFlowUser();
                sysFlowUser.setUserid(ConverterUtils.s2l(userId));
                sysRlsyUser.setSysFlowUser(sysFlowUser);
                sysRlsyUser.setSysRoleSyst(sysRoleSyst);
                sysRlsyUser.setAuther(auther);

                String status = "1";
                sysRlsyUser.setStatus(status);
                // The timestamp is read inside the loop, so records in one batch can carry
                // different times.
                String createTime = JDateToolkit.getNowDate4();
                sysRlsyUser.setTime(createTime);
                sysRlsyUserList.add(sysRlsyUser);
            }
        }
        try{
            rlsyUserService.saveSysRlsyUser(sysRlsyUserList);
            this.saveMessage(request, "messages.saveSuccess", "用户角色授权");
        } catch (Throwable ex) {
            // The reason is the cause's message when present, otherwise the throwable's own
            // message.
            this.saveMessage(request, "messages.saveFailure", "", ",原因：" + (ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
        }
        // These attributes are set whatever the save outcome, so the addUserSuccess page always
        // receives the role and subsystem ids.
        request.setAttribute("roleId", roleId);
        request.setAttribute("subId", subId);
        return mapping.findForward("addUserSuccess");
    }

    /**
     * 用户角色授权删除<br>
     * @param mapping 
     * @param form 
     * @param request 
     * @param response 
     * @return ActionForward<br>
     * @throws Exception 
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");

        String id[] = ParamUtils.getParameters(request, "id");
        try {
            rlsyUserService.delele(id);
            this.saveMessage(request, "messages.delSuccess", "用户角色授权");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.delFailure", "用户角色授权");
        }

        return mapping.findForward("delUserSuccess");
    }

}
