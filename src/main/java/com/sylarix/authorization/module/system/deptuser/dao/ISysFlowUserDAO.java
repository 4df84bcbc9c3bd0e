/*
 * Declares the data access operations for SysFlowUser records: lookup by user name, state, id or
 * property map, save returning a Long, update, delete by id, sub-account removal, and fetching a
 * user's SysUserDprb rows.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;

import java.util.List;
import java.util.Map;

public interface ISysFlowUserDAO {

	public List findByUserNm(Object userNm);

	/**
	 * Pairs the name with extra property conditions given as a map.
	 */
	public List findByUserName(Object userName, Map<String, Object> props);

	public List<SysUserDprb> getSysUserDprbS(SysFlowUser user);

	public SysFlowUser findById(java.lang.Long id);

	public abstract void attachDirty(SysFlowUser instance);

	public abstract java.lang.Long save(SysFlowUser user);

	public abstract void delete(long id);

	void deleteSubAccountByUserId(Long userId);

	public abstract List<SysFlowUser> findByProperties(
			Map<String, Object> userProps);
	
	/**
	 * 根据用户状态查询
	 * @param usersta 用户状态
	 * @return
	 */
	public List findByUserState(Object usersta);
}
