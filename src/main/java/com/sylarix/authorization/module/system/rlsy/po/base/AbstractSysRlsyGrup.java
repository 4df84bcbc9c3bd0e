/*
 * Base state for SysRlsyGrup: it ties one SysGroup, one SysRoleSyst and one SysSubRdInfo together
 * under a Long id, with auther, status and time strings. Only a no-argument constructor and an
 * all-fields constructor exist, and the accessors read and write fields directly without checks.
 */
package com.sylarix.authorization.module.system.rlsy.po.base;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

/**
 * AbstractSysRlsyGrup entity provides the base persistence definition of the SysRlsyGrup entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysRlsyGrup implements Serializable {

	// Fields

	private Long id;
	/**
	 * The three links are held as object references. Any of them may be null, because no
	 * constructor or setter rejects null.
	 */
	private SysGroup sysGroup;
	private SysRoleSyst sysRoleSyst;
	private SysSubRdInfo sysSubRdInfo;
	private String auther;
	private String status;
	private String time;

	// Constructors

	/** default constructor */
	public AbstractSysRlsyGrup() {
	}

	/** full constructor */
	public AbstractSysRlsyGrup(Long id, SysGroup sysGroup, SysRoleSyst sysRoleSyst, SysSubRdInfo sysSubRdInfo, String auther, String status, String time) {
		// Stores every argument as given. There is no partial constructor, so callers either set
		// all fields here or start empty and use the setters.
		this.id = id;
		this.sysGroup = sysGroup;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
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

	public SysGroup getSysGroup() {
		return this.sysGroup;
	}

	public void setSysGroup(SysGroup sysGroup) {
		this.sysGroup = sysGroup;
	}

	public SysRoleSyst getSysRoleSyst() {
		return this.sysRoleSyst;
	}

	public void setSysRoleSyst(SysRoleSyst sysRoleSyst) {
		this.sysRoleSyst = sysRoleSyst;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	/**
	 * Status is a free String; no allowed values are defined or checked here.
	 */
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

}
