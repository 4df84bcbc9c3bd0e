/*
 * Manages user records and their department links (SysUserDprb rows): soft deletion with cleanup
 * of dependent data, uniqueness checks on login name and email, display ordering and restoring.
 * Status "1" marks active users and links and "0" marks deleted ones, and every query here filters
 * or sets on that value. The three DAOs are injected through setters, while the rlsy-user,
 * user-group and package services are looked up from the Spring context by bean name on each call.
 * deleteByStatus holds the full cleanup sequence; deleteFromDept repeats it inline and
 * deleteByStatusDept calls it.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowUserDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyUserService;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserDprbDAO;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserFroleDAO;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class SysFlowUserServiceImpl implements ISysFlowUserService {
	LogHelper log = new LogHelper(SysFlowUserServiceImpl.class);
	/**
	 * These DAO fields stay null until the matching setter runs, so every method needs the setters
	 * called first.
	 */
	ISysFlowUserDAO sysFlowUserDao;
	ISysUserDprbDAO sysUserDprbDAO;
	ISysUserFroleDAO sysUserFroleDAO;
	/**
	 * @return the sysFlowUserDao
	 */
	public ISysFlowUserDAO getSysFlowUserDao() {
		return sysFlowUserDao;
	}

	/**
	 * @param sysFlowUserDao
	 *            the sysFlowUserDao to set
	 */
	public void setSysFlowUserDao(ISysFlowUserDAO sysFlowUserDao) {
		this.sysFlowUserDao = sysFlowUserDao;
	}

	/**
	 * Any DAO failure is logged with its cause and rethrown as an AppException carrying only a
	 * generic message.
	 */
	public void save(SysFlowUser sysFlowUser) throws AppException {
		try {
			getSysFlowUserDao().save(sysFlowUser);
		} catch (Exception e) {
			log.error("增加用户失败", e);
			throw new AppException("增加用户失败");
		}
	}

	/**
	 * Unlike save, no exception wrapping happens here, so DAO exceptions reach the caller
	 * unchanged.
	 */
	public void update(SysFlowUser sysFlowUser) throws AppException {
		getSysFlowUserDao().attachDirty(sysFlowUser);
	}

	public void delete(String id) throws AppException {
		try {
			// A null or non-numeric id throws NumberFormatException here, which the catch turns
			// into an AppException.
			long userid = Long.valueOf(id);
			getSysFlowUserDao().delete(userid);
		} catch (Exception e) {
			log.error("删除用户信息失败", e);
			throw new AppException("删除用户信息失败");
		}
	}

	/**
	 * Order of work: mark the user "0", mark its Dprb links deleted, persist the user, remove the
	 * Frole rows of each Dprb link, then clear rlsy-user entries, group membership, sub accounts
	 * and every package found for the user.
	 */
	public void deleteByStatus(SysFlowUser sysFlowUser) throws AppException{
		sysFlowUser.setStatus("0");
		getSysUserDprbDAO().updateStatusDel(sysFlowUser.getUserid());
		update(sysFlowUser);
		
		Map properties = new HashMap();
		properties.put("sysFlowUser.userid", sysFlowUser.getUserid());
		// The key "sysFlowUser.userid" is a property path, so this finds every Dprb row of the
		// user whatever its status.
		List<SysUserDprb> dprbList = sysUserDprbDAO.findByProperties(properties);
		if(dprbList != null){
			for(int i=0;i<dprbList.size();i++){
				SysUserDprb dprb = dprbList.get(i);
				sysUserFroleDAO.delByDprbId(dprb.getId());
			}	
		}
		
		sysFlowUser.setStatus("0");
		// Bean names must match the Spring configuration exactly, or the lookup fails at call time
		// rather than at startup.
		ISysRlsyUserService rlsyUserS = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
		// The numeric id is turned into a String by appending ""; deleteSubAccountByUserId parses
		// it back with Long.parseLong.
		rlsyUserS.deleteByUserId(sysFlowUser.getUserid()+"");
		ISysUserGroupSerivce userGS = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
		userGS.deleByUserId(sysFlowUser.getUserid());
		deleteSubAccountByUserId(sysFlowUser.getUserid()+"");
		
		ISysPackageService packageS = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
		List<SysPackage> packageList = packageS.findByUserId(sysFlowUser.getUserid()+"");
		if(packageList!=null&&packageList.size()>0){
			for(int i=0;i<packageList.size();i++){
				SysPackage sysPackage = packageList.get(i);
				packageS.deleteSysPackage(sysPackage.getPackageId());
			}
		}
	}

	/**
	 * Removes one department link: Frole rows are dropped only for Dprb rows whose department id
	 * equals deptId, then the link itself is deleted. If the user's loaded Dprb set then counts at
	 * most one active entry, the same full cleanup as deleteByStatus follows.
	 */
	public void deleteFromDept(SysFlowUser sysFlowUser, String deptId) throws AppException {
		// 调用方传入的用户来自另一个会话，取本事务会话中的同一用户
		sysFlowUser = getSysFlowUserDao().findById(sysFlowUser.getUserid());
		Map properties = new HashMap();
		properties.put("sysFlowUser.userid", sysFlowUser.getUserid());
		List<SysUserDprb> dprbList = sysUserDprbDAO.findByProperties(properties);
		if(dprbList != null){
			for(int i=0;i<dprbList.size();i++){
				SysUserDprb dprb = dprbList.get(i);
				// deptId arrives as a String, so the department id is compared in its String form;
				// for example, deptid 7 matches "7".
				if(String.valueOf(dprb.getSysFlowDept().getDeptid()).equals(deptId)){
					sysUserFroleDAO.delByDprbId(dprb.getId());
				}
			}	
		}
		
		// This runs after the Frole loop because the Frole rows are found through the ids of these
		// Dprb rows.
		sysUserDprbDAO.deleteByUserDept(sysFlowUser.getUserid(),deptId);

		// The set checked is the one reached from the user reloaded at the top of this method.
		if(hasOnlyOneDprbChild(sysFlowUser.getSysUserDprbs())){//只有一个部门选中，把用户和部门关系都删除
			sysFlowUser.setStatus("0");
			getSysUserDprbDAO().updateStatusDel(sysFlowUser.getUserid());
			update(sysFlowUser);
			properties = new HashMap();
			properties.put("sysFlowUser.userid", sysFlowUser.getUserid());
			dprbList = sysUserDprbDAO.findByProperties(properties);
			if(dprbList != null){
				for(int i=0;i<dprbList.size();i++){
					SysUserDprb dprb = dprbList.get(i);
					sysUserFroleDAO.delByDprbId(dprb.getId());
				}	
			}
			ISysRlsyUserService rlsyUserS = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
			rlsyUserS.deleteByUserId(sysFlowUser.getUserid()+"");
			ISysUserGroupSerivce userGS = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
			userGS.deleByUserId(sysFlowUser.getUserid());
			deleteSubAccountByUserId(sysFlowUser.getUserid()+"");
			
			ISysPackageService packageS = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
			List<SysPackage> packageList = packageS.findByUserId(sysFlowUser.getUserid()+"");
			if(packageList!=null&&packageList.size()>0){
				for(int i=0;i<packageList.size();i++){
					SysPackage sysPackage = packageList.get(i);
					packageS.deleteSysPackage(sysPackage.getPackageId());
				}
			}
		}
	}
	
	//判断该用户是否只属于一个部门
	public boolean hasOnlyOneDprbChild(Set<SysUserDprb> set){
		int count = 0;
		for ( SysUserDprb dprb : set ){
			if( "1".equals(dprb.getStatus())){
				count++;
			} 
		}
		if(count<=1){
			return true;
		}
		return false;
	}

	/**
	 * Ends in an AppException for a null or non-numeric id; a missing user comes back as whatever
	 * findById returns for it.
	 */
	public SysFlowUser getObjectById(String id) throws AppException {
		try {
			return getSysFlowUserDao().findById(Long.valueOf(id));
		} catch (Exception e) {
			log.error("获取用户对象失败", e);
			throw new AppException("获取用户对象失败");
		}
	}

	/**
	 * A null id returns "" without a query, and so does a user that is not found; errors from
	 * getObjectById are wrapped a second time here.
	 */
	public String getUserNameById(String id) throws AppException {
		try {
			if (id == null) {
				return "";
			} else {
				SysFlowUser sysFlowUser = getObjectById(id);
				if (sysFlowUser == null) {
					return "";
				} else {
					return sysFlowUser.getUserNm();
				}
			}
		} catch (Exception e) {
			log.error("获取用户对象名称失败", e);
			throw new AppException("获取用户对象名称失败");
		}
	}

	/**
	 * Returns true when no active user has this username, that is, when the name is still free.
	 */
	public boolean isExistName(String name) throws AppException {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("username", name);
		properties.put("status","1");
		try {
			List userNameList = getSysFlowUserDao().findByProperties(properties);
			if (userNameList == null || userNameList.isEmpty()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			log.error("检索登录名称时出现错误", e);
			throw new AppException("检索登录名称时出现错误");
		}
	}

	/**
	 * Same check, but rows owned by userid itself are removed first, so a user keeps its own name.
	 * Example: "li" held only by user 12 with userid "12" empties the list and returns true. A
	 * null userid ends in an AppException.
	 */
	public boolean isExistName(String name, String userid) throws AppException {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("username", name);
		properties.put("status","1");
		try {
			List<SysFlowUser> userNameList = getSysFlowUserDao().findByProperties(properties);
			if (userNameList != null&& !userNameList.isEmpty()) {
				List<SysFlowUser> temp = new ArrayList<SysFlowUser>();
				for (SysFlowUser sysFlowUser : userNameList) {
					if(userid.equalsIgnoreCase(String.valueOf(sysFlowUser.getUserid()))){
						temp.add(sysFlowUser);
					}
				}
				// This removes rows from the list the DAO returned.
				userNameList.removeAll(temp);
			}
			if (userNameList == null || userNameList.isEmpty()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			log.error("检索登录名称时出现错误", e);
			throw new AppException("检索登录名称时出现错误");
		}
	}
	
	public ISysUserDprbDAO getSysUserDprbDAO() {
		return sysUserDprbDAO;
	}
	
	public void setSysUserDprbDAO(ISysUserDprbDAO sysUserDprbDAO) {
		this.sysUserDprbDAO = sysUserDprbDAO;
	}
	/**
	 * Returns true when no active user has this email address.
	 */
	public boolean isExistMail(String mail) throws AppException {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("userEmail", mail);
		properties.put("status","1");
		try {
			List userNameList = getSysFlowUserDao().findByProperties(properties);
			if (userNameList == null || userNameList.isEmpty()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			log.error("检索邮箱时出现错误", e);
			throw new AppException("检索邮箱时出现错误");
		}
	}

	/**
	 * Only users with status "1" are returned.
	 */
	public List<SysFlowUser> getAllUser() throws AppException {
		try{
			return sysFlowUserDao.findByUserState("1");
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(null,e);
		}
		
	}

	public void deleteByStatusDept(SysFlowUser sysFlowUser,String[] deptIds) throws AppException {
		try{
			// The department ids are removed only when the user belongs to more than one
			// department; a single remaining link is left for deleteByStatus to mark deleted.
			List<SysFlowDept> list = sysUserDprbDAO.getDeptByUserids(sysFlowUser.getUserid().toString());
			if(list != null && list.size() > 1){
				// The array is passed as one comma-joined string, for example {"3","8"} becomes
				// "3,8".
				sysUserDprbDAO.deleteByUserDept(sysFlowUser.getUserid(),StringUtils.join(deptIds,","));
			}
			sysFlowUser.setStatus("0");
			deleteByStatus(sysFlowUser);
			Map properties = new HashMap();
			properties.put("sysFlowUser.userid", sysFlowUser.getUserid());
			List<SysUserDprb> dprbList = sysUserDprbDAO.findByProperties(properties);
			if(dprbList != null){
				for(int i=0;i<dprbList.size();i++){
					SysUserDprb dprb = dprbList.get(i);
					sysUserFroleDAO.delByDprbId(dprb.getId());
				}	
			}
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(null,e);
		}
		
	}

	/**
	 * The array position becomes the order number, and empty strings still take up a position:
	 * ["4","","9"] gives row 4 order 0 and row 9 order 2.
	 */
	public void saveOrder(String[] ids) {
		SysUserDprb sysUserDprbPO = null;
		for(int i=0;i<ids.length;i++){
			if(!ids[i].equals("")){
				sysUserDprbPO = sysUserDprbDAO.findById(Long.parseLong(ids[i]));
				sysUserDprbPO.setOrderNo(new Long(i));
				sysUserDprbDAO.save(sysUserDprbPO);
			}
		}
		
	}

	/**
	 * Sets each listed user and all of its Dprb rows back to "1". attachDirty on the user is
	 * called once per Dprb row, so it is not called for a user that has no rows. Any failure,
	 * including a non-numeric id, becomes an AppException.
	 */
	public void saveRestoresUser(String[] ids, String deptId) throws AppException {
		try{
			for(int i=0;i<ids.length;i++){
				if(ids[i]!=null&&!ids[i].equals("")){
					SysFlowUser flowUser = getSysFlowUserDao().findById(Long.parseLong(ids[i]));
					flowUser.setStatus("1");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("sysFlowUser.userid",Long.parseLong(ids[i]));
					List<SysUserDprb> list = sysUserDprbDAO.findByProperties(map);
					if(list!=null&&list.size()>0){
						for(int j=0;j<list.size();j++){
							SysUserDprb po = list.get(j);
							po.setStatus("1");
							getSysFlowUserDao().attachDirty(flowUser);
							sysUserDprbDAO.save(po);
						}
					}
				}
			}
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(null,e);
		}
		
	}

	/**
	 * userId must parse as a long; NumberFormatException is not wrapped here.
	 */
	public void deleteSubAccountByUserId(String userId) {
		sysFlowUserDao.deleteSubAccountByUserId(Long.parseLong(userId));
	}

	/**
	 * @return the sysUserFroleDAO
	 */
	public ISysUserFroleDAO getSysUserFroleDAO() {
		return sysUserFroleDAO;
	}

	/**
	 * @param sysUserFroleDAO the sysUserFroleDAO to set
	 */
	public void setSysUserFroleDAO(ISysUserFroleDAO sysUserFroleDAO) {
		this.sysUserFroleDAO = sysUserFroleDAO;
	}	
}
