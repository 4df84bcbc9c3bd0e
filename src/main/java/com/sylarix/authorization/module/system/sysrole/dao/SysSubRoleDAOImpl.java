/*
 * Hibernate data access for SysSubRole, built on HibernateDaoSupport. It follows the same pattern
 * of logging, calling the HibernateTemplate, then logging and rethrowing any RuntimeException.
 * delByRoleId, the method exposed through ISysSubRoleDAO, removes every SysSubRole linked to one
 * role in a single bulk statement. The remaining finders and attach methods work on single
 * entities or on HQL built from a property name.
 */
package com.sylarix.authorization.module.system.sysrole.dao;

import com.sylarix.authorization.module.system.sysrole.po.SysSubRole;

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
 * Data access object (DAO) for domain model class SysSubRole.
 */
public class SysSubRoleDAOImpl extends HibernateDaoSupport implements ISysSubRoleDAO {
	
		private static final Log log = LogFactory.getLog(SysSubRoleDAOImpl.class);

		/**
		 * Property names of SysSubRole that findBySubRole, findByAuthor and findByTime pass to
		 * findByProperty.
		 */
		public static final String SUB_ROLE = "subRole";

		public static final String AUTHOR = "author";

		public static final String TIME = "time";
		/**
		 * HibernateDaoSupport calls this hook after its properties are set; nothing extra is
		 * initialized here.
		 */
		protected void initDao() {
			//do nothing
		}
		
    public void save(SysSubRole transientInstance) {
        log.debug("saving SysSubRole instance");
        try {
            getHibernateTemplate().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
    
    /**
     * 删除对象,单项操作
     */
    public void delete(SysSubRole persistentInstance) {
        log.debug("deleting SysSubRole instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
    
    /**   
    * delByRoleId:(根据角色id删除子系统对象). 
    * @param roleId
    */
   public void delByRoleId(final long roleId){
	   try {
		   getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session) {
				// The HQL reaches the owning role through the sysRoleSyst association and matches
				// its rlsyId, so all sub-role rows of that role go at once. As a bulk delete it
				// skips cascades and leaves SysSubRole objects already in the session untouched,
				// and the returned row count is not used.
				String hql = "delete from SysSubRole model where model.sysRoleSyst.rlsyId=:id";
				Query query = session.createQuery(hql);
				query.setLong("id", roleId);
				return query.executeUpdate();
			}
		   });
	   } catch (RuntimeException re) {
		   log.error("delete failed", re);
		   throw re;
	   }
   }
 
    
    public SysSubRole findById(Long id) {
        log.debug("getting SysSubRole instance with id: " + id);
        try {
            // get returns null when no row has the id.
            SysSubRole instance = (SysSubRole) getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.sysrole.po.SysSubRole", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }
    
    
    public List findByExample(SysSubRole instance) {
        log.debug("finding SysSubRole instance by example");
        try {
            // findByExample builds its criteria from the non-null simple properties of the given
            // instance.
            List results = getHibernateTemplate().findByExample(instance);
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }    
    
    public List findByProperty(String propertyName, Object value) {
      log.debug("finding SysSubRole instance with property: " + propertyName
			+ ", value: " + value);
      try {
         // propertyName is concatenated into the HQL and must be a SysSubRole property; only the
         // value is bound.
         String queryString = "from SysSubRole as model where model." 
         						+ propertyName + "= ?";
		 return getHibernateTemplate().find(queryString, value);
      } catch (RuntimeException re) {
         log.error("find by property name failed", re);
         throw re;
      }
   }
    
	public List findBySubRole(Object subRole) {
		return findByProperty(SUB_ROLE, subRole);
	}
	
	public List findByAuthor(Object author) {
		return findByProperty(AUTHOR, author);
	}
	
	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}
	

	public List findAll() {
		log.debug("finding all SysSubRole instances");
		try {
			String queryString = "from SysSubRole";
	         // Returns every SysSubRole with no filter or ordering.
	         return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}
	
    public SysSubRole merge(SysSubRole detachedInstance) {
        log.debug("merging SysSubRole instance");
        try {
            // merge copies the detached state onto a persistent instance and returns that
            // instance. The argument itself stays detached.
            SysSubRole result = (SysSubRole) getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    public void attachDirty(SysSubRole instance) {
        log.debug("attaching dirty SysSubRole instance");
        try {
            // saveOrUpdate inserts a transient instance and updates one that already has an
            // identifier.
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
    
    public void attachClean(SysSubRole instance) {
        log.debug("attaching clean SysSubRole instance");
        try {
        	// Locking with LockMode.NONE reattaches a detached instance without a version check or
        	// a database write.
        	getHibernateTemplate().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

	public static SysSubRoleDAOImpl getFromApplicationContext(ApplicationContext ctx) {
    	// The DAO is fetched from the given Spring context under the bean name SysSubRoleDAO and
    	// cast.
    	return (SysSubRoleDAOImpl) ctx.getBean("SysSubRoleDAO");
	}
}
