/*
 * Rejects system roles that the "toDenRoles" strategy marks as mutually exclusive with the target
 * system roles. The strategy's keys are the excluded role ids. Any handled role whose id matches a
 * key raises a StrategyException naming that role by getRlsyNm. Otherwise the request passes to
 * the next handler.
 */
package com.sylarix.authorization.module.system.strategy.chain.sysrole;

import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBeanUtils;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 系统角色管理策略:面向系统角色的策略
 *
 */
public class StrategyRoleforSysRoleHander extends AbstractStrategyHander{

	private static final LogHelper logger = new LogHelper(StrategyRoleforDeptHander.class);
	
	public StrategyRoleforSysRoleHander(List<? extends Object> handleObjectr) {
		super(handleObjectr);
	}

	@Override
	public void handelRequest(List<String> sysRoles) throws StrategyException {
		logger.debug("start Strategy of sysRole for sysrole");
		try {			
			
			SysStrategyBeanUtils beanUtils = new SysStrategyBeanUtils();
			
			Map<String, String> roleMap = beanUtils.getStrategyInfoForFroleByType("toDenRoles", sysRoles);
			// The keys are excluded ids, so an empty set excludes nothing and every role passes.
			Set<String> roleId = roleMap.keySet();
			
			List<SysRoleSyst> halObjs = (List<SysRoleSyst>) getHandleObject();		
			
			if(halObjs != null && halObjs.size() > 0){
				// Ids are compared as strings; for example, with keys {"4"}, a role with id 4 is
				// rejected at once.
				for ( SysRoleSyst halObj : halObjs ) {
					if(roleId.contains(halObj.getRlsyId().toString())){
						throw new StrategyException("@messages||"+"违反系统角色策略：所选系统角色或所选人所属的系统角色（"+halObj.getRlsyNm()+"）与目标系统角色互斥");
					}
					
				}
			}
			
		} catch (StrategyException e) {
			// Violations and AppException failures are both rethrown as a StrategyException.
			throw new StrategyException(e);
		} catch (AppException ex) {
			logger.error(ex);
			throw new StrategyException(ex);
		}	
		// Runs only when no handled role is excluded.
		next(sysRoles);
	}

}
