/*
 * Persistence operations for single sign-on records: lookup by id or by subsystem id, insert,
 * save-or-update, and deletion by entity, by id or by subsystem id.
 */
package com.sylarix.authorization.module.portal.sso.dao;

import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;

/**
 * Data access interface for domain model
 * 
 */
public interface SysPortalSsoDAO {

	public SysPortalSso findById(String id);
	
	public SysPortalSso findBySubId(String subId);

	public void save(SysPortalSso transientInstance);

	public void attachDirty(SysPortalSso instance);

	public void delete(SysPortalSso persistentInstance);
	
	public void delete(String id);
	
	public void delete(long subId);
}
