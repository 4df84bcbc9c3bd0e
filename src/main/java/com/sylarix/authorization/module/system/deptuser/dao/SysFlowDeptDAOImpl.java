/*
 * Reads and writes SysFlowDept department rows through Spring's HibernateTemplate, mostly with HQL
 * and in a few places with native SQL run inside a HibernateCallback. The department hierarchy is
 * carried in the treeId string. A parent's tree id followed by exactly four single-character
 * wildcards finds its direct children, and followed by '%' it finds the parent and every
 * descendant. Most finders delegate to findByProperty or findByProperties, which bind their values
 * as positional parameters. Comma-separated id strings pass through splitList and joinIds, and
 * joinIds turns every item into a long before it is spliced into query text.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.util.tools.HibernateSupport;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("rawtypes")
public class SysFlowDeptDAOImpl extends HibernateDaoSupport implements ISysFlowDeptDAO {
    private static final Log log = LogFactory.getLog(SysFlowDeptDAOImpl.class);
    // property constants
    public static final String TREE_ID = "treeId";
    /**
     * Each of these names is pasted verbatim into HQL by findByProperty and the query builders, so
     * it must match a mapped property of SysFlowDept, or the query fails when it is parsed.
     */
    public static final String PEAK_DEPTID = "peakDeptid";
    public static final String DEPTNUMBER = "deptnumber";
    public static final String DEPTNAME = "deptname";
    public static final String ABBREVIATION = "abbreviation";
    public static final String DPTM_MAIL = "dptmMail";
    public static final String SUPER_ID = "superId";
    public static final String ORDER_NO = "orderNo";
    public static final String DPTM_MANAGER = "dptmManager";
    public static final String FROM_UNIT = "fromUnit";
    public static final String DPTM_ADMIN = "dptmAdmin";
    public static final String NOTE = "note";
    public static final String AUTHER = "auther";
    public static final String STATUS = "status";
    public static final String TIME = "time";
    public static final String DIQV_ID = "diqvId";
    public static final String DIQV_NAME = "diqvName";
    public static final String ID = "id";
    public static final String UNIT_TYPE = "unitType";
    public static final String IS_ZHC = "isZhc";

    /**
     * Hook that DaoSupport calls after its properties are set; left empty, so no extra setup or
     * checks run beyond the template configuration.
     */
    protected void initDao() {
        //do nothing
    }

    /**
     * Splits on commas, trims each item and strips one surrounding pair of single quotes, so "
     * 'A01', B02" gives [A01, B02]. Empty middle items are kept ("a,,b" gives a, "", b), while
     * String.split drops trailing empty ones ("a,b," gives a, b). A lone "'" is shorter than two
     * characters and stays as it is.
     */
    private static List<String> splitList(String values) {
        List<String> result = new ArrayList<String>();
        for (String value : values.split(",")) {
            String item = value.trim();
            if (item.length() > 1 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Every item is parsed with Long.parseLong, so only digits and minus signs reach the HQL text.
     * For example, "'12', 7" becomes "12,7". Any non-numeric or empty item, including the single
     * empty item produced by "", throws NumberFormatException.
     */
    private static String joinIds(String ids) {
        StringBuilder result = new StringBuilder();
        for (String id : splitList(ids)) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(Long.parseLong(id.trim()));
        }
        return result.toString();
    }

    public long save(final SysFlowDept transientInstance) {
        log.debug("saving SysFlowDept instance");
        try {
            // The generated identifier is cast to Long, so the entity mapping must produce Long
            // keys or this line throws ClassCastException.
            Long s = (Long) getHibernateTemplate().save(transientInstance);
            if (s != null) {
                log.debug("save successful");
            }
            return s;
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(final SysFlowDept persistentInstance) {
        log.debug("deleting SysFlowDept instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public void delete(final long id) {
        log.debug("deleting SysFlowDept instance");
        try {
            // Long.valueOf selects the findById(Long) overload, which loads with get, because
            // HibernateTemplate.delete needs an entity rather than an id. Deleting by id therefore
            // costs a load and then a delete.
            getHibernateTemplate().delete(this.findById(Long.valueOf(id)));
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public SysFlowDept findById(final java.lang.Long id) {
        log.debug("getting SysFlowDept instance with id: " + id);
        try {
            // Hibernate's get returns null when no row has this id, instead of throwing.
            SysFlowDept instance = (SysFlowDept) getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.deptuser.po.SysFlowDept", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    public List findByExample(final SysFlowDept instance) {
        log.debug("finding SysFlowDept instance by example");
        try {
            // Hibernate's Example matching leaves out null-valued properties by default, so only
            // the fields set on the example instance constrain the result.
            List results = getHibernateTemplate().findByExample(instance);
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }

    public List findByProperty(final String propertyName, final Object value) {
        log.debug("finding SysFlowDept instance with property: " + propertyName + ", value: " + value);
        try {
            // The property name becomes part of the query text, while the value is bound. A null
            // value compares with SQL '=', which matches no row.
            String queryString = "from SysFlowDept as model where model." + propertyName + "= ?";
            return getHibernateTemplate().find(queryString, value);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List<SysFlowDept> findByProperties(final Map<String, Object> properties) {
        try {
            // Starting with "1=1" lets every key begin with " and" with no special first case. An
            // empty map yields every row, sorted by orderNo.
            StringBuffer hql = new StringBuffer();
            Object[] values = new Object[properties.size()];
            int i = 0;
            hql.append("from SysFlowDept as model where 1=1");
            for (String key : properties.keySet()) {
                hql.append(" and");
                hql.append(" model.");
                hql.append(key);
                hql.append("=?");
                // The value is stored in the same loop that appends its clause, so the i-th '?'
                // and values[i] always refer to the same key, whatever order the map iterates in.
                // For {status:"1", deptnumber:"X"} this gives "1=1 and model.status=? and
                // model.deptnumber=?" with values ["1","X"], or both in the reverse order.
                values[i] = properties.get(key);
                i++;
            }
            hql.append(" order by model.orderNo");
            String qureString = hql.toString();
            log.debug("by Properties's hql is --->>" + qureString);
            return getHibernateTemplate().find(hql.toString(), values);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findByTreeId(Object treeId) {
        return findByProperty(TREE_ID, treeId);
    }

    /**
     * Returns only active direct children (status '1'), sorted by orderNo. With pTreeId "0001" the
     * bound pattern is "0001____", which matches "00010003" but neither "0001" itself nor the
     * deeper "000100030002".
     */
    public List findByPTreeId(String pTreeId) {
        log.debug("finding SysFlowDept instance with parent tree_ID ,value: " + pTreeId);
        try {
            StringBuffer hql = new StringBuffer();
            hql.append("from SysFlowDept as model where model.");
            hql.append(TREE_ID);
            hql.append(" like ?");
            StringBuilder pattern = new StringBuilder().append(pTreeId);
            // direct children: parent tree id followed by exactly four characters
            int subId = 4;
            for (int i = 0; i < subId; i++) {
                pattern.append("_");
            }
            // The status literal is written into the HQL, so only one positional parameter, the
            // pattern, is bound below.
            hql.append(" and model.");
            hql.append(STATUS);
            hql.append("='");
            hql.append("1");
            hql.append("' order by model.");
            hql.append(ORDER_NO);

            String queryString = hql.toString();
            log.debug("finding SysFlowDept instance with parent tree_ID : hql String is-->" + queryString);

            return getHibernateTemplate().find(queryString, pattern.toString());
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * 通过父机构编码查询所有子机构
     *
     * @param pTreeId String
     * @return List
     */

    public List findAllByPTreeId(String pTreeId) {
        log.debug("finding SysFlowDept instance with parent tree_ID ,value: " + pTreeId);
        try {
            StringBuffer hql = new StringBuffer();
            hql.append("from SysFlowDept as model where model.");
            hql.append(TREE_ID);
            hql.append(" like ?");
            hql.append(" and model.");
            hql.append(STATUS);
            hql.append("='");
            hql.append("1");
            hql.append("' order by model.");
            hql.append(ORDER_NO);

            String queryString = hql.toString();
            log.debug("finding SysFlowDept instance with parent tree_ID : hql String is-->" + queryString);

            // The '%' suffix matches the parent itself and descendants at any depth. "0001%"
            // covers "0001", "00010003" and "000100030002", and the status clause still limits the
            // result to active rows.
            return getHibernateTemplate().find(queryString, pTreeId + "%");
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * This finder and the ones below it down to findByIsZhc each hand their constant to
     * findByProperty. Their results are unsorted and include rows of every status.
     */
    public List findByPeakDeptid(Object peakDeptid) {
        return findByProperty(PEAK_DEPTID, peakDeptid);
    }

    public List findByDeptnumber(Object deptnumber) {
        return findByProperty(DEPTNUMBER, deptnumber);
    }

    public List findByDeptname(Object deptname) {
        return findByProperty(DEPTNAME, deptname);
    }

    public List findByAbbreviation(Object abbreviation) {
        return findByProperty(ABBREVIATION, abbreviation);
    }

    public List findByDptmMail(Object dptmMail) {
        return findByProperty(DPTM_MAIL, dptmMail);
    }

    public List findBySuperId(Object superId) {
        return findByProperty(SUPER_ID, superId);
    }

    public List findByOrderNo(Object orderNo) {
        return findByProperty(ORDER_NO, orderNo);
    }

    public List findByDptmManager(Object dptmManager) {
        return findByProperty(DPTM_MANAGER, dptmManager);
    }

    public List findByFromUnit(Object fromUnit) {
        return findByProperty(FROM_UNIT, fromUnit);
    }

    public List findByDptmAdmin(Object dptmAdmin) {
        return findByProperty(DPTM_ADMIN, dptmAdmin);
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

    public List findByDiqvId(Object diqvId) {
        return findByProperty(DIQV_ID, diqvId);
    }

    public List findByDiqvName(Object diqvName) {
        return findByProperty(DIQV_NAME, diqvName);
    }

    /**
     * Unlike findById(Long), this overload runs a property query and returns a list. A call with a
     * Long argument resolves to the Long overload because it is more specific.
     */
    public List findById(Object id) {
        return findByProperty(ID, id);
    }

    public List findByUnitType(Object unitType) {
        return findByProperty(UNIT_TYPE, unitType);
    }

    public List findByIsZhc(Object isZhc) {
        return findByProperty(IS_ZHC, isZhc);
    }

    @SuppressWarnings("unchecked")
    public List findAll() {
        log.debug("finding all SysFlowDept instances");
        try {
            String queryString = "from SysFlowDept";
            return getHibernateTemplate().find(queryString);
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
    }

    public SysFlowDept merge(SysFlowDept detachedInstance) {
        log.debug("merging SysFlowDept instance");
        try {
            // Merge copies the detached state onto a persistent instance and returns that
            // instance. Callers must keep using the return value, because the argument stays
            // detached.
            SysFlowDept result = (SysFlowDept) getHibernateTemplate().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public void attachDirty(SysFlowDept instance) {
        log.debug("attaching dirty SysFlowDept instance");
        try {
            // saveOrUpdate inserts a transient instance and updates a detached one, making it
            // persistent in the current session either way.
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(SysFlowDept instance) {
        log.debug("attaching clean SysFlowDept instance");
        try {
            // LockMode.NONE reassociates the instance with the session without a version check, a
            // database lock or an update statement.
            getHibernateTemplate().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public List findByDeptids(String deptids, String superTreeId) {
        // Collections.emptyList is returned unchanged when deptids is empty, so callers get an
        // immutable list in that case.
        log.debug("finding SysFlowDept instance with property: " + deptids + ", value: " + deptids);

        try {
            String deptids_ = deptids;
            List<SysFlowDept> list = Collections.emptyList();
            if (!JStringToolkit.isEmpty(deptids)) {

                // When the "|$|" marker is present, the string is converted and the two substring
                // calls then drop exactly one leading and one trailing character, so ",12,7,"
                // would become "12,7".
                if (deptids.indexOf("|$|") > -1) {
                    String deptid = JStringToolkit.replaceAllString(deptids, ",");
                    deptids_ = deptid.substring(1, deptid.length());
                    deptids_ = deptids_.substring(0, deptids_.length() - 1);
                }

                StringBuffer queryString = new StringBuffer();
                // joinIds parses every id to a long before it enters the in-list, so a single
                // non-numeric id throws NumberFormatException and no query runs.
                queryString.append("from SysFlowDept as model where model.deptid in (")
                        .append(joinIds(deptids_)).append(")");
                // A non-empty superTreeId limits the result to direct children of that tree id,
                // using the same four-wildcard pattern as findByPTreeId.
                if (superTreeId != null && !"".equals(superTreeId)) {
                    queryString.append(" and ");
                    queryString.append(TREE_ID);
                    queryString.append(" like ?");
                    StringBuilder pattern = new StringBuilder(superTreeId);
                    int subId = 4;
                    for (int i = 0; i < subId; i++) {
                        pattern.append("_");
                    }
                    list = getHibernateTemplate().find(queryString.toString(), pattern.toString());
                } else {
                    list = getHibernateTemplate().find(queryString.toString());
                }
            }

            return list;
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    public List findbyPeakAndNumber(Long pek_DeptId, String number) {
        // The peak filter is added only for a non-null id. The number is always added, even when
        // null, and then matches nothing because of the '= ?' comparison. Rows must also be
        // active.
        Map<String, Object> properties = new HashMap<String, Object>();
        if (pek_DeptId != null) {
            properties.put(PEAK_DEPTID, pek_DeptId);
        }
        properties.put(DEPTNUMBER, number);
        properties.put(STATUS, "1");
        return this.findByProperties(properties);
    }

    // 依赖注入提取
    public static SysFlowDeptDAOImpl getFromApplicationContext(ApplicationContext ctx) {
        // The bean is looked up by a fixed name, and the cast fails if that bean is not an
        // instance of this class.
        return (SysFlowDeptDAOImpl) ctx.getBean("SysFlowDeptDAO");
    }


    public long getNextKey() {
        // The sequence statement is run as a native SQL query. Its first element is taken
        // as the next key.
        Object key = getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                return session.createSQLQuery("values nextval for deptid").list().get(0);
            }
        });
        // Casting through Number accepts whichever numeric type the JDBC driver returns for the
        // sequence value.
        return ((Number) key).longValue();
    }


    /**
     * 根据用户 id 和 业务 id  和权限类别 获得权限内的 机构信息
     *
     * @param userId Long
     * @param subId  Long
     * @param type   String  多个类型之间  用","进行分割 如 "0,1,2"
     * @return List 权限内的机构
     */
    @SuppressWarnings("unchecked")
    public List<SysFlowDept> getgetDeptByPackage(final long userId, final long subId, final String type) {
        try {
            // String.valueOf turns a null type into "null". Splitting with limit -1 keeps trailing
            // empties, so "0,1," gives ["0","1",""]. Items are not trimmed, so "0, 1" binds " 1".
            final List<String> types = Arrays.asList(String.valueOf(type).split(",", -1));
            List<SysFlowDept> list_ = (List<SysFlowDept>) this.getHibernateTemplate().execute(new HibernateCallback() {

                public Object doInHibernate(Session session) {
                    StringBuffer buffer = new StringBuffer();
                    // The inner query collects the deptids granted to the user through packages of
                    // the listed types for the given sub id. DISTINCT collapses a department
                    // reached through several packages, and addEntity maps the joined
                    // sys_flow_dept columns back to SysFlowDept.
                    buffer.append("select distinct d.*  from ");
                    buffer.append(" ( select p.deptid deptid from sys_package t,sys_dept_sub_p p  where  ");
                    buffer.append(" t.package_id=p.package_id and t.inductor_id=:INDUCTOR_ID and t.package_type in " +
                            "(:PACKAGE_TYPES) " +
                            " and t.sub_id=:SUB_ID) temp join  ")
                            .append(" sys_flow_dept d on d.deptid=temp.deptid ");

                    // setParameterList expands PACKAGE_TYPES into one bound placeholder per list
                    // item, so each type value is bound rather than concatenated into the SQL.
                    List<SysFlowDept> list = session
                            .createSQLQuery(buffer.toString()).addEntity(SysFlowDept.class)
                            .setParameterList("PACKAGE_TYPES", types)
                            .setLong("INDUCTOR_ID", userId)
                            .setLong("SUB_ID", subId).list();

                    return list;
                }
            });
            return list_;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * 根据 树id 和状态 查询机构
     *
     * @param status String
     * @param reeIds String
     * @return List
     */
    @SuppressWarnings("unchecked")
    public List<SysFlowDept> getgetDeptByTreeId(final String status, final String reeIds) {
        try {
            // splitList strips the quotes around each id, so "'0001','0002'" binds
            // ["0001","0002"]. An empty reeIds binds a single empty string.
            final List<String> treeIds = splitList(reeIds);
            List<SysFlowDept> list_ = (List<SysFlowDept>) this.getHibernateTemplate().execute(new HibernateCallback() {

                public Object doInHibernate(Session session) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(" select distinct t.*  from sys_flow_dept t  where t.tree_id in (")
                            .append(":TREE_IDS").append(") and t.status=:STATUS");

                    List<SysFlowDept> list = session
                            .createSQLQuery(buffer.toString()).addEntity(SysFlowDept.class)
                            .setParameterList("TREE_IDS", treeIds)
                            .setString("STATUS", status).list();

                    return list;
                }
            });
            return list_;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * 查询机构及其所有下级机构, 以机构id为键
     *
     * @param deptId String
     * @return LinkedHashMap
     */
    @SuppressWarnings("unchecked")
    public LinkedHashMap<String, SysFlowDept> getAllDeptIds(String deptId) {
        LinkedHashMap<String, SysFlowDept> map = new LinkedHashMap<String, SysFlowDept>();
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric id before any query
            // runs.
            SysFlowDept dept = findById(Long.valueOf(deptId));
            // The prefix match includes the department itself and every descendant, whatever their
            // status. Sorting by the length of treeId puts shallower levels first, and the
            // LinkedHashMap, keyed by deptid text, keeps that order.
            String hql = "from SysFlowDept model where model.treeId like ?  order by length(model.treeId) asc";
            List<SysFlowDept> l = getHibernateTemplate().find(hql, dept.getTreeId() + "%");
            for (SysFlowDept sys : l) {
                map.put(sys.getDeptid().toString(), sys);
            }
            return map;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * 根据机构名称 查询所有机构
     *
     * @param deptName String 机构名
     * @param topId    String
     * @return List
     */
    @SuppressWarnings("unchecked")
    public List<SysFlowDept> getAllDeptByName(String deptName, String topId) {

        try {
            String hql = "";
            // A null, empty or "0" topId searches every department. Any other value is parsed to
            // long before it is spliced into the HQL, so a non-numeric topId throws
            // NumberFormatException.
            if (topId == null || topId.equals("") || topId.equals("0")) {
                hql = "from SysFlowDept model where model.deptname like ?" +
                        " and model.status='1' order by model.orderNo ";
            } else {
                hql = "from SysFlowDept model where model.deptname like ?" +
                        " and model.status='1' and model.peakDeptid=" + Long.parseLong(topId) + " order by model.orderNo ";
            }
            // Wrapping the name in '%' makes this a substring match. Only active departments are
            // returned, sorted by orderNo.
            List<SysFlowDept> l = getHibernateTemplate().find(hql, "%" + deptName + "%");
            return l;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * 根据机构管理员 获得管理的机构
     *
     * @param userId String
     * @return List
     */
    public List<SysFlowDept> getDeptsByDptmAdmin(final String userId) {
        try {
            Map<String, Object> properties = new HashMap<String, Object>();
            // userId is bound as a String against dptmAdmin, and only active departments are
            // returned, sorted by orderNo.
            properties.put(DPTM_ADMIN, userId);
            properties.put(STATUS, "1");
            return this.findByProperties(properties);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @SuppressWarnings("unchecked")
    public List<SysFlowDept> getDeptListByTreeIds(Collection<String> treeIDs) {
        // Copying into a new list leaves the caller's collection unchanged. Adding "0" keeps the
        // in-list non-empty even for an empty input, but it also brings in any department whose
        // treeId is "0".
        List<String> ids = new ArrayList<String>(treeIDs);
        ids.add("0");
        return getHibernateTemplate().findByNamedParam("from SysFlowDept d where d.treeId in (:treeIds)",
                "treeIds", ids);
    }

    /**
     * 根据机构id删除该机构的SysSubDept记录
     *
     * @param deptId
     */
    public void delSubDeptByDeptId(String deptId) {

        try {
            // The id is parsed before the callback runs, so a bad id fails with
            // NumberFormatException before any session work.
            final long deptIdL = Long.parseLong(deptId);
            getHibernateTemplate().execute(new HibernateCallback() {

                public Object doInHibernate(Session session) {
                    // A bulk HQL delete runs directly against the database, so SysSubDept objects
                    // already loaded in the session are not updated by it.
                    String hql = "delete from SysSubDept as model where model.sysFlowDept.deptid=:deptid";
                    Query query = session.createQuery(hql);
                    query.setLong("deptid", deptIdL);
                    return query.executeUpdate();
                }
            });
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public boolean isExistAdminByOrgId(String orgId) {

        // Selects the users attached through SysUserDprb to any department whose peakDeptid is the
        // parsed orgId. A non-numeric orgId throws NumberFormatException before any query runs.
        String userSql = "select t.sysFlowUser.userid as userid from SysUserDprb t where t.sysFlowDept.deptid in " +
                "(select deptid from SysFlowDept where peakDeptid=" + Long.parseLong(orgId) + ")";

        // The first check keeps those users who also have a SysSubManager row.
        String manageSql = "select t.userId as userid from SysSubManager t where t.userId in(" + userSql + ")";
        // HQL has no union, so the resource holders are looked up by a second query.
        String resourceSql = "select t.content as userid from SysResource t where t.content in("
                + "select str(d.sysFlowUser.userid) from SysUserDprb d where d.sysFlowDept.deptid in "
                + "(select deptid from SysFlowDept where peakDeptid=" + Long.parseLong(orgId) + "))";

        // Both queries go through the template of the "HibernateSupport" bean fetched from
        // SpringBeanUtil, not through this DAO's own template.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
        List list = hibernateSupport.getHibernateTemplate().find(manageSql);
        // The resource query runs only when the manager query finds nothing. The method returns
        // true only when neither query finds a row, and false as soon as one does.
        if (list == null || list.isEmpty()) {
            list = hibernateSupport.getHibernateTemplate().find(resourceSql);
        }

        if (list != null && list.size() > 0) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public List<SysFlowDept> getSubDeptBySuperStr(String superStr) {
        StringBuilder hql = new StringBuilder("from SysFlowDept d where d.superId in (");
        // joinIds turns "'3', 8" into "superId in (3,8)". An empty superStr throws
        // NumberFormatException. Only active children are returned.
        hql.append(joinIds(superStr)).append(")").append(" and d.status='1'");
        return getHibernateTemplate().find(hql.toString());
    }

    @SuppressWarnings("unchecked")
    public List<?> findPropsByProps(List<String> listResult, Map<String, Object> properties) {
        try {
            StringBuffer hql = new StringBuffer();
            hql.append("select ");
            // The trailing comma after the last column is removed. With no columns, the whole
            // entity is selected.
            if (listResult != null && !listResult.isEmpty()) {
                // Listing ["deptid","deptname"] produces "select model.deptid,model.deptname".
                // Hibernate then returns an Object[] per row for several columns, a bare value for
                // one column, and the whole entity when no columns are given.
                for (String string : listResult) {
                    hql.append("model.").append(string).append(",");
                }
                hql.deleteCharAt(hql.length() - 1);
            } else {
                hql.append(" model ");
            }
            // The where clause is built exactly as in findByProperties, with the value stored in
            // the same loop as its clause to keep the positions aligned.
            Object[] values = new Object[properties.size()];
            int i = 0;
            hql.append(" from SysFlowDept as model where 1=1");
            for (String key : properties.keySet()) {
                hql.append(" and");
                hql.append(" model.");
                hql.append(key);
                hql.append("=?");
                values[i] = properties.get(key);
                i++;
            }
            hql.append(" order by model.orderNo");
            String qureString = hql.toString();
            log.debug("by Properties's hql is --->>" + qureString);
            return getHibernateTemplate().find(hql.toString(), values);
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    @SuppressWarnings("unchecked")
    public List<?> getPropsByTreeIds(List<String> listResult, String treeIds) {
        try {
            StringBuffer hql = new StringBuffer();
            hql.append("select ");
            if (listResult != null && !listResult.isEmpty()) {
                for (String string : listResult) {
                    hql.append("model.").append(string).append(",");
                }
                hql.deleteCharAt(hql.length() - 1);
            } else {
                hql.append(" model ");
            }

            // An empty treeIds string avoids binding an empty in-list. Instead, the query gets a
            // "1 = 2" clause that is always false and returns an empty list.
            boolean hasTreeIds = !"".equals(treeIds);
            if (hasTreeIds) {
                hql.append(" from SysFlowDept as model where model.treeId in (")
                        .append(":treeIds")
                        .append(")");
            } else {
                hql.append(" from SysFlowDept as model where 1 = 2");
            }

            hql.append(" order by model.orderNo");
            String qureString = hql.toString();
            log.debug("by Properties's hql is --->>" + qureString);
            if (hasTreeIds) {
                // splitList strips the quotes around each tree id, and findByNamedParam expands
                // the list into one bound value per id.
                return getHibernateTemplate().findByNamedParam(hql.toString(), "treeIds", splitList(treeIds));
            }
            return getHibernateTemplate().find(hql.toString());
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }

    }

    @SuppressWarnings("unchecked")
    public int getChildDeptCount(String pid) {
        int result = 0;
        // Counts active direct children through superId. pid is parsed to long before it is
        // spliced into the HQL, so a non-numeric pid throws NumberFormatException.
        StringBuilder hql = new StringBuilder("select count(model.deptid) from SysFlowDept as model " +
                "where model.superId=");
        hql.append(Long.parseLong(pid)).append(" and model.status='").append("1").append("'");
        List<?> find = getHibernateTemplate().find(hql.toString());
        if (find != null && !find.isEmpty()) {
            // The count goes through its string form, so whatever numeric type Hibernate returns
            // for count() is accepted. For example, 3 becomes "3" and then 3.
            result = Integer.parseInt(String.valueOf(find.get(0)));
        }
        return result;
    }
}
