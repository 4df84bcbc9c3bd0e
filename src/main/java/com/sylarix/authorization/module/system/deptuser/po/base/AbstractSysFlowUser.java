/*
 * Holds the mapped state of a flow user: a Long userid, twenty String columns, five raw Set
 * associations and one SysFlowUserExt, all reached through plain getters and setters that
 * subclasses inherit. The DAO queries filter on several of these properties, such as username,
 * userNm, userState and userid. Four constructors fill growing subsets of the fields, and none of
 * them sets wrongLoginNumber or userExtInfo.
 */
package com.sylarix.authorization.module.system.deptuser.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUserExt;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysFlowUser entity provides the base persistence definition of the SysFlowUser entity.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public abstract class AbstractSysFlowUser implements Serializable {

	// Fields

	private Long userid;
	// Every scalar field from here through wrongLoginNumber is a String, so any number or flag
	// kept in them is stored as text.
	private String userCode;
	// Matched by SysFlowUserDAOImpl.findByUserName as its fixed first condition.
	private String username;
	private String userPassword;
	// Filtered on by SysFlowUserDAOImpl.findByUserNm through its USER_NM constant.
	private String userNm;
	private String usernamefull;
	private String userOnline;
	private String note;
	private String status;
	private String auther;
	private String time;
	private String userStatus;
	private String userSex;
	private String userTitle;
	// Filtered on by SysFlowUserDAOImpl.findByUserState; it is a separate property from status and
	// userStatus.
	private String userState;
	private String userjid;
	private String phone;
	private String userEmail;
	private String userEmailPsw;
	private String usermode;
	// Not set by any constructor, so it stays null until setWrongLoginNumber is called.
	private String wrongLoginNumber;
	// Each Set starts as an empty HashSet with zero initial capacity, so a new entity's collection
	// getters return an empty set rather than null, unless a setter or the full constructor passes
	// null.
	private Set sysUserGrups = new HashSet(0);
	private Set sysSubAccounts = new HashSet(0);
	// SysFlowUserDAOImpl.getSysUserDprbS queries SysUserDprb rows by this user's userid rather
	// than reading this set.
	private Set sysUserDprbs = new HashSet(0);
	private Set sysPackages = new HashSet(0);
	private Set sysRlsyUsers = new HashSet(0);
	// No constructor sets this; it is null until setUserExtInfo is called.
	private SysFlowUserExt userExtInfo;

	// Constructors

	/** default constructor */
	public AbstractSysFlowUser() {
	}

	/** sets only the id */
	public AbstractSysFlowUser(long userid) {
		// The primitive long is boxed to Long, so this constructor never leaves the id null.
		this.userid = userid;
	}

	/** minimal constructor */
	public AbstractSysFlowUser(Long userid, String userPassword, String status, String auther, String time) {
		// Every field not passed here stays null, and the Sets keep their empty defaults.
		this.userid = userid;
		this.userPassword = userPassword;
		this.status = status;
		this.auther = auther;
		this.time = time;
	}

	/** full constructor */
	public AbstractSysFlowUser(Long userid, String userCode, String username, String userPassword, String userNm, String usernamefull, String userOnline, String note, String status, String auther, String time, String userStatus, String userSex, String userTitle, String userState, String userjid, String phone, String userEmail, String userEmailPsw, String usermode, Set sysUserGrups, Set sysSubAccounts, Set sysUserDprbs, Set sysPackages, Set sysRlsyUsers) {
		// Covers every field except wrongLoginNumber and userExtInfo.
		this.userid = userid;
		this.userCode = userCode;
		this.username = username;
		this.userPassword = userPassword;
		this.userNm = userNm;
		this.usernamefull = usernamefull;
		this.userOnline = userOnline;
		this.note = note;
		this.status = status;
		this.auther = auther;
		this.time = time;
		this.userStatus = userStatus;
		this.userSex = userSex;
		this.userTitle = userTitle;
		this.userState = userState;
		this.userjid = userjid;
		this.phone = phone;
		this.userEmail = userEmail;
		this.userEmailPsw = userEmailPsw;
		this.usermode = usermode;
		// The given Set objects replace the empty defaults by reference; a null argument makes the
		// matching getter return null.
		this.sysUserGrups = sysUserGrups;
		this.sysSubAccounts = sysSubAccounts;
		this.sysUserDprbs = sysUserDprbs;
		this.sysPackages = sysPackages;
		this.sysRlsyUsers = sysRlsyUsers;
	}

	// Property accessors

	public Long getUserid() {
		return this.userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getUserCode() {
		return this.userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserNm() {
		return this.userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getUsernamefull() {
		return this.usernamefull;
	}

	public void setUsernamefull(String usernamefull) {
		this.usernamefull = usernamefull;
	}

	public String getUserOnline() {
		return this.userOnline;
	}

	public void setUserOnline(String userOnline) {
		this.userOnline = userOnline;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserStatus() {
		return this.userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserSex() {
		return this.userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserTitle() {
		return this.userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public String getUserState() {
		return this.userState;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public String getUserjid() {
		return this.userjid;
	}

	public void setUserjid(String userjid) {
		this.userjid = userjid;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserEmail() {
		return this.userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserEmailPsw() {
		return this.userEmailPsw;
	}

	public void setUserEmailPsw(String userEmailPsw) {
		this.userEmailPsw = userEmailPsw;
	}

	public String getUsermode() {
		return this.usermode;
	}

	public void setUsermode(String usermode) {
		this.usermode = usermode;
	}

	public String getWrongLoginNumber() {
		return this.wrongLoginNumber;
	}

	public void setWrongLoginNumber(String wrongLoginNumber) {
		this.wrongLoginNumber = wrongLoginNumber;
	}

	public Set getSysUserGrups() {
		// Returns the held set itself, so changes the caller makes alter this entity's collection.
		return this.sysUserGrups;
	}

	public void setSysUserGrups(Set sysUserGrups) {
		// Replaces the whole set reference, null included.
		this.sysUserGrups = sysUserGrups;
	}

	public Set getSysSubAccounts() {
		return this.sysSubAccounts;
	}

	public void setSysSubAccounts(Set sysSubAccounts) {
		this.sysSubAccounts = sysSubAccounts;
	}

	public Set getSysUserDprbs() {
		return this.sysUserDprbs;
	}

	public void setSysUserDprbs(Set sysUserDprbs) {
		this.sysUserDprbs = sysUserDprbs;
	}

	public Set getSysPackages() {
		return this.sysPackages;
	}

	public void setSysPackages(Set sysPackages) {
		this.sysPackages = sysPackages;
	}

	public Set getSysRlsyUsers() {
		return this.sysRlsyUsers;
	}

	public void setSysRlsyUsers(Set sysRlsyUsers) {
		this.sysRlsyUsers = sysRlsyUsers;
	}

	public SysFlowUserExt getUserExtInfo() {
		return this.userExtInfo;
	}

	public void setUserExtInfo(SysFlowUserExt userExtInfo) {
		this.userExtInfo = userExtInfo;
	}

}
