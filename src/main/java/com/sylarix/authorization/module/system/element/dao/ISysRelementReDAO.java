/*
 * Declares saving SysRelementRe relations, bulk-deleting those of one resource, and listing one
 * resource's relations with a given status.
 */
package com.sylarix.authorization.module.system.element.dao;

import com.sylarix.authorization.module.system.element.po.SysRelementRe;

import java.util.List;

/**
 * 资源与公共资源元素关系DAO接口类,有关SysRelementRe PO
 */
public interface ISysRelementReDAO {

	public abstract void save(SysRelementRe transientInstance);

	public abstract void deleteByResourceId(long resourceId);

	public abstract List<SysRelementRe> findByResourceId(long resourceId, String status);
}
