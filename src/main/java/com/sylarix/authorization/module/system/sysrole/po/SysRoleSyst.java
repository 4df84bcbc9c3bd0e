/*
 * Holds one role record as a concrete entity. It adds no fields or logic of its own, and every
 * constructor forwards unchanged to AbstractSysRoleSyst, which owns all state, accessors and link
 * collections. The service layer builds and reads instances of this type through the role DAO.
 */
package com.sylarix.authorization.module.system.sysrole.po;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.base.AbstractSysRoleSyst;

import java.io.Serializable;
import java.util.Set;

/**
 * <p>
 * SysRoleSyst entity <br>
 * 角色管理：角色表持久层对象<br>
 * </p>
 */
public class SysRoleSyst extends AbstractSysRoleSyst implements Serializable {

	// Constructors

	/** default constructor */
	public SysRoleSyst() {
		super();
	}

	/** minimal constructor */
	public SysRoleSyst(Long rlsyId, SysSubRdInfo sysSubRdInfo,
			Long resourceId, String rlsyNm, Long orderNo, Long superRlsyId,
			String auther, String status, String time, String sysDef,
			String roleType, String treeId, String modifiyTime,
			String modifier, String flag) {
		// The minimal form leaves memo null and keeps the five link collections as the empty sets
		// created by the parent's field initialisers.
		super(rlsyId, sysSubRdInfo, resourceId, rlsyNm, orderNo, superRlsyId,
				auther, status, time, sysDef, roleType, treeId, modifiyTime,
				modifier, flag);
	}

	/** full constructor */
	public SysRoleSyst(Long rlsyId, SysSubRdInfo sysSubRdInfo,
			Long resourceId, String rlsyNm, Long orderNo, Long superRlsyId,
			String memo, String auther, String status, String time,
			String sysDef, String roleType, String treeId, String modifiyTime,
			String modifier, String flag, Set sysRlsyGrups, Set sysRlsyUsers,
			Set sysRlsyDprbs, Set sysSubRoles, Set sysRoleSubPs) {
		// The five Set arguments are stored as given, so a null argument here leaves that
		// collection null instead of empty.
		super(rlsyId, sysSubRdInfo, resourceId, rlsyNm, orderNo, superRlsyId,
				memo, auther, status, time, sysDef, roleType, treeId,
				modifiyTime, modifier, flag, sysRlsyGrups, sysRlsyUsers,
				sysRlsyDprbs, sysSubRoles, sysRoleSubPs);
	}
	
	/**
	 * The primitive long cannot be null. For example, new SysRoleSyst(5L) has getRlsyId() return 5
	 * while every other scalar field stays null.
	 */
	public SysRoleSyst(long targetRoleID) {
		super(targetRoleID);
	}

}
