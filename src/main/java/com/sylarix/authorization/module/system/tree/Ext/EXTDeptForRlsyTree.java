/*
 * Returns JSON for one level of the department tree shown when departments are chosen in a
 * role-play context. User 1 gets all top departments at the root. Other users get the top
 * departments SelectRlsyDeptTree finds for the subsystem, the user and roleId. Below the root,
 * everyone gets the children of treeId. SysFlowDeptTool converts the list, and any exception,
 * including an id that cannot be parsed, leaves the result as "".
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.Ext.support.SysFlowDeptTool;
import com.sylarix.authorization.module.system.tree.SelectRlsyDeptTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 部门管理树 主要处理当前流程权限用户的部门子集数据显示。
 */
public class EXTDeptForRlsyTree implements BigPageWork {

	private  LogHelper log = new LogHelper(EXTDeptForRlsyTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); // 查询要显示的结点id
		String treeId = context.getRequest().getParameter("treeId");
		HttpServletRequest request = context.getRequest();
		String sysID = ParamUtils.getParameter(request, "subId");
		String rlsyId = ParamUtils.getParameter(request,"roleId");
		// The user id is parsed in the check below, inside the try, so a value Long.parseLong
		// rejects is logged and gives "".
		String userID = ParamUtils.getSession(request.getSession(), "USERID");

		String result = "";
		SelectRlsyDeptTree t = new SelectRlsyDeptTree();
		t.setRequest(request);
		try {
			List < SysFlowDept > depts = null;
			// 如果是超级用户展开所有单位
			if (Long.parseLong(userID) == 1L) {
				// Writing "root_0".equals(id) means a missing uuid does not throw; it just takes
				// the treeId branch.
				if ("root_0".equals(id)) {
					depts = t.getDeptTopNode();
				} else {
					depts = t.getDeptNodeByTree_id(treeId);
				}
			} else {
				// 如果是节点则加入子部门集合
				if ("root_0".equals(id)) {
					// 加载当前用户当前系统当前壳子名下的根部门
					depts = t.getDepTopList(Long.parseLong(sysID), Long.parseLong(userID), Long.valueOf(rlsyId));
				} else {
					depts = t.getDeptNodeByTree_id(treeId);
				}
			}
			
			result = SysFlowDeptTool.getJsonTree(depts);
			log.debug("deptUser for UserCarrier Tree json String is ===>>" + result);
		} catch (Exception e) {
			log.error(null, e);
		}

		return result;
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
