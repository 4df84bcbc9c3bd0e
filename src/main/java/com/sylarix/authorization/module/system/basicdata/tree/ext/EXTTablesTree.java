/*
 * Answers an AJAX tree request with a JSON tree of table types, the tables under a node, or a
 * table's fields. The node id comes from "id", or from "node" when "id" is absent. The id "root_0"
 * asks for the top-level table types; any other id asks for the tables beneath it, narrowed by
 * "condition" when that is non-empty. Each NodeBean returned by TablesTree becomes an AsyTreeData
 * keyed by its own id and parent id, and the assembled tree is serialised into the returned
 * string.
 */
package com.sylarix.authorization.module.system.basicdata.tree.ext;

import com.sylarix.authorization.module.system.basicdata.tree.NodeBean;
import com.sylarix.authorization.module.system.basicdata.tree.TablesTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class EXTTablesTree implements BigPageWork {
	@Override
	public String get(Ajax_ContextFactory context) {

		HttpServletRequest request = context.getRequest();

		String id = request.getParameter("id");
		String type = request.getParameter("type");
		String condition = request.getParameter("condition");

		if (id == null) {
			id = request.getParameter("node");
		}

		AsyTree tree = new AsyTree();

		String outStr = "";

		TablesTree tablesTree = new TablesTree();
		Vector v_Info = null;

		boolean childLoaded=false;
		
		// Without a "type" parameter, a node that has no child tables falls through to its fields;
		// with "type" set, only table types or tables are ever loaded.
		if (type == null) { //初始状态


			if (id != null && id.equals("root_0")) { //查询顶节点
				try {

					//查询顶节点子节点
					v_Info = tablesTree.getTableTypes();
				} catch (Exception e) {
					// A failed query leaves v_Info null, which yields an empty response string
					// rather than an error.
					e.printStackTrace();				
				}
			} else { //查询子节点

				try {
					if (condition != null && !"".equals(condition)) {
						v_Info = tablesTree.getTables(id,condition);
					} else
						v_Info = tablesTree.getTables(id);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			//是否为所有子集
			if (v_Info != null)
				if (v_Info.size() == 0) {
					// If getFields throws, v_Info stays the empty vector, so the response is still
					// the empty string.
					try {
						v_Info = tablesTree.getFields(id);
						childLoaded = true;
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

		} else { //ajax状态
			if (id != null && id.equals("root_0")) { //查询顶节点

				try {

					//查询顶节点子节点
					v_Info = tablesTree.getTableTypes();
				} catch (Exception e) {

					e.printStackTrace();
				}

			} else { //查询子节点

				try {

					if (condition != null && !"".equals(condition)) {
						v_Info = tablesTree.getTables(id,condition);
					} else
						v_Info = tablesTree.getTables(id);

					//表明已经是全部子级
					childLoaded = true;
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		}



		NodeBean node = null;
		if (v_Info != null) {
			if (!v_Info.isEmpty()) {
				for (int i = 0; i < v_Info.size(); i++) {
					Map<String,Object> treeMap = new HashMap<String,Object>();
					node = (NodeBean) v_Info.get(i);

					String tempID = node.getId();
					String tempPID = node.getPid();
					String tempName = JStringToolkit.filterJsonString(node.getOwnname());
					
					String owntype = JStringToolkit.filterJsonString(node.getOwntype());
					String ownid = node.getOwnid();
					
					treeMap.put("tempID", tempID);
					treeMap.put("tempPID", tempPID);
					
					treeMap.put("owntype", owntype);
					treeMap.put("uuid", ownid);
					treeMap.put("uupid", tempPID);
					
					
					// Every node is reported as expandable except those whose owntype is
					// "flow_user", which become leaves.
					boolean isParent = true;
					if(owntype.equals("flow_user")) {
						isParent = false;						
					}    
					treeMap.put("isParent", isParent);
					
					// Nodes are linked in the tree by ownid and tempPID, not by the NodeBean id;
					// both ids also travel in treeMap.
					AsyTreeData da = new AsyTreeData(ownid,tempName,tempPID,treeMap);
					tree.addTreeData(da);
				}

				outStr = tree.createJsonTree();
			}
		}
		return outStr;
		
		
	}
	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		
		// Only the string form of the response is produced; the array form returns null.
		return null;
	}

}
