/*
 * Struts actions for a SysRoleSyst role within a sub. getUserByRole collects the ids of the
 * SysFlowUser entries that SysRoleRight returns for the role and joins them with commas into
 * "userId_Strings". It also sets the sub and role names. getResByRole fills the submitted
 * LazyValidatorForm with the role's resource root, the resources beneath it and the role's control
 * records, then puts the form into the request as "lazy". The private helper initSysReToRole does
 * the resource and record loading once the form holds its base values.
 */
package com.sylarix.authorization.module.system.aninfosearch.sysrole.action;

import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 角色管理中的角色查询
 */
public class SysRoleSearchAction extends BaseAction {
	/**
	 * 查询角色拥有的工作人员
	 */

	public ActionForward getUserByRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String roleId = ParamUtils.getParameter(request, "roleId");
		String subId = ParamUtils.getParameter(request, "subId");

		StringBuffer temp_String = new StringBuffer();
		List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
		
		ISysRoleSystService sysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");//根据角色ID得到角色实体
		// roleId is converted with ConverterUtils.s2l, and the role must exist because getRlsyNm
		// is called on it without a check.
		SysRoleSyst role = sysRoleSystService.getById(ConverterUtils.s2l(roleId));//取得角色实体
		
		ISysSubRdInfoService sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		SysSubRdInfo sysSub = sysSubService.getSysSubRdInfoById(ConverterUtils.s2l(subId));
		
		SysRoleRight right = new SysRoleRight();
		// The user list comes from SysRoleRight using the role id string, not from the role entity
		// loaded above.
		flowUsers.addAll(right.getFlowUserByRoleId(roleId));
		
		if (flowUsers.size()>0)
		{
			for(SysFlowUser user : flowUsers){
				
				// A comma follows every id and the trailing one is cut below. For example, ids 3
				// and 7 build "3,7," which becomes "3,7".
				temp_String.append(user.getUserid()+",");
			}
		}
		// Stays empty when the role has no users, so the view then gets an empty string.
		String inUserStrung = "";
		if(temp_String.length()>0)
		{
			inUserStrung =temp_String.substring(0,temp_String.length()-1);
			temp_String.delete(0,temp_String.length());
		}	
		
		
		request.setAttribute("userId_Strings", inUserStrung);
		request.setAttribute("subName", sysSub.getSubName());
		request.setAttribute("roleName", role.getRlsyNm());
		return mapping.findForward("toroleforuser");
	}
	/**
	 * 查询角色对应的操作模块和资源
	 */
	public ActionForward getResByRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		// The submitted form must be a LazyValidatorForm or this cast throws ClassCastException.
		LazyValidatorForm lazy = (LazyValidatorForm)form;
		String subId = ParamUtils.getParameter(request,"subId");
		String roleId = ParamUtils.getParameter(request,"roleId");
			
		ISysRoleSystService sysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");//根据角色ID得到角色实体
		SysRoleSyst role = sysRoleSystService.getById(ConverterUtils.s2l(roleId));//取得角色实体
		
		// The role's resourceId is the root of the resource tree shown. It is unboxed and reboxed
		// as a Long for the lookup, so a null resourceId throws here.
		SysResource sysResource = sysResourceService.getSysResourceById(Long.valueOf(role.getResourceId().longValue()));
		lazy.set("resourceRoot", sysResource);
		lazy.set("subId", subId);
		lazy.set("resourceId",role.getResourceId());
		
		// initSysReToRole sets resourceRoot again from its own lookup of the same id, and adds
		// resourceList and recordList.
		lazy = initSysReToRole( lazy,role.getResourceId().toString(),roleId,subId);
		
		lazy.set("roleName", role.getRlsyNm());
		request.setAttribute("lazy", lazy);
		return mapping.findForward("toCtrlRecord");
	}

	/**
	 * Both resourceId and roleId are parsed as longs here, so each must be a numeric string.
	 */
	private LazyValidatorForm initSysReToRole(LazyValidatorForm lazy,String resourceId,String roleId,String subId) throws Exception{
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		List sysResourceList = new ArrayList();
		// An id of "0", even with surrounding spaces, means the tree starts at the top, so all
		// root resources of the sub are listed. Any other id lists that resource's children
		// instead.
		if (resourceId != null && resourceId.trim().equals("0")) {//根节点资源
			sysResourceList = sysResourceService
					.getAllRootResourceBySub(Long.parseLong(subId));
		} else {
			sysResourceList = sysResourceService.getAllChildResource(Long
					.parseLong(resourceId));
		}
		// The root entry is looked up whichever branch ran above.
		SysResource sysResource = sysResourceService.getSysResourceById(Long.valueOf(resourceId));
		lazy.set("resourceRoot", sysResource);
		lazy.set("resourceList", sysResourceList);

		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil.getBean("SysCtrlRecordService");
		// Control records are selected where the property rlsyId equals the role id.
		List recordList = sysCtrlRecordService.getSysCtrlRecordByProperty("rlsyId",Long.parseLong(roleId));

		lazy.set("recordList", recordList);
		return lazy;
		}
	}
