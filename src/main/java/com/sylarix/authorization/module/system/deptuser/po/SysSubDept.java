/*
 * Entity that links a SysFlowDept to a SysSubRdInfo through a subDeptId string; its fields live in
 * AbstractSysSubDept, and the constructors pass their arguments straight to it.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysSubDept;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysSubDept extends AbstractSysSubDept implements Serializable {

	// Constructors

	/** default constructor */
	public SysSubDept() {
	}

	/** minimal constructor */
	public SysSubDept(Long id, SysFlowDept sysFlowDept, SysSubRdInfo sysSubRdInfo, String subDeptId) {
		// Leaves author and time at the base defaults; the six-argument constructor sets them as
		// well.
		super(id, sysFlowDept, sysSubRdInfo, subDeptId);
	}

	/** full constructor */
	public SysSubDept(Long id, SysFlowDept sysFlowDept, SysSubRdInfo sysSubRdInfo, String subDeptId, String author,
			String time) {
		super(id, sysFlowDept, sysSubRdInfo, subDeptId, author, time);
	}

}
