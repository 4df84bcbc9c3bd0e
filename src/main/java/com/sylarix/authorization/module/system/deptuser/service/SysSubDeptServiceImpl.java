/*
 * Implements ISysSubDeptService's save and updateDept; both return at once without touching their
 * argument.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysSubDept;
import com.sylarix.util.exception.AppException;

public class SysSubDeptServiceImpl implements ISysSubDeptService {

	public void save(SysSubDept sysSubDept) throws AppException {

	}

	public void updateDept(SysSubDept sysSubDept) throws AppException {

	}

}
