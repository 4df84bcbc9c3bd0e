/*
 * Answers an asynchronous tree request with the JSON for one level of the portal resource tree. A
 * root request ("root_0", or no "uuid" at all) goes to CreateSysTree with the session user and
 * managed sub-ids. Any other uuid is parsed as a numeric parent id. Its children with rtype "4"
 * are added tagged "site", then its children with rtype "5" tagged "portlet", and each node is
 * marked as a parent when getSubResorceBySuperStr finds a child for it. An error in the non-root
 * branch is printed and leaves an empty string.
 */
package com.sylarix.authorization.module.portal.tree.ext;

import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 获取门户左树的类。适用到资源树上
 * 
 */
public class EXTPortalResourceTree implements BigPageWork {

	@Override
	public String get(Ajax_ContextFactory factory) {

		String json = "";
		// pre is the raw "id" parameter of the selected node; it is prefixed unchanged to each
		// child's superId to form the parent key handed to AsyTreeData.
		String pre = factory.getRequest().getParameter("id");
		String id = factory.getRequest().getParameter("uuid");

		// A first load sends no uuid, so it is treated as the root.
		if (id == null)
			id = "root_0";
		String subId = ParamUtils.getParameter(factory.getRequest(), "subId");
		// An empty subId ends the request with an empty string before the session or any service
		// is touched.
		if ("".equals(subId)) {
			return json;
		}
		String resourceId = ParamUtils.getParameter(factory.getRequest(),
				"resourceId");

		HttpSession session = factory.getRequest().getSession();
		String userId = ParamUtils.getSession(session, "USERID");
		String subIds = ParamUtils.getSession(session, "SUB_ID_MANAGERS");
		if (id.equals("root_0")) {
			json = CreateSysTree.getSiteTreeRes(id, userId, subIds, resourceId);

		} else {
			try {
				// tree stays null until a lookup returns a non-null list; if both lookups return
				// null, no JSON is built and "" is returned.
				AsyTree tree = null;
				ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
						.getBean("SysResourceService");

				List<SysResource> siteList = sysResourceService
						.getSysResourceBySubAndRtype(Long.parseLong(id), "4");
				if (siteList != null) {
					tree = new AsyTree();
					// Child detection uses one batch lookup per list rather than a query per node:
					// ids 11 and 12 with a single child whose superId is 11 give {"11": childId},
					// so 11 gets isParent true and 12 is a leaf.
					HashMap<String, String> leafMap = getSubResorceBySuperStr(siteList);
					for (int i = 0; i < siteList.size(); i++) {
						SysResource res = siteList.get(i);

						String resId = res.getId() + "";
						boolean isLeaf = false;
						if (leafMap.get(resId) == null
								|| leafMap.get(resId).equals("")) {
							isLeaf = true;
						}

						Map<String, Object> prop = new HashMap<String, Object>();
						prop.put("uuid", resId);
						prop.put("uupid", res.getSuperId());
						prop.put("subid", id);
						prop.put("type", "site");
						prop.put("isParent", !isLeaf);
						prop.put("treeId", res.getTreeId());
						AsyTreeData da = new AsyTreeData(resId, res
								.getResourceName(), pre + res.getSuperId(),
								prop);
						tree.addTreeData(da);
					}
				}

				List<SysResource> portletList = sysResourceService
						.getSysResourceBySubAndRtype(Long.parseLong(id), "5");
				if (portletList != null) {
					HashMap<String, String> leafMap = getSubResorceBySuperStr(portletList);
					// Reuses the tree from the first list, so site nodes come before portlet nodes
					// in the same JSON.
					if (tree == null)
						tree = new AsyTree();

					for (int i = 0; i < portletList.size(); i++) {
						SysResource res = portletList.get(i);

						String resId = res.getId() + "";
						boolean isLeaf = false;
						if (leafMap.get(resId) == null
								|| leafMap.get(resId).equals("")) {
							isLeaf = true;
						}

						Map<String, Object> prop = new HashMap<String, Object>();
						prop.put("uuid", resId);
						prop.put("uupid", res.getSuperId());
						prop.put("subid", id);
						prop.put("type", "portlet");
						prop.put("isParent", !isLeaf);
						prop.put("treeId", res.getTreeId());
						AsyTreeData da = new AsyTreeData(resId, res
								.getResourceName(), pre + res.getSuperId(),
								prop);
						tree.addTreeData(da);
					}
				}
				if (tree != null) {
					json = tree.createJsonTree();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * Joins the ids into a comma list (e.g. "11,12") and fetches their children in one call. Each
	 * child's superId is mapped to its id, and when several children share a parent the last one
	 * wins, which is enough as a non-empty marker. An empty list skips the service call and yields
	 * an empty map.
	 */
	private static HashMap<String, String> getSubResorceBySuperStr(
			List<SysResource> resList) {
		HashMap<String, String> map = new HashMap<String, String>();

		String resIdStr = "";
		for (int i = 0; i < resList.size(); i++) {
			SysResource info = resList.get(i);
			if (resIdStr.equals(""))
				resIdStr = info.getId() + "";
			else {
				resIdStr += "," + info.getId();
			}
		}
		if (!resIdStr.equals("")) {
			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");
			List<SysResource> subResList = sysResService
					.findPortalSubResBySortIdStr(resIdStr);
			if (subResList != null) {
				for (int i = 0; i < subResList.size(); i++) {
					SysResource resource = subResList.get(i);
					map.put(resource.getSuperId() + "", resource.getId() + "");
				}
			}
		}

		return map;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}

}
