package com.sylarix.authorization.module.system.strategy.advices.impl;

import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.util.exception.AppException;

/**
 * 前置通知接口
 */
public interface IStrategyBeforeAdviceHander {

	/**
	 * 处理通知
	 * 
	 * @param args
	 */
	public void handerRequest(Object[] args) throws StrategyException,
			AppException;
}
