/*
 * Stores, loads and queries SysRoleSubP link rows, each tying a SysPackage to a SysRoleSyst and a
 * SysSubRdInfo, through Spring's HibernateTemplate. The generic methods log at debug level and
 * hand one call to the template. On a RuntimeException they log the error and rethrow it
 * unchanged, so callers still see the failure. Two custom queries walk the link in opposite
 * directions: from a package to its roles, and from a role id plus subsystem id to packages. The
 * HibernateDaoSupport base must have its session factory or template set before any method runs.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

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

public class SysRoleSubPDAOImpl extends HibernateDaoSupport implements
		ISysRoleSubPDAO {
	private static final Log log = LogFactory.getLog(SysRoleSubPDAOImpl.class);

	/**
	 * Left empty, so setup adds nothing beyond what HibernateDaoSupport already checks.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(SysRoleSubP transientInstance) {
		log.debug("saving SysRoleSubP instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysRoleSubP persistentInstance) {
		log.debug("deleting SysRoleSubP instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysRoleSubP findById(java.lang.Long id) {
		log.debug("getting SysRoleSubP instance with id: " + id);
		try {
			// Looks the row up by the entity's full class name and returns null when no row has
			// that id, rather than throwing.
			SysRoleSubP instance = (SysRoleSubP) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysRoleSubP instance) {
		log.debug("finding SysRoleSubP instance by example");
		try {
			// Hibernate's query by example matches only on the example's non-null simple
			// properties. It skips the identifier and associations, so setting only the package or
			// role on the example does not narrow the result.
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
		log.debug("finding SysRoleSubP instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName becomes part of the HQL text as a path under model, so it must name a
			// mapped SysRoleSubP property. Only the value is bound, as the single positional
			// parameter.
			String queryString = "from SysRoleSubP as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findAll() {
		log.debug("finding all SysRoleSubP instances");
		try {
			String queryString = "from SysRoleSubP";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysRoleSubP merge(SysRoleSubP detachedInstance) {
		log.debug("merging SysRoleSubP instance");
		try {
			SysRoleSubP result = (SysRoleSubP) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysRoleSubP instance) {
		log.debug("attaching dirty SysRoleSubP instance");
		try {
			// Inserts the instance if Hibernate sees it as transient and updates it if it is
			// detached. The outcome depends on the id being unset or set.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysRoleSubP instance) {
		log.debug("attaching clean SysRoleSubP instance");
		try {
			// LockMode.NONE reattaches a detached instance to the session without a version check
			// or database round trip. The instance must not have been modified since it was
			// detached.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static ISysRoleSubPDAO getFromApplicationContext(
			ApplicationContext ctx) {
		// Fetches the DAO by the bean name SysRoleSubPDAO. The cast fails if that bean does not
		// implement ISysRoleSubPDAO.
		return (ISysRoleSubPDAO) ctx.getBean("SysRoleSubPDAO");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sylarix.authorization.module.system.syspackage.dao.ISysRoleSubPDAO#getRoleByPackage(com.sylarix.authorization.module.system.syspackage.po.SysPackage)
	 */
	@SuppressWarnings("unchecked")
	public List<SysRoleSyst> getRoleByPackage(final SysPackage packageSys) {
		// This empty list is replaced by the query result. A caller gets it only if execute
		// returns normally.
		List<SysRoleSyst> list = new ArrayList<SysRoleSyst>();
		try {
			list = (List<SysRoleSyst>) getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session) {
							List list = new ArrayList();
							// Projects the role end of every link row for the package. With no
							// distinct, a role linked to the package by two rows appears twice.
							String hql = "select model.sysRoleSyst from SysRoleSubP model where model.sysPackage=:sysPackage";
							Query query = session.createQuery(hql);
							// setEntity binds the package by its identifier, so packageSys must
							// carry a packageId that matches a stored row.
							query.setEntity("sysPackage", packageSys);
							list = query.list();
							return list;
						}
					});

		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
		return list;
	}
	
	// packages assigned to the given role within the given subsystem
	public List<SysPackage> getPackageSysbyRolrIdAndSubId(long roleId ,long subId) {
		// Both longs are autoboxed to Long and bound to the two ? placeholders in order: role id
		// first, then subsystem id.
		Object params[]={roleId,subId};
		// Navigating sysRoleSyst and sysSubRdInfo joins through both associations. A link row with
		// either end missing therefore never matches.
		String hql="select p.sysPackage from SysRoleSubP p where p.sysRoleSyst.rlsyId=? and p.sysSubRdInfo.subId=?";
		return this.getHibernateTemplate().find(hql,params);
	}
}
