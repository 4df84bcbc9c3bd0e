/*
 * Holds the fields and accessors for a single role-to-subsystem link. It keeps the linked role,
 * the subsystem reference and a subRole string, plus who acted and when. There are no collections,
 * and no method parses or checks subRole; it is stored and returned exactly as given.
 */
package com.sylarix.authorization.module.system.sysrole.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

/**
 * <p>
 * AbstractAbsSysSubRole entity <br>
 * 角色管理：子系统角色表持久层对象父类<br>
 * </p>
 * 
 */
public abstract class AbstractSysSubRole implements Serializable {

	/**
	 * Null after the default constructor until setId is called.
	 */
	private Long id;// 角色与角色关联ID
	private SysRoleSyst sysRoleSyst;// 关联角色表
	private SysSubRdInfo sysSubRdInfo;// 关联子系统表
	/**
	 * Kept as one String. Any splitting of its contents into separate IDs happens outside this
	 * class.
	 */
	private String subRole;// 关联子系统角色ID集合
	private String author;// 操作人ID
	private String time;// 操作时间

	/** default constructor */
	public AbstractSysSubRole() {
	}

	/** minimal constructor */
	public AbstractSysSubRole(Long id, SysRoleSyst sysRoleSyst,
			SysSubRdInfo sysSubRdInfo, String subRole) {
		// The minimal form fills only the four identifying fields, so author and time remain null.
		this.id = id;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subRole = subRole;
	}

	/** full constructor */
	public AbstractSysSubRole(Long id, SysRoleSyst sysRoleSyst,
			SysSubRdInfo sysSubRdInfo, String subRole, String author,
			String time) {
		// Every argument is assigned directly, with no validation, so null values pass through
		// unchanged.
		this.id = id;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
		this.subRole = subRole;
		this.author = author;
		this.time = time;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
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

	/**
	 * Returns exactly what was stored, whether that is null or an empty string.
	 */
	public String getSubRole() {
		return this.subRole;
	}

	public void setSubRole(String subRole) {
		this.subRole = subRole;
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

	/**
	 * Stored as free text; the value is neither parsed nor required to follow a date pattern.
	 */
	public void setTime(String time) {
		this.time = time;
	}

}
