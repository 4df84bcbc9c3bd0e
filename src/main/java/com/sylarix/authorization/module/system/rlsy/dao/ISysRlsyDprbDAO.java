/*
 * Declares the SysRlsyDprb operations that SysRlsyDprbDAOImpl implements. These are saving and
 * save-or-update, bulk deletes by department, flow role, system role or row id, and lookup by
 * primary key. It also declares queries that return status '1' rows of a subsystem filtered by
 * department and flow role.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;

import java.util.List;

/**
 * 
 * 功能: 系统角色数据权限关系设置接口
 */
public interface ISysRlsyDprbDAO {
	public void save(SysRlsyDprb transientInstance);
	public void attachDirty(SysRlsyDprb instance);
	public void deletebyDeptId(String deptId);
	public void delByFroleId(long roleId);
	public void delBySysroleId(long sysRroleId);
	public void deletebyId(String roleId);	
	public SysRlsyDprb findById(Long id);
	public List findBySysRlsyDprbs(String deptIds,String roleIds,long subid,String isDef);
	/* did:所属机构ID,froleId:所属角色,subId:子系统ID*/
	public List<SysRlsyDprb> getSysDprbsByFroleIdDept(Long did,Long froleId,Long subId);	
	public List<SysRlsyDprb> getSysDprbsByAllId(Long id,Long did,Long froleId,Long subId);
}
