package com.sylarix.authorization.module.system.syspackage.po.base;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.io.Serializable;

/**
 * Fields shared by SysGroupSubP: a package, a group and the subsystem the link applies in.
 */
public abstract class AbstractSysGroupSubP implements Serializable {

	/**
	 * Identifier; null until assigned, which is how an unsaved link is told apart.
	 */
	private Long id;

	// fields
	private SysPackage sysPackage;
	private SysGroup sysGroup;
	private SysSubRdInfo sysSubRdInfo;

	/**
	 * Default Constructor
	 */
	public AbstractSysGroupSubP() {
	}

	/**
	 * Constructor with id
	 */
	public AbstractSysGroupSubP(java.lang.Long id, SysPackage sysPackage,
			SysGroup sysGroup, SysSubRdInfo sysSubRdInfo) {

		// Stores the references as given; nothing checks that the package and this link share the
		// same subsystem.
		this.id = id;
		this.sysPackage = sysPackage;
		this.sysGroup = sysGroup;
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
	 * Return the value associated with the column: GROUP_ID
	 */
	public SysGroup getSysGroup() {
		return sysGroup;
	}

	/**
	 * Set the value related to the column: GROUP_ID
	 * 
	 * @param sysGroup
	 *            the GROUP_ID value
	 */
	public void setSysGroup(SysGroup sysGroup) {
		this.sysGroup = sysGroup;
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
