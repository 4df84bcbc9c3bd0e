/*
 * Reads and writes SysFroleSubP rows through Spring's HibernateTemplate, which supplies a session
 * from the configured SessionFactory for each call. Besides generic save, delete, get, example,
 * property, merge and reattach operations, it offers three lookups that select the SysFlowRole
 * side of the link. One lookup takes a single package, one takes a list of packages, and one takes
 * a list of packages plus a role id that must also be linked to them through SysRoleSubP. The list
 * lookups write package ids straight into the HQL text and bind string values as parameters. Most
 * methods log a failure and rethrow the same exception, so callers still see it.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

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
 * SysFroleSubPDAO
 * Data access object (DAO) for domain model
 * class SysFroleSubP
 */
public class SysFroleSubPDAOImpl extends HibernateDaoSupport implements ISysFroleSubPDAO {
    /**
     * One static logger shared by all instances; debug lines trace each operation and error lines
     * record a failure before it is rethrown.
     */
    private static final Log log = LogFactory.getLog(SysFroleSubPDAOImpl.class);

    /**
     * Spring's DaoSupport calls this hook after its configuration check; no extra setup is needed
     * here.
     */
    protected void initDao() {
        // do nothing
    }

    /**
     * Inserts a new link row; the exception, if any, is logged and then rethrown unchanged.
     */
    public void save(SysFroleSubP transientInstance) {
        log.debug("saving SysFroleSubP instance");
        try {
            getHibernateTemplate().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(SysFroleSubP persistentInstance) {
        log.debug("deleting SysFroleSubP instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    /**
     * HibernateTemplate.get returns null when no row has this id, instead of throwing; the entity
     * is named by its fully qualified class name.
     */
    public SysFroleSubP findById(Long id) {
        log.debug("getting SysFroleSubP instance with id: " + id);
        try {
            SysFroleSubP instance = (SysFroleSubP) getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    /**
     * Matches rows against the non-null property values of the given instance.
     */
    public List findByExample(SysFroleSubP instance) {
        log.debug("finding SysFroleSubP instance by example");
        try {
            List results = getHibernateTemplate().findByExample(instance);
            log.debug("find by example successful, result size: " +
                    results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding SysFroleSubP instance with property: " +
                propertyName + ", value: " + value);
        try {
            // propertyName is spliced into the query text, so it must be a mapped property path of
            // SysFroleSubP; only the value is bound, to the single ? placeholder. Example:
            // ("sysPackage", pkg) gives "from SysFroleSubP as model where model.sysPackage= ?".
            String queryString = "from SysFroleSubP as model where model." +
                    propertyName + "= ?";
            return getHibernateTemplate().find(queryString, value);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * Loads every row at once, with no paging.
     */
    public List findAll() {
        log.debug("finding all SysFroleSubP instances");
        try {
            String queryString = "from SysFroleSubP";
            return getHibernateTemplate().find(queryString);
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
    }

    /**
     * merge copies the detached state onto a persistent instance and returns that one; the
     * argument stays detached, so callers must keep using the returned object.
     */
    public SysFroleSubP merge(SysFroleSubP detachedInstance) {
        log.debug("merging SysFroleSubP instance");
        try {
            SysFroleSubP result = (SysFroleSubP) getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * saveOrUpdate inserts an unsaved instance or reattaches a detached one and schedules its
     * update.
     */
    public void attachDirty(SysFroleSubP instance) {
        log.debug("attaching dirty SysFroleSubP instance");
        try {
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(SysFroleSubP instance) {
        log.debug("attaching clean SysFroleSubP instance");
        try {
            // LockMode.NONE reattaches a detached instance that has no pending changes, without a
            // version check.
            getHibernateTemplate()
                    .lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * Looks up the bean by the fixed name "SysFroleSubPDAO" and casts it to the interface, so the
     * context must define a bean of that name and type.
     */
    public static ISysFroleSubPDAO getFromApplicationContext(ApplicationContext ctx) {
        return (ISysFroleSubPDAO) ctx.getBean("SysFroleSubPDAO");
    }

    public List<SysFlowRole> getFlowRoleByPackage(final SysPackage packageSys) {
        List<SysFlowRole> list = new ArrayList<SysFlowRole>();
        try {
            // The callback receives the session managed by the template; packageSys is final so
            // the anonymous class can read it, and setEntity binds the package by its identifier.
            // The empty list assigned above is replaced by the query result.
            list = (List<SysFlowRole>) getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    List list = new ArrayList();
                    String hql = "select model.sysFlowRole from SysFroleSubP model where model.sysPackage=:sysPackage";
                    Query query = session.createQuery(hql);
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


	public List<SysFlowRole> getFlowRoleByPackages(List<SysPackage> packages) {
		// Guard needed: with no packages the trim below would cut the "(" itself and leave "in )",
		// which is not valid HQL.
		if(packages.isEmpty()) return new ArrayList<SysFlowRole>();
		String hql="";
		StringBuffer hqlStu=new StringBuffer();
		hqlStu.append("select model.sysFlowRole from SysFroleSubP model where model.sysPackage.packageId in (");
		// Example: package ids 3 and 8 build "in (3,8,"; the substring drops the last comma and
		// ")" is appended, giving "in (3,8)".
		for(SysPackage pag:packages){
			hqlStu.append(pag.getPackageId()).append(",");
		}
		hql=hqlStu.substring(0,hqlStu.length()-1);
		return this.getHibernateTemplate().find(hql+")");
	}

	public List<SysFlowRole> getFlowRoleByPackagesAndRole(List<SysPackage> packages ,final String rlsyId) {
		if(packages.isEmpty()) return new ArrayList<SysFlowRole>();
		String hql="";
		StringBuffer hqlStu=new StringBuffer();
		// Joins each SysFroleSubP to every SysRoleSubP on the same package id; no distinct is
		// applied, so a SysFlowRole appears once for each matching pair of rows.
		hqlStu.append("select model.sysFlowRole from SysFroleSubP model,SysRoleSubP pr where pr.sysPackage.packageId=model.sysPackage.packageId");
		hqlStu.append(" and pr.sysRoleSyst.rlsyId=?");
		hqlStu.append(" and model.sysPackage.packageId in (");
		for(SysPackage pag:packages){
			hqlStu.append(pag.getPackageId()).append(",");
		}
		hql=hqlStu.substring(0,hqlStu.length()-1);
		// Kept final so the callback below can read it.
		final String queryString = hql+")";
		return (List<SysFlowRole>) this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				Query query = session.createQuery(queryString);
				// Index 0 is the only ? in the query, the rlsyId filter; the package ids are
				// already written into the text.
				query.setString(0, rlsyId);
				return query.list();
			}
		});
	}
}
