/*
 * Builds the department-and-user tree used when assigning role packages within a system. get needs
 * subId. At the root, user 1 sees all top departments, while other users get a root chosen by
 * package type or, once a role is picked, by that role's departments. Below the root every user
 * gets the child departments and users of the node in treeId. The result is logged at info level,
 * and exceptions are logged and leave the empty string.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.FlowRoleforPackageTree;
import com.sylarix.authorization.module.system.tree.SelectRlsyDeptTree;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;
import java.util.Vector;

/**
 * 角色权限包分配树，根据系统和其他查询条件查询出的部门结构树
 */
public class EXTUserForPackageTree implements BigPageWork {
	private static LogHelper log = new LogHelper(EXTUserForPackageTree.class);

	@Override
	public String get(Ajax_ContextFactory context) {
		String json = "";
		context.getRequest().getParameter("id");
		String uupid = context.getRequest().getParameter("uuid");
		String treeId = context.getRequest().getParameter("treeId");
		SelectRlsyDeptTree duTree = new SelectRlsyDeptTree();
		// USERID is parsed outside the try, so a missing or non-numeric session value throws to
		// the caller.
		long userId = Long.parseLong(context.getRequest().getSession()
				.getAttribute("USERID").toString());
		/**
		 * 获取当前操作的系统
		 */
		String subId = context.getRequest().getParameter("subId");
		String roleId = context.getRequest().getParameter("roleId");
		// Without subId nothing is queried and the empty string is returned.
		if (JStringToolkit.isEmpty(subId)) {
			return "";
		}
		// 分配对象
		String pagType = ParamUtils.getParameter(context.getRequest(),
				"pagType");
		// With no pagType, the three department package constants are joined with commas and
		// passed on as one string.
		if (JStringToolkit.isEmpty(pagType)) {
			pagType = AuthorizationGlobalNames.DEPT_ROLE_PACKAGE + ","
					+ AuthorizationGlobalNames.DEPT_FROLE_PACKAGE + ","
					+ AuthorizationGlobalNames.DEPT_GROUP_PACKAGE;
		}
		duTree.setRequest(context.getRequest());
		if (userId == 1) {// 超级管理员
			try {
				if (uupid.equals("root_0")) {// 树根
					List<SysFlowDept> deptList = duTree.getDeptTopNode();
					json = duTree.createTree(null, deptList);
				} else {// 某一节点的子树
					List<SysFlowDept> sysFlowDept = duTree
							.getDeptNodeByTree_id(treeId);
					List<SysUserDprb> sysUserDprb = duTree.getUserbyDeptID(treeId);
					json = duTree.createTree(sysUserDprb, sysFlowDept);
				}
				log.debug("deptUser Tree json String is ===>>" + json);
			} catch (Exception e) {
				log.error(null, e);
			}
		} else {
			try {
				if (uupid.equals("root_0")) {// 树根
					// With no role chosen, the root depends on pagType. Flow-role and group
					// packages go through FlowRoleforPackageTree with the user id as a string and
					// subId. Any other value builds a department AsyTree, and a null tree leaves
					// the empty string.
					if (JStringToolkit.isEmpty(roleId)) { // 未选角色,根据从系统下获取部门
						AsyTree tree = null;
						if (pagType
								.equals(AuthorizationGlobalNames.FLOWROLE_PACKAGE)) {
							FlowRoleforPackageTree forTree = new FlowRoleforPackageTree();
							forTree.setRequest(context.getRequest());
							json = forTree.getPaclageFroleTOuserByRoleId(
									String.valueOf(userId), subId);
						} else if (pagType
								.equals(AuthorizationGlobalNames.GROUP_PACKAGE)) {
							FlowRoleforPackageTree forTree = new FlowRoleforPackageTree();
							forTree.setRequest(context.getRequest());
							json = forTree.getPaclagGroupTOuser(
									String.valueOf(userId), subId);
						} else {
							tree = duTree.createDeptAsyBySubId(userId,
									Long.parseLong(subId), pagType);
							if (tree != null) {
								json = tree.createJsonTree();
							}
						}
					} else { // 选择角色后 根据角色下获取部门
						// Once a role is chosen, roleId and subId must be numeric or parsing
						// throws, which the catch logs, returning the empty string.
						Vector<SysFlowDept> depts = duTree
								.getDepTopList(Long.parseLong(subId), userId,
										Long.valueOf(roleId));
						json = duTree.createTree(null, depts);
					}
				} else {// 某一节点的子树
					// The same treeId selects both the child departments and the users of that
					// department, which createTree merges into one level.
					List<SysFlowDept> sysFlowDept = duTree
							.getDeptNodeByTree_id(treeId);
					List<SysUserDprb> sysUserDprb = null;
					sysUserDprb = duTree.getUserbyDeptID(treeId);
					duTree.setRequest(context.getRequest());
					json = duTree.createTree(sysUserDprb, sysFlowDept);
				}
			} catch (Exception e) {
				log.error(null, e);

			}
		}
		log.info("get json is " + json);
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {

		return null;
	}

}
