/*
 * Reads and writes SysPortalCtrl rows through Spring's HibernateTemplate. Single-entity operations
 * delegate straight to the template. Deletes by criteria run bulk HQL inside a HibernateCallback.
 * The three role-based reads take one string of role ids separated by ',' or '|', which
 * parseRoleIds turns into a List<Long> bound to an IN parameter. Most methods log a
 * RuntimeException and rethrow it, but the two native-SQL reads log it and return null. The only
 * shared state is the static logger.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.dao;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.system.resource.po.SysResource;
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

public class SysPortalCtrlDAO extends HibernateDaoSupport
  implements ISysPortalCtrlDAO
{
  private static final Log log = LogFactory.getLog(com.sylarix.authorization.module.portal.ctrlrecord.dao.SysPortalCtrlDAO.class);
  /**
   * These constants hold the same property-name strings that the findByXxx helpers pass as
   * literals to findByProperty.
   */
  public static final String RLSY_ID = "rlsyId";
  public static final String RESOURCE_ID = "resourceId";
  public static final String RESOURCE_INS_ID = "resourceInsId";
  public static final String RELEMENT_STR = "relementStr";
  public static final String AUTHOR = "author";
  public static final String TIME = "time";

  public static final String PURVIEW = "purview";

  /**
   * HibernateDaoSupport calls this hook after its properties are set; the empty body adds no extra
   * initialization.
   */
  protected void initDao()
  {
  }

  /**
   * Each operation logs a RuntimeException and rethrows it, so a surrounding transaction still
   * sees the failure.
   */
  public void save(SysPortalCtrl transientInstance) {
    log.debug("saving SysPortalCtrl instance");
    try
    {
      getHibernateTemplate().save(transientInstance);
      log.debug("save successful");
    } catch (RuntimeException re) {
      log.error("save failed", re);
      throw re;
    }
  }

  public void delete(SysPortalCtrl persistentInstance)
  {
    log.debug("deleting SysPortalCtrl instance");
    try
    {
      getHibernateTemplate().delete(persistentInstance);
      log.debug("delete successful");
    } catch (RuntimeException re) {
      log.error("delete failed", re);
      throw re;
    }
  }

  public SysPortalCtrl findById(Long id)
  {
    log.debug("getting SysPortalCtrl instance with id: " + id);
    try {
    	// Hibernate's get returns null when no row has this id, rather than throwing.
    	SysPortalCtrl instance = (SysPortalCtrl)getHibernateTemplate().get(SysPortalCtrl.class, id);
      return instance;
    } catch (RuntimeException re) {
      log.error("get failed", re);
      throw re;
    }
  }

  public List findByExample(SysPortalCtrl instance)
  {
    log.debug("finding SysPortalCtrl instance by example");
    try {
      // Hibernate's example query ignores null-valued properties and the identifier, so only the
      // non-null fields of instance are matched.
      List results = getHibernateTemplate().findByExample(instance);

      log.debug("find by example successful, result size: " + results.size());

      return results;
    } catch (RuntimeException re) {
      log.error("find by example failed", re);
      throw re;
    }
  }

  public List findByProperty(String propertyName, Object value)
  {
    log.debug("finding SysPortalCtrl instance with property: " + propertyName + ", value: " + value);
    try
    {
      // For example, propertyName "rlsyId" gives "from SysPortalCtrl as model where model.rlsyId=
      // ?", with value bound to the positional parameter.
      String queryString = "from SysPortalCtrl as model where model." + propertyName + "= ?";
      return getHibernateTemplate().find(queryString, value);
    } catch (RuntimeException re) {
      log.error("find by property name failed", re);
      throw re;
    }
  }

  public List findByRlsyId(Object rlsyId)
  {
    return findByProperty("rlsyId", rlsyId);
  }

  public List findByResourceId(Object resourceId)
  {
    return findByProperty("resourceId", resourceId);
  }

  public List findByResourceInsId(Object resourceInsId)
  {
    return findByProperty("resourceInsId", resourceInsId);
  }

  public List findByRelementStr(Object relementStr)
  {
    return findByProperty("relementStr", relementStr);
  }

  public List findByAuthor(Object author)
  {
    return findByProperty("author", author);
  }

  public List findByTime(Object time)
  {
    return findByProperty("time", time);
  }

  public List findByPurview(Object purview)
  {
    return findByProperty("purview", purview);
  }

  public List findAll()
  {
    log.debug("finding all SysPortalCtrl instances");
    try {
      // Loads every row with no paging.
      String queryString = "from SysPortalCtrl";
      return getHibernateTemplate().find(queryString);
    } catch (RuntimeException re) {
      log.error("find all failed", re);
      throw re;
    }
  }

  public SysPortalCtrl merge(SysPortalCtrl detachedInstance)
  {
    log.debug("merging SysPortalCtrl instance");
    try {
    	// Returns the managed copy; the instance passed in stays detached, so callers must use the
    	// result.
    	SysPortalCtrl result = (SysPortalCtrl)getHibernateTemplate().merge(detachedInstance);

      log.debug("merge successful");
      return result;
    } catch (RuntimeException re) {
      log.error("merge failed", re);
      throw re;
    }
  }

  public void attachDirty(SysPortalCtrl instance)
  {
    log.debug("attaching dirty SysPortalCtrl instance");
    try {
      // saveOrUpdate inserts a transient instance and updates a detached one.
      getHibernateTemplate().saveOrUpdate(instance);
      log.debug("attach successful");
    } catch (RuntimeException re) {
      log.error("attach failed", re);
      throw re;
    }
  }

  public void attachClean(SysPortalCtrl instance)
  {
    log.debug("attaching clean SysPortalCtrl instance");
    try {
      // LockMode.NONE reattaches the detached instance to the session without a version check or
      // an update.
      getHibernateTemplate().lock(instance, LockMode.NONE);
      log.debug("attach successful");
    } catch (RuntimeException re) {
      log.error("attach failed", re);
      throw re;
    }
  }

  public static SysPortalCtrlDAO getFromApplicationContext(ApplicationContext ctx) {
    // Fails with a ClassCastException if the bean registered under this name has another type.
    return (SysPortalCtrlDAO)ctx.getBean("SysPortalCtrlDAO");
  }

  public void deleteByRoleAndRes(long roleId, String subId)
  {
    log.debug("deleting SysCtrlRecord instance by roleId-->" + roleId + " system  id-->" + subId);
    try {
      getHibernateTemplate().execute(new HibernateCallback() {
        public Object doInHibernate(Session session) {
          // A row is removed only when both subid and rlsyId match. Bulk HQL deletes bypass the
          // session, so entities already loaded are not updated; the affected-row count is
          // returned to the template and then discarded.
          String hql = "delete from SysPortalCtrl model where model.subid=:subid and model.rlsyId=:rlsyId";
          Query query = session.createQuery(hql);
          query.setString("subid", subId);
          query.setLong("rlsyId", roleId);

          return Integer.valueOf(query.executeUpdate());
        }
      });
    }
    catch (RuntimeException re) {
      log.error("delete failed", re);
      throw re;
    }
  }

  public void deleteByResourceId(long resourceId)
  {
    try {
      getHibernateTemplate().execute(new HibernateCallback() {
        public Object doInHibernate(Session session) {
          // Matches on the id of the associated SysResource, not on resourceInsId.
          String hql = "delete from SysPortalCtrl model where  model.sysResource.id=:ID";
          Query query = session.createQuery(hql);
          query.setLong("ID", resourceId);
          return Integer.valueOf(query.executeUpdate());
        }
      });
    }
    catch (RuntimeException re)
    {
      log.error("delete failed", re);
      throw re;
    }
  }

  /**
   * Returns the SysResource of each matching ctrl row. A null roleId throws a
   * NullPointerException, and a non-numeric id throws a NumberFormatException; both are rethrown.
   */
  public List<SysResource> getWebSysResourceByRoleId(String roleId,String subId)
  {
    try {
      // role ids arrive separated by '|' and are turned into an IN list
      roleId = roleId.replaceAll("\\|", ",");
      System.out.println("=================================" + roleId);

      List<Long> roleIds = parseRoleIds(roleId);

      // Role ids are bound as a list; the filter rtypeId = '4' and the exclusion of isShow '2' are
      // literal parts of the query.
      String hql = "select model.sysResource from SysPortalCtrl model where model.rlsyId in (:rlsyIds)" + " and model.sysResource.isShow<>'2'" + " and model.rtypeId = '" + "4" + "'";
      // The subid filter and its parameter are added only when JStringToolkit.isEmpty reports
      // subId as not empty; otherwise rows for every subid are returned.
      if (!JStringToolkit.isEmpty(subId)) {
          hql = hql + " and model.subid=:subid";
          return getHibernateTemplate().findByNamedParam(hql, new String[] { "rlsyIds", "subid" }, new Object[] { roleIds, subId });
      }
      return getHibernateTemplate().findByNamedParam(hql, "rlsyIds", roleIds);
    } catch (RuntimeException re) {
      log.error("get resource by roleId is failed", re);
      throw re;
    }
  }
  
  /**
   * Reads navigation rows that are linked to any of the given roles through ctrl rows whose
   * RESOURCE_INS_ID equals the navigation id, restricted to one WEBID.
   */
  public List<SysPortalNavigation> getWebPortalNavSysResourceByRoleId(final String roleId,final String webId)
  {
    List<SysPortalNavigation> list_ = null;
    try {
      final String webId_=webId;
      final List<Long> roleIds_=parseRoleIds(roleId);
      list_ = (List<SysPortalNavigation>)getHibernateTemplate().execute(new HibernateCallback() {
        public Object doInHibernate(Session session) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("select nav.* from Sys_Portal_Navigation nav left join Sys_Portal_Ctrl ctrl on nav.id=ctrl.RESOURCE_INS_ID where ctrl.RLSY_ID in (:roleIds) and nav.WEBID=:webId");
          // The query is native SQL, so column names follow the database tables. addEntity maps
          // each selected nav.* row onto SysPortalNavigation.
          List<SysPortalNavigation> list = session.createSQLQuery(buffer.toString()).addEntity(SysPortalNavigation.class).setParameterList("roleIds", roleIds_).setString("webId", webId_).list();
          return list;
        }
      });
    } catch (RuntimeException re) {
      // The exception is not rethrown, so callers receive null, not an empty list. This includes a
      // NumberFormatException or NullPointerException from parseRoleIds.
      log.error("get resource by roleId is failed", re);
    }
    return list_;
  }

  
  /**
   * Returns the ctrl rows for the given roles whose RESOURCE_INS_ID names a Sys_Protlet_Pre row
   * with the given NAVIGATION_ID. As with the navigation query, a failure yields null.
   */
  public List<SysPortalCtrl> getWebPortalPortletSysResourceByRoleId(final String roleId,final String navId)
  {
    List<SysPortalCtrl> list_ = null;
    try {
      final String navId_=navId;
      final List<Long> roleIds_=parseRoleIds(roleId);
      list_ = (List<SysPortalCtrl>)getHibernateTemplate().execute(new HibernateCallback() {
        public Object doInHibernate(Session session) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("select ctrl.* from  SYS_PORTAL_CTRL ctrl left join Sys_Protlet_Pre nav on nav.id=ctrl.RESOURCE_INS_ID where ctrl.RLSY_ID in (:roleIds) and nav.NAVIGATION_ID=:navId");
          List<SysPortalCtrl> list = session.createSQLQuery(buffer.toString()).addEntity(SysPortalCtrl.class).setParameterList("roleIds", roleIds_).setString("navId", navId_).list();
          return list;
        }
      });
    } catch (RuntimeException re) {
      log.error("get resource by roleId is failed", re);
    }
    return list_;
  }
  
  
  /**
   * Splits on either ',' or '|', trims each part and skips blank ones. For example, "3| 7,,9"
   * gives [3, 7, 9]. An empty string gives an empty list, and any non-numeric part throws a
   * NumberFormatException.
   */
  private static List<Long> parseRoleIds(String roleIds)
  {
    List<Long> ids = new ArrayList<Long>();
    for (String part : roleIds.split("[,|]")) {
      String value = part.trim();
      if (value.length() > 0) {
        ids.add(Long.valueOf(value));
      }
    }
    return ids;
  }

  public void deleteByinitId(String initId)
  {
	  final String initId_=initId;
    try {
      getHibernateTemplate().execute(new HibernateCallback() {
        public Object doInHibernate(Session session) {
          // resourceInsId is a String property, so the id is bound with setString and matched
          // exactly; as with the other bulk deletes, loaded entities are not updated.
          String hql = "delete from SysPortalCtrl model where  model.resourceInsId=:ID";
          Query query = session.createQuery(hql);
          query.setString("ID", initId_);
          return Integer.valueOf(query.executeUpdate());
        }
      });
    }
    catch (RuntimeException re)
    {
      log.error("delete failed", re);
      throw re;
    }
  }
}
