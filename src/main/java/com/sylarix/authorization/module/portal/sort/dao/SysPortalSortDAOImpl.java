package com.sylarix.authorization.module.portal.sort.dao;

import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for
 * SysPortalSort entities.
 *
 * @see com.sylarix.authorization.module.portal.sort.po.SysPortalSort
 */
public class SysPortalSortDAOImpl extends HibernateDaoSupport
		implements SysPortalSortDAO {
	/**
	 * Every method logs failures here and rethrows, so callers still see the original exception.
	 */
	private static final Log log = LogFactory.getLog(SysPortalSortDAOImpl.class);

	// property constants
	public static final String SORT_NAME = "sortName";

	public static final String SORT_MANAGER = "sortManager";

	protected void initDao() {
		// do nothing
	}

	/**
	 * Perform an initial save of a previously unsaved SysPortalSort entity,
	 * using the {@link org.hibernate.Session#save(Object) Session.save()}
	 * operation.
	 *
	 * @param transientInstance
	 *            SysPortalSort entity to save
	 */
	public void save(SysPortalSort transientInstance) {
		log.debug("saving SysPortalSort instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * Delete a persistent SysPortalSort entity, using the
	 * {@link org.hibernate.Session#delete(Object) Session.delete()} operation.
	 *
	 * @param persistentInstance
	 *            SysPortalSort entity to delete
	 */
	public void delete(SysPortalSort persistentInstance) {
		log.debug("deleting SysPortalSort instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Delete the SysPortalSort with the given id through an HQL bulk delete.
	 */
	public void delete(final String id) {
		log.debug("deleting SysPortalSort instance");
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					// A bulk HQL delete bypasses the session cache and cascades; an id that
					// matches no row deletes nothing and raises no error.
					final String queryString = "delete SysPortalSort as model where model.id=:ID";
					Query q = session.createQuery(queryString);
					// The id is bound as a string against a long-typed id property and relies on
					// the database to convert it; a non-numeric string may fail there.
					q.setString("ID", id);
					return q.executeUpdate();
				}
			});
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Return the persistent SysPortalSort entity with the specified sort id
	 *
	 * @param sortId
	 *            sort id
	 *
	 * @return SysPortalSort the matching entity, or null if none
	 */
	public SysPortalSort findById(long sortId) {
		log.debug("getting SysPortalSort instance with id: " + sortId);
		try {
			// get() returns null for an unknown id instead of throwing, so callers must check the
			// result.
			SysPortalSort instance = (SysPortalSort) getHibernateTemplate().get(
					SysPortalSort.class, sortId);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * Find all SysPortalSort entities matching the given example instance.
	 *
	 * @param instance
	 *            the example SysPortalSort
	 * @return List<SysPortalSort> found by example
	 */
	public List findByExample(SysPortalSort instance) {
		log.debug("finding SysPortalSort instance by example");
		try {
			// Example queries ignore the id and null properties, so an empty example matches every
			// row.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * Find all SysPortalSort entities with a specific property value.
	 *
	 * @param propertyName
	 *            the name of the SysPortalSort property to query
	 * @param value
	 *            the property value to match
	 * @return List<SysPortalSort> found by query
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysPortalSort instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is concatenated into the HQL, so it must be a mapped property of
			// SysPortalSort; only the value is bound as a parameter.
			String queryString = "from SysPortalSort as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Despite its name this searches by sort name.
	 */
	public List findByAddrPrefix(Object sortName) {
		return findByProperty(SORT_NAME, sortName);
	}

	/**
	 * Despite its name this searches by sort manager.
	 */
	public List findByLoginAddr(Object sortManager) {
		return findByProperty(SORT_MANAGER, sortManager);
	}

	/**
	 * Find all SysPortalSort entities.
	 *
	 * @return List<SysPortalSort> all SysPortalSort entities
	 */
	public List findAll() {
		log.debug("finding all SysPortalSort instances");
		try {
			final String queryString = "from SysPortalSort";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Merge a detached SysPortalSort entity into the persistence context.
	 *
	 * @param detachedInstance
	 *            SysPortalSort entity to merge
	 * @return SysPortalSort the persisted SysPortalSort entity instance, may not
	 *         be the same
	 */
	public SysPortalSort merge(SysPortalSort detachedInstance) {
		log.debug("merging SysPortalSort instance");
		try {
			// merge copies state onto a managed instance; keep using the returned object, not the
			// argument.
			SysPortalSort result = (SysPortalSort) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysPortalSort instance) {
		log.debug("attaching dirty SysPortalSort instance");
		try {
			// saveOrUpdate inserts or updates depending on whether Hibernate treats the id as
			// unsaved.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysPortalSort instance) {
		log.debug("attaching clean SysPortalSort instance");
		try {
			// LockMode.NONE reattaches the instance without a version check or a database lock.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static SysPortalSortDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		// The bean name must match the DAO's registration in the Spring context.
		return (SysPortalSortDAOImpl) ctx.getBean("SysPortalSortDAO");
	}

}
