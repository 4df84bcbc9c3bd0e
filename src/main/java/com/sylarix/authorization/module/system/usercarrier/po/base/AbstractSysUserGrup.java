/*
 * Base state for SysUserGrup: a SysFlowUser's membership in a SysGroup under a Long id, with an
 * order number, note, auther, status, time and a department id. The two constructors fill every
 * field except dbrpId, which only setDbrpId can set. Accessors read and write the fields directly.
 */
package com.sylarix.authorization.module.system.usercarrier.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;

import java.io.Serializable;

/**
 * AbstractSysUserGrup entity provides the base persistence definition of the SysUserGrup entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysUserGrup implements Serializable {

	// Fields

	private Long id;
	private SysFlowUser sysFlowUser;
	private SysGroup sysGroup;
	/**
	 * A boxed Long, so it may be null. Nothing here keeps order numbers unique.
	 */
	private Long orderNo;
	private String note;
	private String auther;
	private String status;
	private String time;
	// department of the user this group membership was given under (DEPTID)
	private Long dbrpId;

	// Constructors

	/** default constructor */
	public AbstractSysUserGrup() {
	}

	/** minimal constructor */
	public AbstractSysUserGrup(Long id, SysFlowUser sysFlowUser, SysGroup sysGroup, Long orderNo, String auther, String status, String time) {
		// Leaves note and dbrpId null.
		this.id = id;
		this.sysFlowUser = sysFlowUser;
		this.sysGroup = sysGroup;
		this.orderNo = orderNo;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	/** full constructor */
	public AbstractSysUserGrup(Long id, SysFlowUser sysFlowUser, SysGroup sysGroup, Long orderNo, String note, String auther, String status, String time) {
		// Works like the minimal constructor plus note; dbrpId still stays null.
		this.id = id;
		this.sysFlowUser = sysFlowUser;
		this.sysGroup = sysGroup;
		this.orderNo = orderNo;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the referenced user object itself, not a copy.
	 */
	public SysFlowUser getSysFlowUser() {
		return this.sysFlowUser;
	}

	public void setSysFlowUser(SysFlowUser sysFlowUser) {
		this.sysFlowUser = sysFlowUser;
	}

	public SysGroup getSysGroup() {
		return this.sysGroup;
	}

	public void setSysGroup(SysGroup sysGroup) {
		this.sysGroup = sysGroup;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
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

	/**
	 * Null until setDbrpId is called, because no constructor takes this value.
	 */
	public Long getDbrpId() {
		return this.dbrpId;
	}

	/**
	 * Takes a Long id, not a department object, so nothing here checks that it names a real
	 * department.
	 */
	public void setDbrpId(Long dbrpId) {
		this.dbrpId = dbrpId;
	}

}
