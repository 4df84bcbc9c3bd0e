/*
 * Builds one level of a lazily loaded workflow tree as JSON for choosing a flow. get reads id,
 * uuid and type. For the root (id "root_0") it asks WorkflowHelper for all sorts and all
 * workflows; otherwise it asks for the sorts and workflows under uuid. createFlowRecourd turns
 * each id-to-name table into nodes, adding categories before flows, on a single AsyTree that get
 * serializes. Within each table, nodes follow the Hashtable's iteration order, which is unsorted.
 */
package com.sylarix.authorization.module.system.tree.Ext.flow.selectflow;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.util.tools.WorkflowHelper;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ExtSelectFlowTree implements BigPageWork {

	
	@SuppressWarnings("unchecked")
	public String get(Ajax_ContextFactory arg0) {
		HttpServletRequest request = arg0.getRequest();
		String pid = arg0.getRequest().getParameter("id");
		String uupid = arg0.getRequest().getParameter("uuid");
		String type = arg0.getRequest().getParameter("type");
		AsyTree tree = new AsyTree();

		WorkflowHelper helper = new WorkflowHelper();

		if (type.equals("category")) {
			// The root is detected from id, not uuid, and the "AllType" key fetches the sorts for
			// the top level.
			if (pid.equals("root_0")) {
				Hashtable<String, String> sortTable = helper.getWorkflowSort("AllType");
				Hashtable<String, String> tableWflow = helper.getWorkflowes();
				tree = createFlowRecourd("category", sortTable, tree, request.getContextPath(), pid, uupid);
				tree = createFlowRecourd("flow", tableWflow, tree, request.getContextPath(), pid, uupid);
			}else{
				Hashtable<String, String> sortTable = helper.getWorkflowSort(uupid);
				Hashtable<String, String> tableWflow = helper.getWorkflowes(uupid);
				tree = createFlowRecourd("category", sortTable, tree, request.getContextPath(), pid, uupid);
				tree = createFlowRecourd("flow", tableWflow, tree, request.getContextPath(), pid, uupid);
			}
		}
		return tree.createJsonTree();
	}

	@SuppressWarnings("unchecked")
	private AsyTree createFlowRecourd(String type,
			Hashtable<String, String> flwoTable, AsyTree tree, String path,

			String pid, String uupid) {
		String nodeid = "";
		String nodeName = "";
		AsyTreeData da = null;
		WorkflowHelper helper = new WorkflowHelper();
		if (null != flwoTable) {
			for (Map.Entry<String, String> enset : (flwoTable.entrySet())) {
				// A fresh map per entry keeps each node's attributes separate from the others.
				Map<String, Object> treeMap = new HashMap<String, Object>();
				nodeid = enset.getKey();
				nodeName = enset.getValue();
				treeMap.put("type", type);
				if(type.equals("flow"))
				{
					treeMap.put("icon",path + AuthBaseSymbol.COMM_NODE_ICON);
				}
				boolean isParent = false;
				// A category is marked expandable if it holds at least one workflow. Only when it
				// has none does the code check for a sub-sort, so each category costs one or two
				// helper lookups. Null or empty results from both leave isParent false.
				if(type.equals("category"))
				{
					Hashtable<String, String> tableWflow = helper.getWorkflowes(nodeid);
					if(tableWflow!=null&&tableWflow.size()>0)
					{
						isParent = true;
					}else{
						Hashtable<String, String> sortTable = helper.getWorkflowSort(nodeid);
						if(sortTable!=null&&sortTable.size()>0)
						{
							isParent = true;
						}
					}
				}
				treeMap.put("isParent", isParent);
				treeMap.put("uuid", nodeid);
				treeMap.put("uupid", uupid);
				
				// Table keys become node ids prefixed by type, so sort "3" becomes "category_3"
				// and workflow "3" becomes "flow_3", which keeps the two apart under the same
				// parent pid.
				da = new AsyTreeData(type + "_" + nodeid, nodeName, pid, treeMap);
				tree.addTreeData(da);
			}
		}
		return tree;
	}
	
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}

}
