/*
 * Permits only business roles allowed by the "toFlowRoles" strategy of the target system roles.
 * The strategy's keys are allowed role ids, and each handled role's id string must be one of them.
 * The first role that is not allowed raises a StrategyException whose name is read from the Spring
 * bean "SysFlowRoleService". If no role fails, the request passes to the next handler.
 */
package com.sylarix.authorization.module.system.strategy.chain.sysrole;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBeanUtils;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 系统角色管理策略:面向业务角色的策略
 *	
 */
public class StrategyRoleforFlowRoleHander extends AbstractStrategyHander{

	private static final LogHelper logger = new LogHelper(StrategyRoleforDeptHander.class);
	
	public StrategyRoleforFlowRoleHander(List<? extends Object> handleObjectr) {
		super(handleObjectr);
	}

	@Override
	public void handelRequest(List<String> sysRoles) throws StrategyException {
		logger.debug("start Strategy of sysRole for flowRole");
		List<String> errorList = new ArrayList<String>();
		try {							
			
			SysStrategyBeanUtils beanUtils = new SysStrategyBeanUtils();		
			
			Map<String,String> flowRoleMap = beanUtils.getStrategyInfoForFroleByType("toFlowRoles", sysRoles);
			// Allowed business-role ids as strings; for example, with keys {"3","7"}, a role with
			// id 7 passes and one with id 9 fails.
			Set<String> flowRoleId = flowRoleMap.keySet();
			
			List<SysFlowRole> halObjs = (List<SysFlowRole>) getHandleObject();
						
			// A null or empty list means there are no roles to check, so the request goes directly
			// to next.
			if(halObjs != null && halObjs.size() > 0){
				
				/**如果所选的业务角色或者所选人所属的业务角色不是目标系统角色的许可集合，则抛出异常*/				
				for ( SysFlowRole halObj : halObjs ) {					
					if(flowRoleId.contains(halObj.getRoleid().toString())){
						continue;
					} else {
						errorList.add(flowRoleMap.get(halObj));
						// Stops at the first business role that is not allowed, so the message
						// names only that role, as stored.
						String roleName = ((ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService")).getSysflowRole(halObj.getRoleid().toString()).getRolename();
						throw new StrategyException("@messages||"+"违反系统角色策略：所选业务角色或所选人所属的业务角色（"+roleName+"）不能授予目标系统角色");
					}
				}
			}			
		} catch (StrategyException e) {
			// Passes the caught message along with the cause, so the "@messages||" text stays on
			// the new exception.
			throw new StrategyException(e.getMessage(),e);
		} catch (AppException ex) {
			// Lookup failures are logged before being converted to a StrategyException.
			logger.error(ex);
			throw new StrategyException(ex);
		}	
		// Reached only when every handled business role is allowed.
		next(sysRoles);
	}
}
