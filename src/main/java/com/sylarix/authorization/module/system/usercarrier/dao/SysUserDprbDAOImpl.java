/*
 * Hibernate data access for user–department membership rows (SysUserDprb), built on Spring's
 * HibernateDaoSupport so that every query runs through the shared HibernateTemplate. Removal is
 * soft: updateStatusDel, deleteByUserDept and deleteByDept run bulk HQL updates that set status to
 * '0'. The membership check, the department count, the name search and the id-list lookups then
 * match only rows whose status is '1'. Methods that take several ids accept one comma-separated
 * string, which toIdList turns into a Long list bound as a named IN parameter. Many methods log a
 * RuntimeException and rethrow it unchanged, so callers still receive the original failure.
 */
package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;

import java.sql.SQLException;
import java.util.ArrayList;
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

public class SysUserDprbDAOImpl extends HibernateDaoSupport implements ISysUserDprbDAO {

	/**
	 * Spring calls this hook once the DAO's properties are set; the override adds no setup beyond
	 * the inherited checks.
	 */
	@Override
	protected void initDao() {
	}
	private static final Log log = LogFactory.getLog(SysUserDprbDAOImpl.class);
	/**
	 * Entity property names used by the findByXxx helpers to build "model.<name> = ?" queries
	 * through findByProperty.
	 */
	public static final String USER_CODE = "userCode";
	public static final String USDR_NAME = "usdrName";
	public static final String ORDER_NO = "orderNo";
	public static final String NOTE = "note";
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";
	public static final String TIME = "time";

	public void save(SysUserDprb transientInstance) {
		log.debug("saving SysUserDprb instance");
		try {
			// The id is generated on save; this variant discards it, and saveUserDept returns it
			// instead.
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * Returns the generated id as text. The success message is logged before the save runs.
	 */
	public String saveUserDept(SysUserDprb transientInstance) {
		log.debug("saving SysUserDprb instance");
		try {
			log.debug("save successful");
			return String.valueOf(getHibernateTemplate().save(transientInstance));
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}
	
	
	
	public void delete(SysUserDprb persistentInstance) {
		log.debug("deleting SysUserDprb instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysUserDprb findById(Long id) {
		log.debug("getting SysUserDprb instance with id: " + id);
		try {
			// HibernateTemplate.get returns null when no row has this id, so callers must check
			// for null rather than expect an exception.
			SysUserDprb instance = (SysUserDprb) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysUserDprb instance) {
		log.debug("finding SysUserDprb instance by example");
		try {
			// Query by example matches on the instance's non-null simple properties; associations
			// such as the user or department are not used as criteria.
			List results = getHibernateTemplate().findByExample(
					instance);
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysUserDprb instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is concatenated into the HQL and only the value is bound; results
			// are ordered by the orderNo property.
			String queryString = "from SysUserDprb as model where model."
					+ propertyName + "= ?" +" order by "
					+ ORDER_NO;
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * 多条件查询数据
	 * @param properties
	 * @return
	 */
	public List findByProperties(Map<String, Object> properties) {
		try {
			StringBuffer hql = new StringBuffer();
			// Values are stored in the same loop pass that appends each "?", so the i-th
			// placeholder always lines up with the i-th value whatever order the map iterates in.
			// For example, {status:"1"} yields "from SysUserDprb as model where 1=1 and
			// model.status=? order by model.orderNo". An empty map leaves only "1=1" and returns
			// every row.
			Object[] values = new Object[properties.size()];
			int i= 0;
			hql.append("from SysUserDprb as model where 1=1");
			for(String key : properties.keySet()){
				hql.append(" and");
				hql.append(" model.");
				hql.append(key);
				hql.append("=?");
				values[i] = properties.get(key);
				i++;
			}
			hql.append(" order by model."+ORDER_NO);
			String qureString = hql.toString();
			log.debug("by Properties's hql is --->>"+ qureString);
			return getHibernateTemplate().find(hql.toString(), values);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}	
	
	public List findByUserCode(Object userCode) {
		return findByProperty(USER_CODE, userCode);
	}

	public List findByUsdrName(Object usdrName) {
		return findByProperty(USDR_NAME, usdrName);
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
	
	public List findByUser(Object time) {
		return findByProperty("time", time);
	}

	public List findAll() {
		log.debug("finding all SysUserDprb instances");
		try {
			String queryString = "from SysUserDprb";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * merge copies the detached state onto a persistent instance and returns that instance; the
	 * argument itself stays detached.
	 */
	public SysUserDprb merge(SysUserDprb detachedInstance) {
		log.debug("merging SysUserDprb instance");
		try {
			SysUserDprb result = (SysUserDprb) getHibernateTemplate()
					.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysUserDprb instance) {
		log.debug("attaching dirty SysUserDprb instance");
		try {
			// saveOrUpdate inserts a transient instance or updates a detached one.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysUserDprb instance) {
		log.debug("attaching clean SysUserDprb instance");
		try {
			// LockMode.NONE reattaches an unmodified instance to the session without a version
			// check.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}
	
	/**
	 * 通过用户ID更新状态值，status＝'0',含义为user不是dept成员
	 * @param userId
	 * @return
	 */
	public void updateStatusDel(final long userId) {
		log.debug("update status object flowUser id is--->" + userId);
		this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) {
				// Every membership row of the user is marked '0' in one statement, whatever its
				// department. The row count returned by executeUpdate is discarded.
				String hql = "update SysUserDprb model set model.status=:status where model.sysFlowUser.userid=:userId";
				Query query = session.createQuery(hql);
				query.setString("status", "0");
				query.setLong("userId", userId);
				return query.executeUpdate();
			}});
	}

	/**
	 * 实例化dao
	 * @param ctx
	 * @return
	 */
	public static SysUserDprbDAOImpl getFromApplicationContext(ApplicationContext ctx) {
		// Looks the DAO up by the bean name "SysUserDprbDAO"; a bean of another type under that
		// name causes a ClassCastException.
		return (SysUserDprbDAOImpl) ctx.getBean("SysUserDprbDAO");
	}
	/**
	 * 判断用户是否在此部门
	 * @param user
	 * @param dept
	 * @return
	 */
	public int isUserInDept(final Long user,final Long dept){
		log.debug("user is in dept with flowUser id is--->" + user);
		Object result =this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) {
				// count(*) always yields exactly one row, so next() never runs past the end. Its
				// value comes back as a number object, and it is parsed through toString. Two
				// active rows for user 5 in dept 9 give 2, and no rows give 0.
				String hql = "select count(*) as c from SysUserDprb model where model.status=:status and model.sysFlowUser.userid=:userId and model.sysFlowDept.deptid=:deptid";
				Query query = session.createQuery(hql);
				query.setString("status", "1");
				query.setLong("userId", user);
				query.setLong("deptid", dept);
				return query.list().listIterator().next();
			}});
		return Integer.parseInt(result.toString());
	}
	/**
	 * 依据部门ID得到所有用户
	 * @param flowDeptIds
	 * @return
	 * List<SysFlowUser>
	 */
	public List<SysFlowUser> getUserByDept(String flowDeptIds) {
		String hql="select model.sysFlowUser from SysUserDprb model where model.status='1' and model.sysFlowDept.deptid in(:deptIds)";
		// The early return means the query never runs with an empty IN list; an input of "" or ","
		// returns an empty list.
		List<Long> ids = toIdList(flowDeptIds);
		if (ids.isEmpty()) {
			return new ArrayList<SysFlowUser>();
		}
		return this.getHibernateTemplate().findByNamedParam(hql, "deptIds", ids);
	}
	/**
	 * 根据多个用户ID得到多个部门
	 * @param userIds
	 * @return
	 * List<SysFlowDept>
	 */
	public List<SysFlowDept> getDeptByUserids(String userIds){
		// Each active membership row gives one department, so a department shared by two of the
		// listed users appears twice.
		String hql="select model.sysFlowDept from SysUserDprb model where model.status='1' and model.sysFlowUser.userid in(:userIds)";
		List<Long> ids = toIdList(userIds);
		if (ids.isEmpty()) {
			return new ArrayList<SysFlowDept>();
		}
		return this.getHibernateTemplate().findByNamedParam(hql, "userIds", ids);
	}

	public List<SysUserDprb> getUserByUserids(String userIds) {
		// Returns the membership rows themselves, status '1' only, for callers that need both the
		// user and the department.
		String hql="from SysUserDprb model where model.status='1' and model.sysFlowUser.userid in(:userIds)";
		List<Long> ids = toIdList(userIds);
		if (ids.isEmpty()) {
			return new ArrayList<SysUserDprb>();
		}
		return this.getHibernateTemplate().findByNamedParam(hql, "userIds", ids);
	}

	/**
	 * Splits on commas, trims each piece and skips blank ones; for example " 3, ,5," gives [3, 5].
	 * A non-numeric piece throws NumberFormatException, and a null string throws
	 * NullPointerException.
	 */
	private static List<Long> toIdList(String ids) {
		List<Long> list = new ArrayList<Long>();
		for (String id : ids.split(",")) {
			String trimmed = id.trim();
			if (trimmed.length() > 0) {
				list.add(Long.valueOf(trimmed));
			}
		}
		return list;
	}
	
	public void deleteByUserDept(final long userId,final String deptId){
		this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Only the given user's rows in the listed departments are marked '0'. Rows for
				// other departments stay active.
				String hql = "update SysUserDprb model set model.status='0' where model.sysFlowUser.userid=:userId and model.sysFlowDept.deptid in (:deptIds)";
				List<Long> ids = toIdList(deptId);
				// With no department ids the callback returns 0 without creating a query.
				if (ids.isEmpty()) {
					return 0;
				}
				Query query = session.createQuery(hql);
				query.setLong("userId",userId);
				query.setParameterList("deptIds", ids);
				return query.executeUpdate();
			}
		});
	}

	
	public void deleteByDept(final long deptId) {
		this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Marks every membership row of the department '0', for all its users.
				String hql = "update SysUserDprb model set model.status='0' where  model.sysFlowDept.deptid=:deptId";
				Query query = session.createQuery(hql);
				query.setLong("deptId",deptId);
				return query.executeUpdate();
			}
		});
	}

	public List<SysUserDprb> getUesrByName(String userName, String topId) {
		try {
			String queryString = "";
			// A topId of null, "" or "0" searches all departments. Any other value is parsed and
			// inlined into the HQL as a number, so a non-numeric topId throws
			// NumberFormatException before any query runs.
			if(topId!=null&&!topId.equals("")&&!topId.equals("0")){
				queryString = "from SysUserDprb as model where model.sysFlowUser.userNm like ?"+
				" and model.status='1' and model.sysFlowDept.peakDeptid="+Long.parseLong(topId)+
				"  order by model." + ORDER_NO;
			}else{
				queryString = "from SysUserDprb as model where model.sysFlowUser.userNm like ?"+
				" and model.status='1'"+
								" order by model." + ORDER_NO;
			}
			// The name is wrapped in % for a substring match; for example "li" becomes "%li%".
			return getHibernateTemplate().find(queryString, "%" + userName + "%");
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	public int getUserCountInDept(final String deptId){
		int result=0;
		StringBuilder hql=new StringBuilder("select count(model.id) from SysUserDprb as model where model.sysFlowDept.deptid=?");
		hql.append(" and model.status='").append("1").append("'");
		// The department id is trimmed and parsed, so " 12 " counts the active rows of department
		// 12. The find returns a single count row, and an empty result leaves the count at 0.
		List<?> find = getHibernateTemplate().find(hql.toString(), Long.valueOf(deptId.trim()));
		if(find!=null&&!find.isEmpty()){
			result = Integer.parseInt(String.valueOf(find.get(0)));
		}
		return result;
	}

	public List<?> findPropsByProps(List<String> listResult,Map<String, Object> properties) {
		try {
			StringBuffer hql = new StringBuffer();
			hql.append("select ");
			// With no result columns the whole entity is selected. The loop's trailing comma is
			// removed by deleteCharAt.
			if(listResult != null && !listResult.isEmpty()){
				for(String string : listResult){
					// For example ["id","usdrName"] yields "select model.id,model.usdrName". With
					// several columns Hibernate returns each row as an Object[]; with one column
					// it returns plain values.
					hql.append("model.").append(string).append(",");
				}
				hql.deleteCharAt(hql.length() - 1);
			} else {
				hql.append(" model ");
			}

			// Conditions are built exactly as in findByProperties: each value is stored in the
			// same pass that appends its placeholder.
			Object[] values = new Object[properties.size()];
			int i= 0;
			hql.append(" from SysUserDprb as model where 1=1");
			for(String key : properties.keySet()){
				hql.append(" and");
				hql.append(" model.");
				hql.append(key);
				hql.append("=?");
				values[i] = properties.get(key);
				i++;
			}
			hql.append(" order by model."+ORDER_NO);
			String qureString = hql.toString();
			log.debug("by Properties's hql is --->>"+ qureString);
			return getHibernateTemplate().find(hql.toString(), values);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

}
