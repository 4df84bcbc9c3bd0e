/*
 * Struts 1 dispatch handlers for listing, adding, editing and deleting table types, each reading
 * request data, calling the service looked up from Spring, saving a message and returning a named
 * forward. toAdd and toUpdate both open the shared "toAdd" page, and the "action" request
 * attribute tells that page which handler to submit to. The add path relies on toAdd having saved
 * a token first, since addTableType refuses any submission whose token does not match the one in
 * the session.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabltype;
import com.sylarix.authorization.module.system.basicdata.service.ITypeService;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class TableTypeAction extends BaseAction {
	/**
	 * Looked up by bean name once per action instance; Struts 1 reuses a single action instance
	 * across requests, so this service is shared by all of them.
	 */
	private ITypeService service = (ITypeService) SpringBeanUtil
			.getBean("tableTypeService");

	/**
	 * 显示所有的表类型
	 */
	public ActionForward getTableTypes(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Only forwards; nothing is loaded or stored here.
		return mapping.findForward("allTableTypes");
	}

	/**
	 * 删除表类型
	 */
	public ActionForward deleteTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// May be null when no "id" parameter is sent; the array is passed to the service
		// unchanged.
		String ids[] = request.getParameterValues("id");
		try {
			service.delTableType(ids);
			saveMessage(request, "messages.delSuccess", "表类型");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a referencing table, ends here, and the user still returns to
			// the list.
			saveMessage(request, "messages.msg", "表类型删除失败，请查看是否有表关联此类型");
		}
		return mapping.findForward("allTableTypes");
	}

	/**
	 * 为添加表类型准备一个form,然后跳转到编辑页面
	 */
	public ActionForward toAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Clears values left in the form bean from an earlier request so the edit page opens
		// empty.
		form.reset(mapping, request);
		// Stores a new token in the session; addTableType accepts the submission only if the page
		// sends this token back.
		saveToken(request);
		request.setAttribute("action", "addTableType");
		return mapping.findForward("toAdd");
	}

	/**
	 * 添加一个表类型
	 */
	public ActionForward addTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			SylgTabltype type = new SylgTabltype();
			// The entity is built from the submitted form rather than loaded, so only form values
			// plus the two audit fields below reach the service.
			bindEntity(lazy, type);
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");// 获取当前用户ID
			type.setLastMoifier(curUserId);// 设置修改人
			type.setModifyTime(DateTool.getTime());// 设置修改时间
			
			/** 防止重复提交开始   **/
	        if (isTokenValid(request, true)) {
	        	service.saveTableType(type);
				saveMessage(request, "messages.saveSuccess", "表类型");
	        } else { 
	        	// Issues a fresh token after a rejected submission.
	        	saveToken(request);
	        	saveMessage(request, "messages.msg", "不能重复提交");
	        }
	        /** 防止重复提交结束   **/
		} catch (Exception e) {
			saveMessage(request, "messages.saveFailure", ":" +
					(e.getCause() != null ? e.getCause() : e).getMessage());
			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}

	/**
	 * 修改某表类型前，根据ID从数据库查出相应的表类型信息，显示在添加页面
	 */
	public ActionForward toUpdate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String sylgTabltypeId = request.getParameter("id");
		try {
			SylgTabltype type = service.getTableType(sylgTabltypeId);
			bindForm(lazy, type);
		} catch (Exception e) {
			// On error the method still goes on to open the edit page, holding whatever the form
			// had before.
			e.printStackTrace();
			saveMessage(request, "messages.msg", "出现错误："
					+ (e.getCause() != null ? e.getCause() : e).getMessage());
		}

		request.setAttribute("lazy", lazy);
		request.setAttribute("action", "updateTableType");
		return mapping.findForward("toAdd");
	}

	/**
	 * 修改某个表类型
	 */
	public ActionForward updateTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			SylgTabltype type = new SylgTabltype();
			bindEntity(lazy, type);
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");// 获取当前用户ID
			type.setLastMoifier(curUserId);// 设置修改人
			type.setModifyTime(DateTool.getTime());// 设置修改时间
			// Unlike addTableType, there is no token check here, so repeated submissions each call
			// the update.
			service.updateTableType(type);
			saveMessage(request, "messages.alterSuccess", "表类型");
		} catch (Exception e) {
			saveMessage(request, "messages.msg", "表类型修改失败:" + (e.getCause() != null ? e.getCause() : e).getMessage());
			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}

}
