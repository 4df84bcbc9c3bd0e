/*
 * Adds role and resource nodes to an existing AsyTree, all under a parent id given by the caller,
 * and returns that same tree. createRoleAsy names each role through the role service looked up
 * from Spring. createResourceAsy marks a resource as a parent when isHaveSub finds child resources
 * or linked roles through ResRoleTree.
 */
package com.sylarix.authorization.module.system.tree.util;

import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.tree.ResRoleTree;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResRoleTreeUtil {


	/**
	 * 创建树形结构集合入口
	 * @return 添加了角色节点的树
	 */
	public static AsyTree createRoleAsy(AsyTree roleAsy, List<SysRoleSyst> roleSystList, String imgPath, String pid) {

		AsyTree tree = roleAsy;

		if (roleSystList != null) {
			for (int i = 0; i < roleSystList.size(); i++) {
				SysRoleSyst r = roleSystList.get(i);
				if(!r.getSysDef().equals("0")){
					// 只显示 sysDef 为 "0" 的角色
					continue;
				}
				Map<String, Object> treeMap = new HashMap<String, Object>();

				String id = String.valueOf(r.getRlsyId());
				ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
				try {
					// The name is read from the service by id rather than from the list entry. If
					// the lookup throws AppException, the stack trace is printed, that role is
					// left out, and the loop goes on.
					String name = iSysRoleSystService.getById(r.getRlsyId()).getRlsyNm();
					treeMap.put("icon", imgPath);
					treeMap.put("type", "role");
					treeMap.put("treeId", r.getTreeId());
					treeMap.put("subid", r.getSysSubRdInfo().getSubId());
					treeMap.put("uuid", id);
					treeMap.put("uupid", r.getSuperRlsyId());
					AsyTreeData treeNode = new AsyTreeData("sysrole_"+id, name, pid, treeMap);
					tree.addTreeData(treeNode);
				} catch (AppException e) {
					e.printStackTrace();
				}

			}
		}

		return tree;
	}



	/**
	 * Every resource node gets the same parent pid regardless of its superId, which is only stored
	 * in the node data as uupid and peak_deptId.
	 */
	public static AsyTree createResourceAsy(AsyTree roleAsy, List<SysResource> resList, String pid) {

		if (resList != null) {
			for (int i = 0; i < resList.size(); i++) {
				Map<String, Object> treeMap = new HashMap<String, Object>();
				SysResource r = resList.get(i);
				String id = r.getTreeId();//用 tree_id 标识唯一性
				String name = r.getResourceName();

				treeMap.put("type", "resource");
				treeMap.put("peak_deptId", r.getSuperId());
				treeMap.put("treeId", r.getTreeId());
				treeMap.put("uuid", id );
				treeMap.put("uupid", r.getSuperId());
				boolean isLeaf = true;
				// Each resource can cost up to two lookups inside isHaveSub, so a long list means
				// many service calls.
				if(isHaveSub(r.getId().toString(), r.getTreeId())){
					isLeaf = false;
				}
				treeMap.put("isParent", !isLeaf);
				AsyTreeData treeNode = new AsyTreeData("res_"+id, name, pid, treeMap);
				roleAsy.addTreeData(treeNode);
			}
		}
		return roleAsy;
	}

	//判断是否存在子节点/角色 
	private static boolean isHaveSub(String superId, String treeId){
		
		// Child resources are checked by the resource's id first, and roles are queried by tree
		// id, with flag "1", only when there are none. An AppException from either lookup is
		// printed and leaves flag false, so the node shows as a leaf.
		boolean flag = false;
		try {
			ResRoleTree resTool = new ResRoleTree(); 
			List<SysResource> subResList = resTool.getResourceNodeBySID(superId);//判断是否存在子菜单
			if(subResList != null && subResList.size() > 0){
				flag = true;
			}
			if(!flag){
				List<SysRoleSyst> sysRoleSysts = resTool.getRolebyResourceID(treeId, "1");//判断是否存在角色
				if(sysRoleSysts != null && sysRoleSysts.size() > 0){
					flag = true;
				}
			}
			
		} catch (AppException e) {
			e.printStackTrace();
		}
		
		return flag;
	}

}
