/*
 * Holds the persisted fields of a department: scalar properties, a reference to its SysDptmLvel,
 * five raw sets and an ext object, each read and written through a plain getter and setter with no
 * checks. Besides the default constructor, three constructors fill different subsets: a minimal
 * one for the required scalars and level, a full one for everything except ext, and one that takes
 * only the department id. Fields a constructor skips keep their declaration defaults, which are
 * null except for the sets. SysFlowDept extends this class without adding state.
 */
package com.sylarix.authorization.module.system.deptuser.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDeptExt;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysFlowDept entity provides the base persistence definition of the SysFlowDept entity.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public abstract class AbstractSysFlowDept implements Serializable {

	// Fields

	private Long deptid;
	// Kept as the whole SysDptmLvel object; it is null until a constructor or setSysDptmLvel sets
	// it.
	private SysDptmLvel sysDptmLvel;
	private String treeId;
	private Long peakDeptid;
	private String deptnumber;
	private String deptname;
	private String abbreviation;
	private String dptmMail;
	private Long superId;
	private Long orderNo;
	private String dptmManager;
	private String fromUnit;
	private String dptmAdmin;
	private String note;
	private String auther;
	private String status;
	private String time;
	private String diqvId;
	private String diqvName;
	// A String property distinct from the Long deptid; the two are set independently, and neither
	// is derived from the other.
	private String id;
	private String unitType;
	private String isZhc;
	// Each set starts empty, so its getter returns a non-null collection unless null is passed to
	// the full constructor or a setter.
	private Set sysSubDepts = new HashSet(0);
	private Set sysRlsyDprbs = new HashSet(0);
	private Set sysFlowRoles = new HashSet(0);
	private Set sysDeptSubPs = new HashSet(0);
	private Set sysUserDprbs = new HashSet(0);

	/** 扩展表 */
	private SysFlowDeptExt ext;

	// Constructors

	/** default constructor */
	public AbstractSysFlowDept() {
	}

	/** minimal constructor */
	public AbstractSysFlowDept(Long deptid, SysDptmLvel sysDptmLvel, String treeId, Long peakDeptid, Long superId,
			String fromUnit, String auther, String status, String time) {
		// Only these nine fields are set; deptnumber, deptname and the other scalars stay null,
		// and no constructor ever sets ext.
		this.deptid = deptid;
		this.sysDptmLvel = sysDptmLvel;
		this.treeId = treeId;
		this.peakDeptid = peakDeptid;
		this.superId = superId;
		this.fromUnit = fromUnit;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	/** full constructor */
	public AbstractSysFlowDept(Long deptid, SysDptmLvel sysDptmLvel, String treeId, Long peakDeptid, String deptnumber,
			String deptname, String abbreviation, String dptmMail, Long superId, Long orderNo, String dptmManager,
			String fromUnit, String dptmAdmin, String note, String auther, String status, String time, String diqvId,
			String diqvName, String id, String unitType, String isZhc, Set sysSubDepts, Set sysRlsyDprbs,
			Set sysFlowRoles, Set sysDeptSubPs, Set sysUserDprbs) {
		this.deptid = deptid;
		this.sysDptmLvel = sysDptmLvel;
		this.treeId = treeId;
		this.peakDeptid = peakDeptid;
		this.deptnumber = deptnumber;
		this.deptname = deptname;
		this.abbreviation = abbreviation;
		this.dptmMail = dptmMail;
		this.superId = superId;
		this.orderNo = orderNo;
		this.dptmManager = dptmManager;
		this.fromUnit = fromUnit;
		this.dptmAdmin = dptmAdmin;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.diqvId = diqvId;
		this.diqvName = diqvName;
		this.id = id;
		this.unitType = unitType;
		this.isZhc = isZhc;
		// The given sets are kept by reference, not copied, so the caller and this entity share
		// them.
		this.sysSubDepts = sysSubDepts;
		this.sysRlsyDprbs = sysRlsyDprbs;
		this.sysFlowRoles = sysFlowRoles;
		this.sysDeptSubPs = sysDeptSubPs;
		this.sysUserDprbs = sysUserDprbs;
	}

	// The primitive deptID is autoboxed into the Long field, so deptid cannot be null here; every
	// other field keeps its default, including the empty sets.
	public AbstractSysFlowDept(long deptID) {
		this.deptid = deptID;
	}

	// Property accessors

	public Long getDeptid() {
		// Null for an instance made by the default constructor; the long constructor always gives
		// it a value.
		return this.deptid;
	}

	public void setDeptid(Long deptid) {
		this.deptid = deptid;
	}

	public SysDptmLvel getSysDptmLvel() {
		return this.sysDptmLvel;
	}

	public void setSysDptmLvel(SysDptmLvel sysDptmLvel) {
		this.sysDptmLvel = sysDptmLvel;
	}

	public String getTreeId() {
		return this.treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	public Long getPeakDeptid() {
		return this.peakDeptid;
	}

	public void setPeakDeptid(Long peakDeptid) {
		this.peakDeptid = peakDeptid;
	}

	public String getDeptnumber() {
		return this.deptnumber;
	}

	public void setDeptnumber(String deptnumber) {
		this.deptnumber = deptnumber;
	}

	public String getDeptname() {
		return this.deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getAbbreviation() {
		return this.abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getDptmMail() {
		return this.dptmMail;
	}

	public void setDptmMail(String dptmMail) {
		this.dptmMail = dptmMail;
	}

	public Long getSuperId() {
		return this.superId;
	}

	public void setSuperId(Long superId) {
		this.superId = superId;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getDptmManager() {
		return this.dptmManager;
	}

	public void setDptmManager(String dptmManager) {
		this.dptmManager = dptmManager;
	}

	public String getFromUnit() {
		return this.fromUnit;
	}

	public void setFromUnit(String fromUnit) {
		this.fromUnit = fromUnit;
	}

	public String getDptmAdmin() {
		return this.dptmAdmin;
	}

	public void setDptmAdmin(String dptmAdmin) {
		this.dptmAdmin = dptmAdmin;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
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

	public String getDiqvId() {
		return this.diqvId;
	}

	public void setDiqvId(String diqvId) {
		this.diqvId = diqvId;
	}

	public String getDiqvName() {
		return this.diqvName;
	}

	public void setDiqvName(String diqvName) {
		this.diqvName = diqvName;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUnitType() {
		return this.unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getIsZhc() {
		return this.isZhc;
	}

	public void setIsZhc(String isZhc) {
		this.isZhc = isZhc;
	}

	// Returns the live set, so callers that add or remove elements change this entity's collection
	// directly.
	public Set getSysSubDepts() {
		return this.sysSubDepts;
	}

	public void setSysSubDepts(Set sysSubDepts) {
		this.sysSubDepts = sysSubDepts;
	}

	public Set getSysRlsyDprbs() {
		return this.sysRlsyDprbs;
	}

	public void setSysRlsyDprbs(Set sysRlsyDprbs) {
		this.sysRlsyDprbs = sysRlsyDprbs;
	}

	public Set getSysFlowRoles() {
		return this.sysFlowRoles;
	}

	public void setSysFlowRoles(Set sysFlowRoles) {
		this.sysFlowRoles = sysFlowRoles;
	}

	public Set getSysDeptSubPs() {
		return this.sysDeptSubPs;
	}

	public void setSysDeptSubPs(Set sysDeptSubPs) {
		this.sysDeptSubPs = sysDeptSubPs;
	}

	public Set getSysUserDprbs() {
		return this.sysUserDprbs;
	}

	public void setSysUserDprbs(Set sysUserDprbs) {
		this.sysUserDprbs = sysUserDprbs;
	}

	// ext is set only through setExt, so it is null on any freshly constructed instance until a
	// caller assigns it.
	public SysFlowDeptExt getExt() {
		return ext;
	}

	public void setExt(SysFlowDeptExt ext) {
		this.ext = ext;
	}

}
