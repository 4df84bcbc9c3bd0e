/*
 * Persistent class linking a SysPackage to a SysFlowRole within one SysSubRdInfo. All fields and
 * accessors live in AbstractSysFroleSubP, and this class only forwards constructor arguments.
 */
package com.sylarix.authorization.module.system.syspackage.po;

import com.sylarix.authorization.module.system.syspackage.po.base.AbstractSysFroleSubP;

public class SysFroleSubP extends AbstractSysFroleSubP implements
		java.io.Serializable {

	/**
	 * Default Constructor
	 */
	public SysFroleSubP() {
	}

	/**
	 * Constructor with id
	 */
	public SysFroleSubP(
			java.lang.Long id,
			com.sylarix.authorization.module.system.syspackage.po.SysPackage sysPackage,
			com.sylarix.authorization.module.system.flowrole.po.SysFlowRole sysFlowRole,
			com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo sysSubRdInfo) {

		// Argument order must match the base constructor: id, package, flow role, subsystem.
		super(id, sysPackage, sysFlowRole, sysSubRdInfo);
	}

}
