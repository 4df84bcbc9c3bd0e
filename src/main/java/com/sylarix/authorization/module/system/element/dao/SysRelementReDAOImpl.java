/*
 * Persists SysRelementRe relations and reads or bulk-deletes them by the id of their sysResource,
 * logging and rethrowing runtime failures.
 */
package com.sylarix.authorization.module.system.element.dao;

import com.sylarix.authorization.module.system.element.po.SysRelementRe;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysRelementRe.
 */
public class SysRelementReDAOImpl extends HibernateDaoSupport implements ISysRelementReDAO {
	private static final Log log = LogFactory.getLog(SysRelementReDAOImpl.class);

	public void save(SysRelementRe transientInstance) {
		log.debug("saving SysRelementRe instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void deleteByResourceId(long resourceId) {
		log.debug("deleting SysRelementRe instances of resource " + resourceId);
		try {
			// One HQL bulk delete removes every relation of the resource, whatever its status,
			// without loading them.
			getHibernateTemplate().bulkUpdate("delete from SysRelementRe model where model.sysResource.id=?", Long.valueOf(resourceId));
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysRelementRe> findByResourceId(long resourceId, String status) {
		try {
			// Binds resourceId then status positionally; only relations with exactly this status
			// are returned.
			return getHibernateTemplate().find(
					"from SysRelementRe as model where model.sysResource.id=? and model.status=?",
					new Object[] { Long.valueOf(resourceId), status });
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}
}
