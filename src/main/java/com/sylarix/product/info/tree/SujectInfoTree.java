/*
 * Serves one level of a subject tree as JSON, drawing the nodes from the resources visible to the
 * logged-in user rather than from the info subject list. get takes the parent id from the request,
 * or falls back to the top subject of the given subId. It then fetches that parent's resources for
 * the session user through ResourceInfoUtil, converts them to InfoSubject objects and passes them
 * to navResList2Json. Each node's isParent flag still comes from InfoUtils.getAllInfoSubject, and
 * getArr answers name searches the same way as in InfoTree.
 */
package com.sylarix.product.info.tree;

import com.sylarix.authorization.ext.system.ResourceInfoUtil;
import com.sylarix.authorization.module.system.resource.po.SysResource;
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

public class SujectInfoTree implements BigPageWork {

	public String get(Ajax_ContextFactory treeParam) {
		String json = "";
		String pid = treeParam.getRequest().getParameter("id");
		String subid = ParamUtils.getParameter(treeParam.getRequest(), "subId");
		if (subid != null && !"".equals(subid)) {
			// The session must hold a USERID attribute; if it is missing, toString throws
			// NullPointerException.
			String userId = treeParam.getRequest().getSession().getAttribute("USERID").toString();
			// No id, or the literal root_0, means the first level, so the parent becomes the top
			// subject found for this subId.
			if (pid == null || pid.equals("root_0")) {
				String superId = InfoUtils.getInstance().getTopSubject(subid);
				pid = superId;
			}
			// If no top subject is found, the parent stays null or empty and the empty string is
			// returned.
			if (pid != null && !pid.equals("")) {
				List<SysResource> resList = ResourceInfoUtil.getTopResourceByCreeSystemAndPid(treeParam.getRequest(),
						subid, userId, pid);
				json = navResList2Json(InfoUtils.getInstance().changeResToInfo(resList), pid, subid);
			}
			return json;
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory treeParam) {
		String name = treeParam.getRequest().getParameter("qname");
		String subId = treeParam.getRequest().getParameter("subId");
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
			// Children are checked against the info subject list, not against the user's
			// resources, to set isParent.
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
