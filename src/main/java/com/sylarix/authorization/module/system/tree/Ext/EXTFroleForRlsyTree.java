/*
 * Returns JSON for the flow-role tree used when a role is chosen in a role-play context. User 1
 * gets AsyTree level trees: rooted at 0, or built from the node id and subId. Other users get JSON
 * strings built by FlowRoleforPackageTree from their id, subId, roleId and, below the root, the
 * node id. Exceptions in either branch are logged and leave the result as "".
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.tree.FlowRoleforPackageTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * 角色扮演上下文中，选角色时使用 主要处理当前流程权限用户的流程角色子集数据显示。
 */
public class EXTFroleForRlsyTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTFroleForRlsyTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); //查询要显示的结点id
		
		HttpServletRequest request = context.getRequest();
		String sysID = ParamUtils.getParameter(request, "subId");
		String rlsyId = ParamUtils.getParameter(request, "roleId");
		String userID = ParamUtils.getSession(request.getSession(), "USERID");
		
		String result = "";
		FlowRoleforPackageTree duTree = new FlowRoleforPackageTree();
		AsyTree tree = new AsyTree();
		duTree.setRequest(request);
		
		//如果是超级用户展开所有单位
		if (Long.parseLong(userID) == 1L) {	
			try {
				if (id.equals("root_0")) { //根节点
					tree = duTree.createDptmLvelAsy(0L);
				} else {
					tree = duTree.createDptmLvelAsy(Long.parseLong(id),
							Long.parseLong(sysID));
				}
				result = tree.createJsonTree();
			} catch (Exception e) {
				log.error(null, e);
			}
		} else {
			try {
				if (id.equals("root_0")) { //根节点
					// The non-admin branch passes every id as an unparsed string, so only the
					// admin branch requires numeric uuid and subId.
					result = duTree.getTopFRoleTreeByRole(userID, sysID, rlsyId);
				} else {
					result = duTree.getChildFRoleTreeByRole(userID, sysID, rlsyId, id);
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		log.debug("deptUser for UserCarrier Tree json String is ===>>" + result);
		return result;
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
