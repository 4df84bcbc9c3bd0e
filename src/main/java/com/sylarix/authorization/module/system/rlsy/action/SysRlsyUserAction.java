/*
 * Struts action that grants and revokes SysRlsyUser links between users and a SysRoleSyst within a
 * SysSubRdInfo, through the SysRlsyUserService bean. add turns each userIDStr value into a link
 * and saves the whole list in one call. It then puts roleId and subId back on the request for the
 * "addUserSuccess" view. delete hands every id value to the service at once. add turns any
 * Throwable into a failure message, while delete catches only AppException.
 */
package com.sylarix.authorization.module.system.rlsy.action;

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
  
  public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
      throws Exception {
    // The mapping must supply a LazyValidatorForm, or this cast throws ClassCastException.
    LazyValidatorForm lazy = (LazyValidatorForm) form;
    ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil
        .getBean("SysRlsyUserService");
    String roleId = ParamUtils.getParameter(request, "roleId");
    String subId = ParamUtils.getParameter(request, "subId");
    String[] userIdAry = request.getParameterValues("userIDStr");
    // One SysRoleSyst and one SysSubRdInfo instance are shared by every link in the list rather
    // than created per user.
    SysRoleSyst sysRoleSyst = new SysRoleSyst();
    sysRoleSyst.setRlsyId(ConverterUtils.s2l(roleId));
    String auther = ParamUtils.getSession(request.getSession(), "USERID");
    SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
    sysSubRdInfo.setSubId(ConverterUtils.s2l(subId));
    List<SysRlsyUser> sysRlsyUserList = new ArrayList<SysRlsyUser>();
    if (userIdAry != null) {
      // No existence check happens here, so every submitted user id, including one already linked,
      // becomes a link passed to saveSysRlsyUser.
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
        // The time is read once per user inside the loop, so rows from one request can carry
        // different times if the clock moves on between them.
        String createTime = JDateToolkit.getNowDate4();
        sysRlsyUser.setTime(createTime);
        sysRlsyUserList.add(sysRlsyUser);
      }
    }
    try {
      rlsyUserService.saveSysRlsyUser(sysRlsyUserList);
      saveMessage(request, "messages.saveSuccess", "用户角色授权");
    } catch (Throwable ex) {
      // If the error wraps a cause, the user sees that cause's message; otherwise the error's own
      // message.
      Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
      saveMessage(request, "messages.saveFailure", "", ",原因：" + reason.getMessage());
    }
    // Put back as attributes so the forwarded view can show the same role and sub again.
    request.setAttribute("roleId", roleId);
    request.setAttribute("subId", subId);
    return mapping.findForward("addUserSuccess");
  }

  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
      throws Exception {
    ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil
        .getBean("SysRlsyUserService");
    // All id values arrive as an array, so one request can remove several links.
    String[] id = ParamUtils.getParameters(request, "id");
    try {
      rlsyUserService.delele(id);
      saveMessage(request, "messages.delSuccess", "用户角色授权");
    } catch (AppException e1) {
      log.error("", e1);
      saveMessage(request, "messages.delFailure", "用户角色授权");
    }
    return mapping.findForward("delUserSuccess");
  }

  
}
