/*
 * Builds the JSON for one level of a view tree: the id "root_0" yields all view categories, and
 * any other id yields the views in that category. Each NodeBean becomes an AsyTreeData keyed by
 * ownid under tempPID. The JSON, or an empty string when nothing is found, is logged and returned.
 */
package com.sylarix.authorization.module.system.basicdata.tree.ext;

import com.sylarix.authorization.module.system.basicdata.tree.NodeBean;
import com.sylarix.authorization.module.system.basicdata.tree.ViewTreeTool;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtViewTree implements BigPageWork{
	private static LogHelper log = new LogHelper(ExtViewTree.class);
	
	public String get(Ajax_ContextFactory context) {
		String outStr = "";
		String id = context.getRequest().getParameter("id");
		
		// A missing id becomes the empty string, which is then passed to getViewsByCategoryId as a
		// category id.
		if (id == null) {
			id = "";
		}
		
		AsyTree tree = new AsyTree();
		
		List list = null;
		ViewTreeTool treeTool = new ViewTreeTool();
		boolean childLoaded = false;
		
		
		// 初始状态查询 
		if (id != null && id.equals("root_0")) {
			list = treeTool.getAllViewCategories();
		} else {
			childLoaded = true;
			list = treeTool.getViewsByCategoryId(id);
		}

		// Unlike the table tree, names are not passed through filterJsonString here, and no node
		// is marked as a leaf.
		if (list != null && !list.isEmpty()){
			for (int nodeIndex = 0; nodeIndex < list.size(); nodeIndex++) {
				Map<String,Object> treeMap = new HashMap<String, Object>();
				NodeBean node = (NodeBean) list.get(nodeIndex);

				String tempID = node.getId();
				String tempPID = node.getPid();
				String tempName = node.getOwnname();
				
				String owntype = node.getOwntype();
				String ownid = node.getOwnid();
				
				treeMap.put("tempID", tempID);
				treeMap.put("tempPID", tempPID);
				
				treeMap.put("owntype", owntype);
				treeMap.put("uuid", ownid);
				treeMap.put("uupid", tempPID);
				
				
				AsyTreeData da = new AsyTreeData(ownid,tempName,tempPID,treeMap);
				tree.addTreeData(da);
			}
			outStr = tree.createJsonTree();
		}
		
		log.info("---------------------json is" + outStr);
		return outStr;
	}
	public String[] getArr(Ajax_ContextFactory context) {
		// Only the string response is produced; the array form returns null.
		return null;
	}

}
