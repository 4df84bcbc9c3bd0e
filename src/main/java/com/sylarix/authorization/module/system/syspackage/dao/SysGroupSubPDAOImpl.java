/*
 * Persists SysGroupSubP rows tied to a SysPackage: insert, delete, and listing every row for a
 * package. Runtime failures are logged and rethrown.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysGroupSubP.
 */
public class SysGroupSubPDAOImpl extends HibernateDaoSupport implements ISysGroupSubPDAO {
	private static final Log log = LogFactory.getLog(SysGroupSubPDAOImpl.class);

	public void save(SysGroupSubP transientInstance) {
		log.debug("saving SysGroupSubP instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysGroupSubP persistentInstance) {
		log.debug("deleting SysGroupSubP instance");
		try {
			// The instance must carry its identifier, and its row is removed when the session
			// flushes.
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * find returns a raw List, so the cast to List<SysGroupSubP> is unchecked. The query's entity
	 * makes every element a SysGroupSubP.
	 */
	@SuppressWarnings("unchecked")
	public List<SysGroupSubP> getGropPackage(SysPackage sysPackage) {
		try {
			// Returns all matching rows, unlike the single-result lookup in SysDeptSubPDAOImpl. An
			// empty list means there are none, and a null sysPackage throws NullPointerException.
			return getHibernateTemplate().find("from SysGroupSubP model where model.sysPackage.packageId=?",
					sysPackage.getPackageId());
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}
}
