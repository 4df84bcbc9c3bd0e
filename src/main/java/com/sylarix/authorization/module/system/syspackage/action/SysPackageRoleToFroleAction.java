/*
 * Struts handlers for packages that link system roles to workflow roles within one subsystem: one
 * prepares the edit page, one saves and one deletes, all through the Spring bean
 * "SysPackageService". Saving works like the general package action but builds only system-role
 * and workflow-role links, with no department or user-group links. Whether the package key is
 * present decides between update and create.
 */
package com.sylarix.authorization.module.system.syspackage.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 系统岗位授权给工作流岗位配置
 */
public class SysPackageRoleToFroleAction extends BaseAction {

	/**
	 * 初始化编辑页面, 有packageId时带出该打包配置.
	 * @param mapping
	 *            映射
	 * @param form
	 *            form
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @return ActionForward
	 * @throws Exception
	 *             异常
	 */
	public ActionForward initEditPackage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		// A blank packageId opens an empty form for a new package, while a non-blank one must be
		// numeric and binds the loaded package into the form, so one page serves both create and
		// edit.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String packageId = ParamUtils.getParameter(request, "packageId");
		if (StringUtils.isNotBlank(packageId)) {
			ISysPackageService sysPackageService = 
				(ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
			bindForm(lazy, sysPackageService.getSysPackageById(Long.parseLong(packageId)));
		}
		request.setAttribute("lazy", lazy);
		return mapping.findForward("initEditPackage");
	}

	/**
	 *  保存工作流授权功能
	 * @param mapping 映射
	 * @param form 动态bean
	 * @param request 请求
	 * @param response 响应
	 * @return ActionForward
	 * @throws Exception Exception
	 */
	public ActionForward savePackage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//动态form
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysPackageService sysPackageService = 
			(ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
		//接受前台参数
		String packageId = request.getParameter("packageId");
		// subId and inductorId are parsed outside the try block, so a missing or non-numeric value
		// throws NumberFormatException out of the method rather than giving the failure message.
		String subId = request.getParameter("subId");
		String inductorId = request.getParameter("inductorId");
		String packageName = request.getParameter("packageName");
		String packageType = request.getParameter("packageType");
		String type = request.getParameter("type");
		// Each array is null when nothing is selected; the matching links are then not built and
		// that package field stays unset.
		String[] select_sysrole = request.getParameterValues("select_sysrole");
		String[] select_flowrole = 
			request.getParameterValues("select_flowrole");
		
		String time = JDateToolkit.getNowDate4();
		
		//构造归纳人
		SysFlowUser flowUser = new SysFlowUser();
		flowUser.setUserid(Long.parseLong(inductorId));
		//构造子系统父类查询对象
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		// This single subsystem object is shared by the package and by every system-role and
		// workflow-role link built below.
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		//获取前台用户ID,即操作人
		String user = request.getSession().getAttribute("USERID").toString();
		//打包配置对象
		SysPackage sysPackage = new SysPackage();
		
		// A non-blank packageId sets the key and later selects update instead of save; a blank one
		// means a new package.
		if (StringUtils.isNotBlank(packageId)) {
			sysPackage.setPackageId(Long.parseLong(packageId));
		}
		
		sysPackage.setPackageName(packageName);
		sysPackage.setPackageType(packageType);
		sysPackage.setType(type);
		sysPackage.setAuther(user);
		sysPackage.setTime(time);
		//归纳人
		sysPackage.setSysFlowUser(flowUser);
		//子系统id
		sysPackage.setSysSubRdInfo(sysSubRdInfo);		

		//系统岗位id
		if (select_sysrole != null) {
			//打包的系统岗位集合
			HashSet<SysRoleSubP> set = new HashSet<SysRoleSubP>();
			// For example, {"3","7"} yields two SysRoleSubP links to SysRoleSyst keys 3 and 7,
			// each tied to the shared subsystem; a non-numeric id throws NumberFormatException.
			for (String id : select_sysrole) {
				//构造岗位父类查询对象
				SysRoleSyst sysRoleSyst = new SysRoleSyst();
				sysRoleSyst.setRlsyId(Long.parseLong(id));
				SysRoleSubP sysRoleSubP = new SysRoleSubP();
				sysRoleSubP.setSysRoleSyst(sysRoleSyst);
				sysRoleSubP.setSysSubRdInfo(sysSubRdInfo);
				set.add(sysRoleSubP);
			}
			sysPackage.setSysRoleSubPs(set);
		}
		
		//工作流岗位
		if (select_flowrole != null) {
			//构造工作流岗位集合
			HashSet<SysFroleSubP> set = new HashSet<SysFroleSubP>();
			// Each workflow role id becomes a SysFlowRole carrying only roleid, placed inside a
			// SysFroleSubP for the same subsystem.
			for (String id : select_flowrole) {
				//构造工作流岗位查询对象
				SysFlowRole sysFlowRole = new SysFlowRole();
				sysFlowRole.setRoleid(Long.parseLong(id));
				SysFroleSubP sysFroleSubP = new SysFroleSubP();
				sysFroleSubP.setSysFlowRole(sysFlowRole);
				sysFroleSubP.setSysSubRdInfo(sysSubRdInfo);
				set.add(sysFroleSubP);
			}
			sysPackage.setSysFroleSubPs(set);
		}
		//执行更新或添加操作
		try {
			// Any service exception is logged and shown as the save-failure message, and the
			// forward is "success" either way.
			if (StringUtils.isNotBlank(packageId)) {
				sysPackageService.updateSysPackage(sysPackage);
			} else {
				sysPackageService.saveSysPackage(sysPackage);
			}
			saveMessage(request, "messages.saveSuccess", "打包配置");
		} catch (Exception e1) {

			log.error("", e1);
			saveMessage(request, "messages.saveFailure", "打包配置");
		}
		return mapping.findForward("success");
	}

	
	
	/**
	 * 删除打包配置.
	 *            
	 * @param mapping
	 *            a
	 * @param form
	 *            form
	 * @param request
	 *            req
	 * @param response
	 *            rep
	 * @return ActionForward
	 * @throws Exception
	 *             异常
	 */
	public ActionForward deletePackage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ISysPackageService sysPackageService = 
			(ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
		String packageId = ParamUtils.getParameter(request, "packageId");
		try {
			// Unlike the delete in the general package action, every exception is caught here, so
			// a missing or non-numeric packageId also ends in the delete-failure message and the
			// "deletesuccess" forward.
			sysPackageService.deleteSysPackage(Long.parseLong(packageId));
			saveMessage(request, "messages.delSuccess", "打包配置");
		} catch (Exception e1) {
			log.error("", e1);
			saveMessage(request, "messages.delFailure", "打包配置");
		}
		return mapping.findForward("deletesuccess");
	}

}
