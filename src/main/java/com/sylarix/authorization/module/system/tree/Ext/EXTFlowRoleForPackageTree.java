/*
 * Returns JSON for one level of the flow-role tree used when packaging flow-role data. At
 * "root_0", every user gets the level tree rooted at 0. Below the root, user 1 gets
 * createDptmLvelAsy for the node and subId. Other users get createLvelFroleAsy, which also takes
 * their id and pagType.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.tree.FlowRoleTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpSession;

/**
 * 流程管理树 
 * 主要处理当前流程权限用户的部门子集数据显示。
 */
public class EXTFlowRoleForPackageTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTFlowRoleForPackageTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); //查询要显示的结点
		String json = "";
		FlowRoleTree duTree = new FlowRoleTree();
		
		HttpSession session = context.getRequest().getSession();
		// A missing or non-numeric USERID throws here, outside any try, so the exception leaves
		// get.
		long userId = Long.parseLong(session.getAttribute ("USERID").toString());
		String subId = context.getRequest().getParameter("subId");
		// pagType falls back to DEPT_FROLE_PACKAGE when the request does not send it.
		String pagType = ParamUtils.getParameter(context.getRequest(), "pagType", AuthorizationGlobalNames.DEPT_FROLE_PACKAGE);
		duTree.setRequest(context.getRequest()); 
		// The tree starts empty, so when a query throws and is caught, createJsonTree still runs
		// on the empty tree.
		AsyTree tree = new AsyTree();
		//如果是超级用户展开所有单位
		if(userId == 1L){
			try {
				if (id.equals("root_0")) {
					tree = duTree.createDptmLvelAsy(0L);
				} else {
					tree = duTree.createDptmLvelAsy(Long.parseLong(id), Long.parseLong(subId));
				}
				log.debug("deptUser Tree json String is ===>>" + json);
	
			} catch (Exception e) {
				log.error(null, e);
			}
		}else{
			try {
				if(id.equals("root_0")){
					tree = duTree.createDptmLvelAsy(0L);
				}else{
					tree = duTree.createLvelFroleAsy(Long.parseLong(id), Long.parseLong(subId),userId,pagType);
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
