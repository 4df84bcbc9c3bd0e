/*
 * Struts dispatch actions that create, load for editing, update and soft-delete system roles. Each
 * method reads form fields or the roleid request parameter and gets the role service from the
 * Spring context by bean name. It then fills a SysRoleSyst, sets a message and returns a named
 * forward. Create and update put the subsystem id and resource id into request attributes, and
 * delete does the same, so the target page can reload the role list it came from.
 */
package com.sylarix.authorization.module.system.sysrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.authorization.util.tools.SubRdInfoCreateHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 系统角色action
 *
 */
public class SysRoleSystAction extends BaseAction{
	@SuppressWarnings("unused")
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		// The form must carry sub_id, resource_id and super_Rlsy_Id. toString throws
		// NullPointerException when a field is absent, and the parseLong calls below throw
		// NumberFormatException on non-numeric text.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		KeyHelper kh = new KeyHelper();
		String sub_id=lazy.get("sub_id").toString();
		String rosource_id=lazy.get("resource_id").toString();
		String superRoleID = lazy.get("super_Rlsy_Id").toString();
		String nowTime = JDateToolkit.getNowDate4();
		SysRoleSyst role = new SysRoleSyst();
		// bindEntity copies the form fields first. The setters after it then overwrite the
		// subsystem, order number, author, tree id, times, resource, parent and flag, so those
		// values never come from the bound form.
		bindEntity(form,role);
		//绑定子系统
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));
		role.setSysSubRdInfo(sysSubRdInfo);
		//设置序号
		role.setOrderNo(0L);
		//设置记录人
		String writer = ParamUtils.getSession(request.getSession(), "USERID");
		// The session USERID becomes both author and modifier, and nowTime is used for both
		// creation and modification time, so a new role starts with matching values.
		role.setAuther(writer);
		//生成TREE_ID
		role.setTreeId(kh.getKey("sys_role_syst", "tree_id", "SUPER_RLSY_ID", superRoleID));
		// 得到当前系统时间
		role.setTime(nowTime);
		role.setModifier(writer);
		role.setResourceId(Long.parseLong(rosource_id));
		role.setSuperRlsyId(Long.parseLong(superRoleID));
		role.setModifiyTime(nowTime);
		//设置标志
		role.setFlag("1");
		
		request.setAttribute("rescourid", rosource_id);
		request.setAttribute("subid", sub_id);
		//获取service
		ISysRoleSystService roleService = (ISysRoleSystService)SpringBeanUtil.getBean("SysRoleSystService");
		// The name check runs before anything is written. A duplicate name returns the addfailed
		// forward with nothing saved, though the rescourid and subid attributes set above are
		// still on the request.
		if(roleService.getIsExistName(role.getRlsyNm())){
			saveMessage(request, "messages.saveFailure", "",",系统角色名称已经存在，请重新输入");
			return mapping.findForward("addfailed");
		}
		//保存数据
		roleService.saveSysRoleSyst(role);
		saveMessage(request, "messages.saveSuccess", "系统角色");
		return mapping.findForward("addSuccess");
	}
	/**
	 * 修改系统角色，先查询出值，然后设置页面值
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward modify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		//得到roleid 修改的时候使用
		String id = ParamUtils.getParameter(request, "roleid");
		//获取service
		ISysRoleSystService roleService = (ISysRoleSystService)SpringBeanUtil.getBean("SysRoleSystService");
		//得到修改的model
		SysRoleSyst role= roleService.getById(Long.parseLong(id));
		// The role is loaded by the roleid parameter and copied into the form. sub_id is set
		// separately because the subsystem is held as an associated object rather than a plain
		// field.
		bindForm(lazy, role);
		lazy.set("sub_id", role.getSysSubRdInfo().getSubId());
		//得到当前所选的角色（制度级角色或是业务级角色 是否可以新增标示）
		SubRdInfoCreateHelper subRdInfo = new SubRdInfoCreateHelper();
		// is_create is computed by SubRdInfoCreateHelper from the role's subsystem id and passed
		// to the edit page through the form.
		String is_create = subRdInfo.getCreateRole(role.getSysSubRdInfo().getSubId().toString());
		lazy.set("is_create", is_create);
		
		request.setAttribute("lazy", lazy);
		request.setAttribute("role", role);
		return mapping.findForward("modify");
	}
	/**
	 * 修改角色保存
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward update(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		//获取service
		ISysRoleSystService roleService = (ISysRoleSystService)SpringBeanUtil.getBean("SysRoleSystService");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String roleId = lazy.get("rlsyId").toString();
		String sub_id=lazy.get("sub_id").toString();
		String rosource_id=lazy.get("resource_id").toString();
		String superRoleID = lazy.get("super_Rlsy_Id").toString();
		String nowTime = JDateToolkit.getNowDate4();
		// The stored role is loaded by rlsyId and the form is bound over it. Fields absent from
		// the form keep their stored values, and the author, creation time, tree id and flag are
		// not reset here as they are in save.
		SysRoleSyst role = roleService.getById(Long.parseLong(roleId));
		bindEntity(form,role);
		//绑定子系统
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));
		// A new SysSubRdInfo that carries only the id replaces the role's subsystem link with
		// whatever sub_id the form posted.
		role.setSysSubRdInfo(sysSubRdInfo);
		//设置序号
		role.setOrderNo(Long.parseLong("0"));
		//更新者
		String writer = ParamUtils.getSession(request.getSession(), "USERID");
		role.setModifier(writer);
		//依赖的资源id
		role.setResourceId(Long.parseLong(rosource_id));
		//父角色id
		role.setSuperRlsyId(Long.parseLong(superRoleID));
		// 得到修改系统时间
		role.setModifiyTime(nowTime);
		//更新数据
		roleService.updateSysRoleSyst(role);
		saveMessage(request, "messages.alterSuccess", "系统角色");
		
		request.setAttribute("rescourid", rosource_id);
		request.setAttribute("subid", sub_id);
		// Update reuses the addSuccess forward with the same rescourid and subid attributes as
		// save.
		return mapping.findForward("addSuccess");
	}
	/**
	 * 删除系统角色（未授权时置为无效状态）
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward deletrole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		//得到roleid
		String id = ParamUtils.getParameter(request, "roleid");
		//获取service
		ISysRoleSystService roleService = (ISysRoleSystService)SpringBeanUtil.getBean("SysRoleSystService");
		//得到要删除的model
		SysRoleSyst role= roleService.getById(Long.parseLong(id));
		//判断该角色是否被授权
		ISysCtrlRecordService ctrlRecod = (ISysCtrlRecordService)SpringBeanUtil.getBean("SysCtrlRecordService");
		// The record service is called with null and the role id. A count above zero means the
		// role is granted somewhere and blocks the delete.
		int haveRecord = ctrlRecod.isHaveRecordByRoleOrRes(null,Long.parseLong(id));
		if(haveRecord>0){
			saveMessage(request, "messages.delFailure", "系统角色"+role.getRlsyNm(),",该系统角色已经授权，请先删除授权;");
		}else{
			//更新值
			role.setStatus("0");
			roleService.updateSysRoleSyst(role);
			saveMessage(request, "messages.delSuccess", "系统角色"+role.getRlsyNm());
		}
		// These attributes are set on both branches, so the deleteSuccess page can reload the list
		// whether or not the role was disabled.
		request.setAttribute("resourceId", role.getResourceId());
		request.setAttribute("subId", role.getSysSubRdInfo().getSubId());
		return mapping.findForward("deleteSuccess");
	}
	

}
