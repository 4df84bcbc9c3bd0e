/*
 * Manages the links between one user and its groups through the injected DAO. It reads a user's
 * group rows, replaces a user's group set, looks up users by group ids or by group name, and
 * deletes links by group or by user. The DAO must be set through the setter before any other call.
 * Each method hands its work to the DAO, and only the group-id and name lookups wrap failures in a
 * logged AppException.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserGrupDAO;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysUserGroupSerivceImpl implements ISysUserGroupSerivce {
	static final Log logger = LogFactory.getLog(SysUserGroupSerivceImpl.class);
	ISysUserGrupDAO sysUserGrupDAO;

	public void setSysUserGrupDAO(ISysUserGrupDAO sysUserGrupDAO)
			throws AppException {
		this.sysUserGrupDAO = sysUserGrupDAO;
	}

	public List<SysUserGrup> getGroupsByUser(long userID) throws AppException {
		// The bare id is wrapped in a new SysFlowUser because the DAO queries by user object.
		return sysUserGrupDAO.getByUser(new SysFlowUser(userID));

	}

	/**
	 * 调用此方法，用户组的状态默认是有效的 1
	 * 
	 */
	public void saveGroups(long targetUserID, String[] groups,
			String[] allGroups, String operatorID, long dbrpId)
			throws AppException {

		saveGroups(targetUserID, groups, allGroups, operatorID, dbrpId, "1");
	}

	// 使用这个方法时，需要注意用户组的状态restatus 一般情况下，要求为有效状态 1
	public void saveGroups(long targetUserID, String[] groups,
			String[] allGroups, String operatorID, long dbrpId, String restatus)
			throws AppException {
		logger.debug("deleting allGroups...");
		// Every link the user has to any of allGroups is removed first, so the save replaces the
		// set instead of adding to it; with groups null the user is left with none of allGroups.
		sysUserGrupDAO.delete(targetUserID, allGroups);
		if (groups == null) // /do nothing
			return;
		logger.debug("saving groups...");
		List gs = new ArrayList();
		for (String groupID : groups) {
			SysUserGrup g = new SysUserGrup();
			g.setDbrpId(dbrpId);
			g.setSysFlowUser(new SysFlowUser(targetUserID));
			SysGroup sg = new SysGroup();
			// A non-numeric id throws NumberFormatException here, after the delete above has
			// already run.
			sg.setGrupId(Long.parseLong(groupID));
			g.setSysGroup(sg);
			// Each new link gets order number 1, the current time from JDateToolkit, and the
			// operator as author.
			g.setOrderNo(1l);
			g.setTime(JDateToolkit.getNowDate4());
			g.setAuther(operatorID);
			g.setStatus(restatus);
			gs.add(g);
		}
		// All rows go to the DAO in one save call; for example, groups {"3","7"} yields two
		// SysUserGrup rows for the same user.
		sysUserGrupDAO.save(gs);
	}

	/**
	 * 根据一个或多个 组id 按给定的状态查询其下的所有用户
	 * 
	 * @param grupIds
	 */
	public List<SysFlowUser> getUserByGrupIds(String grupIds, String status) throws AppException {
		try {
			return sysUserGrupDAO.getUserByGrupIds(grupIds, status);
		} catch (Exception e) {
			logger.error("find flow User nu group id failed", e);
			throw new AppException("find flow User nu group id failed", e);
		}
	}

	/**
	 * 根据一个或多个 组id 查询其下的所有用户 默认:用户的状态有 效
	 * 
	 * @param grupIds
	 */
	public List<SysFlowUser> getUserByGrupIds(String grupIds) throws AppException {
		// Passes "1" as the status, which the Javadoc calls the valid state.
		return getUserByGrupIds(grupIds, "1");
	}

	/**
	 * 根据用户所属的用户组名称查询用户及用户所属的用户组
	 * 
	 * @param name
	 *            用户组名称
	 * @throws AppException
	 */
	public List<SysUserGrup> getUserByName(String name, String subId) throws AppException {
		try {
			return sysUserGrupDAO.getUserByName(name, subId);
		} catch (Exception e) {
			logger.error("find flow User nu group id failed", e);
			throw new AppException("find flow User nu group id failed", e);
		}
	}

	@Override
	public void deleByGroupId(String groupId) {
		// Long.parseLong throws NumberFormatException on a null or non-numeric groupId before the
		// DAO is reached.
		sysUserGrupDAO.deleByGroupId(Long.parseLong(groupId));
	}

	@Override
	public void deleByUserId(long userId) {
		sysUserGrupDAO.deleByUserId(userId);

	}

	/**
	 * 根据用户所属的用户ID查询用户组
	 */
	@Override
	public List<SysUserGrup> getUserByUserIds(String userIds, String subId) {
		return sysUserGrupDAO.getUserByUserIds(userIds, subId);
	}

}
