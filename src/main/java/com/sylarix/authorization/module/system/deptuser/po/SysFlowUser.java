/*
 * User entity that adds an oldPassword field to the state in AbstractSysFlowUser; each constructor
 * with arguments passes them to the base unchanged.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysFlowUser;

import java.io.Serializable;
import java.util.Set;

/**
 * SysFlowUser entity.
 */
@SuppressWarnings({ "serial" })
public class SysFlowUser extends AbstractSysFlowUser implements Serializable {

	// A fixed id means Java serialization does not compute one from the class structure; the
	// static getter below returns this value.
	private static final long serialVersionUID = 6122483317684871084L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	// Constructors

	/**
	 * 原密码
	 */
	private String oldPassword = "";

	/** default constructor */
	public SysFlowUser() {
	}

	// Sets only userid; oldPassword still starts as an empty string, not null, as it does under
	// every constructor.
	public SysFlowUser(long userID) {
		super(userID);
	}

	/** minimal constructor */
	public SysFlowUser(Long userid, String userPassword, String status, String auther, String time) {
		// oldPassword is separate from the userPassword passed here; no constructor fills it, only
		// setOldPassword.
		super(userid, userPassword, status, auther, time);
	}

	/** full constructor */
	public SysFlowUser(Long userid, String userCode, String username, String userPassword, String userNm,
			String usernamefull, String userOnline, String note, String status, String auther, String time,
			String userStatus, String userSex, String userTitle, String userState, String userjid, String phone,
			String userEmail, String userEmailPsw, String usermode, Set sysUserGrups, Set sysSubAccounts,
			Set sysUserDprbs, Set sysPackages, Set sysRlsyUsers) {
		super(userid, userCode, username, userPassword, userNm, usernamefull, userOnline, note, status, auther, time,
				userStatus, userSex, userTitle, userState, userjid, phone, userEmail, userEmailPsw, usermode,
				sysUserGrups, sysSubAccounts, sysUserDprbs, sysPackages, sysRlsyUsers);
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

}
