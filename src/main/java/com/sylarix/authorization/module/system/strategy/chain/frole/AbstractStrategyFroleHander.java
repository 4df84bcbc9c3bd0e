/*
 * Base class for a chain of business-role strategy checks. Each handler holds a list of objects to
 * check and a link to the next handler. A subclass's handelRequest runs its own check and then
 * calls next, which passes the same role id list on, or logs that the chain has ended.
 */
package com.sylarix.authorization.module.system.strategy.chain.frole;

import com.sylarix.authorization.module.system.strategy.chain.IStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 
 * 业务角色处理链抽象类
 */
public abstract class AbstractStrategyFroleHander implements IStrategyHander{

	private final LogHelper logger = new LogHelper(AbstractStrategyFroleHander.class);	
	private AbstractStrategyFroleHander strategyFroleHander;
	
	/**
	 * The items the strategy is checked against; subclasses read this list through getHandleObject
	 * and cast it to their own element type.
	 */
	private List<? extends Object> handleObject;  //判断策略从哪里来
	
	public AbstractStrategyFroleHander(List<? extends Object> handleObject){
		this.handleObject = handleObject;
	}
	
	public AbstractStrategyFroleHander getStrategyFroleHander() {
		return strategyFroleHander;
	}

	public void setStrategyFroleHander(
			AbstractStrategyFroleHander strategyFroleHander) {
		this.strategyFroleHander = strategyFroleHander;
	}

	
	public abstract void handelRequest(List<String> sysFrole) throws StrategyException;
	
	/**
	 * A handler that returns normally after calling this means every later handler in the chain
	 * also passed, because a failure surfaces as a StrategyException.
	 */
	protected void next(List<String> sysGroup) throws StrategyException {
		// 没有下一个处理者时链条结束

		if (strategyFroleHander != null) 
			strategyFroleHander.handelRequest(sysGroup);
		else {
			logger.debug("Strategy handle stop");		
		}
	}

	protected List<? extends Object> getHandleObject() {
		return handleObject;
	}

	public void setHandleObject(List<Long> handleObject) {
		this.handleObject = handleObject;
	}
  
	/**
	 * Returns the handler it links to rather than this, so a.setNexthandel(b).setNexthandel(c)
	 * builds the chain a, b, c.
	 */
	public AbstractStrategyFroleHander setNexthandel(AbstractStrategyFroleHander strategyFroleHander) {
		this.strategyFroleHander = strategyFroleHander;
		return this.strategyFroleHander;
	}

}
