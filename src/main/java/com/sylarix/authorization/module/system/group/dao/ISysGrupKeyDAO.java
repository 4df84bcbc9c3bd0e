/*
 * Declares persistence operations for SysGrupKey records: save, delete, merge and reattach,
 * lookups by id, by example or by a named property, and a typed list of the keys for one subsystem
 * id.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysGrupKey;

import java.util.List;

public interface ISysGrupKeyDAO {

	public abstract void save(SysGrupKey transientInstance);

	public abstract void delete(SysGrupKey persistentInstance);

	public abstract SysGrupKey findById(java.lang.Long id);

	public abstract List findByExample(SysGrupKey instance);

	public abstract List findByProperty(String propertyName, Object value);

	public abstract List findByName(Object name);
	public abstract List<SysGrupKey> findBySubId(long subId);

	public abstract List findAll();

	public abstract SysGrupKey merge(SysGrupKey detachedInstance);

	public abstract void attachDirty(SysGrupKey instance);

	public abstract void attachClean(SysGrupKey instance);

}
