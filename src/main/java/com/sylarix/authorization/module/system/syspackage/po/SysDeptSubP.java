/*
 * Persistent class for a link between a SysPackage and a SysFlowDept. It adds no state and
 * forwards the id and both ends to AbstractSysDeptSubP, which holds them.
 */
package com.sylarix.authorization.module.system.syspackage.po;

import com.sylarix.authorization.module.system.syspackage.po.base.AbstractSysDeptSubP;

public class SysDeptSubP extends AbstractSysDeptSubP implements
		java.io.Serializable {

	/**
	 * Default Constructor
	 */
	public SysDeptSubP() {
	}

	/**
	 * Constructor with id
	 */
	public SysDeptSubP(java.lang.Long id,
			com.sylarix.authorization.module.system.syspackage.po.SysPackage sysPackage,
			com.sylarix.authorization.module.system.deptuser.po.SysFlowDept sysFlowDept) {

		super(id, sysPackage, sysFlowDept);
	}

}
