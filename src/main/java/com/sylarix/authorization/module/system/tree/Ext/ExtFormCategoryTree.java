/*
 * Builds one level of a lazily loaded form-category tree as JSON. get reads id, uuid and type from
 * the request, then lists the subcategories and form records under the category named by uuid. It
 * adds a category node for each subcategory, and createFormsRecourd then appends the form nodes to
 * the same AsyTree before it is serialized. When type is anything other than "category", nothing
 * is added and the JSON of an empty tree is returned.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.form.domain.FormCategory;
import com.sylarix.form.domain.FormRecord;
import com.sylarix.form.service.FormManageService;
import com.sylarix.form.service.FormManageServiceFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ExtFormCategoryTree implements BigPageWork {

	public String get(Ajax_ContextFactory arg0) {
		HttpServletRequest request = arg0.getRequest();
		String id = request.getParameter("id");
		String uupid = request.getParameter("uuid");
		String type = request.getParameter("type");
		String pid = id;
		// The "root_0" sentinel marks the top of the tree, so the service receives null here
		// instead of the sentinel string.
		if(uupid.equals("root_0")){
			uupid = null;
		}
		AsyTree tree = new AsyTree();		
		AsyTreeData da = null;		
		String nodeid = "";
		String nodeName = "";
		Map<String, Object> treeMap = new HashMap<String, Object>();
		List<FormRecord> formRecords = null;
		List<FormCategory> formCategories = null;
		FormManageService formService = FormManageServiceFactory.getFormManageService();
		if(type.equals("category"))
		{
			formCategories = formService.listSubCategories(uupid);
			formRecords = formService.listFormRecordsByCategory(uupid);
			if(null != formCategories){
				for(FormCategory formCategory:formCategories){
					nodeid = formCategory.getId();
					nodeName = formCategory.getName();
					treeMap.put("uuid", nodeid);
					treeMap.put("type", "category");
					treeMap.put("isParent", true);
					treeMap.put("uupid", "root_0");
					// Category nodes get ids such as "category_42" and hang under "root_0" rather
					// than under the requested id. isParent true lets the client expand them
					// later.
					da = new AsyTreeData("category_"+nodeid, nodeName, "root_0",treeMap);
					tree.addTreeData(da);
				}
			}
			// Form nodes hang under the requested id (pid), and at the root their uupid stays
			// null.
			createFormsRecourd("form",formRecords,tree,request.getContextPath(),pid,uupid);			
		}		
		return tree.createJsonTree();  
	}
	
	private AsyTree createFormsRecourd(String type,List<FormRecord> formRecords,
			AsyTree tree,String path,String pid,String uupid){
		Map<String, Object> treeMap = new HashMap<String, Object>();
		String nodeid = "";
		String nodeName = "";
		AsyTreeData da = null;	
		// The only caller passes "form", so this file never reaches the version icon or the
		// "(version)" name suffix.
		String aicon = path+AuthBaseSymbol.COMM_NODE_ICON;
		if(!type.equals("form"))
		{
			aicon = path+AuthBaseSymbol.COMM_VERSION_ICON;
		}
		if(null != formRecords){
			for(FormRecord recourd:formRecords){				
				// A form is keyed by its initial version, so a record whose initial version is "7"
				// becomes node "form_7".
				nodeid = recourd.getInitVersion();
				nodeName = recourd.getName();
				if(!type.equals("form"))
				{
					nodeName = nodeName+"("+recourd.getVersion()+")";
				}
				treeMap.put("uuid", nodeid);
				treeMap.put("uupid", uupid);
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
