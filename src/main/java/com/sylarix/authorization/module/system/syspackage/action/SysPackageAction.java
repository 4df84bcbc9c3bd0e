/*
 * Struts handlers for package configuration: one loads a package by id into the edit form, one
 * builds a package from request parameters and then updates or creates it, and one deletes it.
 * Each handler gets the package service from Spring under the bean name "SysPackageService". On
 * save, each selected id becomes an entity that carries only its key, wrapped in a link object, so
 * the service receives ids rather than loaded records.
 */
package com.sylarix.authorization.module.system.syspackage.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;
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
 * 打包配置 Action.
 */
public class SysPackageAction extends BaseAction {

	/**
	 * 编辑打包配置.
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
	public ActionForward editView(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// packageId must be a decimal number, because a missing or non-numeric value makes
		// Long.parseLong throw NumberFormatException out of this method; the loaded package must
		// also have a subsystem, since its subId goes into the request for the edit page.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// 第一步,调用service来获取数据
		ISysPackageService sysPackageService = 
			(ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
		// 获取前台传过来的参数
		String packageId = ParamUtils.getParameter(request, "packageId");
		String packageSort = ParamUtils.getParameter(request, "packageSort");
		// 根据ID获取打包配置数据
		SysPackage sysPackage = sysPackageService.
		getSysPackageById(Long.parseLong(packageId));

		// 第二步,将获取到的数据绑定到lazy页面
		bindForm(lazy, sysPackage);
		// 将form数据传递页面
		request.setAttribute("lazy", lazy);
		// 记录子系统参数
		request.setAttribute("subId", sysPackage.getSysSubRdInfo().getSubId());
		// 第三步,返回到相应的编辑页面
		return mapping.findForward("editView");
	}

	/**
	 * 保存打包配置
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
		// subId and inductorId are parsed before the try block, so a missing or non-numeric value
		// throws NumberFormatException out of the method rather than producing the failure
		// message.
		String subId = request.getParameter("subId");
		String inductorId = request.getParameter("inductorId");
		String packageName = request.getParameter("packageName");
		String packageType = request.getParameter("packageType");
		String type = request.getParameter("type");
		String packageSort = request.getParameter("packageSort");
		String deptid = request.getParameter("deptid");
		// getParameterValues returns null when nothing is selected, and the null checks below then
		// leave that collection unset; for example select_sysrole=3&select_sysrole=7 gives
		// {"3","7"} and two role links.
		String[] select_sysrole = request.getParameterValues("select_sysrole");
		String[] select_group = request.getParameterValues("select_group");
		String[] select_flowrole = 
			request.getParameterValues("select_flowrole");
		
		// This time stamp and the author, read from the session attribute USERID (which must be
		// present), are written on both new and updated packages.
		String time = JDateToolkit.getNowDate4();
		
		//构造归纳人
		SysFlowUser flowUser = new SysFlowUser();
		flowUser.setUserid(Long.parseLong(inductorId));
		//构造子系统父类查询对象
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		// This one SysSubRdInfo instance is shared by the package and by every role, group and
		// flow-role link built below, so they all point at the same subsystem.
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		//获取前台用户ID,即操作人
		String user = request.getSession().getAttribute("USERID").toString();
		//打包配置对象
		SysPackage sysPackage = new SysPackage();
		
		// A non-blank packageId sets the key here and also picks update over save at the end; a
		// blank one leaves the key unset for a new package.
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
		// A missing or empty deptid means the package holds no department.
		if (StringUtils.isNotBlank(deptid)) {
			// The department link carries only the department key; unlike the role, group and
			// flow-role links, it is given no subsystem.
			SysFlowDept sysFlowDept = new SysFlowDept();
			sysFlowDept.setDeptid(Long.parseLong(deptid));
			SysDeptSubP sysDeptSubP = new SysDeptSubP();
			sysDeptSubP.setSysFlowDept(sysFlowDept);
			//打包的机构集合
			HashSet<SysDeptSubP> set = new HashSet<SysDeptSubP>();
			set.add(sysDeptSubP);
			sysPackage.setSysDeptSubPs(set);
		}
		//系统岗位id
		if (select_sysrole != null) {
			//打包的系统岗位集合
			HashSet<SysRoleSubP> set = new HashSet<SysRoleSubP>();
			// Each id becomes a SysRoleSyst with only rlsyId set, wrapped in a SysRoleSubP tied to
			// the shared subsystem; a non-numeric id aborts the request with
			// NumberFormatException.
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
		//用户组
		if (select_group != null) {
			//打包的用户组集合
			HashSet<SysGroupSubP> set = new HashSet<SysGroupSubP>();
			// Same pattern for user groups: each id becomes a SysGroup keyed by grupId inside a
			// SysGroupSubP for the shared subsystem.
			for (String id : select_group) {
				//构造用户组父类查询对象
				SysGroup sysGroup = new SysGroup();
				sysGroup.setGrupId(Long.parseLong(id));
				SysGroupSubP sysGroupSubP = new SysGroupSubP();
				sysGroupSubP.setSysGroup(sysGroup);
				sysGroupSubP.setSysSubRdInfo(sysSubRdInfo);
				set.add(sysGroupSubP);
			}
			sysPackage.setSysGroupSubPs(set);
		}
		//工作流岗位
		if (select_flowrole != null) {
			//构造工作流岗位集合
			HashSet<SysFroleSubP> set = new HashSet<SysFroleSubP>();
			// Same pattern for workflow roles: each id becomes a SysFlowRole keyed by roleid
			// inside a SysFroleSubP for the shared subsystem.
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
			// Any exception from the service is logged and turned into the save-failure message,
			// and the request still forwards to "success", so the outcome shows only through the
			// saved message.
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
	public ActionForward delete(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ISysPackageService sysPackageService = (ISysPackageService)SpringBeanUtil.getBean("SysPackageService");

		// 获取前台传过来的参数ID
		String packageId = ParamUtils.getParameter(request, "packageId");
		String packageSort = ParamUtils.getParameter(request, "packageSort");
		// 执行删除操作
		try {
			// Only AppException is caught, so a missing or non-numeric packageId ends the request
			// with a NumberFormatException instead of the delete-failure message.
			sysPackageService.deleteSysPackage(Long.parseLong(packageId));
			saveMessage(request, "messages.delSuccess", "打包配置");
		} catch (AppException e1) {

			log.error("", e1);
			saveMessage(request, "messages.delFailure", "打包配置");
		}
		// The "deletesuccess" forward follows both a successful and a failed delete.
		return mapping.findForward("deletesuccess");
	}

}
