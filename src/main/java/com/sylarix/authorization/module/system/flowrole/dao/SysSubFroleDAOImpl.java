/*
 * Provides Hibernate data access for SysSubFrole records through Spring's HibernateTemplate. It
 * offers save, delete, id lookup, query-by-example, property lookups and reattachment helpers.
 * Each operation logs a failure and rethrows the same RuntimeException.
 */
package com.sylarix.authorization.module.system.flowrole.dao;

import com.sylarix.authorization.module.system.flowrole.po.SysSubFrole;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysSubFroleDAOImpl extends HibernateDaoSupport implements ISysSubFroleDAO {
	private static final Log log = LogFactory.getLog(SysSubFroleDAOImpl.class);
	// property constants
	public static final String SUB_ROLE_ID = "subRoleId";
	public static final String AUTHOR = "author";
	public static final String TIME = "time";

	protected void initDao() {
	}

	public void save(SysSubFrole transientInstance) {
		log.debug("saving SysSubFrole instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysSubFrole persistentInstance) {
		log.debug("deleting SysSubFrole instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * The entity is looked up by its fully qualified entity name string, so a package rename must
	 * update this literal. Returns null when no row has this id.
	 */
	public SysSubFrole findById(java.lang.Long id) {
		log.debug("getting SysSubFrole instance with id: " + id);
		try {
			SysSubFrole instance = (SysSubFrole) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.flowrole.po.SysSubFrole",
					id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * The query is built from the instance's non-null property values, as Hibernate example
	 * queries do by default.
	 */
	public List findByExample(SysSubFrole instance) {
		log.debug("finding SysSubFrole instance by example");
		try {
			List results = getHibernateTemplate().findByExample(instance);
			log
					.debug("find by example successful, result size: "
							+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * The property name becomes part of the query text and only the value is bound. For example,
	 * findByAuthor("x") queries "model.author= ?".
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysSubFrole instance with property: " + propertyName
				+ ", value: " + value);
		try {
			String queryString = "from SysSubFrole as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findBySubRoleId(Object subRoleId) {
		return findByProperty(SUB_ROLE_ID, subRoleId);
	}

	public List findByAuthor(Object author) {
		return findByProperty(AUTHOR, author);
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	public List findAll() {
		log.debug("finding all SysSubFrole instances");
		try {
			String queryString = "from SysSubFrole";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * The returned persistent copy is the managed instance, and the argument stays detached.
	 */
	public SysSubFrole merge(SysSubFrole detachedInstance) {
		log.debug("merging SysSubFrole instance");
		try {
			SysSubFrole result = (SysSubFrole) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Inserts or updates depending on whether the instance's identifier marks it as new.
	 */
	public void attachDirty(SysSubFrole instance) {
		log.debug("attaching dirty SysSubFrole instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Reassociates an unmodified detached instance with the session without a version check or a
	 * database update.
	 */
	public void attachClean(SysSubFrole instance) {
		log.debug("attaching clean SysSubFrole instance");
		try {
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Throws a ClassCastException if the bean named "SysSubFroleDAO" is not this class.
	 */
	public static SysSubFroleDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		return (SysSubFroleDAOImpl) ctx.getBean("SysSubFroleDAO");
	}

}
