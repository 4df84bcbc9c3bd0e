/*
 * Abstract serializable base for a sub-account record that links a SysFlowUser to a SysSubRdInfo
 * and carries the sub-user id, name, author and time as plain properties. Subclasses get their
 * state through the two constructors or the setters. The class does no validation, and it does not
 * compute or derive any value. With the default constructor, every field starts null.
 */
package com.sylarix.authorization.module.system.deptuser.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * AbstractSysSubAccount entity provides the base persistence definition of the
 * SysSubAccount entity.
 */
public abstract class AbstractSysSubAccount implements Serializable {

	// Fields

	private Long id;
	/**
	 * Reference to the owning user object; neither constructor checks it, so it may be null.
	 */
	private SysFlowUser sysFlowUser;
	private SysSubRdInfo sysSubRdInfo;
	private String subUserId;
	private String author;
	/**
	 * Time kept as a plain String, and no format is enforced here.
	 */
	private String time;
	/**
	 * Neither constructor sets this name, so it stays null unless setSubUserName is called.
	 */
	private String subUserName;//子帐号的名字 
	
	public String getSubUserName() {
		return subUserName;
	}

	public void setSubUserName(String subUserName) {
		this.subUserName = subUserName;
	}

	// Constructors

	/** default constructor */
	public AbstractSysSubAccount() {
	}

	/** minimal constructor */
	public AbstractSysSubAccount(Long id, SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, String subUserId) {
		// The minimal constructor leaves author, time and subUserName null.
		this.id = id;
		this.sysFlowUser = sysFlowUser;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subUserId = subUserId;
	}

	/** full constructor */
	public AbstractSysSubAccount(Long id, SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, String subUserId, String author,
			String time) {
		// The full constructor also sets author and time, but subUserName still needs its setter.
		this.id = id;
		this.sysFlowUser = sysFlowUser;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subUserId = subUserId;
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

	public SysFlowUser getSysFlowUser() {
		return this.sysFlowUser;
	}

	public void setSysFlowUser(SysFlowUser sysFlowUser) {
		this.sysFlowUser = sysFlowUser;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getSubUserId() {
		return this.subUserId;
	}

	public void setSubUserId(String subUserId) {
		this.subUserId = subUserId;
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
