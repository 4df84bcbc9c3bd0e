/*
 * Declares the service for users' group memberships (SysUserGrup). It covers reading a user's
 * groups, finding users by group ids or by name, saving a user's groups, and deleting by group or
 * by user. saveGroups and getUserByGrupIds each have a second form that also takes a subId.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface ISysUserGroupSerivce {
	public List<SysUserGrup> getGroupsByUser(long userId) throws AppException;

	public void saveGroups(long userId, String[] groupIds,
			String[] allGroupIds, String operator, long deptId) throws AppException;
	
	public List<SysFlowUser> getUserByGrupIds(String grupIds) throws AppException;
	
	public void deleByGroupId(String groupId);
	
	public void deleByUserId(long userId);
	
	public List<SysUserGrup> getUserByName(String name, String subId) throws AppException;
	
	public List<SysUserGrup> getUserByUserIds(String userIds, String subId);
	
	public void saveGroups(long userId, String[] groupIds,
			String[] allGroupIds, String operator, long deptId, String subId) throws AppException;
	
	public List<SysFlowUser> getUserByGrupIds(String grupIds, String subId) throws AppException;
	
}
