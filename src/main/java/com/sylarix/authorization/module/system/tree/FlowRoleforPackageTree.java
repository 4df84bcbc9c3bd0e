/*
 * Builds JSON strings for asynchronously loaded trees of flow roles restricted by a permission
 * package, and user lists derived from those roles or from groups. The top level comes from
 * walking each permitted role's department level upward to the levels whose super level is 0.
 * Expanding a level node merges that level's roles, filtered against the permitted list, into a
 * tree through inherited helpers. The user trees join ids with commas, resolve them to a
 * userId-to-deptId map and render each pair under its department node.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.DeptInfo;
import com.sylarix.authorization.common.extinterface.UserInfo;
import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysDptmLevelService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.util.tools.PackageHelper;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlowRoleforPackageTree extends FlowRoleTree {
	
	private static LogHelper log = new LogHelper(FlowRoleTree.class);
	
	
	
	/**
	 * 根据层级 生成根节点树（传入当前用户和角色id做权限过滤）
	 * @param userId
	 * @param subId
	 * @return
	 */
	public String getTopFRoleTreeByRole(String userId, String subId,String roleId) {
		// Stays empty when no level is found or when any step throws, because the catch only logs.
		String json = "";
		try {
			List<SysFlowRole> role = getPaclageFroleByRoleId(userId, subId,roleId);
			// A super level of 0 asks for the levels whose own super level is 0; a null role list
			// throws inside and ends in the catch.
			Map<Long, SysDptmLvel> mapLevel = getSysDptmLvelByFrole(role, 0);
			if (!mapLevel.isEmpty()) {
				json = getExtTreeStringByMap(mapLevel);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return json;
	}

	/**
	 * 根据层级id 生成角色树
	 * 
	 * @param userId
	 * @param subId
	 * @param id
	 * @return
	 */
	public String getChildFRoleTreeByRole(String userId, String subId,String roleId, String id) {
		String json = "";
		AsyTree tree = new AsyTree();
		try {
			List<SysFlowRole> role = getPaclageFroleByRoleId(userId, subId,roleId);
			List<SysFlowRole> role_all = getByDplvid(ConverterUtils.s2l(id),ConverterUtils.s2l(subId));
			
			// An empty permission list shows no roles at this level, matching the top tree.
			List<SysFlowRole> role_tree=(role==null || role.isEmpty()) ? new ArrayList<SysFlowRole>() : filterFroleByUser(role_all, role);
			if (!role_tree.isEmpty()) {
				tree = createFroleAsyTree(role_tree, tree);
			}

			tree = createDptmLvelAsy(Long.valueOf(id).longValue(), tree);
			// json is assigned only after the whole tree is built, so a non-numeric id
			// (Long.valueOf throws) or any lookup failure returns an empty string rather than
			// partial JSON.
			json = tree.createJsonTree();
		} catch (Exception e) {
			log.error(null, e);
		}
		return json;
	}
	
	/**
	 * 根据用户Id 获得用户能查看的角色 
	 * @param userId
	 * @param subId
	 * @return
	 * @throws AppException
	 */
	public List<SysFlowRole> getPaclageFroleByRoleId(String userId,String subId,String roleId)
	throws AppException {
	  ISysPackageService packageService = (ISysPackageService) SpringBeanUtil
	  .getBean("SysPackageService");
	  // This service call also receives roleId, while getPaclageFroleTOuserByRoleId uses the
	  // overload without it.
	  return packageService.getSysFrolePackByUserSub(userId,subId,roleId,AuthorizationGlobalNames.FLOWROLE_PACKAGE);
	}	
	
	
	
	/**
	 * 根据用户Id 获得该用户能查看的角色下的用户
	 * @param userId
	 * @param subId
	 * @return
	 * @throws AppException
	 */
	public String getPaclageFroleTOuserByRoleId(String userId,String subId)
	throws AppException {
	  ISysPackageService packageService = (ISysPackageService) SpringBeanUtil
	  .getBean("SysPackageService");
	  List<SysFlowRole> listRole=packageService.getSysFrolePackByUserSub(userId,subId,AuthorizationGlobalNames.FLOWROLE_PACKAGE);
	  StringBuffer stringBuffer=new StringBuffer();
	  if(listRole!=null && listRole.size()>0){
	    for(SysFlowRole  role:listRole){
	      stringBuffer.append(role.getRoleid()).append(",");
	    }
	  }
	  // For roles 7 and 9 the buffer holds "7,9,", and the substring below drops the trailing
	  // comma to give "7,9". With no roles the string is empty, mapHash stays null and
	  // createHashTable returns an empty string.
	  String roleIdes=stringBuffer.toString();
	  PackageHelper helper=new PackageHelper();
	  Map<String,String>  mapHash=null;
	  if(!JStringToolkit.isEmpty(roleIdes)){
	    mapHash=helper.getUserDeptByFRole(roleIdes.substring(0,roleIdes.length()-1));
	  }
	  return createHashTable(mapHash);
	  
	}	
	/**
	 *  根据用户Id 获得该用户能查看的组织下的用户
	 * @param userId
	 * @param subId
	 * @return
	 * @throws AppException
	 */
	public String getPaclagGroupTOuser(String userId,String subId)
	throws AppException {
	  ISysPackageService packageService = (ISysPackageService) SpringBeanUtil
	  .getBean("SysPackageService");
	  List<SysGroupSubP> listRole=packageService.getGroupSubPsByUserAndSys(ConverterUtils.s2l(userId),ConverterUtils.s2l(subId),AuthorizationGlobalNames.GROUP_PACKAGE);
	  StringBuffer stringBuffer=new StringBuffer();
	  if(listRole!=null && listRole.size()>0){
	    for(SysGroupSubP  group:listRole){
	      // Each package entry must carry its group, or getSysGroup() yields null and this throws;
	      // ids are joined the same way as the role ids above.
	      stringBuffer.append(group.getSysGroup().getGrupId()).append(",");
	    }
	  }
	  String roleIdes=stringBuffer.toString();
	  PackageHelper helper=new PackageHelper();
	  Map<String,String>  mapHash=null;
	  if(!JStringToolkit.isEmpty(roleIdes)){
	    mapHash=helper.getUserDeptByGroup(roleIdes.substring(0,roleIdes.length()-1));
	  }
	  return createHashTable(mapHash);
	  
	}	
	
	public String createHashTable(Map<String,String>  mapString){
		String json="";
		AsyTree tree = new AsyTree(); 
		Map<String, Object> treeMap = new HashMap<String, Object>();
		// Entries map user id to department id. Each becomes node "user_<userId>" under
		// "dept_<deptId>", labelled "name[deptname]". A null or empty map skips building entirely.
		if(mapString!=null && mapString.size()>0){
			Iterator iterator =mapString.entrySet().iterator();
			while(iterator.hasNext()){//userId,deptId
				Map.Entry en_= (Map.Entry) iterator.next();
				en_.getKey();
				// Both lookup results are dereferenced directly, so a null user or department
				// throws out of this method.
				String name= UserInfo.getUserObjByUserId(String.valueOf(en_.getKey())).getUserNm();
				SysFlowDept dept=DeptInfo.getFlowDept(String.valueOf(en_.getValue()));
				treeMap.put("uuid",en_.getKey());
				treeMap.put("uupid",dept.getDeptid());
				treeMap.put("type", "user");
				treeMap.put("icon", request.getContextPath()+AuthBaseSymbol.USER_TREE_ICON);
				treeMap.put("superTreeId",dept.getTreeId());
				AsyTreeData treeNode = new AsyTreeData("user_" + en_.getKey(), name + "["+ dept.getDeptname() + "]", "dept_" + dept.getDeptid(), treeMap);
				tree.addTreeData(treeNode);
			}	
			json =tree.createJsonTree();
		}
		
		return json;
	}
	
 
 	/**
 	 * 过滤出当前用户可见的角色
 	 * @param frole_All
 	 * @param frole_Role
 	 * @return
 	 */
 public List<SysFlowRole> filterFroleByUser( List<SysFlowRole> frole_All,List<SysFlowRole> frole_Role){
   // For each role in frole_All, in that order, this keeps the first matching entry from
   // frole_Role, so the result holds the permitted objects, at most one per role of frole_All. A
   // null or empty permission list returns frole_All itself, not a copy. A null or empty frole_All
   // gives an empty list.
   List<SysFlowRole> list=new ArrayList<SysFlowRole>();
   if(frole_All!=null && frole_All.size()>0){
   	if(frole_Role!=null && !frole_Role.isEmpty() ){	
   		for(SysFlowRole role:frole_All){
   		  for(SysFlowRole role_:frole_Role){
   		    if(role_.getRoleid()==role.getRoleid()){
   		      list.add(role_);
   		      break;
   		    }
   		  }
   		}
   	}else{
   	 list=frole_All;
   	}
   }
   return list;
 }	
 
 
 /**
  * 根据角色所属层级向上追溯，获得上级为指定层级的层级
  * @param sysFlowRloes
  * @param super_level
  * @return
  * @throws AppException
  */
 
 public Map<Long,SysDptmLvel> getSysDptmLvelByFrole(List<SysFlowRole> sysFlowRloes,long super_level)throws AppException {
	 
	 // Keys are level ids, so roles that climb to the same level collapse into one entry.
	 Map<Long,SysDptmLvel> mapLevel=new HashMap<Long,SysDptmLvel>();
	 AsyTreeData treeNode = null;
	 Map<Long,SysDptmLvel> map_new=null;
	for(SysFlowRole role:sysFlowRloes){
		 map_new=getSysDptmLvelBySuperLevel(role.getSysDptmLvel(),super_level,null);
		 if(!map_new.isEmpty()){
			mapLevel.putAll(map_new);
		 }
	}
	return mapLevel;
 }
 
 
 
 /**
  * Climbs from sysdeptm up the super-level chain with one service lookup per step. It stops at the
  * first level whose super level equals super_level and stores that level under its id. Example
  * with super_level 0: level 5 has super 3, and level 3 has super 0, so 5 is passed over, 3 is
  * fetched and the result is {3: level 3}. The map argument accumulates across recursion; null
  * starts a new one.
  */
 public Map<Long,SysDptmLvel> getSysDptmLvelBySuperLevel(SysDptmLvel sysdeptm,long super_level,Map<Long,SysDptmLvel> mapLevel)throws AppException {
	 
	 if(mapLevel ==null){
		 mapLevel=new HashMap<Long,SysDptmLvel>(); 
	 }
	 if(sysdeptm.getSuperLevel() ==super_level){
		 mapLevel.put(sysdeptm.getDeptlevel(),sysdeptm);
	 }else{
		 ISysDptmLevelService deptLevelService = (ISysDptmLevelService) SpringBeanUtil
			.getBean("SysDptmLevelService");		  
	     SysDptmLvel sysDptmLvel=deptLevelService.getOneObject(sysdeptm.getSuperLevel());
		 mapLevel = getSysDptmLvelBySuperLevel(sysDptmLvel,super_level, mapLevel);
	 }
	return mapLevel;
 }
 
 
 
 
 
	/**
	 * 根据层级生成树  treeMap中放置层级id 和上级层级id  用以拼树和节点被点击时 查询下级的数据
	 * @param mqpLevel
	 * @return
	 */
	public String getExtTreeStringByMap(
			Map<Long,SysDptmLvel> mqpLevel) {
		AsyTree tree = new AsyTree();
		// Nodes are "dptmlvel_<id>" under "dptmlvel_<superLevel>", so a level nests under its
		// parent when both are in the map.
		for(Long key:mqpLevel.keySet()){
			Map<String, Object> treeMap = new HashMap<String, Object>();
			SysDptmLvel r=mqpLevel.get(key);
			String id = String.valueOf(r.getDeptlevel());
			String name = r.getDplvName();
			treeMap.put("uuid",id);
			treeMap.put("uupid", r.getSuperLevel());
			treeMap.put("type", "dptmlvel");
			AsyTreeData treeNode = new AsyTreeData("dptmlvel_" + id, name, "dptmlvel_" + r.getSuperLevel(), treeMap);
			tree.addTreeData(treeNode);
		}
		tree.sendTree();
		return tree.createJsonTree();
	}
 
}
