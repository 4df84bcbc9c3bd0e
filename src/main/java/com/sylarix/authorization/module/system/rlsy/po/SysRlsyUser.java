/*
 * Concrete persistent class queried by SysRlsyUserDAOImpl, linking a SysFlowUser, a SysRoleSyst
 * and a SysSubRdInfo with status, author, time and flag; state lives in AbstractSysRlsyUser, and
 * the no-argument constructor serves Hibernate.
 */
package com.sylarix.authorization.module.system.rlsy.po;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.base.AbstractSysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

public class SysRlsyUser extends AbstractSysRlsyUser implements Serializable {

	// Default constructor
	public SysRlsyUser() {
	}

	/** full constructor */
	public SysRlsyUser(Long id, SysFlowUser sysFlowUser,
			SysRoleSyst sysRoleSyst, SysSubRdInfo sysSubRdInfo, String auther,
			String status, String time, String flag) {
		super(id, sysFlowUser, sysRoleSyst, sysSubRdInfo, auther, status, time, flag);
	}
}
