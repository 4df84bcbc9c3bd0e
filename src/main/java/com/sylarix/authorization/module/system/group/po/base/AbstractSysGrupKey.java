/*
 * Serializable base for the group key: an id, a name, a SysSubRdInfo and an optional orderNo, with
 * plain getters and setters. Two constructors differ only in whether orderNo is set.
 */
package com.sylarix.authorization.module.system.group.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * AbstractSysGrupKey
 * SysGrupKey实体映射类
 */
public abstract class AbstractSysGrupKey implements Serializable {

	// Fields	

	private Long id;
	private String name;
	private SysSubRdInfo sysSubRdInfo;
	/**
	 * Boxed Long, so it stays null unless the full constructor or setOrderNo sets it.
	 */
	private Long orderNo;
	// Constructors

	/** default constructor */
	public AbstractSysGrupKey() {
	}
	
	/** minimal constructor */
	public AbstractSysGrupKey(Long id, String name, SysSubRdInfo sysSubRdInfo) {
		// Leaves orderNo null.
		super();
		this.id = id;
		this.name = name;
		this.sysSubRdInfo = sysSubRdInfo;
	}
	
	/** full constructor */
	public AbstractSysGrupKey(Long id, String name, SysSubRdInfo sysSubRdInfo, long orderNo) {
		// orderNo arrives as a primitive long and is autoboxed, so this form never leaves it null.
		super();
		this.id = id;
		this.name = name;
		this.sysSubRdInfo = sysSubRdInfo;
		this.orderNo = orderNo;
	}

	// Property accessors

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}
}
