/*
 * Persists and queries SysSubManager records through Spring's HibernateTemplate, which the
 * HibernateDaoSupport base supplies once it has been given a SessionFactory or template. Every
 * operation follows the same pattern: log at debug, make one call on the template, and on a
 * RuntimeException log at error and rethrow that same exception, so callers see the template's own
 * failure. The property lookups all go through findByProperty, which builds one HQL query with a
 * single bound parameter.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysSubManagerDAOImpl extends HibernateDaoSupport implements ISysSubManagerDAO {
	private static final Log log = LogFactory.getLog(SysSubManagerDAOImpl.class);

	/**
	 * Property names that findByUserId, findBySubId and findBysubId put into HQL; they must match
	 * mapped properties of SysSubManager.
	 */
	public static final String USER_ID = "userId";

	public static final String SUB_ID = "subId";

	/**
	 * Spring calls this after the base class checks its configuration; it is empty, so no extra
	 * setup happens.
	 */
	protected void initDao() {
		// do nothing
	}

	/**
	 * 新增
	 * 
	 * @param transientInstance 新增对象
	 */
	@Override
	public void save(SysSubManager transientInstance) {
		log.debug("saving SysSubManager instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	@Override
	public void delete(SysSubManager persistentInstance) {
		log.debug("deleting SysSubManager instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	@Override
	public SysSubManager findById(java.lang.Long id) {
		log.debug("getting SysSubManager instance with id: " + id);
		try {
			// get returns null rather than throwing when no row has this id; the entity is named
			// by its full class name.
			SysSubManager instance = (SysSubManager) getHibernateTemplate()
					.get("com.sylarix.authorization.module.system.deptuser.po.SysSubManager", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * 根据条件进行查询
	 * 
	 * @param instance 查询对象条件
	 */
	@Override
	public List findByExample(SysSubManager instance) {
		log.debug("finding SysSubManager instance by example");
		try {
			// Builds a Hibernate Example from the instance, so properties left null add no
			// condition to the query.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * 根据单个属性进行查询
	 * 
	 * @param propertyName 属性名称
	 * @param value        属性值
	 */
	@Override
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysSubManager instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName goes into the query text as written and must name a mapped property, or
			// Hibernate rejects the query; value is bound to the single placeholder, so ("userId",
			// 5L) runs where model.userId= ? with 5 bound, and a null value matches no rows
			// because SQL equality never holds for NULL.
			String queryString = "from SysSubManager as model where model." + propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	@Override
	public List findByUserId(Object userId) {
		return findByProperty(USER_ID, userId);
	}

	@Override
	public List findBySubId(Object subId) {
		return findByProperty(SUB_ID, subId);
	}

	/**
	 * 查询所有对象
	 */
	@Override
	public List findAll() {
		log.debug("finding all SysSubManager instances");
		try {
			String queryString = "from SysSubManager";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * 修改
	 * 
	 * @param detachedInstance 修改对象
	 */
	@Override
	public SysSubManager merge(SysSubManager detachedInstance) {
		log.debug("merging SysSubManager instance");
		try {
			// merge copies the detached state onto a persistent instance and returns that
			// instance; the argument stays detached, so callers should keep the returned object.
			SysSubManager result = (SysSubManager) getHibernateTemplate().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public void attachDirty(SysSubManager instance) {
		log.debug("attaching dirty SysSubManager instance");
		try {
			// saveOrUpdate inserts a transient instance or schedules an update for a detached one,
			// as Hibernate decides from its identifier.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	@Override
	public void attachClean(SysSubManager instance) {
		log.debug("attaching clean SysSubManager instance");
		try {
			// LockMode.NONE reattaches the instance to the session without a version check, a
			// database lock or a write of its state.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static SysSubManagerDAOImpl getFromApplicationContext(ApplicationContext ctx) {
		// Looks up the bean named SysSubManagerDAO; the cast throws ClassCastException if that
		// bean is not of this class.
		return (SysSubManagerDAOImpl) ctx.getBean("SysSubManagerDAO");
	}

	@Override
	public List findBysubId(Long subId) {
		return findByProperty(SUB_ID, subId);
	}

}
