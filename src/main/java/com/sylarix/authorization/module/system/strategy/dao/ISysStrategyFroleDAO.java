/*
 * Declares persistence operations for SysStrategyFrole rows: saving, updating, fetching by id or
 * property map, and finding or bulk-deleting by target frole and froleType.
 */
package com.sylarix.authorization.module.system.strategy.dao;

import com.sylarix.authorization.module.system.strategy.po.SysStrategyFrole;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ISysStrategyFroleDAO {

	public void saveAll(List<SysStrategyFrole> strategies);

	public Serializable save(SysStrategyFrole strategie);

	public List<SysStrategyFrole> getSysStrategyByProps(Map<String, Object> properties);

	public void deletePo(long id);

	public int deletePoBytargetFrole(long froleid, String type);

	/**
	 * froleids is a comma-separated list of numeric ids, each optionally wrapped in single quotes.
	 */
	public List<SysStrategyFrole> getSysStrategyFroleByFroleIds(String froleids, String type);

	public void update(SysStrategyFrole strategie);

	public SysStrategyFrole getObjectById(Long id);

}
