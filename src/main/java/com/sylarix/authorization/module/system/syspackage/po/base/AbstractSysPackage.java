package com.sylarix.authorization.module.system.syspackage.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Fields of a permission package. It belongs to one subsystem and one user, and owns four sets of
 * link rows, one each for departments, groups, flow roles and roles.
 */
public abstract class AbstractSysPackage implements Serializable {

	private Long packageId;

	// fields
	private SysSubRdInfo sysSubRdInfo;
	private SysFlowUser sysFlowUser;
	/**
	 * Kept as a String, so any ordering or format is up to the callers that fill it.
	 */
	private String time;
	private String auther;
	private String packageType;
	private String type;
	private String packageName;
	/**
	 * Only this set is typed; the other three are raw Sets whose elements are not checked at
	 * compile time.
	 */
	private Set<SysDeptSubP> sysDeptSubPs = new HashSet<SysDeptSubP>(0);
	/**
	 * Starts empty with capacity 0, so a new package has no links and no null set until a setter
	 * or the full constructor replaces it.
	 */
	private Set sysGroupSubPs = new HashSet(0);
	private Set sysFroleSubPs = new HashSet(0);
	private Set sysRoleSubPs = new HashSet(0);

	/**
	 * Default Constructor
	 */
	public AbstractSysPackage() {
	}

	/**
	 * Constructor with all properties except sets
	 */
	public AbstractSysPackage(java.lang.Long packageId,
			SysSubRdInfo sysSubRdInfo, SysFlowUser sysFlowUser,
			java.lang.String time, java.lang.String auther,
			java.lang.String packageType, java.lang.String type,
			java.lang.String packageName) {

		// This constructor keeps the empty default sets untouched.
		this.packageId = packageId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysFlowUser = sysFlowUser;
		this.time = time;
		this.auther = auther;
		this.packageType = packageType;
		this.type = type;
		this.packageName = packageName;
	}

	/**
	 * Constructor with all properties
	 */
	public AbstractSysPackage(java.lang.Long packageId,
			SysSubRdInfo sysSubRdInfo, SysFlowUser sysFlowUser,
			java.lang.String time, java.lang.String auther,
			java.lang.String packageType, java.lang.String type,
			java.lang.String packageName,
			java.util.Set sysDeptSubPs, java.util.Set sysGroupSubPs,
			java.util.Set sysFroleSubPs, java.util.Set sysRoleSubPs) {

		// Fields are assigned in parameter order; the set parameters directly replace the
		// defaults, with no copy and no null check.
		this.packageId = packageId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.sysFlowUser = sysFlowUser;
		this.time = time;
		this.auther = auther;
		this.packageType = packageType;
		this.type = type;
		this.packageName = packageName;
		// The caller's set object itself is stored, so changes the caller makes later are visible
		// here.
		this.sysDeptSubPs = sysDeptSubPs;
		this.sysGroupSubPs = sysGroupSubPs;
		this.sysFroleSubPs = sysFroleSubPs;
		this.sysRoleSubPs = sysRoleSubPs;
	}

	/**
	 * Return the value associated with the column: PACKAGE_ID
	 */
	public java.lang.Long getPackageId() {
		return packageId;
	}

	/**
	 * Set the value related to the column: PACKAGE_ID
	 * 
	 * @param packageId
	 *            the PACKAGE_ID value
	 */
	public void setPackageId(java.lang.Long packageId) {
		this.packageId = packageId;
	}

	/**
	 * Return the value associated with the column: SUB_RD_ID
	 */
	public SysSubRdInfo getSysSubRdInfo() {
		return sysSubRdInfo;
	}

	/**
	 * Set the value related to the column: SUB_RD_ID
	 * 
	 * @param sysSubRdInfo
	 *            the SUB_RD_ID value
	 */
	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	/**
	 * Return the value associated with the column: USER_ID
	 */
	public SysFlowUser getSysFlowUser() {
		return sysFlowUser;
	}

	/**
	 * Set the value related to the column: USER_ID
	 * 
	 * @param sysFlowUser
	 *            the USER_ID value
	 */
	public void setSysFlowUser(SysFlowUser sysFlowUser) {
		this.sysFlowUser = sysFlowUser;
	}

	/**
	 * Return the value associated with the column: PAC_TIME
	 */
	public java.lang.String getTime() {
		return time;
	}

	/**
	 * Set the value related to the column: PAC_TIME
	 * 
	 * @param time
	 *            the PAC_TIME value
	 */
	public void setTime(java.lang.String time) {
		this.time = time;
	}

	/**
	 * Return the value associated with the column: AUTHE_USER
	 */
	public java.lang.String getAuther() {
		return auther;
	}

	/**
	 * Set the value related to the column: AUTHE_USER
	 * 
	 * @param auther
	 *            the AUTHE_USER value
	 */
	public void setAuther(java.lang.String auther) {
		this.auther = auther;
	}

	/**
	 * Return the value associated with the column: PACKAGE_TYPE
	 */
	public java.lang.String getPackageType() {
		return packageType;
	}

	/**
	 * Set the value related to the column: PACKAGE_TYPE
	 * 
	 * @param packageType
	 *            the PACKAGE_TYPE value
	 */
	public void setPackageType(java.lang.String packageType) {
		this.packageType = packageType;
	}

	/**
	 * Return the value associated with the column: TYPE
	 */
	public java.lang.String getType() {
		return type;
	}

	/**
	 * Set the value related to the column: TYPE
	 * 
	 * @param type
	 *            the TYPE value
	 */
	public void setType(java.lang.String type) {
		this.type = type;
	}

	/**
	 * Return the value associated with the column: PACKAGE_NAME
	 */
	public java.lang.String getPackageName() {
		return packageName;
	}

	/**
	 * Set the value related to the column: PACKAGE_NAME
	 * 
	 * @param packageName
	 *            the PACKAGE_NAME value
	 */
	public void setPackageName(java.lang.String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Return the value associated with the column: busDeptCols
	 */
	public Set<SysDeptSubP> getSysDeptSubPs() {
		// Returns the live set, not a copy; adding or removing entries changes this package's
		// links directly.
		return sysDeptSubPs;
	}

	/**
	 * Set the value related to the column: busDeptCols
	 * 
	 * @param sysDeptSubPs
	 *            the busDeptCols value
	 */
	public void setSysDeptSubPs(Set<SysDeptSubP> sysDeptSubPs) {
		// Swaps the whole set object; a null here makes later getters return null.
		this.sysDeptSubPs = sysDeptSubPs;
	}

	/**
	 * Return the value associated with the column: busGroupCols
	 */
	public java.util.Set getSysGroupSubPs() {
		return sysGroupSubPs;
	}

	/**
	 * Set the value related to the column: busGroupCols
	 * 
	 * @param sysGroupSubPs
	 *            the busGroupCols value
	 */
	public void setSysGroupSubPs(java.util.Set sysGroupSubPs) {
		this.sysGroupSubPs = sysGroupSubPs;
	}

	/**
	 * Return the value associated with the column: busFroleCols
	 */
	public java.util.Set getSysFroleSubPs() {
		return sysFroleSubPs;
	}

	/**
	 * Set the value related to the column: busFroleCols
	 * 
	 * @param sysFroleSubPs
	 *            the busFroleCols value
	 */
	public void setSysFroleSubPs(java.util.Set sysFroleSubPs) {
		this.sysFroleSubPs = sysFroleSubPs;
	}

	/**
	 * Return the value associated with the column: busRoleCols
	 */
	public java.util.Set getSysRoleSubPs() {
		return sysRoleSubPs;
	}

	/**
	 * Set the value related to the column: busRoleCols
	 * 
	 * @param sysRoleSubPs
	 *            the busRoleCols value
	 */
	public void setSysRoleSubPs(java.util.Set sysRoleSubPs) {
		this.sysRoleSubPs = sysRoleSubPs;
	}
}
