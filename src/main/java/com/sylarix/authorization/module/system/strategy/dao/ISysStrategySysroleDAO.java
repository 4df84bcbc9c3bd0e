/*
 * Declares lookups, batch saving and deletes for SysStrategySysrole rows keyed by a target role;
 * the implementation tells row kinds apart by which of the deny-role, flow-dept or flow-role
 * references is set.
 */
package com.sylarix.authorization.module.system.strategy.dao;

import com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole;

import java.util.List;

public interface ISysStrategySysroleDAO {
	public void saveAll(List<SysStrategySysrole> sysRoleStrategies);

	public SysStrategySysrole findByTargeRoleAndDenyRole(Long target, Long denyRole);

	public SysStrategySysrole findByTargeRoleAndPermitDept(Long target, Long dept);

	public SysStrategySysrole findByTargeRoleAndPermitBizRole(Long target, Long bizRole);

	public List<SysStrategySysrole> findPermitDepts(Long target);

	public List<SysStrategySysrole> findPermitBizRoles(Long target);

	public List<SysStrategySysrole> findDenyRoles(Long target);

	public int deleteByTargetRole(Long target);

	public int deleteByTargetRoleByType(Long target, String type);

	/**
	 * The String overloads take several target role ids as one comma-separated string.
	 */
	public List<SysStrategySysrole> findPermitDeptsByRoles(String target);

	public List<SysStrategySysrole> findDenyRoles(String target);

	public List<SysStrategySysrole> findSysFlowRoles(String target);
}
