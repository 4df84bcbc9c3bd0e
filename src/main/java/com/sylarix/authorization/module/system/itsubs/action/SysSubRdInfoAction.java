/*
 * Struts action behind the subsystem list page. It forwards to the list or edit views, deletes a
 * subsystem with everything it owns through SubRdInfoCreateHelper, and normalises the search
 * filters. edit_editPage and delSub delete the same way: the main system id is refused before the
 * helper is called, and the helper's boolean result picks the success or failure message. Each
 * method ends by forwarding to "subRdInfoList" or "subRdInfoEdit".
 */
package com.sylarix.authorization.module.system.itsubs.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.util.tools.SubRdInfoCreateHelper;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysSubRdInfoAction extends BaseAction {
	private static final Logger logger = Logger.getLogger(SysSubRdInfoAction.class);

	public ActionForward initInfoPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// Exposes the submitted form under the request attribute "lazy", the same name search
		// uses, without changing any of its fields.
		request.setAttribute("lazy", lazy);
		return mapping.findForward("subRdInfoList");
	}

	public ActionForward initEditPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		return mapping.findForward("subRdInfoEdit");
	}

	/**
	 * @Description:操作成功后可以调用该方法根据type从定向到页面
	 * @param mapping
	 *            struts. mapping
	 * @param form
	 *            struts. form
	 * @param request
	 *            struts. HttpServletRequest
	 * @param response
	 *            struts. HttpServletResponse
	 * @return ActionForward forward
	 */
	public ActionForward edit_editPage(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String actionType = ParamUtils.getParameter(request, "type");
		// A request with no type falls back to the list page instead of reaching equalsIgnoreCase
		// below with a null value.
		if(actionType == null) {
			return mapping.findForward("subRdInfoList");
		}
		
		// 新增
		if (actionType.equalsIgnoreCase("add")) {
			// Add and modify both lead to the same edit view. The match ignores case, so "ADD" or
			// "Mod" are accepted too.
			return mapping.findForward("subRdInfoEdit");
		}

		// 修改
		if (actionType.equalsIgnoreCase("mod")) {
			return mapping.findForward("subRdInfoEdit");
		}

		// 删除
		if (actionType.equalsIgnoreCase("del")) {
			// A delete request without "subId" reads "" and is refused by the helper (not a number).
			String subId = ParamUtils.getParameter(request, "subId");
			// The request value is compared with the string form of MAIN_SYSTEM_ID, so it must
			// match that text exactly to be refused.
			if (subId.equals(String.valueOf(AuthorizationGlobalNames.MAIN_SYSTEM_ID))) {
				this.saveMessage(request, "messages.delFailer", "不允许删除主系统");
			} else {
				SubRdInfoCreateHelper helper = new SubRdInfoCreateHelper();
				// The helper reports the outcome as a boolean. A false result selects the failure
				// message that points the user to the system log.
				if (helper.delSysSubInfoAll(subId))
					this.saveMessage(request, "messages.delSuccess", "系统信息");
				else
					this.saveMessage(request, "messages.delFailer", "请查看系统日志，或重新操作");
			}
			return mapping.findForward("subRdInfoList");
		}
		
		// Any other type value, for example "view", is ignored and the list is shown again.
		return mapping.findForward("subRdInfoList");
		
	}

	/**
	 * Deletes the subsystem "subId" with everything it owns, like edit_editPage with type=del.
	 */
	public ActionForward delSub(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String subId = ParamUtils.getParameter(request, "subId");
		// Uses the same main-system guard as the del branch of edit_editPage. The helper is called
		// only when the id does not match.
		if (subId.equals(String.valueOf(AuthorizationGlobalNames.MAIN_SYSTEM_ID))) {
			this.saveMessage(request, "messages.delFailer", "不允许删除主系统");
		} else if (new SubRdInfoCreateHelper().delSysSubInfoAll(subId)) {
			this.saveMessage(request, "messages.delSuccess", "系统信息");
		} else {
			this.saveMessage(request, "messages.delFailer", "请查看系统日志，或重新操作");
		}
		return mapping.findForward("subRdInfoList");
	}
	
	/**
	 * 模糊查询...
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// A filter missing from the form becomes "", so the page receives non-null strings. For
		// example, a search with only subName="crm" leaves subType and userFlag as "".
		String subName = (String) lazy.get("subName") == null ? "" : (String)lazy.get("subName");
		String subType = (String) lazy.get("subType") == null ? "" : (String)lazy.get("subType");
		String userFlag = (String) lazy.get("userFlag") == null ? "" : (String)lazy.get("userFlag");
		// Writing the normalised values back into the form is what makes them visible to the list
		// page.
		lazy.set("subName",subName);
		lazy.set("subType",subType);
		lazy.set("userFlag",userFlag);
		request.setAttribute("lazy", lazy);
		return mapping.findForward("subRdInfoList");
	}
}
