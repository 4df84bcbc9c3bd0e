package com.sylarix.authorization.module.system.sysrole.dao;

import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.util.List;
import java.util.Map;

/**
 * Persistence operations for system roles. The String id arguments are comma-separated lists of
 * role ids. The status and type arguments are compared against stored column values.
 */
public interface ISysRoleSystDAO {

	/**
	 * save instance
	 * @param transientInstance
	 */
	public void save(SysRoleSyst transientInstance);

	/**
	 * get entity by id
	 * @param id
	 * @return
	 */
	public SysRoleSyst findById(Long id);

	/**
	 * update entity
	 * @param instance
	 */
	public void attachDirty(SysRoleSyst instance);
	/**
	 * delete entity
	 * @param id
	 */
	public void delete(Long id); 

	/**
	 * findByProperties
	 * @param properties
	 * @return
	 */
	public List findByProperties(Map<String,Object> properties);
	
	/**
	 * find by property
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public List findByProperty(String propertyName, Object value);
	/**   
	*  
	* @param sysRoleIds 角色id 
	* @return   
	* 根据角色id 查询子系统信息
	 */
	public List getSysSubRdInfos(String sysRoleIds);
	/**   
	* @param sysRoleIds 角色id
	* 根据角色id string,先检索出角色对象
	*/
	public List getSyRoleList(String sysRoleIds);

	/**
	 * 
	 * @description:"获得业务包或非业务包下的业务角色系统角色列表"
	 * @param userId(inductorId)
	 * @param subId
	 * @param status
	 * @param type(业务包类型,多个以逗号分隔)
	 * @return
	 */
	public List<SysRoleSyst> getSysRoleSystsForPackage(long userId,long subId,String status,String type);

	
	/**
	 * 
	 * @description:"查询业务菜单列表对应的业务角色"
	 * @param resourceId
	 * @param status
	 * @param roles(角色ID串)
	 * @return
	 */
	public List<SysRoleSyst> getSysRoleSystsForResource(long resourceId,String status,String roles);

}
