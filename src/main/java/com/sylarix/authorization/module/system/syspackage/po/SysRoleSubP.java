/*
 * Persistent link row tying a SysPackage to a SysRoleSyst within one SysSubRdInfo.
 * SysRoleSubPDAOImpl queries it through the sysPackage, sysRoleSyst and sysSubRdInfo paths held in
 * AbstractSysRoleSubP.
 */
package com.sylarix.authorization.module.system.syspackage.po;

import com.sylarix.authorization.module.system.syspackage.po.base.AbstractSysRoleSubP;

public class SysRoleSubP extends AbstractSysRoleSubP implements
		java.io.Serializable {

	/**
	 * Default Constructor
	 */
	public SysRoleSubP() {
	}

	/**
	 * Constructor with id
	 */
	public SysRoleSubP(java.lang.Long id,
			com.sylarix.authorization.module.system.syspackage.po.SysPackage sysPackage,
			com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst sysRoleSyst,
			com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo sysSubRdInfo) {

		// Forwards id, package, role and subsystem in the base constructor's order.
		super(id, sysPackage, sysRoleSyst, sysSubRdInfo);
	}

}
