/*
 * Holds a record tying one SysFlowRole to one SysSubRdInfo under a string subRoleId, plus author
 * and time strings, with a getter and setter per field. Constructors and setters store references
 * as given without checks, so the linked role and info objects are shared with the caller.
 */
package com.sylarix.authorization.module.system.flowrole.po.base;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

public abstract class AbstractSysSubFrole implements Serializable {

	// Fields

	private Long id;
	/**
	 * Depends on the concrete SysFlowRole from the parent package rather than on the abstract role
	 * base.
	 */
	private SysFlowRole sysFlowRole;
	private SysSubRdInfo sysSubRdInfo;
	private String subRoleId;
	private String author;
	private String time;

	// Constructors

	/** default constructor */
	public AbstractSysSubFrole() {
	}

	/** minimal constructor */
	public AbstractSysSubFrole(Long id, SysFlowRole sysFlowRole,
			SysSubRdInfo sysSubRdInfo, String subRoleId) {
		// The minimal form sets only the link fields; author and time stay null.
		this.id = id;
		this.sysFlowRole = sysFlowRole;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subRoleId = subRoleId;
	}

	/** full constructor */
	public AbstractSysSubFrole(Long id, SysFlowRole sysFlowRole,
			SysSubRdInfo sysSubRdInfo, String subRoleId, String author,
			String time) {
		this.id = id;
		this.sysFlowRole = sysFlowRole;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subRoleId = subRoleId;
		this.author = author;
		this.time = time;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	/**
	 * The id is a boxed Long and may be set to null.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public SysFlowRole getSysFlowRole() {
		return this.sysFlowRole;
	}

	public void setSysFlowRole(SysFlowRole sysFlowRole) {
		this.sysFlowRole = sysFlowRole;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getSubRoleId() {
		return this.subRoleId;
	}

	public void setSubRoleId(String subRoleId) {
		this.subRoleId = subRoleId;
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
