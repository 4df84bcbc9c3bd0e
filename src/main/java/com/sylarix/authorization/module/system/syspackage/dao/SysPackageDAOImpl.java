/*
 * Stores and queries SysPackage records through Spring's HibernateTemplate. Generic save, delete,
 * get, example, property, merge and reattach operations sit beside lookups that filter packages by
 * user, subsystem and package type, by user id string, or, through a native SQL join, by
 * department. getSysPackageById loads one package and, inside a single session, fills its
 * department, role, group and flow-role link sets while reading the linked names, so that data
 * comes back with the package. Two helpers list the department and group link rows for a list of
 * packages. Numeric ids are written into query text, while string values are bound as parameters.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * SysPackageDAO
 * Data access object (DAO) for domain model
 * class SysPackage
 *
 * @see com.sylarix.authorization.module.system.syspackage.po.SysPackage
 */
public class SysPackageDAOImpl extends HibernateDaoSupport implements ISysPackageDAO {

    /**
     * Static logger shared by all instances; failures are logged here before being rethrown.
     */
    private static final Log log = LogFactory.getLog(SysPackageDAOImpl.class);

    // property constants
    public static final String TIME = "time";

    public static final String AUTHER = "auther";

    /**
     * PACKAGE_TYPE is the property the user and subsystem queries below filter as
     * model.packageType; TYPE names a separate property, "type".
     */
    public static final String PACKAGE_TYPE = "packageType";

    public static final String TYPE = "type";

    public static final String PACKAGE_NAME = "packageName";

    /**
     * Spring's DaoSupport calls this hook after its configuration check; nothing extra is set up.
     */
    protected void initDao() {
        //do nothing
    }

    /**
     * Inserts a new package; a failure is logged and rethrown unchanged.
     */
    public void save(SysPackage transientInstance) {
        log.debug("saving SysPackage instance");
        try {
            getHibernateTemplate().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }


    /**
     * Removes the package row; a failure is logged and rethrown.
     */
    public void delete(SysPackage persistentInstance) {
        log.debug("deleting SysPackage instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }


    /**
     * Returns null when no package has this id, instead of throwing.
     */
    public SysPackage findById(Long id) {
        log.debug("getting SysPackage instance with id: " + id);
        try {
            SysPackage instance = (SysPackage) getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.syspackage.po.SysPackage", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    /**
     * @param instance
     * @return List
     * @see com.sylarix.authorization.module.system.syspackage.po.SysPackage
     */
    public List findByExample(SysPackage instance) {
        // Matches packages against the non-null property values of the given instance.
        log.debug("finding SysPackage instance by example");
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

    //通过用户ID查找。
    public List findByUserId(final String userId) {
        try {
            // Navigates the sysFlowUser association to compare its userid with the string bound at
            // index 0.
            final String queryString = "from SysPackage as model where model.sysFlowUser.userid=?";
            return (List) getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    return session.createQuery(queryString).setString(0, userId).list();
                }
            });
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * propertyName is spliced into the HQL text, so it must be a mapped SysPackage property; the
     * value is bound to the single ? placeholder.
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding SysPackage instance with property: " +
                propertyName + ", value: " + value);
        try {
            String queryString = "from SysPackage as model where model." +
                    propertyName + "= ?";
            return getHibernateTemplate().find(queryString, value);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * The findByX wrappers pass one of the property-name constants above to findByProperty.
     */
    public List findByTime(Object time) {
        return findByProperty(TIME, time);
    }


    public List findByAuther(Object auther) {
        return findByProperty(AUTHER, auther);
    }


    public List findByPackageType(Object packageType) {
        return findByProperty(PACKAGE_TYPE, packageType);
    }


    public List findByType(Object type) {
        return findByProperty(TYPE, type);
    }

    public List findBySysFlowUser(long userId, String type) {
        try {
            // The numeric userId is written into the text and compared with the sysFlowUser
            // association, which HQL resolves against the user's identifier; the type is bound.
            // Example: userId 42 and type "1" give "...model.sysFlowUser=42 and
            // model.packageType=?" with "1" bound.
            String queryString = "from SysPackage as model where model.sysFlowUser=" + userId
                    + " and model.packageType=?";
            return getHibernateTemplate().find(queryString, type);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findBySysFlowUser(long userId, long subId, String type) {
        try {
            // Adds a filter on the subsystem id; both ids are inlined as numbers and only the type
            // is bound.
            String queryString = "from SysPackage as model where model.sysFlowUser=" + userId + " and model.sysSubRdInfo.subId="
                    + subId + " and model.packageType=?";
            return getHibernateTemplate().find(queryString, type);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findByPackageName(Object packageName) {
        return findByProperty(PACKAGE_NAME, packageName);
    }


    /**
     * Loads every package at once, with no paging.
     */
    public List findAll() {
        log.debug("finding all SysPackage instances");
        try {
            String queryString = "from SysPackage";
            return getHibernateTemplate().find(queryString);
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
    }


    /**
     * Returns the persistent copy holding the merged state; the argument stays detached.
     */
    public SysPackage merge(SysPackage detachedInstance) {
        log.debug("merging SysPackage instance");
        try {
            SysPackage result = (SysPackage) getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Inserts an unsaved package or reattaches a detached one for update.
     */
    public void attachDirty(SysPackage instance) {
        log.debug("attaching dirty SysPackage instance");
        try {
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }


    public void attachClean(SysPackage instance) {
        log.debug("attaching clean SysPackage instance");
        try {
            // LockMode.NONE reattaches a detached, unchanged package without a version check.
            getHibernateTemplate()
                    .lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }


    /**
     * Requires a bean named "SysPackageDAO" of the interface type in the context.
     */
    public static ISysPackageDAO getFromApplicationContext(ApplicationContext ctx) {
        return (ISysPackageDAO) ctx.getBean("SysPackageDAO");
    }

    public SysPackage getSysPackageById(final Long id) {
        // All loading happens in one session callback, so the associations read below are
        // available before that session ends.
        return (SysPackage) this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
            	// id must name an existing package: session.get returns null otherwise, and the
            	// next line reads its user, which must also be set.
            	SysPackage sysPackage = (SysPackage) session.get(SysPackage.class, id);
           		// Reading the username here, inside the session, loads the associated user so its
           		// name is present on the returned package.
           		sysPackage.getSysFlowUser().setUsername(sysPackage.getSysFlowUser().getUsername());
                Set<SysDeptSubP> depSet = new HashSet<SysDeptSubP>();
                // Each of the four blocks queries the link rows for this package id, which is
                // inlined, and builds a fresh set that replaces the package's own collection.
                String hqlDept = " from " + SysDeptSubP.class.getName() + " t where t.sysPackage.packageId = " + id;
                for (Iterator<SysDeptSubP> depIt = session.createQuery(hqlDept).list().iterator(); depIt.hasNext();) {
                	SysDeptSubP sysDeptSubP = depIt.next();
                    sysDeptSubP.setId(sysDeptSubP.getId());
                    // Reading deptname inside the session loads the linked department.
                    sysDeptSubP.getSysFlowDept().setDeptname(sysDeptSubP.getSysFlowDept().getDeptname());
                    depSet.add(sysDeptSubP);
                }
                sysPackage.setSysDeptSubPs(depSet);
                
                Set<SysRoleSubP> roleSet = new HashSet<SysRoleSubP>();
                String hqlRole = " from " + SysRoleSubP.class.getName() + " t where t.sysPackage.packageId = " + id;
                for (Iterator<SysRoleSubP> roleIt = session.createQuery(hqlRole).list().iterator(); roleIt.hasNext();) {
                	SysRoleSubP sysRoleSubP = roleIt.next();
                    sysRoleSubP.setId(sysRoleSubP.getId());
                    // Reading rlsyNm loads the linked SysRoleSyst in the same way.
                    sysRoleSubP.getSysRoleSyst().setRlsyNm(sysRoleSubP.getSysRoleSyst().getRlsyNm());
                    roleSet.add(sysRoleSubP);
                }
                sysPackage.setSysRoleSubPs(roleSet);
                
                Set<SysGroupSubP> groupSet = new HashSet<SysGroupSubP>();
                String hqlGroup = " from " + SysGroupSubP.class.getName() + " t where t.sysPackage.packageId = " + id;
                for (Iterator<SysGroupSubP> groupIt = session.createQuery(hqlGroup).list().iterator(); groupIt.hasNext();) {
                	SysGroupSubP sysGroupSubP = groupIt.next();
                    sysGroupSubP.setId(sysGroupSubP.getId());
                    // Reading grupName loads the linked SysGroup.
                    sysGroupSubP.getSysGroup().setGrupName(sysGroupSubP.getSysGroup().getGrupName());
                    groupSet.add(sysGroupSubP);
                }
                sysPackage.setSysGroupSubPs(groupSet);
                
                
                Set<SysFroleSubP> flowRoleSet = new HashSet<SysFroleSubP>();
                String hqlFrole = " from " + SysFroleSubP.class.getName() + " t where t.sysPackage.packageId = " + id;
                for (Iterator<SysFroleSubP> flowRoleIt = session.createQuery(hqlFrole).list().iterator(); flowRoleIt.hasNext();) {
                	SysFroleSubP sysFroleSubP = flowRoleIt.next();
                    sysFroleSubP.setId(sysFroleSubP.getId());
                    // Reading rolename loads the linked SysFlowRole.
                    sysFroleSubP.getSysFlowRole().setRolename(sysFroleSubP.getSysFlowRole().getRolename());
                    flowRoleSet.add(sysFroleSubP);
                }
                sysPackage.setSysFroleSubPs(flowRoleSet);
                // The returned package carries its user plus the four sets filled above.
                return sysPackage;
            }
        });
    }

    /**
     * Inserts the package when unsaved, otherwise updates it.
     */
    public void saveOrUpdate(SysPackage transientInstance) {
        log.debug("saving or updating SysPackage instance");
        try {
            getHibernateTemplate().saveOrUpdate(transientInstance);
            log.debug("save or update successful");
        } catch (RuntimeException re) {
            log.error("save or update failed", re);
            throw re;
        }
    }

    public List<SysPackage> getPackages(long userID, long sysID, String type) {
        // All three values are named parameters, so nothing is spliced into this query.
        String hql = "from SysPackage model where model.sysFlowUser=:user and model.sysSubRdInfo=:sys and model.packageType=:type";
        log.debug("Finding pagckages userID=" + userID + " sysID=" + sysID);
        // The ids are wrapped in SysFlowUser and SysSubRdInfo objects so they can be bound against
        // the entity-valued properties sysFlowUser and sysSubRdInfo.
        return getHibernateTemplate().findByNamedParam(hql, new String[]{"user", "sys", "type"}, new Object[]{new SysFlowUser(userID), new SysSubRdInfo(sysID), type});
    }

    public List<SysDeptSubP> getDeptSubPs(List<SysPackage> packages) {
        StringBuilder hql = new StringBuilder();
        hql.append("from SysDeptSubP d where d.sysPackage.packageId in (");
        for (SysPackage sp : packages) {
            hql.append(sp.getPackageId()).append(",");
        }
        // The trailing 0 closes the list after the last comma: ids 5 and 7 give "in (5,7,0)", and
        // an empty list gives "in (0)" rather than invalid HQL; the 0 adds only rows whose package
        // id is 0.
        hql.append(0).append(")");
        log.debug("Finding SysDeptSubPs packages=" + packages + " hql=" + hql);
        return getHibernateTemplate().find(hql.toString());
    }

    public List<SysGroupSubP> getGroupSubPs(List<SysPackage> packages) {
        StringBuilder hql = new StringBuilder();
        hql.append("from SysGroupSubP d where d.sysPackage.packageId in (");
        for (SysPackage sp : packages) {
            hql.append(sp.getPackageId()).append(",");
        }
        // Same closing 0 as in getDeptSubPs, so an empty package list still yields a valid query.
        hql.append(0).append(")");
        log.debug("Finding SysGroupSubPs packages=" + packages + " hql=" + hql);
        return getHibernateTemplate().find(hql.toString());
    }

    public List<SysPackage> getPackagesByDept(final long userID_, final long sysID_, final String type_, final String deptId_) {
        log.debug("Finding pagckages userID=" + userID_ + " sysID=" + sysID_);
        return (List<SysPackage>) this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                // Native SQL written against table and column names rather than mapped properties;
                // deptId and type are bound, while the user and subsystem ids are inlined.
                // Selecting model.* returns every package column, which addEntity needs to build
                // each SysPackage.
                String sql = "select model.* from Sys_Package model,SYS_DEPT_SUB_P subp where model.PACKAGE_ID=subp.PACKAGE_ID and subp.DEPTID=? and  model.INDUCTOR_ID=" + userID_ + " and model.PACKAGE_TYPE=? and model.SUB_ID=" + sysID_;
                // Parameter order follows the ? order in the SQL: index 0 is the department id and
                // index 1 the package type.
                List<SysPackage> list = session.createSQLQuery(sql).addEntity(SysPackage.class).setString(0, deptId_).setString(1, type_).list();
                return list;
            }
        });
    }
}
