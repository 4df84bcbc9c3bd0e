package com.sylarix.authorization.module.system.strategy.chain;

import com.sylarix.authorization.module.system.strategy.exception.StrategyException;

import java.util.List;

/**
 * 策略接口
 */
public interface IStrategyHander {
	
	/**
	 * 策略处理
	 * @param sysRsySet 系统对象
	 * @throws StrategyException 
	 */
	public void handelRequest(List<String> sysRsySet) throws StrategyException;
}
