/*
 * Holds the state of one SysSubRdInfo record: a Long id, a reference to its SysSubRdType,
 * String-valued columns and many raw Set associations. Subclasses only add constructors; all reads
 * and writes go through the plain getters and setters here, which store and return references
 * without copying or checking. Every association set starts as an empty HashSet, so a new object
 * can be iterated without null checks. The full constructor and the Set setters can replace these
 * sets with any Set, including null. Times are kept as Strings, so no date parsing or format
 * checking happens in this class.
 */
package com.sylarix.authorization.module.system.itsubs.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSysSubRdInfo implements Serializable {

	// Fields
	private Long subId;
	/**
	 * Many-to-one link to the type; SysSubRdType keeps its own sysSubRdInfos set, and setting this
	 * field does not update that set, so callers must keep both sides in step.
	 */
	private SysSubRdType sysSubRdType;
	private String subCode;
	private String subName;
	/**
	 * Flag-like columns such as isResources, userFlag and isWorkflow are plain Strings, so their
	 * allowed values are decided by callers, not checked here.
	 */
	private String isResources;
	private String createRole;
	private String createFlowrole;
	private String createGroup;
	private String authorizedId;
	/**
	 * Boxed Long, so it stays null unless a constructor or setSubOrder supplies a value.
	 */
	private Long subOrder;
	/**
	 * Stored as a String, like modifiyTime; no format is enforced, so two records may hold
	 * different date layouts.
	 */
	private String time;
	private String auther;
	private String modifiyTime;
	private String modifier;
	private String userFlag;
	private String roleTypr;
	private String relementType;
	private String memo;
	private String isWorkflow;
	private String workflowId;
	private String status;
	/**
	 * Each association starts as an empty HashSet with initial capacity 0, so size() returns 0
	 * rather than throwing; the table grows on the first add. Raw Set types mean element types are
	 * not checked at compile time.
	 */
	private Set sysElementCons = new HashSet(0);
	private Set sysFroleSubPs = new HashSet(0);
	private Set sysSubRoles = new HashSet(0);
	private Set sysRoleSubPs = new HashSet(0);
	private Set sysPackages = new HashSet(0);
	private Set sysRtypeSubs = new HashSet(0);
	private Set sysRlsyDprbs = new HashSet(0);
	private Set sysGroups = new HashSet(0);
	private Set sysRelementRes = new HashSet(0);
	private Set sysRlsyUsers = new HashSet(0);
	private Set sysSubGroups = new HashSet(0);
	private Set sysSubAccounts = new HashSet(0);
	private Set sysSubFroles = new HashSet(0);
	private Set sysSubDepts = new HashSet(0);
	private Set sysFlowRoles = new HashSet(0);
	private Set sysGroupSubPs = new HashSet(0);
	private Set sysResources = new HashSet(0);
	private Set sysRoleSysts = new HashSet(0);
	private Set sysRlsyGrups = new HashSet(0);
	private Set sysSubReces = new HashSet(0);
	private Set sysCtrlRecords = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysSubRdInfo () {
	}

	/** minimal constructor */
	public AbstractSysSubRdInfo (Long subId, SysSubRdType sysSubRdType, String subName, String isResources, String createRole, String createFlowrole, String createGroup, String authorizedId, Long subOrder, String time, String auther, String modifiyTime, String modifier, String userFlag, String roleTypr, String isWorkflow, String status) {
		// Columns missing from this parameter list (subCode, relementType, memo, workflowId) stay
		// null, and every association keeps its empty default set.
		this.subId = subId;
		this.sysSubRdType = sysSubRdType;
		this.subName = subName;
		this.isResources = isResources;
		this.createRole = createRole;
		this.createFlowrole = createFlowrole;
		this.createGroup = createGroup;
		this.authorizedId = authorizedId;
		this.subOrder = subOrder;
		this.time = time;
		this.auther = auther;
		this.modifiyTime = modifiyTime;
		this.modifier = modifier;
		this.userFlag = userFlag;
		this.roleTypr = roleTypr;
		this.isWorkflow = isWorkflow;
		this.status = status;
	}

	/** full constructor */
	public AbstractSysSubRdInfo (Long subId, SysSubRdType sysSubRdType, String subCode, String subName, String isResources, String createRole, String createFlowrole, String createGroup, String authorizedId, Long subOrder, String time, String auther, String modifiyTime, String modifier, String userFlag, String roleTypr, String relementType, String memo, String isWorkflow, String workflowId, String status, Set sysElementCons, Set sysFroleSubPs, Set sysSubRoles, Set sysRoleSubPs, Set sysPackages, Set sysRtypeSubs, Set sysRlsyDprbs, Set sysGroups, Set sysRelementRes, Set sysRlsyUsers, Set sysSubGroups, Set sysSubAccounts, Set sysSubFroles, Set sysSubDepts, Set sysFlowRoles, Set sysGroupSubPs, Set sysResources, Set sysRoleSysts, Set sysRlsyGrups, Set sysSubReces, Set sysCtrlRecords) {
		// Field initializers run before this body, so the default empty sets are built and then
		// replaced. Each Set argument is stored by reference: the caller and this object share one
		// collection, changes through either are seen by both, and a null argument makes the
		// matching getter return null.
		this.subId = subId;
		this.sysSubRdType = sysSubRdType;
		this.subCode = subCode;
		this.subName = subName;
		this.isResources = isResources;
		this.createRole = createRole;
		this.createFlowrole = createFlowrole;
		this.createGroup = createGroup;
		this.authorizedId = authorizedId;
		this.subOrder = subOrder;
		this.time = time;
		this.auther = auther;
		this.modifiyTime = modifiyTime;
		this.modifier = modifier;
		this.userFlag = userFlag;
		this.roleTypr = roleTypr;
		this.relementType = relementType;
		this.memo = memo;
		this.isWorkflow = isWorkflow;
		this.workflowId = workflowId;
		this.status = status;
		this.sysElementCons = sysElementCons;
		this.sysFroleSubPs = sysFroleSubPs;
		this.sysSubRoles = sysSubRoles;
		this.sysRoleSubPs = sysRoleSubPs;
		this.sysPackages = sysPackages;
		this.sysRtypeSubs = sysRtypeSubs;
		this.sysRlsyDprbs = sysRlsyDprbs;
		this.sysGroups = sysGroups;
		this.sysRelementRes = sysRelementRes;
		this.sysRlsyUsers = sysRlsyUsers;
		this.sysSubGroups = sysSubGroups;
		this.sysSubAccounts = sysSubAccounts;
		this.sysSubFroles = sysSubFroles;
		this.sysSubDepts = sysSubDepts;
		this.sysFlowRoles = sysFlowRoles;
		this.sysGroupSubPs = sysGroupSubPs;
		this.sysResources = sysResources;
		this.sysRoleSysts = sysRoleSysts;
		this.sysRlsyGrups = sysRlsyGrups;
		this.sysSubReces = sysSubReces;
		this.sysCtrlRecords = sysCtrlRecords;
	}
	/**
	 * Only subId is set; the primitive is auto-boxed, so 42 becomes Long 42, and every other field
	 * keeps its initializer value, null or an empty set.
	 */
	public AbstractSysSubRdInfo(long sysID){
		this.subId=sysID;
	}
	// Property accessors

	public Long getSubId () {
		// Returns null for objects made with the no-argument constructor until setSubId runs.
		return this.subId;
	}
	
	public void setSubId (Long subId) {
		this.subId = subId;
	}

	public SysSubRdType getSysSubRdType () {
		return this.sysSubRdType;
	}

	public void setSysSubRdType (SysSubRdType sysSubRdType) {
		// Changes only this side of the link; the sysSubRdInfos sets of the old and new
		// SysSubRdType are left as they were.
		this.sysSubRdType = sysSubRdType;
	}

	public String getSubCode () {
		return this.subCode;
	}

	public void setSubCode (String subCode) {
		this.subCode = subCode;
	}

	public String getSubName () {
		return this.subName;
	}

	public void setSubName (String subName) {
		this.subName = subName;
	}

	public String getIsResources () {
		return this.isResources;
	}

	public void setIsResources (String isResources) {
		this.isResources = isResources;
	}

	public String getCreateRole () {
		return this.createRole;
	}

	public void setCreateRole (String createRole) {
		this.createRole = createRole;
	}

	public String getCreateFlowrole () {
		return this.createFlowrole;
	}

	public void setCreateFlowrole (String createFlowrole) {
		this.createFlowrole = createFlowrole;
	}

	public String getCreateGroup () {
		return this.createGroup;
	}

	public void setCreateGroup (String createGroup) {
		this.createGroup = createGroup;
	}

	public String getAuthorizedId () {
		return this.authorizedId;
	}

	public void setAuthorizedId (String authorizedId) {
		this.authorizedId = authorizedId;
	}

	public Long getSubOrder () {
		return this.subOrder;
	}

	public void setSubOrder (Long subOrder) {
		// Accepts null; no ordering or range check is applied.
		this.subOrder = subOrder;
	}

	public String getTime () {
		return this.time;
	}

	public void setTime (String time) {
		this.time = time;
	}

	public String getAuther () {
		return this.auther;
	}

	public void setAuther (String auther) {
		this.auther = auther;
	}

	public String getModifiyTime () {
		return this.modifiyTime;
	}

	public void setModifiyTime (String modifiyTime) {
		// Nothing updates modifiyTime or modifier automatically; callers must set both when they
		// change the record.
		this.modifiyTime = modifiyTime;
	}

	public String getModifier () {
		return this.modifier;
	}

	public void setModifier (String modifier) {
		this.modifier = modifier;
	}

	public String getUserFlag () {
		return this.userFlag;
	}

	public void setUserFlag (String userFlag) {
		this.userFlag = userFlag;
	}

	public String getRoleTypr () {
		return this.roleTypr;
	}

	public void setRoleTypr (String roleTypr) {
		this.roleTypr = roleTypr;
	}

	public String getRelementType () {
		return this.relementType;
	}

	public void setRelementType (String relementType) {
		this.relementType = relementType;
	}

	public String getMemo () {
		return this.memo;
	}

	public void setMemo (String memo) {
		this.memo = memo;
	}

	public String getIsWorkflow () {
		return this.isWorkflow;
	}

	public void setIsWorkflow (String isWorkflow) {
		this.isWorkflow = isWorkflow;
	}

	public String getWorkflowId () {
		return this.workflowId;
	}

	public void setWorkflowId (String workflowId) {
		// workflowId is independent of isWorkflow; setting one neither changes nor checks the
		// other.
		this.workflowId = workflowId;
	}

	public String getStatus () {
		return this.status;
	}

	public void setStatus (String status) {
		// Status is a free String; no rule on which value may follow which is enforced here.
		this.status = status;
	}

	public Set getSysElementCons () {
		// Returns the live set, not a copy, so adding to the result changes this object's
		// association directly; the other Set getters behave the same way.
		return this.sysElementCons;
	}

	public void setSysElementCons (Set sysElementCons) {
		// Replaces the reference wholesale: the previous set is neither cleared nor merged, and
		// null is stored as given. Every Set setter below works the same way.
		this.sysElementCons = sysElementCons;
	}

	public Set getSysFroleSubPs () {
		return this.sysFroleSubPs;
	}

	public void setSysFroleSubPs (Set sysFroleSubPs) {
		this.sysFroleSubPs = sysFroleSubPs;
	}

	public Set getSysSubRoles () {
		return this.sysSubRoles;
	}

	public void setSysSubRoles (Set sysSubRoles) {
		this.sysSubRoles = sysSubRoles;
	}

	public Set getSysRoleSubPs () {
		return this.sysRoleSubPs;
	}

	public void setSysRoleSubPs (Set sysRoleSubPs) {
		this.sysRoleSubPs = sysRoleSubPs;
	}

	public Set getSysPackages () {
		return this.sysPackages;
	}

	public void setSysPackages (Set sysPackages) {
		this.sysPackages = sysPackages;
	}

	public Set getSysRtypeSubs () {
		return this.sysRtypeSubs;
	}

	public void setSysRtypeSubs (Set sysRtypeSubs) {
		this.sysRtypeSubs = sysRtypeSubs;
	}

	public Set getSysRlsyDprbs () {
		return this.sysRlsyDprbs;
	}

	public void setSysRlsyDprbs (Set sysRlsyDprbs) {
		this.sysRlsyDprbs = sysRlsyDprbs;
	}

	public Set getSysGroups () {
		return this.sysGroups;
	}

	public void setSysGroups (Set sysGroups) {
		this.sysGroups = sysGroups;
	}

	public Set getSysRelementRes () {
		return this.sysRelementRes;
	}

	public void setSysRelementRes (Set sysRelementRes) {
		this.sysRelementRes = sysRelementRes;
	}

	public Set getSysRlsyUsers () {
		return this.sysRlsyUsers;
	}

	public void setSysRlsyUsers (Set sysRlsyUsers) {
		this.sysRlsyUsers = sysRlsyUsers;
	}

	public Set getSysSubGroups () {
		return this.sysSubGroups;
	}

	public void setSysSubGroups (Set sysSubGroups) {
		this.sysSubGroups = sysSubGroups;
	}

	public Set getSysSubAccounts () {
		return this.sysSubAccounts;
	}

	public void setSysSubAccounts (Set sysSubAccounts) {
		this.sysSubAccounts = sysSubAccounts;
	}

	public Set getSysSubFroles () {
		return this.sysSubFroles;
	}

	public void setSysSubFroles (Set sysSubFroles) {
		this.sysSubFroles = sysSubFroles;
	}

	public Set getSysSubDepts () {
		return this.sysSubDepts;
	}

	public void setSysSubDepts (Set sysSubDepts) {
		this.sysSubDepts = sysSubDepts;
	}

	public Set getSysFlowRoles () {
		return this.sysFlowRoles;
	}

	public void setSysFlowRoles (Set sysFlowRoles) {
		this.sysFlowRoles = sysFlowRoles;
	}

	public Set getSysGroupSubPs () {
		return this.sysGroupSubPs;
	}

	public void setSysGroupSubPs (Set sysGroupSubPs) {
		this.sysGroupSubPs = sysGroupSubPs;
	}

	public Set getSysResources () {
		return this.sysResources;
	}

	public void setSysResources (Set sysResources) {
		this.sysResources = sysResources;
	}

	public Set getSysRoleSysts () {
		return this.sysRoleSysts;
	}

	public void setSysRoleSysts (Set sysRoleSysts) {
		this.sysRoleSysts = sysRoleSysts;
	}

	public Set getSysRlsyGrups () {
		return this.sysRlsyGrups;
	}

	public void setSysRlsyGrups (Set sysRlsyGrups) {
		this.sysRlsyGrups = sysRlsyGrups;
	}

	public Set getSysSubReces () {
		return this.sysSubReces;
	}

	public void setSysSubReces (Set sysSubReces) {
		this.sysSubReces = sysSubReces;
	}

	public Set getSysCtrlRecords () {
		return this.sysCtrlRecords;
	}

	public void setSysCtrlRecords (Set sysCtrlRecords) {
		// As with the other association setters, passing null here makes getSysCtrlRecords return
		// null rather than an empty set.
		this.sysCtrlRecords = sysCtrlRecords;
	}



}
