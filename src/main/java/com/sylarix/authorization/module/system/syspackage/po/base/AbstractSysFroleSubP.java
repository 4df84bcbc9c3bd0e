package com.sylarix.authorization.module.system.syspackage.po.base;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.io.Serializable;

/**
 * Fields shared by SysFroleSubP: a package, a flow role and the subsystem the link applies in.
 */
public abstract class AbstractSysFroleSubP implements Serializable {

	/**
	 * Identifier; null until assigned, which is how an unsaved link is told apart.
	 */
	private Long id;

	// fields
	private SysPackage sysPackage;
	private SysFlowRole sysFlowRole;
	private SysSubRdInfo sysSubRdInfo;

	/**
	 * Default Constructor
	 */
	public AbstractSysFroleSubP() {
	}

	/**
	 * Constructor with id
	 */
	public AbstractSysFroleSubP(java.lang.Long id, SysPackage sysPackage,
			SysFlowRole sysFlowRole, SysSubRdInfo sysSubRdInfo) {

		// Stores the references as given; nothing checks that the package and this link share the
		// same subsystem.
		this.id = id;
		this.sysPackage = sysPackage;
		this.sysFlowRole = sysFlowRole;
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
	 * Return the value associated with the column: FROLE_ID
	 */
	public SysFlowRole getSysFlowRole() {
		return sysFlowRole;
	}

	/**
	 * Set the value related to the column: FROLE_ID
	 * 
	 * @param sysFlowRole
	 *            the FROLE_ID value
	 */
	public void setSysFlowRole(SysFlowRole sysFlowRole) {
		this.sysFlowRole = sysFlowRole;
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
