/*
 * Entity that links a SysFlowUser to a SysSubRdInfo through a subUserId string; its state lives in
 * AbstractSysSubAccount, and the minimal and full constructors pass their arguments there
 * unchanged.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysSubAccount;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysSubAccount extends AbstractSysSubAccount implements Serializable {

	// Constructors

	/** default constructor */
	public SysSubAccount() {
	}

	/** minimal constructor */
	public SysSubAccount(Long id, SysFlowUser sysFlowUser, SysSubRdInfo sysSubRdInfo, String subUserId) {
		// author and time keep the base defaults here; only the full constructor sets them.
		super(id, sysFlowUser, sysSubRdInfo, subUserId);
	}

	/** full constructor */
	public SysSubAccount(Long id, SysFlowUser sysFlowUser, SysSubRdInfo sysSubRdInfo, String subUserId, String author,
			String time) {
		super(id, sysFlowUser, sysSubRdInfo, subUserId, author, time);
	}

}
