package com.sylarix.authorization.module.system.flowrole.service;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Service for flow roles. Every method declares AppException except delSubFroleByRoleId,
 * delFroleByOrgId, findFlowRoleByName and findFlowRoleByIds.
 */
public interface ISysFlowRoleService {

	public List<SysDptmLvel> getTopLvelBysuperId(long superId) throws AppException;
	public List<SysDptmLvel> getTopLvelByPeakId(long peakId) throws AppException;
	public List<SysFlowRole> getByDplvid(long dplvid,long subId) throws AppException;
	/**
	 * The package variants add the user id and package type to the dplvid and subId filter. The
	 * AllChilder variant uses a separate DAO query.
	 */
	public List<SysFlowRole> getByDplvidForPackage(long dplvid,long subId,long userId,String packageType)throws AppException;
	public List<SysFlowRole> getByDplvidForAllChilderPackage(long dplvid,long subId,long userId,String packageType) throws AppException;
	/**
	 * saveFlowRole goes through the DAO save call, while updateFlowRole goes through attachDirty.
	 */
	public void saveFlowRole(SysFlowRole sysFlowRole) throws AppException;
	public void updateFlowRole(SysFlowRole sysFlowRole) throws AppException;
	/**
	 * 根据ID查询一个SysFlowRole对象
	 * @param id
	 * @throws AppException
	 */
	public SysFlowRole getSysflowRole(String id) throws AppException;
	/**
	 * 更新这个岗位的状态
	 * @param id
	 */
	public void deleteByStatus(String id) throws AppException;
	/**
	 * 删除表SysSubFrole中roleid为此值的数据
	 * @param roleId
	 */
	public void delSubFroleByRoleId(String roleId);
	/**
	 * 根据roleId,删除SysFlowRole的数据
	 * @param roleId
	 */
	public void delFroleByRoleId(String roleId) throws AppException;
	/**
	 * 根据机构Id删除岗位
	 * @param orgId
	 */
	public void delFroleByOrgId(String orgId);
	/**
	 * 根据职务级别查询岗位信息
	 * @param level
	 */
	public List<SysFlowRole> getFlowRoleByDeptLevel(String level) throws AppException;
	/**
	 * 根据岗位名称查询岗位
	 * @param subId 系统ID,peakId 机构ID, level 职级ID, name 岗位名称
	 * @throws AppException
	 */
	public List<SysFlowRole> getFlowRoleByName(String subId,String peakId,String level,String name) throws AppException;
	/**
	 * 根据系统ID和岗位名称查询岗位列表
	 * @param subId 系统ID, name 岗位名称
	 * @return List<SysFlowRole>
	 */
	public List<SysFlowRole> findFlowRoleByName(long subId, String name);
	/**
	 * 根据系统ID和岗位编号查询岗位列表
	 * @param subId 系统ID, roleIds 岗位编号
	 * @return List<SysFlowRole>
	 */
	public List<SysFlowRole> findFlowRoleByIds(long subId, String roleIds);
}
