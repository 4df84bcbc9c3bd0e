package com.sylarix.authorization.module.system.rlsy.po;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.base.AbstractSysRlsyDprb;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

/**
 * Adds only constructors; all state and accessors live in AbstractSysRlsyDprb. The no-argument
 * constructor is what Hibernate uses to instantiate rows.
 */
public class SysRlsyDprb extends AbstractSysRlsyDprb implements Serializable {

	// Default constructor
	public SysRlsyDprb() {
	}
	
	/**
	 * constructorer
    *
	 * @param Long rsdrId 
        > 
	 * @param SysRoleSyst sysRoleSyst 
        > 
	 * @param SysSubRdInfo sysSubRdInfo 
        > 
	 * @param String time 
        > 
	 * @param String auther 
        > 
	 * @param String status 
        > 
	*/
	public SysRlsyDprb(Long rsdrId, SysRoleSyst sysRoleSyst, SysSubRdInfo sysSubRdInfo, String time, String auther, String status) {
		// This form passes no sysFlowRole, sysFlowDept or flag to the base class.
		super(rsdrId, sysRoleSyst, sysSubRdInfo, time, auther, status);
	}
	
	/**
	 * constructorer
    *
	 * @param Long rsdrId 
        > 
	 * @param SysFlowRole sysFlowRole 
        > 
	 * @param SysRoleSyst sysRoleSyst 
        > 
	 * @param SysFlowDept sysFlowDept 
        > 
	 * @param SysSubRdInfo sysSubRdInfo 
        > 
	 * @param String flag 
        > 
	 * @param String time 
        > 
	 * @param String auther 
        > 
	 * @param String status 
        > 
	*/
	public SysRlsyDprb(Long rsdrId, SysFlowRole sysFlowRole, SysRoleSyst sysRoleSyst, SysFlowDept sysFlowDept, SysSubRdInfo sysSubRdInfo, String flag, String time, String auther, String status) {
		// Argument order must match the base constructor, with flag between sysSubRdInfo and time.
		// The trailing Strings are positional, so a swap still compiles.
		super(rsdrId, sysFlowRole, sysRoleSyst, sysFlowDept, sysSubRdInfo, flag, time, auther, status);
	}
	
}
