/*
 * Builds JSON for a department tree that lists departments with their users, one level per
 * request, through DeptUserTree. The node comes from the "uuid" parameter or, if that is missing,
 * from "node". At the root, user 1 sees all top departments, while other users see the departments
 * granted to them by package for the system in "sid". Below the root both get the node's child
 * departments and that department's users. Failures are logged and the empty string is returned.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@Deprecated
public class EXTUserCarrierTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTUserCarrierTree.class);

	@Override
	public String get(Ajax_ContextFactory context) {
		HttpServletRequest request = context.getRequest();
		String id = request.getParameter("uuid");
		String subId = ParamUtils.getParameter(request, "sid");
		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		String managers = "";

		DeptUserTree tree = new DeptUserTree();
		tree.setRequest(request);
		String json = "";
		// Falls back to the "node" parameter when "uuid" is absent, so either name can carry the
		// node id.
		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		// Long.valueOf runs outside the try, so a missing or non-numeric USERID throws to the
		// caller instead of yielding an empty tree.
		if (Long.valueOf(userId) == 1) {
			try {
				if (id.equals("root_0")) {// 树根
					List<SysFlowDept> deptList = tree.getDeptTopNode();
					json = tree.createTree(null, deptList);
				} else {// 某一节点的子树
					List<SysFlowDept> sysFlowDept = tree
							.getDeptNodeByTree_id(id);
					List<SysUserDprb> sysUserDprb = tree.getUserbyDeptID(id);
					json = tree.createTree(sysUserDprb, sysFlowDept);
				}
				log.debug("deptUser for UserCarrier Tree json String is ===>>"
						+ json);
			} catch (Exception e) {
				log.error(null, e);
			}
		} else {
			try {
				if (id.equals("root_0")) {// 树根
					// Top departments for other users come from the package assignment, with the
					// user id, system id, an empty string and DEPT_ROLE_PACKAGE.
					List<SysFlowDept> deptList = tree.getDeptsByPackage(
							userId, subId, "",
							AuthorizationGlobalNames.DEPT_ROLE_PACKAGE);
					json = tree.createTree(null, deptList);
				} else {// 某一节点的子树
					List<SysFlowDept> sysFlowDept = tree
							.getDeptNodeByTree_id(id);
					List<SysUserDprb> sysUserDprb = tree.getUserbyDeptID(id);
					json = tree.createTree(sysUserDprb, sysFlowDept);
				}
				log.debug("deptUser for UserCarrier Tree json String is ===>>"
						+ json);
			} catch (Exception e) {
				// In this branch exceptions are logged at debug level, so they are not visible
				// when logging is set above debug.
				log.debug(null, e);
				
			}
			
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
