package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;

import java.util.List;

/**
 * Data access for user-role rows, each of which links a user-dept row to a role.
 */
public interface ISysUserFroleDAO {
	
	/**
	 * 添加用户角色信息
	 * @param transientInstance
	 * void
	 */
	public void save(SysUserFrole transientInstance);
	
	/**
	 * 查询用户角色信息
	 * @param mode
	 * @return
	 * List
	 */
	public List findByExample(SysUserFrole mode);
	/**
	 * Removes one user-role row by entity.
	 */
	public void delete(SysUserFrole mode);
	/**
	 * Inserts the row if it is new and updates it otherwise, through saveOrUpdate.
	 */
	public void attachDirty(SysUserFrole mode);
	/**
	 * 根据dprb来查角色
	 */
	public List<SysUserFrole> getFowByUser(SysUserDprb userDprb);
	/**
	 * 根据user的name与subId的模糊查询
	 */
	public List<SysUserFrole> getFowByName(String name,String subId);
	/**
	 * 依据 用户ID及业务子系统ID 查询数据
	 * @param name
	 * @param subId
	 * @return
	 * List
	 */
	public List<SysUserFrole> getUserByUserIds(String name,String subId);
	
	/**
	 * Just 用于保存一个角色根据多个用户的角色对象数据
	 * @param userFroles
	 * @return
	 * void
	 */
	public void save(List<SysUserFrole> userFroles);
	
	/**
	 * Deletes the target row's roles whose ids appear in bizRoles; every entry must parse as a
	 * long. Returns the number of rows deleted.
	 */
	public int delete(String[] bizRoles,SysUserDprb targetDprb);
	
	/**
	 * 当选择重置用户成员时，删除用户成员 和 用户所在部门对应的 用户角色已经 用户成员-角色数据
	 * 
	 * @param dprbId
	 * @return
	 * void
	 */
	public void delByDprbId(long dprbId);
	
	/**
	 * 依据 角色ID 查询用户
	 * @param froleIds
	 * @return
	 * List
	 */
	public List<SysFlowUser> getUserByFroleIds(String froleIds);
	
	/**
	 * 根据多个用户id 查询对应的多个角色
	 */
	public List<SysFlowRole> getFroleIdsByUserIds(String userIds);
	/**
	 * Deletes every user-role row for the role; roleId must parse as a long.
	 */
	public void delByRoleId(String roleId);
}
