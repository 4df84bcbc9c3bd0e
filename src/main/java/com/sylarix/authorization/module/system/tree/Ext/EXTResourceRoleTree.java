/*
 * Produces the JSON for one level of a resource-and-role tree, keyed by the treeId request
 * parameter and the system in subId. At the root, user 1 gets the system's top resources built
 * through an AsyTree, and below it gets resources plus their roles. Other users get the same
 * levels filtered by user id, system and page type. Exceptions are logged and the empty string is
 * returned.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.tree.ResRoleTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

public class EXTResourceRoleTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTResourceRoleTree.class);

	@Override
	public String get(Ajax_ContextFactory treeParam) {
		String json = "";
		String pid = treeParam.getRequest().getParameter("id");
		treeParam.getRequest().getParameter("uuid");
		String pTreeId = treeParam.getRequest().getParameter("treeId");

		String subId = treeParam.getRequest().getParameter("subId");
		ResRoleTree rsTree = new ResRoleTree();
		rsTree.setRequest(treeParam.getRequest());
		// USERID is parsed outside any try block, so a missing or non-numeric session value throws
		// to the caller.
		long userId = Long.parseLong(treeParam.getRequest().getSession().getAttribute(
				"USERID").toString());

		String pageType = ParamUtils.getParameter(treeParam.getRequest(),
				"pagType", AuthorizationGlobalNames.DEPT_ROLE_PACKAGE);

		
		if (userId == 1) {// 超级管理员
			try {
				// The root branch for user 1 needs a non-empty subId; a root request without one
				// falls into the else branch and asks for the children of "root_0" itself.
				if (pTreeId.equals("root_0") && subId != null && !subId.equals("")) {
					List<SysResource> resourceList = rsTree.getResourceTopNode(Long
							.parseLong(subId));
					// Root nodes are built with createResourceAsy on a fresh AsyTree and
					// serialized with createJsonTree, while deeper levels use createTree with a
					// role list.
					json = rsTree.createResourceAsy(new AsyTree(), resourceList,
							pid).createJsonTree();
				} else {
					List<SysResource> resourceList = rsTree
							.getResourceNodeByTree_id(pTreeId);
					List<SysRoleSyst> sysRoleSysts = rsTree
							.getRolebyResourceID(pTreeId, "1");
					json = rsTree.createTree(sysRoleSysts, resourceList,
							pid);
				}
				log.debug("resourceRole Tree json String is ===>>" + json);
			} catch (Exception e) {
				log.error(null, e);
			}
		} else {// 非超级管理员
			try {
				// For other users a missing or empty subId skips every query, so the result stays
				// the empty string.
				if (subId != null && !subId.equals("")) {
					if (pTreeId.equals("root_0")) {// 树根
						List<SysResource> resources = rsTree
								.getResourceTopNode(Long.parseLong(subId),
										userId, pageType);
						json = rsTree.createTree(null, resources, pid);
					} else {
						List<SysResource> resources = rsTree
								.getResourceNodeByTree_id(pTreeId, userId,
										Long.parseLong(subId), pageType);
						List<SysRoleSyst> sysRoleSysts = rsTree
								.getRolebyResourceID(pTreeId, userId,
										Long.parseLong(subId), pageType);
						json = rsTree.createTree(sysRoleSysts, resources, pid);
					}
				}
				log.debug("resourceRole Tree json String is ===>>" + json);
			} catch (Exception e) {
				log.error(null, e);

			}
		}
		return json;
	}


	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
