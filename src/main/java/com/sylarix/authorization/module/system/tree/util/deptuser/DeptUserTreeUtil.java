/*
 * Builds nodes for an asynchronously loaded tree of departments and users, adds them to an
 * AsyTree, and through the String-returning entry points turns that tree into JSON text or a JSON
 * string array. Department nodes get the id "dept_" plus the department id and the parent id
 * "dept_" plus the superior id, and user nodes hang under "dept_" plus their department id. Each
 * node carries a property map with keys such as type, uuid, uupid and isParent. The entity
 * builders read SysFlowDept and SysUserDprb getters, while the Fast builders read positional
 * Object[] rows whose column order is fixed by the two property lists filled in the static block.
 * isHaveSub and isHaveSubFast query for children to fill isParent, and getDeptTreeByADeptList
 * walks down from ordered root departments, placing managed departments as admin nodes and the
 * departments on the way as view nodes.
 */
package com.sylarix.authorization.module.system.tree.util.deptuser;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, and keeps no state between calls apart from the two property lists,
 * which are filled once when the class loads.
 */
public class DeptUserTreeUtil {
	/**
	 * Names of the department row columns; the Fast builders use only each name's position in
	 * TREE_DEPT_NODE_PROPS, not its text, to pick the Object[] slot they read.
	 */
	public static final String PROP_DEPT_TREE_ID = "treeId";
	public static final String  PROP_DEPT_LEVEL = "sysDptmLvel.deptlevel";
	public static final String  PROP_PEAK_DEPTID = "peakDeptid";
	public static final String  PROP_DEPTID = "deptid";
	public static final String  PROP_DEPT_NAME = "deptname";
	public static final String PROP_DEPT_SUPER_ID="superId";
	/**
	 * Names of the user row columns read by createUserAsyFast; the dotted names follow the
	 * SysUserDprb getter paths used by the entity builders, but only their position in
	 * TREE_USER_NODE_PROPS matters.
	 */
	public static final String  PROP_USER_PEAK_DEPT_ID = "sysFlowDept.peakDeptid";
	public static final String  PROP_USER_USERID = "sysFlowUser.userid";
	public static final String  PROP_USER_USERNM = "sysFlowUser.userNm";
	public static final String  PROP_USER_DEPTID = "sysFlowDept.deptid";
	/**
	 * Department row layout for the Fast builders: once the static block has run, indexOf gives
	 * treeId 0, deptlevel 1, peakDeptid 2, deptid 3, deptname 4 and superId 5.
	 */
	public static final List<String> TREE_DEPT_NODE_PROPS = new ArrayList<String>();
	/**
	 * User row layout for createUserAsyFast: peak department id 0, user id 1, user name 2,
	 * department id 3.
	 */
	public static final List<String> TREE_USER_NODE_PROPS = new ArrayList<String>();
	
	
	/**
	 * The add order below is the row layout, so reordering, inserting or removing an entry shifts
	 * every index the Fast builders read, and rows passed in must follow the same order.
	 */
	static 
	{
		TREE_DEPT_NODE_PROPS.add(PROP_DEPT_TREE_ID);
		TREE_DEPT_NODE_PROPS.add(PROP_DEPT_LEVEL);
		TREE_DEPT_NODE_PROPS.add(PROP_PEAK_DEPTID);
		TREE_DEPT_NODE_PROPS.add(PROP_DEPTID);
		TREE_DEPT_NODE_PROPS.add(PROP_DEPT_NAME);
		TREE_DEPT_NODE_PROPS.add(PROP_DEPT_SUPER_ID);
		
		TREE_USER_NODE_PROPS.add(PROP_USER_PEAK_DEPT_ID);
		TREE_USER_NODE_PROPS.add(PROP_USER_USERID);
		TREE_USER_NODE_PROPS.add(PROP_USER_USERNM);
		TREE_USER_NODE_PROPS.add(PROP_USER_DEPTID);
		
	}

	/**
	 * 把机构列表加入树
	 * @param tree
	 * @param deptList
	 * @param superTreeId
	 * @return
	 */
	public static AsyTree createDeptAsy(AsyTree tree,List<SysFlowDept> deptList,String superTreeId){
		// A null or empty list adds nothing and returns the tree unchanged; each department
		// becomes a node whose right property is the empty literal passed below.
		if(deptList!=null && deptList.size()>0){
			for (int i = 0; i < deptList.size(); i++) {
				SysFlowDept u = deptList.get(i);
				tree.addTreeData(createDeptAsyTreeData(u,"",superTreeId));
			}
		}
		return tree;
	}
	
	/**
	 * 创建机构树
	 * @param deptList
	 * @param superTreeId
	 * @return
	 */
	public static String createDeptAsy(List<SysFlowDept> deptList,String superTreeId){
		// A fresh tree on each call, so the JSON returned holds only the departments in deptList.
		AsyTree tree = new AsyTree();
		return createDeptAsy(tree,deptList,superTreeId).createJsonTree();
	}
	
	
	
	/**
	 * 往树里面加入用户
	 * @param tree
	 * @param userList
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTree createUserAsy(AsyTree tree,List<SysUserDprb> userList,String superTreeId,String imgPath){
		// One map is reused; AsyTree writes each node out as it is added, so every node keeps its own
		// user's values.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		// A null list adds nothing; each entry needs a non-null department, user and department
		// id, because getters and toString are called on them below.
		if (userList!=null) {
			for (int i = 0; i < userList.size(); i++) {
				SysUserDprb u = userList.get(i);
				treeMap.put("type","user");
				treeMap.put("superTreeId", superTreeId);
				treeMap.put("icon", imgPath);
				// peak_deptId keeps the getter's own type here, while the department builders
				// store it through String.valueOf.
				treeMap.put("peak_deptId", u.getSysFlowDept().getPeakDeptid());
				treeMap.put("uuid", u.getSysFlowUser().getUserid());
				treeMap.put("uupid", u.getSysFlowDept().getDeptid());
				// Example: user id 7 named Ann in department 15 gives node id user_7, label Ann
				// and parent dept_15.
				AsyTreeData treeNode = new AsyTreeData(
                		"user_"+u.getSysFlowUser().getUserid(),
                		u.getSysFlowUser().getUserNm(), 
                		"dept_"+u.getSysFlowDept().getDeptid().toString(),
                		treeMap);
				// Added with addTreeDataToList, the call the array-style builders use; the
				// five-argument createUserAsy adds with addTreeData instead.
				tree.addTreeDataToList(treeNode);
			}
		}
		return tree;
	}
	
	/**
	 * 往树里面加入用户
	 * @param tree
	 * @param userList
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTree createUserAsyArr(AsyTree tree,List<SysUserDprb> userList,String superTreeId,String imgPath){
		// As in createUserAsy, one map is reused; each node is written out as it is added.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		// The body matches the four-argument createUserAsy node for node, and the two differ only
		// in name.
		if (userList!=null) {
			for (int i = 0; i < userList.size(); i++) {
				SysUserDprb u = userList.get(i);
				treeMap.put("type","user");
				treeMap.put("superTreeId", superTreeId);
				treeMap.put("icon", imgPath);
				treeMap.put("peak_deptId", u.getSysFlowDept().getPeakDeptid());
				treeMap.put("uuid", u.getSysFlowUser().getUserid());
				treeMap.put("uupid", u.getSysFlowDept().getDeptid());
				AsyTreeData treeNode = new AsyTreeData(
                		"user_"+u.getSysFlowUser().getUserid(),
                		u.getSysFlowUser().getUserNm(), 
                		"dept_"+u.getSysFlowDept().getDeptid().toString(),
                		treeMap);
				tree.addTreeDataToList(treeNode);
			}
		}
		return tree;
	}
	
	/**
	 * 根据SysDept创建异步树
	 * @param flowDept
	 * @param superTreeId
	 * @param right
	 * @param isOpen
	 * @return
	 */
	public static AsyTreeData createDeptAsy(SysFlowDept flowDept, String superTreeId, String right,boolean isOpen){
		// Builds one department node and returns it without adding it to a tree, so the caller
		// chooses addTreeData or addTreeDataToList.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		treeMap.put("treeId",flowDept.getTreeId());
		treeMap.put("type", "dept"); //加入类型标识
		// getSysDptmLvel() and its deptlevel must be non-null, or the toString call throws.
		treeMap.put("deptlevel", flowDept.getSysDptmLvel().getDeptlevel().toString()); //加入部门等级信息
		treeMap.put("peak_deptId", String.valueOf(flowDept.getPeakDeptid())); //加入顶级部门信息
		treeMap.put("right",right);
		treeMap.put("superTreeId",superTreeId);
		boolean isParent=false;
		// isHaveSub may run two child queries, so each department built here can cost up to two
		// lookups.
		if(isHaveSub(flowDept.getDeptid().toString(),flowDept.getTreeId()))
		{
			isParent = true;
		}
		treeMap.put("isParent", isParent);//判断是否可以展开
		treeMap.put("open", isOpen);
		// uuid and uupid keep the id getters' types; the parent id goes through String.valueOf, so
		// a null superior id gives the parent dept_null.
		treeMap.put("uuid",flowDept.getDeptid());
		treeMap.put("uupid", flowDept.getSuperId());
		AsyTreeData treeNode = new AsyTreeData("dept_"+flowDept.getDeptid(),
				flowDept.getDeptname(), 
				"dept_"+ String.valueOf(flowDept.getSuperId()),
				treeMap);
		return treeNode;
	}
	
	/**
	 * 往树里面加入用户
	 * @param tree
	 * @param userList
	 * @param right
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTree createUserAsy(AsyTree tree,List<SysUserDprb> userList,String right,String superTreeId,String imgPath){
		// One map is reused; AsyTree writes each node out as it is added, so every node keeps its own
		// user's values.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		// Stores the same per-user values as the four-argument createUserAsy, plus a right entry,
		// but adds the nodes through addTreeData.
		if (userList!=null) {
			for (int i = 0; i < userList.size(); i++) {
				SysUserDprb u = userList.get(i);
				treeMap.put("right",right);
				treeMap.put("type","user");
				treeMap.put("superTreeId", superTreeId);
				treeMap.put("icon", imgPath);
				treeMap.put("peak_deptId", u.getSysFlowDept().getPeakDeptid());
				treeMap.put("uuid", u.getSysFlowUser().getUserid());
				treeMap.put("uupid", u.getSysFlowDept().getDeptid());
				AsyTreeData treeNode = new AsyTreeData(
						"user_"+u.getSysFlowUser().getUserid(),
						u.getSysFlowUser().getUserNm(), 
						"dept_"+u.getSysFlowDept().getDeptid().toString(),
						treeMap);
				tree.addTreeData(treeNode);
			}
		}
		return tree;
	}
	/**
	 * 创建树用户表
	 * @param u
	 * @param right
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTreeData createUserAsyData(SysUserDprb u,String right,String superTreeId,String imgPath)
	{
		// Builds one user node with its own new map and returns it without touching any tree; the
		// ids follow the same user_ and dept_ scheme as the list builders.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		treeMap.put("right",right);
		treeMap.put("type","user");
		treeMap.put("superTreeId", superTreeId);
		treeMap.put("icon", imgPath);
		treeMap.put("peak_deptId", u.getSysFlowDept().getPeakDeptid());
		treeMap.put("uuid", u.getSysFlowUser().getUserid());
		treeMap.put("uupid", u.getSysFlowDept().getDeptid());
		return new AsyTreeData("user_"+u.getSysFlowUser().getUserid(),
				u.getSysFlowUser().getUserNm(), 
				"dept_"+u.getSysFlowDept().getDeptid().toString(),treeMap);
	}
	/**
	 * 往树里面加入用户
	 * @param tree
	 * @param userList
	 * @param right
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTree createUserAsyArr(AsyTree tree,List<SysUserDprb> userList,String right,String superTreeId,String imgPath){
		// One map is reused, as in createUserAsy; here "uupid" is stored as a String.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		// Matches the five-argument createUserAsy except that the nodes go in through
		// addTreeDataToList.
		if (userList!=null) {
			for (int i = 0; i < userList.size(); i++) {
				SysUserDprb u = userList.get(i);
				treeMap.put("right",right);
				treeMap.put("type","user");
				treeMap.put("superTreeId", superTreeId);
				treeMap.put("icon", imgPath);
				treeMap.put("peak_deptId", u.getSysFlowDept().getPeakDeptid());
				treeMap.put("uuid", u.getSysFlowUser().getUserid());
				treeMap.put("uupid", u.getSysFlowDept().getDeptid().toString());
				AsyTreeData treeNode = new AsyTreeData(
						"user_"+u.getSysFlowUser().getUserid(),
						u.getSysFlowUser().getUserNm(), 
						"dept_"+u.getSysFlowDept().getDeptid().toString(),
						treeMap);
				tree.addTreeDataToList(treeNode);
			}
		}
		return tree;
	}
	
	
	/**
	 * 根据机构清单创建树
	 * @param tree
	 * @param deptList
	 * @param adminDeptList
	 * @param superTreeId
	 * @param right
	 * @return
	 */
	public static AsyTree createDeptAsy(AsyTree tree,List<SysFlowDept> deptList,List<SysFlowDept> adminDeptList,String superTreeId, String right)
	{
		// A null deptList adds nothing, but adminDeptList must be non-null, because isHaveManage
		// iterates it for every department.
		if(deptList!=null)
		{
			for (int i = 0; i < deptList.size(); i++) {
				SysFlowDept flowDept = deptList.get(i);
				// A new map for each department, so no two nodes share a property map.
				Map<String, Object> treeMap=new HashMap<String, Object>();
				treeMap.put("treeId",flowDept.getTreeId());
				treeMap.put("type", "dept"); //加入类型标识
				treeMap.put("deptlevel", flowDept.getSysDptmLvel().getDeptlevel().toString()); //加入部门等级信息
				treeMap.put("peak_deptId", String.valueOf(flowDept.getPeakDeptid())); //加入顶级部门信息
				treeMap.put("superTreeId",superTreeId);
				boolean isParent=false;
				if(isHaveSub(flowDept.getDeptid().toString(),flowDept.getTreeId()))
				{
					isParent = true;
				}
				treeMap.put("isParent", isParent);//判断是否可以展开
				// Each department's right is worked out from the value passed in, not from the
				// result of the previous department.
				String nodeRight;
				// A department listed in adminDeptList always gets admin; otherwise admin also
				// needs the passed right to equal "admin" and getDptmAdmin() to be non-null and
				// equal to the literal in the test, and anything else gets view. right must be
				// non-null whenever the first test fails, since equals is called on it.
				if(isHaveManage(flowDept.getDeptid(),adminDeptList) ){
					nodeRight = "admin";
				}
				else if(right.equals("admin") && flowDept.getDptmAdmin()!=null && flowDept.getDptmAdmin().equals(""))
				{
					nodeRight = "admin";
				}
				else
					nodeRight = "view";
				// Stored under the key rights, while the other department builders store the
				// passed value under right.
				treeMap.put("rights",nodeRight);
				treeMap.put("uuid",flowDept.getDeptid());
				treeMap.put("uupid", flowDept.getSuperId());
				AsyTreeData treeNode = new AsyTreeData("dept_"+flowDept.getDeptid(), 
						flowDept.getDeptname(), 
						"dept_"+flowDept.getSuperId(),
						treeMap);
				// Added with addTreeData; createDeptAsyArr runs the same loop, adds with
				// addTreeDataToList and also sets open.
				tree.addTreeData(treeNode);
			}
		}
		return tree;
	}
	
	/**
	 * 根据机构清单创建树
	 * @param tree
	 * @param deptList
	 * @param adminDeptList
	 * @param superTreeId
	 * @param right
	 * @param isOpen
	 * @return
	 */
	public static AsyTree createDeptAsyArr(AsyTree tree,List<SysFlowDept> deptList,List<SysFlowDept> adminDeptList,
			String superTreeId, String right,boolean isOpen)
	{
		// Same preconditions as the createDeptAsy that takes adminDeptList: a null deptList adds
		// nothing, and adminDeptList and right must be non-null.
		if(deptList!=null)
		{
			for (int i = 0; i < deptList.size(); i++) {
				SysFlowDept flowDept = deptList.get(i);
				Map<String, Object> treeMap=new HashMap<String, Object>();
				treeMap.put("treeId",flowDept.getTreeId());
				treeMap.put("type", "dept"); //加入类型标识
				treeMap.put("deptlevel", flowDept.getSysDptmLvel().getDeptlevel().toString()); //加入部门等级信息
				treeMap.put("peak_deptId", String.valueOf(flowDept.getPeakDeptid())); //加入顶级部门信息
				treeMap.put("superTreeId",superTreeId);
				boolean isParent=false;
				if(isHaveSub(flowDept.getDeptid().toString(),flowDept.getTreeId()))
				{
					isParent = true;
				}
				treeMap.put("isParent", isParent);//判断是否可以展开
				// As in createDeptAsy, each department is judged against the right passed in.
				String nodeRight;
				if(isHaveManage(flowDept.getDeptid(),adminDeptList) ){
					nodeRight = "admin";
				}
				else if(right.equals("admin") && flowDept.getDptmAdmin()!=null && flowDept.getDptmAdmin().equals(""))
				{
					nodeRight = "admin";
				}
				else
					nodeRight = "view";
				treeMap.put("rights", nodeRight);
				// Every department in the list gets the same open value, isOpen.
				treeMap.put("open", isOpen);//设置是否展开
				treeMap.put("uuid",flowDept.getDeptid());
				treeMap.put("uupid", flowDept.getSuperId());
				AsyTreeData treeNode = new AsyTreeData("dept_"+flowDept.getDeptid(), 
						flowDept.getDeptname(), 
						"dept_"+flowDept.getSuperId(),
						treeMap);
				tree.addTreeDataToList(treeNode);
			}
		}
		return tree;
	}
	
	/**
	 * 判断部门是否存在于管理部门清单中
	 * @param deptId
	 * @param adminDeptes
	 * @return
	 */
	public static boolean isHaveManage(long deptId,List<SysFlowDept> adminDeptes){
		// A linear scan that stops at the first department whose id equals deptId; an empty list
		// gives false and a null list throws.
		boolean isHave=false;
		for (SysFlowDept dept : adminDeptes) {
			// getDeptid() is unboxed for the comparison with the primitive, so a null id in the
			// list throws.
			if(deptId == dept.getDeptid()){
				isHave=true;
				break;
			}
		}
		return isHave;
	}
	
	/**
	 * 根据机构清单创建树
	 * @param tree
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static AsyTree createDeptAsy(AsyTree tree,List<SysFlowDept> deptList,String right,String superTreeId){
		// Unlike the three-argument overload, there is no null check here, so a null deptList
		// throws instead of adding nothing.
		for (Iterator<SysFlowDept> it_dept = deptList.iterator(); it_dept.hasNext();) {
			SysFlowDept u = it_dept.next();
			tree.addTreeData(createDeptAsyTreeData(u, right, superTreeId));
		}
		return tree;
	}
	
	/**
	 * 根据机构清单创建树
	 * @param tree
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static AsyTree createDeptAsyArr(AsyTree tree,List<SysFlowDept> deptList,String right,String superTreeId){
		// Same as the createDeptAsy above, but the nodes go in through addTreeDataToList, which
		// pairs with createJsonArrayTree in the String[] entry point.
		for (Iterator<SysFlowDept> it_dept = deptList.iterator(); it_dept.hasNext();) {
			SysFlowDept u = it_dept.next();
			
			tree.addTreeDataToList(createDeptAsyTreeData(u, right, superTreeId));
		}
		return tree;
	}
	
	/**
	 * 将树的节点信息放入AsyTreeData
	 * @param tree
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static AsyTree createDeptAsyArrFast(AsyTree tree,List<?> deptList,String right,String superTreeId)
	{
		
		// Each element should be an Object[] row in TREE_DEPT_NODE_PROPS order; any other element
		// yields a null node from createDeptAsyTreeDataFast, and that null is still passed to the
		// tree.
		for (Object u : deptList) {
			
			tree.addTreeDataToList(createDeptAsyTreeDataFast(u, right, superTreeId));
		}
		return tree;
	}
	
	
	/**
	 * 根据机构清单创建树
	 * @param tree
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static String createDeptAsy(List<SysFlowDept> deptList,String right,String superTreeId){
		// JSON form of the department list that carries a right, built on a fresh tree.
		AsyTree tree = new AsyTree();
		return createDeptAsy(tree,deptList,right,superTreeId).createJsonTree();
	}
	/**
	 * 数组方式传递树数据
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static String[] createDeptAsyArr(List<SysFlowDept> deptList,String right,String superTreeId){
		// Array form: nodes are added with addTreeDataToList and read back with
		// createJsonArrayTree.
		AsyTree tree = new AsyTree();
		return createDeptAsyArr(tree,deptList,right,superTreeId).createJsonArrayTree();
	}
	
	
	
	/**
	 * 数组方式传递树数据（部门为属性数组）
	 * @param deptList
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static String[] createDeptAsyArrFast(List<?> deptList,String right,String superTreeId)
	{
		// Takes rows instead of entities, and child detection goes through the department service
		// instead of DeptUserTree.
		AsyTree tree = new AsyTree();
		return createDeptAsyArrFast(tree,deptList,right,superTreeId).createJsonArrayTree();
	}
	
	/**
	 * 根据sysDept创建树节点
	 * @param flowDept
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	private static AsyTreeData createDeptAsyTreeData(SysFlowDept flowDept, String right, String superTreeId)
	{
		// A shared builder used by the list overloads; unlike the public four-argument
		// createDeptAsy it stores uupid as a String and sets no open entry.
		Map<String, Object> treeMap=new HashMap<String, Object>();
		treeMap.put("treeId", flowDept.getTreeId());
		treeMap.put("type", "dept"); //加入类型标识
		treeMap.put("deptlevel", flowDept.getSysDptmLvel().getDeptlevel().toString()); //加入部门等级信息
		treeMap.put("peak_deptId", String.valueOf(flowDept.getPeakDeptid())); //加入顶级部门信息
		treeMap.put("right", right);
		treeMap.put("superTreeId", superTreeId);
		boolean isParent=false;
		if(isHaveSub(flowDept.getDeptid().toString(),flowDept.getTreeId()))
		{
			isParent= true;
		}
		treeMap.put("isParent", isParent);//判断是否可以展开
		treeMap.put("uuid", flowDept.getDeptid());
		// With superId 10 the node gets uupid "10" and parent id dept_10.
		treeMap.put("uupid", String.valueOf(flowDept.getSuperId()));
		AsyTreeData treeNode = new AsyTreeData("dept_"+flowDept.getDeptid(), 
				flowDept.getDeptname(), 
				"dept_"+ String.valueOf(flowDept.getSuperId()),
				treeMap);
		return treeNode;
	}
	
	
	/**
	 * 将树的节点信息放入AsyTreeData
	 * @param obj
	 * @param right
	 * @param superTreeId
	 * @return
	 */
	public static AsyTreeData createDeptAsyTreeDataFast(Object obj,String right,String superTreeId)
	{
		AsyTreeData treeNode=null;
		// Any argument that is not an Object[], null included, makes the method return null.
		if (obj instanceof Object[]) {
			Object[] props= (Object[])obj;
			Map<String, Object> treeMap=new HashMap<String, Object>();
			// Row slots are looked up by name on each call; with the static layout treeId is slot
			// 0 and deptid is slot 3, so the example row {T1, 2, 10, 15, Sales, 10} gives treeId
			// "T1" and deptId "15".
			String treeId = String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_TREE_ID)]);
			String deptId = String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPTID)]);
				treeMap.put("treeId",treeId);
				treeMap.put("type","dept"); //加入类型标识
				treeMap.put("deptlevel", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_LEVEL)])); //加入部门等级信息
				treeMap.put("peak_deptId", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_PEAK_DEPTID)])); //加入顶级部门信息
				treeMap.put("right", right);
				treeMap.put("superTreeId", superTreeId);
				
				// isParent comes from isHaveSubFast, which makes one service call for this
				// department id.
				treeMap.put("isParent", isHaveSubFast(deptId,treeId));//判断是否可以展开
				treeMap.put("uuid", deptId);
				treeMap.put("uupid", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_SUPER_ID)]));
				
				// With the example row the node is dept_15, labelled Sales, under dept_10; a null
				// cell becomes the text null through String.valueOf.
				treeNode = new AsyTreeData("dept_"+deptId,
				String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_NAME)]), 
				"dept_"+ String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_SUPER_ID)]),
				treeMap);
			
		}
		return treeNode;
	}
	/**
	 * 判断是否有下级部门或用户
	 * @param superId
	 * @param treeId
	 * @return
	 */
	public static boolean isHaveSub(String superId,String treeId)
	{
		// A new DeptUserTree on each call; an AppException from either query is printed and the
		// method then answers false.
		DeptUserTree deptUserTree = new DeptUserTree();
		boolean flag = false;
		try {
			// Child departments are looked up by the department id passed in as superId.
			List<SysFlowDept> subDeptList = deptUserTree.getDeptNodeBySID(superId);
			if(subDeptList!=null && subDeptList.size()>0)
			{
				flag = true;
			}
			// The user query runs only when no child department was found, so a department with
			// sub-departments costs one lookup.
			if(!flag)
			{
				// Users are looked up by treeId, not by the department id.
				List<SysUserDprb> userList = deptUserTree.getUserbyDeptID(treeId);
				if(userList!=null && userList.size()>0)
					flag= true;
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * 根据有管理部门查询涉及到的所有部门，返回树
	 * @param adminDeptMap
	 * @param adminDeptes
	 * @param isArray
	 * @return
	 * @throws AppException
	 */
	public static AsyTree getDeptTreeByADeptList(HashMap<String,SysFlowDept> adminDeptMap,List<SysFlowDept> adminDeptes,boolean isArray) throws AppException{
		// Changes the caller's adminDeptMap: each managed department placed as an admin node is
		// removed from it, so the map is smaller or empty after the call.
		AsyTree tree = new AsyTree();
		//用于存放按id间的上下级排序过的部门表
		List<SysFlowDept> orgList=DeptUserOrderUtil.getOrgOrderList(adminDeptMap);
		// One DeptUserTree serves every child lookup; findDeptMap gathers the managed departments
		// met below a root so that their subtrees are not walked.
		DeptUserTree treeTool = new DeptUserTree();
		HashMap<String,SysFlowDept> findDeptMap=new HashMap<String,SysFlowDept>();
		// orgList comes from DeptUserOrderUtil.getOrgOrderList(adminDeptMap) and is walked in the
		// order given.
		for (int k = 0; k < orgList.size(); k++) {
			SysFlowDept deptVo = orgList.get(k);
			//把父部门和根节点加入树
			if (adminDeptMap.containsKey(deptVo.getDeptid().toString())) {
				// A managed root becomes a closed admin node under root_0, and its subtree is not
				// walked here; the call passes superTreeId before right.
				AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo,
						"root_0",
						"admin", false);
				if (isArray) 
				{
					tree.addTreeDataToList(treeData);
				}
				else
				{
					tree.addTreeData(treeData);
				}
				// Once removed, this department counts as not managed if a later pass meets it
				// again.
				adminDeptMap.remove(deptVo.getDeptid().toString());
			} else {
				// A root that is not itself managed becomes an open view node, and its descendants
				// are then searched level by level for managed departments.
				AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo,
						"root_0",
						"view", true);
				if (isArray) 
				{
					tree.addTreeDataToList(treeData);
				}
				else
				{
					tree.addTreeData(treeData);
				}
				// The first level is the set of children found through the root's treeId.
				List<SysFlowDept> subDeptList = treeTool
						.getDeptNodeByTree_id(deptVo.getTreeId());
				// Loops until every department in adminDeptMap has been found and removed, or
				// until no deeper departments remain under this subtree; entries still left are
				// then handled under later roots.
				while (adminDeptMap.size() > 0) {
					//查看下级部门是否有领导部门
					List<SysFlowDept> adminSubList = treeTool.deptRightFilter(
							subDeptList, adminDeptes);
					// adminSubList is the filter's pick from the current level; managed
					// departments still in the map become closed admin nodes and the rest open
					// view nodes, each with its superior id as superTreeId.
					if (adminSubList != null && adminSubList.size() > 0) {
						for (int i = 0; i < adminSubList.size(); i++) {
							SysFlowDept subDeptVo = adminSubList.get(i);
							if (adminDeptMap.containsKey(subDeptVo.getDeptid()
									.toString())) {
								// Example: the map holds only 15 and root 10 is not managed; if
								// the filter returns 12 and 15 from the first level, 15 becomes an
								// admin node under superTreeId 10 and is removed, 12 becomes a
								// view node, the map is then empty and the loop stops.
								treeData = DeptUserTreeUtil.createDeptAsy(
										subDeptVo, subDeptVo.getSuperId()
												.toString(),
										"admin",
										false);
								if (isArray) 
								{
									tree.addTreeDataToList(treeData);
								}
								else
								{
									tree.addTreeData(treeData);
								}
								// Removing and recording it stops the walk from going below this
								// department and lets the loop end once the map is empty.
								adminDeptMap.remove(subDeptVo.getDeptid()
										.toString());
								findDeptMap.put(subDeptVo.getDeptid().toString(),subDeptVo);
							} else {
								treeData = DeptUserTreeUtil.createDeptAsy(
										subDeptVo, subDeptVo.getSuperId()
												.toString(),
										"view",
										true);
								if (isArray) 
								{
									tree.addTreeDataToList(treeData);
								}
								else
								{
									tree.addTreeData(treeData);
								}
							}

						}
					}
					// The next level is built only from departments in adminSubList that are not
					// in findDeptMap, so managed departments are leaves of the walk.
					List<SysFlowDept> nexDeptList = new ArrayList<SysFlowDept>();
					for (int i = 0; i < adminSubList.size(); i++) {
						SysFlowDept subDeptVo = adminSubList.get(i);
						if (!findDeptMap.containsKey(subDeptVo.getDeptid()
								.toString())) {
							nexDeptList.addAll(treeTool
									.getDeptNodeByTree_id(subDeptVo.getTreeId()));
						}
					}
					// subDeptList is refilled in place, and an empty next level ends the walk for
					// this root.
					subDeptList.clear();
					subDeptList.addAll(nexDeptList);
					if (subDeptList.isEmpty()) {
						break;
					}

				}

			}
		}
		return tree;
	}
	
	/**
	 * 根据有管理部门查询涉及到的所有部门，返回树
	 * @param adminDeptMap
	 * @param adminDeptes
	 * @param isArray
	 * @return
	 * @throws AppException
	 */
	public static AsyTree getDeptTreeByADeptListFast(HashMap<String,SysFlowDept> adminDeptMap,List<SysFlowDept> adminDeptes,boolean isArray) throws AppException{
		// Follows getDeptTreeByADeptList step for step, including the entity-based createDeptAsy
		// and isHaveSub; it uses none of the row-based builders.
		AsyTree tree = new AsyTree();
		//用于存放按id间的上下级排序过的部门表
		List<SysFlowDept> orgList=DeptUserOrderUtil.getOrgOrderList(adminDeptMap);
		DeptUserTree treeTool = new DeptUserTree();
		HashMap<String,SysFlowDept> findDeptMap=new HashMap<String,SysFlowDept>();
		for (int k = 0; k < orgList.size(); k++) {
			SysFlowDept deptVo = orgList.get(k);
			//把父部门和根节点加入树
			if (adminDeptMap.containsKey(deptVo.getDeptid().toString())) {
				AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo,
						"root_0",
						"admin", false);
				if (isArray) 
				{
					tree.addTreeDataToList(treeData);
				}
				else
				{
					tree.addTreeData(treeData);
				}
				adminDeptMap.remove(deptVo.getDeptid().toString());
			} else {
				AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo,
						"root_0",
						"view", true);
				if (isArray) 
				{
					tree.addTreeDataToList(treeData);
				}
				else
				{
					tree.addTreeData(treeData);
				}
				List<SysFlowDept> subDeptList = treeTool
						.getDeptNodeByTree_id(deptVo.getTreeId());
				// The walk below this root goes on while managed departments remain unplaced and
				// the current level still has departments.
				while (adminDeptMap.size() > 0) {
					//查看下级部门是否有领导部门
					List<SysFlowDept> adminSubList = treeTool.deptRightFilter(
							subDeptList, adminDeptes);
					if (adminSubList != null && adminSubList.size() > 0) {
						for (int i = 0; i < adminSubList.size(); i++) {
							SysFlowDept subDeptVo = adminSubList.get(i);
							if (adminDeptMap.containsKey(subDeptVo.getDeptid()
									.toString())) {
								treeData = DeptUserTreeUtil.createDeptAsy(
										subDeptVo, subDeptVo.getSuperId()
												.toString(),
										"admin",
										false);
								if (isArray) 
								{
									tree.addTreeDataToList(treeData);
								}
								else
								{
									tree.addTreeData(treeData);
								}
								adminDeptMap.remove(subDeptVo.getDeptid()
										.toString());
								findDeptMap.put(subDeptVo.getDeptid().toString(),subDeptVo);
							} else {
								treeData = DeptUserTreeUtil.createDeptAsy(
										subDeptVo, subDeptVo.getSuperId()
												.toString(),
										"view",
										true);
								if (isArray) 
								{
									tree.addTreeDataToList(treeData);
								}
								else
								{
									tree.addTreeData(treeData);
								}
							}

						}
					}
					List<SysFlowDept> nexDeptList = new ArrayList<SysFlowDept>();
					for (int i = 0; i < adminSubList.size(); i++) {
						SysFlowDept subDeptVo = adminSubList.get(i);
						if (!findDeptMap.containsKey(subDeptVo.getDeptid()
								.toString())) {
							nexDeptList.addAll(treeTool
									.getDeptNodeByTree_id(subDeptVo.getTreeId()));
						}
					}
					subDeptList.clear();
					subDeptList.addAll(nexDeptList);
					if (subDeptList.isEmpty()) {
						break;
					}

				}

			}
		}
		return tree;
	}
	
	/**
	 * 判断是否有下级部门
	 * @param superId
	 * @param treeId
	 * @return
	 */
	public static boolean isHaveSubFast(String superId,String treeId)
	{
		// Unlike isHaveSub, this makes a single service call, hasChildren on superId, and passes
		// nothing else to the service.
		boolean result = false;
		// The service is fetched from the Spring context by the bean name SysDept on every call
		// and cast to ISysFlowDeptService.
		ISysFlowDeptService sysDeptService =(ISysFlowDeptService) SpringBeanUtil.getBean("SysDept"); 
		
		result = sysDeptService.hasChildren(superId);
		return result;
	}
	
	
	
	/**
	 * 将用户节点信息放入AsyTreeData并加入树
	 * @param tree
	 * @param userList
	 * @param right
	 * @param superTreeId
	 * @param imgPath
	 * @return
	 */
	public static AsyTree createUserAsyFast(AsyTree tree,List<?> userList,String right,String superTreeId,String imgPath)
	{
		
		// A null list adds nothing, and null entries or entries that are not Object[] are skipped,
		// whereas the department Fast builders pass null nodes on.
		if (userList!=null) {
			for (int i = 0; i < userList.size(); i++) {
				Object obj =  userList.get(i);
				if(obj!=null && obj instanceof Object[])
				{
					Object[] props= (Object[])obj;
					Map<String, Object> treeMap=new HashMap<String, Object>();
					treeMap.put("right",right);
					treeMap.put("type","user");
					treeMap.put("superTreeId", superTreeId);
					treeMap.put("icon", imgPath);
					// Slots follow TREE_USER_NODE_PROPS: peak department 0, user id 1, user name
					// 2, department id 3.
					treeMap.put("peak_deptId", String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_PEAK_DEPT_ID)]));
					treeMap.put("uuid", String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_USERID)]));
					treeMap.put("uupid", String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_DEPTID)]));
					// The node id here is the raw user id with no user_ prefix, unlike the
					// entity-based user builders; the example row {3, 7, Ann, 15} gives id 7,
					// label Ann and parent dept_15.
					AsyTreeData treeNode = new AsyTreeData(
							String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_USERID)]),
							String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_USERNM)]), 
							"dept_"+String.valueOf(props[TREE_USER_NODE_PROPS.indexOf(PROP_USER_DEPTID)]),
							treeMap);
					tree.addTreeDataToList(treeNode);
				}
				
			}
		}
		return tree;
	}
	/**
	 * Same as createDeptAsyArrFast with a caller-supplied tree: each row goes through
	 * createDeptAsyTreeDataFast and is added with addTreeDataToList.
	 */
	public static AsyTree createDeptAsyFast(AsyTree tree,List<?> deptList,String right,String superTreeId)
	{
		// There is no null check, so deptList must be non-null.
		for (Object object : deptList) {
			tree.addTreeDataToList(createDeptAsyTreeDataFast(object, right, superTreeId));
			
		}
		return tree;
	}
	
	/**
	 * 将树的节点信息放入AsyTreeData
	 * @param obj
	 * @param superTreeId
	 * @param right
	 * @param isOpen
	 * @return
	 */
	public static AsyTreeData createDeptAsyFast(Object obj,String superTreeId, String right,boolean isOpen)
	{
		// Row-based twin of the four-argument createDeptAsy, with the same argument order,
		// superTreeId before right, and an open entry set from isOpen; input that is not an
		// Object[] returns null.
		AsyTreeData treeNode=null;
		if (obj instanceof Object[]) {
			Object[] props= (Object[])obj;
			Map<String, Object> treeMap=new HashMap<String, Object>();
			String treeId = String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_TREE_ID)]);
			String deptId = String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPTID)]);
			treeMap.put("treeId",treeId);
			treeMap.put("type","dept"); //加入类型标识
			treeMap.put("deptlevel", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_LEVEL)])); //加入部门等级信息
			treeMap.put("peak_deptId", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_PEAK_DEPTID)])); //加入顶级部门信息
			treeMap.put("right", right);
			treeMap.put("superTreeId", superTreeId);
			
			// isParent costs one service call for each row built.
			treeMap.put("isParent", isHaveSubFast(deptId,treeId));//判断是否可以展开
			treeMap.put("open", isOpen);
			treeMap.put("uuid", deptId);
			treeMap.put("uupid", String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_SUPER_ID)]));
			treeNode = new AsyTreeData("dept_"+deptId,
					String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_NAME)]), 
					"dept_"+ String.valueOf(props[TREE_DEPT_NODE_PROPS.indexOf(PROP_DEPT_SUPER_ID)]),
					treeMap);
		}
		return treeNode;
	}

}
