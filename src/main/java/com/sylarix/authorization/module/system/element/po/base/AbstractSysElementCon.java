/*
 * Holds one element's data as mutable fields reached through plain getters and setters, including
 * a link to a SysSubRdInfo and a set kept alongside the scalar values. No accessor validates or
 * converts anything, so range, format and null checks rest with the code that fills the object.
 * Subclasses reuse it by calling one of its constructors.
 */
package com.sylarix.authorization.module.system.element.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSysElementCon implements Serializable {

	private Long id;
	private SysSubRdInfo sysSubRdInfo;
	private String relementName;
	private String relementId;
	private Long resourceId;
	private Long orderNo;
	private String relementProp;
	private String relementType;
	private String modifier;
	/**
	 * Time values are kept as plain strings; nothing here parses them, so their format is whatever
	 * callers write.
	 */
	private String modifiyTime;
	private String auther;
	private String time;
	private String status;
	private String elementContent;
	/**
	 * Starts as an empty HashSet so objects built by the no-argument or short constructor can be
	 * iterated without a null check; the raw Set type means the compiler does not check what is
	 * added.
	 */
	private Set sysRelementRes = new HashSet(0);

	public AbstractSysElementCon() {
	}

	/**
	 * Field initializers run before this body, so the fields it skips keep their defaults:
	 * relementId, relementProp and elementContent stay null and sysRelementRes stays the empty
	 * set.
	 */
	public AbstractSysElementCon(Long id, SysSubRdInfo sysSubRdInfo,
			String relementName, Long resourceId, Long orderNo,
			String relementType, String modifier, String modifiyTime,
			String auther, String time, String status) {
		this.id = id;
		this.sysSubRdInfo = sysSubRdInfo;
		this.relementName = relementName;
		this.resourceId = resourceId;
		this.orderNo = orderNo;
		this.relementType = relementType;
		this.modifier = modifier;
		this.modifiyTime = modifiyTime;
		this.auther = auther;
		this.time = time;
		this.status = status;
	}

	public AbstractSysElementCon(Long id, SysSubRdInfo sysSubRdInfo,
			String relementName, String relementId, Long resourceId,
			Long orderNo, String relementProp, String relementType,
			String modifier, String modifiyTime, String auther, String time,
			String status, String elementContent, Set sysRelementRes) {
		this.id = id;
		this.sysSubRdInfo = sysSubRdInfo;
		this.relementName = relementName;
		this.relementId = relementId;
		this.resourceId = resourceId;
		this.orderNo = orderNo;
		this.relementProp = relementProp;
		this.relementType = relementType;
		this.modifier = modifier;
		this.modifiyTime = modifiyTime;
		this.auther = auther;
		this.time = time;
		this.status = status;
		this.elementContent = elementContent;
		// Replaces the initial empty set with the caller's reference, which may be null; later
		// changes the caller makes to that set show up in this object.
		this.sysRelementRes = sysRelementRes;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getRelementName() {
		return this.relementName;
	}

	public void setRelementName(String relementName) {
		this.relementName = relementName;
	}

	public String getRelementId() {
		return this.relementId;
	}

	public void setRelementId(String relementId) {
		this.relementId = relementId;
	}

	public Long getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getRelementProp() {
		return this.relementProp;
	}

	public void setRelementProp(String relementProp) {
		this.relementProp = relementProp;
	}

	public String getRelementType() {
		return this.relementType;
	}

	public void setRelementType(String relementType) {
		this.relementType = relementType;
	}

	public String getModifier() {
		return this.modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifiyTime() {
		return this.modifiyTime;
	}

	public void setModifiyTime(String modifiyTime) {
		this.modifiyTime = modifiyTime;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getElementContent() {
		return this.elementContent;
	}

	public void setElementContent(String elementContent) {
		this.elementContent = elementContent;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding or removing entries changes this
	 * object's state directly.
	 */
	public Set getSysRelementRes() {
		return this.sysRelementRes;
	}

	public void setSysRelementRes(Set sysRelementRes) {
		this.sysRelementRes = sysRelementRes;
	}

}
