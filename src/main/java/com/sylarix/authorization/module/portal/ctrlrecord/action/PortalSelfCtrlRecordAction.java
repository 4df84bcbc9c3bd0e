/*
 * Struts dispatch actions for assigning a role's access within a portal tree: a subsystem's sites,
 * their navigation columns, and the portlet entries under navigations of type "5". initInfoPage
 * only seeds the form. showRecordPage resolves a display name, then initSysReToRole builds the
 * tree and loads the role's existing records. saveOrUpRoleSystem turns posted checkbox groups into
 * one map per resource, saves them and rebuilds the same tree. All three handlers forward to
 * "sysCtrlRecord" with the form in request attribute "lazy", and every service is fetched from the
 * Spring context on each call.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.ctrlrecord.service.ISysPortalCtrlService;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.authorization.module.portal.sort.service.SysPortalSortService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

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
 * @description 资源系统角色分配Action，在本action中显示对应的网站树以及栏目树，
 *  	           并可对选中的栏目进行网站权限确定，同时可对选中的栏目下进行  版块选择
 * 				，并可也选中的栏目下面的版块进行网站权限分配
 */
public class PortalSelfCtrlRecordAction extends BaseAction {

	/**
	 * 初始化信息页面
	 */
	public ActionForward initInfoPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// Nothing is loaded yet: the form only gets the posted subId and resourceId and an empty
    	// name.
    	LazyValidatorForm lazy = (LazyValidatorForm) form;
    	
    	//得到参数信息
    	String subId = ParamUtils.getParameter(request, "subId");
    	String resourceId = ParamUtils.getParameter(request, "resourceId");
    	lazy.set("subId", subId);
    	lazy.set("resourceId", resourceId);
    	lazy.set("name", "");
    	request.setAttribute("lazy",lazy);    	 
    	//设置返回地址
    	return mapping.findForward("sysCtrlRecord");
    }  
	
	 /**
	  * 到权限分配页面
	  */
	 public ActionForward showRecordPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		 ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService)SpringBeanUtil.getBean("SysSubRdInfoService");
		 LazyValidatorForm lazy = (LazyValidatorForm) form;
	    	
	    	//得到参数信息
	    	String subId = 		ParamUtils.getParameter(request, "subId");
	    	String resourceId = ParamUtils.getParameter(request, "resourceId");
	    	String roleId =  ParamUtils.getParameter(request, "roleId");
	    	  	
    	 
	    	String name = "";
	    	// subId is tried first as a subsystem id, and only if no subsystem is found, as a
	    	// portal sort id; name stays empty when neither exists. A missing or non-numeric subId
	    	// makes parseLong throw out of the action.
	    	SysSubRdInfo sysSubRdInfo = subRdInfoService.getSysSubRdInfoById(Long.parseLong(subId));
	    	if(sysSubRdInfo == null) {
	    		SysPortalSortService sortService = (SysPortalSortService)SpringBeanUtil.getBean("SysPortalSortService");
	    		SysPortalSort sortInfo = sortService.getSysPortalSortById(Long.parseLong(subId));
	    		if(sortInfo != null) {
	    			name = sortInfo.getSortName();
	    		}
	    	}else {
	    		name = sysSubRdInfo.getSubName();
	    	}
	    	
	    	lazy.set("resourceId",resourceId);
	    	lazy.set("name",name);
	    	lazy = initSysReToRole( lazy,resourceId,roleId,subId);
	    	 
	    	request.setAttribute("lazy",lazy); 
	    	return mapping.findForward("sysCtrlRecord"); 
	 }
	
	 /**
	  * 初始化页面
	  */
	 private LazyValidatorForm  initSysReToRole(LazyValidatorForm lazy,String resourceId,String roleId,String subId) throws Exception {		
		
		 // Mutates the resources returned by the services, in place, into a tree: each type "4"
		 // resource of the subsystem gets its top-level navigations (parent id "0") as children,
		 // and each of those gets either its portlets or, recursively, its sub-columns.
		 ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
	 	 IPortalService portalService = (IPortalService)SpringBeanUtil.getBean("portalService"); 
		 IProtletService portletService = (IProtletService) SpringBeanUtil.getBean("protletService"); 
		 ISysPortalCtrlService sysCtrlRecordService = (ISysPortalCtrlService)SpringBeanUtil.getBean("SysPortalCtrlService");
		 
		 List<SysResource> sysResourceList =  
			 	 sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(subId), "4");  
		 for(SysResource sys:sysResourceList){
			 List<SysPortalNavigation> navigationChildren = portalService.getNavByWebSitIdAndPid(sys.getId().toString(),"0");
			 List<SysResource> children = new ArrayList<SysResource>();
			 if(navigationChildren != null){
				 for(int i = 0; i < navigationChildren.size(); i++){
					 SysPortalNavigation navigation = navigationChildren.get(i);
					 SysResource resource = navigation.getSysResourceByNavigationId();
					 // Columns are tagged rtypeId "1" with the navigation id as portalInsId, the
					 // kind of values saveOrUpRoleSystem later receives as the rtypeId and insId
					 // parts of each posted resourceIds value.
					 resource.setPortalInsId(navigation.getId());
					 resource.setRtypeId("1");//表示是栏目资源
					 // Type "5" navigations get portlet children; any other navigation is kept
					 // only when its resource has isPortal "1", so the rest drop out of the tree
					 // together with their subtrees.
					 if(navigation.getNavType().equals("5")){
						 List<SysProtletPre> portletList = portletService.getProtelteByNavId(navigation.getId());
						 List<SysResource> portletChildren = new ArrayList<SysResource>();
						 if(portletList != null){
							 for(int k = 0; k < portletList.size(); k++){
								 SysProtletPre portletPre = portletList.get(k);
								 // Portlets get a synthetic resource: id parsed from the portlet
								 // id string, portalInsId from the SysProtletPre id, rtypeId "5",
								 // and superId set to the owning column's resource id.
								 SysResource portletRes = new SysResource();
								 portletRes.setId(Long.parseLong(portletPre.getPortletid()));
								 portletRes.setResourceName(portletPre.getPortletName());
								 portletRes.setPortalInsId(portletPre.getId());
								 portletRes.setRtypeId("5");//表示是版块资源
								 portletRes.setIsControlSub("0");//避免有些的信息未设置，导致未附值
								 portletRes.setSuperId(resource.getId());
								 portletChildren.add(portletRes);
							 }
						 }
						 resource.setChildrenResource(portletChildren);
						 children.add(resource);
					 }else if(resource.getIsPortal().equals("1")){
						 resource.setPortalInsId(navigation.getId());
						 resource.setChildrenResource(getChildrenRes(navigation, resource));
						 resource.setIsControlSub("0");//避免有些的信息未设置，导致未附值
						 children.add(resource);
					 }
				 } 
			 }
			 sys.setChildrenResource(children);
		 }
		 
		 // The role's existing records are matched on property "rlsyId"; a non-numeric roleId
		 // throws here, after the tree has already been built.
		 List recordList = sysCtrlRecordService.getSysCtrlRecordByProperty("rlsyId",Long.parseLong(roleId));
		 lazy.set("recordList", recordList);
		 lazy.set("resourceList", sysResourceList);
		 return lazy;
	 }
	 
	 /**
	  * 递归获取栏目下的栏目
	  */
	 private List<SysResource> getChildrenRes(SysPortalNavigation navigation, SysResource sysResource) {
		 // Walks depth-first over sub-columns of the same site, passing the site resource id and
		 // this navigation's id as the parent id; recursion stops where a navigation has no
		 // children. Only children with isPortal "1" are kept. Any exception is printed and
		 // swallowed, so the caller gets the children gathered so far instead of an error.
		 List<SysResource> children = new ArrayList<SysResource>();
		 try {
			 IPortalService portalService = (IPortalService)SpringBeanUtil.getBean("portalService");
			 List<SysPortalNavigation> navigationChildren = portalService.getNavByWebSitIdAndPid(navigation.getSysResourceByWebid().getId().toString(),navigation.getId());		 	
				if(navigationChildren != null &&navigationChildren.size() > 0){	
				
					for(int s = 0; s < navigationChildren.size(); s++){
						SysPortalNavigation sys = navigationChildren.get(s);
						SysResource res = sys.getSysResourceByNavigationId();
						res.setPortalInsId(sys.getId());
						if(res.getIsPortal().equals("1")){
							List<SysResource> subList  = getChildrenRes(sys,res);
							res.setChildrenResource(subList);	
							children.add(res);
						}					
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return children;
	}
	
	public ActionForward saveOrUpRoleSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysPortalCtrlService sysCtrlRecordService = (ISysPortalCtrlService)SpringBeanUtil.getBean("SysPortalCtrlService");		
	
		String resourceId = 	ParamUtils.getParameter(request, "resourceId");
		//资源的id由资源的类型rtypeId、id和实例id组成
		String[] resIds = 		ParamUtils.getParameters(request, "resourceIds");
		String sysRolId = 		ParamUtils.getParameter(request, "rlsyId");
		String subId = 			ParamUtils.getParameter(request, "subId");
		String name = 			ParamUtils.getParameter(request, "resourceName");
		String author = 		ParamUtils.getSession(request.getSession(), "USERID");
		
		List<Map<String,String>> ListSaveRe = new ArrayList<Map<String,String>>();
		// Taken once so every record saved by this request carries the same time.
		String nowTime =  JDateToolkit.getNowDate4();
		if(resIds != null&&resIds.length!=0){
			for(String resId : resIds){//resId 格式：rtypeId|resourceId|insId
				// Each value needs three "|"-separated parts since ids[0], ids[1] and ids[2] are
				// all read: "5|123|77" gives rtypeId "5", resId "123" and insId "77", and the
				// groups are then read from checkEm_123, checkSys_123 and itControl_123.
				String [] ids = JStringToolkit.split(resId, "|");
				Map<String,String> mapRes = new HashMap<String,String>();
				String[] rems = ParamUtils.getParameters(request, "checkEm_"+ids[1]);
				String[] reRoleSys = ParamUtils.getParameters(request, "checkSys_"+ids[1]);
				String itControl = ParamUtils.getParameter(request, "itControl_" + ids[1]);
				
				// Multi-valued groups are joined with "|$|"; when nothing is checked, the key is
				// left out of the map instead of being stored empty.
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
				mapRes.put("resId", ids[1]);
				mapRes.put("author", author);
				mapRes.put("rtypeId", ids[0]);
				mapRes.put("insId", ids[2]);
				ListSaveRe.add(mapRes);
			} 
		}
		// Called even when no resourceIds were posted, with an empty list.
		sysCtrlRecordService.saveSysCtrlRecords(ListSaveRe,sysRolId,subId);
		// Reloading after the save shows the stored state; name comes from the posted resourceName
		// rather than from the lookup in showRecordPage.
		lazy = initSysReToRole(lazy,resourceId,sysRolId,subId);
		lazy.set("name", name);
    	request.setAttribute("lazy",lazy);	
    	this.saveMessage(request, "messages.saveSuccess", "资源系统角色分配");
		return mapping.findForward("sysCtrlRecord");
	}
	
	
}
