/*
 * Concrete flow-role entity that adds no state or behaviour of its own: each constructor hands its
 * arguments straight to the abstract base, which holds every field and accessor.
 */
package com.sylarix.authorization.module.system.flowrole.po;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.base.AbstractSysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.Set;

public class SysFlowRole extends AbstractSysFlowRole implements Serializable {

	// Constructors

	/** default constructor */
	public SysFlowRole() {
	}

	/** minimal constructor */
	public SysFlowRole(Long roleid, SysSubRdInfo sysSubRdInfo,
			SysDptmLvel sysDptmLvel, Long orderNo, String sysDef, String roleType) {
		// Leaves the department, role name and the other text fields null, and the four relation
		// sets empty.
		super(roleid, sysSubRdInfo, sysDptmLvel, orderNo, sysDef, roleType);
	}

	/** full constructor */
	public SysFlowRole(Long roleid, SysFlowDept sysFlowDept,
			SysSubRdInfo sysSubRdInfo, SysDptmLvel sysDptmLvel,
			String rolename, Long orderNo, String isvisible,
			String note, String auther, String status, String time,
			String sysDef, String roleType, Set sysFroleSubPs,
			Set sysUserFroles, Set sysSubFroles, Set sysRlsyDprbs) {
		// The supplied sets replace the base's empty ones as they are.
		super(roleid, sysFlowDept, sysSubRdInfo, sysDptmLvel, rolename,
				orderNo, isvisible, note, auther, status, time, sysDef,
				roleType, sysFroleSubPs, sysUserFroles, sysSubFroles,
				sysRlsyDprbs);
	}
	
	/**
	 * The primitive id is boxed into the base's Long roleid, and every other field stays at its
	 * default.
	 */
	public SysFlowRole(long roleid){
		super(roleid);
	}

}
