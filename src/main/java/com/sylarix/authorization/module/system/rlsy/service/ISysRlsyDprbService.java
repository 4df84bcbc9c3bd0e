/*
 * Declares the operations on SysRlsyDprb records: saving one or many, lookup by department, flow
 * role and sub id, status change, existence check, and deletion by role, department or id.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface ISysRlsyDprbService
{
	public void save(List<SysRlsyDprb> sysRlsyDprbs) throws AppException;
	
	public void save(SysRlsyDprb sysRlsyDprb) throws AppException;
	
	public List<SysRlsyDprb> getSysDprbsByFroleIdDept(Long deptId,Long flowRole,Long subId) throws AppException;
	
	public void updateSysRlsyDeptById(long id,String status) throws AppException;
	
	/**
	 * All four parameters are Long, so a swapped argument still compiles; callers must keep the
	 * rlsyId, deptId, subId, flowId order.
	 */
	public boolean getIsExistObject(Long rlsyId, Long deptId, Long subId, Long flowId)
	throws AppException;
	
	public void delByRoleId(String roleId) ;
	
	public void delByDeptId(String deptId);
	
	public void delById(String id);
}
