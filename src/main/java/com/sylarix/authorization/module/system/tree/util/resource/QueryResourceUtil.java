/*
 * Builds the JSON node array for a subsystem's resource tree from a name search. The matching
 * resources are the goals, and the walk starts from the subsystem's root resources. Each node
 * whose subtree holds a goal is marked open and has its children loaded in turn, until no opened
 * node is left. Every node carries an attribute map built by doResOtherAttr, and an empty search
 * falls back to the root level alone.
 */
package com.sylarix.authorization.module.system.tree.util.resource;

import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 资源查询工具类
 */
public class QueryResourceUtil {

	/**
	 * Fetched by bean name when the instance is created; every service call in this class goes
	 * through this one reference.
	 */
	private ISysResourceService sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
	
	/**资源树管理对象*/
	private ResourceTree resTree = new ResourceTree();

	/**
	 * 根据资源名称查询动态树
	 * @param subId String  子系统Id
	 * @param name String   资源名称
	 * @return String[]     动态树
	 */
	public String[] queryTreeByName(String subId, String name) throws AppException {
		// Only an AppException raised while building the tree is caught, printed and turned into a
		// null result; an AppException from the name lookup itself reaches the caller.
		List<SysResource> resourceList = sysResService.getResourceByName(subId, name);
		try {
			return queryTreeByList(subId, resourceList);
		} catch (AppException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * 根据资源列表创建树
	 * @param subId String  子系统Id
	 * @param goalResList List<SysResource>   资源列表
	 */
	private String[] queryTreeByList(String subId, List<SysResource> goalResList) throws AppException {
		AsyTree tree = new AsyTree();
		// A null or empty match list yields just the subsystem's root level, with every node
		// closed and parented to root_0.
		if (goalResList==null || goalResList.size()==0) {
			return getTopTreeBySubId(subId).createJsonArrayTree();
		}	
		// Keyed by id string, so a resource listed twice keeps its first entry; entries are
		// removed as goals are met during the walk.
		HashMap<String, SysResource> goalResMap = new HashMap<String, SysResource>();
		for (int i=0; i<goalResList.size(); i++) {
			SysResource resource = goalResList.get(i);
			String resId = resource.getId().toString();
			if (!goalResMap.containsKey(resId)) {
				goalResMap.put(resId, resource);
			}
		}
		
		// Ids of opened nodes whose children still have to be loaded; popped last in, first out,
		// so the walk goes depth first.
		Stack<String> superStack = new Stack<String>();
		//通过子系统Id查询子系统的根节点
		List<SysResource> subResList = sysResService.getAllRootResourceBySub(Long.parseLong(subId));
		for (int i=0; i<subResList.size(); i++) {
			SysResource subRes = subResList.get(i);
			boolean isOpen = false;
			// A goal node is added but neither opened nor expanded; any other node is opened and
			// queued when containsChildOfTreeId finds a goal under its treeId. Example: roots A
			// and B, the only goal a child of B: A stays closed, B is pushed and open, then B's
			// children are loaded and the goal is added closed.
			if (goalResMap.containsKey(subRes.getId().toString())) {
				goalResMap.remove(subRes.getId().toString());
			}  else if (resTree.containsChildOfTreeId(goalResList, subRes.getTreeId())){
				superStack.push(subRes.getId().toString());
				isOpen = true;
			} 
			//创建树获取根节点
			AsyTreeData treeData = new AsyTreeData(subRes.getId(), subRes.getResourceName(), subId, doResOtherAttr(subRes, subId, subRes.getTreeId(), isOpen));
			tree.addTreeDataToList(treeData);
		}
		
		//单独查询其子菜单
		while (!superStack.isEmpty()) {
			String superResId = superStack.pop();
			subResList = sysResService.getChildResource(Long.valueOf(superResId).longValue());
			for (int i=0; i<subResList.size(); i++) {
				SysResource subRes = subResList.get(i);
				boolean isOpen = false;
				if (goalResMap.containsKey(subRes.getId().toString())) {
					goalResMap.remove(subRes.getId().toString());
				} else if (resTree.containsChildOfTreeId(goalResList, subRes.getTreeId())) {
					superStack.push(subRes.getId().toString());
					isOpen = true;
				}
				// Children hang under the popped id, and the same goal and open test as at the
				// root level decides whether they are expanded next.
				AsyTreeData treeData = new AsyTreeData(subRes.getId(), subRes.getResourceName(), superResId, doResOtherAttr(subRes, subId, subRes.getTreeId(), isOpen));
				tree.addTreeDataToList(treeData);
			}
		}
		return tree.createJsonArrayTree();
	}

	/**
	 * 处理资源扩展属性
	 * @param resVo SysResource   资源Vo对象
	 * @param subId String         子系统Id
	 * @param superTreeId String   写入superTreeId属性的树Id
	 * @param isOpen boolean       节点是否展开
	 * @return HashMap<String, Object> 资源扩展属性
	 */
	private HashMap<String, Object> doResOtherAttr(SysResource resVo, String subId, String superTreeId, boolean isOpen) throws AppException {
		HashMap<String, Object> treeMap = new HashMap<String, Object>();
		boolean isParent = false;
		// isParent comes from a child lookup by treeId, so each node added costs one extra service
		// call.
		List<SysResource> subList = sysResService.getChildResourceByTreeId(resVo.getTreeId());
		if (subList!=null && subList.size()>0) {
			isParent = true;
		}
		treeMap.put("subid", subId);
		treeMap.put("treeId", resVo.getTreeId());
		treeMap.put("lefturl", JStringToolkit.filterJsonString(resVo.getContent()));
		// A null flag is written as an empty string so the attribute is always present.
		treeMap.put("flag", (resVo.getFlag()==null ? "" : resVo.getFlag()));
		// Every caller passes the resource's own treeId, so superTreeId equals treeId on these
		// nodes.
		treeMap.put("superTreeId", superTreeId);
		treeMap.put("role", "yes");
		treeMap.put("isParent", isParent);
		treeMap.put("open", isOpen);
		return treeMap;
	}
	
	/**
	 * 根据子系统Id获取顶级树
	 * @param subId String 子系统Id
	 * @return AsyTree 顶级AsyTree
	 */
	private AsyTree getTopTreeBySubId(String subId) throws NumberFormatException, AppException {
		AsyTree tree = new AsyTree();
		// Long.parseLong throws NumberFormatException for a non-numeric subId, which is why this
		// method declares it.
		List<SysResource> subResList = sysResService.getAllRootResourceBySub(Long.parseLong(subId));
		for (int i=0; i<subResList.size(); i++) {
			SysResource subRes = subResList.get(i);
			boolean isOpen = false;
			//创建树获取根节点
			AsyTreeData treeData = new AsyTreeData(subRes.getId(), subRes.getResourceName(), "root_0", doResOtherAttr(subRes, subId, subRes.getTreeId() , isOpen));
			tree.addTreeDataToList(treeData);
		}
		return tree;
	}

}
