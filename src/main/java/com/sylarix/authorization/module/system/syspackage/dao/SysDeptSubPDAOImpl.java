/*
 * Persists SysDeptSubP rows tied to a SysPackage: insert, delete, and fetching the first row for a
 * package. Runtime failures are logged and rethrown.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysDeptSubP.
 */
public class SysDeptSubPDAOImpl extends HibernateDaoSupport implements ISysDeptSubPDAO {
	private static final Log log = LogFactory.getLog(SysDeptSubPDAOImpl.class);

	public void save(SysDeptSubP transientInstance) {
		log.debug("saving SysDeptSubP instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysDeptSubP persistentInstance) {
		log.debug("deleting SysDeptSubP instance");
		try {
			// The argument must carry its identifier; Hibernate removes the matching row when the
			// session flushes.
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * 返回订户的第一条机构关联，没有时返回null
	 */
	public SysDeptSubP getDeptPackage(SysPackage sysPackage) {
		try {
			// Binds the package's id to the single ?. A null sysPackage throws
			// NullPointerException before any query runs.
			List list = getHibernateTemplate().find("from SysDeptSubP model where model.sysPackage.packageId=?",
					sysPackage.getPackageId());
			if (list == null || list.isEmpty()) {
				return null;
			}
			// The query has no ordering, so when a package has several rows, which one comes back
			// depends on the database's row order.
			return (SysDeptSubP) list.get(0);
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}
}
