/*
 * Reads and writes SysRlsyDprb rows through the HibernateTemplate that HibernateDaoSupport
 * supplies once a session factory or template is injected. Single-entity methods wrap one template
 * call, log at debug level, and log then rethrow any RuntimeException. Bulk deletes run HQL delete
 * statements inside a HibernateCallback, keyed on department, flow role, SysRoleSyst or row id.
 * The three filtering queries (findBySysRlsyDprbs, getSysDprbsByAllId and
 * getSysDprbsByFroleIdDept) return only status '1' rows of one subsystem. In them, an absent
 * department or flow role matches rows where that link is empty.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * 系统角色数据权限关系设置Data Access Object接口实现
 */
public class SysRlsyDprbDAOImpl extends HibernateDaoSupport implements
		ISysRlsyDprbDAO {
	private static final Log log = LogFactory.getLog(SysRlsyDprbDAOImpl.class);

	// property constants
	public static final String FLAG = "flag";
	public static final String TIME = "time";
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";

	/**
	 * HibernateDaoSupport calls this after checking its configuration; no extra setup is done
	 * here.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(SysRlsyDprb transientInstance) {
		log.debug("saving SysRlsyDprb instance");
		try {
			// A blank isDef is stored as "0". When no flow roles are given, findBySysRlsyDprbs
			// compares isDef by value, so such rows are matched only by an isDef of "0".
			if(JStringToolkit.isEmpty(transientInstance.getIsDef())){
				transientInstance.setIsDef("0");
			}
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysRlsyDprb persistentInstance) {
		log.debug("deleting SysRlsyDprb instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Loads by entity name and primary key; HibernateTemplate.get returns null rather than
	 * throwing when no row has that id.
	 */
	public SysRlsyDprb findById(java.lang.Long id) {
		log.debug("getting SysRlsyDprb instance with id: " + id);
		try {
			SysRlsyDprb instance = (SysRlsyDprb) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * Query by example: the non-null properties of instance become equality criteria and null ones
	 * are ignored.
	 */
	public List findByExample(SysRlsyDprb instance) {
		log.debug("finding SysRlsyDprb instance by example");
		try {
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
		log.debug("finding SysRlsyDprb instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName is spliced into the HQL text, so it must name a mapped property of
			// SysRlsyDprb; only the value is bound to the positional parameter.
			String queryString = "from SysRlsyDprb as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByFlag(Object flag) {
		return findByProperty(FLAG, flag);
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	public List findByAuther(Object auther) {
		return findByProperty(AUTHER, auther);
	}

	public List findByStatus(Object status) {
		return findByProperty(STATUS, status);
	}

	/**
	 * Returns every row, whatever its status or subsystem, unlike the filtering queries below.
	 */
	public List findAll() {
		log.debug("finding all SysRlsyDprb instances");
		try {
			String queryString = "from SysRlsyDprb";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Copies the detached instance's state onto the persistent object with the same id and returns
	 * that managed copy; the argument itself stays detached.
	 */
	public SysRlsyDprb merge(SysRlsyDprb detachedInstance) {
		log.debug("merging SysRlsyDprb instance");
		try {
			SysRlsyDprb result = (SysRlsyDprb) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * saveOrUpdate inserts a transient instance and updates a detached one, reattaching it to the
	 * current session.
	 */
	public void attachDirty(SysRlsyDprb instance) {
		log.debug("attaching dirty SysRlsyDprb instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Lock mode NONE reassociates a detached instance without touching the database; changes made
	 * to it before reattaching are not detected as dirty.
	 */
	public void attachClean(SysRlsyDprb instance) {
		log.debug("attaching clean SysRlsyDprb instance");
		try {
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Fetches the bean registered as "SysRlsyDprbDAO" and casts it, so that bean must be an
	 * instance of this class.
	 */
	public static SysRlsyDprbDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		return (SysRlsyDprbDAOImpl) ctx.getBean("SysRlsyDprbDAO");
	}

	public void deletebyDeptId(String deptId) {
		log.debug("deleting SysRlsyDprb instance by deptId-->" + deptId);
		// Parsed before the try block, so a non-numeric deptId throws NumberFormatException
		// without the error log entry.
		final Long _deptId = Long.valueOf(deptId);
		try {
			// A bulk HQL delete runs as a single statement and does not update SysRlsyDprb objects
			// already loaded in the session; the row count executeUpdate returns is discarded.
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete from SysRlsyDprb model where model.sysFlowDept.deptid=:id";
					Query query = session.createQuery(hql);
					query.setLong("id", _deptId);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Builds one HQL query whose named parameters are collected in two parallel lists. A
	 * department clause and then a flow-role clause are appended to the fixed status and subsystem
	 * filter.
	 */
	public List findBySysRlsyDprbs(String treeDeptIds, String flowRoleIds, long subid,String isDef) {
		StringBuffer queryString = new StringBuffer();
		List list = null;
		List<String> paramNames = new ArrayList<String>();
		List<Object> paramValues = new ArrayList<Object>();
		try {
			queryString.append(
					"from SysRlsyDprb as model where model.status='1' and model.sysSubRdInfo.subId=")
					.append(subid).append(" ");
			// With department ids, rows are matched on the department tree id; without them, only
			// rows that have no department are kept.
			if (treeDeptIds != null && treeDeptIds.length() > 0) {
				String[] deptId = JStringToolkit.splitString(treeDeptIds);
				// The map serves as a set, so an id reached from several inputs is bound only
				// once.
				Map<String, String> map = new HashMap<String, String>();
				for (String deptId_ : deptId) {
					if (deptId_ != null) {
						/** 选择机构,即上级的下级机构ID集合 */
						if("1".equals(isDef)){   // 1-为本单位及上级单位数据						
							// With isDef "1", each id is expanded by TreeIdSplit.treeSplit and
							// every id it returns joins the set; otherwise the id is used as
							// given.
							String[] is_temp = TreeIdSplit.treeSplit(deptId_);
							for(String id_ : is_temp){
								map.put(id_,id_);
							}
						}else{
							map.put(deptId_,deptId_);
						}
					}
				}
				// Keys are copied into a list so they can be bound as a collection to
				// in(:treeIds); HashMap order does not affect an IN test.
				List<String> treeIds = new ArrayList<String>();
				Iterator<String> it = map.keySet().iterator();
				while( it.hasNext() ){
					String id_temp = it.next();
					treeIds.add(id_temp);
				}
				queryString.append(" and model.sysFlowDept.treeId in(:treeIds)");
				paramNames.add("treeIds");
				paramValues.add(treeIds);
			} else {
				queryString.append("  and model.sysFlowDept.deptid is null ");
			}
			if (flowRoleIds != null && flowRoleIds.length() > 0) {
				String flowRoleId_ = JStringToolkit.replaceAllString(flowRoleIds, ",");
				// The first character of the normalised role string is discarded before the
				// remainder is parsed into Long ids by toLongList.
				flowRoleId_=flowRoleId_.substring(1,flowRoleId_.length());
				queryString.append(" and model.sysFlowRole.roleid in(:roleIds)");
				paramNames.add("roleIds");
				paramValues.add(toLongList(flowRoleId_));
			} else {
				// Without flow roles, only rows that have no flow role and have the requested
				// isDef are kept. String.valueOf turns a null isDef into the text "null".
				queryString.append(" and model.isDef=:isDef and model.sysFlowRole.roleid is null ");
				paramNames.add("isDef");
				paramValues.add(String.valueOf(isDef));
			}
			// Names and values stay aligned because each branch adds a name and its value
			// together. There is always a roleIds or isDef parameter, plus treeIds when
			// departments were given.
			list = getHibernateTemplate().findByNamedParam(queryString.toString(),
					paramNames.toArray(new String[paramNames.size()]), paramValues.toArray());
		} catch (RuntimeException re) {
			// The HQL built so far is logged as the message, showing how far construction got
			// before the failure.
			log.error(queryString, re);
			throw re;
		}
		return list;
	}

	/**
	 * Splits on commas, trims each part and skips blank ones; for example " 3, ,5" gives [3, 5]. A
	 * non-numeric part throws NumberFormatException.
	 */
	private static List<Long> toLongList(String ids) {
		List<Long> result = new ArrayList<Long>();
		for (String id : ids.split(",")) {
			String value = id.trim();
			if (value.length() > 0) {
				result.add(Long.valueOf(value));
			}
		}
		return result;
	}
	
	/**
	 * 根据系统角色等ID获取数据权限
	 * @param rlsyId:功能角色ID
	 * @param did:机构ID
	 * @param froleId:流程角色ID
	 * @param subId：子系统ID
	 */
	public List<SysRlsyDprb> getSysDprbsByAllId(Long rlsyId, Long did,Long froleId,Long subId){
    	// Values are appended into the HQL text rather than bound, and a null did or froleId
    	// becomes an is null test. For example, did=null and froleId=7 give "...deptid is null and
    	// m.sysFlowRole.roleid=7 and m.status='1'".
    	StringBuffer hql =  new StringBuffer(); 
    	hql.append("from SysRlsyDprb m where m.sysSubRdInfo.subId=").append(subId);
    	hql.append(" and m.sysRoleSyst.rlsyId=").append(rlsyId);
		hql.append(" and ");
		if(did == null){
			hql.append("m.sysFlowDept.deptid is null");
		}else{
			hql.append("m.sysFlowDept.deptid=").append(did);
		}
		hql.append(" and ");
		if(froleId == null){
			hql.append("m.sysFlowRole.roleid is null");
		}else{
			hql.append("m.sysFlowRole.roleid=").append(froleId);
		}
		hql.append(" and m.status='").append("1").append("'");		
    	return getHibernateTemplate().find(hql.toString()) ;
	} 

	/**
	 * 根据机构及流程角色及子系统ID查询
	 * @param did:机构ID
	 * @param froleId:流程角色ID
	 * @param subId：子系统ID
	 */
	public List<SysRlsyDprb> getSysDprbsByFroleIdDept(Long did,Long froleId,Long subId){
    	// Same department and flow-role matching as getSysDprbsByAllId but with no SysRoleSyst
    	// condition, so active rows of every system role in the subsystem are returned.
    	StringBuffer hql =  new StringBuffer(); 
    	hql.append("from SysRlsyDprb m where m.sysSubRdInfo.subId=").append(subId);
    	hql.append(" and ");
    	if(did == null){
			hql.append("m.sysFlowDept.deptid is null");
		}else{
			hql.append("m.sysFlowDept.deptid=").append(did);
		}
    	hql.append(" and ");
    	if(froleId == null){
    		hql.append("m.sysFlowRole.roleid is null");
		}else{
			hql.append("m.sysFlowRole.roleid=").append(froleId);
		}
    	hql.append(" and m.status='").append("1").append("'");
    	return getHibernateTemplate().find(hql.toString()) ;
	}
	/**
	 * Removes every row linked to the flow role, whatever its status, subsystem or system role.
	 */
	public void delByFroleId(long roleId){
		log.debug("deleting SysRlsyDprb instance by roleId-->" + roleId);
		final long _roleId = roleId;
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete from SysRlsyDprb model where model.sysFlowRole.roleid=:id";
					Query query = session.createQuery(hql);
					query.setLong("id", _roleId);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	/**
	 * Removes all rows belonging to one SysRoleSyst, matched on rlsyId.
	 */
	public void delBySysroleId(long sysRroleId){
		log.debug("deleting SysRlsyDprb instance by sysRroleId-->" + sysRroleId);
		final long _sysRroleId = sysRroleId;
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete from SysRlsyDprb model where model.sysRoleSyst.rlsyId=:rlsyId";
					Query query = session.createQuery(hql);
					query.setLong("rlsyId", _sysRroleId);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void deletebyId(String id) {
		log.debug("deleting SysRlsyDprb instance by id-->" + id);
		// Parsed before the try block, so a non-numeric id throws NumberFormatException unlogged.
		// The delete then matches rows on rsdrId.
		final Long _roleId = Long.valueOf(id);
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete from SysRlsyDprb model where model.rsdrId=:id";
					Query query = session.createQuery(hql);
					query.setLong("id", _roleId);
					return query.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
