/*
 * Holds the state of a flow role: its id, links to a department, a SysSubRdInfo and a SysDptmLvel,
 * text attributes, and four sets of related records, with a plain getter and setter for each.
 * Three constructors fill different subsets of fields, and the default one leaves all of them at
 * their initial values. Nothing is validated or copied: every constructor and setter stores the
 * reference it is given, so callers share the same objects and sets with the entity.
 */
package com.sylarix.authorization.module.system.flowrole.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSysFlowRole implements Serializable {

	// Fields

	private Long roleid;
	private SysFlowDept sysFlowDept;
	private SysSubRdInfo sysSubRdInfo;
	private SysDptmLvel sysDptmLvel;
	private String rolename;
	private Long orderNo;
	private String isvisible;
	private String note;
	private String auther;
	private String status;
	private String time;
	private String sysDef;
	private String roleType;
	/**
	 * Each of the four sets starts as an empty raw HashSet, so the getters return a non-null set
	 * after the default, minimal or long-id constructor; only the full constructor or a setter can
	 * replace it, possibly with null.
	 */
	private Set sysFroleSubPs = new HashSet(0);
	private Set sysUserFroles = new HashSet(0);
	private Set sysSubFroles = new HashSet(0);
	private Set sysRlsyDprbs = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysFlowRole() {
	}

	/** minimal constructor */
	public AbstractSysFlowRole(Long roleid, SysSubRdInfo sysSubRdInfo,
			SysDptmLvel sysDptmLvel, Long orderNo, String sysDef, String roleType) {
		// Sets only the six fields passed in; sysFlowDept, rolename and the other text fields stay
		// null, and the sets keep their empty initial value.
		this.roleid = roleid;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysDptmLvel = sysDptmLvel;
		this.orderNo = orderNo;
		this.sysDef = sysDef;
		this.roleType = roleType;
	}

	/** full constructor */
	public AbstractSysFlowRole(Long roleid, SysFlowDept sysFlowDept,
			SysSubRdInfo sysSubRdInfo, SysDptmLvel sysDptmLvel,
			String rolename, Long orderNo, String isvisible,
			String note, String auther, String status, String time,
			String sysDef, String roleType, Set sysFroleSubPs,
			Set sysUserFroles, Set sysSubFroles, Set sysRlsyDprbs) {
		this.roleid = roleid;
		this.sysFlowDept = sysFlowDept;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysDptmLvel = sysDptmLvel;
		this.rolename = rolename;
		this.orderNo = orderNo;
		this.isvisible = isvisible;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.sysDef = sysDef;
		this.roleType = roleType;
		// The passed sets replace the empty initial ones by reference, so a null argument leaves
		// the getter returning null, and later changes to the caller's set show up here.
		this.sysFroleSubPs = sysFroleSubPs;
		this.sysUserFroles = sysUserFroles;
		this.sysSubFroles = sysSubFroles;
		this.sysRlsyDprbs = sysRlsyDprbs;
	}
	
	public AbstractSysFlowRole(long id){
		// The primitive is boxed into roleid, so this form can never leave the id null; for
		// example new SysFlowRole(5) yields getRoleid() equal to 5L with every other field at its
		// initial value.
		roleid = id;
	}

	// Property accessors

	public Long getRoleid() {
		return this.roleid;
	}

	public void setRoleid(Long roleid) {
		this.roleid = roleid;
	}

	public SysFlowDept getSysFlowDept() {
		return this.sysFlowDept;
	}

	public void setSysFlowDept(SysFlowDept sysFlowDept) {
		this.sysFlowDept = sysFlowDept;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public SysDptmLvel getSysDptmLvel() {
		return this.sysDptmLvel;
	}

	public void setSysDptmLvel(SysDptmLvel sysDptmLvel) {
		this.sysDptmLvel = sysDptmLvel;
	}

	public String getRolename() {
		return this.rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getIsvisible() {
		return this.isvisible;
	}

	public void setIsvisible(String isvisible) {
		this.isvisible = isvisible;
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

	public String getSysDef() {
		return this.sysDef;
	}

	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}

	public String getRoleType() {
		return this.roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public Set getSysFroleSubPs() {
		// Returns the live set, not a copy, so adding to it changes this entity's contents.
		return this.sysFroleSubPs;
	}

	public void setSysFroleSubPs(Set sysFroleSubPs) {
		this.sysFroleSubPs = sysFroleSubPs;
	}

	public Set getSysUserFroles() {
		return this.sysUserFroles;
	}

	public void setSysUserFroles(Set sysUserFroles) {
		this.sysUserFroles = sysUserFroles;
	}

	public Set getSysSubFroles() {
		return this.sysSubFroles;
	}

	public void setSysSubFroles(Set sysSubFroles) {
		this.sysSubFroles = sysSubFroles;
	}

	public Set getSysRlsyDprbs() {
		return this.sysRlsyDprbs;
	}

	public void setSysRlsyDprbs(Set sysRlsyDprbs) {
		this.sysRlsyDprbs = sysRlsyDprbs;
	}

}
