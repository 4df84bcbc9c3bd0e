package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysSubDept;
import com.sylarix.util.exception.AppException;

/**
 * 子账号分配组的业务接口类
 */
public interface ISysSubDeptService {
	/**
	 * 保存子账号
	 * 
	 * @param sysSubDept
	 * @throws AppException
	 */
	public void save(SysSubDept sysSubDept) throws AppException; 

	/**
	 * 更新子账号
	 * 
	 * @param sysSubDept
	 * @throws AppException
	 */
	public void updateDept(SysSubDept sysSubDept) throws AppException;
}
