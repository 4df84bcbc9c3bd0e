/*
 * Base class for a chain of system-role strategy checks. Each handler holds its own list of
 * objects to check and a link to the next handler. A subclass's handelRequest applies its rule and
 * then calls next, which forwards the same system-role id list or logs that the chain has stopped.
 */
package com.sylarix.authorization.module.system.strategy.chain.sysrole;

import com.sylarix.authorization.module.system.strategy.chain.IStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 
 * 系统角色处理链抽象类
 */
public abstract class AbstractStrategyRoleHander implements IStrategyHander{

	private final LogHelper logger = new LogHelper(AbstractStrategyRoleHander.class);	
	private AbstractStrategyRoleHander strategyRoleHander;
	/**
	 * Subclasses cast this list to the type they check, such as departments or roles.
	 */
	private List<? extends Object> handleObject;  //判断策略从哪里来
	
	public AbstractStrategyRoleHander(List<? extends Object> handleObject){
		this.handleObject = handleObject;
	}
	
	public AbstractStrategyRoleHander getStrategyRoleHander() {
		return strategyRoleHander;
	}

	public void setStrategyRoleHander(
			AbstractStrategyRoleHander strategyRoleHander) {
		this.strategyRoleHander = strategyRoleHander;
	}

	public abstract void handelRequest(List<String> sysRoles) throws StrategyException;
	
	/**
	 * A missing next handler ends the chain with only a debug log, so a normal return means all
	 * checks passed.
	 */
	protected void next(List<String> sysRoles) throws StrategyException {

		if (strategyRoleHander != null) 
			strategyRoleHander.handelRequest(sysRoles);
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
	 * Returns the handler it links to, so a chain can be built with successive calls on each
	 * result.
	 */
	public AbstractStrategyRoleHander setNexthandel(AbstractStrategyRoleHander strategyRoleHander) {
		this.strategyRoleHander = strategyRoleHander;
		return this.strategyRoleHander;
	}

}
