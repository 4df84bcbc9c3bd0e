/*
 * Builds the JSON for one level of the department tree used when packaging department roles. The
 * session user id picks the path. User 1 sees all top departments at the root. Other users see
 * only the root departments the "SysDept" service returns for their id, the subsystem subId and
 * the package type. For non-root nodes, both paths load the children of treeId. SysFlowDeptTool
 * turns whichever list results into JSON, and a missing subId returns "" before any lookup.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.tree.Ext.support.SysFlowDeptTool;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * 部门管理树 
 * 主要处理当前流程权限用户的部门子集数据显示。
 */
public class EXTDeptForPackageTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTDeptForPackageTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); //查询要显示的结点id
		String treeId = context.getRequest().getParameter("treeId");
		String json = "";
		DeptUserTree duTree = new DeptUserTree();
		HttpSession session = context.getRequest().getSession();
		// The session must hold "USERID"; if it is absent, toString throws here, outside any try,
		// so the exception leaves get.
		long userId = Long.parseLong(session.getAttribute ("USERID").toString());
		String subId = context.getRequest().getParameter("subId");
		// This check runs after the user id is parsed, so even a request that ends here needs a
		// valid session user.
		if(JStringToolkit.isEmpty(subId))return "";
		// pagType falls back to DEPT_ROLE_PACKAGE when the request does not send it.
		String pagType = ParamUtils.getParameter(context.getRequest(), "pagType", AuthorizationGlobalNames.DEPT_ROLE_PACKAGE);
		List < SysFlowDept > depts = null;
		duTree.setRequest(context.getRequest());
		//如果是超级用户展开所有单位
		if(userId == 1L){
			try {
				if (id.equals("root_0")) {
					depts = duTree.getDeptTopNode();
				} else {
					depts = duTree.getDeptNodeByTree_id(treeId);
				}
				log.debug("deptUser Tree json String is ===>>" + json);

			} catch (Exception e) {
				log.error(null, e);
			}
		}else{
			try {
				//如果是节点则加入子部门集合
				if (id.equals("root_0")) {
					//加载当前用户当前系统当前壳子名下的根部门
					ISysFlowDeptService sysDeptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
					// Long.parseLong rejects a non-numeric subId; the exception is caught below
					// and depts stays null.
					depts = sysDeptService.getSysFlowDeptByUserPackage(userId, Long.parseLong(subId), pagType);
				} else {
					depts = duTree.getDeptNodeByTree_id(treeId);
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		

		// depts can still be null here after a caught exception; the conversion runs in every
		// case.
		return SysFlowDeptTool.getJsonTree(depts);
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
