/*
 * Writes SysRobjectExt rows. It inserts single objects and, in one statement, deletes all rows
 * tied to a given resource id. Any runtime failure is logged and rethrown.
 */
package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysRobjectExt.
 */
public class SysRobjectExtDAOImpl extends HibernateDaoSupport implements ISysRobjectExtDAO {
	private static final Log log = LogFactory.getLog(SysRobjectExtDAOImpl.class);

	public void save(SysRobjectExt transientInstance) {
		log.debug("saving SysRobjectExt instance");
		try {
			// save assigns the identifier and schedules an insert, and the instance becomes
			// persistent in the current session.
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void deleteByResourceId(long resourceId) {
		log.debug("deleting SysRobjectExt instances of resource " + resourceId);
		try {
			// A bulk HQL delete runs straight in the database. It skips cascades and leaves
			// objects already loaded in the session untouched. Matching no rows is not an error,
			// and the affected-row count is discarded.
			getHibernateTemplate().bulkUpdate("delete from SysRobjectExt model where model.sysResource.id=?", Long.valueOf(resourceId));
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
