/*
 * Serves an info subject tree as JSON one level at a time for asynchronous tree requests, and also
 * answers name searches. get reads the parent id and subId from the request, loads that parent's
 * children from InfoUtils and hands them to navResList2Json. navResList2Json turns each child into
 * a tree node and asks InfoUtils again for that child's own children to mark it as a parent.
 * getArr answers name searches through QueryResourceUtil.
 */
package com.sylarix.product.info.tree;

import com.sylarix.authorization.module.system.tree.util.resource.QueryResourceUtil;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.product.info.action.InfoUtils;
import com.sylarix.product.info.vo.InfoSubject;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InfoTree implements BigPageWork {

	public String get(Ajax_ContextFactory treeParam) {
		String pid = treeParam.getRequest().getParameter("id");
		// A request without an id asks for the top level, which is addressed as root_0.
		if (pid == null) {
			pid = "root_0";
		}
		String json = "";
		String subid = ParamUtils.getParameter(treeParam.getRequest(), "subId");
		// Without a subId nothing is loaded and the empty string is returned.
		if (subid != null && !"".equals(subid)) {
			json = navResList2Json(InfoUtils.getInstance().getAllInfoSubject(subid, pid), pid, subid);
			return json;
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory treeParam) {
		String name = treeParam.getRequest().getParameter("qname");
		String subId = treeParam.getRequest().getParameter("subId");
		// Both subId and qname must be non-empty; otherwise, or when the query throws
		// AppException, the result is null.
		if (subId == null || subId.equals("")) {
			return null;
		}
		if (name == null || name.equals("")) {
			return null;
		}
		QueryResourceUtil queryUtil = new QueryResourceUtil();
		try {
			return queryUtil.queryTreeByName(subId, name);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}

	private String navResList2Json(List<InfoSubject> listResource, String pid, String subId) {
		AsyTree tree = new AsyTree();
		HashMap<String, Object> treeMap = new HashMap<String, Object>();
		Iterator<InfoSubject> it = listResource.iterator();
		while (it.hasNext()) {
			boolean isParent = false;
			InfoSubject s = (InfoSubject) it.next();
			String name = s.getName();
			String url = s.getUrl();
			treeMap.put("subid", subId);
			treeMap.put("treeId", s.getId());
			treeMap.put("lefturl", JStringToolkit.filterJsonString(url));
			treeMap.put("flag", "8");
			treeMap.put("superTreeId", pid);
			treeMap.put("role", "yes");
			// One extra children lookup per node sets isParent; a null or empty list makes the
			// node a leaf.
			List<InfoSubject> subList = InfoUtils.getInstance().getAllInfoSubject(subId, s.getId());

			if (subList != null && subList.size() > 0) {
				isParent = true;
			}
			treeMap.put("isParent", isParent);

			treeMap.put("uuid", s.getId());
			treeMap.put("uupid", s.getSuperId());
			AsyTreeData treeNode = new AsyTreeData(s.getId(), name, s.getSuperId(), treeMap);
			tree.addTreeData(treeNode);
		}
		return tree.createJsonTree();
	}
}
