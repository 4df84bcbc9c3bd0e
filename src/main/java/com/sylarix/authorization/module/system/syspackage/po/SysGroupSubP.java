/*
 * Persistent class linking a SysPackage to a SysGroup within one SysSubRdInfo. It keeps no state
 * of its own, and AbstractSysGroupSubP stores every field.
 */
package com.sylarix.authorization.module.system.syspackage.po;

import com.sylarix.authorization.module.system.syspackage.po.base.AbstractSysGroupSubP;

public class SysGroupSubP extends AbstractSysGroupSubP implements
		java.io.Serializable {

	/**
	 * Default Constructor
	 */
	public SysGroupSubP() {
	}

	/**
	 * Constructor with id
	 */
	public SysGroupSubP(
			java.lang.Long id,
			com.sylarix.authorization.module.system.syspackage.po.SysPackage sysPackage,
			com.sylarix.authorization.module.system.group.po.SysGroup sysGroup,
			com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo sysSubRdInfo) {

		// Passes id, package, group and subsystem to the base in that order.
		super(id, sysPackage, sysGroup, sysSubRdInfo);
	}

}
