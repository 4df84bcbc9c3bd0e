/*
 * Concrete persistent class for the link between a SysGroup, a SysRoleSyst and a SysSubRdInfo;
 * fields and accessors come from AbstractSysRlsyGrup, while this class adds Serializable and the
 * no-argument constructor Hibernate instantiates.
 */
package com.sylarix.authorization.module.system.rlsy.po;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.base.AbstractSysRlsyGrup;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

public class SysRlsyGrup extends AbstractSysRlsyGrup implements Serializable {

	// Default constructor
	public SysRlsyGrup() {
	}

	/** full constructor */
	public SysRlsyGrup(Long id, SysGroup sysGroup, SysRoleSyst sysRoleSyst,
			SysSubRdInfo sysSubRdInfo, String auther, String status, String time) {
		super(id, sysGroup, sysRoleSyst, sysSubRdInfo, auther, status, time);
	}
}
