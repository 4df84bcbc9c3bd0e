/*
 * Carries a subsystem department's name, number and parent id as plain Strings. Every field is
 * null until its setter runs.
 */
package com.sylarix.authorization.module.system.subinfo.deptuser.vo;

/**
 * 子系统部门.
 */
public class SubDeptVo {

	/**
	 * 部门名称
	 */
	private String deptName;

	/**
	 * 部门编号
	 */
	private String deptNum;

	/**
	 * 上级部门ID
	 */
	private String superId;

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptNum() {
		return deptNum;
	}

	public void setDeptNum(String deptNum) {
		this.deptNum = deptNum;
	}

	/**
	 * superId is a String, so the parent reference is kept as given and never resolved to an
	 * object.
	 */
	public String getSuperId() {
		return superId;
	}

	public void setSuperId(String superId) {
		this.superId = superId;
	}

}
