/*
 * Declares the data access operations for SysFlowDept records. They cover lookup by id, id list,
 * property map, tree id, name and peak-and-number pairs, plus save, delete, update, sub-department
 * removal, admin checks and child counting.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ISysFlowDeptDAO 
{

	public List<?> findByDeptids(String deptIds,String compositeAttrs);
	
	public List<SysFlowDept> findByProperties(Map<String, Object> deptProps);
	
	/**
	 * Takes the property names to read and a map of property conditions; the result list is
	 * untyped, so callers cast its elements themselves.
	 */
	public List<?> findPropsByProps(List<String> props,Map<String,Object> conditions);

	public List findByPTreeId(String pTreeId);
	
	public List findbyPeakAndNumber(Long peakId,String Number);

	public SysFlowDept findById(Long deptId);

	public long save(SysFlowDept flowDept);

	public void delete(long deptId);

	public abstract void attachDirty(SysFlowDept instance);

	public List<SysFlowDept> getgetDeptByPackage(long packageId,
			long parentId, String deptName);

	List<SysFlowDept> getgetDeptByTreeId(String id, String treeId);
	
	/**
	 * Returns a LinkedHashMap, so iteration follows insertion order rather than key order.
	 */
	public LinkedHashMap<String, SysFlowDept> getAllDeptIds(String id);

	/**
	 * 查找当前用户所属部门
	 * 
	 * @return
	 */
	public abstract List<SysFlowDept> getDeptsByDptmAdmin(String userId);

	/**
	 * 根据 TreeId 获取 Dept 列表
	 * 
	 * @param treeIds
	 * @return
	 */
	public List<SysFlowDept> getDeptListByTreeIds(Collection<String> treeIds);

	/**
	 * 根据部门id删除子部门及子部门下所有用户
	 * 
	 * @param deptId
	 */
	void delSubDeptByDeptId(String deptId);

	public boolean isExistAdminByOrgId(String orgId);

	public List<SysFlowDept> getSubDeptBySuperStr(String id);

    public List<SysFlowDept> getAllDeptByName(String name, String treeId);
    
    public List<?> getPropsByTreeIds(List<String> tids,String prop);

    /**
     * Yields the count as an int rather than the departments themselves.
     */
    public int getChildDeptCount(String treeId);
}
