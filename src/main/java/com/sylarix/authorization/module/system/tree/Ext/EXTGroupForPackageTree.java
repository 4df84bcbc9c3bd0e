/*
 * Returns JSON for one level of the group tree used in task distribution. At the root, every user
 * gets createGroupKeyAsy(subId). Below the root, user 1 gets createGroupKeyAsy for the node id and
 * subId. Other users get createGroupAsy, which also takes their id, pagType and roleId. The tree
 * starts empty, so a caught failure still produces JSON from an empty tree.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.tree.GroupTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpSession;

/**
 * 任务分发群组树 
 * 主要处理当前流程权限用户的群组子集数据显示。
 */
public class EXTGroupForPackageTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTGroupForPackageTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); //查询要显示的结点
		// pagType falls back to DEPT_GROUP_PACKAGE when the request does not send it.
		String pagType = ParamUtils.getParameter(context.getRequest(), "pagType", AuthorizationGlobalNames.DEPT_GROUP_PACKAGE);
		GroupTree duTree = new GroupTree();
		
		HttpSession session = context.getRequest().getSession();
		// A missing or non-numeric USERID throws here, outside any try.
		long userId = Long.parseLong(session.getAttribute ("USERID").toString());
		String subId = context.getRequest().getParameter("subId");
		String rlsyId = context.getRequest().getParameter("roleId");
		duTree.setRequest(context.getRequest()); 
		AsyTree tree = new AsyTree();
		//如果是超级用户展开所有单位
		if(userId == 1L){
			try {
				if (id.equals("root_0")) {
					tree = duTree.createGroupKeyAsy(subId);
				} else {
					// The node id is passed as a string; only subId must be numeric.
					tree = duTree.createGroupKeyAsy(id, Long.parseLong(subId));
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}else{
			try {
				if(id.equals("root_0")){
					tree = duTree.createGroupKeyAsy(subId);
				}else{
					tree = duTree.createGroupAsy(id, Long.parseLong(subId),userId,pagType,rlsyId);
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		return tree.createJsonTree();
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
