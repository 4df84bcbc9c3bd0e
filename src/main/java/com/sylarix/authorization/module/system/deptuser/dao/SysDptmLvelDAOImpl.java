/*
 * Implements ISysDptmLvelDAO on Spring's HibernateTemplate for SysDptmLvel rows, which link a
 * level (deptlevel) to its parent level (superLevel) and carry a deptid, status and time. save,
 * delete, merge, the attach methods and the generic finders follow one pattern: log, call the
 * template, and on RuntimeException log it and rethrow, so failures still reach the caller.
 * Property-based finders build HQL from property names and bind values positionally. getDeptlevels
 * and the private getTreeIds share one Hibernate session inside a callback to walk active level
 * links downward recursively. deleteByDeptId issues a bulk HQL delete in another callback.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;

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

/**
 * A data access object (DAO) providing persistence and search support for
 * SysDptmLvel entities.
 */
public class SysDptmLvelDAOImpl extends HibernateDaoSupport implements ISysDptmLvelDAO
{
	/**
	 * Class-wide logger for the debug traces and for the error logs written before exceptions are
	 * rethrown.
	 */
	private static final Log log = LogFactory.getLog(SysDptmLvelDAOImpl.class);
	// property constants
	public static final String DEPTID = "deptid";

	/**
	 * These constants are HQL property names of SysDptmLvel, not column names; the single-property
	 * finders below pass them to findByProperty, which splices them into the query text.
	 */
	public static final String DPLV_NAME = "dplvName";

	public static final String ORDER_NO = "orderNo";

	public static final String SUPER_LEVEL = "superLevel";

	public static final String NOTE = "note";

	public static final String AUTHER = "auther";

	public static final String STATUS = "status";

	public static final String TIME = "time";

	/**
	 * Hook called by HibernateDaoSupport once its properties are set; nothing extra is initialized
	 * here.
	 */
	protected void initDao()
	{
		// do nothing
	}

	public void save(SysDptmLvel transientInstance)
	{
		log.debug("saving SysDptmLvel instance");
		try
		{
			// Makes the transient instance persistent; the insert itself may be deferred until the
			// session flushes.
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		}
		catch (RuntimeException re)
		{
			log.error("save failed", re);
			// Rethrown unchanged so the caller, and any surrounding transaction handling, still
			// sees the failure.
			throw re;
		}
	}

	public void delete(SysDptmLvel persistentInstance)
	{
		log.debug("deleting SysDptmLvel instance");
		try
		{
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		}
		catch (RuntimeException re)
		{
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysDptmLvel findById(final java.lang.Long id)
	{
		log.debug("getting SysDptmLvel instance with id: " + id);
		try
		{
			// get looks the row up by the fully qualified entity name and returns null when no row
			// has that id, instead of throwing.
			SysDptmLvel instance = (SysDptmLvel) getHibernateTemplate().get(
				"com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel", id);
			return instance;
		}
		catch (RuntimeException re)
		{
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysDptmLvel instance)
	{
		log.debug("finding SysDptmLvel instance by example");
		try
		{
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		}
		catch (RuntimeException re)
		{
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value)
	{
		log.debug("finding SysDptmLvel instance with property: " + propertyName + ", value: " + value);
		try
		{
			// propertyName becomes part of the HQL text, so it must be a mapped SysDptmLvel
			// property; only the value is bound. For example DEPTID gives from SysDptmLvel as
			// model where model.deptid= ?
			String queryString = "from SysDptmLvel as model where model." + propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		}
		catch (RuntimeException re)
		{
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByDeptid(Object deptid)
	{
		return findByProperty(DEPTID, deptid);
	}

	public List findByDplvName(Object dplvName)
	{
		return findByProperty(DPLV_NAME, dplvName);
	}

	public List findByOrderNo(Object orderNo)
	{
		return findByProperty(ORDER_NO, orderNo);
	}

	public List findBySuperLevel(Object superLevel)
	{
		return findByProperty(SUPER_LEVEL, superLevel);
	}

	public List findByNote(Object note)
	{
		return findByProperty(NOTE, note);
	}

	public List findByAuther(Object auther)
	{
		return findByProperty(AUTHER, auther);
	}

	public List findByStatus(Object status)
	{
		return findByProperty(STATUS, status);
	}

	public List findByTime(Object time)
	{
		return findByProperty(TIME, time);
	}

	public List findAll()
	{
		log.debug("finding all SysDptmLvel instances");
		try
		{
			// No ordering is applied, so the row order is whatever the database returns.
			String queryString = "from SysDptmLvel";
			return getHibernateTemplate().find(queryString);
		}
		catch (RuntimeException re)
		{
			log.error("find all failed", re);
			throw re;
		}
	}

	public List<SysFlowDept> findByProperties(Map<String, Object> deptProps)
	{
		try
		{
			StringBuffer hql = new StringBuffer();
			// Sized from the map, giving exactly one slot for each placeholder the loop appends.
			Object[] values = new Object[deptProps.size()];
			int i = 0;
			// where 1=1 lets every condition start with and; with an empty map the query returns
			// all rows ordered by time.
			hql.append("from SysDptmLvel as model where 1=1");
			for (String key : deptProps.keySet())
			{
				hql.append(" and");
				hql.append(" model.");
				hql.append(key);
				hql.append("=?");
				// Values are stored in the same keySet iteration that appends the placeholders, so
				// placeholder i always matches values[i]. For {deptid=5, status=1} the query reads
				// from SysDptmLvel as model where 1=1 and model.deptid=? and model.status=? order
				// by model.time, with values [5, 1].
				values[i] = deptProps.get(key);
				i++;
			}
			hql.append(" order by model.time");
			String qureString = hql.toString();
			log.debug("by Properties's hql is --->>" + qureString);
			return getHibernateTemplate().find(hql.toString(), values);
		}
		catch (RuntimeException re)
		{
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public SysDptmLvel merge(SysDptmLvel detachedInstance)
	{
		log.debug("merging SysDptmLvel instance");
		try
		{
			// merge copies the detached state onto a session-bound instance and returns that
			// instance; the argument itself stays detached.
			SysDptmLvel result = (SysDptmLvel) getHibernateTemplate().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysDptmLvel instance)
	{
		log.debug("attaching dirty SysDptmLvel instance");
		try
		{
			// saveOrUpdate inserts when the instance is new and updates it otherwise, attaching it
			// to the session either way.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysDptmLvel instance)
	{
		log.debug("attaching clean SysDptmLvel instance");
		try
		{
			// Locking with LockMode.NONE reattaches the detached instance without a version check
			// or an update, so changes made to it afterwards in the session are tracked.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}

	public static SysDptmLvelDAOImpl getFromApplicationContext(ApplicationContext ctx)
	{
		// Fetches the bean named SysDptmLvelDAO; the cast throws if that bean is of another type.
		return (SysDptmLvelDAOImpl) ctx.getBean("SysDptmLvelDAO");
	}

	/**
	 * Only active rows (status '1') count. With several matching children the first in the
	 * unordered result is returned, and null when none match.
	 */
	@Override
	public SysDptmLvel getLvelBysuperId(long superId)
	{
		log.debug("finding  SysDptmLvel instances by super_level id is -->>" + superId);
		String hql = "from SysDptmLvel sysDptmLvel where sysDptmLvel.superLevel=? and sysDptmLvel.status='1'";
		List levels = getHibernateTemplate().find(hql, Long.valueOf(superId));
		if(null != levels && levels.size() > 0) { return (SysDptmLvel) levels.get(0); }
		return null;

	}

	/**
	 * Returns parent-to-child level links around the given level. With active rows (super 1, level
	 * 2) and (super 2, level 3), getDeptlevels("2") maps 1 to 2 from the row whose level is 2.
	 * getTreeIds("2") then adds 2 to 3, and getTreeIds("3") finds nothing, giving {1=2, 2=3}.
	 */
	@Override
	public Map<String, String> getDeptlevels(String deptlevel)
	{
		try
		{
			// The work runs inside a HibernateCallback so the native queries here and in
			// getTreeIds share one session.
			Map<String, String> map_ = ((Map) getHibernateTemplate().execute(
				new HibernateCallback(){
					@Override
					public Object doInHibernate(Session session){
						Map<String, String> map = new LinkedHashMap<String, String>();
						// Native SQL on sys_dptm_lvel, mapped back to SysDptmLvel through
						// addEntity; the argument is matched against deptlevel, not deptid.
						String sql = "select * from sys_dptm_lvel t where t.deptlevel=?"
							+ " and t.STATUS='1'";
						List<SysDptmLvel> list = session.createSQLQuery(sql).addEntity(
							SysDptmLvel.class).setString(0, deptlevel).list();
						for(SysDptmLvel dept:list)
						{
							// Each entry is keyed by the parent level and holds the child level,
							// so this records the link from the row's own parent to the argument
							// level.
							map.put(dept.getSuperLevel().toString(), dept.getDeptlevel().toString());
							// Walks down from the argument level, adding each active descendant
							// link to the same map.
							getTreeIds(deptlevel.toString(), map, session);
						}
						return map;
					}
				}));
			return map_;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	

	/**
	 * Depth-first step: finds active rows whose super_level equals the given level, records parent
	 * to child for each, and recurses into the child. A level with no active children ends that
	 * branch, and the same map is filled and returned at every depth.
	 */
	private Map<String, String> getTreeIds(String superLevel, Map<String, String> map, Session session)
	{
		try
		{
			String sql = "select * from sys_dptm_lvel t where t.super_level=?"
				+ " and t.STATUS='1'";

			List<SysDptmLvel> list = session.createSQLQuery(sql).addEntity(SysDptmLvel.class)
				.setString(0, superLevel).list();

			if(list != null && list.size() > 0)
			{

				for(SysDptmLvel dept:list)
				{
					// Keys are parent levels, so when one parent has several children each later
					// child overwrites the value, while LinkedHashMap keeps the key's first
					// position; the deeper links of every child are still visited.
					map.put(dept.getSuperLevel().toString(), dept.getDeptlevel().toString());
					getTreeIds(dept.getDeptlevel().toString(), map, session);
				}
				return map;
			}
			else
			{
				return map;
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	/**
	 * Like getLvelBysuperId, but returns every active child of the given level; the list is empty
	 * rather than null when none match.
	 */
	@Override
	public List<SysDptmLvel> getTopLvelBysuperId(long superId)
	{
		log.debug("finding  SysDptmLvel instances by super_level id is -->>" + superId);
		String hql = "from SysDptmLvel sysDptmLvel where sysDptmLvel.superLevel=? and sysDptmLvel.status='1'";
		List<SysDptmLvel> levels = getHibernateTemplate().find(hql, Long.valueOf(superId));
		return levels;
	}
	/*根据单位根id获取该单位下的所有层级信息**/
	@Override
	public List<SysDptmLvel> getTopLvelBypeakId(long peakId)
	{
		log.debug("finding  SysDptmLvel instances by super_level id is -->>" + peakId);
		// Filters on deptid, the unit root, instead of superLevel, so all active levels of that
		// unit are returned.
		String hql = "from SysDptmLvel sysDptmLvel where sysDptmLvel.deptid=? and sysDptmLvel.status='1'";
		List<SysDptmLvel> levels = getHibernateTemplate().find(hql, Long.valueOf(peakId));
		return levels;
	}

	@Override
	public void deleteByDeptId(final long deptId)
	{
		try
		{
			// A bulk HQL delete runs directly in the database: it skips cascades and leaves
			// SysDptmLvel objects already loaded in the session unchanged.
			getHibernateTemplate().execute(new HibernateCallback(){
				public  Object doInHibernate(Session session) {
					Query query = session.createQuery(
							"delete from  SysDptmLvel as model where model.deptid=:DEPTID");
					query.setLong("DEPTID", deptId);
					// executeUpdate returns the number of deleted rows, which this void method
					// does not pass on.
					return query.executeUpdate();
				}
			});
		}
		catch (RuntimeException re)
		{
			log.error("find by property name failed", re);
			throw re;
		}
	}
}
