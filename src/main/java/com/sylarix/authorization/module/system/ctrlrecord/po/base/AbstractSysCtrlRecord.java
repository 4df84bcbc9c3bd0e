/*
 * An abstract, serializable holder for one control record: an id, a SysResource, a SysSubRdInfo,
 * an rlsyId and the strings relementStr, itPurview, itControl, author and time, each with a plain
 * getter and setter. There are three constructors: the no-argument one leaves every field null,
 * the seven-argument one leaves relementStr and itPurview null, and the nine-argument one sets all
 * fields. Nothing is checked or converted, so any field may hold null.
 */
package com.sylarix.authorization.module.system.ctrlrecord.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

public abstract class AbstractSysCtrlRecord implements Serializable {
	private Long id;
	/**
	 * saveSysCtrlRecords sets this to a SysResource with only its id filled, so callers reading it
	 * back should not rely on its other properties.
	 */
	private SysResource sysResource;
	private SysSubRdInfo sysSubRdInfo;
	/**
	 * Queried under the property name "rlsyId" by isHaveRecordByRoleOrRes, and filled from the
	 * parsed sysRlyId argument when records are saved.
	 */
	private Long rlsyId;
	private String relementStr;
	private String itPurview;
	/**
	 * When records are saved from input maps, a missing itControl entry is stored as "0" rather
	 * than null.
	 */
	private String itControl;
	private String author;
	/**
	 * Kept as the raw string from the input map, with no parsing or format check.
	 */
	private String time;

	public AbstractSysCtrlRecord() {
	}

	/**
	 * Leaves relementStr and itPurview null; use the nine-argument constructor when those must be
	 * set.
	 */
	public AbstractSysCtrlRecord(Long id, SysResource sysResource,
			SysSubRdInfo sysSubRdInfo, Long rlsyId, String itControl,
			String author, String time) {
		this.id = id;
		this.sysResource = sysResource;
		this.sysSubRdInfo = sysSubRdInfo;
		this.rlsyId = rlsyId;
		this.itControl = itControl;
		this.author = author;
		this.time = time;
	}

	public AbstractSysCtrlRecord(Long id, SysResource sysResource,
			SysSubRdInfo sysSubRdInfo, Long rlsyId, String relementStr,
			String itPurview, String itControl, String author, String time) {
		this.id = id;
		this.sysResource = sysResource;
		this.sysSubRdInfo = sysSubRdInfo;
		this.rlsyId = rlsyId;
		this.relementStr = relementStr;
		this.itPurview = itPurview;
		this.itControl = itControl;
		this.author = author;
		this.time = time;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SysResource getSysResource() {
		return this.sysResource;
	}

	public void setSysResource(SysResource sysResource) {
		this.sysResource = sysResource;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public Long getRlsyId() {
		return this.rlsyId;
	}

	public void setRlsyId(Long rlsyId) {
		this.rlsyId = rlsyId;
	}

	public String getRelementStr() {
		return this.relementStr;
	}

	public void setRelementStr(String relementStr) {
		this.relementStr = relementStr;
	}

	public String getItPurview() {
		return this.itPurview;
	}

	public void setItPurview(String itPurview) {
		this.itPurview = itPurview;
	}

	public String getItControl() {
		return this.itControl;
	}

	public void setItControl(String itControl) {
		this.itControl = itControl;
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
