/*
 * Contract for saving, deleting and reading SysStrategyFrole strategies. Records are read either
 * raw for one target and type, or as SysStrategyBean lists parsed from their content, for a single
 * target id or a list of id strings. Every method signals failure with AppException.
 */
package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.po.SysStrategyFrole;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBean;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface StrategyFroleService{

	//保存岗位策略
	public Long saveStrategyFrole(SysStrategyFrole sysstrategyfrole) throws AppException;
	//删除岗位策略
	public void deleteStrategyFrole(Long id) throws AppException;
	//获取岗位通过类型
	public List<SysStrategyFrole> getStrategyFroleByType(String type,Long targetFroleId) throws AppException;
	//获取bean
	public List<SysStrategyBean> getStrategyFroleBeanByType(String type,Long targetFroleId) throws AppException;
	//通过岗位编号 获取策略
	public List<SysStrategyBean> getStrategyFroleBeanByTypeIds(String type,List<String> targetFroleIds) throws AppException;
	
}
