/*
 * Holds the persisted fields of a department level as plain properties, each with a getter and
 * setter, so a subclass such as SysDptmLvel can add unmapped state on top. The minimal and full
 * constructors differ only in whether note and the two collections are supplied. The minimal one
 * leaves note null and keeps the empty sets created at declaration. The sets are raw, so the
 * compiler does not check their element types.
 */
package com.sylarix.authorization.module.system.deptuser.po.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysDptmLvel entity provides the base persistence definition of the SysDptmLvel entity.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public abstract class AbstractSysDptmLvel implements Serializable {

	// Fields

	private Long deptlevel;
	private Long deptid;
	private String dplvName;
	private Long orderNo;
	private Long superLevel;
	private String note;
	private String auther;
	private String status;
	private String time;
	// Both start as empty sets, so the getters return non-null collections unless a caller passes
	// null through a setter or the full constructor.
	private Set sysFlowDepts = new HashSet(0);
	private Set sysFlowRoles = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysDptmLvel() {
	}

	/** minimal constructor */
	public AbstractSysDptmLvel(Long deptlevel, Long deptid, String dplvName, Long orderNo, Long superLevel,
			String auther, String status, String time) {
		this.deptlevel = deptlevel;
		this.deptid = deptid;
		this.dplvName = dplvName;
		this.orderNo = orderNo;
		this.superLevel = superLevel;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	/** full constructor */
	public AbstractSysDptmLvel(Long deptlevel, Long deptid, String dplvName, Long orderNo, Long superLevel, String note,
			String auther, String status, String time, Set sysFlowDepts, Set sysFlowRoles) {
		this.deptlevel = deptlevel;
		this.deptid = deptid;
		this.dplvName = dplvName;
		this.orderNo = orderNo;
		this.superLevel = superLevel;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		// Stores the caller's set objects themselves, not copies, so later changes to those sets
		// show through this entity.
		this.sysFlowDepts = sysFlowDepts;
		this.sysFlowRoles = sysFlowRoles;
	}

	// Property accessors

	public Long getDeptlevel() {
		return this.deptlevel;
	}

	public void setDeptlevel(Long deptlevel) {
		this.deptlevel = deptlevel;
	}

	public Long getDeptid() {
		return this.deptid;
	}

	public void setDeptid(Long deptid) {
		this.deptid = deptid;
	}

	public String getDplvName() {
		return this.dplvName;
	}

	public void setDplvName(String dplvName) {
		this.dplvName = dplvName;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public Long getSuperLevel() {
		return this.superLevel;
	}

	public void setSuperLevel(Long superLevel) {
		this.superLevel = superLevel;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// Returns the live set, so adding or removing elements changes this entity's state directly.
	public Set getSysFlowDepts() {
		return this.sysFlowDepts;
	}

	public void setSysFlowDepts(Set sysFlowDepts) {
		this.sysFlowDepts = sysFlowDepts;
	}

	public Set getSysFlowRoles() {
		return this.sysFlowRoles;
	}

	public void setSysFlowRoles(Set sysFlowRoles) {
		this.sysFlowRoles = sysFlowRoles;
	}

}
