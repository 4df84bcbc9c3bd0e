/*
 * Declares the data access operations for SysSubManager records: save, delete, merge, reattach,
 * update, and lookups by id, user, sub id, example object, arbitrary property or all rows.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;

import java.util.List;

public interface ISysSubManagerDAO
{

	public List findByUserId(Object userId);

	public List findBysubId(Long subId);

	public void save(SysSubManager subManager);

	public abstract void attachDirty(SysSubManager instance);

	public void delete(SysSubManager persistentInstance);

	public SysSubManager findById(java.lang.Long id);

	public List findByExample(SysSubManager instance);

	/**
	 * Takes the property name and the value to match as separate arguments.
	 */
	public List findByProperty(String propertyName, Object value);

	public List findBySubId(Object subId);

	public List findAll();

	public SysSubManager merge(SysSubManager detachedInstance);

	public void attachClean(SysSubManager instance);
}
