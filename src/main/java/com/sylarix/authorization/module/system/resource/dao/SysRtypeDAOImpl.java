/*
 * Loads one SysRtype by its Long primary key through HibernateTemplate, logging the id and
 * rethrowing any failure.
 */
package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRtype;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysRtype.
 */
public class SysRtypeDAOImpl extends HibernateDaoSupport implements ISysRtypeDAO {
	private static final Log log = LogFactory.getLog(SysRtypeDAOImpl.class);

	public SysRtype findById(Long id) {
		log.debug("getting SysRtype instance with id: " + id);
		try {
			// Returns null rather than throwing when no row has this id.
			return (SysRtype) getHibernateTemplate().get(SysRtype.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}
}
