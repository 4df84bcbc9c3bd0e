/*
 * Struts actions that read roleId and subId from the request and look up a SysFlowRole and a
 * SysSubRdInfo record. They put the role name and the sub name into request attributes for the
 * forwarded view. getUserByRole stops there. getRoleByRole also loads the role's SysRlsyDprb
 * entries for that sub into "sysRlsyList". Services are fetched by bean name through
 * SpringBeanUtil on each request.
 */
package com.sylarix.authorization.module.system.aninfosearch.sysrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyDprbService;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 角色管理中工作人员角色的查询
 */
public class FlowRoleSearchAction extends BaseAction {
	/**
	 * 查询工作人员角色拥有的工作人员
	 */

	public ActionForward getUserByRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// roleId reaches getSysflowRole as a string, while subId is converted with
		// ConverterUtils.s2l before the sub lookup.
		String roleId = ParamUtils.getParameter(request, "roleId");
		String subId = ParamUtils.getParameter(request, "subId");
		
		ISysSubRdInfoService sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		SysSubRdInfo sysSub = sysSubService.getSysSubRdInfoById(ConverterUtils.s2l(subId));
		
		ISysFlowRoleService sysFoleRole = (ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService");
		
		// Neither lookup result is checked, so the role and sub must exist or the getRolename and
		// getSubName calls below throw.
		SysFlowRole flowRole =sysFoleRole.getSysflowRole(roleId); 
		
		request.setAttribute("roleName", flowRole.getRolename());
		request.setAttribute("subName", sysSub.getSubName());
		// The forward name must match a forward defined for this action in the Struts
		// configuration.
		return mapping.findForward("tofroleforuser");
	}
	/**
	 * 查询工作人员角色分管的操作模块
	 */
	public ActionForward getRoleByRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String roleId = ParamUtils.getParameter(request, "roleId");
		String subId = ParamUtils.getParameter(request, "subId");
		
		
		ISysSubRdInfoService sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		SysSubRdInfo sysSub = sysSubService.getSysSubRdInfoById(ConverterUtils.s2l(subId));
		
		ISysFlowRoleService sysFoleRole = (ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService");//得到工作人员的角色信息
		SysFlowRole flowRole =sysFoleRole.getSysflowRole(roleId); //根据角色ID得到角色信息
		
		ISysRlsyDprbService rlsyDbspService = (ISysRlsyDprbService)SpringBeanUtil.getBean("SysRlsyDprbService");//得到该角色所管辖的业务信息
		
		// Unlike the lookups above, this call converts with Long.valueOf, which throws
		// NumberFormatException for a missing or non-numeric roleId or subId. The first argument
		// is passed as null.
		List<SysRlsyDprb> sysRlsyList = rlsyDbspService.getSysDprbsByFroleIdDept(null,Long.valueOf(roleId),Long.valueOf(subId));
		
		request.setAttribute("sysRlsyList", sysRlsyList);
		request.setAttribute("roleName", flowRole.getRolename());
		request.setAttribute("subName", sysSub.getSubName());
		// The view receives the SysRlsyDprb list along with the role and sub names.
		return mapping.findForward("tofroleforRole");
	}
}
