package com.sylarix.authorization.module.system.deptuser.po.base;

import java.io.Serializable;

/**
 * AbstractSysSubManager entity provides the base persistence definition of the SysSubManager entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysSubManager implements Serializable {

	// Fields

	private Long id;
	/**
	 * userId and subId are held as raw Long ids rather than object references; any of the three
	 * fields may be null.
	 */
	private Long userId;
	private Long subId;

	// Constructors

	/** default constructor */
	public AbstractSysSubManager() {
	}

	/** sets only the id */
	public AbstractSysSubManager(Long id) {
		// Sets only the id; userId and subId stay null.
		this.id = id;
	}

	/** full constructor */
	public AbstractSysSubManager(Long id, Long userId, Long subId) {
		this.id = id;
		this.userId = userId;
		this.subId = subId;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return this.userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getSubId() {
		return this.subId;
	}

	public void setSubId(Long subId) {
		this.subId = subId;
	}

}
