package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;

import java.util.List;

/**
 * <p>
 * Title: SysRtypeSub
 * </p>
 * <p>
 * Description: 系统与资源类型配置表
 * </p>
 */

public interface ISysRtypeSubDAO {

	/**
	 * Persists a new system-to-resource-type link.
	 */
	public abstract void save(SysRtypeSub transientInstance);

	/**
	 * 根据ojbID查找到对应的系统与资源类型配置
	 * @param id
	 * @return
	 */
	public abstract SysRtypeSub findById(java.lang.Long id);

	/**
	 * Saves changes to a link that was already persisted.
	 */
	public abstract void attachDirty(SysRtypeSub instance);

	/**
	 * 根据obj_id删除系统与资源类型配置
	 * @param obj_id
	 */
	public abstract void deleteByHQL(long obj_id);

	/**
	 * Finds the links for one system and resource type; a non-empty result means that pairing
	 * already exists.
	 */
	public abstract List findBySubIdAndType(long subId, long rtypeId);
}
