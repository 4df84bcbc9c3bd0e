/*
 * Declares the service for business-role assignments (SysUserFrole). Each assignment is tied to a
 * user–department record rather than to the user alone. It covers lookups by user and department,
 * name, user ids or role ids, saving one role or replacing a set, and deletion by role or by
 * record.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface ISysUserFroleService {
	public List<SysUserFrole> getFlowUserForUserId(long userId,long deptId) throws AppException;
	
	public List<SysUserFrole> getUserByName(String name,String subId) throws AppException;
	
	public List<SysFlowUser> getFlowUserForFroles(String froleids) throws AppException;
	
	public List<SysFlowRole> getFlowRolesForUserIds(List<String> userIds) throws AppException;

	public void saveSysUserFrole(SysFlowRole flowRole, SysUserDprb userDprb,
			String userId) throws AppException;

	/**
	 * bizRoles are the role ids to assign, and allRoles the ids cleared from targetDprb first.
	 */
	public void saveFroleUser(String[] bizRoles, String[] allRoles,
			SysUserDprb targetDprb, String operator);

	void delByRoleId(String roleId);

	void delByDprbId(long dprbId);

	public List<SysUserFrole> getUserByUserIds(String userIds, String subId);
}
