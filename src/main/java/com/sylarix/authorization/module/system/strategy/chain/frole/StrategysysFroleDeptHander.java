/*
 * Checks departments against the "froleforDept" strategy of the target business roles. The
 * strategy's department ids are the map keys, and each handled department must be among them. The
 * first department that is not listed raises a StrategyException whose text starts with
 * "@messages||". Only when no department fails does the request go on to the next handler.
 */
package com.sylarix.authorization.module.system.strategy.chain.frole;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBeanUtils;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 业务角色管理策略：部门含有业务角色策略
 */
public class StrategysysFroleDeptHander extends AbstractStrategyHander{

	private static final LogHelper logger = new LogHelper(StrategysysFroleDeptHander.class);
	
	public StrategysysFroleDeptHander(List<SysFlowDept> handleObject) {		
		super(handleObject);
	}

	@Override
	public void handelRequest(List<String> sysFrole) throws StrategyException{
		
		//获取动态策略的部门id
		try {			

			SysStrategyBeanUtils beanUtils = new SysStrategyBeanUtils();
			Map<String, String> deptMap = beanUtils.getStrategyInfoForFroleByType("froleforDept", sysFrole);
			// Keys are department ids as strings, so each department's id is compared through
			// toString(); for example, key "12" matches a department whose id prints as 12.
			Set<String> deptSet = deptMap.keySet();
			
			/**首先获取策略对象*/
			List<SysFlowDept> deptHandle = (List<SysFlowDept>) getHandleObject();
			
			if (deptHandle != null && deptHandle.size()>0) {
				
				// An empty key set means the roles define no department rule, so every department
				// passes; otherwise the check stops at the first department that is not listed.
				for (SysFlowDept dept : deptHandle) {
					
					/**过滤掉设置了业务角色包含或可以包含的部门*/
					if(!deptSet.isEmpty() && !deptSet.contains(dept.getDeptid().toString())){
						throw new StrategyException("@messages||"+"违反业务角色策略：部门'"+dept.getDeptname()+" 中的人员不允许加入目标业务角色");
					}
					
				}
			}
		
		} catch (StrategyException e) {
			// Both a strategy violation and an AppException from the lookup come out as a
			// StrategyException, so callers handle only one type.
			throw new StrategyException(e);
		} catch (AppException ex) {
			logger.error(ex);
			throw new StrategyException(ex);
		}
		// Runs only after every department has passed, so later checks never see a request this
		// handler rejected.
		next(sysFrole);
	}
}
