/*
 * Struts dispatch actions for maintaining SylgType records through the Spring bean
 * sylgTypeService. Add, edit and delete run their service call and queue a success message. They
 * then chain into forwardSylgTypeMgr, which picks the form's next method from its current one,
 * loads every type and renders forwardSylgTypeMgr. forwardEditSylgType loads one record by the
 * sylgTypeId_edit parameter into edit mode. ceshi runs ParseLog.parseLog and forwards to ceshi.
 */
package com.sylarix.authorization.module.system.log.rp;

import com.sylarix.authorization.module.system.log.form.SylgTypeVOE;
import com.sylarix.authorization.module.system.log.service.ISylgTypeService;
import com.sylarix.authorization.module.system.log.service.ParseLog;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class SylgTypeAction extends DispatchAction{

	public ActionForward forwardSylgTypeMgr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE)form;
		ParamUtils.getSession(request.getSession(), "userID");
		
		// The form's method must be non-null here, because trim is called on it directly. Chained
		// calls pass either the value their caller set or the one submitted.
		String oldMethod = sylgTypeVO.getMethod().trim();

		// Only editSylgType keeps edit mode. Every other value becomes addSylgType, including an
		// unknown one such as delSylgTypes.
		if(oldMethod.equals("forwardSylgTypeMgr")){
			sylgTypeVO.setMethod("addSylgType"); 
		}
		else if(oldMethod.equals("addSylgType")){
			sylgTypeVO.setMethod("addSylgType");
		}
		else if(oldMethod.equals("editSylgType")){
			sylgTypeVO.setMethod("editSylgType");
		}
		else{
			sylgTypeVO.setMethod("addSylgType");
		}
		request.setAttribute ("sylgTypeVO", sylgTypeVO);

		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService");
		// Fetches all types without a filter; a null result leaves resultsList unset.
		List resultsList = service.getSylgTypesDetail();
		
		if(null != resultsList){
			request.setAttribute("resultsList", resultsList);
		}
		return mapping.findForward("forwardSylgTypeMgr");
	}
	
	public ActionForward delSylgTypes(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE)form;
		request.setAttribute ("sylgTypeVO", sylgTypeVO);
		// All checked idCheck values are passed, so several types can be deleted in one request.
		String[] keys = ParamUtils.getParameters(request, "idCheck");             
        ActionMessages msgs = new ActionMessages();
        ISylgTypeService service = (ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService");
		service.delSylgTypes(keys);
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess","日志查询模板"));
		saveMessages(request,msgs);
		
		// Unless the form's method is editSylgType, the branch in forwardSylgTypeMgr returns the
		// page in create mode.
		return forwardSylgTypeMgr(mapping, form, request, response);
	}

	public ActionForward addSylgType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE)form;
		request.setAttribute ("sylgTypeVO", sylgTypeVO);
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService");
		service.saveSylgType(sylgTypeVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess","日志查询模板"));
        saveMessages(request, msgs);
        
		return forwardSylgTypeMgr(mapping, form, request, response);
	}
	
	public ActionForward forwardEditSylgType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE)form;
		String sylgTypeId = ParamUtils.getParameter(request, "sylgTypeId_edit");
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService");
		SylgTypeVOE resultVO = (SylgTypeVOE)service.getSylgType(sylgTypeId);
		// The loaded record, not the submitted form, becomes sylgTypeVO. Edit mode makes the page
		// submit to editSylgType.
		resultVO.setMethod("editSylgType");
		request.setAttribute ("sylgTypeVO", resultVO);
		
		List resultsList = service.getSylgTypesDetail();
		if(null != resultsList){
			request.setAttribute("resultsList", resultsList);
		}
		return mapping.findForward("forwardSylgTypeMgr");
	}
	
	public ActionForward editSylgType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE)form;
		// Edit mode is set before chaining, so forwardSylgTypeMgr keeps the page in edit mode
		// after the update. SylgContentAction instead returns to create mode.
		sylgTypeVO.setMethod("editSylgType");
		request.setAttribute ("sylgTypeVO", sylgTypeVO);
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService");
		service.updateSylgType(sylgTypeVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess","日志查询模板"));
        saveMessages(request, msgs);
        
		return forwardSylgTypeMgr(mapping, form, request, response);
	}
	
	public ActionForward ceshi(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
			{
		// A new ParseLog is created for each request and all its work happens inside parseLog. Any
		// return value is not used and nothing is placed in the request.
		ParseLog parseLog = new ParseLog();
		parseLog.parseLog();
		return mapping.findForward("ceshi");
	}
}
