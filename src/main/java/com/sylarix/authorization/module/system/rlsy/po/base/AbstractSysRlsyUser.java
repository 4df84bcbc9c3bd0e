/*
 * Base state for SysRlsyUser: it ties one SysFlowUser, one SysRoleSyst and one SysSubRdInfo
 * together under a Long id, plus auther, status, time and flag strings. It mirrors
 * AbstractSysRlsyGrup, with a user in place of a group and an added flag field.
 */
package com.sylarix.authorization.module.system.rlsy.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

/**
 * AbstractSysRlsyUser entity provides the base persistence definition of the SysRlsyUser entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysRlsyUser implements Serializable {

	// Fields

	private Long id;
	/**
	 * These are object references, not ids, and no constructor or setter checks them for null.
	 */
	private SysFlowUser sysFlowUser;
	private SysRoleSyst sysRoleSyst;
	private SysSubRdInfo sysSubRdInfo;
	private String auther;
	private String status;
	private String time;
	/**
	 * A free-form String; its values are not defined or checked here.
	 */
	private String flag;

	// Constructors

	/** default constructor */
	public AbstractSysRlsyUser() {
	}

	/** full constructor */
	public AbstractSysRlsyUser(Long id, SysFlowUser sysFlowUser, SysRoleSyst sysRoleSyst, SysSubRdInfo sysSubRdInfo, String auther, String status, String time, String flag) {
		// Stores each of the eight arguments as given, nulls included. The default constructor
		// leaves every field null.
		this.id = id;
		this.sysFlowUser = sysFlowUser;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.flag = flag;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysFlowUser getSysFlowUser() {
		return this.sysFlowUser;
	}

	public void setSysFlowUser(SysFlowUser sysFlowUser) {
		this.sysFlowUser = sysFlowUser;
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
	 * Returns the stored flag, which is null until it is set.
	 */
	public String getFlag() {
		return this.flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
