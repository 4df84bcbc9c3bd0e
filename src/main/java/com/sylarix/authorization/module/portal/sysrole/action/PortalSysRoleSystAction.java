/*
 * Struts dispatch actions that create, edit, update and retire system roles under a sub-system
 * resource. Each handler fetches the role service from the Spring context by bean name; save and
 * update bind the LazyValidatorForm onto a SysRoleSyst entity, while modify copies a stored role
 * back into the form for the edit page. save and update stamp the session's USERID and the current
 * time, then forward to "addSuccess" with the tree, resource and sub-system ids left as request
 * attributes. Deleting only changes the role's status, and is refused when the control-record
 * service reports grants on it.
 */
package com.sylarix.authorization.module.portal.sysrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class PortalSysRoleSystAction extends BaseAction {

	/**
	 * Action:保存
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;

		KeyHelper kh = new KeyHelper();
		// These ids arrive as text and are parsed with Long.parseLong below, so a non-numeric
		// sub_id, resource_id or super_Rlsy_Id ends the request with NumberFormatException.
		String sub_id = lazy.get("sub_id").toString();
		String rosource_id = lazy.get("resource_id").toString();
		String superRoleID = lazy.get("super_Rlsy_Id").toString();
		String treeId = lazy.get("treeId").toString();
		// One timestamp serves as both creation and modification time, so a new role's two times
		// are equal.
		String nowTime = JDateToolkit.getNowDate4();

		SysRoleSyst role = new SysRoleSyst();
		// The setters that follow override any values the form supplied for those properties.
		bindEntity(form, role);

		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));

		role.setSysSubRdInfo(sysSubRdInfo);
		role.setOrderNo(0L);
		String writer = ParamUtils.getSession(request.getSession(), "USERID");
		role.setAuther(writer);

		// The stored tree id is generated by KeyHelper from the table, column and parent-role
		// arguments; the posted treeId is only passed on as a request attribute.
		role.setTreeId(kh.getKey("sys_role_syst", "tree_id",
				"SUPER_RLSY_ID", superRoleID));
		role.setTime(nowTime);

		role.setModifier(writer);
		role.setResourceId(Long.parseLong(rosource_id));
		role.setSuperRlsyId(Long.parseLong(superRoleID));
		role.setModifiyTime(nowTime);
		role.setFlag("2");

		request.setAttribute("treeId", treeId);
		request.setAttribute("rescourid", rosource_id);
		request.setAttribute("subid", sub_id);

		ISysRoleSystService roleService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		// The name check runs after the request attributes are set, so the failure page also
		// receives treeId and the ids; on a duplicate name nothing is saved.
		if (roleService.getIsExistName(role.getRlsyNm())) {

			saveMessage(request, "messages.saveFailure", "",
					",系统角色名称已经存在，请重新输入");
			return mapping.findForward("addfailed");
		}

		roleService.saveSysRoleSyst(role);

		saveMessage(request, "messages.saveSuccess", "系统角色");
		return mapping.findForward("addSuccess");
	}

	/**
	 * Action:修改
	 */
	public ActionForward modify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request, "roleid");
		String treeId = ParamUtils.getParameter(request, "treeId");
		ISysRoleSystService roleService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		SysRoleSyst role = roleService.getById(Long.parseLong(id));
		bindForm(lazy, role);
		// sub_id is read from the role's nested sub-system object; a role whose SysSubRdInfo is
		// null would throw NullPointerException here.
		lazy.set("sub_id", role.getSysSubRdInfo().getSubId());
		request.setAttribute("treeId", treeId);
		request.setAttribute("lazy", lazy);
		request.setAttribute("role", role);

		return mapping.findForward("modify");
	}

	/**
	 * Action:更新
	 */
	public ActionForward update(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ISysRoleSystService roleService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String roleId = lazy.get("rlsyId").toString();
		String sub_id = lazy.get("sub_id").toString();
		String rosource_id = lazy.get("resource_id").toString();
		String superRoleID = lazy.get("super_Rlsy_Id").toString();
		String nowTime = JDateToolkit.getNowDate4();

		// The stored role is loaded first and the form is bound onto it; unlike save, this method
		// does not reset the author, creation time, tree id or flag.
		SysRoleSyst role = roleService.getById(Long.parseLong(roleId));
		bindEntity(form, role);

		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));
		role.setSysSubRdInfo(sysSubRdInfo);
		// Resets the order number to 0 on every update, the same value save uses.
		role.setOrderNo(Long.parseLong("0"));

		String writer = ParamUtils.getSession(request.getSession(), "USERID");
		role.setModifier(writer);
		role.setResourceId(Long.parseLong(rosource_id));
		role.setSuperRlsyId(Long.parseLong(superRoleID));
		role.setModifiyTime(nowTime);
		roleService.updateSysRoleSyst(role);
		saveMessage(request, "messages.alterSuccess", "系统角色");
		request.setAttribute("rescourid", rosource_id);
		request.setAttribute("subid", sub_id);
		request.setAttribute("treeId", lazy.get("treeId")
				.toString());
		// Reuses the addSuccess forward that save uses, paired with the alter-success message.
		return mapping.findForward("addSuccess");
	}

	/**
	 * Action:删除
	 */
	public ActionForward deletrole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String id = ParamUtils.getParameter(request, "roleid");
		ISysRoleSystService roleService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		SysRoleSyst role = roleService.getById(Long.parseLong(id));
		ISysCtrlRecordService ctrlRecod = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		// 先判断是否有授权情况
		int havrecord = ctrlRecod.isHaveRecordByRoleOrRes(null, Long
				.parseLong(id));
		if (havrecord > 0) {
			saveMessage(request, "messages.delFailure", "系统角色"
					+ role.getRlsyNm(), ",该系统角色已经授权，请先删除授权;");
		} else {
			// Deletion is soft: the row stays, and only its status becomes "0" before an ordinary
			// update.
			role.setStatus("0");
			roleService.updateSysRoleSyst(role);
			saveMessage(request, "messages.delSuccess", "系统角色"
                    + role.getRlsyNm());
		}
		// Both branches reach this point, so a refused delete lands on the same deleteSuccess
		// page, carrying the failure message and the role's resource and sub-system ids.
		request.setAttribute("resourceId", role.getResourceId());
		request.setAttribute("subId", role.getSysSubRdInfo().getSubId());
		return mapping.findForward("deleteSuccess");
	}

}
