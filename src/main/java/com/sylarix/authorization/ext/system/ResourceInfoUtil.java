/*
 * Builds resource lists and page-element lists filtered by the roles of the logged-in user. The
 * user id equal to String.valueOf(1L), that is "1", skips role filtering. For other users the role
 * string comes from the session attribute subId + "|$|ROLE" or from the caller. For resources,
 * ResourceTree.getReByRole gives the role's resources and filterReByRole narrows the candidate
 * list with them. For elements, every element of a resource or portlet is loaded, then any whose
 * id is not in the allowed id list from a control-record or portal service is removed.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * DESC : 获得资源树
 * 
 */
public class ResourceInfoUtil {

	/**
	 * One logger is shared by all the static methods.
	 */
	private static LogHelper log = new LogHelper(ResourceInfoUtil.class);

	/**
	 * 通过应用系统获取最顶层资源
	 * 
	 * @param subId
	 * @param userId
	 * @return List<SysResource>
	 */
	public static List<SysResource> getTopResourceByCreeSystem(HttpServletRequest request,
			String subId, String userId) {
		// An AppException gives the empty list, while a missing role filter gives null, so callers
		// must handle both.
		List<SysResource> sysResourceList = Collections.emptyList();
		// userId is dereferenced first; a null userId throws NullPointerException, which this
		// catch for AppException does not handle.
		try {

			ResourceTree tree = new ResourceTree();
			// Only the id "1" gets the full navigation list of the subsystem without any role
			// filtering.
			if (userId.equals(String.valueOf(1L))) {

				sysResourceList = tree.getResListBySubIdNav(subId);
			} else {
				HttpSession session = request.getSession();
				// The roles are read from the session under subId plus "|$|ROLE"; for example
				// subId "5" reads the attribute "5|$|ROLE".
				String roleStrings = ParamUtils.getSession(session, subId
						+ "|$|" + "ROLE");
				// The full list is loaded first and then narrowed to what the roles allow.
				sysResourceList = tree.getResListBySubIdNav(subId);
				List<SysResource> listRe_Role = null;

				// 过滤得到登陆用户所有资源
				listRe_Role = tree.getReByRole(roleStrings);

				// If either list is null the result becomes null rather than empty.
				if (sysResourceList != null && listRe_Role != null) {
					// 取得用户与有的顶层功能权限
					List<SysResource> listResource_ = tree.filterReByRole(
							listRe_Role, sysResourceList);
					sysResourceList = listResource_;
				} else
					sysResourceList = null;

			}
		} catch (AppException e) {
			log.error(e.getMessage(), e);
			sysResourceList = Collections.emptyList();
		}
		return sysResourceList;
	}

	/**
	 * 取得应用系统关联的一级资源列表
	 * 
	 * @param subId
	 * @param userId
	 * @return List<SysResource>
	 */
	public static List<SysResource> getTopResourceByUserID(String subId,
			String userId, String roleIDs, String pid) {

		List<SysResource> sysResourceList = Collections.emptyList();

		try {

			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");
			ResourceTree tree = new ResourceTree();
			// A pid of "0" means the top level of the subsystem; any other pid is parsed with
			// Long.valueOf and its children are fetched, and a non-numeric pid throws a
			// NumberFormatException that this catch does not handle.
			if (userId.equals(String.valueOf(1L))) {
				if (pid.equals("0")) {
					sysResourceList = tree.getResListBySubIdNav(subId);
				} else
					sysResourceList = sysResService.getChildResource(Long
							.valueOf(pid).longValue());
			} else {
				 // The roles come from the caller instead of the session, so this variant needs no
				 // request.
				 String roleStrings =roleIDs;
				 
				if (pid.equals("0")) {
					
					sysResourceList = tree.getResListBySubIdNav(subId);
				} else
					sysResourceList = sysResService.getChildResource(Long
							.valueOf(pid).longValue());

				List<SysResource> listRe_Role = null;

				// 过滤得到登陆用户所有资源
				listRe_Role = tree.getReByRole(roleStrings);

				// As in the session variant, a null from either lookup makes the result null.
				if (sysResourceList != null && listRe_Role != null) {
					// 取得用户与有的顶层功能权限
					List<SysResource> listResource_ = tree.filterReByRole(
							listRe_Role, sysResourceList);
					sysResourceList = listResource_;
				} else
					sysResourceList = null;
			}

		} catch (AppException e) {
			log.error(e.getMessage(), e);
			// On AppException the result is an empty list, so null here only comes from a lookup
			// returning null.
			sysResourceList = Collections.emptyList();
		}
		return sysResourceList;
	}

	/**
	 * 取得应用系统关联的一级资源列表
	 * 
	 * @param subId
	 * @param userId
	 * @return List<SysResource>
	 */
	public static List<SysResource> getTopResourceByCreeSystemAndPid(HttpServletRequest request,
			String subId, String userId, String pId) {
		List<SysResource> sysResourceList = Collections.emptyList();
		try {

			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");

			ResourceTree tree = new ResourceTree();
			// There is no "0" case here: pId is always parsed and treated as a parent id, even for
			// user "1".
			if (userId.equals(String.valueOf(1L))) {

				sysResourceList = sysResService.getChildResource(Long
						.valueOf(pId).longValue());
			} else {
				HttpSession session = request.getSession();
				String roleStrings = ParamUtils.getSession(session, subId
						+ "|$|" + "ROLE");
			
				// The child list is fetched before the role resources, and filterReByRole then
				// narrows it.
				sysResourceList = sysResService.getChildResource(Long
						.valueOf(pId).longValue());
				List<SysResource> listRe_Role = null;

				// 过滤得到登陆用户所有资源
				listRe_Role = tree.getReByRole(roleStrings);

				if (sysResourceList != null && listRe_Role != null) {
					// 取得用户与有的顶层功能权限
					List<SysResource> listResource_ = tree.filterReByRole(
							listRe_Role, sysResourceList);
					sysResourceList = listResource_;
				} else
					sysResourceList = null;

			}
		} catch (AppException e) {
			log.error(e.getMessage(), e);
			sysResourceList = Collections.emptyList();
		}
		return sysResourceList;
	}
	
	/**
	 * 取得应用系统关联的一级资源列表，只保留显示类型为type的资源
	 * 
	 * @param subId
	 * @param userId
	 * @return List<SysResource>
	 */
	public static List<SysResource> getTopResourceByCreeSystemAndPid(HttpServletRequest request,
			String subId, String userId, String pId,String type) {
		List<SysResource> sysResourceList = Collections.emptyList();
		try {

			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");

			ResourceTree tree = new ResourceTree();
			// This matches the four-argument overload up to the catch, then adds the type filter
			// below.
			if (userId.equals(String.valueOf(1L))) {

				sysResourceList = sysResService.getChildResource(Long
						.valueOf(pId).longValue());
			} else {
				HttpSession session = request.getSession();
				String roleStrings = ParamUtils.getSession(session, subId
						+ "|$|" + "ROLE");
				sysResourceList = sysResService.getChildResource(Long
						.valueOf(pId).longValue());
				List<SysResource> listRe_Role = null;

				// 过滤得到登陆用户所有资源
				listRe_Role = tree.getReByRole(roleStrings);

				if (sysResourceList != null && listRe_Role != null) {
					// 取得用户与有的顶层功能权限
					List<SysResource> listResource_ = tree.filterReByRole(
							listRe_Role, sysResourceList);
					sysResourceList = listResource_;
				} else
					sysResourceList = null;

			}
		} catch (AppException e) {
			log.error(e.getMessage(), e);
			sysResourceList = Collections.emptyList();
		}
		
		// The display filter runs for every user, including "1". Null and empty lists skip it, so
		// Collections.emptyList() from the catch never reaches iter.remove.
		if (sysResourceList != null && sysResourceList.size() > 0) {
			Iterator<SysResource> iter=sysResourceList.iterator();
			SysResource rersource=null;
			while(iter.hasNext()){
				rersource=iter.next();
				// Only resources whose getIsShow equals type are kept; with type "1", a resource
				// with isShow "0" or null is removed. A null type throws NullPointerException
				// here.
				if(!type.equals(rersource.getIsShow())){
					iter.remove();
				}
			}
		}
		return sysResourceList;
	}
	
	/**
	 * 通过资源编号获得资源对象信息
	 * 
	 * @param resId
	 * @return SysResource
	 */

	public static SysResource getResObjInfo(String resId) {
		// Starting from a blank SysResource means an AppException returns an empty object, not
		// null; a null from the service is still returned as null.
		SysResource resObj = new SysResource();
		try {
			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");
			resObj = sysResService.getSysResourceById(ConverterUtils
					.s2l(resId));
		} catch (AppException e) {
			log.error(e.getMessage(), e);
		}
		return resObj;
	}

	/**
	 * 通过树节点编号获得资源对象信息
	 * 
	 * @param treeId
	 * @return SysResource
	 */
	public static SysResource getResObjInfoByTreeId(String treeId) {
		SysResource resObj = new SysResource();
		try {
			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");
			resObj = sysResService.getResourceByTreeId(treeId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return resObj;
	}

	/**
	 * @param resId
	 *            资源id
	 * @param userId
	 * @return List<SysElementCon>
	 */
	public static List<SysElementCon> getAllEmentForLoginUser(HttpServletRequest request,
			String resId, String userId, String subId) {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");

		List<SysElementCon> cones = Collections.emptyList();
		try {
			// All elements of the resource are loaded first; only users other than "1" have them
			// narrowed.
			cones = sysElementConService.getSysElementByResourceId(ConverterUtils.s2l(resId));
			if (!userId.equals(String.valueOf(1L))) {
				// The roles are taken from the request and subId through SysRoleRightUtil rather
				// than passed in.
				String roles = SysRoleRightUtil.getAllRoleForLoginUser(request,subId);
				ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
						.getBean("SysCtrlRecordService");
				// The allowed ids come back as strings, so each element id is compared through
				// toString; a Long id 42 matches "42".
				List<String> subArrays = sysCtrlRecordService
						.getElementByRes(resId, roles);
				if (cones != null && cones.size() > 0) {
					Iterator<SysElementCon> cones_new = cones.iterator();
					SysElementCon con = null;
					while (cones_new.hasNext()) {
						con = cones_new.next();
						// A null subArrays or element id throws NullPointerException; the broad
						// catch then returns an empty list.
						if (!subArrays.contains(con.getId().toString())) {
							cones_new.remove();
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure yields an empty list, which callers cannot tell apart from a resource
			// with no permitted elements.
			log.error(e);
			cones = Collections.emptyList();
		}
		return cones;
	}
	
	/**
	 * 获取对应角色的按纽权限
	 * @param resId
	 * @param userId
	 * @param roles
	 * @return
	 */
	public static List<SysElementCon> getAllEmentByUserRole(
			String resId,String userId,String roles) {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");

		List<SysElementCon> cones = Collections.emptyList();
		try {
			cones = sysElementConService.getSysElementByResourceId(ConverterUtils.s2l(resId));
			// This works like getAllEmentForLoginUser, except that the caller supplies the role
			// string directly.
			if (!userId.equals(String.valueOf(1L))) {
				ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
						.getBean("SysCtrlRecordService");
				List<String> subArrays = sysCtrlRecordService
						.getElementByRes(resId, roles);
				if (cones != null && cones.size() > 0) {
					Iterator<SysElementCon> cones_new = cones.iterator();
					SysElementCon con = null;
					while (cones_new.hasNext()) {
						con = cones_new.next();
						// An element survives only if its id string is in the allowed list for
						// these roles.
						if (!subArrays.contains(con.getId().toString())) {
							cones_new.remove();
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			cones = Collections.emptyList();
		}
		return cones;
	}


	/**
	 * @param request
	 * @param portlet
	 * @param userId
	 * @param subId
	 * @return List<SysElementCon> Portal专用
	 */
	public static List<SysElementCon> getAllEmentForLoginUserIsPortal(
			HttpServletRequest request, SysProtletPre portlet, String userId,
			String subId,boolean isMessage) {
		// 从session中取得用户的角色
		String roleStrings = ParamUtils.getSession(request.getSession(), subId
				+ "|$|" + "ROLE");
		// With no roles in the session, roles stays "" and is still passed on.
		String roles = "";
		if (roleStrings != null && !roleStrings.equals("")) {
			roles = JStringToolkit.subStringIndex(roleStrings, 3);
			// The regex escapes | and $ so each literal "|$|" separator becomes a comma, turning
			// "a|$|b" into "a,b".
			roles = roles.replaceAll("\\|\\$\\|", ",");
		}
		// Only the role string comes from the session here; the filtering is done by the
		// role-based method.
		return getAllEmentByUserRolesIsPortal(portlet, userId, roles, isMessage);
	}


	/**
	 * 按角色过滤Portal栏目的按钮元素
	 */
	public static List<SysElementCon> getAllEmentByUserRolesIsPortal(SysProtletPre portlet, String userId,
			String roles,boolean isMessage) {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");

		List<SysElementCon> cones = Collections.emptyList();
		try {
			// The candidates are every element configured for the portlet's id.
			cones = sysElementConService.getSysElementByPortletId(ConverterUtils.s2l(portlet
					.getPortletid()));
			// When isMessage is true no filtering happens and every element of the portlet is
			// returned.
			if(!isMessage){
				// For a userId that JStringToolkit.isEmpty reports as empty, only elements whose
				// getRelementType is "0" are kept.
				if (JStringToolkit.isEmpty(userId)) {
					if (cones != null && cones.size() > 0) {
						Iterator<SysElementCon> cones_new = cones.iterator();
						SysElementCon con = null;
						while (cones_new.hasNext()) {
							con = cones_new.next();
							if (!"0".equals(con.getRelementType())) {
								cones_new.remove();
							}
						}
					}
				} else if (!userId
						.equals(String.valueOf(1L))) {

					// User "1" skips this branch and keeps every element; other users get the ids
					// allowed for their roles under the portlet's navigation id.
					IPortalService sysCtrlRecordService = (IPortalService) SpringBeanUtil
							.getBean("portalService");
					List<String> subArrays = sysCtrlRecordService
							.getAllProtletElemtStringByRole(roles, portlet
									.getSysPortalNavigation().getId());

					if (cones != null && cones.size() > 0) {
						Iterator<SysElementCon> cones_new = cones.iterator();
						SysElementCon con = null;
						while (cones_new.hasNext()) {
							con = cones_new.next();
							// 这里与系统过滤方式不一样，就是把按扭不属于配置工具里的去掉
							if (!subArrays.contains(con.getId().toString())) {
								// An element is removed only if its id is not allowed and its type
								// is not "0". So an element with id 7 outside the list is kept
								// when its type is "0" and dropped when its type is "1".
								if (!"0".equals(con.getRelementType())) {
									cones_new.remove();

								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure gives an empty list and is logged, printed to the stack trace and
			// written to standard error.
			cones = Collections.emptyList();
			log.error(e);
			e.printStackTrace();
			System.err.println(e);
		}
		return cones;
	}
}
