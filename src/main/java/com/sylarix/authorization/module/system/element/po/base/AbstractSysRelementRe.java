/*
 * Holds one link that ties a SysElementCon to a SysResource and a SysSubRdInfo, plus author,
 * modifier, time and status strings, all exposed through plain getters and setters. The class
 * keeps no invariants: any reference may be null and none of the setters touches the linked
 * objects.
 */
package com.sylarix.authorization.module.system.element.po.base;

import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

public abstract class AbstractSysRelementRe implements Serializable {

	private Long id;
	/**
	 * Assigning an element here does not add this link to that element's sysRelementRes set; if
	 * both sides must agree, the caller has to update the set as well.
	 */
	private SysElementCon sysElementCon;
	private SysResource sysResource;
	private SysSubRdInfo sysSubRdInfo;
	private String modifier;
	private String modifiyTime;
	private String auther;
	private String time;
	private String status;

	public AbstractSysRelementRe() {
	}

	/**
	 * Omits the resource, so sysResource stays null with this form.
	 */
	public AbstractSysRelementRe(Long id, SysElementCon sysElementCon,
			SysSubRdInfo sysSubRdInfo, String modifier, String modifiyTime,
			String auther, String time, String status) {
		this.id = id;
		this.sysElementCon = sysElementCon;
		this.sysSubRdInfo = sysSubRdInfo;
		this.modifier = modifier;
		this.modifiyTime = modifiyTime;
		this.auther = auther;
		this.time = time;
		this.status = status;
	}

	/**
	 * Differs from the shorter constructor only by the SysResource inserted after the element, so
	 * positional calls must match this order exactly.
	 */
	public AbstractSysRelementRe(Long id, SysElementCon sysElementCon,
			SysResource sysResource, SysSubRdInfo sysSubRdInfo,
			String modifier, String modifiyTime, String auther, String time,
			String status) {
		this.id = id;
		this.sysElementCon = sysElementCon;
		this.sysResource = sysResource;
		this.sysSubRdInfo = sysSubRdInfo;
		this.modifier = modifier;
		this.modifiyTime = modifiyTime;
		this.auther = auther;
		this.time = time;
		this.status = status;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysElementCon getSysElementCon() {
		return this.sysElementCon;
	}

	public void setSysElementCon(SysElementCon sysElementCon) {
		this.sysElementCon = sysElementCon;
	}

	public SysResource getSysResource() {
		return this.sysResource;
	}

	/**
	 * Only replaces the reference; the previously linked resource is left unchanged.
	 */
	public void setSysResource(SysResource sysResource) {
		this.sysResource = sysResource;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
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

}
