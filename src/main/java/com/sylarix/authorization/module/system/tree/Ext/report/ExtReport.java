/*
 * Builds one level of a lazily loaded report-file tree as JSON. get reads id, uuid and type. At
 * the root (id "root_0") it shows only the root category for "REPORT"; elsewhere it shows the
 * subcategories of uuid. In both cases it then lists the file records of uuid. Category nodes go
 * first, and createFormsRecourd appends the file nodes to the same AsyTree. Any type other than
 * "category" returns an empty string instead of tree JSON.
 */
package com.sylarix.authorization.module.system.tree.Ext.report;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.file.domain.FileCategory;
import com.sylarix.file.domain.FileRecord;
import com.sylarix.file.service.FileManageService;
import com.sylarix.file.service.FileManageServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ExtReport implements BigPageWork {

	
	public String get(Ajax_ContextFactory arg0) {

		HttpServletRequest request = arg0.getRequest();
		String id = request.getParameter("id");
		String uupid = request.getParameter("uuid");
		String type = request.getParameter("type");
		String outStr = "";
		AsyTree tree = new AsyTree();		
		AsyTreeData da = null;
		String nodeid = "";
		String nodeName = "";
		Map<String, Object> treeMap = new HashMap<String, Object>();
		List<FileRecord> formRecords = null;
		List<FileCategory> formCategories = null;
		FileManageService formService = FileManageServiceFactory.getFormManageService();
		if(type.equals("category"))
		{
			if(id.equals("root_0"))
			{
				// If the root category is null, formCategories stays null and no category node is
				// added.
				FileCategory category = formService.getRootCategory("REPORT");
				if(category!=null)
				{
					formCategories = new ArrayList<FileCategory>();
					formCategories.add(category);
				}
			}
			else
			{
				formCategories = formService.listSubCategories(uupid);
			}		
			// Records are looked up by uuid at the root too, so files can appear at the same level
			// as the root category.
			formRecords = formService.listFileRecordsByCategory(uupid);
			if(null != formCategories){
				for(FileCategory formCategory:formCategories){
					nodeid = formCategory.getId();
					nodeName = formCategory.getName();
					treeMap.put("uuid", nodeid);
					treeMap.put("type", "category");
					treeMap.put("isParent", true);
					treeMap.put("uupid", uupid);
					// Category and file nodes both hang under the requested id, with ids such as
					// "category_5" and "file_9".
					da = new AsyTreeData("category_"+nodeid, nodeName, id,treeMap);
					tree.addTreeData(da);
				}
			}
			// The treeMap filled for the categories above is passed in, and its entries are
			// overwritten for each file.
			tree = createFormsRecourd("file",formRecords,tree,treeMap,request.getContextPath(),id,uupid);
			outStr = tree.createJsonTree();
		}		
		return outStr;
	}
	
	private AsyTree createFormsRecourd(String type,List<FileRecord> formRecords,
			AsyTree tree,Map<String, Object> treeMap,String path,String pid,String uupid){
		String nodeid = "";
		String nodeName = "";
		AsyTreeData da = null;	
		String aicon = path+AuthBaseSymbol.COMM_NODE_ICON;
		// get passes only "file", so nodes get the node icon and their plain names.
		if(!type.equals("file")){
			aicon = path+AuthBaseSymbol.COMM_VERSION_ICON;
		}
		if(null != formRecords){
			for(FileRecord recourd:formRecords){				
				nodeid = recourd.getId();
				nodeName = recourd.getName();
				if(!type.equals("file")){
					nodeName = nodeName+"("+recourd.getVersion()+")";
				}
				treeMap.put("uuid", nodeid);
				treeMap.put("uupid", uupid);
				// A file node carries its own id as uuid and keeps its initial version separately
				// under "initversion".
				treeMap.put("initversion",  recourd.getInitVersion());
				treeMap.put("type", type);
				treeMap.put("icon", aicon);
				da = new AsyTreeData(type+"_"+nodeid, nodeName, pid,treeMap);
				tree.addTreeData(da);
			}
		}
		return tree;
	}
	
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}
	
}
