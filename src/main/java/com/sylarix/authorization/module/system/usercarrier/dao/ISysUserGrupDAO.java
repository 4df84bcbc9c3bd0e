package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;

import java.util.List;

/**
 * Data access for user-group rows.
 */
public interface ISysUserGrupDAO {
	/**
	 * 添加用户域信息
	 * @param grups
	 * void
	 */
	public void save(List<SysUserGrup> grups);
	/**
	 * 用户域根据用户查，只查符合条件的
	 */
	public List findByExample(SysUserGrup sysusergrup);
	
	/**
	 * 根据用户对象得到多个域对象
	 * @param user
	 * @return
	 * List<SysUserGrup>
	 */
	public List<SysUserGrup> getByUser(SysFlowUser user);
	/**
	 * 根据用户id 与域id进行 删除查询
	 */
	public int delete(long grupId,String[] userIds);
	/**
	 * 根据域id及业务子系统进行查询
	 * @param grupIds
	 * @param subId
	 * @return
	 */
	public List<SysFlowUser> getUserByGrupIds(String grupIds,String subId);
	/**
	 * Looks up user-group rows by user name within a subsystem.
	 */
	public List<SysUserGrup> getUserByName(String name,String subId);
	/**
	 * Removes the user-group rows of one group.
	 */
	public void deleByGroupId(long groupId);
	/**
	 * Removes the user-group rows of one user.
	 */
	public void deleByUserId(long userId);
	/**
	 * Takes userIds as a comma-separated id string.
	 */
	public List<SysUserGrup> getUserByUserIds(String userIds, String subId);
}
