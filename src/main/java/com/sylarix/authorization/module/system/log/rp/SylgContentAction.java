/*
 * Struts dispatch actions that manage the SylgContent rows belonging to one type. Each handler
 * takes the form as a SylgContentVOE and publishes it, or a loaded record, as the request
 * attribute sylgContentVO. It also sets the method field, which decides what the page submits
 * next. The add, edit and delete handlers call the Spring bean sylgContentService and queue a
 * global success message. They then fall through to forwardSelectSylgType, which reloads the rows
 * for the form's typeId and renders forwardSylgContentMgr.
 */
package com.sylarix.authorization.module.system.log.rp;

import com.sylarix.authorization.module.system.log.form.SylgContentVOE;
import com.sylarix.authorization.module.system.log.service.ISylgContentService;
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

public class SylgContentAction extends DispatchAction{

	public ActionForward forwardSylgContentMgr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		// Only resets the form to create mode; no resultsList attribute is set here.
		sylgContentVO.setMethod ("addSylgContent");
		request.setAttribute ("sylgContentVO", sylgContentVO);
		return mapping.findForward("forwardSylgContentMgr");
	}
	
	public ActionForward forwardSelectSylgType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		ParamUtils.getSession(request.getSession(), "userID");
		
		sylgContentVO.setMethod ("addSylgContent");
		request.setAttribute ("sylgContentVO", sylgContentVO);
		ISylgContentService service = (ISylgContentService) SpringBeanUtil.getBean("sylgContentService");
		// The list is filtered by the typeId carried in the form, so after an add, edit or delete
		// the same type's rows are shown again.
		List resultsList = service.getSylgContentsDetail(sylgContentVO.getTypeId());              
        request.setAttribute ("resultsList", resultsList);
		return mapping.findForward("forwardSylgContentMgr");
	}
	
	public ActionForward delSylgContents(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		request.setAttribute ("sylgContentVO", sylgContentVO);
		// Every checked idCheck value is collected, so one request can delete several rows.
		String[] keys = ParamUtils.getParameters(request, "idCheck");             
        ActionMessages msgs = new ActionMessages();
        ISylgContentService service = (ISylgContentService) SpringBeanUtil.getBean("sylgContentService");
		service.delSylgContents(keys);
		// The entity label is passed as the argument filled into the delSuccess message text.
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess","日志模板关联子表"));
		saveMessages(request,msgs);
		
		// Chaining reuses the same form and request, so the page comes back in create mode with a
		// freshly loaded list.
		return forwardSelectSylgType(mapping, form, request, response);
	}

	public ActionForward addSylgContent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		request.setAttribute ("sylgContentVO", sylgContentVO);
		ISylgContentService service = (ISylgContentService) SpringBeanUtil.getBean("sylgContentService");
		service.saveSylgContent(sylgContentVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess","日志模板关联子表"));
        saveMessages(request, msgs);
        
		return forwardSelectSylgType(mapping, form, request, response);
	}
	
	public ActionForward forwardEditSylgContent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		String sylgContentId = ParamUtils.getParameter(request, "sylgContentId_edit");
		ISylgContentService service = (ISylgContentService) SpringBeanUtil.getBean("sylgContentService");
		// The loaded record replaces the submitted form as sylgContentVO and is switched to edit
		// mode. The list below still uses the submitted form's typeId.
		SylgContentVOE resultVO = (SylgContentVOE)service.getSylgContent(sylgContentId);
		resultVO.setMethod("editSylgContent");
		request.setAttribute ("sylgContentVO", resultVO);
		
		List resultsList = service.getSylgContentsDetail(sylgContentVO.getTypeId());
		// Unlike forwardSelectSylgType, this method leaves resultsList unset when the service
		// returns null.
		if(null != resultsList){
			request.setAttribute("resultsList", resultsList);
		}
		return mapping.findForward("forwardSylgContentMgr");
	}
	
	public ActionForward editSylgContent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		// Create mode is set before the update, so the page goes back to adding a new row after an
		// edit; the chained forwardSelectSylgType sets the same value anyway.
		sylgContentVO.setMethod("addSylgContent");
		request.setAttribute ("sylgContentVO", sylgContentVO);
		ISylgContentService service = (ISylgContentService) SpringBeanUtil.getBean("sylgContentService");
		service.updateSylgContent(sylgContentVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess","日志模板关联子表"));
        saveMessages(request, msgs);
        
		return forwardSelectSylgType(mapping, form, request, response);
	}
	
}
