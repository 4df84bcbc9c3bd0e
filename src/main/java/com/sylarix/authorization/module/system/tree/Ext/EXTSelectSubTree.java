/*
 * Returns JSON for a tree whose root lists systems and whose lower levels list each system's
 * resources. The id "root_0" yields the system list. A node of type "sysrd_" names a system, and
 * other nodes are resources looked up by treeId. User "1" gets unfiltered data, while other users
 * get resources filtered by the roles stored in the session for that system.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.authorization.module.system.tree.SysSubRdInfoTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpSession;

public class EXTSelectSubTree implements BigPageWork {

	@Override
	public String get(Ajax_ContextFactory context) {

		String id = context.getRequest().getParameter("id");
		String type = context.getRequest().getParameter("type");
		String json = "";
		HttpSession session = context.getRequest().getSession();
		String userId = ParamUtils.getSession(session,
				"USERID");

		// id must be present; a request without it throws NullPointerException here.
		if (id.equals("root_0")) {
			SysSubRdInfoTree sysSubRdInfoTree = new SysSubRdInfoTree();
			json = sysSubRdInfoTree.getSysSubTreeByArray(null);
			return json;
		}
		
		String sub_Id_Mag="";
		String pre = "sysrd_";
		ResourceTree rsTree = new ResourceTree();
		boolean is_SunMange = false;
		boolean is_sys = false;
		if (type != null) {
			if (type.equals(pre)) {
				is_sys = true;
				// The id is cut using the length of the "sysrd_" prefix to obtain the system id.
				String id_ = JStringToolkit.subStringIndex(id, pre.length());
				if (sub_Id_Mag.indexOf("|$|" + id_ + "|$|") != -1) {
					is_SunMange = true;
				}
			} 
		}
		if (!userId.equals(String
				.valueOf(1L))
				&& !is_SunMange) {// 非超级管理员
			// For other users, an id containing "sysrd_" is a system node. Its roles are read from
			// the session key "<systemId>|$|ROLE", and an empty role string returns no nodes.
			if (id.indexOf(pre) != -1) {
				id = JStringToolkit.subStringIndex(id, pre.length());
				String roleStrings = ParamUtils
						.getSession(session, id + "|$|"
								+ "ROLE");
				if ("".equals(roleStrings)) {
					return json;
				}
				json = rsTree.getResTreeBySubId(id, roleStrings);
			} else {
				String treeId = context.getRequest().getParameter("treeId");
				json = rsTree.getResTreeByTreeId(treeId, context.getRequest());
			}
		} else {
			// is_sys is set only when type equals "sysrd_", so without that type the request is
			// answered from treeId as a resource node.
			if (is_sys) {
				id = JStringToolkit.subStringIndex(id, pre.length());
				json = rsTree.getResTreeBySubId(id);
			}else{
				String treeId = context.getRequest().getParameter("treeId");
				json = rsTree.getResTreeByTreeId(treeId);
			}
			
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
