/*
 * Serializable base for the entity that ties one SysGroup to one SysSubRdInfo through a subGroup
 * string, with optional author and time. Both related objects are held as direct references, and
 * every accessor reads or replaces a field without checks or copies.
 */
package com.sylarix.authorization.module.system.group.po.base;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * AbstractSysSubGroup
 * 关联实体映射父类
 */
public abstract class AbstractSysSubGroup implements Serializable {

	// Fields	

	private Long id;
	private SysSubRdInfo sysSubRdInfo;
	/**
	 * The owning group, kept as a full SysGroup reference rather than an id, so getSysGroup
	 * returns that same object.
	 */
	private SysGroup sysGroup;
	private String subGroup;
	private String author;
	private String time;

	// Constructors

	/** default constructor */
	public AbstractSysSubGroup() {
	}

	/** minimal constructor */
	public AbstractSysSubGroup(Long id, SysSubRdInfo sysSubRdInfo, SysGroup sysGroup,
			String subGroup) {
		// Fills only the id, the two references and subGroup; author and time stay null.
		this.id = id;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysGroup = sysGroup;
		this.subGroup = subGroup;
	}
	
	/** full constructor */
	public AbstractSysSubGroup(Long id, SysSubRdInfo sysSubRdInfo, SysGroup sysGroup,
			String subGroup, String author, String time) {
		// Same as the minimal form, plus author and time.
		this.id = id;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysGroup = sysGroup;
		this.subGroup = subGroup;
		this.author = author;
		this.time = time;
	}

	// Property accessors

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	/**
	 * Returns the stored reference, so changes made through it show on the linked group.
	 */
	public SysGroup getSysGroup() {
		return sysGroup;
	}

	public void setSysGroup(SysGroup sysGroup) {
		this.sysGroup = sysGroup;
	}

	public String getSubGroup() {
		return subGroup;
	}

	public void setSubGroup(String subGroup) {
		this.subGroup = subGroup;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
