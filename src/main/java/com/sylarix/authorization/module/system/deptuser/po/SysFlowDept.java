/*
 * Concrete department entity whose fields and accessors all live in AbstractSysFlowDept; each
 * constructor with arguments passes them unchanged to the base constructor with the same parameter
 * list.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysFlowDept;

import java.io.Serializable;
import java.util.Set;

@SuppressWarnings("serial")
public class SysFlowDept extends AbstractSysFlowDept implements Serializable {

	// Constructors

	/** default constructor */
	public SysFlowDept() {
	}

	/** minimal constructor */
	public SysFlowDept(Long deptid, SysDptmLvel sysDptmLvel, String treeId, Long peakDeptid, Long superId,
			String fromUnit, String auther, String status, String time) {
		// Fields not in this list, including the sets, keep their base defaults, so the
		// collections start empty.
		super(deptid, sysDptmLvel, treeId, peakDeptid, superId, fromUnit, auther, status, time);
	}

	/** full constructor */
	public SysFlowDept(Long deptid, SysDptmLvel sysDptmLvel, String treeId, Long peakDeptid, String deptnumber,
			String deptname, String abbreviation, String dptmMail, Long superId, Long orderNo, String dptmManager,
			String fromUnit, String dptmAdmin, String note, String auther, String status, String time, String diqvId,
			String diqvName, String id, String unitType, String isZhc, Set sysSubDepts, Set sysRlsyDprbs,
			Set sysFlowRoles, Set sysDeptSubPs, Set sysUserDprbs) {
		super(deptid, sysDptmLvel, treeId, peakDeptid, deptnumber, deptname, abbreviation, dptmMail, superId, orderNo,
				dptmManager, fromUnit, dptmAdmin, note, auther, status, time, diqvId, diqvName, id, unitType, isZhc,
				sysSubDepts, sysRlsyDprbs, sysFlowRoles, sysDeptSubPs, sysUserDprbs);
	}

	/**
	 * Builds an instance that carries only deptid, autoboxed from the primitive; every other field
	 * keeps its default.
	 */
	public SysFlowDept(long deptID) {
		super(deptID);
	}

}
