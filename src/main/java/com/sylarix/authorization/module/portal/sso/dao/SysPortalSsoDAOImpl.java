/*
 * Hibernate DAO for single sign-on records, built on Spring's HibernateTemplate. Each method logs
 * the operation and hands it to the template or to a callback that runs HQL inside the template's
 * session. On a RuntimeException it logs the error and rethrows it unchanged. The property-named
 * finders all route through findByProperty, and two bulk deletes remove rows by id or by subsystem
 * id without loading them first.
 */
package com.sylarix.authorization.module.portal.sso.dao;

import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;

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
 * SysPortalSso entities.
 * 
 * @see com.sylarix.authorization.module.portal.sso.po.SysPortalSso
 */
public class SysPortalSsoDAOImpl extends HibernateDaoSupport implements
		SysPortalSsoDAO {
	private static final Log log = LogFactory
			.getLog(SysPortalSsoDAOImpl.class);

	// property constants
	public static final String ADDR_PREFIX = "addrPrefix";
	public static final String LOGIN_ADDR = "loginAddr";
	public static final String IS_AUTH = "isAuth";
	public static final String JUMP_BY_PORTAL = "jumpByPortal";
	public static final String JUMP_ADDR = "jumpAddr";
	public static final String IS_ENCY = "isEncy";
	public static final String USERNAME = "username";
	public static final String USER_PASSWORD = "userPassword";
	public static final String HIDE_PARA = "hidePara";

	/**
	 * Spring calls this hook once the DAO's properties are set; it adds no setup here.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(SysPortalSso transientInstance) {
		log.debug("saving SysPortalSso instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysPortalSso persistentInstance) {
		log.debug("deleting SysPortalSso instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	/**
	 * Runs a bulk HQL delete inside the template's session, so the row is removed without being
	 * loaded and any copy already held in that session is not updated; the affected-row count
	 * returned by the callback is discarded.
	 */
	public void delete(final String id) {
		log.debug("deleting SysPortalSso instance");
		try {
			getHibernateTemplate().execute(new HibernateCallback(){
public Object doInHibernate(Session session){
	String queryString = "delete SysPortalSso as model where model.id=:ID";
	Query q = session.createQuery(queryString);
	q.setString("ID",id);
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
	 * Removes every record with this subId, not just one; zero matches is not an error.
	 */
	public void delete(final long subId) {
		log.debug("deleting SysPortalSso instance");
		try {
			getHibernateTemplate().execute(new HibernateCallback(){
public Object doInHibernate(Session session){
	String queryString = "delete SysPortalSso as model where model.subId=:ID";
	Query q = session.createQuery(queryString);
	q.setLong("ID",subId);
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
	 * Returns null rather than throwing when no record has this id.
	 */
	public SysPortalSso findById(String id) {
		log.debug("getting SysPortalSso instance with id: " + id);
		try {
			SysPortalSso instance = (SysPortalSso) getHibernateTemplate().get(
					SysPortalSso.class, id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}
	
	public SysPortalSso findBySubId(String subId) {
		try {
			String queryString = "from SysPortalSso as model where model.subId= ?";
			@SuppressWarnings("unchecked")
			List list = getHibernateTemplate().find(queryString, Long.valueOf(subId));
			if (list != null && list.size() > 0) {
				// With several matches the first row is used; the query sets no order, so which
				// row that is depends on the database.
				return (SysPortalSso) list.get(0);
			} else {
				return null;
			}
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List findByExample(SysPortalSso instance) {
		log.debug("finding SysPortalSso instance by example");
		try {
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysPortalSso instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is spliced into the HQL text, so it must name a mapped property or
			// the query fails; the value is bound as the positional parameter.
			String queryString = "from SysPortalSso as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByAddrPrefix(Object addrPrefix) {
		return findByProperty(ADDR_PREFIX, addrPrefix);
	}

	public List findByLoginAddr(Object loginAddr) {
		return findByProperty(LOGIN_ADDR, loginAddr);
	}

	public List findByIsAuth(Object isAuth) {
		return findByProperty(IS_AUTH, isAuth);
	}

	public List findByJumpByPortal(Object jumpByPortal) {
		return findByProperty(JUMP_BY_PORTAL, jumpByPortal);
	}

	public List findByJumpAddr(Object jumpAddr) {
		return findByProperty(JUMP_ADDR, jumpAddr);
	}

	public List findByIsEncy(Object isEncy) {
		return findByProperty(IS_ENCY, isEncy);
	}

	public List findByUsername(Object username) {
		return findByProperty(USERNAME, username);
	}

	public List findByUserPassword(Object userPassword) {
		return findByProperty(USER_PASSWORD, userPassword);
	}

	public List findByHidePara(Object hidePara) {
		return findByProperty(HIDE_PARA, hidePara);
	}

	/**
	 * Loads every record with no filter or paging.
	 */
	@SuppressWarnings("unchecked")
	public List findAll() {
		log.debug("finding all SysPortalSso instances");
		try {
			String queryString = "from SysPortalSso";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Copies the detached instance's state onto the persistent one and returns that; the argument
	 * itself stays detached.
	 */
	public SysPortalSso merge(SysPortalSso detachedInstance) {
		log.debug("merging SysPortalSso instance");
		try {
			SysPortalSso result = (SysPortalSso) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysPortalSso instance) {
		log.debug("attaching dirty SysPortalSso instance");
		try {
			// Inserts or updates depending on whether Hibernate sees the instance as new, judged
			// by its identifier.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysPortalSso instance) {
		log.debug("attaching clean SysPortalSso instance");
		try {
			// LockMode.NONE reattaches the instance to the session without a version check or a
			// database lock.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static SysPortalSsoDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		// Looks the DAO up by the bean name "SysPortalSsoDAO" and casts it to this class.
		return (SysPortalSsoDAOImpl) ctx.getBean("SysPortalSsoDAO");
	}
}
