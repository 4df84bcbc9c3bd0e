package com.sylarix.authorization.module.system.sysrole.service;

import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * ISysRoleSystService.java <br>
 * 角色服务接口<br>
 * </p>
 * 
 */
public interface ISysRoleSystService{

	/**
	 * 新增角色
	 */
	public void saveSysRoleSyst(SysRoleSyst role) throws AppException;

	/**
	 * 根据ID获得确定的角色
	 * 
	 * @return POJO.SysRoleSyst
	 */
	public SysRoleSyst getById(Long id) throws AppException;

	/**
	 * 更新角色
	 * 
	 */
	public void updateSysRoleSyst(SysRoleSyst role) throws AppException;

	/**
	 * 删除指定的角色
	 * 
	 *            根据rlsyId删除角色
	 */
	public void deleteRoleById(Long rlsyId) throws AppException;

	/**
	 * 获得对应角色ID的子系统信息
	 * 
	 * @return POJO.SysSubRdInfo
	 */
	public List getSysSubRdInfos(String roleIds) throws AppException;

	/**
	 * The implementation passes the map straight to findByProperties. Keys are entity property
	 * names, such as "rlsyNm", "status" or "sysSubRdInfo.subId".
	 */
	public List<SysRoleSyst> getSysRoleSysts(Map properties)
			throws AppException;

	/**
	 * The implementation also sends the constant "1" to the DAO between subId and canAssignable.
	 */
	public List<SysRoleSyst> getSysRoleSystsForPackage(long userId, long subId,
			String canAssignable) throws AppException;

	/**
	 * 获得该资源相关角色列表
	 * 
	 * @param resourceId
	 * @param canAssignable
	 * @return
	 * @throws AppException
	 */
	public List<SysRoleSyst> getSysRoleSystsForResource(long resourceId,
			String canAssignable) throws AppException;

	/**
	 * 获得该子系统拥有的所有角色列表
	 * 
	 * @param subId
	 * @param roleType
	 * @return
	 * @throws AppException
	 */
	public List<SysRoleSyst> getSysRolebySubId(long subId, String roleType)
			throws AppException;
	/**
	 * 根据角色ID获得对应的角色list
	 * @param roleIds
	 * @return
	 * @throws AppException
	 */
	public List<SysRoleSyst> getSysRoleByRoleIds(String roleIds)
			throws AppException;
	/**
	 * 判断角色是否存在
	 * @param roleName
	 * @return
	 * @throws AppException
	 */
	public boolean getIsExistName(String roleName)throws AppException ;
	
	
	/**
	 * 根据资源ID查询角色
	 * @param resId
	 * @return
	 * @throws AppException
	 */
	public List<SysRoleSyst> getSysRoleByResid(long resId)throws AppException ;
}
