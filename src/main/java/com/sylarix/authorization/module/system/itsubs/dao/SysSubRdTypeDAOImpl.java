/*
 * Looks up a single SysSubRdType by its String primary key through HibernateTemplate, logging the
 * id and rethrowing any failure.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysSubRdType.
 */
public class SysSubRdTypeDAOImpl extends HibernateDaoSupport implements ISysSubRdTypeDAO {
	private static final Log log = LogFactory.getLog(SysSubRdTypeDAOImpl.class);

	public SysSubRdType findById(String id) {
		log.debug("getting SysSubRdType instance with id: " + id);
		try {
			// get returns null when no row has this id, so callers must check for null. Runtime
			// failures are logged and then rethrown unchanged.
			return (SysSubRdType) getHibernateTemplate().get(SysSubRdType.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}
}
