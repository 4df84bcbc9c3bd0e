/*
 * Provides saving, deleting and lookups for SysGrupKey through HibernateTemplate. Every list query
 * it builds is ordered by orderNo, and the property lookups, including the one by
 * sysSubRdInfo.subId, all go through findByProperty. Besides save it offers three ways to bring a
 * detached instance back into a session: merge, saveOrUpdate, and a reattach that takes no lock.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysGrupKey;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for SysGrupKey; each method logs a runtime failure and rethrows it unchanged.
 */
public class SysGrupKeyDAOImpl extends HibernateDaoSupport implements ISysGrupKeyDAO {
	private static final Log log = LogFactory.getLog(SysGrupKeyDAOImpl.class);

	public static final String NAME = "name";
	/**
	 * Property used as the sort key by findByProperty and findAll.
	 */
	public static final String ORDER_NO = "orderNo";

	protected void initDao() {
		// do nothing
	}

	public void save(SysGrupKey transientInstance) {
		log.debug("saving SysGrupKey instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysGrupKey persistentInstance) {
		log.debug("deleting SysGrupKey instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysGrupKey findById(java.lang.Long id) {
		log.debug("getting SysGrupKey instance with id: " + id);
		try {
			return (SysGrupKey) getHibernateTemplate().get(SysGrupKey.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysGrupKey instance) {
		log.debug("finding SysGrupKey instance by example");
		try {
			// Hibernate's example query matches on the instance's non-null properties; the
			// identifier is not used as a criterion.
			return getHibernateTemplate().findByExample(instance);
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysGrupKey instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is written into the HQL text and may be a dotted path; only the value
			// is bound as a parameter.
			String queryString = "from SysGrupKey as model where model." + propertyName + "= ? order by model." + ORDER_NO;
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByName(Object name) {
		return findByProperty(NAME, name);
	}

	@SuppressWarnings("unchecked")
	public List<SysGrupKey> findBySubId(long subId) {
		// The long subId is boxed to Long, and the dotted path makes findByProperty filter through
		// the sysSubRdInfo association.
		return findByProperty("sysSubRdInfo.subId", subId);
	}

	public List findAll() {
		log.debug("finding all SysGrupKey instances");
		try {
			return getHibernateTemplate().find("from SysGrupKey as model order by model." + ORDER_NO);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysGrupKey merge(SysGrupKey detachedInstance) {
		log.debug("merging SysGrupKey instance");
		try {
			// merge copies the detached state onto a managed instance and returns that instance;
			// the argument itself stays detached.
			return (SysGrupKey) getHibernateTemplate().merge(detachedInstance);
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysGrupKey instance) {
		log.debug("attaching dirty SysGrupKey instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysGrupKey instance) {
		log.debug("attaching clean SysGrupKey instance");
		try {
			// LockMode.NONE reassociates an unmodified detached instance with the session without
			// a version check or a database write.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}
}
