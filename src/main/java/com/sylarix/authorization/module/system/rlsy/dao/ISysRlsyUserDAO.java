/*
 * Declares data access for SysRlsyUser records, which pair users with system roles within a
 * subsystem. Besides save, delete, save-or-update and lookups by id, example or a property map, it
 * offers queries returning SysRoleSyst roles for one user or several users in a subsystem. It also
 * declares deletes by user, by role, or by role, user and subsystem together.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.util.List;
import java.util.Map;

/**
 * 
 * 功能:系统角色用户对照表接口
 */
public interface ISysRlsyUserDAO {
	public List findByExample(SysRlsyUser instance);
	public void save(SysRlsyUser transientInstance);
	public void delete(SysRlsyUser persistentInstance);
	public List<SysRlsyUser> findByProperties(Map<String,Object> properties);
	public List<SysRoleSyst> getSysRolebyUserIdSubId(long userId,long subId);
	
	/**
	 * 根据用户ID及子系统ID获取用户所有的系统角色
	 * */
	public List<SysRoleSyst> getSysRolesbyUserIdsSubId(String userIds,long subId);
	
	/**
	 * 根据系统角色ID、用户ID及子系统ID删除用户角色
	 * */
	public void deleteByRlsyIdAnduserId(String rlsyId, String userId,String subId) ;

	public void deleteByUserId(String userId) ;
	public void deleteByRoleId(long roleId) ;
	public SysRlsyUser findById( java.lang.Long id) ;
	
	/* 保存或更新对象 */
	public void attachDirty(SysRlsyUser instance) ;
	public List<SysRlsyUser> findByUserAndSubId(long userId, long subId,String syst_shortname) ;
}
