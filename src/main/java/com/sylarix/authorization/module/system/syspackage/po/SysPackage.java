/*
 * Persistent package entity whose columns and four link collections (dept, group, flow role and
 * role links) are held by AbstractSysPackage. Its constructors only forward to the base. One
 * leaves the link sets as the base's empty HashSets, and the other replaces them with
 * caller-supplied sets.
 */
package com.sylarix.authorization.module.system.syspackage.po;

import com.sylarix.authorization.module.system.syspackage.po.base.AbstractSysPackage;

public class SysPackage extends AbstractSysPackage implements
		java.io.Serializable {

	/**
	 * Default Constructor
	 */
	public SysPackage() {
	}

	/**
	 * Constructor with all properties except sets
	 */
	public SysPackage(
			java.lang.Long packageId,
			com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo sysSubRdInfo,
			com.sylarix.authorization.module.system.deptuser.po.SysFlowUser sysFlowUser,
			java.lang.String time, java.lang.String auther,
			java.lang.String packageType, java.lang.String type,
			java.lang.String packageName) {

		// The four link sets stay at the empty HashSets the base class creates, so a new package
		// starts with no links rather than null collections.
		super(packageId, sysSubRdInfo, sysFlowUser, time, auther, packageType,
				type, packageName);
	}

	/**
	 * Constructor with all properties
	 */
	public SysPackage(
			java.lang.Long packageId,
			com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo sysSubRdInfo,
			com.sylarix.authorization.module.system.deptuser.po.SysFlowUser sysFlowUser,
			java.lang.String time, java.lang.String auther,
			java.lang.String packageType, java.lang.String type,
			java.lang.String packageName, java.util.Set sysDeptSubPs,
			java.util.Set sysGroupSubPs, java.util.Set sysFroleSubPs,
			java.util.Set sysRoleSubPs) {

		// The base assigns each set as given, so a null argument leaves that collection null. A
		// caller that later adds links to it must supply non-null sets.
		super(packageId, sysSubRdInfo, sysFlowUser, time, auther, packageType,
				type, packageName, sysDeptSubPs, sysGroupSubPs, sysFroleSubPs,
				sysRoleSubPs);
	}

}
