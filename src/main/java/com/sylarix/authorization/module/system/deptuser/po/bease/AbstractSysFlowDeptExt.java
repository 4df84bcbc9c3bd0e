package com.sylarix.authorization.module.system.deptuser.po.bease;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;

import java.io.Serializable;

/**
 * Base of the department extension row; dept is the department it extends (DEPTID).
 */
@SuppressWarnings("serial")
public abstract class AbstractSysFlowDeptExt implements Serializable {

	// Fields

	private Long id;
	/**
	 * dept is the only link to the department. There is only a default constructor, so both fields
	 * start null.
	 */
	private SysFlowDept dept;

	// Constructors

	/** default constructor */
	public AbstractSysFlowDeptExt() {
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysFlowDept getDept() {
		return this.dept;
	}

	public void setDept(SysFlowDept dept) {
		this.dept = dept;
	}

}
