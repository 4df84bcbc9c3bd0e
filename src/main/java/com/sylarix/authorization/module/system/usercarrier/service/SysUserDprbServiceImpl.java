/*
 * Maintains user–department records on top of two DAOs: one that loads or stores SysFlowUser and
 * one for the SysUserDprb records themselves. Every record created here is built the same way from
 * the user: its time, auther and name are copied, order is 0, user code is empty and status is
 * "1", and it is then linked to the user and the department and saved. A move differs from a plain
 * add only by calling updateStatusDel for the user before the save. The multi-user forms split a
 * comma list and skip users that getUserInDept reports as already in the target department.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowUserDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserDprbDAO;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysUserDprbServiceImpl implements ISysUserDprbService {

	LogHelper log = new LogHelper(SysUserDprbServiceImpl.class);

	/**
	 * Set only through setSysUserDprbDAO; nothing in this class creates it.
	 */
	ISysUserDprbDAO sysUserDprbDAO;

	ISysFlowUserDAO sysFlowUserDAO;

	public Map<String, String> findByExample(SysUserDprb instance, Map<String, String> map) throws AppException {
		return null;
	}

	@Override
	public List<SysUserDprb> getUserByDept(SysFlowDept sysFlowDept) {
		// Filters by property path: the department id, plus status "1" on both the record and the
		// linked user, so records or users with any other status are left out.
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("sysFlowDept.deptid", sysFlowDept.getDeptid());
		p.put("status", "1");
		p.put("sysFlowUser.status", "1");
		List sysUserDprbs = this.sysUserDprbDAO.findByProperties(p);
		List<SysUserDprb> userDprbs = new ArrayList<SysUserDprb>();
		userDprbs.addAll(sysUserDprbs);
		return userDprbs;
	}

	/**
	 * Uses the same filter as getUserByDept, but asks the DAO only for the properties named in
	 * listResult and returns that result as is.
	 */
	public List<?> getUserPropsByDept(List<String> listResult, SysFlowDept sysFlowDept) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("sysFlowDept.deptid", sysFlowDept.getDeptid());
		p.put("status", "1");
		p.put("sysFlowUser.status", "1");
		return this.sysUserDprbDAO.findPropsByProps(listResult, p);
	}

	@Override
	public void saveUserDprb(SysFlowUser user, SysFlowDept dept) throws AppException {
		try {
			// The user is saved first so the record built below links to a stored user.
			this.sysFlowUserDAO.save(user);
			SysUserDprb userDprb = new SysUserDprb();
			userDprb.setAuther(user.getAuther());
			userDprb.setTime(user.getTime());
			userDprb.setOrderNo(0L);
			userDprb.setUsdrName(user.getUserNm());
			userDprb.setUserCode("");
			userDprb.setStatus("1");
			userDprb.setSysFlowDept(dept);
			userDprb.setSysFlowUser(user);
			userDprb.setTime(user.getTime());
			this.sysUserDprbDAO.save(userDprb);
		} catch (Exception e) {
			// A failure in either save is logged with its cause and replaced by an AppException
			// carrying only this fixed message.
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException("增加用户以及与部门关系时失败");
		}
	}

	@Override
	public void savemoveUser(String userId, SysFlowDept dept) throws AppException {
		try {
			SysUserDprb userDprb = new SysUserDprb();

			// A non-numeric id makes Long.valueOf throw; like any error in this block, it is
			// logged and rethrown as an AppException with the same message.
			SysFlowUser user = getSysFlowUserDAO().findById(Long.valueOf(userId));

			userDprb.setTime(user.getTime());
			userDprb.setAuther(user.getAuther());
			userDprb.setOrderNo(0L);
			userDprb.setUsdrName(user.getUserNm());
			userDprb.setUserCode("");
			userDprb.setStatus("1");
			userDprb.setSysFlowUser(user);
			userDprb.setSysFlowDept(dept);

			// This call is the only step that separates a move from saveUserToDept; it is keyed by
			// user id alone and runs before the new record exists.
			getSysUserDprbDAO().updateStatusDel(Long.valueOf(userId));

			getSysUserDprbDAO().save(userDprb);
		} catch (Exception e) {
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}
	}

	public void savemoveMoreUser(String userIdMore, SysFlowDept dept) throws AppException {
		try {
			// Only input containing a comma is processed: "7" does nothing, while "7,9" is split
			// and each id handled; empty tokens are skipped below.
			if (userIdMore.indexOf(",") != -1) {
				String[] userIdArr = JStringToolkit.split(userIdMore, ",");
				String toDeptId = dept.getDeptid().toString();
				for (int i = 0; i < userIdArr.length; i++) {
					if (!userIdArr[i].equals("")) {
						// A user already in the target department is skipped, so neither
						// updateStatusDel nor save runs for them.
						if (getUserInDept(userIdArr[i], toDeptId)) {
							continue;
						}

						SysUserDprb userDprb = new SysUserDprb();

						SysFlowUser user = getSysFlowUserDAO().findById(Long.valueOf(userIdArr[i]));

						userDprb.setTime(user.getTime());
						userDprb.setAuther(user.getAuther());
						userDprb.setOrderNo(0L);
						userDprb.setUsdrName(user.getUserNm());
						userDprb.setUserCode("");
						userDprb.setStatus("1");
						userDprb.setSysFlowUser(user);
						userDprb.setSysFlowDept(dept);

						getSysUserDprbDAO().updateStatusDel(Long.valueOf(userIdArr[i]));

						getSysUserDprbDAO().save(userDprb);
					}
				}
			}
		} catch (Exception e) {
			// An error on one id ends the loop, so later ids are not processed.
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}
	}

	@Override
	public void saveUserToDept(String userId, SysFlowDept dept) throws AppException {
		try {
			SysUserDprb userDprb = new SysUserDprb();

			// Unlike the multi-user form, no getUserInDept check is made before saving.
			SysFlowUser user = getSysFlowUserDAO().findById(Long.valueOf(userId));

			userDprb.setTime(user.getTime());
			userDprb.setAuther(user.getAuther());
			userDprb.setOrderNo(0L);
			userDprb.setUsdrName(user.getUserNm());
			userDprb.setUserCode("");
			userDprb.setStatus("1");
			userDprb.setSysFlowUser(user);
			userDprb.setSysFlowDept(dept);

			getSysUserDprbDAO().save(userDprb);
		} catch (Exception e) {
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}
	}

	public String saveUserToDeptStr(String userId, SysFlowDept dept) throws AppException {
		String id = "";
		try {
			SysUserDprb userDprb = new SysUserDprb();

			SysFlowUser user = getSysFlowUserDAO().findById(Long.valueOf(userId));
			userDprb.setTime(user.getTime());
			userDprb.setAuther(user.getAuther());
			userDprb.setOrderNo(0L);
			userDprb.setUsdrName(user.getUserNm());
			userDprb.setUserCode("");
			userDprb.setStatus("1");
			userDprb.setSysFlowUser(user);
			userDprb.setSysFlowDept(dept);
			return getSysUserDprbDAO().saveUserDept(userDprb);
		} catch (Exception e) {
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}

	}

	public void saveMoreUserToDept(String userIdMore, SysFlowDept dept) throws AppException {
		try {
			// Same comma rule and skip rule as savemoveMoreUser, but without the updateStatusDel
			// step.
			if (userIdMore.indexOf(",") != -1) {
				String[] userIdArr = JStringToolkit.split(userIdMore, ",");
				String toDeptId = dept.getDeptid().toString();
				for (int i = 0; i < userIdArr.length; i++) {
					if (!userIdArr[i].equals("")) {
						if (getUserInDept(userIdArr[i], toDeptId)) {
							continue;
						}

						SysUserDprb userDprb = new SysUserDprb();

						SysFlowUser user = getSysFlowUserDAO().findById(Long.valueOf(userIdArr[i]));

						userDprb.setTime(user.getTime());
						userDprb.setAuther(user.getAuther());
						userDprb.setOrderNo(0L);
						userDprb.setUsdrName(user.getUserNm());
						userDprb.setUserCode("");
						userDprb.setStatus("1");
						userDprb.setSysFlowUser(user);
						userDprb.setSysFlowDept(dept);

						getSysUserDprbDAO().save(userDprb);
					}
				}
			}
		} catch (Exception e) {
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}
	}

	public ISysUserDprbDAO getSysUserDprbDAO() {
		return this.sysUserDprbDAO;
	}

	public void setSysUserDprbDAO(ISysUserDprbDAO sysUserDprbDAO) {
		this.sysUserDprbDAO = sysUserDprbDAO;
	}

	public ISysFlowUserDAO getSysFlowUserDAO() {
		return this.sysFlowUserDAO;
	}

	public void setSysFlowUserDAO(ISysFlowUserDAO sysFlowUserDAO) {
		this.sysFlowUserDAO = sysFlowUserDAO;
	}

	@Override
	public boolean getUserInDept(String userId, String deptId) throws AppException {
		try {
			// Both ids go through Long.valueOf; a count of 0 or less means not a member, and any
			// positive count means a member.
			int count = getSysUserDprbDAO().isUserInDept(Long.valueOf(userId), Long.valueOf(deptId));
			if (count <= 0)
				return false;
			return true;
		} catch (Exception e) {
			log.error("增加用户以及与部门关系时失败", e);
			throw new AppException(e.getMessage());
		}
	}

	@Override
	public SysUserDprb getDPRBByUserAndDept(long targetUserID, long targetUserDeptID) {
		// Looks up the active (status "1") record for the user and department and returns the
		// first match, so at least one must exist or get(0) throws IndexOutOfBoundsException.
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("sysFlowUser.userid", Long.valueOf(targetUserID));
		properties.put("sysFlowDept.deptid", Long.valueOf(targetUserDeptID));
		properties.put("status", "1");
		List<SysUserDprb> userDprbs = this.sysUserDprbDAO.findByProperties(properties);
		return (SysUserDprb) userDprbs.get(0);
	}

	@Override
	public List<SysFlowUser> getUserByDept(String flowDeptIds) throws AppException {
		try {
			return this.sysUserDprbDAO.getUserByDept(flowDeptIds);
		} catch (Exception e) {
			log.error(e);
			throw new AppException(e);
		}
	}

	public List<SysFlowDept> getDeptIdsByuserIdList(List<String> userIdList)
			throws AppException {
		List deptIdList = null;
		try {
			// An empty list returns null, not an empty list; a null list fails on size() and comes
			// back wrapped in an AppException.
			if (userIdList.size() <= 0) {
				return deptIdList;
			}
			// Joins the ids with commas and drops the last comma: ["3","5"] builds "3,5," and the
			// substring passes "3,5".
			StringBuffer userIds = new StringBuffer();
			for (String userId : userIdList) {
				userIds.append(userId).append(",");
			}
			deptIdList = this.sysUserDprbDAO.getDeptByUserids(userIds
					.substring(0, userIds.length() - 1));
		} catch (Exception e) {
			log.error(e);
			throw new AppException(e);
		}
		return deptIdList;
	}

	@Override
	public void delUserByDeptId(String deptId) {
		// parseLong throws NumberFormatException for a non-numeric id; nothing catches it here, so
		// it reaches the caller unwrapped.
		this.sysUserDprbDAO.deleteByDept(Long.parseLong(deptId));

	}

	@Override
	public List<SysUserDprb> getUesrByUserids(String userIds) {
		return this.sysUserDprbDAO.getUserByUserids(userIds);

	}

	@Override
	public List<SysUserDprb> getUesrByName(String userName, String topId) {
		return this.sysUserDprbDAO.getUesrByName(userName, topId);
	}

	
}
