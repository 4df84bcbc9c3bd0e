/*
 * Builds AsyTree structures for an organisation-group tree and exposes thin lookups over the
 * group, group-key and user-group services, which are fetched from the Spring context on each
 * call. The createGroupKeyAsy overloads that take no group key make one root-level node per group
 * type, each parented to "ROOT_0" and flagged isParent when at least one group of that type is
 * found. Expanding a type goes through createGroupKeyAsy(groupKeyId, subId) or createGroupAsy, and
 * both render through createGroupTree. Tree builders log any exception and return whatever tree
 * they hold at that point.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.authorization.module.system.group.service.ISysGroupKeyService;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 组织树
 * 
 * 
 */
public class GroupTree {

	private static LogHelper log = new LogHelper(GroupTree.class);

	/**
	 * Among the tree builders only createGroupTree reads this, to prefix the icon path with the
	 * context path, so it must be set before that method runs.
	 */
	private HttpServletRequest request;

	/**
	 * 取组织类型，生成根
	 * 
	 * @return
	 */
	public AsyTree createGroupKeyAsy() {
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		AsyTree tree = new AsyTree();
		Map<String, Object> treeMap = new HashMap<String, Object>();
		try {
			List<SysGrupKey> list = sysGroupService.getSysGroupKeyList();
			Iterator<SysGrupKey> itkey = list.iterator();
			while (itkey.hasNext()) {
				SysGrupKey r = itkey.next();
				String id = String.valueOf(r.getId());
				String name = r.getName();
				treeMap.put("uuid", id);
				treeMap.put("uupid", "ROOT_0");
				treeMap.put("type", "grouptype");

				// 根据不同的服务节点判断当前节点下是否有子节点，生成的树默认不会刷新叶子节点
				List<SysGroup> groupList = sysGroupService.getSysGroupListByGrupKey(id);
				// isParent tells the client whether a type node can be expanded; it is true only
				// when the lookup returns at least one group.
				boolean isLeaf = true;
				if (groupList != null && groupList.size() > 0) {
					isLeaf = false;
				}
				treeMap.put("isParent", !isLeaf);
				AsyTreeData treeNode = new AsyTreeData("grouptype_" + id, name, "ROOT_0", treeMap);

				tree.addTreeData(treeNode);
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		return tree;
	}

	/**
	 * 根据Id取相关的组织类型生成根
	 * 
	 * @param subId
	 * @return
	 */
	public AsyTree createGroupKeyAsy(String subId) {

		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		AsyTree tree = new AsyTree();
		Map<String, Object> treeMap = new HashMap<String, Object>();
		try {
			ISysGroupKeyService service = (ISysGroupKeyService) SpringBeanUtil.getBean("SysGroupKeyService");
			// A null or non-numeric subId makes parseLong throw before any node is added, so the
			// catch leaves an empty tree.
			List<SysGrupKey> list = service.findBySubId(Long.parseLong(subId));
			Iterator<SysGrupKey> itkey = list.iterator();
			while (itkey.hasNext()) {
				SysGrupKey r = itkey.next();
				String id = String.valueOf(r.getId());
				String name = r.getName();
				treeMap.put("uuid", id);
				treeMap.put("uupid", "ROOT_0");
				treeMap.put("type", "grouptype");

				// 根据不同的服务节点判断当前节点下是否有子节点，生成的树默认不会刷新叶子节点
				List<SysGroup> groupList = sysGroupService.getSysGroupBySubAndGroupKey(Long.parseLong(subId), id);
				boolean isLeaf = true;
				if (groupList != null && groupList.size() > 0) {
					isLeaf = false;
				}
				treeMap.put("isParent", !isLeaf);
				AsyTreeData treeNode = new AsyTreeData("grouptype_" + id, name, "ROOT_0", treeMap);

				tree.addTreeData(treeNode);
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		return tree;
	}

	/**
	 * 对应权限包取组织类型
	 * 
	 * @param subId
	 * @return
	 */
	public AsyTree createGroupKeyAsy(String subId, long userId, String type, String rlsyId) {

		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		AsyTree tree = new AsyTree();
		Map<String, Object> treeMap = new HashMap<String, Object>();
		try {
			ISysGroupKeyService service = (ISysGroupKeyService) SpringBeanUtil.getBean("SysGroupKeyService");
			List<SysGrupKey> list = service.findBySubId(Long.parseLong(subId));
			Iterator<SysGrupKey> itkey = list.iterator();
			while (itkey.hasNext()) {
				SysGrupKey r = itkey.next();
				String id = String.valueOf(r.getId());
				String name = r.getName();
				treeMap.put("uuid", id);
				treeMap.put("uupid", "ROOT_0");
				treeMap.put("type", "grouptype");

				// 根据不同的服务节点判断当前节点下是否有子节点，生成的树默认不会刷新叶子节点
				List<SysGroup> groupList = sysGroupService.getSysGroupByUserIdForPackage("1", userId, Long.parseLong(subId),
						id, type, rlsyId);
				boolean isLeaf = true;
				if (groupList != null && groupList.size() > 0) {
					isLeaf = false;
				}
				treeMap.put("isParent", !isLeaf);
				// As in the other overloads, the node id carries the "grouptype_" prefix, so
				// createGroupTree children whose parent is "grouptype_<type>" attach under it.
				AsyTreeData treeNode = new AsyTreeData("grouptype_" + id, name, "ROOT_0", treeMap);

				tree.addTreeData(treeNode);
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		return tree;
	}

	/**
	 * 根据sysid,与组织类型生成树
	 * 
	 * @param groupKeyId
	 * @param subId
	 * @return
	 */
	public AsyTree createGroupKeyAsy(String groupKeyId, long subId) {

		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		AsyTree tree = new AsyTree();

		try {
			// If anything throws, the empty tree created above is returned, because tree is
			// reassigned only after createGroupTree succeeds.
			List<SysGroup> list = sysGroupService.getSysGroupBySubAndGroupKey(subId, groupKeyId);
			tree = createGroupTree(list);
		} catch (Exception e) {
			log.error(null, e);
		}

		return tree;
	}

	/**
	 * 对应权限包取树
	 * 
	 * @param groupKeyId
	 * @param subId
	 * @param userId
	 * @return
	 */
	public AsyTree createGroupAsy(String groupKeyId, long subId, long userId, String type, String rlsyId) {

		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		AsyTree tree = new AsyTree();

		try {
			List<SysGroup> list = sysGroupService.getSysGroupByUserIdForPackage("1", userId, subId, groupKeyId, type,
					rlsyId);
			tree = createGroupTree(list);
		} catch (Exception e) {
			log.error(null, e);
		}

		return tree;
	}

	public AsyTree createGroupTree(List<SysGroup> groupList) {
		AsyTree tree = new AsyTree();
		Map<String, Object> treeMap = new HashMap<String, Object>();
		if (groupList != null) {
			// Each group becomes "gruop_<id>" under "grouptype_<grupType>", matching the type-node
			// ids so groups attach to their type. A null list yields an empty tree.
			for (int i = 0; i < groupList.size(); i++) {
				SysGroup group = groupList.get(i);
				String id = String.valueOf(group.getGrupId());
				String name = group.getGrupName();
				treeMap.put("uuid", id);
				treeMap.put("uupid", group.getGrupType());
				treeMap.put("type", "group");
				// getContextPath throws when setRequest was never called. This method has no catch
				// of its own, but both of its callers in this class catch and log the error.
				treeMap.put("icon", request.getContextPath() + AuthBaseSymbol.ROLE_TREE_ICON);
				AsyTreeData treeNode = new AsyTreeData("gruop_" + id, name, "grouptype_" + group.getGrupType(), treeMap);

				tree.addTreeData(treeNode);
			}
		}
		return tree;
	}

	/**
	 * 通过sysId获取组织类型
	 */
	public List<SysGrupKey> getGroupKeyBySubId(String subId)
			throws AppException {
		// A null or empty subId returns null rather than an empty list; a non-numeric subId throws
		// NumberFormatException to the caller.
		if (subId != null && !subId.equals("")) {
			ISysGroupKeyService service = (ISysGroupKeyService) SpringBeanUtil.getBean("SysGroupKeyService");
			return service.findBySubId(Long.parseLong(subId));
		}
		return null;
	}

	/**
	 * 通过sysId获取组织 (sysid不能为空)
	 */
	public List<SysGroup> getGroupBySubId(String subId, String groupKeyId)
			throws AppException {
		// Same guard as getGroupKeyBySubId: null for a missing subId and an exception for a
		// non-numeric one.
		if (subId != null && !subId.equals("")) {
			ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
			return sysGroupService.getSysGroupBySubAndGroupKey(Long.parseLong(subId), groupKeyId);
		}
		return null;
	}

	/**
	 * 获取所有组织类型
	 */
	public List<SysGrupKey> getGroupKeyList()
			throws AppException {
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		return sysGroupService.getSysGroupKeyList();
	}

	/**
	 * 通过组织ID获取用户
	 */
	public List<SysFlowUser> getUserByGroupId(String groupId)
			throws AppException {
		ISysUserGroupSerivce sysUserGroupSerivce = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
		return sysUserGroupSerivce.getUserByGrupIds(groupId);
	}

	public List<SysUserGrup> getUserByName(String name, String subId)
			throws AppException {
		ISysUserGroupSerivce sysUserGroupSerivce = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
		return sysUserGroupSerivce.getUserByName(name, subId);
	}

	/**
	 * 根据子系列ID 和组列ID 查询组列表
	 * 
	 * @param subId
	 * @param groupIds
	 * @return
	 */
	public List findBySubAndGroupId(long subId, String groupIds) {
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		return sysGroupService.findBySubAndGroupId(subId, groupIds);
	}

	/**
	 * 根据子系列ID 和组名称 查询组列表
	 * 
	 * @param subId
	 * @param groupName
	 * @return
	 */
	public List findBySubAndGroupName(long subId, String groupName) {
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
		return sysGroupService.findBySubAndGroupName(subId, groupName);
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

}
