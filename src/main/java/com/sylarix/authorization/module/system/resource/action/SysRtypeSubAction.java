/*
 * Struts action that lists, adds, edits and deletes links between a subsystem entry (SysSubRdInfo)
 * and a resource type (SysRtype). Each handler looks up ISysRtypeSubService from Spring under the
 * bean name "SysRtypeSubService" when it is called, and the class keeps no state in fields. In the
 * edit flow, modify loads a record and puts its two link ids into the form as sub_id and
 * resource_type. modifySave then reads those ids back and rebuilds the entity. save and modifySave
 * stamp the record with the session user and the current time, catch service failures as messages,
 * and forward to "success" either way.
 */
package com.sylarix.authorization.module.system.resource.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysRtype;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.module.system.resource.service.ISysRtypeSubService;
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
 * <p>
 * Title: SysRtypeSub
 * </p>
 * <p>
 * Description:系统与资源类型配置
 * </p>
 */

public class SysRtypeSubAction extends BaseAction {

	/**
	 * 系统与资源类型配置
	 */
	public ActionForward rtypeSubList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		return mapping.findForward("rtypeSubList");
	}

	/*
	 * 删除系统与资源类型关联
	 */
	public ActionForward deletertypeSub(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// Long.parseLong throws NumberFormatException unless id is a decimal long, and that
		// exception leaves the method uncaught.
		String id = ParamUtils.getParameter(request, "id");
		ISysRtypeSubService sysRtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		sysRtypeSubService.deleteRtypeSub(Long.parseLong(id));

		// No message is saved after a delete, so the list view gets no confirmation.
		return mapping.findForward("rtypeSubList");
	}

	/**
	 * 新增
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		return mapping.findForward("add");
	}

	/**
	 * 系统与资源类型配置修改
	 */
	public ActionForward modify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request, "id");
		ISysRtypeSubService sysRtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		SysRtypeSub sysRtypeSub = sysRtypeSubService.getById(Long
				.parseLong(id));
		// 将entity转换为form
		this.bindForm(lazy, sysRtypeSub);
		// The record must have both links set; if either is null, this step throws
		// NullPointerException.
		lazy.set("sub_id", sysRtypeSub.getSysSubRdInfo().getSubId());
		lazy.set("resource_type", sysRtypeSub.getSysRtype().getRtypeId());

		// The modify view reads the form as "lazy" and the loaded entity as "test".
		request.setAttribute("lazy", lazy);
		request.setAttribute("test", sysRtypeSub);
		return mapping.findForward("modify");
	}

	/*
	 * 执行修改
	 */
	public ActionForward modifySave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// A missing sub_id or resource_type makes toString() throw NullPointerException before the
		// service is called.
		String sub_id = lazy.get("sub_id").toString();
		String resource_type = lazy.get("resource_type").toString();
		SysRtypeSub sysRtypeSub = new SysRtypeSub();
		bindEntity(form, sysRtypeSub);

		String createTime = JDateToolkit.getNowDate4();
		// The session must hold USERID, or this throws NullPointerException.
		String modifyUser = request.getSession().getAttribute("USERID")
				.toString();

		sysRtypeSub.setAuther(modifyUser);
		sysRtypeSub.setTime(createTime);
		// These stub objects carry only their ids, so the service gets references to the type and
		// the subsystem, not fully loaded rows.
		SysRtype sysRtype = new SysRtype();
		sysRtype.setRtypeId(Long.parseLong(resource_type));
		sysRtypeSub.setSysRtype(sysRtype);
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));
		sysRtypeSub.setSysSubRdInfo(sysSubRdInfo);
		ISysRtypeSubService sysRtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		// Any service exception becomes a failure message, and the request still forwards to
		// "success".
		try {
			sysRtypeSubService.updateRtypeSub(sysRtypeSub);
			saveMessage(request, "messages.saveSuccess", "系统与资源类型配置");
		} catch (Exception e) {
			saveMessage(request, "messages.saveFailure", "系统与资源类型配置");
		}

		return mapping.findForward("success");
	}

	/*
	 * 执行新增
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String sub_id = lazy.get("sub_id").toString();
		String resource_type = lazy.get("resource_type").toString();
		SysRtypeSub sysRtypeSub = new SysRtypeSub();
		bindEntity(form, sysRtypeSub);

		String createTime = JDateToolkit.getNowDate4();
		String modifyUser = request.getSession().getAttribute("USERID")
				.toString();

		sysRtypeSub.setAuther(modifyUser);
		sysRtypeSub.setTime(createTime);
		SysRtype sysRtype = new SysRtype();
		sysRtype.setRtypeId(Long.parseLong(resource_type));
		sysRtypeSub.setSysRtype(sysRtype);
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(sub_id));
		sysRtypeSub.setSysSubRdInfo(sysSubRdInfo);
		ISysRtypeSubService sysRtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		try {
			sysRtypeSubService.saveRtypeSub(sysRtypeSub);
			saveMessage(request, "messages.saveSuccess", "系统与资源类型配置");
		} catch (Exception e) {
			// The extra text names the likely causes: a resource type repeated under the same
			// subsystem, or a database error.
			saveMessage(request, "messages.saveFailure", "系统与资源类型配置",
					"不允许同一系统下出现重复的资源类型，或者数据库操作错误");
		}

		return mapping.findForward("success");
	}
}
