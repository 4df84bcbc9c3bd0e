/*
 * Answers an asynchronous tree request with the JSON of one level of the department tree. For the
 * root node "root_0", it returns the full top-level department tree when no deptId is given. When
 * a deptId is given, it builds a tree only from the departments DeptInfo resolves for that id. For
 * any other node it asks DeptUserTree for the children of the given treeId. Exceptions are logged
 * and leave the result as "".
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.extinterface.DeptInfo;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

/*
 * 显示用户管理树 id>单位id>部门id，包含所有用户及用户对应的部门 ，指定单位id，如有传入单位id，则只显示单位，否则全部显示
 */
public class DeptUserTreeByPeak implements BigPageWork {

	private static LogHelper log = new LogHelper(DeptUserTreeByPeak.class);

	public String get(Ajax_ContextFactory context) {
		String json = "";
		// "uuid" is compared with equals inside the try below, so a request without it throws
		// NullPointerException, which is logged and returns "".
		String id = context.getRequest().getParameter("uuid"); // 查询要显示的结点id
		String treeId = context.getRequest().getParameter("treeId");
		String deptId = ParamUtils.getParameter(context.getRequest(), "deptId");//传入的是部门（单位）的ID
		DeptUserTree duTree = new DeptUserTree();
		DeptInfo info = new DeptInfo();
		duTree.setRequest(context.getRequest());
		try {
			
			if (id.equals("root_0")) {
				if (JStringToolkit.isEmpty(deptId)) {
					json = duTree.getTopDeptTreeString();
				}else{
					// The departments are put into a fresh AsyTree by createDeptAsy, and the
					// filled tree renders the JSON.
					List < SysFlowDept > deptIDList = info.getAllDeptByDeptIds(deptId);
					AsyTree tree = new AsyTree();
					json = duTree.createDeptAsy(tree, deptIDList).createJsonTree();
				}
			} else {

				json = duTree.getDeptUsetTreeByDeptId(treeId);
			}
			log.debug("deptUser Tree json String is ===>>" + json);
		} catch (Exception e) {
			log.error(null, e);
		}

		return json;
	}

	/**
	 * This tree has no array form, so callers always get null.
	 */
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
