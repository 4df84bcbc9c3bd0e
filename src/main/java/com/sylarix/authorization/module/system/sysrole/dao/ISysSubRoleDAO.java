package com.sylarix.authorization.module.system.sysrole.dao;

/**
 * Maintains the subsystem-to-role link records, keyed by the owning role's id.
 */
public interface ISysSubRoleDAO {
	/**   
	* @Description: 根据角色id删除对应的子系统对象
	* @param roleId
	*/
	public void delByRoleId(long roleId);
	
}
