/*
 * Answers and stores system-role strategy rows through an ISysStrategySysroleDAO, which must be
 * set via setSysStrategySysRoleDAO before use. The single-id checks fetch one row for the target
 * role and another id and turn its presence into a boolean. The save methods write a list through
 * one saveAll, either directly or after clearing the target's old rows. The find methods join role
 * id strings with commas for a single DAO query. Only the find methods log failures and wrap them
 * as AppException; the other methods let DAO exceptions pass through unchanged.
 */
package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.dao.ISysStrategySysroleDAO;
import com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StrategyRoleServiceImpl implements StrategyRoleService {
	private static final Log logger = LogFactory.getLog(StrategyRoleServiceImpl.class);     
	
	private ISysStrategySysroleDAO sysStrategySysRoleDAO;
	
	public void setSysStrategySysRoleDAO(ISysStrategySysroleDAO sysStrategySysRoleDAO) {
		this.sysStrategySysRoleDAO = sysStrategySysRoleDAO;
	}
	/**
	 * Returns true when the DAO finds a row for this target role and bizRoleID, and false when it
	 * returns null.
	 */
	public boolean isBizRolePermit(long targetRoleID, long bizRoleID) {
		SysStrategySysrole strategy = sysStrategySysRoleDAO.findByTargeRoleAndPermitBizRole(targetRoleID, bizRoleID);
		if (strategy != null) {
			return true;
		}
		return false;
	}
	public Map<Long, Boolean> isBizRolesPermit(long targetRoleID,
			List<Long> bizRoleIds) {
		// TODO 实现
		return null;
	}
	/**
	 * Same presence test as isBizRolePermit, using the department lookup: a found row means true.
	 */
	public boolean isDeptPermit(long targetRoleID, long deptID) {
		SysStrategySysrole strategy = sysStrategySysRoleDAO.findByTargeRoleAndPermitDept(targetRoleID, deptID);
		if (strategy != null) {
			return true;
		}
		return false;
	}
	public Map<Long, Boolean> isDeptsPermit(long targetRoleID, List<Long> deptIds) {
		// TODO 实现
		return null;
	}
	/**
	 * This check is the reverse of the two permit checks. A row found for this target and
	 * sysRoleID means the role is denied, so the method returns false. No row returns true, which
	 * is the allowed answer the interface documents.
	 */
	public boolean isRoleDeny(long targetRoleID, long sysRoleID) {
		SysStrategySysrole strategy = sysStrategySysRoleDAO.findByTargeRoleAndDenyRole(targetRoleID, sysRoleID);
		if (strategy != null) {
			return false;
		}
		return true;
	}
	public Map<Long, Boolean> isRolesDeny(long targetRoleID, List<Long> roleIds) {
		// TODO 实现
		return null;
	}
	/**
	 * Writes the list as given and deletes nothing first, unlike the two
	 * saveSysRoleStrategiesForTarget methods.
	 */
	public void saveSysRoleStrategies(List<SysStrategySysrole> strategy) {
		sysStrategySysRoleDAO.saveAll(strategy);
	}
	/**
	 * Takes the raw target id, while the two permit getters take a SysRoleSyst and pass its
	 * getRlsyId to the DAO.
	 */
	public List<SysStrategySysrole> getDenyRoles(Long target) {
		return sysStrategySysRoleDAO.findDenyRoles(target);
	}
	public List<SysStrategySysrole> getPermitBizRoles(SysRoleSyst target) {
		return sysStrategySysRoleDAO.findPermitBizRoles(target.getRlsyId());
	}
	public List<SysStrategySysrole> getPermitDepts(SysRoleSyst target) {
		return sysStrategySysRoleDAO.findPermitDepts(target.getRlsyId());
	}
	public Map<String, List<SysStrategySysrole>> saveSysRoleStrategiesForTarget(
			SysRoleSyst sysrole, List<SysStrategySysrole> strategy) {
		// Every row of the target role is removed before the list is saved, so the list becomes
		// the target's complete set. Callers should pass only rows meant for that target.
		sysStrategySysRoleDAO.deleteByTargetRole(sysrole.getRlsyId());
		sysStrategySysRoleDAO.saveAll(strategy);
		return null;
	}
	public Map<String, List<SysStrategySysrole>> saveSysRoleStrategiesForTargetOneType(
			SysRoleSyst target, List<SysStrategySysrole> list, String type) {
		// Deletes only the target's rows of the given type, so rows of other types stay in place.
		// The type string goes to the DAO unchanged.
		sysStrategySysRoleDAO.deleteByTargetRoleByType(target.getRlsyId(), type);
		sysStrategySysRoleDAO.saveAll(list);
		return null;
	}
	
	public List<SysStrategySysrole> findDenyRoles(List<String> roles)
			throws AppException {
		List<SysStrategySysrole> sysStrategySysrole = null;
		// The ids are joined before the try block, so a failure inside listToStrings reaches the
		// caller unlogged and unwrapped.
		String sysRoleStrings = JStringToolkit.listToStrings(roles, ",");
		try{
			// An empty joined string returns null without querying, so callers must handle null as
			// well as a list.
			if("".equals(sysRoleStrings))
				return null;
			else
				sysStrategySysrole = sysStrategySysRoleDAO.findDenyRoles(sysRoleStrings);
		}catch (Exception e){
			logger.error("get DenyRoles by sysrole String be failed",e);
			throw new AppException("get DenyRoles by sysrole String be failed",e);
		}	
		
		return sysStrategySysrole;
	}
	
	/**
	 * Works the same way as findDenyRoles, except that it queries permitted departments for the
	 * comma-joined role ids.
	 */
	public List<SysStrategySysrole> findPermitDeptsByRoles(List<String> roles)
			throws AppException {
		String sysRoleStrings = JStringToolkit.listToStrings(roles, ",");
		List<SysStrategySysrole> sysStrategySysrole = null;
		try{
			if("".equals(sysRoleStrings))
				return null;
			else
				sysStrategySysrole = sysStrategySysRoleDAO.findPermitDeptsByRoles(sysRoleStrings);
		}catch (Exception e){
			logger.error("get PermitDepts by sysrole String be failed",e);
			throw new AppException("get PermitDepts by sysrole String be failed",e);
		}	
		
		return sysStrategySysrole;
	}
	
	/**
	 * Works the same way as findDenyRoles, but uses the DAO's flow-role query; an empty joined
	 * string again gives null.
	 */
	public List<SysStrategySysrole> findSysFlowRoles(List<String> roles)
			throws AppException {
		String sysRoleStrings = JStringToolkit.listToStrings(roles, ",");
		List<SysStrategySysrole> sysStrategySysrole = null;
		try{
			if("".equals(sysRoleStrings))
				return null;
			else
				sysStrategySysrole = sysStrategySysRoleDAO.findSysFlowRoles(sysRoleStrings);
		}catch (Exception e){
			logger.error("get SysFlowRoles by sysrole String be failed",e);
			throw new AppException("get SysFlowRoles by sysrole String be failed",e);
		}	
		
		return sysStrategySysrole;
	}

}
