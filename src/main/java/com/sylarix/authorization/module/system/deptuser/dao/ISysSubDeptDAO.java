/*
 * Declares save, delete, update and lookup by sub-package id for SysSubDept records.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubDept;

import java.util.List;

public interface ISysSubDeptDAO {

	public void save(SysSubDept subDept);

	public void delete(SysSubDept subDept);

	public abstract void attachDirty(SysSubDept instance);
	
	public List findBySubDeptId(Object subPackageId);
}
