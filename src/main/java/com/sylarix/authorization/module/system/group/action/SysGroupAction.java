/*
 * Struts dispatch handlers for the groups of one subsystem: forwarding to the list, preparing the
 * edit page, saving with a duplicate-name check, deleting, and answering an asynchronous name
 * check. Each handler looks up its service by bean name through SpringBeanUtil on every call
 * rather than holding it in a field. saveOrUpdate and isExistName share one duplicate rule through
 * hasOtherGroup, keyed on subsystem id, group type and name. Handlers that return to a list put
 * subid and resourceId back on the request so the next page keeps its context.
 */
package com.sylarix.authorization.module.system.group.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.service.ISysGroupKeyService;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * <p>Title: SysGroupAction </p>
 * <p>Description:群组业务功能</p>
 */
public class SysGroupAction extends BaseAction {
   
	/**
	 * 跳转群组列表
	 *
	 */
	public ActionForward groupList(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {				
		 // Only forwards; the list page gets no request attributes from here.
		 return mapping.findForward("groupList");  
	}
	
	public ActionForward editView(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
		.getBean("SysGroupService");
		LazyValidatorForm lazy = (LazyValidatorForm)form;
		// Read under the parameter name grupId, the same name that saveOrUpdate and isExistName
		// use.
		String groupId = ParamUtils.getParameter(request, "grupId");//群组ID
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		String subid = ParamUtils.getParameter(request,"subid");
		// Only a non-blank id loads a group and copies its fields into the form; a blank id leaves
		// the form empty for a new group, and a non-numeric id makes Long.parseLong throw.
		if(StringUtils.isNotBlank(groupId)){			
			SysGroup sysGroup = sysGroupService.getSysGroupByGroupId(Long.parseLong(groupId));
			bindForm(form,sysGroup);
			// The bound form is exposed under the name lazy so the page can prefill its fields.
			request.setAttribute("lazy",lazy);
		}
		/**
		 * 获取该子系统下所有的群组分类(根据子系统id)
		 */
		ISysGroupKeyService service=(ISysGroupKeyService) SpringBeanUtil
		.getBean("SysGroupKeyService");
		request.setAttribute("resourceId", resourceId);
        // subid is parsed on every call, so it must be present and numeric for both create and
        // edit; the categories of that subsystem go to the page as groupKeyList.
        request.setAttribute("groupKeyList",service.findBySubId(Long.parseLong(subid)));
		request.setAttribute("subId", subid);
		return mapping.findForward("groupEdit");
	}
	
	public ActionForward saveOrUpdate(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
		.getBean("SysGroupService");
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		//sysSubRdInfoSubId(子系统Id)
		String subId =ParamUtils.getParameter(request,"sysSubRdInfoSubId");
		LazyValidatorForm lazy = (LazyValidatorForm)form;
		//从request中获得群组ID
		Object grupId = ParamUtils.getParameter(request,"grupId");
		//判断是否编辑群组,默认添加群组
		SysGroup sysGroup = null;
		// An existing group is loaded only for a non-empty grupId; if none is given or the lookup
		// returns null, the code falls back to a new SysGroup.
		if (grupId != null && !grupId.equals("")) {
				sysGroup = sysGroupService
						.getSysGroupByGroupId(Long.parseLong(grupId.toString()));
		}
		if (sysGroup == null) {
				sysGroup = new SysGroup();
		}	
		//数据绑定
		bindEntity(lazy, sysGroup);
		//判断群组是否存在
		List<SysGroup> list =sysGroupService.getSysGroupBySubAndGroupKey(Long.parseLong(subId),
				sysGroup.getGrupType()+"",sysGroup.getGrupName());
		// flag records a duplicate so the save is skipped while the reset and forward below still
		// run.
		boolean flag = false;
		// The id is read after binding, so it reflects the loaded entity plus whatever the form
		// bound onto it.
		Object id = sysGroup.getGrupId();
		if(id != null && !id.toString().equals("")){
			// On edit, a match with a different id counts as a duplicate; on create, any match
			// does. Example: renaming group 7 to its own name finds only group 7 and passes.
			if(list != null && hasOtherGroup(list, id)){
				flag = true;
				saveMessage(request, "messages.saveFailure", "群组名称已存在");
			}
		}else{
			if(list != null && list.size() >0){
				flag = true;
				saveMessage(request, "messages.saveFailure", "群组名称已存在");
			}
		}
		// Only a non-duplicate reaches this block; every save sets subsystem, current time, order
		// number 0 and status "1", on edits too, so earlier values of these fields are replaced.
		if(!flag){
			SysSubRdInfo sysSubRdInfo=new SysSubRdInfo();
			sysSubRdInfo.setSubId( Long.parseLong(subId));
			sysGroup.setSysSubRdInfo(sysSubRdInfo);
			String createTime = JDateToolkit.getNowDate4();
			sysGroup.setTime(createTime);
			long orderNo =0L;
			sysGroup.setOrderNo(orderNo);
			String status ="1";
			sysGroup.setStatus(status);
			//补充数据
			if (sysGroup.getGrupId() == null) {
				// Admin and author are set to the USERID session value only for a group without an
				// id; an edited group keeps its stored values.
				String userId = ParamUtils.getSession(request.getSession(), "USERID");
				sysGroup.setGroupAdmin(userId);
				sysGroup.setAuther(userId);
			}
			
			//直接保存
			try {
				// An AppException becomes a failure message; any other exception leaves the method
				// uncaught.
				sysGroupService.saveOrUpdateGroup(sysGroup);
				saveMessage(request, "messages.saveSuccess", "群组信息");
			} catch (AppException e1) {
				log.error("",e1);
				saveMessage(request, "messages.saveFailure", "群组信息");
			}
		}
		
		// The form is reset whatever the outcome, so submitted values are not carried into the
		// next request.
		form.reset(mapping, request);	
		request.setAttribute("subid",subId);
		request.setAttribute("resourceId", resourceId);
		return mapping.findForward("saveSuccess");
	}

	/**
	 * Returns true at the first entry whose id, as text, differs from id; a null entry id compares
	 * as the text null. Example: id 7 with list [7] gives false, with [7, 9] gives true.
	 */
	private static boolean hasOtherGroup(List<SysGroup> list, Object id) {
		for (SysGroup g : list) {
			if (!id.toString().equals(String.valueOf(g.getGrupId()))) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 删除群组
	 */
	public ActionForward updateState(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		String subid = ParamUtils.getParameter(request,"subid");
		//调用Service方法
		try {
				ISysGroupService sysGroupService =(ISysGroupService) SpringBeanUtil
				.getBean("SysGroupService");
				// The id is read from the groupId parameter and handed to the service as the raw
				// string.
				String groupId =ParamUtils.getParameter(request, "groupId");
				// Only AppException is caught; either way the list view then shows the delete
				// message.
				sysGroupService.delGroupByGroupId(groupId);
				saveMessage(request,"messages.delSuccess","群组信息");
		} catch (AppException e1) {
			log.error("", e1);
			saveMessage(request, "messages.delFailure", "群组信息");
		}	
		// Both values are restored so the list forwarded to below stays on the same subsystem and
		// resource.
		request.setAttribute("subid", subid);
		request.setAttribute("resourceId", resourceId);
		return mapping.findForward("groupList");
	}
	
	/**
	 * 验证群组名称是否已存在 
	 */
	public ActionForward isExistName(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		
		String name = ParamUtils.getParameter(request,"grupName");
		String subId =ParamUtils.getParameter(request,"sysSubRdInfoSubId");
		String groupType =ParamUtils.getParameter(request,"grupType");
		String grupId = ParamUtils.getParameter(request,"grupId");
		// The response body is written directly and null is returned, so Struts performs no
		// forward; the caller reads the single word true or false.
		Writer w = response.getWriter();
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
		.getBean("SysGroupService");
		
		// Same lookup as saveOrUpdate, but with type and name taken straight from the request;
		// subId must be numeric or parsing throws.
		List<SysGroup> list =sysGroupService.getSysGroupBySubAndGroupKey(Long.parseLong(subId),
				groupType,name);
		// This uses the same rule as saveOrUpdate: with an id only a match on another group counts,
		// without an id any match does. It writes the literal "true" when the name is taken.
		if(grupId != null && !grupId.equals("")){
			if(list != null && hasOtherGroup(list, grupId)){
				w.write("true");
			}else{
				w.write("false");
			}
		}else{
			if(list != null && list.size() >0){
				w.write("true");
			}else{
				w.write("false");
			}
		}
		// Flushing and closing here commits the one-word body before returning.
		w.flush();
		w.close();
		return null;
	}
}
