/*
 * Reads and writes InfoContent rows through Spring's HibernateTemplate, which opens the Hibernate
 * session for each call. Single rows are saved, fetched by id, merged, reattached or deleted. The
 * two bulk deletes run HQL inside a HibernateCallback. Every finder except findByExample, findAll
 * and the two-column finders passes a property-name constant to findByProperty, which builds the
 * HQL. Each method logs at debug level, logs any RuntimeException as an error and rethrows it
 * unchanged, so callers see the original Hibernate or Spring exception.
 */
package com.sylarix.product.info.dao;

import com.sylarix.product.info.po.InfoContent;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public  class InfoContentDAOImpl extends HibernateDaoSupport implements IInfoContentDAO {

    private static final Log log = LogFactory.getLog(InfoContentDAOImpl.class);
    // property constants
    public static final String RES_ID = "resId";
    /**
     * These strings become property paths in HQL text, so each must match a mapped InfoContent
     * property name exactly as written, or the query fails when Hibernate parses it.
     */
    public static final String TITLE = "title";
    public static final String CRE_USERID = "creUserid";
    public static final String CRE_USERNM = "creUsernm";
    public static final String CRE_DEPTID = "creDeptid";
    public static final String CRE_DEPTNM = "creDeptnm";
    public static final String CRE_TIME = "creTime";
    public static final String PUB_USERID = "pubUserid";
    public static final String PUB_USERNM = "pubUsernm";
    public static final String PUB_DEPTID = "pubDeptid";
    public static final String PUB_DEPTNM = "pubDeptnm";
    public static final String PUB_TIME = "pubTime";
    public static final String INFO_FROM = "infoFrom";
    public static final String INFO_STATE = "infoState";
    public static final String AFFIXIDS = "affixids";
    public static final String IS_SHARE = "isShare";
    public static final String IS_TOP = "isTop";
    public static final String OREDER_NO = "orederNo";
    public static final String THUMBNAILS = "thumbnails";
    public static final String CONTENT = "content";
    public static final String EXTENDINFO = "extendinfo";
    public static final String EXT_ATTR1 = "extAttr1";
    public static final String EXT_ATTR2 = "extAttr2";
    public static final String EXT_ATTR3 = "extAttr3";
    public static final String EXT_ATTR4 = "extAttr4";
    public static final String EXT_ATTR5 = "extAttr5";

    
    /**
     * DaoSupport calls this hook after its own property checks, once the session factory is set;
     * no extra setup is needed here.
     */
    protected void initDao() {
        //do nothing
    }
    
    public Long save(InfoContent transientInstance) {
        log.debug("saving InfoContent instance");
        try {
            // save returns the generated identifier as Serializable; the cast assumes the mapping
            // gives InfoContent a Long id, or a ClassCastException follows.
            return (Long) getHibernateTemplate().save(transientInstance);
        }
        catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(InfoContent persistentInstance) {
        log.debug("deleting InfoContent instance");
        try {
            // The instance must be known to Hibernate, either persistent or detached with an id;
            // the row is removed when the session flushes.
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public void delete(final long id) {
        log.debug("deleting InfoContent instance");
        try {
            // HQL bulk delete runs straight against the database, bypassing the session cache and
            // any cascade mappings. An id with no row affects zero rows and raises nothing. The
            // affected-row count is returned from the callback but discarded by this method.
            getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    String queryString = "delete InfoContent as model where model.id=:ID";
                    Query q = session.createQuery("delete InfoContent as model where model.id=:ID");
                    q.setLong("ID", id);
                    return q.executeUpdate();
                }
            });
            log.debug("delete successful");
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public void deleteByResId(final String resId) {
        log.debug("deleting InfoContent instance");
        try {
            // Removes every row with this resId, which may be many or none. As with delete by id,
            // instances already loaded in the session are not updated.
            getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    String queryString = "delete InfoContent as model where model.resId=:resId";
                    Query q = session.createQuery("delete InfoContent as model where model.resId=:resId");
                    q.setString("resId", resId);
                    return q.executeUpdate();
                }
            });
            log.debug("delete successful");
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public InfoContent findById(Long id) {
        log.debug("getting po instance with id: " + id);
        try {
            // get returns null when no row has this id, so callers must check the result rather
            // than expect an exception.
            InfoContent instance = (InfoContent) getHibernateTemplate().get(
                    "com.sylarix.product.info.po.InfoContent", id);
            return instance;
        }
        catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    public List findByExample(InfoContent instance) {
        log.debug("finding po instance by example");
        try {
            // Non-null properties of the sample become equality conditions and null properties are
            // ignored, so an empty sample matches every row.
            List results = getHibernateTemplate().findByExample(instance);
            log.debug("find by example successful, result size: " + results.size());
            return results;
        }
        catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding po instance with property: " + propertyName
                + ", value: " + value);
        try {
            // The property name is pasted into the query and the value is bound to the single
            // positional parameter. For example, TITLE and "News" give "from InfoContent as model
            // where model.title= ?" with "News" bound. A null value binds as SQL null, and "=
            // null" matches no rows.
            String queryString = "from InfoContent as model where model."
                    + propertyName + "= ?";
            return getHibernateTemplate().find(queryString, value);
        }
        catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List<InfoContent> findByResId(String resId) {
        // The raw List from findByProperty is returned as List<InfoContent> through an unchecked
        // conversion; the query only yields InfoContent rows.
        return findByProperty(RES_ID, resId);
    }

    public List<InfoContent> findByIsShare(String resId, String isShare) {
        log.debug("finding po instance with resId: " + resId
                + ", isShare: " + isShare);
        try {
            // The parameters bind in array order, resId first and isShare second. For example,
            // resId "r1" and isShare "1" return only rows where both columns match.
            String queryString = "from InfoContent as model where model." + RES_ID
                    + "=? and model." + IS_SHARE + "=?";
            Object[] obj = new Object[2];
            obj[0] = resId;
            obj[1] = isShare;
            return getHibernateTemplate().find(queryString, obj);
        }
        catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List<InfoContent> findByIsTop(String resId, String isTop) {
        log.debug("finding po instance with resId: " + resId
                + ", isTop: " + isTop);
        try {
            // Same shape as findByIsShare, with isTop in place of isShare as the second bound
            // value.
            String queryString = "from InfoContent as model where model." + RES_ID
                    + "=? and model." + IS_TOP + "=?";
            Object[] obj = new Object[2];
            obj[0] = resId;
            obj[1] = isTop;
            return getHibernateTemplate().find(queryString, obj);
        }
        catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findByTitle(Object title) {
        return findByProperty(TITLE, title);
    }

    public List findByCreUserid(Object creUserid) {
        return findByProperty(CRE_USERID, creUserid);
    }

    public List findByCreUsernm(Object creUsernm) {
        return findByProperty(CRE_USERNM, creUsernm);
    }

    public List findByCreDeptid(Object creDeptid) {
        return findByProperty(CRE_DEPTID, creDeptid);
    }

    public List findByCreDeptnm(Object creDeptnm) {
        return findByProperty(CRE_DEPTNM, creDeptnm);
    }

    public List findByCreTime(Object creTime) {
        return findByProperty(CRE_TIME, creTime);
    }

    public List findByPubUserid(Object pubUserid) {
        return findByProperty(PUB_USERID, pubUserid);
    }

    public List findByPubUsernm(Object pubUsernm) {
        return findByProperty(PUB_USERNM, pubUsernm);
    }

    public List findByPubDeptid(Object pubDeptid) {
        return findByProperty(PUB_DEPTID, pubDeptid);
    }

    public List findByPubDeptnm(Object pubDeptnm) {
        return findByProperty(PUB_DEPTNM, pubDeptnm);
    }

    public List findByPubTime(Object pubTime) {
        return findByProperty(PUB_TIME, pubTime);
    }

    public List findByInfoFrom(Object infoFrom) {
        return findByProperty(INFO_FROM, infoFrom);
    }

    public List findByInfoState(Object infoState) {
        return findByProperty(INFO_STATE, infoState);
    }

    public List findByAffixids(Object affixids) {
        return findByProperty(AFFIXIDS, affixids);
    }

    /**
     * Unlike the two-argument overload, this matches isShare across every resId.
     */
    public List findByIsShare(Object isShare) {
        return findByProperty(IS_SHARE, isShare);
    }

    /**
     * Matches isTop across every resId, with no resId filter.
     */
    public List findByIsTop(Object isTop) {
        return findByProperty(IS_TOP, isTop);
    }

    public List findByOrederNo(Object orederNo) {
        return findByProperty(OREDER_NO, orederNo);
    }

    public List findByThumbnails(Object thumbnails) {
        return findByProperty(THUMBNAILS, thumbnails);
    }

    public List findByContent(Object content) {
        return findByProperty(CONTENT, content);
    }

    public List findByExtendinfo(Object extendinfo) {
        return findByProperty(EXTENDINFO, extendinfo);
    }

    public List findByExtAttr1(Object extAttr1) {
        return findByProperty(EXT_ATTR1, extAttr1);
    }

    public List findByExtAttr2(Object extAttr2) {
        return findByProperty(EXT_ATTR2, extAttr2);
    }

    public List findByExtAttr3(Object extAttr3) {
        return findByProperty(EXT_ATTR3, extAttr3);
    }

    public List findByExtAttr4(Object extAttr4) {
        return findByProperty(EXT_ATTR4, extAttr4);
    }

    public List findByExtAttr5(Object extAttr5) {
        return findByProperty(EXT_ATTR5, extAttr5);
    }

    public List findAll() {
        log.debug("finding all po instances");
        try {
            String queryString = "from InfoContent";
            // Loads every row in one query with no paging, so the result grows with the table.
            return getHibernateTemplate().find(queryString);
        }
        catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
    }

    public InfoContent merge(InfoContent detachedInstance) {
        log.debug("merging po instance");
        try {
            // merge copies the detached instance's state onto the persistent instance with the
            // same id, loading or inserting it as needed, and returns that managed copy. The
            // argument itself stays detached, so later changes must be made on the returned
            // object.
            InfoContent result = (InfoContent) getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        }
        catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public void attachDirty(InfoContent instance) {
        log.debug("attaching dirty InfoContent instance");
        try {
            // saveOrUpdate inserts when the instance's id marks it as unsaved and updates
            // otherwise, leaving the instance attached to the session.
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        }
        catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(InfoContent instance) {
        log.debug("attaching clean po instance");
        try {
            // LockMode.NONE reattaches an unmodified detached instance without a version check or
            // any SQL. Changes made before reattaching are not seen as dirty and are not written.
            getHibernateTemplate().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        }
        catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public static InfoContentDAOImpl getFromApplicationContext(
            ApplicationContext ctx) {
        // Looks up the bean named "poDAO"; the cast throws ClassCastException if that bean is not
        // this DAO type.
        return (InfoContentDAOImpl) ctx.getBean("poDAO");
    }

}
