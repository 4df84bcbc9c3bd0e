/*
 * Stores and queries SysUserGrup rows, which tie a SysFlowUser to a SysGroup, through the
 * HibernateTemplate that HibernateDaoSupport supplies. The generic methods from save through
 * attachClean log at debug, and on a RuntimeException they log at error and rethrow it unchanged.
 * Each findByX helper passes one property constant to findByProperty. Bulk deletes run HQL inside
 * HibernateCallback blocks. delete(long, String[]) and the two lookups that take comma-separated
 * ids share toIdList to build the Long values bound to an IN clause.
 */
package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;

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
 * A data access object (DAO) providing persistence and search support for
 * SysUserGrup entities.
 *
 * @see com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup
 */
public class SysUserGrupDAOImpl extends HibernateDaoSupport implements ISysUserGrupDAO {
    private static final Log log = LogFactory.getLog(SysUserGrupDAOImpl.class);
    //property constants
    public static final String ORDER_NO = "orderNo";
    public static final String NOTE = "note";
    public static final String AUTHER = "auther";
    public static final String STATUS = "status";
    public static final String TIME = "time";


    protected void initDao() {
        //do nothing
    }

    public void save(SysUserGrup transientInstance) {
        log.debug("saving SysUserGrup instance");
        // The exception is logged and rethrown as the same object, so callers still see its
        // original type; most methods below repeat this.
        try {
            getHibernateTemplate().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(SysUserGrup persistentInstance) {
        log.debug("deleting SysUserGrup instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public SysUserGrup findById(Long id) {
        log.debug("getting SysUserGrup instance with id: " + id);
        try {
            // HibernateTemplate.get returns null when no row has this id, rather than throwing.
            SysUserGrup instance = (SysUserGrup) getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    public List findByExample(SysUserGrup instance) {
        log.debug("finding SysUserGrup instance by example");
        try {
            // Hibernate's Example matches on non-null properties only and ignores the identifier,
            // so an instance with every property null matches all rows.
            List results = getHibernateTemplate().findByExample(instance);
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding SysUserGrup instance with property: " + propertyName
                + ", value: " + value);
        try {
            // propertyName goes into the HQL text and value binds to the single ? parameter. For
            // example, findByStatus("1") runs "from SysUserGrup as model where model.status= ?"
            // with "1" bound. A null value matches no rows, since SQL equality with null is never
            // true.
            String queryString = "from SysUserGrup as model where model."
                    + propertyName + "= ?";
            return getHibernateTemplate().find(queryString, value);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findByOrderNo(Object orderNo) {
        return findByProperty(ORDER_NO, orderNo);
    }

    public List findByNote(Object note) {
        return findByProperty(NOTE, note);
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

    public List findAll() {
        log.debug("finding all SysUserGrup instances");
        try {
            String queryString = "from SysUserGrup";
            return getHibernateTemplate().find(queryString);
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
    }

    public SysUserGrup merge(SysUserGrup detachedInstance) {
        log.debug("merging SysUserGrup instance");
        try {
            // Copies the detached state onto the persistent instance with the same id, loading it
            // if needed; only the returned object is managed, and the argument stays detached.
            SysUserGrup result = (SysUserGrup) getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public void attachDirty(SysUserGrup instance) {
        log.debug("attaching dirty SysUserGrup instance");
        try {
            // Inserts when Hibernate judges the instance new; otherwise it reattaches the instance
            // and schedules an update of all its state.
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(SysUserGrup instance) {
        log.debug("attaching clean SysUserGrup instance");
        try {
            // LockMode.NONE reattaches without a version check or database access, so it suits
            // only an instance left unchanged while detached.
            getHibernateTemplate().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * getBean throws if no bean has this name, and the cast throws ClassCastException if that bean
     * is not a SysUserGrupDAOImpl.
     */
    public static SysUserGrupDAOImpl getFromApplicationContext(ApplicationContext ctx) {
        return (SysUserGrupDAOImpl) ctx.getBean("SysUserGrupDAO");
    }

    /**
     * 根据用户ID获取人员组字典
     */
    public List<SysUserGrup> getByUser(SysFlowUser sysFlowUser) {
        log.debug("finding all SysUserGrup instances by userID=" + sysFlowUser);
        // Only links whose status is the string "1" come back. The user is bound as an entity, so
        // it matches by identifier.
        String queryString = "from SysUserGrup where sysFlowUser=:user and status=:status ";
        return getHibernateTemplate().findByNamedParam(queryString, new String[]{"user", "status"}, new Object[]{sysFlowUser, "1"});
    }

    /**
     * 删除失去的关联
     */
    public int delete(long targetUserID, String[] allGroups) {
        // An entity parameter is compared by identifier, so a SysFlowUser built from targetUserID
        // is enough and no user needs loading.
        final SysFlowUser user = new SysFlowUser(targetUserID);
        final List<Long> groupIds = toIdList(allGroups);
        // Appending 0 keeps the IN list non-empty when allGroups holds only blanks; in that case
        // only rows with group id 0 can match. For example, {"5", " ", "9"} gives [5, 9, 0].
        groupIds.add(0L);
        // The bulk delete goes straight to the database and does not update SysUserGrup objects
        // already loaded in the session.
        Object count = getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                String hql = "delete from SysUserGrup model where model.sysFlowUser=:user and model.sysGroup.grupId in (:groupIds)";
                Query query = session.createQuery(hql);
                query.setParameter("user", user);
                query.setParameterList("groupIds", groupIds);
                return query.executeUpdate();
            }
        });
        // The boxed result is the number of rows removed. For example, it is 2 when the user had
        // links to groups 5 and 9 and both were listed.
        return ((Integer) count).intValue();
    }

    /**
     * Trims each entry and skips empty ones, so " 12, ,7" split on commas gives [12, 7]. A
     * non-numeric entry makes Long.valueOf throw NumberFormatException, and a null array or
     * element throws NullPointerException.
     */
    private static List<Long> toIdList(String[] ids) {
        List<Long> list = new ArrayList<Long>();
        for (String id : ids) {
            String value = id.trim();
            if (value.length() > 0) {
                list.add(Long.valueOf(value));
            }
        }
        return list;
    }

    /**
     * 关联映射
     */
    public void save(List<SysUserGrup> gs) {
        log.debug("Save all ...");
        // Saves or updates each element. No try/catch logging wraps this call, so exceptions reach
        // the caller directly.
        getHibernateTemplate().saveOrUpdateAll(gs);
    }

    public List<SysFlowUser> getUserByGrupIds(String grupIds, String status) {
        // Selects the linked users, not the links, so a user in two of the requested groups
        // appears twice. status is matched as given, not fixed to "1".
        String hql = "select model.sysFlowUser from SysUserGrup model where model.status = :status and model.sysGroup.grupId in(:grupIds)";
        // toIdList may return an empty list here, for example when grupIds is "" or ",", and
        // then no query is run and an empty list is returned.
        List<Long> ids = toIdList(grupIds.split(","));
        if (ids.isEmpty()) {
            return new ArrayList<SysFlowUser>();
        }
        return getHibernateTemplate().findByNamedParam(hql, new String[]{"status", "grupIds"}, new Object[]{status, ids});
    }


    public List<SysUserGrup> getUserByName(String name, String subId) {
        String hql = "from SysUserGrup model where model.sysFlowUser.userNm like :name and model.sysGroup.sysSubRdInfo.subId=:subId and model.status='1'";
        // Wrapping name in % gives a contains match, so "li" finds "Alice", and a null name
        // becomes the text null between the wildcards. Only status "1" links whose group's
        // sysSubRdInfo.subId equals subId are returned.
        return getHibernateTemplate().findByNamedParam(hql, new String[]{"name", "subId"}, new Object[]{"%" + name + "%", subId});
    }

    public List<SysUserGrup> getUserByUserIds(String userIds, String subId) {
        String hql = "from SysUserGrup model where model.sysFlowUser.userid in(:userIds) and model.sysGroup.sysSubRdInfo.subId=:subId and model.status='1'";
        // For example, "3,8" gives [3, 8]. Input with no numbers returns an empty list without
        // running the query.
        List<Long> ids = toIdList(userIds.split(","));
        if (ids.isEmpty()) {
            return new ArrayList<SysUserGrup>();
        }
        return getHibernateTemplate().findByNamedParam(hql, new String[]{"userIds", "subId"}, new Object[]{ids, subId});
    }

    /**
     * 依据人员组id批量删除人员组关联信息
     *
     * @param groupId
     */
    public void deleByGroupId(final long groupId) {
        try {
            getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    // Removes every link of the group in one statement, whatever its status; the
                    // deleted-row count is discarded.
                    String hql = "delete from SysUserGrup model where model.sysGroup.grupId=:grupId";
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
     * 依据用户id批量删除人员组关联信息
     *
     * @param userId
     */
    public void deleByUserId(final long userId) {
        try {
            getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    // Works like deleByGroupId but is keyed on the user's userid, removing all of
                    // that user's group links.
                    String hql = "delete from SysUserGrup model where model.sysFlowUser.userid=:userid";
                    Query query = session.createQuery(hql);
                    query.setLong("userid", userId);
                    return query.executeUpdate();
                }
            });
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
}
