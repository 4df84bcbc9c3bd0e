package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

/**
 * @Package:com.sylarix.authorization.module.system.strategy.service
 * @Interface:StrategyRoleService
 * @Description:系统角色策略接口
 */

public interface StrategyRoleService {
	/**
	 * 是否允许目标系统角色查看某系统信息的操作
	 * @param sysRoleID 系统信息创建人所属系统角色的ID
	 * @param targetRoleID 操作者所属系统角色的ID
	 * @return 则允许返回true，反之，false
	 */
	public abstract boolean isRoleDeny(long targetRoleID, long sysRoleID);

	/**
	 * 是否允许目标系统角色查看某部门信息的操作
	 * @param part_id 部门ID
	 * @param targetRoleID 操作者所属系统
	 * @return 是，返回true；反之，false
	 */
	public abstract boolean isDeptPermit(long targetRoleID, long part_id);

	/**
	 * 是否允许目标系统角色查看某用户所属岗位信息
	 * @param jobID 岗位ID
	 * @param targetRoleID 操作者所属角色
	 * @return 是返回true； 反之，false
	 */
	public abstract boolean isBizRolePermit(long targetRoleID, long jobID);

	/**
	 * 是否允许目标系统角色查看多个系统信息的操作
	 * @param roleIds 系统信息创建人所属系统角色的ID列表
	 * @param targetRoleID 操作者所属系统角色的ID
	 * @return 则允许返回true，反之，false
	 */
	public abstract Map<Long, Boolean> isRolesDeny(long targetRoleID, List<Long> roleIds);

	/**
	 * 是否允许目标系统角色查看多个部门信息的操作
	 * @param part_id 部门ID列表
	 * @param targetRoleID 操作者所属系统
	 * @return 是，返回true；反之，false
	 */
	public abstract Map<Long, Boolean> isDeptsPermit(long targetRoleID, List<Long> part_id);

	/**
	 * 是否允许目标系统角色查看多个用户所属岗位信息
	 * @param positionIDs 岗位ID列表
	 * @param targetRoleID 操作者所属角色
	 * @return 是返回true； 反之，false
	 */
	public abstract Map<Long, Boolean> isBizRolesPermit(long targetRoleID, List<Long> positionIDs);

	/**
	 * 保存系统策略对象
	 * @param strategy 系统策略对象列表
	 */
	public void saveSysRoleStrategies(List<SysStrategySysrole> strategy);
	
	/**
	 * Removes every strategy of the target role, then saves the given list.
	 */
	public abstract Map <String, List<SysStrategySysrole>> saveSysRoleStrategiesForTarget(SysRoleSyst sysrole, List<SysStrategySysrole> strategy);
	
	/**
	 * Removes only the target role's strategies of the given type, then saves the list.
	 */
	public abstract Map <String, List<SysStrategySysrole>> saveSysRoleStrategiesForTargetOneType(SysRoleSyst target, List<SysStrategySysrole> list, String type);

	public abstract List<SysStrategySysrole> getDenyRoles(Long target);

	public abstract List<SysStrategySysrole> getPermitDepts(SysRoleSyst target);

	public abstract List<SysStrategySysrole> getPermitBizRoles(SysRoleSyst target);

	/**
	 * Role ids are joined with commas. An empty join returns null rather than an empty list.
	 */
	public List<SysStrategySysrole> findPermitDeptsByRoles(List<String> roles) throws AppException;
	
	public List<SysStrategySysrole> findDenyRoles(List<String> roles) throws AppException;

	public List<SysStrategySysrole> findSysFlowRoles(List<String> roles) throws AppException;

}
