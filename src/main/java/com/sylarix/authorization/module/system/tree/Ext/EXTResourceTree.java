/*
 * Serves a resource tree for one system. get returns the JSON for the root level or for the
 * children of a tree node, and getArr searches the system's resources by name. Both read subId
 * from the request and produce nothing without it.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.authorization.module.system.tree.util.resource.QueryResourceUtil;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.ParamUtils;

/**
 * 提供资源tree的后台方法
 */
public class EXTResourceTree implements BigPageWork {

	/**
	 * 得到资源树的节点：根节点时取系统下的一级资源，否则取指定节点的子资源
	 */
	@Override
	public String get(Ajax_ContextFactory treeParam) {
		String pid = treeParam.getRequest().getParameter("id");
		if (pid == null) {
			pid = "root_0";
		}
		String pTreeId = treeParam.getRequest().getParameter("treeId");
		String json = "";
		ResourceTree rTree = new ResourceTree();
		String subid = ParamUtils.getParameter(treeParam.getRequest(),"subId");
		// Without subId, get returns the empty string before any query runs.
		if(subid==null||"".equals(subid)){
			return json;
		}
		// An id of "root_0", or a missing id, loads the first level for subid; any other id loads
		// the children of the node given by treeId.
		if (pid.equals("root_0")) {
			json = rTree.getResTreeBySubId(subid);
		} else {
			json = rTree.getResTreeByTreeId(pTreeId);
		}
		return json;
	}

	/**
	 * 按名称查询资源树节点
	 *
	 * @param context
	 * @return
	 */
	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		String name = context.getRequest().getParameter("qname");
		String subId = context.getRequest().getParameter("subId");
		if(subId==null||subId.equals("")){
			return null ;
		}
		if(name==null||name.equals("")){
			return null ;
		}
		String[] treeIdBuffer;
		QueryResourceUtil queryUtil = new QueryResourceUtil();
		try {
			// The array from queryTreeByName is returned as is. On AppException the trace is
			// printed and null is returned, the same result as for a missing subId or name.
			treeIdBuffer = queryUtil.queryTreeByName(subId, name);
			return treeIdBuffer;
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}

}
