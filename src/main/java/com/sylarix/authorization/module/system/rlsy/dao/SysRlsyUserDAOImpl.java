/*
 * Stores and queries SysRlsyUser rows, each linking a SysFlowUser, a SysRoleSyst and a
 * SysSubRdInfo with a status, through the HibernateTemplate inherited from Spring's
 * HibernateDaoSupport. Basic CRUD and finder methods hand off directly to the template, and the
 * named finders go through findByProperty. Role lookups and bulk deletes run HQL inside a
 * HibernateCallback so they can use the Session's named parameters and executeUpdate. Each try
 * block logs a RuntimeException and rethrows the same object, so callers see the original failure.
 * HibernateDaoSupport needs a SessionFactory or template configured before any of these calls.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysRlsyUserDAOImpl extends HibernateDaoSupport implements
		ISysRlsyUserDAO {

	//log for daoImpl
	private static final Log log = LogFactory.getLog(SysRlsyUserDAOImpl.class);

	/**
	 * Hook that HibernateDaoSupport calls after its own configuration check; left empty, so the
	 * DAO needs no setup beyond the SessionFactory.
	 */
	protected void initDao() {
		//do nothing
	}

	/**
	 * save SysRlsyUser
    *
	 * @param SysRlsyUser transientInstance 
        > 
	 * @return void
	*/
	public void save(SysRlsyUser transientInstance) {
		log.debug("saving SysRlsyUser instance");
		try {
			// The identifier that save generates is not returned, so callers read it from the
			// instance, which becomes persistent in the current session.
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		}  catch (RuntimeException re) {  
            log.error("save failed", re);   
            throw re;
		}
	}

	/**
	 * delete SysRlsyUser
    *
	 * @param SysRlsyUser persistentInstance 
        > 
	 * @return void
	*/
	public void delete(SysRlsyUser persistentInstance) {
		log.debug("deleting SysRlsyUser instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		}  catch (RuntimeException re) {  
            log.error("delete failed", re);   
            throw re;
		}
	}

	/**
	 * find SysRlsyUser by id
    *
	 * @param Long id 
        > 
	 * @return SysRlsyUser
	*/
	public SysRlsyUser findById(Long id) {
		log.debug("getting SysRlsyUser instance with id: " + id);
		try {
			// Looks up by entity name rather than class; get returns null when no row has this id,
			// instead of a lazy proxy.
			SysRlsyUser instance = (SysRlsyUser)getHibernateTemplate().get("com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser", id);
			return instance;
		}  catch (RuntimeException re) {  
            log.error("get failed", re);   
            throw re;
		}
	}

	/**
	 * find SysRlsyUser by example
    *
	 * @param SysRlsyUser instance 
        > 
	 * @return List
	*/
	public List findByExample(SysRlsyUser instance) {
		log.debug("finding SysRlsyUser instance by example");
		try {
			// Hibernate's example query matches only the instance's non-null simple properties and
			// ignores the identifier and associations, so it cannot filter by user, role or
			// subsystem.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * find SysRlsyUser by property
    *
	 * @param String propertyName 
        > 
	 * @param Object value 
        > 
	 * @return List
	*/
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysRlsyUser instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is spliced into the HQL and only the value is bound, so
			// propertyName must be a mapped property; findByProperty("status", "1") runs "from
			// SysRlsyUser as model where model.status= ?" with "1".
			String queryString = "from SysRlsyUser as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	/**
	 * Property names of SysRlsyUser used by the three convenience finders below, each of which
	 * delegates to findByProperty.
	 */
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";
	public static final String TIME = "time";
	public List findByAuther(Object auther) {
		return findByProperty(AUTHER, auther);
	}
	public List findByStatus(Object status) {
		return findByProperty(STATUS, status);
	}
	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}
	
	/**
	 * find SysRlsyUser by all
    *
	 * @return List
	*/
	public List findAll() {
		log.debug("finding all SysRlsyUser instances");
		try {
			// Loads every row without paging or ordering.
			String queryString = "from SysRlsyUser";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * merge SysRlsyUser
    *
	 * @param SysRlsyUser detachedInstance 
        > 
	 * @return SysRlsyUser
	 */
	public SysRlsyUser merge(SysRlsyUser detachedInstance) {
		log.debug("merging SysRlsyUser instance");
		try {
			// merge copies the detached state onto a persistent instance and returns that
			// instance; the argument stays detached, so callers must keep the returned object.
			SysRlsyUser result = (SysRlsyUser)getHibernateTemplate().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	/**
	 * find SysRlsyUser by properties
    *
	 * @param Map properties 
        > 
	 * @return List
	*/
	public List<SysRlsyUser> findByProperties(Map<String,Object> properties) {

		try {
			StringBuffer hql = new StringBuffer();
			Object [] values = new Object[properties.size()];
			int i = 0;
			// The "1=1" lets every key add " and ..." the same way; an empty map leaves just this
			// clause and returns all rows.
			hql.append("from SysRlsyUser as model where 1=1");
			
			for (String key : properties.keySet()) {
				hql.append(" and");
				hql.append(" model.").append(key).append("=?");
				// Values are filled in keySet order, the same order the placeholders are appended,
				// so {status:"1", auther:"a"} becomes "where 1=1 and model.status=? and
				// model.auther=?" bound to "1", "a".
				values[i] = properties.get(key);
				i ++;
			}
			String qureString =hql.toString();
			log.debug("by Properties's hql is --->>"+qureString);
			return getHibernateTemplate().find(hql.toString(),values);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * attach dirty SysRlsyUser
    *
	 * @param SysRlsyUser instance 
        > 
	 * @return void
	 */
	public void attachDirty(SysRlsyUser instance) {
		log.debug("attaching dirty SysRlsyUser instance");
		try {
			// saveOrUpdate inserts a transient instance or reattaches a detached one and schedules
			// an update of its state.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysRlsyUser instance) {
		log.debug("attaching clean SysRlsyUser instance");
		try {
			// Locking with LockMode.NONE reattaches a detached instance without a version check or
			// UPDATE, so it is meant for instances that have not changed since they were detached.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysRlsyUser> findByUserAndSubId(long userId, long subId, String status) {
		try {
			// userId and subId are compared directly against the associations, that is, against
			// their identifiers; userId=5, subId=7 gives "model.sysFlowUser=5 and
			// model.sysSubRdInfo=7 and model.status=?" with status bound.
			String sql = "from SysRlsyUser as model where model.sysFlowUser=" + userId + " and model.sysSubRdInfo=";
			sql += subId + " and model.status=?";
			List<SysRlsyUser> results = getHibernateTemplate().find(sql, status);
			return results;
		} catch (RuntimeException re) {
			log.error(null, re);
			throw re;
		}
	}
	
	/**
	 * get SysRlsyUserDAOImpl From ApplicationContext
    *
	 * @param ApplicationContext ctx 
        > 
	 * @return SysRlsyUserDAOImpl
	*/
	public static SysRlsyUserDAOImpl getFromApplicationContext(ApplicationContext ctx) {
    	return (SysRlsyUserDAOImpl) ctx.getBean("SysRlsyUserDAO");
	}

	public List<SysRoleSyst> getSysRolebyUserIdSubId(final long userId,
			final long subId) {
		try {
			return  (List<SysRoleSyst>)getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							// Returns the role of each active ('1') link row for the user and
							// subsystem; without distinct, a role linked by several rows appears
							// more than once.
							String hql = "select model.sysRoleSyst from SysRlsyUser model where model.sysFlowUser.userid=:userId and model.sysSubRdInfo.subId=:subId and model.status='1'";
							Query query = session.createQuery(hql);
							query.setLong("userId", userId);
							query.setLong("subId", subId);
							List<SysRoleSyst> list_ = query.list();
							return list_;
						}
					});
		} catch (RuntimeException re) {
			log.error(null,re);
			throw re;
		}
	}

	@Override
	public void deleteByRlsyIdAnduserId(String rlsyId, String userId,String subId) {
		try {
			// Parsing happens before the callback, so a non-numeric id throws
			// NumberFormatException, which is logged and rethrown before any SQL runs.
			final Long _rlsyId=Long.valueOf(rlsyId);
			final Long _userId=Long.valueOf(userId);
			final Long _subId=Long.valueOf(subId);
			getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							String hql="delete from SysRlsyUser model where model.sysFlowUser.userid=:userId and model.sysSubRdInfo.subId=:subId and model.sysRoleSyst.rlsyId=:rlsyId";
							Query query = session.createQuery(hql);
							query.setLong("userId", _userId);
							query.setLong("subId", _subId);
							query.setLong("rlsyId", _rlsyId);
							// A bulk HQL delete runs straight against the database, skipping
							// cascades and leaving any already-loaded SysRlsyUser objects in the
							// session stale; the returned row count is discarded by the caller.
							return query.executeUpdate();
						}
					});
		} catch (RuntimeException re) {
			log.error(null,re);
			throw re;
		}
	}

	@Override
	public void deleteByUserId(String userId) {
		try {
			final Long _userId=Long.valueOf(userId);
			getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							// Removes every link of this user across all roles and subsystems,
							// whatever the status.
							String hql="delete from SysRlsyUser model  where model.sysFlowUser.userid=:userId ";
							Query query = session.createQuery(hql);
							query.setLong("userId", _userId);
							return query.executeUpdate();
						}
					});
		} catch (RuntimeException re) {
			log.error(null,re);
			throw re;
		}
	}

	@Override
	public List<SysRoleSyst> getSysRolesbyUserIdsSubId(final String userIds, final long subId) {
		try {
			return  (List<SysRoleSyst>)getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							// userIds is inserted verbatim into the in-list, so it must be
							// comma-separated numeric ids such as "3,8", which yields "in (3,8)";
							// only subId is bound.
							String hql = "select model.sysRoleSyst from SysRlsyUser model where model.sysFlowUser.userid in ("+userIds+")"+"and model.sysSubRdInfo.subId=:subId and model.status='"+"1"+"'";
							Query query = session.createQuery(hql);
							query.setLong("subId", subId);
							List<SysRoleSyst> list_ = query.list();
							return list_;
						}
					});
		} catch (RuntimeException re) {
			log.error(null,re);
			throw re;
		}
	}

	@Override
	public void deleteByRoleId(long roleId) {
		try {
			final Long _roleId=Long.valueOf(roleId);
			getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							// Deletes every user link to this role, across all users and
							// subsystems.
							String hql="delete from SysRlsyUser model  where model.sysRoleSyst.rlsyId=:rlsyId ";
							Query query = session.createQuery(hql);
							query.setLong("rlsyId", _roleId);
							return query.executeUpdate();
						}
					});
		} catch (RuntimeException re) {
			log.error(null,re);
			throw re;
		}
	}
}
