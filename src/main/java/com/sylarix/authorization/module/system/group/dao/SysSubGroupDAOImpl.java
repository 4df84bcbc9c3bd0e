/*
 * Provides Hibernate data access for SysSubGroup records, built on the HibernateTemplate that
 * HibernateDaoSupport supplies. Each single-entity method wraps one template call, logs a
 * RuntimeException and rethrows it unchanged. The two findBySubAndGroupKey variants read SysGroup
 * rows with the same HQL as SysGroupDAOImpl, so a change to those queries in one class does not
 * reach the other.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysSubGroup;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysSubGroupDAOImpl extends HibernateDaoSupport implements
		ISysSubGroupDAO {
	private static final Log log = LogFactory.getLog(SysSubGroupDAOImpl.class);

	/**
	 * HibernateDaoSupport calls this hook during bean initialisation. Nothing extra is set up
	 * here.
	 */
	protected void initDao() {
		// do nothing
	}

	/**
	 * These are mapped SysSubGroup property names that findByProperty places into the HQL text.
	 */
	public static final String SUB_GROUP = "subGroup";
	public static final String AUTHOR = "author";
	public static final String TIME = "time";

	/**
	 * Persists a new link row. The identifier comes from the mapping's generator and is set on the
	 * instance.
	 */
	public void save(SysSubGroup transientInstance) {
		log.debug("saving SysSubGroup instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysSubGroup persistentInstance) {
		log.debug("deleting SysSubGroup instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysSubGroup findById(Long id) {
		log.debug("getting SysSubGroup instance with id: " + id);
		try {
			// Uses get, so an unknown id returns null instead of throwing.
			SysSubGroup instance = (SysSubGroup) getHibernateTemplate().get("com.sylarix.authorization.module.system.group.po.SysSubGroup", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysSubGroup instance) {
		log.debug("finding SysSubGroup instance by example");
		try {
			// Hibernate's Example matching ignores null properties and the identifier.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysSubGroup instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName goes into the HQL text and must name a mapped property. value is bound
			// positionally.
			String queryString = "from SysSubGroup as model where model." + propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * This method, like findByAuthor and findByTime, forwards to findByProperty with its constant.
	 */
	public List findBySubGroup(Object subGroup) {
		return findByProperty(SUB_GROUP, subGroup);
	}

	public List findByAuthor(Object author) {
		return findByProperty(AUTHOR, author);
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	public List findAll() {
		log.debug("finding all SysSubGroup instances");
		try {
			// Returns every link row, unfiltered.
			String queryString = "from SysSubGroup";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Queries SysGroup, not SysSubGroup, and parses groupKey to a long as SysGroupDAOImpl
	 * does.
	 */
	public List findBySubAndGroupKeyName(long subId,String groupKey,String groupName) {
		try {
			// Only groups with status '1' in subsystem subId are matched, and the concatenated
			// subId can only add digits.
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupName=? and model.grupType=?";
			// groupName binds first, then the key. A non-numeric key throws NumberFormatException
			// before any query runs.
			return getHibernateTemplate().find(queryString, new Object[]{groupName, Long.valueOf(groupKey)});
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * Same SysGroup query as SysGroupDAOImpl.findBySubAndGroupKey, with groupKey parsed to a
	 * long.
	 */
	public List findBySubAndGroupKey(long subId,String groupKey) {
		try {
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupType=?";
			// For example, groupKey "4" binds 4L against grupType.
			return getHibernateTemplate().find(queryString, Long.valueOf(groupKey));
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	public SysSubGroup merge(SysSubGroup detachedInstance) {
		log.debug("merging SysSubGroup instance");
		try {
			// The returned instance is the managed one. The argument stays detached.
			SysSubGroup result = (SysSubGroup) getHibernateTemplate().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysSubGroup instance) {
		log.debug("attaching dirty SysSubGroup instance");
		try {
			// Inserts or updates, depending on whether the identifier marks the instance as
			// unsaved.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysSubGroup instance) {
		log.debug("attaching clean SysSubGroup instance");
		try {
			// Reattaches an unchanged detached instance, without a version check or an SQL update.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static ISysSubGroupDAO getFromApplicationContext(ApplicationContext ctx) {
		// Looks up the bean named "SysSubGroupDAO" and casts it to the interface. A bean of
		// another type under that name throws ClassCastException.
		return (ISysSubGroupDAO) ctx.getBean("SysSubGroupDAO");
	}
}
