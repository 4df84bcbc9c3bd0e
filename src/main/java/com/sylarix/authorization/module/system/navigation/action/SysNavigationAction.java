/*
 * Web handlers that read request parameters, look up services in Spring by bean name, and load
 * sub-system records or child resources. Each handler puts its results into request attributes and
 * returns a named forward for the view. The resource lists pass through filterByRole, which uses
 * the session role string stored under "<subId>|$|ROLE". Users whose session "USERID" is "1" see
 * everything unfiltered. Handlers that check the user call equals on the session "USERID", so that
 * attribute must be set before they run.
 */
package com.sylarix.authorization.module.system.navigation.action;

import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;


public class SysNavigationAction extends BaseAction {

	/**
	 * Builds the sub-system list for the page. User "1" gets every sub-system. Other users get
	 * only the sub-systems that their roles in subId control under resourceId.
	 */
	public ActionForward initAllSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		String subID = ParamUtils.getParameter(request, "subId");
		String resId = ParamUtils.getParameter(request, "resourceId");
		String userId = (String) ParamUtils.getSession(request.getSession(),
				"USERID");

		List<SysSubRdInfo> subRdInfoList = Collections.emptyList();
		SysRoleRight right = new SysRoleRight();
		if (!userId.equals(String.valueOf(1L))) {
			String roleStrings = (String) ParamUtils.getSession(request
					.getSession(), (subID + "|$|" + "ROLE"));
			String roles = "";
			if (roleStrings != null && !roleStrings.equals("")) {
				// The stored role string is cut with subStringIndex(…, 3), and each literal "|$|"
				// becomes a comma. For example, a remaining "r1|$|r2" is passed on as "r1,r2".
				// With no stored role string, an empty roles string goes to
				// getContorSubSystemByRes.
				roles = JStringToolkit.subStringIndex(roleStrings, 3);
				roles = roles.replaceAll("\\|\\$\\|", ",");
			}

			List<String> roleSubIds = right.getContorSubSystemByRes(resId,
					roles);
			subRdInfoList = subRdInfoService
					.getSysSubRdInfoByIds((String[]) roleSubIds
							.toArray(new String[roleSubIds.size()]));
		} else {
			subRdInfoList = subRdInfoService.getAllSubRdInfo();
		}

		// A null result from the service becomes an empty list, so the view always receives a list
		// under "subRdInfoList".
		if(subRdInfoList == null){
			subRdInfoList =  Collections.emptyList();	
		}	
		request.setAttribute("subRdInfoList", subRdInfoList);

		return mapping.findForward("initReAllSystem");

	}

	/**
	 * Loads one sub-system by subId and copies its fields into the lazy form through bindForm. It
	 * also carries resourceId and treeId along so the view can return to the same tree position.
	 */
	public ActionForward getOneSystem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String id = ParamUtils.getParameter(request, "subId");
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String treeId = ParamUtils.getParameter(request, "treeId");

		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		SysSubRdInfo subRdInfo = null;

		// A subId that is not a number makes Long.valueOf throw NumberFormatException before any
		// lookup.
		subRdInfo = subRdInfoService.getSysSubRdInfoById(Long
				.valueOf(id));

		// Returning a null forward tells Struts to perform no forward, so an unknown id produces
		// no page from this action.
		if (subRdInfo == null) {
			return null;
		}
		this.bindForm(lazy, subRdInfo);
		lazy.set("resourceId", resourceId);
		lazy.set("treeId", treeId);
		request.setAttribute("lazy", lazy);
		return mapping.findForward("geOneSystemRe");
	}

	/**
	 * Lists the children of left_resourceId with an empty attribute map, then narrows them by
	 * role. resourceId is never queried here; it only passes through to the view as resId.
	 */
	public ActionForward getNavResource(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String id = ParamUtils.getParameter(request, "subId");
		String super_id = ParamUtils.getParameter(request, "left_resourceId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		String resId = ParamUtils.getParameter(request, "resourceId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(super_id), properties);
		resList = this.filterByRole(request, resList);

		request.setAttribute("treeId", treeId);
		request.setAttribute("subId", id);
		request.setAttribute("resId", resId);
		request.setAttribute("resList", resList);
		return mapping.findForward("getNavResource");

	}

	public ActionForward getTagResource(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String id = ParamUtils.getParameter(request, "subId");
		String super_id = ParamUtils.getParameter(request, "resourceId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		String flag = ParamUtils.getParameter(request, "flag");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		// An empty flag adds no condition, so all children are fetched. Any other value restricts
		// the children to that flag.
		if (!flag.equals("")) {
			properties.put("flag", flag);
		}
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(super_id), properties);
		resList = this.filterByRole(request, resList);

		request.setAttribute("treeId", treeId);
		request.setAttribute("subId", id);
		// Unlike getNavResource, the queried parent resourceId itself is exposed as resId.
		request.setAttribute("resId", super_id);
		request.setAttribute("resList", resList);
		return mapping.findForward("getMainTagResource");
	}

	/**
	 * Lists role-control navigation entries. It works only when the sub-system's createRole is not
	 * "0". It keeps the children of left_resourceId whose flag appears in the sub-system's
	 * authorizedId, then filters them by role.
	 */
	public ActionForward getNavCtrlRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String id = ParamUtils.getParameter(request, "subId");
		String super_id = ParamUtils.getParameter(request, "left_resourceId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		String resId = ParamUtils.getParameter(request, "resourceId");
		String roleId = ParamUtils.getParameter(request, "roleId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		ISysSubRdInfoService sysSubRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		
		SysSubRdInfo sysSubRdInfo = sysSubRdInfoService.getSysSubRdInfoById(ConverterUtils.s2l(id));
		List<SysResource> targetResList = new ArrayList<SysResource>();
		// subId must name an existing sub-system, because getCreateRole is called on the lookup
		// result without a null check.
		String createRole = sysSubRdInfo.getCreateRole();
		if(!"0".equals(createRole)){
			
			
			Map<String,Object> properties = new HashMap<String,Object>();
			List<SysResource> resList = sysResourceService
					.getChildResourceByAttr(Long.valueOf(super_id), properties);
			// authorizedId is split on the literal "|$|". For example, "A|$|B" gives {"A","B"}, so
			// a child with flag "B" is kept and one with flag "C" is dropped.
			String[] authorizedIdAry = sysSubRdInfo.getAuthorizedId().split("\\|\\$\\|");
			for (Iterator<SysResource> iterator = resList.iterator(); iterator.hasNext();) {
				SysResource sysResource = iterator.next();
				if(Arrays.asList(authorizedIdAry).contains(sysResource.getFlag())){
					targetResList.add(sysResource);
				}
			}		
			targetResList = this.filterByRole(request, targetResList);
			
			request.setAttribute("resList", targetResList);
			request.setAttribute("treeId", treeId);
			request.setAttribute("subId", id);
			request.setAttribute("roleId", roleId);
			request.setAttribute("resId", resId);
			request.setAttribute("createRole", createRole);
			return mapping.findForward("getNavCtrlRole");
		}else{
			// A createRole of "0" throws an exception carrying a user-facing message instead of
			// returning a forward.
			throw new Exception("此子系统不允许针对系统角色进行任何操作，请与系统管理员联系");
		}
	}

	/**
	 * Fetches the children of left_resourceId with no attribute filter and narrows them by role
	 * for the system-package view.
	 */
	public ActionForward getNavSysPackage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String super_id = ParamUtils.getParameter(request, "left_resourceId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(super_id), properties);
		resList = this.filterByRole(request, resList);

		request.setAttribute("resList", resList);
		return mapping.findForward("getNavSysPackage");
	}

	public ActionForward getNavDeptUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String treeId = ParamUtils.getParameter(request, "treeId");
		String resId = ParamUtils.getParameter(request, "resourceId");
		String flag = ParamUtils.getParameter(request, "flag");
		String deptUserId = ParamUtils.getParameter(request, "deptUserId");
		String peak = ParamUtils.getParameter(request, "peak");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		// The flag is always added to the properties here, even when empty. getTagResource, by
		// contrast, leaves an empty flag out.
		properties.put("flag", flag);
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(resId), properties);
		resList = this.filterByRole(request, resList);

		request.setAttribute("deptUserId", deptUserId);
		request.setAttribute("treeId", treeId);
		request.setAttribute("resList", resList);
		request.setAttribute("peak", peak);

		return mapping.findForward("getDeptUserTag");
	}

	public ActionForward getNavFlowRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String resId = ParamUtils.getParameter(request, "resourceId");
		ParamUtils.getParameter(request, "subId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(resId), properties);
		resList = this.filterByRole(request, resList);
		request.setAttribute("resourceId", resId);
		request.setAttribute("resList", resList);

		return mapping.findForward("getFlowUserTag");
	}

	/**
	 * Lists the children of resourceId, narrowed by role. The view attribute names differ from the
	 * request names: userRole is exposed as user_role and deptid as deptId.
	 */
	public ActionForward getNavUserCarrie(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String resId = ParamUtils.getParameter(request, "resourceId");
		String id = ParamUtils.getParameter(request, "subId");
		String user_role = ParamUtils.getParameter(request, "userRole");
		String deptId = ParamUtils.getParameter(request, "deptid");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String,Object> properties = new HashMap<String,Object>();
		List<SysResource> resList = sysResourceService
				.getChildResourceByAttr(Long.valueOf(resId), properties);
		resList = this.filterByRole(request, resList);

		request.setAttribute("resourceId", resId);
		request.setAttribute("subId", id);
		request.setAttribute("user_role", user_role);
		request.setAttribute("deptId", deptId);
		request.setAttribute("resList", resList);

		return mapping.findForward("getNavUserCarrieTag");
	}

	/**
	 * Returns a null or empty list unchanged, and returns the list unfiltered for user "1".
	 * Otherwise it hands the raw session role string to ResourceTree.filterReByRole. That string
	 * is not the trimmed, comma-joined form built in initAllSystem.
	 */
	private List<SysResource> filterByRole(HttpServletRequest request,
			List<SysResource> res) throws AppException {
		ResourceTree tree = new ResourceTree();
		String subId = "";
		List<SysResource> filtered = res;
		if (res != null && res.size() > 0) {
			// The sub-system id comes from the first resource only, so that one sub-system's role
			// string decides the filtering for the whole list. The first resource must carry a
			// SysSubRdInfo with a subId.
			subId = filtered.get(0).getSysSubRdInfo().getSubId().toString();
			String roleStrings = (String) ParamUtils.getSession(request
					.getSession(), (subId + "|$|" + "ROLE"));
			String userId = (String) ParamUtils.getSession(request
					.getSession(), "USERID");
			if (!userId.equals(String.valueOf(1L))) {
				filtered = tree.filterReByRole(roleStrings, res);
			}
		}
		return filtered;
	}
}
