/*
 * Struts dispatch actions for a subsystem's single sign-on settings. save binds the submitted form
 * onto a new record and then updates or inserts it. editView fills the form from the record stored
 * for a subId and lists the subsystems the session user may pick. Services are fetched by bean
 * name from the Spring context on each call, and both methods pass the form back as the request
 * attribute "lazy".
 */
package com.sylarix.authorization.module.portal.sso.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.sso.service.SysPortalSsoService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 门户单点登录信息
 * 
 */
public class SysPortalSsoAction extends BaseAction {

	/**
	 * 保存数据
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// Calls toString on the id and subId form fields, so both must be present in the submitted
		// form.
		String id = lazy.get("id").toString();
		SysPortalSso po = new SysPortalSso();
		this.bindEntity(form, po);
		String subId = lazy.get("subId").toString();
		// subId must be decimal text, or Long.parseLong throws NumberFormatException.
		po.setSubId(Long.parseLong(subId));
		SysPortalSsoService service = (SysPortalSsoService) SpringBeanUtil
				.getBean("SysPortalSsoService");

		// A non-empty id marks an existing record, which is updated; an empty id inserts a new
		// one.
		if (id != null && !id.equals("")) {
			service.update(po);
		} else {
			service.save(po);
		}

		request.setAttribute("subId", lazy.get("subId"));
		request.setAttribute("lazy", lazy);

		this.saveMessage(request, "messages.saveSuccess", "系统单点登录信息");
		return mapping.findForward("addSuccess");
	}

	/**
	 * 单点登录信息编辑页面初始化
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward editView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String subId = ParamUtils.getParameter(request, "subId");
		HttpSession session = request.getSession();
		String userId = ParamUtils.getSession(session, "USERID");
		String subIds = ParamUtils.getSession(session, "SUB_ID_MANAGERS");
		
		// With no subId, or with no stored record for it, the form is bound from an empty record.
		if (subId != null) {
			SysPortalSsoService service = (SysPortalSsoService) SpringBeanUtil
					.getBean("SysPortalSsoService");
			SysPortalSso po = service.getSysPortalSsoBySubId(Long
					.parseLong(subId));
			if(po == null){
				po = new SysPortalSso();
				
			}
			this.bindForm(lazy, po);
			request.setAttribute("subId", subId);
		} else {
			SysPortalSso po = new SysPortalSso();
			this.bindForm(lazy, po);
		}
		
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");

		List<SysSubRdInfo> subRdInfoList = subRdInfoService.getAllSubRdInfo();
		List<SysSubRdInfo> resList = new ArrayList<SysSubRdInfo>();
		
		// Session user "1" sees every subsystem; any other user sees only those listed in the
		// session's managed-subsystem string.
		if(userId.equals("1")){//超级管理员
			
			resList.addAll(subRdInfoList);
		}else{
			// Tokens are split on "|$|": for "3|$|7" only subsystems with subId 3 or 7 are kept,
			// in the order of the full list; a null split leaves the list empty.
			String[] subIdArr = JStringToolkit.splitString(subIds, "|$|");
			if(subIdArr != null){
				for (int i = 0; i < subRdInfoList.size(); i++) {
					
					SysSubRdInfo subInfo = subRdInfoList.get(i);
					for (int j = 0; j < subIdArr.length; j++) {
						
						if(subIdArr[j].equals(subInfo.getSubId().toString())){
							
							resList.add(subInfo);
						}
					}
				}
			}
		}
		
		request.setAttribute("lazy", lazy);
		request.setAttribute("subRdInfoList", resList);
		return mapping.findForward("ssoEdit");
	}
}
