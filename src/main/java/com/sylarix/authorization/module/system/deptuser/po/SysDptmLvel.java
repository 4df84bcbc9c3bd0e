/*
 * Department level entity that adds superLevelName to the persisted fields inherited from
 * AbstractSysDptmLvel; the minimal and full constructors pass their arguments on to the matching
 * base constructor.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysDptmLvel;

import java.io.Serializable;
import java.util.Set;

/**
 * SysDptmLvel entity.
 */
@SuppressWarnings({ "serial" })
public class SysDptmLvel extends AbstractSysDptmLvel implements Serializable {

	// No constructor sets this; it stays null until a caller uses setSuperLevelName.
	private String superLevelName;

	// Constructors

	/** default constructor */
	public SysDptmLvel() {
	}

	/** minimal constructor */
	public SysDptmLvel(Long deptlevel, Long deptid, String dplvName, Long orderNo, Long superLevel, String auther,
			String status, String time) {
		super(deptlevel, deptid, dplvName, orderNo, superLevel, auther, status, time);
	}

	/** full constructor */
	public SysDptmLvel(Long deptlevel, Long deptid, String dplvName, Long orderNo, Long superLevel, String note,
			String auther, String status, String time, Set sysFlowDepts, Set sysFlowRoles) {
		super(deptlevel, deptid, dplvName, orderNo, superLevel, note, auther, status, time, sysFlowDepts, sysFlowRoles);
	}

	public String getSuperLevelName() {
		return superLevelName;
	}

	public void setSuperLevelName(String superLevelName) {
		this.superLevelName = superLevelName;
	}

}
