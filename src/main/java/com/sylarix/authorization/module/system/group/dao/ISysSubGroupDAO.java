/*
 * Declares persistence operations for SysSubGroup records. SysSubGroupDAOImpl implements each one
 * with HibernateTemplate, and its findBySubGroup, findByAuthor and findByTime forward to
 * findByProperty with the matching property name. Results come back as raw, untyped lists.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysSubGroup;

import java.util.List;

public interface ISysSubGroupDAO {

	public abstract void save(SysSubGroup transientInstance);

	public abstract void delete(SysSubGroup persistentInstance);

	public abstract SysSubGroup findById(java.lang.Long id);

	public abstract List findByExample(SysSubGroup instance);

	public abstract List findByProperty(String propertyName, Object value);

	public abstract List findBySubGroup(Object subGroup);

	public abstract List findByAuthor(Object author);

	public abstract List findByTime(Object time);

	public abstract List findAll();

	public abstract SysSubGroup merge(SysSubGroup detachedInstance);

	public abstract void attachDirty(SysSubGroup instance);

	public abstract void attachClean(SysSubGroup instance);

}
