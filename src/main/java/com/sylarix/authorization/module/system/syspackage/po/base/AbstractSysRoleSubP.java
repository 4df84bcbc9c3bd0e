package com.sylarix.authorization.module.system.syspackage.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

/**
 * Fields shared by SysRoleSubP: a package, a system role and the subsystem, which the DAO filters
 * by role id and subsystem id.
 */
public abstract class AbstractSysRoleSubP implements Serializable {

	/**
	 * Identifier; null until assigned, which is how an unsaved link is told apart.
	 */
	private Long id;

	// fields
	private SysPackage sysPackage;
	private SysRoleSyst sysRoleSyst;
	private SysSubRdInfo sysSubRdInfo;

	/**
	 * Default Constructor
	 */
	public AbstractSysRoleSubP() {
	}

	/**
	 * Constructor with id
	 */
	public AbstractSysRoleSubP(java.lang.Long id, SysPackage sysPackage,
			SysRoleSyst sysRoleSyst, SysSubRdInfo sysSubRdInfo) {

		// Stores the references as given; the DAO's role and subsystem queries depend on
		// sysRoleSyst and sysSubRdInfo being set.
		this.id = id;
		this.sysPackage = sysPackage;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
	}

	/**
	 * Return the value associated with the column:
	 */
	public java.lang.Long getId() {
		return this.id;
	}

	/**
	 * Set the value related to the column:
	 * 
	 * @param id
	 *            the id value
	 */
	public void setId(java.lang.Long id) {
		this.id = id;
	}

	/**
	 * Return the value associated with the column: PACKAGE_ID
	 */
	public SysPackage getSysPackage() {
		return sysPackage;
	}

	/**
	 * Set the value related to the column: PACKAGE_ID
	 * 
	 * @param sysPackage
	 *            the PACKAGE_ID value
	 */
	public void setSysPackage(SysPackage sysPackage) {
		this.sysPackage = sysPackage;
	}

	/**
	 * Return the value associated with the column: RLSYST_ID
	 */
	public SysRoleSyst getSysRoleSyst() {
		return sysRoleSyst;
	}

	/**
	 * Set the value related to the column: RLSYST_ID
	 * 
	 * @param sysRoleSyst
	 *            the RLSYST_ID value
	 */
	public void setSysRoleSyst(SysRoleSyst sysRoleSyst) {
		this.sysRoleSyst = sysRoleSyst;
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

}
