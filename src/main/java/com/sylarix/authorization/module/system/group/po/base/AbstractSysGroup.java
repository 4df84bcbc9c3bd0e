/*
 * Serializable base for the group entity: plain fields with getters and setters, plus four untyped
 * sets of related records. The default and minimal constructors keep each set as an empty HashSet,
 * while the full constructor swaps in the caller's sets. No accessor copies or checks anything, so
 * each getter hands back the stored reference, and changes to a returned set change the entity
 * itself.
 */
package com.sylarix.authorization.module.system.group.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysGroup
 * 集团实体映射类
 */
public abstract class AbstractSysGroup implements Serializable {

	// Fields	

	private Long grupId;
	private SysSubRdInfo sysSubRdInfo;
	private String grupName;
	private Long orderNo;
	private String note;
	private String auther;
	private String status;
	private String time;
	private Long grupType;
	private String groupAdmin;
	/**
	 * The four sets start as empty HashSets, so objects from the default or minimal constructor
	 * return an empty set rather than null.
	 */
	private Set sysUserGrups = new HashSet(0);
	private Set sysRlsyGrups = new HashSet(0);
	private Set sysSubGroups = new HashSet(0);
	private Set sysGroupSubPs = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysGroup() {
	}

	/** minimal constructor */
	public AbstractSysGroup(Long grupId, SysSubRdInfo sysSubRdInfo, Long orderNo,
			String auther, String status, String time) {
		// Sets only the id, sysSubRdInfo, orderNo, auther, status and time; the other scalar
		// fields stay null and the sets keep their empty defaults.
		this.grupId = grupId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.orderNo = orderNo;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}
	
	/** full constructor */

	public AbstractSysGroup(Long grupId, SysSubRdInfo sysSubRdInfo, String grupName,
			Long orderNo, String note, String auther, String status,
			String time, Long grupType, String groupAdmin, Set sysUserGrups,
			Set sysRlsyGrups, Set sysSubGroups, Set sysGroupSubPs) {
		this.grupId = grupId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.grupName = grupName;
		this.orderNo = orderNo;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.grupType = grupType;
		this.groupAdmin = groupAdmin;
		// Stores the passed sets by reference, so the caller and the entity share one Set, and a
		// null argument replaces the empty default with null.
		this.sysUserGrups = sysUserGrups;
		this.sysRlsyGrups = sysRlsyGrups;
		this.sysSubGroups = sysSubGroups;
		this.sysGroupSubPs = sysGroupSubPs;
	}

	// Property accessors

	public Long getGrupId() {
		return grupId;
	}

	public void setGrupId(Long grupId) {
		this.grupId = grupId;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getGrupName() {
		return grupName;
	}

	public void setGrupName(String grupName) {
		this.grupName = grupName;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuther() {
		return auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Long getGrupType() {
		return grupType;
	}

	public void setGrupType(Long grupType) {
		this.grupType = grupType;
	}

	public String getGroupAdmin() {
		return groupAdmin;
	}

	public void setGroupAdmin(String groupAdmin) {
		this.groupAdmin = groupAdmin;
	}

	/**
	 * Returns the stored set itself, so adding to it alters this entity's contents.
	 */
	public Set getSysUserGrups() {
		return sysUserGrups;
	}

	public void setSysUserGrups(Set sysUserGrups) {
		this.sysUserGrups = sysUserGrups;
	}

	public Set getSysRlsyGrups() {
		return sysRlsyGrups;
	}

	public void setSysRlsyGrups(Set sysRlsyGrups) {
		this.sysRlsyGrups = sysRlsyGrups;
	}

	public Set getSysSubGroups() {
		return sysSubGroups;
	}

	public void setSysSubGroups(Set sysSubGroups) {
		this.sysSubGroups = sysSubGroups;
	}

	public Set getSysGroupSubPs() {
		return sysGroupSubPs;
	}

	public void setSysGroupSubPs(Set sysGroupSubPs) {
		this.sysGroupSubPs = sysGroupSubPs;
	}

}
