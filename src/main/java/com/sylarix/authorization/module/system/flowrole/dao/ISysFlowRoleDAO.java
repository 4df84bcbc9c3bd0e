/*
 * Declares the data-access operations for SysFlowRole records. They cover saving, deleting and
 * loading single roles, bulk deletes keyed by role id or department id, and filtered lookups by
 * status, department level, sub-application id, role name, package membership or a comma-separated
 * id list.
 */
package com.sylarix.authorization.module.system.flowrole.dao;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;

import java.util.List;

public interface ISysFlowRoleDAO {
	public List<SysFlowRole> findByDplvid(String status, long dplvid, long subId);
	public List<SysFlowRole> findByDplvid(String status, long dplvid, long subId, long userId, String packageType);
	/**
	 * In the implementation this differs from the five-argument findByDplvid in one way: dplvid is
	 * a lower bound, so roles at that level id or any higher one match.
	 */
	public List<SysFlowRole> findAllChildByDplvidForPag(String status, long dplvid, long subId, long userId, String packageType);
	public void save(SysFlowRole transientInstance);
	public void delete(SysFlowRole persistentInstance);
	public SysFlowRole findById(Long id);
	public List findAll();
	public void attachDirty(SysFlowRole instance);
	public void delSubFroleByRoleId(String roleId);
	public void delFroleByOrgId(String orgId);
	public List<SysFlowRole> getFlowRoleByDeptLevel(String level);
	public List<SysFlowRole> getFlowRoleByName(long subId, long peakId, long level, String name);
	public List<SysFlowRole> findFlowRoleByName(long subId, String name);
	public List<SysFlowRole> findFlowRoleByIds(long subId, String roleIds);
}
