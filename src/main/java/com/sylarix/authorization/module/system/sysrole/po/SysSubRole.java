/*
 * Links one role to one subsystem together with a subRole string. All state and accessors live in
 * AbstractSysSubRole, and each constructor only forwards its arguments.
 */
package com.sylarix.authorization.module.system.sysrole.po;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.base.AbstractSysSubRole;

import java.io.Serializable;

/**
 * <p>
 * AbsSysSubRole entity <br>
 * 角色管理：角色与角色的关系表持久层对象<br>
 * </p>
 */
public class SysSubRole extends AbstractSysSubRole implements Serializable {

	public SysSubRole() {
		super();
	}

	/** minimal constructor */
	public SysSubRole(Long id, SysRoleSyst sysRoleSyst,
			SysSubRdInfo sysSubRdInfo, String subRole) {
		// Leaves author and time null; only the id, the two references and subRole are filled.
		super(id, sysRoleSyst, sysSubRdInfo, subRole);
	}

	/** full constructor */
	public SysSubRole(Long id, SysRoleSyst sysRoleSyst,
			SysSubRdInfo sysSubRdInfo, String subRole, String author,
			String time) {
		super(id, sysRoleSyst, sysSubRdInfo, subRole, author, time);
	}

}
