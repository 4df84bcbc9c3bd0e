/*
 * Converts a list of SysResource rows into a JSON tree string through AsyTree: one node per
 * resource, with the resource id as node id and its superId as parent id. Each node also carries
 * an attribute map for the page. Two overloads take a boolean that decides whether isParent is
 * looked up at all. The other two take the role's resource list, always work out isParent, and
 * choose the node's link by whether the resource is in that list. The nav methods count children
 * through getResCountByTreeIdNav, while the resList methods fetch them by super id.
 */
package com.sylarix.authorization.module.system.tree.util.resource;

import com.sylarix.authorization.common.extinterface.WebInfoMap;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 资源导航树的处理类
 */
public class ResourceTreeUtil {

	/**
	 * Every node gets superTreeId set to pid and role set to yes; with isSelectChild false no
	 * lookup is made and every node reports isParent false. The attribute map is created once,
	 * before the loop, and the same instance is refilled and passed to each node.
	 */
	public static String navResList2Json(List<SysResource> listResource,
			String pid, boolean isSelectChild) {

		ResourceTree rTree = new ResourceTree();
		AsyTree tree = new AsyTree();
		HashMap<String, Object> treeMap = new HashMap<String, Object>();

		for (Iterator<SysResource> it = listResource.iterator(); it.hasNext();) {
			boolean isParent = false;
			SysResource s = it.next();
			String treeId = s.getTreeId();
			String name = s.getResourceName();
			String url = s.getContent();
			// getSysSubRdInfo must be non-null for every resource in the list, or this line throws
			// a NullPointerException.
			String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
			treeMap.put("subid", subid);
			treeMap.put("treeId", treeId);
			treeMap.put("lefturl",JStringToolkit.filterJsonString(url));
			treeMap.put("flag", (s.getFlag() == null ? "" : s.getFlag()));
			treeMap.put("superTreeId", pid);

			if (isSelectChild) {
				// Counts children by treeId with no role list and the flag false; any count above
				// zero marks the node as a parent.
				int count = rTree.getResCountByTreeIdNav(treeId, null, false);
				if (count > 0) {
					isParent = true;
				}
			}

			treeMap.put("role", "yes");
			treeMap.put("isParent", isParent);
			// 节点UUID和父节点UUID
			treeMap.put("uuid", s.getId());
			treeMap.put("uupid", s.getSuperId());
			AsyTreeData treeNode = new AsyTreeData(s.getId(), name, s
					.getSuperId(), treeMap);
			tree.addTreeData(treeNode);
		}

		return tree.createJsonTree();

	}

	/**					
	 * 用于门户权限导航树，将资源列表转换为json字符串
	 * @param listResource 用户下的所有资源
	 * @param pid 解析JSON的pid
	 * @param role_Res 所有角色下面的资源集合
	 * @return 封装后的权限结构json字符串
	 */
	public static String navResList2Json(List<SysResource> listResource,
			String pid, List<SysResource> role_Res) {
		
		for (int i = 0; i < role_Res.size(); i++) {
			SysResource res = role_Res.get(i);
		
		}
		ResourceTree rTree = new ResourceTree();
		AsyTree tree = new AsyTree();
		Iterator<SysResource> it = listResource.iterator();
		int countChild = 0;
		while (it.hasNext()) {
			// A fresh map is made for each node here, so each node keeps its own attributes.
			Map<String, Object> treeMap = new HashMap<String, Object>();
			boolean isParent = false;
			SysResource s = it.next();
			String treeId = s.getTreeId();
			String name = s.getResourceName();
			String url = s.getContent();
			String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
			treeMap.put("subid", subid);

			treeMap.put("flag", (s.getFlag() == null ? "" : s.getFlag()));
			treeMap.put("treeId", treeId);
			treeMap.put("superTreeId", pid);
			treeMap.put("uuid", s.getId());
			treeMap.put("uupid", s.getSuperId());

			// Children are counted against role_Res with the flag true, so whether a node shows as
			// a parent depends on the role's resources.
			countChild = rTree.getResCountByTreeIdNav(treeId, role_Res, true);
			if (countChild > 0) {
				isParent = true;
			}
			// 不在角色资源中且未设置显示标记时，指向无权限页面
			if (!rTree.containsTreeId(role_Res, treeId)) {

				// Only a return of 0 sends the node to no_right.jsp under the configured webPath;
				// any other value leaves lefturl unset, so the node carries no link at all.
				if (rTree.haveIshowTag(String.valueOf(s.getId())) == 0) {
					treeMap.put("lefturl", WebInfoMap.getInfo("webPath")
							+ "/jsp/common/no_right.jsp");
				}

			} else {
				// 在角色资源中则使用资源自身的地址
				treeMap.put("lefturl",JStringToolkit.filterJsonString(url));

			}
			treeMap.put("isParent", isParent);

			AsyTreeData treeNode = new AsyTreeData(s.getId(), name, s
					.getSuperId(), treeMap);
			tree.addTreeData(treeNode);

		}

		return tree.createJsonTree();

	}

	/**
	 * Same attributes as the boolean nav overload, but children are found with getResListBySuperId
	 * on the resource id, and a null or empty result leaves isParent false.
	 */
	public static String resList2Json(List<SysResource> listResource,
			String pid, boolean isSelectChild) {

		ResourceTree rTree = new ResourceTree();
		AsyTree tree = new AsyTree();
		HashMap<String, Object> treeMap = new HashMap<String, Object>();

		for (Iterator<SysResource> it = listResource.iterator(); it.hasNext();) {
			boolean isParent = false;
			SysResource s = it.next();
			String treeId = s.getTreeId();
			String name = s.getResourceName();
			String url = s.getContent();
			String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
			treeMap.put("subid", subid);
			treeMap.put("treeId", treeId);
			treeMap.put("lefturl",JStringToolkit.filterJsonString(url));
			treeMap.put("flag", (s.getFlag() == null ? "" : s.getFlag()));
			treeMap.put("superTreeId", pid);

			if (isSelectChild) {
				List<SysResource> subResList = rTree
						.getResListBySuperId(s.getId().toString());
				if (subResList != null && subResList.size() > 0) {
					isParent = true;
				}
			}

			treeMap.put("role", "yes");
			treeMap.put("isParent", isParent);

			// 节点UUID和父节点UUID
			treeMap.put("uuid", s.getId());
			treeMap.put("uupid", s.getSuperId());
			AsyTreeData treeNode = new AsyTreeData(s.getId(), name, s
					.getSuperId(), treeMap);
			tree.addTreeData(treeNode);
		}

		return tree.createJsonTree();
	}

	/**
	 * Role-aware form of resList2Json: isParent always comes from getResListBySuperId, the role
	 * key is never written, and lefturl follows the same role and show-tag rule as the role-based
	 * nav overload.
	 */
	public static String resList2Json(List<SysResource> listResource, String pid, List<SysResource> role_Res) {
		for (int i = 0; i < role_Res.size(); i++) {
			SysResource res = role_Res.get(i);
		
		}
		ResourceTree rTree = new ResourceTree();
		AsyTree tree = new AsyTree();
		Iterator<SysResource> it = listResource.iterator();
		while (it.hasNext()) {
			Map<String, Object> treeMap = new HashMap<String, Object>();
			boolean isParent = false;
			SysResource s = it.next();
			String treeId = s.getTreeId();
			String name = s.getResourceName();
			String url = s.getContent();
			String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
			treeMap.put("subid", subid);
			treeMap.put("flag", (s.getFlag() == null ? "" : s.getFlag()));
			treeMap.put("treeId", treeId);
			treeMap.put("superTreeId", pid);
			treeMap.put("uuid", s.getId());
			treeMap.put("uupid", s.getSuperId());
			List<SysResource> subResList = rTree.getResListBySuperId(s.getId()
					.toString());
			if (subResList != null && subResList.size() > 0) {
				isParent = true;
			}
			// 不在角色资源中且未设置显示标记时，指向无权限页面
			if (!rTree.containsTreeId(role_Res, treeId)) {

				if (rTree.haveIshowTag(String.valueOf(s.getId())) == 0) {
					treeMap.put("lefturl", WebInfoMap.getInfo("webPath")
							+ "/jsp/common/no_right.jsp");
				}

			} else {
				// 在角色资源中则使用资源自身的地址
				treeMap.put("lefturl",JStringToolkit.filterJsonString(url));
			}
			treeMap.put("isParent", isParent);		
			AsyTreeData treeNode = new AsyTreeData(s.getId(), name, s
					.getSuperId(), treeMap);
			tree.addTreeData(treeNode);
		}

		return tree.createJsonTree();
	}

}
