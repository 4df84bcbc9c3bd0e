/*
 * Builds one level of a lazily loaded file-category tree as JSON for picking a file, narrowed by
 * an optional fileType parameter. get treats uuid "root_0" as the top and shows only the root
 * category for that fileType; elsewhere it shows the subcategories of uuid. It then lists the file
 * records of uuid. Category nodes go first, createFormsRecourd appends the file nodes to the same
 * AsyTree, and get serializes it. Any type other than "category" yields the JSON of an empty tree.
 */
package com.sylarix.authorization.module.system.tree.Ext.selecttemp;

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

public class ExtFileCategoryTree implements BigPageWork {

	
	public String get(Ajax_ContextFactory arg0) {
		HttpServletRequest request = arg0.getRequest();
		String id = request.getParameter("id");
		String uupid = request.getParameter("uuid");
		String type = request.getParameter("type");
		String fileType = request.getParameter("fileType");
		// A missing fileType becomes "", so the equals check in createFormsRecourd always has a
		// string to test. getRootCategory also receives "" in that case.
		if(fileType==null){
			fileType = "";
		}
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
			// Here the root is detected from uuid, not from id.
			if(uupid.equals("root_0"))
			{
				FileCategory category = formService.getRootCategory(fileType);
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
			// At the root, uuid is still "root_0", and that string is what the record lookup
			// receives.
			formRecords = formService.listFileRecordsByCategory(uupid);
			if(null != formCategories){
				for(FileCategory formCategory:formCategories){
					nodeid = formCategory.getId();
					nodeName = formCategory.getName();
					treeMap.put("uuid", nodeid);
					treeMap.put("uupid", uupid);
					treeMap.put("type", "category");
					treeMap.put("isParent", true);
					// Category nodes hang under the requested id with ids like "category_5", and
					// isParent true lets the client expand them.
					da = new AsyTreeData("category_"+nodeid, nodeName, id,treeMap);
					tree.addTreeData(da);
				}
			}
			createFormsRecourd("file",formRecords,tree,request.getContextPath(),id,fileType,uupid);			
		}		
		return tree.createJsonTree();  
	}
	
	private AsyTree createFormsRecourd(String type,List<FileRecord> formRecords,
			AsyTree tree,String path,String pid,String fileType,String uupid){
		Map<String, Object> treeMap = new HashMap<String, Object>();
		String nodeid = "";
		String nodeName = "";
		AsyTreeData da = null;	
		// get passes only "file", so this call never reaches the version icon or the "(version)"
		// suffix.
		String aicon = path+AuthBaseSymbol.COMM_NODE_ICON;
		if(!type.equals("file")){
			aicon = path+AuthBaseSymbol.COMM_VERSION_ICON;
		}
		if(null != formRecords){
			for(FileRecord recourd:formRecords){				
				nodeName = recourd.getName();
				if(!type.equals("file")){
					nodeName = nodeName+"("+recourd.getVersion()+")";
				}
				// DMF files are keyed by record id, others by their initial version
				if(fileType.equals("DMF")){
					treeMap.put("uuid",recourd.getId());
					nodeid = recourd.getId();
				}else{
					treeMap.put("uuid",recourd.getInitVersion());
					nodeid = recourd.getInitVersion();
				}
				treeMap.put("uupid",uupid);
				treeMap.put("type", type);
				treeMap.put("icon", aicon);
				// For "DMF" a record with id "12" becomes node "file_12". For any other fileType
				// the initial version forms the suffix, so records that share an initial version
				// get the same node id.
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
