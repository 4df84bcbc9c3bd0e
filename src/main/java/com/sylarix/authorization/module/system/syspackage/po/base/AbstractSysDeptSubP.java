package com.sylarix.authorization.module.system.syspackage.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.io.Serializable;

/**
 * Fields shared by SysDeptSubP. Unlike the other link types, it holds no subsystem reference, only
 * a package and a department.
 */
public abstract class AbstractSysDeptSubP implements Serializable {

	/**
	 * Identifier; null until assigned, and the DAO's saveOrUpdate relies on that to choose between
	 * insert and update.
	 */
	private Long id;

	// fields
	private SysPackage sysPackage;
	private SysFlowDept sysFlowDept;

	/**
	 * Default Constructor
	 */
	public AbstractSysDeptSubP() {
	}

	/**
	 * Constructor with id
	 */
	public AbstractSysDeptSubP(java.lang.Long id, SysPackage sysPackage,
			SysFlowDept sysFlowDept) {

		// Stores the references as given; no null checks are made.
		this.id = id;
		this.sysPackage = sysPackage;
		this.sysFlowDept = sysFlowDept;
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
	 * Return the value associated with the column: DEPTR_ID
	 */
	public SysFlowDept getSysFlowDept() {
		return sysFlowDept;
	}

	/**
	 * Set the value related to the column: DEPTR_ID
	 * 
	 * @param sysFlowDept
	 *            the DEPTR_ID value
	 */
	public void setSysFlowDept(SysFlowDept sysFlowDept) {
		this.sysFlowDept = sysFlowDept;
	}

}
