/*
 * Adds an abstract no-argument handelRequest beside the interface's list-taking one.
 */
package com.sylarix.authorization.module.system.strategy.chain;

/**
 * 责任链抽象类
 */

public abstract class StrategyHander implements IStrategyHander{
	public abstract void handelRequest();
}
