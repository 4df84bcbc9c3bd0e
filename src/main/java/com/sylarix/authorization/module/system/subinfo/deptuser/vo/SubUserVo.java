/*
 * Carries one subsystem user's identity, login, contact and department data as plain Strings. It
 * has no logic: each getter returns what its setter stored, or null if it was never set. Nothing
 * here validates, formats or links values, and deptId and subId are bare ids.
 */
package com.sylarix.authorization.module.system.subinfo.deptuser.vo;

/**
 * 子系统用户.
 */
public class SubUserVo {

	/**
	 * 子系统中的用户ID
	 */
	private String userid;

	/**
	 * 登录名
	 */
	private String loginName;

	/**
	 * 用户姓名
	 */
	private String username;

	/**
	 * 密码
	 */
	private String pwd;

	/**
	 * 用户编号
	 */
	private String userCode;

	/**
	 * 邮箱
	 */
	private String userEmail;

	/**
	 * 邮箱密码
	 */
	private String userEmailPsw;

	/**
	 * 性别
	 */
	private String userSex;

	/**
	 * 电话
	 */
	private String phone;

	/**
	 * 备注
	 */
	private String note;

	/**
	 * 子系统中的部门ID
	 */
	private String deptId;

	/**
	 * 子系统ID
	 */
	private String subId;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the password exactly as stored; this class neither encodes nor hashes it.
	 */
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	/**
	 * Works like pwd: the value passes through unchanged.
	 */
	public String getUserEmailPsw() {
		return userEmailPsw;
	}

	public void setUserEmailPsw(String userEmailPsw) {
		this.userEmailPsw = userEmailPsw;
	}

	/**
	 * Sex is a free String; no allowed values are defined here.
	 */
	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Holds only an id string, not a department object.
	 */
	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

}
