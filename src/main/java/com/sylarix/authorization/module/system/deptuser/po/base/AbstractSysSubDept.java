/*
 * Abstract serializable base for a sub-department record that ties a SysFlowDept to a
 * SysSubRdInfo, with the sub-department id, author and time as plain properties. State is filled
 * either through the two constructors or the setters. No checks or derived values exist here, and
 * a default-constructed instance has every field null.
 */
package com.sylarix.authorization.module.system.deptuser.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * AbstractSysSubDept entity provides the base persistence definition of the
 * SysSubDept entity.
 */
public abstract class AbstractSysSubDept implements Serializable {

	// Fields

	private Long id;
	/**
	 * Reference to the department object; it is stored as given, without null checks.
	 */
	private SysFlowDept sysFlowDept;
	private SysSubRdInfo sysSubRdInfo;
	private String subDeptId;
	private String author;
	/**
	 * Time is held as a String with no enforced format.
	 */
	private String time;

	// Constructors

	/** default constructor */
	public AbstractSysSubDept() {
	}

	/** minimal constructor */
	public AbstractSysSubDept(Long id, SysFlowDept sysFlowDept,
			SysSubRdInfo sysSubRdInfo, String subDeptId) {
		// The minimal constructor leaves author and time null.
		this.id = id;
		this.sysFlowDept = sysFlowDept;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subDeptId = subDeptId;
	}

	/** full constructor */
	public AbstractSysSubDept(Long id, SysFlowDept sysFlowDept,
			SysSubRdInfo sysSubRdInfo, String subDeptId, String author,
			String time) {
		// The full constructor adds author and time to the four fields set by the minimal one.
		this.id = id;
		this.sysFlowDept = sysFlowDept;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subDeptId = subDeptId;
		this.author = author;
		this.time = time;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysFlowDept getSysFlowDept() {
		return this.sysFlowDept;
	}

	public void setSysFlowDept(SysFlowDept sysFlowDept) {
		this.sysFlowDept = sysFlowDept;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getSubDeptId() {
		return this.subDeptId;
	}

	public void setSubDeptId(String subDeptId) {
		this.subDeptId = subDeptId;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
