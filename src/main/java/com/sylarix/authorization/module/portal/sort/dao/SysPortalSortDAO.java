/*
 * Persistence contract for portal sort records: lookup by numeric id or property, listing, insert,
 * save-or-update through attachDirty, and deletion by entity or string id.
 */
package com.sylarix.authorization.module.portal.sort.dao;

import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;

import java.util.List;

public interface SysPortalSortDAO {

	public SysPortalSort findById(long sortId);

	public List<SysPortalSort> findAll();

	public List<SysPortalSort> findByProperty(String propertyName, Object value);

	public void save(SysPortalSort transientInstance);

    public void attachDirty(SysPortalSort instance);

    public void delete(SysPortalSort id);

	public void delete(String id);

}
