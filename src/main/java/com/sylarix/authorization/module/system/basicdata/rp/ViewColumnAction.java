/*
 * Saves which columns of a view are selected, then returns to the column page for the same view
 * and main table.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.service.IViewColumnService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewColumnAction extends BaseAction{
	private IViewColumnService service = (IViewColumnService) SpringBeanUtil
			.getBean("viewColumnService");
	
	public ActionForward updateColumn(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Holds only the checked boxes, and is null when none are checked.
		String[] columnIds =request.getParameterValues("ids");//得到的是选中的
		String viewId =request.getParameter("viewId");//得到视图ID
		String mainTableId =request.getParameter("mainTableId");//得到主表ID
		
		try{
			service.updateListType(viewId, mainTableId,columnIds);
			saveMessage(request, "messages.alterSuccess", "");
		}catch(AppException e){
			e.printStackTrace();
		}
		
		request.setAttribute("viewId", viewId);
		// Stored under "mainTable", not the parameter name, for the "toUpdate" view.
		request.setAttribute("mainTable", mainTableId);
		return mapping.findForward("toUpdate");
	}
}
