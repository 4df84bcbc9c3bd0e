/*
 * Serializable row of a system-role strategy that ties a target role id to a denied role id, a
 * department id and a flow role id, each carried with a display name. StrategyRoleServiceImpl
 * writes these rows in lists through saveAll and reads them back by target role, either as whole
 * lists or as single rows for the yes/no checks.
 */
package com.sylarix.authorization.module.system.strategy.po;

import java.io.Serializable;

public class SysStrategySysrole implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	/**
	 * Id of a denied role; denyRoleName carries its display name.
	 */
	private Long sysRoleSystByDenyRole;
	/**
	 * Department id, with permitDepartmentName as its display name.
	 */
	private Long sysFlowDept;
	/**
	 * Flow role id, with permitBizroleName as its display name.
	 */
	private Long sysFlowRole;
	/**
	 * Id of the role this row applies to.
	 */
	private Long sysRoleSystByTargetRole;
	private String denyRoleName;
	private String permitDepartmentName;
	private String permitBizroleName;
	
	/**
	 * Needed explicitly because the full constructor removes the default one.
	 */
	public SysStrategySysrole() {
	}

	/**
	 * Sets every field except id, which stays null until setId is called.
	 */
	public SysStrategySysrole(Long sysRoleSystByDenyRole, Long sysFlowDept,
			Long sysFlowRole, Long sysRoleSystByTargetRole, String denyRoleName,
			String permitDepartmentName, String permitBizroleName) {
		this.sysRoleSystByDenyRole = sysRoleSystByDenyRole;
		this.sysFlowDept = sysFlowDept;
		this.sysFlowRole = sysFlowRole;
		this.sysRoleSystByTargetRole = sysRoleSystByTargetRole;
		this.denyRoleName = denyRoleName;
		this.permitDepartmentName = permitDepartmentName;
		this.permitBizroleName = permitBizroleName;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSysRoleSystByDenyRole() {
		return this.sysRoleSystByDenyRole;
	}

	public void setSysRoleSystByDenyRole(Long sysRoleSystByDenyRole) {
		this.sysRoleSystByDenyRole = sysRoleSystByDenyRole;
	}

	public Long getSysFlowDept() {
		return this.sysFlowDept;
	}

	public void setSysFlowDept(Long sysFlowDept) {
		this.sysFlowDept = sysFlowDept;
	}

	public Long getSysFlowRole() {
		return this.sysFlowRole;
	}

	public void setSysFlowRole(Long sysFlowRole) {
		this.sysFlowRole = sysFlowRole;
	}

	public Long getSysRoleSystByTargetRole() {
		return this.sysRoleSystByTargetRole;
	}

	public void setSysRoleSystByTargetRole(Long sysRoleSystByTargetRole) {
		this.sysRoleSystByTargetRole = sysRoleSystByTargetRole;
	}

	public String getDenyRoleName() {
		return denyRoleName;
	}

	public void setDenyRoleName(String denyRoleName) {
		this.denyRoleName = denyRoleName;
	}

	public String getPermitDepartmentName() {
		return permitDepartmentName;
	}

	public void setPermitDepartmentName(String permitDepartmentName) {
		this.permitDepartmentName = permitDepartmentName;
	}

	public String getPermitBizroleName() {
		return permitBizroleName;
	}

	public void setPermitBizroleName(String permitBizroleName) {
		this.permitBizroleName = permitBizroleName;
	}

	

}
