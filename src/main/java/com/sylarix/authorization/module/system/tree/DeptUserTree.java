/*
 * Builds department and user tree data for a web client and serializes it with AsyTree into either
 * one JSON string or an array of JSON strings. Department and user-relation records come from
 * services looked up by name through SpringBeanUtil. Each department node is marked with the
 * "admin" or "view" right, decided by comparing treeId strings by prefix or through
 * TreeIdSplit.isChildren. Methods that build icon paths or read the session use the request field,
 * so setRequest must be called before them. The "Fast" variants work on Object[] property rows
 * whose column order follows DeptUserTreeUtil.TREE_DEPT_NODE_PROPS or TREE_USER_NODE_PROPS instead
 * of full entities.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.tree.util.deptuser.DeptUserOrderUtil;
import com.sylarix.authorization.module.system.tree.util.deptuser.DeptUserTreeUtil;
import com.sylarix.authorization.module.system.tree.util.deptuser.QueryDeptUserUtil;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * 部门人员树.
 * 
 * 
 */
public class DeptUserTree {
	/**
	 * 日志.
	 */
	private static final LogHelper log = new LogHelper(DeptUserTree.class);
	/**
	 * 当前请求.
	 */
	private HttpServletRequest request;
	
	/**
	 * Right value "admin", passed to DeptUserTreeUtil when building nodes and stored as the map
	 * value in deptRightFilterFast for administered departments.
	 */
	private final String admin = "admin";
	
	/**
	 * Right value "view", used for departments shown only so that administered descendants can be
	 * reached.
	 */
	private final String view = "view";
	
	/** 人员默认左侧树图标路径. */
	private String userImgPath = AuthBaseSymbol.USER_TREE_ICON;
	
	/**
	 * 获取顶层部门集合.
	 * 
	 * @return 待定
	 * @throws AppException
	 *             待定
	 */
	public List<SysFlowDept> getDeptTopNode() throws AppException {
		// A null superId makes getDeptNodeBySID query getPeakDept(0L), so the top level is every
		// department whose super id is 0.
		return getDeptNodeBySID(null);
	}

	/**
	 * 取出节点superId下一级的Dept.
	 * 
	 * @param superId
	 *            待定
	 * @return SysFlowDept 部门集合信息
	 * @throws AppException
	 *             待定
	 */
	public List<SysFlowDept> getDeptNodeBySID(String superId) throws AppException {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// Null is mapped to super id 0; any other value goes through Long.valueOf, so a
		// non-numeric superId throws NumberFormatException before the service is called.
		if (superId == null) {
			return sysDeptService.getPeakDept(0L);
		} else {
			return sysDeptService.getPeakDept(Long.valueOf(superId));
		}
	}

	/**
	 * 通过deptId获取指定部门信息.
	 * 
	 * @param deptId
	 *            待定
	 * @return SysDept 部门信息
	 * @throws AppException
	 *             待定
	 */
	public SysFlowDept getDeptById(String deptId) throws AppException {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// The id is passed to the service as a string, with no parsing here.
		return sysDeptService.getObjectById(deptId);

	}

	/**
	 * 按名称查找部门.
	 * 
	 * @param deptName
	 *            待定
	 * @param topId
	 *            待定
	 * @return List<SysDept> 部门集合信息
	 */
	public List<SysFlowDept> getDeptByName(String deptName, String topId) {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		return sysDeptService.getAllDeptByName(deptName, topId);
	}

	/**
	 * 按名称查找人员.
	 * 
	 * @param userName
	 *            待定
	 * @param topId
	 *            待定
	 * @return List<SysUserDprb> 用户部门角色关系集合
	 */
	public List<SysUserDprb> getUserByName(String userName, String topId) {
		ISysUserDprbService sysDprb = (ISysUserDprbService) SpringBeanUtil
				.getBean("SysUserDprbService");
		return sysDprb.getUesrByName(userName, topId);
	}

	// 通过部门树获得相关的子部门
	/**
	 * 待定
	 * 
	 * @param tree_Id
	 *            待定
	 * @return List<SysFlowDept> 部门集合信息
	 * @throws AppException
	 *             待定
	 */
	public List<SysFlowDept> getDeptNodeByTree_id(String tree_Id) throws AppException {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// Unlike getDeptNodeBySID, a non-null value here is a parent treeId, not a numeric id, so
		// children are found by tree path; null still returns the top level under super id 0.
		if (tree_Id == null) {
			return sysDeptService.getPeakDept(0L);
		} else {
			return sysDeptService.getChildByPTreeID(tree_Id);
		}

	}

	/**
	 * 待定
	 * 
	 * @param treeId
	 *            待定
	 * @return List<SysUserDprb> 用户部门角色关系集合
	 * @throws AppException
	 *             待定
	 */
	public List<SysUserDprb> getUserbyDeptID(String treeId) throws AppException {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// The treeId is first resolved to a department entity, and that entity is then passed to
		// the user service to find its user relations.
		SysFlowDept dept = sysDeptService.getObjectbyTreeId(treeId);
		ISysUserDprbService sysDept = (ISysUserDprbService) SpringBeanUtil
				.getBean("SysUserDprbService");
		return sysDept.getUserByDept(dept);

	}
	
	/**
	 * 待定
	 * 
	 * @param deptId
	 *            待定
	 * @return List<SysUserDprb> 用户部门角色关系集合
	 * @throws AppException
	 *             待定
	 */
	public List<SysUserDprb> getUserbyDeptID(long deptId) throws AppException {
		ISysUserDprbService sysDept = (ISysUserDprbService) SpringBeanUtil
				.getBean("SysUserDprbService");
		// Only deptid is set on this probe object, so getUserByDept receives a department with
		// every other field left unset.
		SysFlowDept dept = new SysFlowDept();
		dept.setDeptid(deptId);
		return sysDept.getUserByDept(dept);

	}

	/**
	 * 获取用户ID关联的部门集合.---- 业务针对
	 * 
	 * @param userId
	 *            用户ID.
	 * @param subId
	 *            子系统ID.
	 * @param superTreeId
	 *            父树ID.
	 * @return sysFlowDeptS
	 * @throws AppException
	 *             待定
	 */
	public List<SysFlowDept> getDeptsByPackage(String userId, String subId,
			String superTreeId, String pagType) throws AppException {
		ISysPackageService sysDept = (ISysPackageService) SpringBeanUtil
				.getBean("SysPackageService");
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		List<SysFlowDept> sysFlowDeptS = new ArrayList<SysFlowDept>();
		// Both userId and subId go through Long.valueOf, so a null or non-numeric value throws
		// NumberFormatException.
		List<Long> deptIds = sysDept.getSysDeptPackageByUser(Long
				.valueOf(userId), Long.valueOf(subId), pagType);
		// Builds a comma-separated id list, for example ids 3 and 7 give "3,7," and the trailing
		// comma is removed below to pass "3,7".
		StringBuffer buffer = new StringBuffer();
		if(deptIds.size()>0){
			for(long id : deptIds){
				buffer.append(id).append(",");
			}
		}
		
		// With no package departments the buffer stays empty, no department query is made, and the
		// empty ArrayList is returned.
		if(buffer.length()>0){
			// An empty superTreeId queries the listed ids without restriction; otherwise the
			// superTreeId is passed as an extra argument to the second overload.
			if(JStringToolkit.isEmpty(superTreeId)){
				sysFlowDeptS = service.getDeptListByDeptids(
						buffer.substring(0, buffer.length()-1));
			}else{
				sysFlowDeptS = service.getDeptListByDeptids(
						buffer.substring(0, buffer.length()-1), superTreeId);
			}
		}
		
		return sysFlowDeptS;
	}

	/**
	 * 通过DeptAdmin表查询子树中的toppeakDept.
	 * 
	 * @param adminDeptes
	 *            待定
	 * @return deptTree 部门树 待定
	 * @throws AppException
	 */
	public List<SysFlowDept> getDeptPeakByDptmAdmin(List<SysFlowDept> adminDeptes)
			throws AppException {
		List<SysFlowDept> adminTopDepts = new ArrayList<SysFlowDept>();
		if (null != adminDeptes && adminDeptes.size() > 0) {
			for (SysFlowDept dept : adminDeptes) {
				ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
						.getBean("SysDept");
				// One lookup is made per input department, so the result has the same size as the
				// input and can contain the same department more than once when several inputs
				// give the same treeId.
				adminTopDepts.add(sysDeptService.getObjectbyTreeId(JStringToolkit
						.subString(dept.getTreeId(), 4)));
			}
		}
		return adminTopDepts;
	}
	
	/**
	 * 通过制定的部门获取顶级部门
	 * @return	List<SysFlowDept>
	 * @throws AppException
	 */
	public  List<SysFlowDept>	getDeptPeakByCurred() throws AppException{
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// 登录用户的最高管路部门 treeId
		String topTreeId =  ParamUtils.getSession(request.getSession(), "CURRE_PEAKDEPT");
		List<SysFlowDept> adminTopDepts = new ArrayList<SysFlowDept>();
		SysFlowDept deptRootObject  = sysDeptService.getObjectbyTreeId(topTreeId);
		// The returned list always has exactly one element, whatever getObjectbyTreeId returned
		// for the session value.
		adminTopDepts.add(deptRootObject);
		return adminTopDepts;
	}

	/**
	 * 获取管理员的所管理的部门列表.
	 * 
	 * @param userId
	 *            待定
	 * @return adminTree 待定
	 * @throws AppException
	 */
	public List<SysFlowDept> getDeptsByDptmAdmin(String userId) throws AppException {
		ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		List<SysFlowDept> sysFlows = deptService.getDeptsByDptmAdmin(userId);
		return sysFlows;
	}
	
	/**
	 * 获取所有有权限的部门.
	 * 需要判断：是否具有权限,确定是否需要其下级.
	 * @param pid	根据父节点获取
	 * @param superTreeId
	 * @return
	 * @throws AppException
	 */
	public String getDeptByAdmin(String pid, String superTreeId) throws AppException {
		// pid must be numeric: getDeptNodeBySID accepts null, but Long.parseLong on the next line
		// throws NumberFormatException for null or text.
		List<SysFlowDept> subDeptList = this.getDeptNodeBySID(pid);
		List<SysUserDprb> userList = this.getUserbyDeptID(Long.parseLong(pid));
		AsyTree tree = new AsyTree();
		// Users are added to the tree before the sub-departments, and both sets are marked with
		// the "admin" right under superTreeId.
		tree = DeptUserTreeUtil.createUserAsy(tree, userList, admin, superTreeId, request.getContextPath() + this.userImgPath);
		tree = DeptUserTreeUtil.createDeptAsy(tree, subDeptList, admin, superTreeId);
		return tree.createJsonTree();
	}
	
	/**
	 * 获取所有有权限的部门.
	 * 需要判断：是否具有权限,确定是否需要其下级.
	 * @param pid	根据父节点获取
	 * @param superTreeId
	 * @return
	 * @throws AppException
	 */
	public String[] getDeptByAdminArr(String pid, String superTreeId) throws AppException {
		// Same flow as getDeptByAdmin, but the Arr builders are used and the tree is serialized as
		// a JSON array of strings.
		List<SysFlowDept> subDeptList = this.getDeptNodeBySID(pid);
		List<SysUserDprb> userList = this.getUserbyDeptID(Long.parseLong(pid));
		AsyTree tree = new AsyTree();
		tree = DeptUserTreeUtil.createUserAsyArr(tree, userList, admin, superTreeId, request.getContextPath() + this.userImgPath);
		tree = DeptUserTreeUtil.createDeptAsyArr(tree, subDeptList, admin, superTreeId);
		return tree.createJsonArrayTree();
	}
	
	
	/**
	 * 获取所有有权限的部门.
	 * 需要判断：是否具有权限,确定是否需要其下级.
	 * 属性取值
	 * @param pid	根据父节点获取
	 * @param superTreeId
	 * @return
	 * @throws AppException
	 */
	public String[] getDeptByAdminArrFast(String pid, String superTreeId) throws AppException {
		// Departments and users are fetched as property rows instead of entities, and the Fast
		// builders read them by column position.
		List<?> subDeptList = this.getDeptNodeBySIDFast(pid);
		List<?> userList = this.getUserbyDeptIDFast(Long.parseLong(pid));
		AsyTree tree = new AsyTree();
		tree = DeptUserTreeUtil.createUserAsyFast(tree, userList, admin, superTreeId, request.getContextPath() + this.userImgPath);
		tree = DeptUserTreeUtil.createDeptAsyFast(tree, subDeptList, admin, superTreeId);
		return tree.createJsonArrayTree();
	}
	/**
	 * 待定
	 * 
	 * @param deptId
	 *            待定
	 * @return List<SysUserDprb> 用户部门角色关系集合
	 * @throws AppException
	 *             待定
	 */
	public List<?> getUserbyDeptIDFast(long deptId) throws AppException {
		ISysUserDprbService sysDept = (ISysUserDprbService) SpringBeanUtil
				.getBean("SysUserDprbService");
		SysFlowDept dept = new SysFlowDept();
		dept.setDeptid(deptId);
		// Only the columns named in TREE_USER_NODE_PROPS are requested, and createUserAsyFast
		// reads the rows in that order.
		return sysDept.getUserPropsByDept(DeptUserTreeUtil.TREE_USER_NODE_PROPS, dept);
	}
	
	/**
	 * 获取根节点.
	 * @return
	 */
	public List<?> getDeptTopNodeFast() {
		// "0" matches the 0L super id that getDeptNodeBySID(null) uses for the top level.
		return getDeptNodeBySIDFast("0");
	}
	
	/**
	 * 取出节点superId下一级的Dept，返回属性列表.
	 * 
	 * @param superId
	 */
	public List<?> getDeptNodeBySIDFast(String superId) {
		List<?> result = null;
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		Map<String, Object> p = new HashMap<String, Object>();
		// Only children of this super id whose status is "1" are returned; parseLong throws
		// NumberFormatException for a null or non-numeric superId.
		p.put("superId", Long.parseLong(superId));
		p.put("status", "1");
		// Each row holds the TREE_DEPT_NODE_PROPS columns in list order, which is how
		// deptRightFilterFast and the Fast builders find treeId and deptid.
		result = sysDeptService.findPropsByProps(DeptUserTreeUtil.TREE_DEPT_NODE_PROPS, p);
		return result;
	}
	
	
	/**
	 * 获得当前用户拥有权限的部门顶层部门Id，和所有下级部门.
	 * 通过DeptAdmin表查询子树中的toppeakDept
	 * @param userId
	 */
	public String getDeptPeakByAdminToString(String userId) throws AppException {
		// The administered departments drive the whole tree; when there are none the method
		// returns an empty string instead of building a tree.
		List<SysFlowDept> adminDeptes  = getDeptsByDptmAdmin(userId);
		if(adminDeptes != null && adminDeptes.size() > 0){
			AsyTree tree = new AsyTree();
			// The map is keyed by the deptid string and holds administered departments not yet
			// placed in the tree; entries are removed as they are added, and duplicate ids
			// collapse to one entry.
			HashMap<String, SysFlowDept> adminDeptMap = new HashMap<String, SysFlowDept>();
			for(int i=0; i<adminDeptes.size(); i++){
				SysFlowDept flowDeptVo = adminDeptes.get(i);
				adminDeptMap.put(flowDeptVo.getDeptid().toString(), flowDeptVo);
			}
			// The outer loop walks the list from DeptUserOrderUtil, and each element is either
			// placed directly or used as the start of a level-by-level descent.
			List<SysFlowDept> orgList = DeptUserOrderUtil.getOrgOrderList(adminDeptMap);
			Iterator<SysFlowDept> itDept = orgList.iterator();
			SysFlowDept deptVo = null;
			List<SysFlowDept> subDeptList = null;
			while (itDept.hasNext()) {
				AsyTreeData treeData = null;
				deptVo = itDept.next();
				if(adminDeptMap.containsKey(deptVo.getDeptid().toString())){
					// An administered department becomes a root_0 child with admin right. Any
					// other department is shown as view, and its descendants are walked until
					// every administered department has been placed or no descendants remain.
					treeData = DeptUserTreeUtil.createDeptAsy(deptVo, "root_0", "admin", false);
					tree.addTreeData(treeData);
					adminDeptMap.remove(deptVo.getDeptid().toString());
				}else{
					treeData = DeptUserTreeUtil.createDeptAsy(deptVo, "root_0", "view", true);
					tree.addTreeData(treeData);
					subDeptList = getDeptNodeByTree_id(deptVo.getTreeId());
					List<SysFlowDept> nexDeptList = null;
					List<SysFlowDept> adminSubList = null;
					// The descent stops once every administered department has been placed or a
					// level has no children. Because adminDeptMap is shared across outer
					// iterations, a department placed in one branch is not placed again in
					// another.
					while (adminDeptMap.size() > 0 && subDeptList.size() > 0) {
						// Keeps the departments at this level that containsChildOfTreeId relates,
						// through TreeIdSplit.isChildren, to some administered department.
						adminSubList = deptRightFilter(subDeptList, adminDeptes);
						if(adminSubList!= null  && adminSubList.size() > 0){
							nexDeptList = new ArrayList<SysFlowDept>();
							SysFlowDept subDeptVo = null;
							for(int i=0; i<adminSubList.size(); i++){
								subDeptVo = adminSubList.get(i);
								if(adminDeptMap.containsKey(subDeptVo.getDeptid().toString())){
									treeData = DeptUserTreeUtil.createDeptAsy(subDeptVo, subDeptVo.getSuperId().toString(), "admin", false);
									tree.addTreeData(treeData);
									adminDeptMap.remove(subDeptVo.getDeptid().toString());
									// A placed administered department is dropped from
									// adminSubList and i is stepped back, so the element shifted
									// into slot i is still visited; its children are not queued.
									adminSubList.remove(i);
									i--;
								}else{
									treeData = DeptUserTreeUtil.createDeptAsy(subDeptVo, subDeptVo.getSuperId().toString(), "view",true);
									tree.addTreeData(treeData);
									// A related department that is not administered is shown as
									// view, and its children are queued for the next level.
									nexDeptList.addAll(getDeptNodeBySID(subDeptVo.getDeptid().toString()));
								}
							}
							// subDeptList is cleared and refilled in place with the next level, so
							// the while condition tests the new level on its next pass.
							subDeptList.clear();
							subDeptList.addAll(nexDeptList);
						}else{
							// When nothing at this level relates to an administered department,
							// nothing is added to the tree, but the descent still continues into
							// all of its children.
							nexDeptList = new ArrayList<SysFlowDept>();
							SysFlowDept subDeptVo = null;
							for(int i=0; i<subDeptList.size(); i++){
								subDeptVo = subDeptList.get(i);
								nexDeptList.addAll(getDeptNodeBySID(subDeptVo.getDeptid().toString()));
							}
							subDeptList.clear();
							subDeptList.addAll(nexDeptList);
						}
					}
				}
			}
			// Every node added above is attached either to root_0 or to the string form of its own
			// super id.
			return tree.createJsonTree();
		}
		// Empty string when the user administers no department; the array variant returns null in
		// the same case.
		return "";
	}
	
	
	// Json Array

	/**
	 * 生成JArray.
	 * 
	 * @param  userId webApp
	 * @return String[]
	 * @throws AppException
	 */
	public String[] getDeptPeakByAdminToArr(String userId) throws AppException {
		List<SysFlowDept> adminDeptes = getDeptsByDptmAdmin(userId);
		if (adminDeptes != null && adminDeptes.size() > 0) {
			HashMap<String, SysFlowDept> adminDeptMap = new HashMap<String, SysFlowDept>();
			for (int i = 0; i < adminDeptes.size(); i++) {
				SysFlowDept flowDeptVo = adminDeptes.get(i);
				adminDeptMap.put(flowDeptVo.getDeptid().toString(), flowDeptVo);
			}

			// Building is delegated to DeptUserTreeUtil, which gets both the id map and the
			// original list.
			return  DeptUserTreeUtil.getDeptTreeByADeptList(adminDeptMap, adminDeptes, true).createJsonArrayTree();

		}
		// Null, not an empty array, when the user administers no department.
		return null;
	}
	
	
	/**
	 * 生成JArray.
	 * 
	 * @param  userId webApp
	 * @return String[]
	 * @throws AppException 
	 */
	public String[] getDeptPeakByAdminToArrFast(String userId) throws AppException {
		AsyTree tree = new AsyTree();
		ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// Each row is read as an Object[] with the treeId at index 0 and the deptid at index 1;
		// rows of other types are skipped.
		List<?> listTreeIds = deptService.getDeptTreeIdsByDptmAdmin(userId);
		Set<String> adminIds = new HashSet<String>();
		StringBuilder sb = new StringBuilder();
		Set<String> set4du = new HashSet<String>();
		for(Object object : listTreeIds){
			if(object instanceof Object[]){
				Object[] objs = (Object[]) object;
				String treeId = String.valueOf(objs[0]);
				// 过滤重复的treeid 例如[111100021000][11110002]，这里取出4位进行判断，树节点父节点的ID是其所有子节点的前4位.
				String rootTreeId = treeId.substring(0, 4);
				// Builds a quoted list for the query, for example treeIds 111100021000 and
				// 11110002 both give '1111', so only one entry is added. substring throws
				// StringIndexOutOfBoundsException for a treeId shorter than four characters.
				if(!set4du.contains(rootTreeId)){
					set4du.add(rootTreeId);
					sb.append(",'").append(rootTreeId).append("'");
				}
				// adminIds keeps every administered deptid, including those whose four-character
				// prefix was already seen.
				adminIds.add(String.valueOf(objs[1]));
			}
		}
		// Removes the leading comma, so "," + "'1111'" + "," + "'2222'" becomes "'1111','2222'".
		if(sb.length() > 0){
			sb.deleteCharAt(0);
		}
		
		List<?>	findPropsByTreeIds = deptService.findPropsByTreeIds(DeptUserTreeUtil.TREE_DEPT_NODE_PROPS, sb.toString());
		for(Object obj : findPropsByTreeIds){
			if(obj instanceof Object[]){
				Object[]	props = (Object[]) obj;
				// 注意顺序.[0], [1]......应与属性列表DeptUserTreeUtil.TREE_DEPT_NODE_PROPS相同.
				String deptId = String.valueOf(props[DeptUserTreeUtil.TREE_DEPT_NODE_PROPS.indexOf("deptid")]);
				AsyTreeData data = null;
				// A row gets "admin" only when its own deptid is in adminIds; every other returned
				// row gets "view", and all rows hang under root_0.
				if (adminIds.contains(deptId)) {
					data = DeptUserTreeUtil.createDeptAsyFast(obj, "root_0", "admin", false);
				} else {
					data = DeptUserTreeUtil.createDeptAsyFast(obj, "root_0", "view", false);
				}
				tree.addTreeDataToList(data);
			}
		}
		return tree.createJsonArrayTree();
	}
	
	/**
	 * 通过名称查询部门树人员树（权限过滤）.
	 * 
	 * @param qname
	 * @param userId
	 * @return
	 * @throws AppException
	 */
	public String[] queryDeptUserTreeByName(String qname, String userId) throws AppException, UnsupportedEncodingException {
		// The context path is passed so that QueryDeptUserUtil can build icon paths for the nodes
		// it creates.
		QueryDeptUserUtil queryUtil = new QueryDeptUserUtil(request.getContextPath());
		return queryUtil.queryDeptUserTreeByName(qname, userId);
	}
	
	/**
	 * 通过名称查询 对应所有树.
	 * 仅仅根据名称查询所有树.不包含权限，不需要用户参数.
	 * @param qname
	 * @return
	 * @throws AppException
	 */
	public String[] queryAdminDeptUserTreeByName(String qname) throws AppException{
		QueryDeptUserUtil queryUtil = new QueryDeptUserUtil(request.getContextPath());
		return queryUtil.queryTreeByName(qname);
	}
	
	/**
	 * 获取部门的人员数组. Arr.
	 * @param deptId
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	private AsyTree getUserTreeArr(AsyTree tree, String deptId, String right) throws NumberFormatException, AppException{
		// Long.valueOf throws NumberFormatException for a non-numeric deptId; each user node gets
		// the given right and uses deptId as its parent.
		List<SysUserDprb> sysUserDprbs = this.getUserbyDeptID(Long.valueOf(deptId).longValue());
		if(sysUserDprbs != null && sysUserDprbs.size()>0){
			for(int i=0; i<sysUserDprbs.size(); i++){
				SysUserDprb sysUserDprb = sysUserDprbs.get(i);
				tree.addTreeDataToList(DeptUserTreeUtil.createUserAsyData(sysUserDprb, right, deptId, request.getContextPath() + this.userImgPath));
			}
		}
		return tree;
	}

	/**
	 * 获取顶层部门树.
	 * 
	 * @return 待定
	 * @throws AppException
	 */
	public String getTopDeptTreeString() throws AppException {
		List<SysFlowDept> depts = getDeptTopNode();

		// No user list is passed, so the tree contains only the top-level departments.
		return createTree(null, depts);
	}

	/**
	 * 获取所有根部门.
	 * @return
	 * @throws AppException
	 */
	public String getTopDeptTreeRight(String right) throws AppException {
		List<SysFlowDept> depts = getDeptTopNode();
		// The top-level departments are built with the caller's right and the fixed "-1" argument.
		return DeptUserTreeUtil.createDeptAsy(depts, right, "-1");
	}
	
	/**
	 * 获取所有根部门.
	 * @return
	 * @throws AppException
	 */
	public String[] getTopDeptTreeRightArr(String right) throws AppException {
		List<SysFlowDept> depts = getDeptTopNode();
		return DeptUserTreeUtil.createDeptAsyArr(depts, right, "-1");
	}
	
	/**
	 * 获取所有根部门.
	 * 获取根部门列表仅需要属性即可.
	 * getDeptTopNodeFast().
	 * @return
	 * @throws AppException
	 */
	public String[] getTopDeptTreeRightArrFast(String right) throws AppException {
		// Reads the top level as property rows under super id "0" instead of as entities.
		List<?> depts = getDeptTopNodeFast();
		return DeptUserTreeUtil.createDeptAsyArrFast(depts, right, "-1");
	}

	/**
	 * 除去根节点，获取部门下的子部门.
	 * 
	 * @param deptId
	 *            待定
	 * @return 待定
	 */
	public String getDeptUsetTreeByDeptId(String deptId) throws AppException {
		// The deptId argument is used as a treeId for both the child-department lookup and the
		// user lookup.
		List<SysFlowDept> sysFlowDept = getDeptNodeByTree_id(deptId);
		List<SysUserDprb> sysUserDprb = this.getUserbyDeptID(deptId);
		return createTree(sysUserDprb, sysFlowDept);
	}
	
	/**
	 * 除去根节点，获取部门下的子部门.
	 * @param treeId
	 *            待定
	 * @param userId
	 *            待定
	 * @return 待定
	 */
	public String getDeptUsetTreeByDeptId(String treeId, String userId) throws AppException {
		getDeptsByDptmAdmin(userId);
		List<SysFlowDept> subDeptList = getDeptNodeByTree_id(treeId);
		List<SysUserDprb> sysUserDprb = null;
		sysUserDprb = this.getUserbyDeptID(treeId);
		AsyTree tree = new AsyTree();
		// Users are built with an empty right and the treeId as their parent; sub-departments are
		// added after them.
		tree = DeptUserTreeUtil.createUserAsy(tree, sysUserDprb, 
				"", 
						treeId, request.getContextPath() + this.userImgPath);
		tree = DeptUserTreeUtil.createDeptAsy(tree, subDeptList, treeId);
		return tree.createJsonTree();
	}
	
	
	/**
	 * 除去根节点，获取部门下的子部门.
	 * 通过 User Id return admin or view.
	 * @param treeId
	 *            待定
	 * @return 待定
	 */
	public String getDeptUsetTreeByDeptId(String treeId, String userId, String right) throws AppException {
		// The administered departments are only used to work out which children get admin or view.
		List<SysFlowDept> adminDeptes = getDeptsByDptmAdmin(userId);
		List<SysFlowDept> subDeptList = getDeptNodeByTree_id(treeId);
		List<SysUserDprb> sysUserDprb = this.getUserbyDeptID(treeId);
		AsyTree tree = new AsyTree();
		tree = DeptUserTreeUtil.createUserAsy(tree, sysUserDprb, 
				right, 
						treeId, request.getContextPath() + this.userImgPath);
		// Without child departments, only the user nodes are serialized.
		if(null != subDeptList && subDeptList.size() > 0){
			// The full child list and its admin-related subset are both passed, so the builder can
			// tell admin children apart from the others.
			List<SysFlowDept> subAdminList = deptRightFilter(subDeptList, adminDeptes);
			tree = DeptUserTreeUtil.createDeptAsy(tree, subDeptList, subAdminList, treeId, right);
		}
		
		return tree.createJsonTree();
	}
	
	/**
	 * 获取部门左侧树节点.
	 * JsonArray.
	 * 
	 * @param treeId 部门树ID.
	 * @param userId sessionID.
	 * @param right 待定
	 * @return
	 * @throws AppException
	 */
	public String[] getDeptUsetTreeByDeptIdArr(String treeId, String userId, String right) throws AppException {
		List<SysFlowDept> adminDeptes = getDeptsByDptmAdmin(userId);
		List<SysFlowDept> subDeptList = getDeptNodeByTree_id(treeId);
		List<SysUserDprb> sysUserDprb = this.getUserbyDeptID(treeId);
		AsyTree tree = new AsyTree();
		DeptUserTreeUtil.createUserAsyArr(tree, sysUserDprb, right, treeId, request.getContextPath() + this.userImgPath);
		if(null != subDeptList && subDeptList.size() > 0){
			List<SysFlowDept> subAdminList = deptRightFilter(subDeptList, adminDeptes);
			DeptUserTreeUtil.createDeptAsyArr(tree, subDeptList, subAdminList, treeId, right, false);
		}
		return tree.createJsonArrayTree();
	}
	
	
	/**
	 * 获取部门左侧树节点.
	 * JsonArray.
	 * 使用属性节点.
	 * @param pid 父部门ID.
	 * @param treeId 部门树ID.
	 * @param userId sessionID.
	 * @param right 待定
	 * 
	 * @return
	 * @throws AppException
	 */
	public String[] getDeptUsetTreeByDeptIdArrFast(String pid,  String treeId, String userId, String right) throws AppException {
		String[] result = null;
		ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		// Rows give the treeId at index 0 and the deptid at index 1, the same layout as in
		// getDeptPeakByAdminToArrFast.
		List<?> listTreeIds = deptService.getDeptTreeIdsByDptmAdmin(userId);
		Set<String> adminIds = new HashSet<String>();
		Set<String> adminTreeIds = new HashSet<String>();
		for(Object object : listTreeIds){
			if(object instanceof Object[]){
				Object[] objs = (Object[]) object;
				adminTreeIds.add(String.valueOf(objs[0]));
				adminIds.add(String.valueOf(objs[1]));
			}
		}
		
		//判断是否在此部门中有权限列表.
		boolean isAdminDept = isAdminDept(treeId,	adminTreeIds);
		if(isAdminDept){
			// Inside an administered subtree, the full admin listing of users and child
			// departments under pid is returned.
			result = this.getDeptByAdminArrFast(pid, treeId);
		}else{
			AsyTree tree = new AsyTree();
			// Outside one, only child departments are listed, without users, and only those kept
			// by deptRightFilterFast.
			List<?> subDeptList = getDeptNodeBySIDFast(pid);
			ListOrderedMap deptRightFilterFast = deptRightFilterFast(subDeptList, adminTreeIds);
			List<?> keyList = deptRightFilterFast.keyList();
			for(Object object : keyList){
				// Each key is a department property row and each value is its right string,
				// emitted in the order the rows were put into the map.
				tree.addTreeDataToList(DeptUserTreeUtil.createDeptAsyTreeDataFast(object, String.valueOf(deptRightFilterFast.get(object)), treeId));
			}
			result = tree.createJsonArrayTree();
		}
		return result;
	}
	
	
	/**
	 * 部门权限过滤.
	 * 
	 * @param allSubDeptList
	 *            待定
	 * @param adminTreeIds
	 *            待定
	 * @return 待定
	 */
	public ListOrderedMap deptRightFilterFast(List<?> allSubDeptList, Set<String>  adminTreeIds) {
		// ListOrderedMap keeps insertion order, so the output follows the order of the query rows.
		ListOrderedMap result = new  ListOrderedMap(); 
		for(Object obj : allSubDeptList){
			if(obj instanceof Object[]){
				Object[] da = (Object[]) obj;
				// The treeId column is found by its position in TREE_DEPT_NODE_PROPS, so that list
				// must contain "treeId", or indexOf gives -1 and the array access throws.
				String ti = String.valueOf(da[DeptUserTreeUtil.TREE_DEPT_NODE_PROPS.indexOf("treeId")]);
				//判断是否在此部门中有权限列表.
				boolean isAdminDept = isAdminDept(ti,	adminTreeIds);
				// Example with admin treeIds {"11110002"}: row "111100021000" gets admin, row
				// "1111" gets view because the admin id starts with it, and row "22220001" is
				// dropped.
				if(isAdminDept){
					result.put(obj, admin);
				}else if(isAdminDeptParent(ti,	adminTreeIds)){
					result.put(obj, view);
				}
			}
		}
		return result;
	}
	/**
	 * 判断指定的部门treeId是否属于管理员列表.
	 * @param treeId
	 * @param adminTreeIds
	 * @return
	 */
	public static boolean isAdminDept(String treeId, Set<String> adminTreeIds){
		// This is a plain startsWith test against each entry, so an equal treeId also counts, and
		// an empty set always gives false.
		boolean result = false;
		
		for(String string : adminTreeIds){
			if(treeId.startsWith(string)){
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 判断父部门是否属于管理员列表.
	 * @param treeId
	 * @param adminTreeIds
	 * @return
	 */
	public static boolean isAdminDeptParent(String treeId, Set<String> adminTreeIds){
		// This is the reverse test of isAdminDept: true when some administered treeId starts with
		// treeId, that is, when treeId equals or prefixes an administered path.
		boolean result = false;
		for(String string : adminTreeIds){
			if(string.startsWith(treeId)){
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 生成人员对应树.
	 * 
	 * @param userDprbList
	 *            待定
	 * @param superTreeId
	 *            待定
	 * @param superDpetAdmin
	 *            待定
	 * @return AsyTree 待定
	 */
	public AsyTree createUserAsy(List<SysUserDprb> userDprbList, String superTreeId, boolean superDpetAdmin) {
		AsyTree tree = new AsyTree();
		// The boolean picks the right string: true gives "admin" and false gives "view".
		return DeptUserTreeUtil.createUserAsy(tree, userDprbList, 
				superDpetAdmin? this.admin : this.view, superTreeId, request.getContextPath() + this.userImgPath);
	}
	
	/**
	 * 生成人员对应树.
	 * 
	 * @param userDprbList
	 *            待定
	 * @param deptList
	 *            待定
	 * @return String 待定
	 */
	public String createTree(List<SysUserDprb> userDprbList, List<SysFlowDept> deptList) {
		AsyTree tree = new AsyTree();

		// Stays "" and is returned only when building or serializing throws; the exception is
		// logged.
		String json = "";
		try {
			// Null or empty lists are skipped, so either part of the tree can be missing.
			if (null != userDprbList && userDprbList.size() > 0) {
				tree = DeptUserTreeUtil.createUserAsy(tree, userDprbList, "", "", request
						.getContextPath() + this.userImgPath);
			}
			if (null != deptList && deptList.size() > 0) {
				tree = DeptUserTreeUtil.createDeptAsy(tree, deptList, "");
			}
			return tree.createJsonTree();

		} catch (Exception e) {
			log.error(null, e);
		}

		return json;
	}

	/**
	 * 待定.
	 * 
	 * @param userDprbList
	 *            待定
	 * @param depts
	 *            待定
	 * @param deptsPag
	 *            待定
	 * @return String 待定
	 */
	public String createTreeByPag(List<SysUserDprb> userDprbList,
			List<SysFlowDept> depts, List<SysFlowDept> deptsPag) {
		AsyTree tree = new AsyTree();

		String json = "";
		try {
			if (null != userDprbList && userDprbList.size() > 0) {
				tree = DeptUserTreeUtil.createUserAsy(tree, userDprbList, "", 
						request.getContextPath() + this.userImgPath);
			}
			if (null != depts && depts.size() > 0) {
				// Departments are kept or dropped by the rights check in createDeptAsyByPag
				// against the package department list.
				tree = createDeptAsyByPag(tree, depts, deptsPag);
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		return json;
	}

	/**
	 * 待定.
	 * 
	 * @param tree
	 *            待定
	 * @param userDprbList
	 *            待定
	 * @return AsyTree 待定
	 */
	public AsyTree createUserAsy(AsyTree tree, List<SysUserDprb> userDprbList) {
		// Calls the four-argument builder, which takes no superTreeId, with an empty right.
		return DeptUserTreeUtil.createUserAsy(tree,  userDprbList, "", 
				request.getContextPath() + this.userImgPath);
	}

	/**
	 * 待定.
	 * 
	 * @param userAsy
	 *            待定
	 * @param depts
	 *            待定
	 * @return 待定
	 */
	public AsyTree createDeptAsy(AsyTree userAsy, List<SysFlowDept> depts) {
		AsyTree tree = userAsy;
		// One map instance is passed to every creatDeptNode call, and its keys are overwritten for
		// each department.
		Map<String, Object> treeMap = new HashMap<String, Object>();
		Iterator<SysFlowDept> itDept = depts.iterator();
		while (itDept.hasNext()) {
			SysFlowDept u = itDept.next();
			tree.addTreeData(this.creatDeptNode(u, treeMap));
		}

		return tree;
	}
	
	/**
	 * 创建部门树节点.
	 * 
	 * @param userAsy
	 *            待定
	 * @param deptList
	 *            待定
	 * @return 待定
	 */
	public AsyTree createDeptAsyByPag(AsyTree userAsy,
			List<SysFlowDept> deptList, List<SysFlowDept> flowDeptPagList) {
		AsyTree tree = userAsy;
		if (deptList != null) {
			// 验证权限.
			for (int i = 0; i < deptList.size(); i++) {
				SysFlowDept u = deptList.get(i);
				// A department is kept when TreeIdSplit.isChildren relates it to any package
				// department in either argument order: containsChildOfTreeId passes the package
				// treeId first, and isHaveRights passes it second.
				if (containsChildOfTreeId(flowDeptPagList, u.getTreeId())
						|| isHaveRights(u.getTreeId(), flowDeptPagList)) {
					tree.addTreeData(DeptUserTreeUtil.createDeptAsy(u, 
							"", "", false));
				}
			}
		}
		return tree;
	}

	/**
	 * 创建部门树节点.
	 * 
	 * @param u
	 *            待定
	 * @param treeMap
	 *            待定
	 * @return 待定
	 */
	public AsyTreeData creatDeptNode(SysFlowDept u, Map<String, Object> treeMap) {
		// uuid and uupid are both filled from the department's own deptid.
		treeMap.put("uuid", u.getDeptid().toString());
		treeMap.put("uupid", String.valueOf(u.getDeptid()));
		treeMap.put("type", "dept");
		// Assumes the department has a level object; a null getSysDptmLvel() throws
		// NullPointerException here.
		treeMap.put("deptlevel", u.getSysDptmLvel().getDeptlevel().toString());
		treeMap.put("rights", "yes");
		treeMap.put("peak_deptId", String.valueOf(u.getPeakDeptid()));
		treeMap.put("treeId", u.getTreeId());
		// isHaveSubDeptAndUser returns true only when there are no children and no users, so for
		// example a department with two users has isLeaf false and isParent true.
		boolean isLeaf = true;
		if (!isHaveSubDeptAndUser(u.getDeptid(), u.getTreeId())) {
			isLeaf = false;
		}
		
		treeMap.put("isParent", !isLeaf);
		// The node id is "dept_" plus getId() and the parent id is "dept_" plus getSuperId(), so
		// nodes link to each other through these prefixed strings.
		AsyTreeData treeNode = new AsyTreeData("dept_" + u.getId(), u
				.getDeptname(), "dept_" + u.getSuperId(), treeMap);
		return treeNode;
	}

	/**
	 * 获取当前请求.
	 * 
	 * @return 返回
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * 设置当前请求.
	 * 
	 * @param request
	 *            待定
	 */
	public void setRequest(HttpServletRequest request) {
		// Stores the request whose context path and session are read by the tree builders and by
		// getDeptPeakByCurred; those methods dereference it, so it must be set first.
		this.request = request;
	}

	/**
	 * 获取部门树.
	 * 
	 * @param userId
	 *            userId.
	 * @param subId
	 *            subId.
	 * @param type
	 *            类型.
	 * @return AsyTree 数
	 */
	public AsyTree createDeptAsyBySubId(long userId, long subId, String type) {
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		AsyTree tree = new AsyTree();
		Map<String, Object> treeMap = new HashMap<String, Object>();
		try {
			// Departments from the user's packages for this subsystem are added with an empty
			// parent and an empty right; an AppException is logged and the tree built so far is
			// returned.
			Iterator<SysFlowDept> itDept = sysDeptService
					.getSysFlowDeptByUserPackage(userId, subId, type)
					.iterator();
			while (itDept.hasNext()) {
				SysFlowDept u = itDept.next();
				tree.addTreeData(DeptUserTreeUtil.createDeptAsy(u, 
						"", "", false));
			}
		} catch (AppException e) {
			log.error(null, e);
		}
		return tree;

	}

	/**
	 * 验证节点是否存在子节点的权限.
	 * 
	 * @param treeId
	 *            节点的树路径
	 * @param adminDeps
	 *            子系统管理员权限节点.
	 * @return 返回 指定路径中是否存在与数组中的一直.
	 */
	public boolean isHaveRights(String treeId, List<SysFlowDept> adminDeps) {
		// 验证权限，是否存在权限的子节点.
		boolean isHave = false;
		// Returns true at the first department that TreeIdSplit.isChildren relates to treeId; an
		// empty list gives false.
		for (SysFlowDept dept : adminDeps) {
			if (TreeIdSplit.isChildren(treeId, dept.getTreeId())) {
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	
	
	/**
	 * 验证是否是管理员部门.
	 * 
	 * @param deptId
	 *            待定
	 * @param adminDeptList
	 *            待定
	 * @return 待定
	 */
	public boolean isHaveManage(long deptId, List<SysFlowDept> adminDeptList) {
		boolean isHave = false;
		for (SysFlowDept dept : adminDeptList) {
			// Compares deptId against the unboxed getDeptid(), so a department with a null deptid
			// throws NullPointerException.
			if (deptId == dept.getDeptid()) {
				isHave = true;
				break;
			}
		}
		return isHave;
	}

	/**
	 * 部门权限过滤.通过TreeId过滤
	 * 
	 * @param allSubDeptList
	 *            待定
	 * @param adminDeptList
	 *            待定
	 * @return 待定
	 */
	public List<SysFlowDept> deptRightFilter(List<SysFlowDept> allSubDeptList,
			List<SysFlowDept> adminDeptList) {
		List<SysFlowDept> list_re = new ArrayList<SysFlowDept>();
		// A null or empty admin list gives an empty result, so no child passes the filter.
		if (adminDeptList != null && adminDeptList.size() > 0) {
			for (SysFlowDept dept : allSubDeptList) {
				if (containsChildOfTreeId(adminDeptList, dept.getTreeId())) {
					list_re.add(dept);
				}
			}
		}
		return list_re;
	}

	/**
	 * 判断子部门是否存在于 adminDeptList中.
	 * 
	 * @param adminDeptList
	 *            待定
	 * @param treeId
	 *            待定
	 * @return boolean 待定
	 */
	public boolean containsChildOfTreeId(List<SysFlowDept> adminDeptList, String treeId) {
		boolean is_Contains = false;
		for (SysFlowDept de : adminDeptList) {
			String re_TreeId = de.getTreeId();
			// The admin treeId is the first argument and the checked treeId the second, the
			// opposite order from isHaveRights.
			if (TreeIdSplit.isChildren(re_TreeId, treeId)) {
				is_Contains = true;
				break;
			}
		}
		return is_Contains;
	}

	/**
	 * 是否不含子节点.
	 * 
	 * @param superId
	 *            条件id
	 * @param superTreeId
	 *            path
	 * @return 没有子部门且没有人员时返回true
	 */
	public boolean isHaveSubDeptAndUser(long superId, String superTreeId) {
		// The result is true when the department is empty. Child departments are checked by
		// numeric id and users by tree path, and the user query is skipped once a child is found.
		boolean flag = true;
		ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
				.getBean("SysDept");
		List<SysFlowDept> subDeptList;
		try {
			subDeptList = sysDeptService.getPeakDept(superId);
			if (subDeptList != null && subDeptList.size() > 0) {
				flag = false;
			}
			if (flag) {
				List<SysUserDprb> userList = this.getUserbyDeptID(superTreeId);

				if (userList != null && userList.size() > 0) {
					flag = false;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * 返回树的路径名称.
	 * 
	 * @param treeId
	 *            路径
	 * @return 名称/名称....
	 */
	public String getDeptName(String treeId) {
		String allDeptName = "";
		// A null or empty treeId gives "" without any query.
		if (treeId != null && !treeId.equals("")) {
			// For "111100021000" the length is 12, so the loop runs only while i is less than
			// 12/4-1, which is 2; it adds "11110002", and the list becomes the full id plus that
			// one ancestor. The first four-character segment on its own is never requested.
			int len = treeId.trim().length();
			List<String> treeList = new ArrayList<String>();
			treeList.add(treeId);
			for (int i = 1; i < len / 4 - 1; i++) {
				treeList.add(treeId.substring(0, len - (4 * i)));
			}
			ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil
			.getBean("SysDept");
			// Names are joined in the order the service returns the departments, not necessarily
			// from root to leaf.
			List<SysFlowDept> deptList  = sysDeptService.getDeptListByTreeIds(treeList);
			try {
				SysFlowDept deptVo = null;
				for(int i=0 ; i<deptList.size(); i++ ){
					deptVo = deptList.get(i);
					// The first name is taken without a separator, and later names are appended
					// after "/", for example "A/B".
					if(allDeptName.equals("")){
						allDeptName = deptVo.getDeptname();
					}else{
						allDeptName = allDeptName+"/"+deptVo.getDeptname();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return allDeptName;
	}
}
