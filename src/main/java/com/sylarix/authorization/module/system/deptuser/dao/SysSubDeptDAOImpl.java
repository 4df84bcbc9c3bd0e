/*
 * Stores and finds SysSubDept rows with HibernateTemplate: save inserts, attachDirty inserts or
 * updates, delete removes a given instance, and findBySubDeptId returns every row with a matching
 * subDeptId.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubDept;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for SysSubDept; each method logs a runtime failure and rethrows it unchanged.
 */
public class SysSubDeptDAOImpl extends HibernateDaoSupport implements ISysSubDeptDAO {
	private static final Log log = LogFactory.getLog(SysSubDeptDAOImpl.class);

	/**
	 * Property name written into the findBySubDeptId query; the value itself is bound as a
	 * parameter.
	 */
	public static final String SUB_DEPT_ID = "subDeptId";

	protected void initDao() {
		// do nothing
	}

	public void save(SysSubDept transientInstance) {
		log.debug("saving SysSubDept instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysSubDept persistentInstance) {
		log.debug("deleting SysSubDept instance");
		try {
			// The instance is passed straight to Hibernate without being looked up first, unlike
			// SysFlowUserDAOImpl.delete, which loads by id.
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void attachDirty(SysSubDept instance) {
		log.debug("attaching dirty SysSubDept instance");
		try {
			// saveOrUpdate inserts a transient instance and updates one that already has an id.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public List findBySubDeptId(Object subDeptId) {
		try {
			return getHibernateTemplate().find("from SysSubDept as model where model." + SUB_DEPT_ID + "= ?", subDeptId);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
}
