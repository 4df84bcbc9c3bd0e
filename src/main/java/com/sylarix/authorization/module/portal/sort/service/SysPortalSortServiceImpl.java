/*
 * Loads, saves and deletes portal sort records through an injected sort DAO. It also builds a
 * comma-separated list of role-system ids for a user by looking up, for each sort, the user links
 * held by a second injected DAO. Both DAOs are set through setters and must be set before any
 * method that uses them is called.
 */
package com.sylarix.authorization.module.portal.sort.service;

import com.sylarix.authorization.module.portal.sort.dao.SysPortalSortDAO;
import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyUserDAO;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.util.exception.AppException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysPortalSortServiceImpl implements SysPortalSortService{
	
	private SysPortalSortDAO sysPortalSortDAO;
	private ISysRlsyUserDAO sysRlsyUserDAO;
	
	
	
	public ISysRlsyUserDAO getSysRlsyUserDAO() {
		return sysRlsyUserDAO;
	}

	public void setSysRlsyUserDAO(ISysRlsyUserDAO sysRlsyUserDAO) {
		this.sysRlsyUserDAO = sysRlsyUserDAO;
	}

	public SysPortalSortDAO getSysPortalSortDAO() {
		return sysPortalSortDAO;
	}

	public void setSysPortalSortDAO(SysPortalSortDAO sysPortalSortDAO) {
		this.sysPortalSortDAO = sysPortalSortDAO;
	}

	public void delSysPortalSortById(String id)throws AppException{
		this.getSysPortalSortDAO().delete(id);
	}

	/**
	 * Matches the sortManager property against the decimal text of userId, so 42 is looked up as
	 * "42".
	 */
	public List<SysPortalSort> getSysPortalSort(final long userId)throws AppException{
		return this.getSysPortalSortDAO().findByProperty("sortManager", String.valueOf(userId));
	}
	
	public SysPortalSort getSysPortalSortById(final long id)throws AppException{
		return this.getSysPortalSortDAO().findById(id);
	}

	/**
	 * 添加栏目数据操作
	 */
	public void save(SysPortalSort sysPortalSort)throws AppException{
		this.getSysPortalSortDAO().save(sysPortalSort);
	}

	/**
	 * 对栏目记录进行更新
	 * @param sysPortalSort SysPortalSort
	 */
	public void update(SysPortalSort sysPortalSort)throws AppException{
		this.getSysPortalSortDAO().attachDirty(sysPortalSort);
	}
	/**
	 * 查询全部栏目
	 * @return
	 * @throws AppException
	 */
	public List<SysPortalSort> findAll()throws AppException{
		return this.getSysPortalSortDAO().findAll();
	}

	/**
	 * 取得用户权限id,将角色中的功能取，在根据功能ID到栏目里面去找栏目，默认栏目为用户权限
	 * @param userId
	 * @return
	 * @throws AppException
	 */
	public String getPortalSortRole(long userId) throws AppException {
		
		StringBuilder sb = new StringBuilder();   
		// Issues one link query per sort record, so the number of queries grows with the number of
		// sorts.
		List<SysPortalSort> findAll = this.findAll();
		for (SysPortalSort sps : findAll) {
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("sysFlowUser.userid", userId);
			// A link matches only when its user id equals userId and its sub id equals this sort's
			// id.
			properties.put("sysSubRdInfo.subId", sps.getSortId());
			
			List<SysRlsyUser> findByProperties = this.getSysRlsyUserDAO().findByProperties(properties);
			
			for (SysRlsyUser sysRlsyUser : findByProperties) {
				
				// Each id is prefixed with a comma, and an id found through several links is
				// appended each time.
				sb.append(",");
				sb.append(sysRlsyUser.getSysRoleSyst().getRlsyId());
			}
		}
		
		if (sb.length() > 0) {
			
			// Drops the leading comma: ids 5 and 9 build ",5,9", which is returned as "5,9"; with
			// no matches the result is the empty string.
			sb.delete(0, 1);
		}
		
		return sb.toString();
	}
}
