/*
 * Serves the Struts requests behind the portal navigation screens. Each method reads request
 * parameters, loads either a subsystem record or the children of a parent resource through
 * services taken from SpringBeanUtil, then narrows the list. It stores the result and echoed ids
 * as request attributes and forwards to a named view. Children are narrowed by a flag attribute
 * sent to the service, by flag checks here, or by the current user's role through filterByRole.
 * The methods share no state, so they can be called in any order.
 */
package com.sylarix.authorization.module.portal.navigation.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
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

public class PortalSysNavigationAction  extends BaseAction {
	
	/**
	 * Loads every subsystem record and exposes it as subRdInfoList for the initReAllSystem view;
	 * no form field or request parameter is read.
	 */
	public ActionForward initAllSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
        ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
        								.getBean("SysSubRdInfoService");
        List<SysSubRdInfo> subRdInfoList = subRdInfoService.getAllSubRdInfo();
        request.setAttribute("subRdInfoList",subRdInfoList);
        return mapping.findForward("initReAllSystem");
    }

	
	/**
	 * @title:getOneSystem
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @功能:选中指定系统
	 */
	public ActionForward getOneSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
	
		// The cast assumes the mapping declares a LazyValidatorForm; any other form type fails
		// here with ClassCastException.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request,"subId");
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		String treeId = ParamUtils.getParameter(request,"treeId");
        ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
        								.getBean("SysSubRdInfoService");
        // subId must be a decimal number, because Long.valueOf throws NumberFormatException
        // otherwise and the request fails before any attribute is set.
        SysSubRdInfo subRdInfo = subRdInfoService.getSysSubRdInfoById(Long.valueOf(id));
		// The loaded record goes to bindForm together with the form. resourceId and treeId are set
		// afterwards so the view also gets the tree position, and the same form is exposed as
		// request attribute lazy.
		bindForm(lazy,subRdInfo);
		lazy.set("resourceId",resourceId);
		lazy.set("treeId",treeId);
		request.setAttribute("lazy",lazy);
		return mapping.findForward("geOneSystemRe");
	}


	/**
	 * @title:getOneSystemPortal
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @功能: 选中系统，并将选中的跳转到portal操作
	 */
	public ActionForward getOneSystemPortal(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		// Same steps as getOneSystem; only the forward name, portalSystemRe, differs.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request,"subId");
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		String treeId = ParamUtils.getParameter(request,"treeId");
        ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
        								.getBean("SysSubRdInfoService");
        SysSubRdInfo subRdInfo = subRdInfoService.getSysSubRdInfoById(Long.valueOf(id));
		bindForm(lazy,subRdInfo);
		lazy.set("resourceId",resourceId);
		lazy.set("treeId",treeId);
		request.setAttribute("lazy",lazy);
		return mapping.findForward("portalSystemRe");
	}
	
	

	/**
	 * @title:getOneSystemPortalRole
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @功能:选中系统  根据角色过滤出portal相关资源
	 */
	public ActionForward getOneSystemPortalRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request,"subId");
		String resourceId = ParamUtils.getParameter(request,"resourceId");
		String treeId = ParamUtils.getParameter(request,"treeId");
        ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
        								.getBean("SysSubRdInfoService");
        SysSubRdInfo subRdInfo = subRdInfoService.getSysSubRdInfoById(Long.valueOf(id));
		bindForm(lazy,subRdInfo);
		lazy.set("resourceId",resourceId);
		lazy.set("treeId",treeId);
		// Unlike the two methods above, this also writes subId back into the form, so the role
		// view can read the subsystem id from lazy.
		lazy.set("subId",id);
		request.setAttribute("lazy",lazy);
		return mapping.findForward("gePortalRoleOneSystemRe");
	}
	
	
	/**
	 * @title:getNavResource
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @功能:返回portal tag的树,按type过滤出对应类别的节点
	 */
    public ActionForward getNavResource(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
        
        String id = ParamUtils.getParameter(request,"subId");
    	String super_id = ParamUtils.getParameter(request,"left_resourceId");
        String treeId = ParamUtils.getParameter(request,"treeId");
        String resId = ParamUtils.getParameter(request,"portalResId");
        String type = ParamUtils.getParameter(request,"type");
        
        ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
        Map<String, Object> properties = new HashMap<String, Object>();
        // Nothing is put into properties, so the service gets an empty attribute map and the
        // narrowing by type happens below. Here the parent id comes from left_resourceId, not
        // resourceId.
        List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                Long.valueOf(super_id),properties);
        
        //按type过滤出portal、portlet、portalroot或site节点
        List<SysResource> lastList = new ArrayList<SysResource>();
        
        // type picks the one flag to keep: portal keeps portal, portlet keeps portlet, root_0
        // keeps portalroot, site keeps site. Children with a null flag are skipped, and any other
        // type leaves lastList empty, so the view gets no nodes. Example: children flagged portal,
        // portlet and null with type portlet yield only the second.
        if(type.equals("portal")){
        	for(int i=0;i<resList.size();i++){
        		SysResource resource =resList.get(i);
        		String flag = resource.getFlag();
        		if(flag !=null && flag.equals("portal")){
        			lastList.add(resource);
        		}
        	}
        }
        else if(type.equals("portlet")){
        	for(int i=0;i<resList.size();i++){
        		SysResource resource =resList.get(i);
        		String flag = resource.getFlag();
        		if(flag !=null && flag.equals("portlet")){
        			lastList.add(resource);
        		}
        	}
        }
        else if(type.equals("root_0")){
        	for(int i=0;i<resList.size();i++){
        		SysResource resource =resList.get(i);
        		String flag = resource.getFlag();
        		if(flag !=null && flag.equals("portalroot")){
        			lastList.add(resource);
        		}
        	}
        }
        else if(type.equals("site")){
        	for(int i=0;i<resList.size();i++){
        		SysResource resource =resList.get(i);
        		String flag = resource.getFlag();
        		if(flag !=null && flag.equals("site")){
        			lastList.add(resource);
        		}
        	}
        }
        
 
        request.setAttribute("treeId",treeId);
        request.setAttribute("subId",id);
        // resId echoes the portalResId parameter, not the parent id used for the query.
        request.setAttribute("resId",resId);
        request.setAttribute("resList",lastList);
        
        return mapping.findForward("getNavResource");
        
    }	
	
	
	
	
	/**
     * @title:getTagResource
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 系统包  部门人员树 节点   用户携带树 节点   流程树 节点
     */
    public ActionForward getTagResource(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
    	String id = ParamUtils.getParameter(request,"subId");
        String super_id = ParamUtils.getParameter(request,"resourceId");
        String treeId = ParamUtils.getParameter(request,"treeId");
        
        String flag = ParamUtils.getParameter(request,"flag");
        ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
        Map<String, Object> properties = new HashMap<String, Object>();
        // An empty flag parameter sends no attribute, so every child of resourceId is requested.
        // Otherwise the value goes to the service under the key flag.
        if(!flag.equals("")){
        	properties.put("flag", flag);
        }
        List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                Long.valueOf(super_id),properties);
        request.setAttribute("treeId",treeId);
        request.setAttribute("subId",id);
        // Here resId is the parent that was queried, which differs from getNavResource.
        request.setAttribute("resId",super_id);
        request.setAttribute("resList",resList);
        return mapping.findForward("getMainTagResource");
    }
    
    
    /**
     * @title:getNavCtrlRole
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 系统包  角色树
     */
    public ActionForward getNavCtrlRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	// subId and roleId are only echoed to the view; left_resourceId names the parent whose
    	// children are loaded.
    	String id = ParamUtils.getParameter(request,"subId");
        String super_id = ParamUtils.getParameter(request,"left_resourceId");
        String treeId = ParamUtils.getParameter(request,"treeId");
        String roleId = ParamUtils.getParameter(request,"roleId");
        
        ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
        List<SysResource> targetResList = new ArrayList<SysResource>();
        Map<String, Object> properties = new HashMap<String, Object>();        
        List<SysResource>  resList = sysResourceService.getChildResourceByAttr(
                Long.valueOf(super_id),properties);
        //如果为null后者""或者“null” 则仅加载sys  否则加载role
        if(roleId ==null ||roleId.equals("") ||roleId.equals("null")){
        	  for(SysResource sysResource:resList){
              	if(sysResource.getFlag()!=null &&  sysResource.getFlag().equals("sys")){
              		targetResList.add(sysResource);
              	}
              }
        }else{
        	 if(!roleId.equals("")){
             	for(SysResource sysResource:resList){
             		if("role".equals(sysResource.getFlag())){
             			targetResList.add(sysResource);
             		}
             	}
             }
        }
        request.setAttribute("resList",targetResList);
        request.setAttribute("treeId",treeId);
        request.setAttribute("subId",id);
        request.setAttribute("roleId",roleId);
        request.setAttribute("resId",id);
        return mapping.findForward("getNavCtrlRole");
    }
    
    /**
     * @title:getNavSysPackage
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 系统包树
     */
    public ActionForward getNavSysPackage(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
    	String super_id = ParamUtils.getParameter(request,"left_resourceId");
    	
    	 ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
         Map<String, Object> properties = new HashMap<String, Object>();
         
         List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                 Long.valueOf(super_id),properties);
         // The subsystem id is fixed to "0", so filterByRole reads the role string from session
         // key 0|$|ROLE whatever subId the request carries.
         resList =  filterByRole("0",request,resList);
         request.setAttribute("resList",resList);
        
    	return mapping.findForward("getNavSysPackage");
    }
    
    
    /**
     * @title:getNavDeptUser
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 部门人员树或 用户携带树
     */
    public ActionForward getNavDeptUser(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
    	String id = ParamUtils.getParameter(request,"subId");
    	String resId= ParamUtils.getParameter(request,"resourceId");
    	String flag= ParamUtils.getParameter(request,"flag");
    	String deptUserId = ParamUtils.getParameter(request,"deptUserId");
    	String peak = ParamUtils.getParameter(request,"peak");
    	
    	 ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
         Map<String, Object> properties = new HashMap<String, Object>();
         // flag is put into the attribute map as given, even when empty, unlike getTagResource,
         // which leaves it out when empty.
         properties.put("flag", flag);
         List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                 Long.valueOf(resId),properties);
         resList =  filterByRole(id,request,resList);
         request.setAttribute("deptUserId",deptUserId);
         request.setAttribute("resList",resList);
         request.setAttribute("peak",peak);
         return mapping.findForward("getDeptUserTag");
    }
    
    
    /**
     * @title:getNavFlowRole
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 流程树
     */
    public ActionForward getNavFlowRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
    	String resId = ParamUtils.getParameter(request,"resourceId");
    	String id = ParamUtils.getParameter(request,"subId");
        ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
        Map<String, Object> properties = new HashMap<String, Object>();
        List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                Long.valueOf(resId),properties);
        // The subId parameter chooses whose role string is used to trim the children of
        // resourceId.
        resList =  filterByRole(id,request,resList);
        request.setAttribute("resourceId",resId);
        request.setAttribute("resList",resList);
    	
    	return mapping.findForward("getFlowUserTag");
    }
    
    /**
     * @title:getNavUserCarrie
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @功能:出现 用户携带树
     */
    public ActionForward getNavUserCarrie(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
    	String resId = ParamUtils.getParameter(request,"resourceId");
    	String id = ParamUtils.getParameter(request,"subId");
    	String user_role = ParamUtils.getParameter(request,"userRole");
    	String deptId = ParamUtils.getParameter(request,"deptid");
    	
        ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
        Map<String, Object> properties = new HashMap<String, Object>();
        List<SysResource> resList = sysResourceService.getChildResourceByAttr(
                Long.valueOf(resId),properties);
        resList =  filterByRole(id,request,resList);
 
        // userRole and deptid play no part in the query; they are only echoed to the view along
        // with the filtered list.
        request.setAttribute("resourceId",resId);
        request.setAttribute("subId",id);
        request.setAttribute("user_role",user_role);
        request.setAttribute("deptId",deptId);
        request.setAttribute("resList",resList);
    	
    	return mapping.findForward("getNavUserCarrieTag");
    }    
    
    
    /**
     * 根据角色过滤ITS树资源,超级管理员不过滤
     * 
     * @param subId 子系统ID
     * @param request
     * @param res
     * @return
     * @throws AppException
     */
    @SuppressWarnings("deprecation") 
    private List<SysResource> filterByRole(String subId,HttpServletRequest request,List<SysResource> res) throws AppException {
        // The user's role string comes from the session key built as subId, then |$|, then ROLE,
        // so subId 5 reads key 5|$|ROLE. A new ResourceTree is built on each call but used only
        // when filtering applies.
        ResourceTree tree = new ResourceTree();
        // res_ starts as the input list, so when filtering is skipped the caller gets back the
        // very list it passed in.
        List<SysResource> res_ = res;
        //当前用户在该子系统下的角色
        String roleStrings = ParamUtils.getSession(request.getSession(),
                subId + "|$|" + "ROLE");
        //用于控制系统包树不过滤
        String sub_Id_Mag = "";
        // USERID from the session is compared as text with "1", and a user whose id is exactly 1
        // gets the input list back unfiltered.
        String userId = ParamUtils.getSession(request.getSession(),
				   "USERID");
        if(!userId.equals(String.valueOf(1L))){
        	// For any other user, this condition decides whether the list goes through
        	// tree.filterReByRole with the role string read above; a null or empty subId always
        	// takes the filtering path.
        	if(subId == null || subId.length() == 0 || sub_Id_Mag.indexOf(subId)==-1){
        		res_ = tree.filterReByRole(roleStrings, res);
        	}
        }
        return res_;
    }	

}
