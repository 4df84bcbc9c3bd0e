/*
 * Returns JSON for the department tree opened from department task distribution in the flow-role
 * context. At the root, user 1 gets the level tree for deptId and subId. Below the root, user 1
 * gets a tree built from the numeric node id and subId. Every other user gets the same query at
 * every node: deptId, their id, subId and DEPT_FROLE_PACKAGE. Errors are logged and give "".
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.tree.FlowRoleForDeptTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;

import javax.servlet.http.HttpSession;

/**
 * 流程上下文部门管理树-从部门任务分发跳转-支持可打包数据
 */
public class EXTFlowRoleForPackageDeptTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTFlowRoleForPackageDeptTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); // 查询要显示的结点id
		String json = "";
		FlowRoleForDeptTree duTree = new FlowRoleForDeptTree();
		HttpSession session = context.getRequest().getSession();
		// A missing USERID makes toString throw outside any try. The admin check compares strings,
		// so only exactly "1" matches String.valueOf(1L).
		String userId = session.getAttribute("USERID").toString();
		String subId = context.getRequest().getParameter("subId");
		String deptId = context.getRequest().getParameter("deptId");
		duTree.setRequest(context.getRequest());
		// 如果是超级用户展开所有单位
		if (userId.equals(String.valueOf(1L))) {
			try {
				if (id.equals("root_0")) {
					json = duTree.getDeptLevelTreeByDeptId(deptId, subId);
				} else {
					AsyTree tree = new AsyTree();
					// For a child node, both uuid and subId must parse as long, or the exception
					// is logged and json stays "".
					tree = duTree.createDptmLvelAsy(Long.parseLong(id), Long.parseLong(subId));
					json = tree.createJsonTree();
				}
				log.debug("deptUser Tree json String is ===>>" + json);

			} catch (Exception e) {
				log.error(null, e);
			}

		} else {
			try {
				json = duTree.getFlowOncTreeDeptIdByPage(deptId, userId, subId, AuthorizationGlobalNames.DEPT_FROLE_PACKAGE);
			} catch (Exception e) {
				log.error(null, e);
			}
		}

		return json;
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
