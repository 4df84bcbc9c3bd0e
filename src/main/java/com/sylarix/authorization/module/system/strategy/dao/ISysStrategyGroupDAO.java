/*
 * Declares persistence operations for SysStrategyGroup rows: saving, updating, fetching by id or
 * property map, and finding or bulk-deleting by target group and groupType.
 */
package com.sylarix.authorization.module.system.strategy.dao;

import com.sylarix.authorization.module.system.strategy.po.SysStrategyGroup;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ISysStrategyGroupDAO {

	public void saveAll(List<SysStrategyGroup> strategies);

	public Serializable save(SysStrategyGroup strategie);

	public List<SysStrategyGroup> getSysStrategyByProps(Map<String, Object> properties);

	public void deletePo(long id);

	public int deletePoBytargetGroup(long groupid, String type);

	/**
	 * groupids is a comma-separated list of numeric ids, each optionally wrapped in single quotes.
	 */
	public List<SysStrategyGroup> getSysStrategyGroupByGroups(String groupids, String type);

	public void update(SysStrategyGroup strategie);

	public SysStrategyGroup getObjectById(Long id);

}
