package com.sylarix.authorization.module.system.strategy.chain;

import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 责任链抽象类
 */
public abstract class AbstractStrategyHander implements IStrategyHander
{
	private final LogHelper logger = new LogHelper(AbstractStrategyHander.class);
	private AbstractStrategyHander	strategyFroleHander;
	/**
	 * 源数据
	 */
	private List<? extends Object>	handleObject;

	/**
	 * 构造函数
	 * 
	 * @param handleObject
	 *            源数据
	 */
	public AbstractStrategyHander(List<? extends Object> handleObject)
	{
		this.handleObject = handleObject;
	}

	/**
	 * 获取策略处理类
	 * 
	 * @return
	 */
	public AbstractStrategyHander getStrategyFroleHander()
	{
		return this.strategyFroleHander;
	}

	/**
	 * 设置策略处理类
	 * 
	 * @param strategyFroleHander
	 */
	public void setStrategyFroleHander(AbstractStrategyHander strategyFroleHander)
	{
		this.strategyFroleHander = strategyFroleHander;
	}

	/**
	 * 抽象类处理
	 */
	public abstract void handelRequest(List<String> sysObj) throws StrategyException;

	/**
	 * 执行下一个处理者
	 * 
	 * @param sysObj
	 *            系统对象
	 * @throws StrategyException 
	 */
	protected void next(List<String> sysObj) throws StrategyException
	{

		// Runs the successor, which passes on to its own successor in the same way, so the whole
		// remaining chain runs in order. A cycle in the links would recurse without end.
		if (this.strategyFroleHander != null)
		{
			this.strategyFroleHander.handelRequest(sysObj);
		}
		else
			this.logger.debug("Strategy handle stop");
	}

	/**
	 * 获取源数据
	 * 
	 * @return 源数据
	 */
	protected List<? extends Object> getHandleObject()
	{
		// Holds the source data given at construction, such as department, role or flow-role
		// records, which each subclass checks the requested ids against.
		return handleObject;
	}

	/**
	 * 设置源数据
	 * 
	 * @param handleObject
	 *            实际处理数
	 */
	public void setHandleObject(List<? extends Object> handleObject)
	{
		this.handleObject = handleObject;
	}

	/**
	 * 动态设置下一个处理者
	 * 
	 * @param strategyFroleHander
	 *            策略处理者
	 * @return 策略处理者
	 */
	public AbstractStrategyHander setNexthandel(AbstractStrategyHander strategyFroleHander)
	{
		// Replaces any existing successor; passing null ends the chain at this handler.
		this.strategyFroleHander = strategyFroleHander;
		// Returns the new successor, not this, so calls chain forward:
		// a.setNexthandel(b).setNexthandel(c) links a to b to c.
		return this.strategyFroleHander;
	}

}
