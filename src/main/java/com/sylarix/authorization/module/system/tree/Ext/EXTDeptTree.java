/*
 * Returns JSON for one level of the department management tree. At the root it loads every top
 * department through DeptUserTree. For any user other than 1, it then keeps only the departments
 * whose tree id equals the session value "CURRE_PEAKDEPT". Below the root it loads the children of
 * treeId. SysFlowDeptTool converts the list, and exceptions are logged and give "".
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.tree.Ext.support.SysFlowDeptTool;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门管理树 
 * 主要处理当前流程权限用户的部门子集数据显示。
 */
public class EXTDeptTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTDeptTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid"); 	//查询要显示的结点id
		String treeId = context.getRequest().getParameter("treeId");
		String json = "";
		context.getRequest().getParameter("subId");
		String userID = ParamUtils.getSession(context.getRequest().getSession(), "USERID");
		DeptUserTree duTree = new DeptUserTree(); //得到部门树对像
		duTree.setRequest(context.getRequest()); 
		try {
			List<SysFlowDept> depts = null;
			//如果是节点则加入子部门集合
			if (id.equals("root_0")) {
				depts = duTree.getDeptTopNode();
				
				//判断当前用户是否为非超级用户,非超级如果有空间选项,则当前空间显示部门直属的部门,超级用户则显示所有.
				List<SysFlowDept> depts_new=null;
				// Example: top departments with tree ids "a" and "b" and CURRE_PEAKDEPT "b" leave
				// only "b"; if no tree id matches the session value, the root shows an empty list.
				if( Long.parseLong(userID) != 1L ){
					String prakDeptId=ParamUtils.getSession(context.getRequest().getSession(), "CURRE_PEAKDEPT");
					// A null or empty top list is passed on unchanged, without filtering.
					if (depts!=null && depts.size()>0){
						depts_new=new ArrayList<SysFlowDept>();
						for (SysFlowDept dept:depts){
							if (dept.getTreeId().equals(prakDeptId)) depts_new.add(dept);
						}
						depts=depts_new;
					}
				}
				
			} else {
				depts = duTree.getDeptNodeByTree_id(treeId);
			}
			json = SysFlowDeptTool.getJsonTree(depts);
			log.debug("deptUser Tree json String is ===>>" + json);

		} catch (Exception e) {
			log.error(null, e);
		}

		return json;
	}

	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
