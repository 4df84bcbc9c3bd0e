/*
 * Turns subsystem resources into JSON for navigation and management trees. Each method looks up a
 * resource or control-record service from the Spring context by bean name and loads a list of
 * resource nodes: the roots of a subsystem, or the children of a parent id or tree id. It may
 * narrow that list to what the user's roles grant, then hands it to ResourceTreeUtil to render.
 * Role filtering runs in two steps: getReByRole turns a role string into every resource those
 * roles grant, then filterReByRole keeps the nodes that match those resources. The JSON methods
 * log a caught exception and return an empty string when nothing is built.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.util.resource.ResourceTreeUtil;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ResourceTree {

	private LogHelper log = new LogHelper(ResourceTree.class);

	/**
	 * Renders the subsystem's root resources with "0" as the parent id and true as the third
	 * argument.
	 */
	public String getResTreeBySubId(String subId) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			List<SysResource> listResource = sysResService
					.getRootResourceBySub(Long.valueOf(subId));
			if (listResource != null && listResource.size() > 0) {
				json = ResourceTreeUtil.resList2Json(listResource, "0", true);
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * @describe:由子系统ID获得树的框架
	 * @return java.lang.String:JSON树
	 * @throws
	 */
	public String getResTreeBySubIdNav(String subId) {
		String json = "";
		// Catches every exception, not only AppException, so any failure yields an empty string.
		try {
			// getResListBySubIdNav returns null when the service throws an AppException, and this
			// check then leaves the result empty.
			List<SysResource> listResource = getResListBySubIdNav(subId);
			if (listResource != null && !listResource.isEmpty()) {
				json = ResourceTreeUtil
						.navResList2Json(listResource, "0", true);
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (Exception e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * @describe:由子系统ID获得树中的资源结点
	 * @return java.uitl.List<SysResource>:资源集合
	 * @throws
	 */
	public List<SysResource> getResListBySubIdNav(String subId) {
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		// Stays null if the service throws an AppException, so callers must handle a null list.
		List<SysResource> listResource = null;
		try {
			listResource = sysResService
					.getRootResourceBySubNav(Long.valueOf(subId));
		} catch (AppException e) {
			log.error(null, e);
		}
		return listResource;
	}

	/**
	 * @describe:由子系统ID获得树中的资源结点（按照角色过滤）
	 * @return java.lang.String @throws
	 */
	public String getResTreeBySubIdNav(String subId, String roleStr) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			// 获得树中的资源结点 
			List<SysResource> listResource = sysResService
					.getRootResourceBySubNav(Long.valueOf(subId));
			// Roots come from the navigation query. The role string is expanded to all granted
			// resources, portal-flagged roots are dropped, and a root stays only if
			// containsChildOfTreeId matches it against the granted list. That granted list is also
			// passed to the renderer.
			if (listResource != null && listResource.size() > 0) {
				// 在根据角色，在所有资源结点集中过滤具有权限的结点全集
				List<SysResource> listRe_Role = getReByRole(roleStr);
				// 用过滤后的资源集来过滤树中的资源结点
				List<SysResource> listResource_ = filterReByRole(
						listRe_Role, listResource);
				if (null != listResource_ && !listResource_.isEmpty()) {
					// 用持有权限的节点集来构造树
					json = ResourceTreeUtil.navResList2Json(listResource_,
							"0", listRe_Role);
				}
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	public String getResTreeBySubId(String subId, String roleStr) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			List<SysResource> listResource = sysResService.getRootResourceBySub(Long.valueOf(subId));
			if (listResource != null && listResource.size() > 0) {
				// Same role filtering as the navigation variant, but over the plain root query and
				// rendered with resList2Json.
				List<SysResource> listRe_Role = getReByRole(roleStr);
				List<SysResource> listResource_ = filterReByRole(listRe_Role,
						listResource);
				if (null != listResource_ && !listResource_.isEmpty()) {
					json = ResourceTreeUtil.resList2Json(listResource_,
							"0", listRe_Role);
				}
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * 拼接资源tree
	 * 
	 * @param superId
	 * @return String
	 */
	public String getResTreeBySuperId(String superId) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			// superId must be numeric. Its children are rendered with superId itself as the parent
			// id and false as the third argument.
			List<SysResource> listResource = sysResService
					.getChildResource(Long.valueOf(superId));
			if (listResource != null && listResource.size() > 0) {
				json = ResourceTreeUtil.resList2Json(listResource, superId,
						false);
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * 获取资源tree 的资源list
	 * 
	 * @param superId
	 * @return List<SysResource>
	 */
	public List<SysResource> getResListBySuperId(String superId) {
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			// Any exception, including a non-numeric superId, is printed and null is returned.
			List<SysResource> listResource = sysResService.getChildResource(Long.valueOf(superId));
			return listResource;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getResTreeByTreeId(String treeId) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeId(treeId);
			if (listResource != null && listResource.size() > 0) {
				// The tree id of the clicked node becomes the parent id of the rendered children.
				json = ResourceTreeUtil.resList2Json(listResource, treeId,
						true);
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * 获取资源看板；
	 * 
	 * @param treeId
	 * @return
	 */
	public String getResTreePortal(String treeId, String portalType) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		// 调用资源构造树的方法
		try {
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeId(treeId);
			if (listResource != null && listResource.size() > 0) {
				// Uses the same child query as getResTreeByTreeId but passes false as the third
				// argument where that method passes true.
				json = ResourceTreeUtil.resList2Json(listResource, treeId,
						false);
			}
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * @describe:获得资源树中的结点，主要针对所查看的资源是目录，以及所在的树应该是子系统的资源树
	 * @return java.lang.String:JSON字符串
	 * @throws
	 */
	public String getResTreeByTreeIdNav(String treeId) {
		String json = "";
		ISysResourceService sysResService =(ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			// Uses the navigation variant of the child query, which the non-navigation methods do
			// not call.
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeIdNav(treeId);// 首先获得所点击结点下子结点
			if (listResource != null && !listResource.isEmpty()) {
				json = ResourceTreeUtil.navResList2Json(listResource, 
						treeId, true);
				// 给资源树添加结点
			}
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * @describe:为资源树添加结点（拥有权限的） 
	 * @return java.lang.String:JSON字符串
	 * @throws
	 */
	public String getResTreeByTreeIdNav(String treeId,
			HttpServletRequest request) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			// 获得所点击资源结点下全部子结点
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeIdNav(treeId);
			if (listResource != null && listResource.size() > 0) {
				// The role string is read from the session under the key subId + "|$|ROLE", with
				// subId taken from the subsystem info of the first child. Subsystem 12, for
				// example, gives the key "12|$|ROLE".
				String uid = listResource.get(0).getSysSubRdInfo().getSubId()
						.toString();
				String roleStr = ParamUtils.getSession(request.getSession(),
						uid + "|$|" + "ROLE");
				// An empty role string in the session means no roles, so no tree is built and ""
				// is returned.
				if ("".equals(roleStr))
					return json;
				// 通过角色过滤出拥有权限的全部资源结点集，用于后续比对
				List<SysResource> listRe_Role = getReByRole(roleStr);
				// 通过全部拥有权限的资源结点过滤树中的资源结点
				List<SysResource> listResource_ = filterReByRole(
						listRe_Role, listResource);
				if (!listResource_.isEmpty() && listResource_ != null) {
					// 用通过权限过滤的结点构成资源树
					json = ResourceTreeUtil.navResList2Json(listResource_,
							treeId, listRe_Role);
				}
			}
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**获取资源树中某结点下的子结点数量
	 * @param treeId  父节点的treeId
	 * @param roleResList 拥有权限的全部资源
	 * @param isSelectRight 是否权限过滤了
	 * @return
	 */
	public int getResCountByTreeIdNav(String treeId,
			List<SysResource> roleResList, boolean isSelectRight) {
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		int count = 0;
		try {
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeIdNav(treeId);
			if (listResource != null && listResource.size() > 0) {
				// With isSelectRight set, the children are counted after filterReByRole against
				// roleResList; otherwise every child counts. For example, 4 children, none
				// portal-flagged and one matched by containsChildOfTreeId, count as 1 with
				// filtering and 4 without.
				if (isSelectRight) {
					List<SysResource> listResource_ = filterReByRole(
							roleResList, listResource);
					if (listResource_ != null && listResource_.size() > 0)
						count = listResource_.size();
				} else
					count = listResource.size();
			}
			log.debug("creat Resource count us--->" + count);
		} catch (AppException e) {
			log.error(null, e);
		}
		return count;
	}

	public String getResTreeByTreeId(String treeId, HttpServletRequest request) {
		String json = "";
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		try {
			List<SysResource> listResource = sysResService
					.getChildResourceByTreeId(treeId);
			if (listResource != null && listResource.size() > 0) {
				// Same session lookup and role filtering as the navigation variant, applied to the
				// plain child query.
				String uid = listResource.get(0).getSysSubRdInfo().getSubId()
						.toString();
				String roleStr = ParamUtils.getSession(request.getSession(),
						uid + "|$|" + "ROLE");
				if ("".equals(roleStr))
					return json;

				List<SysResource> listRe_Role = getReByRole(roleStr);
				List<SysResource> listResource_ = filterReByRole(listRe_Role,
						listResource);
				if (!listResource_.isEmpty() && listResource_ != null) {
					json = ResourceTreeUtil.resList2Json(listResource_,
							treeId, listRe_Role);
				}
			}

			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	public String getResTreeByRoleStr(String roleStr) {
		String json = "";
		log.debug("create Tree Role String is -->>" + roleStr);
		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		try {
			// 把传进来的角色串转换为逗号分隔的角色id
			if (roleStr != null && !roleStr.equals("")) {
				// The role string is cut with subStringIndex(roleStr, 3), and its "|$|" separators
				// become commas. A remaining "4|$|7" thus turns into "4,7", the comma-separated id
				// list passed to getResourceByRoleIds.
				String roles = JStringToolkit.subStringIndex(roleStr, 3);
				roles = roles.replaceAll("\\|\\$\\|", ",");
				List<SysResource> listResource = sysCtrlRecordService
						.getResourceByRoleIds(roles, false);
				// Rendered with an empty parent id and false as the third argument.
				json = ResourceTreeUtil.resList2Json(listResource, "", false);
			}
			// 调用资源构造树的方法
			log.debug("creat Resource Tree json string is--->" + json);
		} catch (AppException e) {
			log.error(null, e);
		}
		return json;
	}

	/**给右侧资源树添加结点
	 * @param roleList 拥有权限的全部资源
	 * @param subList 待过滤的资源树
	 * @return
	 * @throws AppException
	 */
	public List<SysResource> filterReByRole(List<SysResource> roleList,
			List<SysResource> subList) throws AppException {
		// For each node, skip it if isPortal is "1"; otherwise keep it when roleList holds a
		// resource for which TreeIdSplit.isChildren matches its tree id. A null roleList keeps
		// nothing, and the order of subList is preserved.
		List<SysResource> resList = new ArrayList<SysResource>();
		for (SysResource sys : subList) {
			// 后过滤掉权限控制不显示（隐藏等情况）的情况
			if (sys.getIsPortal().equals("1"))
				continue;
			// 判断集合中是否有子结点权限（只要有子结点相关权限，父结点也会展现）
			if (containsChildOfTreeId(roleList, sys.getTreeId()))
				resList.add(sys);
		}
		return resList;
	}

	/**给左侧资源树添加结点
	 * @param roleStr
	 * @param res
	 * @return
	 * @throws AppException
	 */
	public List<SysResource> filterReByRole(String roleStr,
			List<SysResource> res) throws AppException {
		// Expands the role string itself and keeps only the nodes whose tree id exactly equals the
		// tree id of a granted resource.
		List<SysResource> list_re = new ArrayList<SysResource>();
		List<SysResource> listResource_role = getReByRole(roleStr);
		for (SysResource sys : res) {
			String re_TreeId = sys.getTreeId();
			if (containsTreeId(listResource_role, re_TreeId)) {
				list_re.add(sys);
			}
		}
		return list_re;
	}

	public List<SysResource> getReByRole(String roleStr) throws AppException {
		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		List<SysResource> listResource = null;
		// A null or empty role string returns null, not an empty list. containsTreeId and
		// containsChildOfTreeId both treat a null list as no match.
		if (roleStr != null && !roleStr.equals("")) {
			// In the comma form, a leading comma is dropped here and a trailing one by the check
			// below. For example, ",12,15," becomes "12,15," and then "12,15".
			if (roleStr.indexOf("|$|") == -1) {
				if (roleStr.indexOf(",") == 0) {
					roleStr = roleStr.substring(1);
				} else if (roleStr.lastIndexOf(",") == roleStr.length()) {
					roleStr = roleStr.substring(0, roleStr.length() - 1);
				}
			} else {
				// The "|$|"-joined form gets the same conversion as in getResTreeByRoleStr.
				roleStr = JStringToolkit.subStringIndex(roleStr, 3);
				roleStr = roleStr.replaceAll("\\|\\$\\|", ",");
			}
			// Strips one trailing comma left by either branch, so the service receives a plain
			// comma-separated list.
			if (roleStr.endsWith(",")) {
				roleStr = roleStr.substring(0, roleStr.length() - 1);
			}
			// 通过角色hold住全部资源
			listResource = sysCtrlRecordService
					.getResourceByRoleIds(roleStr, false);
		}
		return listResource;
	}

	/**
	 * @describe:是否集合中包含树id
	 * @return boolean:true false
	 * @throws
	 */
	public boolean containsTreeId(List<SysResource> list_Res, String treeId) {
		boolean is_Contains = false;
		// Scans the whole list without stopping early. It returns true if any tree id equals
		// treeId, and false for a null or empty list.
		if (null != list_Res && list_Res.size() > 0) {
			for (SysResource re : list_Res) {
				if (re.getTreeId().equals(treeId))
					is_Contains = true;
			}
		}
		return is_Contains;
	}

	/**
	 * @describe: 是否集合中包含某个树id的子结点
	 * @return boolean
	 * @throws
	 */
	public boolean containsChildOfTreeId(List<SysResource> list_Res,
			String treeId) {
		boolean is_Contains = false;
		// A null list, which getReByRole returns for an empty role string, holds no child.
		if (null == list_Res)
			return is_Contains;
		for (SysResource re : list_Res) {
			String re_TreeId = re.getTreeId();
			// Stops at the first resource for which TreeIdSplit.isChildren(resource tree id,
			// treeId) holds.
			if (TreeIdSplit.isChildren(re_TreeId, treeId)) {
				is_Contains = true;
				break;
			}
		}
		return is_Contains;
	}

	/**
	 * @describe:在使用2：1表示的权限控制下，该方法用来获得某个资源的子节点 是否有隐藏项，用来做隐藏不显示菜单做
	 * @return int
	 * @throws
	 */
	public int haveIshowTag(String resId) {
		// 得到系统资源Service
		ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		int i = 0;
		try {
			// Returns the service's count for resId, or 0 when the service throws an AppException.
			i = sysResService.getSysReIsShowbyCount(resId);
		} catch (AppException e) {
			log.error(null, e);
		}
		return i;
	}

}
