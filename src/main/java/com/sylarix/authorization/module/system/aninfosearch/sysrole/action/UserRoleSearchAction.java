/*
 * Struts action that shows one user's roles within a sub. It resolves the user's name from userId
 * and the sub's name from subId. It then asks the "authorizedInfo" bean's getRlsyByUser for the
 * roles and forwards to the role list view with the roles, user name and sub name as request
 * attributes.
 */
package com.sylarix.authorization.module.system.aninfosearch.sysrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.aninfosearch.sysrole.service.IAuthorizedInfo;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 工作人员角色对照表维护页面
 */
public class UserRoleSearchAction extends BaseAction {


	/**
	 * 显示机构下人员角色
	 */
	public ActionForward getSysRoleByUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// This lookup passes the expected interface type to getBean, unlike the other bean lookups
		// in this action.
		ISysFlowUserService sysflowUserSer = (ISysFlowUserService)SpringBeanUtil.getBean("SysUserService",ISysFlowUserService.class);
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService)SpringBeanUtil.getBean("SysSubRdInfoService");
		String userId = ParamUtils.getParameter(request,"userId");
		String subId = ParamUtils.getParameter(request,"subId");
		String userName = sysflowUserSer.getUserNameById(userId);
		// An unknown subId must not occur, because getSubName is called on the lookup result
		// without a check.
		String subName = subRdInfoService.getSysSubRdInfoById(ConverterUtils.s2l(subId)).getSubName();

		IAuthorizedInfo iuthorizedInfo =  (IAuthorizedInfo)SpringBeanUtil.getBean("authorizedInfo");
		// userId and subId reach getRlsyByUser as the raw request strings, without conversion.
		request.setAttribute("roles", iuthorizedInfo.getRlsyByUser(userId,subId));
		request.setAttribute("userName", userName);
		request.setAttribute("subName", subName);
		return mapping.findForward("toRoleList");
	}
}
