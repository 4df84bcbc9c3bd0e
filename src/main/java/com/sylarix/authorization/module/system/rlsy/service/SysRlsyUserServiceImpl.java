/*
 * Implements ISysRlsyUserService over an injected ISysRlsyUserDAO, managing SysRlsyUser rows that
 * link a user to a SysRoleSyst role within a sub id. New links are built with status "1", and the
 * list save first queries for an existing active link to avoid duplicates. The array-based save
 * removes the listed roles before adding new ones. Lookups and the array save wrap failures in
 * AppException, while the list save, status update and deleteByUserId let exceptions through as
 * thrown.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyUserDAO;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysRlsyUserServiceImpl implements ISysRlsyUserService
{
	LogHelper log = new LogHelper(SysRlsyUserServiceImpl.class);

	private ISysRlsyUserDAO sysRlsyUserDAO;

	public ISysRlsyUserDAO getSysRlsyUserDAO()
	{
		return sysRlsyUserDAO;
	}

	public void setSysRlsyUserDAO(ISysRlsyUserDAO sysRlsyUserDAO)
	{
		this.sysRlsyUserDAO = sysRlsyUserDAO;
	}

	public void saveSysRlsyUser(List<SysRlsyUser> sysRlsyList)
	{
		// One map is reused for every item; each put overwrites the previous item's values, so
		// each query filters on the current user id, role id and status "1".
		Map<String, Object> map = new HashMap<String, Object>();
		for (SysRlsyUser sysRlsyUser : sysRlsyList)
		{
			map.put("sysFlowUser.userid", sysRlsyUser.getSysFlowUser().getUserid());
			map.put("sysRoleSyst.rlsyId", sysRlsyUser.getSysRoleSyst().getRlsyId());
			map.put("status", "1");
			List<SysRlsyUser> list = getSysRlsyUserDAO().findByProperties(map);
			// The item is saved only when no row with status "1" already links this user and role;
			// the saved item keeps whatever status it was built with.
			if (list == null || list.size() == 0)
			{
				getSysRlsyUserDAO().save(sysRlsyUser);
			}
		}
	}

	public void updateSysRlsyUserById(long id, String status) throws AppException
	{
		// No try here: a failed lookup or DAO error reaches the caller as thrown, not as
		// AppException.
		SysRlsyUser sysRlsyUser = getSysRlsyUserDAO().findById(id);
		sysRlsyUser.setStatus(status);
		getSysRlsyUserDAO().attachDirty(sysRlsyUser);
	}

	public List<SysRoleSyst> getRoleByUserId(String userId, String subId) throws AppException
	{
		try
		{
			// Long.valueOf throws NumberFormatException on null or non-numeric text; it is caught
			// below and rethrown as AppException.
			return sysRlsyUserDAO.getSysRolebyUserIdSubId(Long.valueOf(userId), Long.valueOf(subId));
		}
		catch (Exception e)
		{
			log.error("get SysRoleSyst by userId and subId", e);
			throw new AppException("get SysRoleSyst by userId and subId", e);
		}

	}

	public void saveSysRlsyUser(String[] rlsyIds, String[] delRlsyIds, String toUserId, String subId,
			String auther) throws AppException
	{
		try
		{
			// Deletions run before inserts, so a role id listed in both arrays ends up granted, as
			// a new row.
			if (null != delRlsyIds && delRlsyIds.length > 0)
			{
				for (String delId : delRlsyIds)
				{
					sysRlsyUserDAO.deleteByRlsyIdAnduserId(delId, toUserId, subId);
				}
			}
			if (null != rlsyIds && rlsyIds.length > 0)
			{

				for (String rlsyId : rlsyIds)
				{
					// Each new link gets status "1", the current time from JDateToolkit, and stub
					// SysFlowUser, SysRoleSyst and SysSubRdInfo objects carrying only their ids.
					SysRlsyUser userRl = new SysRlsyUser();
					userRl.setAuther(auther);
					userRl.setStatus("1");
					SysFlowUser user = new SysFlowUser();
					user.setUserid(Long.valueOf(toUserId));
					userRl.setSysFlowUser(user);
					SysRoleSyst roleSyst = new SysRoleSyst();
					roleSyst.setRlsyId(Long.valueOf(rlsyId));
					userRl.setSysRoleSyst(roleSyst);
					SysSubRdInfo subInfo = new SysSubRdInfo();
					subInfo.setSubId(Long.valueOf(subId));
					userRl.setSysSubRdInfo(subInfo);
					userRl.setTime(JDateToolkit.getNowDate4());
					sysRlsyUserDAO.save(userRl);
				}
			}

		}
		catch (Exception e)
		{
			log.error("save system roles to user failed", null);
			throw new AppException("save system roles to user failed", e);
		}
	}

	public List<SysRoleSyst> getRolesByUserIds(List<String> userIds, String subId) throws AppException
	{
		try
		{
			StringBuffer userIdString = new StringBuffer();
			// An empty list returns null rather than an empty list; a null list throws and is
			// wrapped below.
			if (userIds.size() <= 0)
				return null;
			// Builds a comma-joined id string: ["3","7"] becomes "3,7," and the substring below
			// drops the last comma to give "3,7".
			for(String userId : userIds){
				userIdString.append(userId).append(",");
			}
			return sysRlsyUserDAO.getSysRolesbyUserIdsSubId(
					userIdString.substring(0, userIdString.length() - 1), Long.valueOf(subId));
		}
		catch (Exception e)
		{
			log.error("get SysRoleSyst by userId and subId", e);
			throw new AppException("get SysRoleSyst by userId and subId", e);
		}

	}

	public void deleteByUserId(String userId)
	{
		sysRlsyUserDAO.deleteByUserId(userId);
	}

	public void delele(String[] ids) throws AppException
	{
		try{
			log.debug("delete rlsy user id is "+ids.toString());
			for(int i=0;i<ids.length;i++)
			{
				// Each id is looked up and then deleted one at a time. Any exception ends the loop,
				// so later ids are not deleted, and the error is rethrown as AppException.
				sysRlsyUserDAO.delete(sysRlsyUserDAO.findById(ConverterUtils.s2l(ids[i])));
			}
		}catch(Exception e){
			log.error("delete rlsy user failed", e);
			throw new AppException("delete rlsy user failed", e);
			
		}
	}
}
