/*
 * Reads and writes SysRlsyGrup rows, each linked to a group, a SysRoleSyst and a subsystem,
 * through Spring's HibernateTemplate. Simple methods wrap one template call, logging and
 * rethrowing any RuntimeException. The two bulk deletes run HQL delete statements in a
 * HibernateCallback. findBySysRlsyGrups and both getObjectByRoleGrup overloads return only status
 * '1' rows of one subsystem. The results can be narrowed by a list of group ids, by one group, or
 * by a group and a system role.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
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
 * 系统角色功能关系设置Data Access Object接口实现
 */
public class SysRlsyGrupDAOImpl extends HibernateDaoSupport implements
		ISysRlsyGrupDAO {
	private static final Log log = LogFactory.getLog(SysRlsyGrupDAOImpl.class);

	// property constants
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";
	public static final String TIME = "time";

	/**
	 * No extra setup after HibernateDaoSupport has checked its configuration.
	 */
	protected void initDao() {
		// do nothing
	}

	/**
	 * Unlike the SysRlsyDprb save, no field default is filled in before the insert.
	 */
	public void save(SysRlsyGrup transientInstance) {
		log.debug("saving SysRlsyGrup instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysRlsyGrup persistentInstance) {
		log.debug("deleting SysRlsyGrup instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	public void delRlsyGrupByGruPId(final long groupId){
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					// Removes every link to the group in one statement, across all system roles,
					// subsystems and statuses; it logs only on failure, and the returned count is
					// discarded.
					String hql = "delete from SysRlsyGrup model where model.sysGroup.grupId=:grupId";
					Query query = session.createQuery(hql);
					query.setLong("grupId", groupId);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	/**
	 * Returns null when no row has that id.
	 */
	public SysRlsyGrup findById(java.lang.Long id) {
		log.debug("getting SysRlsyGrup instance with id: " + id);
		try {
			SysRlsyGrup instance = (SysRlsyGrup) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysRlsyGrup instance) {
		log.debug("finding SysRlsyGrup instance by example");
		try {
			// Non-null properties of instance become equality criteria; null ones are ignored.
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
		log.debug("finding SysRlsyGrup instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName goes into the HQL text as is and must name a mapped property; only the
			// value is bound.
			String queryString = "from SysRlsyGrup as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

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
	 * Returns all rows, active or not, in every subsystem.
	 */
	public List findAll() {
		log.debug("finding all SysRlsyGrup instances");
		try {
			String queryString = "from SysRlsyGrup";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysRlsyGrup merge(SysRlsyGrup detachedInstance) {
		log.debug("merging SysRlsyGrup instance");
		try {
			// The managed copy is returned; the detached argument is left unattached.
			SysRlsyGrup result = (SysRlsyGrup) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysRlsyGrup instance) {
		log.debug("attaching dirty SysRlsyGrup instance");
		try {
			// Inserts a transient instance or updates a detached one.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysRlsyGrup instance) {
		log.debug("attaching clean SysRlsyGrup instance");
		try {
			// Reattaches without a database check; earlier changes to the instance are not seen as
			// dirty.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static SysRlsyGrupDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		// Requires the bean named "SysRlsyGrupDAO" to be this class.
		return (SysRlsyGrupDAOImpl) ctx.getBean("SysRlsyGrupDAO");
	}

	public List findBySysRlsyGrups(long subId, String groupIds) {
		StringBuffer queryString = new StringBuffer();
		List list = null;
		try {
			queryString.append(
					"from SysRlsyGrup as model where model.status='1' and model.sysSubRdInfo.subId=")
					.append(subId).append(" ");
			// With group ids, the normalised string loses its first character and the rest is
			// split, trimmed and parsed, skipping blanks, so a remainder "4, ,9" binds [4, 9].
			// Without ids, all active rows of the subsystem are returned.
			if (groupIds != null && groupIds.length() > 0) {
				String groupId_ = JStringToolkit.replaceAllString(groupIds, ",");
				List<Long> groupIdList = new ArrayList<Long>();
				for (String id : groupId_.substring(1, groupId_.length()).split(",")) {
					String value = id.trim();
					if (value.length() > 0) {
						groupIdList.add(Long.valueOf(value));
					}
				}
				queryString.append(" and model.sysGroup.grupId in(:groupIds)");
				// The Long list is bound as a collection to in(:groupIds); a non-numeric part
				// fails earlier with NumberFormatException.
				list = getHibernateTemplate().findByNamedParam(queryString.toString(), "groupIds", groupIdList);
			} else {
				list = getHibernateTemplate().find(queryString.toString());
			}
		} catch (RuntimeException re) {
			log.error(queryString, re);
			throw re;
		}
		return list;
	}

	public List<SysRlsyGrup> getObjectByRoleGrup(long roleId, long groupId,long subId) {
		Object[] obj = new Object[3];
    	String hql = "from SysRlsyGrup as model where model.sysGroup.grupId=? and model.sysRoleSyst.rlsyId=? and model.sysSubRdInfo.subId=? and model.status='1'";
    	// Binding is positional, so the array must follow the ? order in the HQL (group, role,
    	// subsystem), not the roleId, groupId, subId order of the signature.
    	obj[0] = groupId;
    	obj[1] = roleId;
    	obj[2] = subId;
    	return getHibernateTemplate().find(hql, obj) ;
	} 
	
	/**
	 * 根据功能节点ID及子系统ID查询  
	 * */
	public List<SysRlsyGrup> getObjectByRoleGrup(long groupId , long subId) {
		// Same query as the three-argument form without the system-role condition, returning every
		// active link of the group within the subsystem.
		Object[] obj = new Object[2];
    	String hql = "from SysRlsyGrup as model where model.sysGroup.grupId=? and  model.sysSubRdInfo.subId=? and model.status='1'";
    	obj[0] = groupId;
    	obj[1] = subId;
    	return getHibernateTemplate().find(hql, obj) ;
	} 
	
	public void delRlsyById(final long id){
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					// In HQL, the name id always refers to the entity's identifier property,
					// whatever that property is called in the mapping.
					String hql = "delete from SysRlsyGrup model where model.id=:id";
					Query query = session.createQuery(hql);
					query.setLong("id", id);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
