/*
 * Loads every SysAdType row through Spring's HibernateTemplate, sorted by authorizedId, and logs
 * and rethrows any runtime failure.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysAdType.
 */
public class SysAdTypeDAOImpl extends HibernateDaoSupport implements ISysAdTypeDAO {
	private static final Log log = LogFactory.getLog(SysAdTypeDAOImpl.class);

	public List findAll() {
		log.debug("finding all SysAdType instances");
		try {
			// The HQL names the mapped entity, not a table. The raw List holds SysAdType objects
			// and is empty when no rows exist.
			return getHibernateTemplate().find("from SysAdType model order by model.authorizedId");
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}
}
