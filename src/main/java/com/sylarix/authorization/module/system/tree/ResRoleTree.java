/*
 * Serves the data behind a combined resource and role tree. It loads the resource nodes of a
 * subsystem, optionally narrowed to the entries of a user's permission package, finds the role
 * entries bound to a chosen resource, and merges roles and resources into one AsyTree rendered as
 * JSON. The servlet request is the only shared state. It must be set through setRequest before
 * getResourceTopNode(), getResourceNodeBySID(null) or createRoleAsy is called, because those read
 * the subId parameter or the context path from it. Services are looked up from the Spring context
 * by bean name.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.CheckTreeTopNode;
import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.tree.util.ResRoleTreeUtil;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * @description
 * 系统资源树
 */
public class ResRoleTree {
	private static LogHelper log = new LogHelper(ResRoleTree.class);

	/**
	 * Set by the caller; read for the subId parameter and for the context path used in role icon
	 * URLs.
	 */
	private HttpServletRequest request = null;

	// 得到系统资源Service
	private ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
			.getBean("SysResourceService");

	/**
	 * 得到系统最顶层资源，
	 * 
	 * @return List 返回最顶层资源List
	 * @throws AppException
	 */
	public List<SysResource> getResourceTopNode() throws AppException {
		// Delegates with a null superId, so the subsystem id comes from the request's subId
		// parameter rather than from an argument.
		return getResourceNodeBySID(null);
	}

	/**
	 * 得到系统最顶层资源，
	 * 
	 * @param subId         子系统id
	 * @return List 返回最顶层资源List
	 * @throws AppException
	 */
	public List<SysResource> getResourceTopNode(long subId)
			throws AppException {
		return sysResourceService.getRootResourceBySub(subId);
	}

	/**
	 * 通过superId来得到资源节点
	 * 
	 * @param superId
	 * @return List 返回某个节点下的节点集合
	 * @throws AppException
	 */
	public List<SysResource> getResourceNodeBySID(String superId)
			throws AppException {
		// A null superId means top level, and the subsystem id is then read from the request.
		// Long.valueOf throws NumberFormatException if that parameter is absent or not numeric.
		if (superId == null) {
			String subId = ParamUtils.getParameter(request, "subId");
			return sysResourceService
					.getRootResourceBySub(Long.valueOf(subId));
		}

		// Otherwise superId must be a numeric string naming the parent resource id.
		return sysResourceService.getChildResource(Long.valueOf(superId));
	}

	public List<SysResource> getResourceNodeByTree_id(String tree_Id)
			throws AppException {
		// A null tree id falls back to the children of parent id 0.
		if (tree_Id == null) {
			return sysResourceService.getChildResource(0);
		}

		return sysResourceService.getChildResourceByTreeId(tree_Id);
	}

	public List<SysResource> getResourceNodeByTree_id(String tree_Id,
			long userId, long subId, String packageType) throws AppException {
		// 通过数据范围判断是否有数据展现在看板上面，从而判断是否展示树结构
		ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		// 由用户subid生成一个权限package
		List<SysRoleSyst> sysRoleList = iSysRoleSystService.getSysRoleSystsForPackage(userId,
				subId, packageType);
		// With a null tree id the package fetched above is not applied: the children of parent id
		// 0 are returned unfiltered.
		if (tree_Id == null) {
			return sysResourceService.getChildResource(0);
		}
		// Children of the given tree node are kept only where some package entry's resourceId
		// equals the resource id. For example, children with ids 5, 6 and 7 and package entries
		// for 6 and 9 yield just resource 6.
		List<SysResource> resourceList = sysResourceService
				.getChildResourceByTreeId(tree_Id);
		// 子节点中有权限的资源
		List<SysResource> returnResourceList = new ArrayList<SysResource>();
		// 遍历子节点资源
		for (Iterator iterator = resourceList.iterator(); iterator.hasNext();) {
			SysResource sysResource = (SysResource) iterator.next();
			// 遍历权限列表
			for (Iterator iterator2 = sysRoleList.iterator(); iterator2
					.hasNext();) {
				SysRoleSyst sysRoleSyst = (SysRoleSyst) iterator2.next();
				if (sysRoleSyst.getResourceId().equals(sysResource.getId())) {
					// 将资源节点加如返回集合中
					returnResourceList.add(sysResource);
				}
			}

		}

		return returnResourceList;
	}

	/**
	 * @description
	 * @param treeId         选中的资源id
	 * @param flag
	 * @return
	 * 
	 */
	public List<SysRoleSyst> getRolebyResourceID(String treeId, String flag)
			throws AppException {
		// 通过资源id(treeid)得到资源
		SysResource resource = sysResourceService.getResourceByTreeId(treeId);
		ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		// Query criteria for the role service: the resource's id, status "1" for valid entries,
		// and flag only when it is non-empty.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("resourceId", resource.getId());
		map.put("status", "1"); // 只取出状态标识为1的权限（有效）
		if (!JStringToolkit.isEmpty(flag)) {
			map.put("flag", flag);
		}
		return iSysRoleSystService.getSysRoleSysts(map);
	}

	/**
	 * 构造资源树真正的方法
	 * 
	 * @param roleSysts
	 * @param resources
	 * @return String
	 */
	public String createTree(List<SysRoleSyst> roleSysts,
			List<SysResource> resources, String pid) {
		AsyTree tree = new AsyTree();
		String json = "";
		try {
			// Role nodes are added first, then resource nodes, into the same AsyTree under parent
			// pid. Either list may be null or empty and is then skipped.
			if ((null != roleSysts) && (!roleSysts.isEmpty())) {
				tree = createRoleAsy(tree, roleSysts, pid);
			}

			if ((null != resources) && (!resources.isEmpty())) {
				tree = createResourceAsy(tree, resources, pid);
			}

			json = tree.createJsonTree();
			log.debug("creat resourcerole Tree json Tree is ===>>" + json);
		} catch (Exception e) {
			// Any failure while building is logged, and the empty string is returned instead of an
			// exception.
			log.error(null, e);
		}
		return json;
	}

	/**
	 * Builds role nodes through ResRoleTreeUtil with an icon path made of the request context path
	 * plus AuthBaseSymbol.ROLE_TREE_ICON, so the request must be set before this is called.
	 */
	public AsyTree createRoleAsy(AsyTree roleAsy,
			List<SysRoleSyst> roleSystList, String pid) {
		// 调用一个公共的方法来创建角色Tree
		return ResRoleTreeUtil.createRoleAsy(roleAsy, roleSystList,
				request.getContextPath() + AuthBaseSymbol.ROLE_TREE_ICON, pid);
	}

	public AsyTree createResourceAsy(AsyTree roleAsy,
			List<SysResource> resourceList, String pid) {
		// 调用一个公共的方法来创建资源Tree
		return ResRoleTreeUtil.createResourceAsy(roleAsy, resourceList, pid);
	}

	// 目前只返回一棵空树
	public AsyTree createResourceAsyBySubId(long userId, long subId,
			String type) {
		// The arguments are not read; each call returns a new empty tree.
		AsyTree asy = new AsyTree();
		return asy;
	}

	public List<SysResource> getResourceTopNode(long subId, long userId,
			String packageType) throws AppException {
		// 根据权限包中的资源得到最顶层节点，再只保留superId为0的资源
		ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		// 由用户subid生成一个权限package
		List<SysRoleSyst> list = iSysRoleSystService.getSysRoleSystsForPackage(userId,
				subId, packageType);
		// Collects each package entry's resource id as a string, so resource ids 3 and 8 become
		// "3" and "8". CheckTreeTopNode.getNode reduces these to the id string passed to
		// getSysResourceForResource.
		Vector<String> v = new Vector<String>();
		Iterator<SysRoleSyst> it = list.iterator();
		while (it.hasNext()) {
			SysRoleSyst sysRoleSyst = (SysRoleSyst) it.next();
			v.add(sysRoleSyst.getResourceId() + "");
		}
		// 得到最顶层的节点
		String ids = CheckTreeTopNode.getNode(v);
		// 获取资源列表
		List<SysResource> listR = sysResourceService.getSysResourceForResource(ids);
		// Removal goes through the iterator so the list can be pruned during traversal without a
		// ConcurrentModificationException. Only resources whose superId is 0 remain.
		Iterator<SysResource> itR=listR.iterator();
		while(itR.hasNext()){
			SysResource res=(SysResource)itR.next();
			if (res.getSuperId()!=0) {
				itR.remove();
			}
		}
		return listR;
	}

	public List<SysRoleSyst> getRolebyResourceID(String id, long userId,
			long subId, String packageType) throws AppException {
		ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
				.getBean("SysRoleSystService");
		// 1 在这里传进来一个treeid，我需要知道他的资源id是什么
		SysResource sysResource = sysResourceService.getResourceByTreeId(id);
		// 2 由用户subid生成一个权限package
		List<SysRoleSyst> list = iSysRoleSystService.getSysRoleSystsForPackage(userId,
				subId, packageType);
		// Unlike getResourceTopNode, this collects the package entries' rlsyId values, not their
		// resource ids, before reducing them with CheckTreeTopNode.getNode.
		Vector<String> v = new Vector<String>();
		Iterator<SysRoleSyst> it = list.iterator();
		while (it.hasNext()) {
			SysRoleSyst sysRoleSyst = (SysRoleSyst) it.next();
			v.add(sysRoleSyst.getRlsyId() + "");
		}
		// The reduced id string limits getSysRoleSystsForResource to the role entries of this
		// package that are bound to the resource found by tree id.
		String ids = CheckTreeTopNode.getNode(v);
		// 3 再根据 package的范围，sysResource.getId(),这个点去找到对应角色
		List<SysRoleSyst> listR = iSysRoleSystService.getSysRoleSystsForResource(sysResource
				.getId(), ids);
		// 此时获取到了这一批角色
		return listR;
	}
	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
}
