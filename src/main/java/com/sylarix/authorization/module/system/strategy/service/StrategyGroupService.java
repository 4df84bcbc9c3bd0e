/*
 * Contract for saving, deleting and reading SysStrategyGroup strategies. Records are read either
 * raw for one target group and type, or as SysStrategyBean lists parsed from their content, for a
 * single group id or a list of id strings. Every method signals failure with AppException.
 */
package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.po.SysStrategyGroup;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBean;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface StrategyGroupService{

	//保存群组策略
	public Long saveStrategyGroup(SysStrategyGroup sysstrategypost) throws AppException;
	//删除群组策略
	public void deleteStrategyGroup(Long id) throws AppException;
	//获取群组策略通过类型
	public List<SysStrategyGroup> getStrategyGroupByType(String type,Long targetGroupId) throws AppException;
	//获取bean
	public List<SysStrategyBean> getStrategyGroupBeanByType(String type,Long targetGroupId) throws AppException;
	//通过群组编号 获取策略
	public List<SysStrategyBean> getStrategyGroupBeanByTypeIds(String type,List<String> targetGroupIds) throws AppException;
	
}
