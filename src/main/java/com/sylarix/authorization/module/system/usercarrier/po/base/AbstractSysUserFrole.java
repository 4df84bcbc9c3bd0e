/*
 * Base state for SysUserFrole: it links one SysFlowRole and one SysUserDprb under a Long id, with
 * time and auther strings. Only a no-argument constructor and an all-fields constructor exist, and
 * the accessors read and write fields with no checks.
 */
package com.sylarix.authorization.module.system.usercarrier.po.base;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;

import java.io.Serializable;

/**
 * AbstractSysUserFrole entity provides the base persistence definition of the SysUserFrole entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysUserFrole implements Serializable {

	// Fields

	private Long id;
	/**
	 * Held as object references; both the constructor and the setters accept null.
	 */
	private SysFlowRole sysFlowRole;
	private SysUserDprb sysUserDprb;
	private String time;
	private String auther;

	// Constructors

	/** default constructor */
	public AbstractSysUserFrole() {
	}

	/** full constructor */
	public AbstractSysUserFrole(Long id, SysFlowRole sysFlowRole, SysUserDprb sysUserDprb, String time, String auther) {
		// Stores all five arguments as given. The default constructor leaves each field null.
		this.id = id;
		this.sysFlowRole = sysFlowRole;
		this.sysUserDprb = sysUserDprb;
		this.time = time;
		this.auther = auther;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysFlowRole getSysFlowRole() {
		return this.sysFlowRole;
	}

	public void setSysFlowRole(SysFlowRole sysFlowRole) {
		this.sysFlowRole = sysFlowRole;
	}

	public SysUserDprb getSysUserDprb() {
		return this.sysUserDprb;
	}

	public void setSysUserDprb(SysUserDprb sysUserDprb) {
		this.sysUserDprb = sysUserDprb;
	}

	/**
	 * Time is a String, stored and returned without parsing.
	 */
	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

}
