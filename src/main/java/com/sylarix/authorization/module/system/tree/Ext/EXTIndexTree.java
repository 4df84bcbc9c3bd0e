/*
 * Builds the JSON for one level of a lazily loaded navigation resource tree, answering an Ajax
 * request through the BigPageWork get method. It reads the node id and tree id from the request,
 * and the user id, current system id and role string from the session. It then hands the query to
 * ResourceTree: user "1" gets the full tree, other users only what their session roles allow.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpSession;

public class EXTIndexTree implements BigPageWork {

	@Override
	public String get(Ajax_ContextFactory treeParam) {
		
		String pid = treeParam.getRequest().getParameter("id");
		String pTreeId = treeParam.getRequest().getParameter("treeId");
		String json = "";
		// A missing id is treated as the first request for the tree, so it becomes the root
		// "root_0".
		if (pid == null) {
			pid = "root_0";
		}
		HttpSession session = treeParam.getRequest().getSession();
		String userId = ParamUtils.getSession(session, "USERID");
		ResourceTree rsTree = new ResourceTree();
		
		String cree_sub_id = ParamUtils.getSession(session, AuthorizationGlobalNames.CURR_SYSTEM_ID);
		
		// The user id from the session is compared as the string "1", so a value such as "01"
		// falls into the role-filtered branch.
		if (userId.equals(String.valueOf(1L))) {
			if (pid.equals("root_0")) {
				json = rsTree.getResTreeBySubIdNav(cree_sub_id);	
			} else {
				json = rsTree.getResTreeByTreeIdNav(pTreeId);
			}
		} else {// 非超级管理员
			if (pid.equals("root_0")) {
				// Roles are kept in the session under "<systemId>|$|ROLE", for system 5 the key
				// "5|$|ROLE"; an empty value returns the empty string, so the client receives no
				// nodes.
				String roleStrings = ParamUtils.getSession(session, cree_sub_id + "|$|" + "ROLE");
				if("".equals(roleStrings)){
					return json;
				}
				json = rsTree.getResTreeBySubIdNav(cree_sub_id,roleStrings);// 根据角色
			} else {                                                                  
				json = rsTree.getResTreeByTreeIdNav(pTreeId,treeParam.getRequest());
			}
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {

		return null;
	}

}
