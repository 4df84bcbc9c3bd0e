/*
 * Rejects departments that the target groups exclude through the "groupforNoDept" strategy. The
 * strategy's keys are excluded department ids, and any handled department whose id matches a key
 * raises a StrategyException. When no department matches, the request goes on to the next handler.
 */
package com.sylarix.authorization.module.system.strategy.chain.group;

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
 * 群组策略：排斥部门策略
 */
public class StrategysysGroupNoDeptHander extends AbstractStrategyHander{

	private static final LogHelper logger = new LogHelper(StrategysysGroupNoDeptHander.class);
	
	public StrategysysGroupNoDeptHander(List<SysFlowDept> handleObject) {		
		super(handleObject);
	}

	@Override
	public void handelRequest(List<String> sysGroup) throws StrategyException{

		//获取动态策略的部门id
		try {			

			SysStrategyBeanUtils beanUtils = new SysStrategyBeanUtils();
			Map<String, String> deptMap = beanUtils.getStrategyInfoForGroupByType("groupforNoDept", sysGroup);
			// These keys are excluded ids, so an empty set excludes nothing and lets every
			// department through.
			Set<String> deptSet = deptMap.keySet();
			
			/**首先获取策略对象*/
			List<SysFlowDept> deptHandle = (List<SysFlowDept>) getHandleObject();
			
			if (deptHandle != null && deptHandle.size()>0) {
				
				// Comparison uses the department id's toString(); for example, with keys {"5"}, a
				// department with id 5 fails and one with id 6 passes.
				for (SysFlowDept dept : deptHandle) {
					/**被目标群组排斥的部门不允许加入*/
					if(deptSet.contains(dept.getDeptid().toString())){
						throw new StrategyException("@messages||"+"违反群组策略：部门'"+dept.getDeptname()+" 中的人员不允许加入目标群组'");
					}
				}

			}
		
		} catch (StrategyException e) {
			// An AppException from the strategy lookup is logged and converted, so callers receive
			// only a StrategyException.
			throw new StrategyException(e);
		} catch (AppException ex) {
			logger.error(ex);
			throw new StrategyException(ex);
		}	
		// Runs only when no department was excluded.
		next(sysGroup);
	}
    
}
