/*
 * Base class for a chain of group strategy checks. Each handler keeps the objects to check and a
 * link to the next handler. A subclass's handelRequest runs its own rule and then calls next,
 * which passes the same group id list on, or logs that the chain has ended.
 */
package com.sylarix.authorization.module.system.strategy.chain.group;

import com.sylarix.authorization.module.system.strategy.chain.IStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 
 * 群组处理链抽象类
 */
public abstract class AbstractStrategyGroupHander implements IStrategyHander{

	private final LogHelper logger = new LogHelper(AbstractStrategyGroupHander.class);	
	private AbstractStrategyGroupHander strategyGroupHander;	
	/**
	 * Subclasses cast this list to their own element type through getHandleObject.
	 */
	private List<? extends Object> handleObject;  //判断策略从哪里来
	
	public AbstractStrategyGroupHander(List<? extends Object> handleObject){
		this.handleObject = handleObject;
	}
	
	public AbstractStrategyGroupHander getStrategyGroupHander() {
		return strategyGroupHander;
	}

	public void setStrategyGroupHander(
			AbstractStrategyGroupHander strategyGroupHander) {
		this.strategyGroupHander = strategyGroupHander;
	}

	/**策略处理抽象方法*/
	public abstract void handelRequest(List<String> sysGroup) throws StrategyException;
	
	/**
	 * The chain ends quietly when no next handler is set; a rejection from any later handler
	 * propagates back through this call.
	 */
	protected void next(List<String> sysGroup) throws StrategyException {
		// 没有下一个处理者时链条结束

		if (strategyGroupHander != null) 
			strategyGroupHander.handelRequest(sysGroup);
		else {
			logger.debug("Strategy handle stop");		}
	}

	protected List<? extends Object> getHandleObject() {
		return handleObject;
	}

	public void setHandleObject(List<Long> handleObject) {
		this.handleObject = handleObject;
	}
  
	/**
	 * Returns the newly linked handler, not this, so chained calls append handlers one after
	 * another.
	 */
	public AbstractStrategyGroupHander setNexthandel(AbstractStrategyGroupHander strategyGroupHander) {
		this.strategyGroupHander = strategyGroupHander;
		return this.strategyGroupHander;
	}

}
