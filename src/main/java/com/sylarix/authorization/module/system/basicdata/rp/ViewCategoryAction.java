/*
 * Struts 1 dispatch handlers for view categories, following the same list, add, edit and delete
 * flow as the table type actions. toAddViewCategory saves a session token and addViewCategory
 * consumes it, so each add page can be saved only once. Audit fields, the current session user and
 * the current time, are stamped on the entity before every add and update. Both edit entry points
 * forward to the shared "toAdd" page, and the "action" attribute names the handler that page posts
 * to.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;
import com.sylarix.authorization.module.system.basicdata.service.IViewCategoryService;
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

public class ViewCategoryAction  extends BaseAction{
	/**
	 * Resolved from Spring by name when the action is created and shared by every request this
	 * instance handles.
	 */
	private IViewCategoryService service = (IViewCategoryService) SpringBeanUtil
			.getBean("viewCategoryService");
	public ActionForward getViewCategories(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// Only forwards to the list view.
		return mapping.findForward("allViewCategories");
	}
	
	public ActionForward toAddViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Empties the form bean so no values from an earlier request appear on the add page.
		form.reset(mapping, request);
		// The token saved here is checked and removed by addViewCategory.
		saveToken(request);
		request.setAttribute("action", "addViewCategory");
		
		return mapping.findForward("toAdd");
	}
	/**
	 * 添加一个视图分类
	 */
	public ActionForward addViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			ViewCategory type = new ViewCategory();
			bindEntity(lazy, type);
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");// 获取当前用户ID
			// Set from the session user, overriding any value the form supplied.
			type.setLastModifer(curUserId);// 设置修改人
			type.setModifyTime(DateTool.getTime());// 设置修改时间
			/** 防止重复提交开始   **/
	        if (isTokenValid(request, true)) {
				service.saveViewCategory(type);
				saveMessage(request, "messages.saveSuccess", "视图类别");
	        } else { 
	        	// Gives the page a new token after rejecting a duplicate post.
	        	saveToken(request);
	        	saveMessage(request, "messages.msg", "不能重复提交");
	        }
	        /** 防止重复提交结束   **/
		} catch (Exception e) {
			// Uses the cause's message when there is one, otherwise the exception's own message.
			saveMessage(request, "messages.saveFailure", "："+ (e.getCause() != null ? e.getCause() : e).getMessage());
			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}
	
	public ActionForward toUpdateViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		// The category is looked up by this "id" parameter; a missing parameter gives null.
		String sylgTabltypeId = request.getParameter("id");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			ViewCategory type = service.getViewCategoryById(sylgTabltypeId);
			bindForm(lazy, type);
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.msg", "出现错误："+ (e.getCause() != null ? e.getCause() : e).getMessage());
			// Unlike the table type edit, a failed lookup leaves the edit page and goes to the
			// result page.
			return mapping.findForward("toSuccess");
		}
		
		// The filled form is placed in the request so the shared edit page can show the current
		// values.
		request.setAttribute("lazy", lazy);
		request.setAttribute("action", "updateViewCategory");
		return mapping.findForward("toAdd");
	}
	
	public ActionForward updateViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			ViewCategory type = new ViewCategory();
			bindEntity(lazy, type);
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");// 获取当前用户ID
			type.setLastModifer(curUserId);// 设置修改人
			type.setModifyTime(DateTool.getTime());// 设置修改时间
			// No duplicate-submission check applies on update.
			service.updateViewCategory(type);
			saveMessage(request, "messages.alterSuccess", "");
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.msg", "修改失败:" + (e.getCause() != null ? e.getCause() : e).getMessage());
		}
		return mapping.findForward("toSuccess");
	
	}
	
	public ActionForward deleteViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Null when no "id" values are posted; passed to the service as is.
		String ids[] = request.getParameterValues("id");
		try {
			service.deleteViewCategory(ids);
			saveMessage(request, "messages.delSuccess", "");
		} catch (Exception e) {
			e.printStackTrace();
			// No error detail is shown; the cause appears only in the printed stack trace.
			saveMessage(request, "messages.delFailure", "");
		}
		return mapping.findForward("allViewCategories");
	}
}
