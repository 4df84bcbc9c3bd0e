/*
 * Declares storage operations for SysElementCon: saving one or many, inserting or updating, hard
 * deletes by id or by resource id, a status-based soft delete, and lookups by id, by resource and
 * status, or by a list of ids.
 */
package com.sylarix.authorization.module.system.element.dao;

import com.sylarix.authorization.module.system.element.po.SysElementCon;

import java.util.Collection;
import java.util.List;

/**
 * 资源元素DAO接口类,有关SysElementCon PO
 */
public interface ISysElementConDAO {

	public abstract void save(SysElementCon transientInstance);

	public abstract void saveAll(Collection<SysElementCon> instances);

	public abstract void attachDirty(SysElementCon instance);

	public abstract void delete(long id);

	public abstract void deleteByResId(long resourceId);

	/**
	 * Changes only the status, modification time and modifier of one row instead of removing it.
	 */
	public abstract void uDelete(long id, String status, String modifiyTime, String modifier);

	public abstract SysElementCon findById(Long id);

	/**
	 * relementType为空时不按类型过滤，subId为null时不按系统过滤
	 */
	public abstract List<SysElementCon> findByResourceIdAndStatus(long resourceId, String status,
			String relementType, Long subId);

	/**
	 * ids为逗号分隔的主键列表
	 */
	public abstract List<SysElementCon> findByIds(String ids);
}
