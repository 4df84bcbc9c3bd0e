/*
 * Concrete entity linking a role to a SysSubRdInfo under a subRoleId; it declares nothing itself
 * and passes its constructor arguments up to the abstract base that stores them.
 */
package com.sylarix.authorization.module.system.flowrole.po;

import com.sylarix.authorization.module.system.flowrole.po.base.AbstractSysSubFrole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

public class SysSubFrole extends AbstractSysSubFrole implements Serializable {

	// Constructors

	/** default constructor */
	public SysSubFrole() {
	}

	/** minimal constructor */
	public SysSubFrole(Long id, SysFlowRole sysFlowRole,
			SysSubRdInfo sysSubRdInfo, String subRoleId) {
		// Leaves author and time null.
		super(id, sysFlowRole, sysSubRdInfo, subRoleId);
	}

	/** full constructor */
	public SysSubFrole(Long id, SysFlowRole sysFlowRole,
			SysSubRdInfo sysSubRdInfo, String subRoleId, String author,
			String time) {
		super(id, sysFlowRole, sysSubRdInfo, subRoleId, author, time);
	}

}
