/*
 * Holds five string constants used as keys for kinds of strategy conditions.
 */
package com.sylarix.authorization.module.system.strategy.tool;

/**
 * 
 * 功能说明: 
 *   系统条件追蹤详情定义
 */
public class GlobalStrategyType {
	public static final String STRATEGY_GROUP_DEPT="groupforNoDept";
	public static final String STRATEGY_FROLE_DEPT="froleforDept";
	public static final String STRATEGY_ROLE_DEPT="toDept";
	public static final String STRATEGY_ROLE_FROLE="toFlowRoles";
	public static final String STRATEGY_ROLE_NO_ROLE="toDenRoles";
}
