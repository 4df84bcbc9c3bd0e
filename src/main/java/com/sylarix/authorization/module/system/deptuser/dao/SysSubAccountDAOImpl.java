/*
 * Reads, saves and deletes SysSubAccount rows through HibernateTemplate, looking them up by id, by
 * the string subUserId, or by a user id or subUserId paired with a sysSubRdInfo subId. The CRUD
 * methods log and rethrow runtime failures, whereas the paired lookups and the two deleteAll
 * methods built on them let failures propagate unlogged.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for SysSubAccount; each method logs a runtime failure and rethrows it unchanged.
 */
public class SysSubAccountDAOImpl extends HibernateDaoSupport implements ISysSubAccountDAO {
	private static final Log log = LogFactory.getLog(SysSubAccountDAOImpl.class);

	/**
	 * Property name written into the findBySubUserId query; the value itself is bound as a
	 * parameter.
	 */
	public static final String SUB_USER_ID = "subUserId";

	protected void initDao() {
		// do nothing
	}

	public void save(SysSubAccount transientInstance) {
		log.debug("saving SysSubAccount instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void saveAll(List<SysSubAccount> subAccounts) {
		log.debug("saving SysSubAccount instances");
		try {
			// Each element in the list is inserted if transient or updated otherwise.
			getHibernateTemplate().saveOrUpdateAll(subAccounts);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysSubAccount persistentInstance) {
		log.debug("deleting SysSubAccount instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysSubAccount findById(Long id) {
		log.debug("getting SysSubAccount instance with id: " + id);
		try {
			// Returns null when no row has this id.
			return (SysSubAccount) getHibernateTemplate().get(SysSubAccount.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findBySubUserId(Object subUserId) {
		try {
			return getHibernateTemplate().find("from SysSubAccount as model where model." + SUB_USER_ID + "= ?", subUserId);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public void attachDirty(SysSubAccount instance) {
		log.debug("attaching dirty SysSubAccount instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysSubAccount> getAccountByUserId(Long userId, Long subPackageId) {
		// Binds userId and subPackageId positionally, in that order.
		String hql = "from SysSubAccount as model where model.sysFlowUser.userid=? and model.sysSubRdInfo.subId=?";
		return getHibernateTemplate().find(hql, new Object[] { userId, subPackageId });
	}

	@SuppressWarnings("unchecked")
	public List<SysSubAccount> getAccountBysubUserId(String userStrId, Long subPackageId) {
		// Same filter as getAccountByUserId, but it matches the string subUserId column instead of
		// the user association's userid.
		String hql = "from SysSubAccount as model where model.subUserId=? and model.sysSubRdInfo.subId=?";
		return getHibernateTemplate().find(hql, new Object[] { userStrId, subPackageId });
	}

	public void deleteAllByUserIdAndsubId(Long userId, Long subPackageId) {
		// Loads the matching accounts, then deletes them one by one through the session; an empty
		// result deletes nothing.
		getHibernateTemplate().deleteAll(getAccountByUserId(userId, subPackageId));
	}

	public void deleteAllBySubUserIdAndsubId(String userIdStr, Long subPackageId) {
		// Same load-then-delete as deleteAllByUserIdAndsubId, keyed by the string subUserId.
		getHibernateTemplate().deleteAll(getAccountBysubUserId(userIdStr, subPackageId));
	}
}
