/*
 * Struts dispatch actions for assigning a role's access to type "5" resources of a subsystem, plus
 * two handlers that write HTML checkbox fragments. getControlSystem and getRelement emit
 * checkboxes named checkSys_<resourceId> and checkEm_<resourceId>, the same names
 * saveOrUpRoleSystem reads back for each resource id on submit. saveOrUpRoleSystem merges the
 * site_ and portlet_ id lists, builds one map per id, saves through the control record service and
 * reloads the list via initSysReToRole, which showRecordPage also uses.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * @description 资源系统角色分配Action
 */
public class PortalSysCtrlRecordAction extends BaseAction {

	/**
	 * 初始化信息页面
	 */
	public ActionForward initInfoPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception {
    	LazyValidatorForm lazy = (LazyValidatorForm) form;
    	
    	//得到参数信息
    	String subId = ParamUtils.getParameter(request, "subId");
    	String resourceId = ParamUtils.getParameter(request, "resourceId");
    	ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
    	// resourceRoot is set only when the resource exists; a null or non-numeric resourceId
    	// makes Long.valueOf throw before anything is set on the form.
    	SysResource sysResource = sysResourceService.getSysResourceById(Long.valueOf(resourceId));
    	lazy.set("subId", subId);
    	lazy.set("resourceId", resourceId);
    	if(sysResource!=null){
    		lazy.set("resourceRoot",sysResource);
    	}
    	request.setAttribute("lazy",lazy);    	 
    	//设置返回地址
    	return mapping.findForward("sysCtrlRecord");
    }  
	 
	 public ActionForward showRecordPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		 ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		 LazyValidatorForm lazy = (LazyValidatorForm) form;
	    	
	    	//得到参数信息
	    	String subId = 		ParamUtils.getParameter(request, "subId");
	    	String resourceId = ParamUtils.getParameter(request, "resourceId");
	    	String roleId =  ParamUtils.getParameter(request, "roleId");
	    	lazy = initSysReToRole(lazy,resourceId,roleId,subId);
	    	
	    	request.setAttribute("lazy",lazy);
    	//设置返回地址
	    	return mapping.findForward("sysCtrlRecord"); 
	 }
	
	 /**
	  * 初始化页面
	  */
	 private LazyValidatorForm  initSysReToRole(LazyValidatorForm lazy,String resourceId,String roleId,String subId) throws Exception{		
		 
		 ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		 
		 // A flat list of every type "5" resource of the subsystem, with no navigation tree.
		 List<SysResource> portletList =  
			 	 sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(subId), "5");
		 lazy.set("portletlist", portletList);
		 
		 // Records come from the SysCtrlRecordService bean, matched on property "rlsyId" for the
		 // role.
		 ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService)SpringBeanUtil.getBean("SysCtrlRecordService");
		 List recordList = sysCtrlRecordService.getSysCtrlRecordByProperty("rlsyId",Long.parseLong(roleId));
		 lazy.set("recordList", recordList);
		 return lazy;
	 }
	 
	 public ActionForward saveOrUpRoleSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService)SpringBeanUtil.getBean("SysCtrlRecordService");		
	
		String resourceId = 	ParamUtils.getParameter(request, "resourceId");
		String[] resIds = 		ParamUtils.getParameters(request, "site_");
		String[] portletIds = 		ParamUtils.getParameters(request, "portlet_");
		// Site ids come first, then portlet ids; each entry is a bare resource id, so the saved
		// maps carry no rtypeId or insId key.
		resIds = unitArray(resIds,portletIds);
		String sysRolId = 		ParamUtils.getParameter(request, "rlsyId");
		String subId = 			ParamUtils.getParameter(request, "subId");
		String author = 		ParamUtils.getSession(request.getSession(), "USERID");
		
		List<Map<String,String>> ListSaveRe = new ArrayList<Map<String,String>>();
		// Taken once so every record saved by this request carries the same time.
		String nowTime =  JDateToolkit.getNowDate4();
		if(resIds != null&&resIds.length!=0){
			for(String resId : resIds){
				Map<String,String> mapRes = new HashMap<String,String>();
				// For id "123" the groups are read from checkEm_123, checkSys_123 and
				// itControl_123; each multi-valued group is joined with "|$|" and left out of the
				// map when nothing is checked.
				String[] rems = ParamUtils.getParameters(request, "checkEm_"+resId);
				String[] reRoleSys = ParamUtils.getParameters(request, "checkSys_"+resId);
				String itControl = ParamUtils.getParameter(request, "itControl_" + resId);
				if(rems != null&&rems.length!=0){
					String rems_new = JStringToolkit.linkToString(rems, "|$|");
					mapRes.put("relementStr", rems_new);
				}
				if(reRoleSys != null&&reRoleSys.length!=0){
					String reRoleSys_new = JStringToolkit.linkToString(reRoleSys, "|$|");
					mapRes.put("itPurview", reRoleSys_new);
				}
				if (!JStringToolkit.isEmpty(itControl)) {
					mapRes.put("itControl", itControl);
				}
				mapRes.put("time", nowTime);
				mapRes.put("resId", resId);
				mapRes.put("author", author);
				ListSaveRe.add(mapRes);
			} 
		}
		sysCtrlRecordService.saveSysCtrlRecords(ListSaveRe,sysRolId,subId);
		lazy = initSysReToRole(lazy,resourceId,sysRolId,subId);
    	request.setAttribute("lazy",lazy);	
    	this.saveMessage(request, "messages.saveSuccess", "资源系统角色分配");
		return mapping.findForward("sysCtrlRecord");
	}
	 
	 public ActionForward getControlSystem(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		 // Writes the fragment straight to the response and returns null, so Struts performs no
		 // forward. An empty subIds parameter yields only a text message saying no controlled
		 // system was found.
		 response.setContentType("text/html;charset=UTF-8"); 
    	 PrintWriter out = response.getWriter();
		 ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService)SpringBeanUtil.getBean("SysSubRdInfoService");
		 String subIdStrings = ParamUtils.getParameter(request, "subIds");
		 String resId = ParamUtils.getParameter(request, "resourseId");
		 String it_Purview = ParamUtils.getParameter(request, "prview");
		 if (JStringToolkit.isEmpty(subIdStrings)) {
			 out.write("没有找到需要受控制的系统");
		 } else {
			 // Each subsystem id becomes a checkbox with id <resourceId>_<subId>, name
			 // checkSys_<resourceId> and value subId, labelled with the subsystem name. It is
			 // pre-checked when prview is non-empty and contains that id. Every subId and
			 // resourseId must be numeric, or Long.valueOf throws.
			 String[] subIds = JStringToolkit.splitString(subIdStrings);
			 Long resourceId = Long.valueOf(resId);
			 StringBuffer hString = new StringBuffer();
			 int i = 0;
			 for (String subid : subIds) {
				 SysSubRdInfo sysRd = subRdInfoService.getSysSubRdInfoById(Long.valueOf(subid));
				 hString.append("<input type='checkbox' id='").append(resourceId).append("_").append(subid).append("' name = 'checkSys_").append(resourceId).append("' ");
				 hString.append("onclick='checkSysRes(this,").append(resourceId).append(")'");
				 if (!"".equals(it_Purview) && JStringToolkit.isInString(subid, it_Purview)) {
					 hString.append(" checked='checked'");
				 }
				 hString.append(" value='").append(subid).append("'");
				 hString.append("/>");
				 hString.append(sysRd.getSubName()).append("&nbsp;");
				 // Inserts a line break after every 15 checkboxes: the 15th raises i to 15, which
				 // passes i > 14, and i restarts at 0.
				 i++;
				 if (i > 14) {
					 hString.append("<br/>");
					 i = 0;
				 }
			 }
			 out.write(hString.toString());
		 }
		 out.flush();
		 out.close();
		 return null;
	 }
	 
	 public ActionForward getRelement(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		 response.setContentType("text/html;charset=UTF-8");
		 PrintWriter out = response.getWriter();
		 String resId = ParamUtils.getParameter(request, "resourseId");
		 String relementStr = ParamUtils.getParameter(request, "relementStr");
		 ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
		 StringBuffer hString = new StringBuffer();
		 Long resourceId = Long.valueOf(resId);
		 // Each page element of the resource becomes a checkbox named checkEm_<resourceId> with
		 // the element id as value, pre-checked when relementStr is non-empty and contains that
		 // id. A null or empty list writes a text message that the resource has no page elements.
		 List<SysElementCon> sysElementCons = sysElementConService.getSysElementByResourceId(resourceId);
		 if (sysElementCons != null && !sysElementCons.isEmpty()) {
			 int i = 0;
			 for (SysElementCon sysElementCon : sysElementCons) {
				 String elementCoId = String.valueOf(sysElementCon.getId());
				 hString.append("<input type='checkbox'");
				 hString.append("name = 'checkEm_").append(resourceId).append("' ");
				 hString.append("onclick='checkSysRes(this,").append(resourceId).append(")'");
				 if (!"".equals(relementStr) && JStringToolkit.isInString(elementCoId, relementStr)) {
						hString.append(" checked='checked'");
				}
				 hString.append(" value='").append(elementCoId).append("'");
				 hString.append("/>");
				 hString.append(sysElementCon.getRelementName()).append("&nbsp;");
				 i++;
				 // Same 15-per-line break as in getControlSystem.
				 if (i > 14) {
					 hString.append("<br/>");
					 i = 0;
				 }
			 }
			 out.write(hString.toString());
		 } else {
			 out.write("此资源下暂时没有页面元素");
		 }
		 out.flush();
		 out.close();
		 return null;
	 }
	 
	 /**
	  * Concatenates both arrays into a new one, site entries first, treating a null array as
	  * empty. For site {"3","4"} and portlet {"9"} the result is {"3","4","9"}. Two nulls give a
	  * zero-length array, never null, so saveOrUpRoleSystem simply skips its loop.
	  */
	 private String[] unitArray(String[] site,String[] portlet){
		int lenght = 0;
		int siteLen = 0;
		int porltelen = 0;
		if(site != null){
			siteLen = site.length;
		}
		if(portlet != null){
			porltelen = portlet.length;
		}
		String[] resIds = new String[siteLen + porltelen];
		if(site != null){
			for(int i = 0; i < site.length; i++){
				resIds[i] = site[i];
			}
		}
		if(portlet != null){
			for(int i = 0; i < portlet.length; i++){
				resIds[siteLen + i] = portlet[i];
			}
		}
		return resIds;
	 }
}
