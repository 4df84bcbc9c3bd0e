/*
 * Manages business-role assignments, each stored as a SysUserFrole that joins a SysFlowRole to a
 * user–department record rather than to the user directly. A lookup by user first resolves the
 * active record for the user and department through the record DAO, then asks the role DAO for
 * that record's roles. Every other call goes to the role DAO alone. Writes stamp each assignment
 * with the current time from JDateToolkit and an operator id as auther.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserDprbDAO;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserFroleDAO;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysUserFroleServiceImpl implements ISysUserFroleService {
	private LogHelper log = new LogHelper(SysUserFroleServiceImpl.class);

	ISysUserFroleDAO sysUserFroleDAO;

	ISysUserDprbDAO sysUserDprbDAO;

	@Override
	public void saveSysUserFrole(SysFlowRole flowRole, SysUserDprb userDprb, String userId) throws AppException {

		try {
			// The userId argument becomes the auther of the assignment; the user who receives the
			// role comes from userDprb.
			String date = JDateToolkit.getNowDate4();
			SysUserFrole sysUserFrole = new SysUserFrole();
			sysUserFrole.setSysFlowRole(flowRole);
			sysUserFrole.setSysUserDprb(userDprb);
			sysUserFrole.setTime(date);
			sysUserFrole.setAuther(userId);
			sysUserFroleDAO.save(sysUserFrole);
		} catch (Exception e) {
			log.error("add failed", e);
			throw new AppException("add failed");
		}
	}

	@Override
	public List<SysUserFrole> getFlowUserForUserId(long userId, long deptId) throws AppException {
		log.debug("getFlowUserForUserId userId=" + userId + " deptId" + deptId);
		try {
			SysUserDprb userDprb = null;
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("sysFlowUser.userid", Long.valueOf(userId));
			properties.put("sysFlowDept.deptid", Long.valueOf(deptId));
			properties.put("status", "1");
			List<SysUserDprb> userDprbs = this.sysUserDprbDAO.findByProperties(properties);
			// More than one active record for the pair is treated as an error; the AppException
			// thrown here is caught below and wrapped in another AppException.
			if (userDprbs.size() > 1) {
				throw new AppException("one userId and one deptId must blong to one userDprb");
			}
			if (null != userDprbs && userDprbs.size() > 0) {
				userDprb = (SysUserDprb) userDprbs.get(0);
			}

			// With no active record userDprb is still null, so the caller gets an empty role list.
			if (null == userDprb) {
				return new ArrayList<SysUserFrole>();
			}
			log.debug("getFlowUserForUserId #" + userDprb.getId());

			return sysUserFroleDAO.getFowByUser(userDprb);
		} catch (Exception e) {
			log.error("由用户和部门得到业务角色列表", e);
			throw new AppException(e);
		}

	}

	public List<SysUserFrole> getUserByUserIds(String userIds, String subId) {
		return sysUserFroleDAO.getUserByUserIds(userIds, subId);

	}

	@Override
	public List<SysUserFrole> getUserByName(String name, String subId) throws AppException {

		return sysUserFroleDAO.getFowByName(name, subId);
	}

	public ISysUserFroleDAO getSysUserFroleDAO() {
		return this.sysUserFroleDAO;
	}

	public void setSysUserFroleDAO(ISysUserFroleDAO sysUserFroleDAO) {
		this.sysUserFroleDAO = sysUserFroleDAO;
	}

	public ISysUserDprbDAO getSysUserDprbDAO() {
		return this.sysUserDprbDAO;
	}

	public void setSysUserDprbDAO(ISysUserDprbDAO sysUserDprbDAO) {
		this.sysUserDprbDAO = sysUserDprbDAO;
	}

	@Override
	public void saveFroleUser(String[] bizRoles, String[] allRoles, SysUserDprb targetDprb, String operator) {
		// The delete with allRoles runs before the null check, so a null bizRoles still gets the
		// delete and nothing is saved. For example, with allRoles ["1","2","3"] and bizRoles
		// ["2"], the delete gets all three ids, then one assignment for role 2 is built and saved.
		sysUserFroleDAO.delete(allRoles, targetDprb);
		if (bizRoles == null) {
			return;
		}
		List<SysUserFrole> roles = new ArrayList<SysUserFrole>();
		for (String role : bizRoles) {
			SysUserFrole sysUserFrole = new SysUserFrole();
			// Each id must be numeric; parseLong throws NumberFormatException after the delete has
			// already run, and nothing here catches it.
			sysUserFrole.setSysFlowRole(new SysFlowRole(Long.parseLong(role)));
			sysUserFrole.setSysUserDprb(targetDprb);
			sysUserFrole.setTime(JDateToolkit.getNowDate4());
			sysUserFrole.setAuther(operator);
			roles.add(sysUserFrole);
		}
		// All new assignments go to the DAO together in one save call.
		this.sysUserFroleDAO.save(roles);
	}

	@Override
	public List<SysFlowUser> getFlowUserForFroles(String froleids) throws AppException {
		try {
			return sysUserFroleDAO.getUserByFroleIds(froleids);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	@Override
	public List<SysFlowRole> getFlowRolesForUserIds(List<String> userIds) throws AppException {
		try {
			// An empty list yields null; otherwise the ids are joined as "3,5", without a trailing
			// comma, before the DAO call.
			if (userIds.size() <= 0) {
				return null;
			}
			StringBuffer userIdString = new StringBuffer();
			for (String userId : userIds) {
				userIdString.append(userId).append(",");
			}
			return sysUserFroleDAO.getFroleIdsByUserIds(userIdString
					.substring(0, userIdString.length() - 1));
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Follows the same steps and gives the same result as getFlowRolesForUserIds; this method is
	 * not declared in ISysUserFroleService.
	 */
	public List<SysFlowRole> get(List<String> userIds) throws AppException {
		try {
			if (userIds.size() <= 0) {
				return null;
			}
			StringBuffer userIdString = new StringBuffer();
			for (String userId : userIds) {
				userIdString.append(userId);
				userIdString.append(",");
			}
			return sysUserFroleDAO.getFroleIdsByUserIds(userIdString
					.substring(0, userIdString.length() - 1));
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	@Override
	public void delByRoleId(String roleId) {
		sysUserFroleDAO.delByRoleId(roleId);
	}

	@Override
	public void delByDprbId(long dprbId) {
		sysUserFroleDAO.delByDprbId(dprbId);
	}
}
