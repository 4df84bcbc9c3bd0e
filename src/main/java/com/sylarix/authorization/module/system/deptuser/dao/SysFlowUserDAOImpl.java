/*
 * Reads and writes SysFlowUser rows through the HibernateTemplate that HibernateDaoSupport
 * supplies once a session factory or template is set. Single-property lookups all go through
 * findByProperty, while findByUserName and findByProperties build an HQL conjunction from a map of
 * property names to values. It also lists a user's SysUserDprb relations and bulk-deletes a user's
 * SysSubAccount rows by userid. Most methods log at debug level, and getSysUserDprbS is the one
 * method with no error logging.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for SysFlowUser; each method logs a runtime failure and rethrows it unchanged.
 */
public class SysFlowUserDAOImpl extends HibernateDaoSupport implements ISysFlowUserDAO {
	private static final Log log = LogFactory.getLog(SysFlowUserDAOImpl.class);

	public static final String USERNAME = "username";
	/**
	 * Property names that findByUserNm and findByUserState hand to findByProperty.
	 */
	public static final String USER_NM = "userNm";
	public static final String USER_STATE = "userState";

	/**
	 * Hook that DaoSupport calls after its own configuration check during bean initialisation;
	 * nothing extra is set up here.
	 */
	protected void initDao() {
		// do nothing
	}

	public Long save(SysFlowUser transientInstance) {
		log.debug("saving SysFlowUser instance");
		try {
			// The generated identifier is cast to Long, so the mapped id of SysFlowUser must be a
			// Long, or this throws ClassCastException, which is logged and rethrown.
			Long id = (Long) getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
			return id;
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(long id) {
		log.debug("deleting SysFlowUser instance with id: " + id);
		try {
			// Loads the row first, so a missing id is a silent no-op rather than an error; the
			// long is boxed for findById, and success is logged either way.
			SysFlowUser instance = findById(id);
			if (instance != null) {
				getHibernateTemplate().delete(instance);
			}
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysFlowUser findById(java.lang.Long id) {
		log.debug("getting SysFlowUser instance with id: " + id);
		try {
			// get returns null when no row has this id instead of throwing.
			return (SysFlowUser) getHibernateTemplate().get(SysFlowUser.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysFlowUser instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is written into the HQL text, so it must be a mapped property or path
			// of SysFlowUser; only the value is bound as a parameter.
			String queryString = "from SysFlowUser as model where model." + propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByUserNm(Object userNm) {
		return findByProperty(USER_NM, userNm);
	}

	public List findByUserState(Object usersta) {
		return findByProperty(USER_STATE, usersta);
	}

	/**
	 * 按登录名和其余属性条件查询
	 */
	public List findByUserName(Object userName, Map<String, Object> props) {
		try {
			StringBuffer hql = new StringBuffer("from SysFlowUser as model where model.username=?");
			// One slot for userName plus one per map entry; when props is null the query has only
			// the username condition.
			Object[] values = new Object[(props == null ? 0 : props.size()) + 1];
			values[0] = userName;
			int i = 1;
			if (props != null) {
				// Each condition and its value are appended in the same loop, so placeholders and
				// values share the map's iteration order. Example: props {userState="1"} gives
				// "... where model.username=? and model.userState=?" bound to [userName, "1"].
				for (String key : props.keySet()) {
					hql.append(" and model.").append(key).append("=?");
					values[i++] = props.get(key);
				}
			}
			return getHibernateTemplate().find(hql.toString(), values);
		} catch (RuntimeException re) {
			log.error("find by user name failed", re);
			throw re;
		}
	}

	/**
	 * 多条件查询数据
	 */
	@SuppressWarnings("unchecked")
	public List<SysFlowUser> findByProperties(Map<String, Object> userProps) {
		try {
			// "1=1" lets every condition start with " and"; an empty map returns all SysFlowUser
			// rows. userProps must not be null, since its size is read first.
			StringBuffer hql = new StringBuffer("from SysFlowUser as model where 1=1");
			Object[] values = new Object[userProps.size()];
			int i = 0;
			for (String key : userProps.keySet()) {
				hql.append(" and model.").append(key).append("=?");
				values[i++] = userProps.get(key);
			}
			return getHibernateTemplate().find(hql.toString(), values);
		} catch (RuntimeException re) {
			log.error("find by properties failed", re);
			throw re;
		}
	}

	/**
	 * 用户所在的有效部门关系
	 */
	@SuppressWarnings("unchecked")
	public List<SysUserDprb> getSysUserDprbS(SysFlowUser user) {
		// Only relations with status '1' are returned, ordered by orderNo; user must be non-null,
		// and a failure here propagates without being logged.
		String hql = "from SysUserDprb as model where model.status='1' and model.sysFlowUser.userid=? order by model.orderNo";
		return getHibernateTemplate().find(hql, user.getUserid());
	}

	public void attachDirty(SysFlowUser instance) {
		log.debug("attaching dirty SysFlowUser instance");
		try {
			// saveOrUpdate inserts a transient instance and updates a detached or persistent one.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void deleteSubAccountByUserId(Long userId) {
		log.debug("deleting SysSubAccount instances of user: " + userId);
		try {
			// A single HQL bulk delete removes every SysSubAccount whose user has this userid,
			// without loading them first.
			getHibernateTemplate().bulkUpdate("delete from SysSubAccount model where model.sysFlowUser.userid=?", userId);
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
