/*
 * Struts actions that read groupId and subId from the request and look up a SysGroup and a
 * SysSubRdInfo record. They expose the group name and sub name as request attributes.
 * getUserByGroup forwards with just those names. getRoleByGroup also loads the group's SysRlsyGrup
 * entries for the sub into "rlsyGrupList". Every service comes from SpringBeanUtil by bean name.
 */
package com.sylarix.authorization.module.system.aninfosearch.sysrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyGrupService;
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
 * 角色管理中购灰人员中的角色查询
 */
public class GroupRoleSearchAction extends BaseAction {

	/**
	 * 查询购灰人员角色拥有的购灰人员
	 */

	public ActionForward getUserByGroup(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// The "groupId" parameter is held in a variable named roleId and converted with
		// ConverterUtils.s2l for the group lookup.
		String roleId = ParamUtils.getParameter(request, "groupId");
		String subId = ParamUtils.getParameter(request, "subId");
		
		ISysSubRdInfoService sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		SysSubRdInfo sysSub = sysSubService.getSysSubRdInfoById(ConverterUtils.s2l(subId));
		
		ISysGroupService sysGrupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");//根据角色ID得到角色实体
		
		// The result is used without a null check, so an unknown group id makes getGrupName throw.
		SysGroup grup = sysGrupService.getSysGroupByGroupId(ConverterUtils.s2l(roleId));
		
		
		request.setAttribute("groupName", grup.getGrupName());
		request.setAttribute("subName", sysSub.getSubName());
		// Only names are set here; no SysRlsyGrup list is loaded on this path.
		return mapping.findForward("toGrupforuser");
	}

	/**
	 * 查询购灰人员员角色分管的操作模块
	 */
	public ActionForward getRoleByGroup(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String groupId = ParamUtils.getParameter(request, "groupId");
		String subId = ParamUtils.getParameter(request, "subId");
		
		ISysSubRdInfoService sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		SysSubRdInfo sysSub = sysSubService.getSysSubRdInfoById(ConverterUtils.s2l(subId));
		
		ISysGroupService sysGrupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");//根据角色ID得到角色实体
		
		SysGroup grup = sysGrupService.getSysGroupByGroupId(ConverterUtils.s2l(groupId));
		
		ISysRlsyGrupService rlsyGrupService = (ISysRlsyGrupService) SpringBeanUtil.getBean("SysRlsyGrupService");
		
		// The group lookup above takes a converted long, but this call takes groupId and subId as
		// the raw request strings.
		List<SysRlsyGrup> rlsyGrupList = rlsyGrupService.getGrupByGrup(groupId, subId);
		
		request.setAttribute("rlsyGrupList", rlsyGrupList);
		request.setAttribute("groupName", grup.getGrupName());
		request.setAttribute("subName", sysSub.getSubName());
		
		// The forward name must match a forward defined for this action in the Struts
		// configuration.
		return mapping.findForward("togrupeforRole");
	}
}
