/*
 * Implements the control-record DAO on Spring's HibernateTemplate: plain CRUD calls delegate to
 * the template, and the role-based reads build HQL at call time. Role ids always arrive as one
 * comma-separated string, which parseRoleIds turns into a List<Long> bound as a collection
 * parameter. Bulk deletes and most reads run inside a HibernateCallback so they can use the
 * session's Query API directly. Most methods log a failure and rethrow the same RuntimeException,
 * so callers still see the template's translated exception.
 */
package com.sylarix.authorization.module.system.ctrlrecord.dao;

import com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord;
import com.sylarix.authorization.module.system.resource.po.SysResource;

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
 * Data access object (DAO) for domain model class SysCtrlRecord.
 */
public class SysCtrlRecordDAOImpl extends HibernateDaoSupport implements ISysCtrlRecordDAO {
	/**
	 * Shared by all instances; debug messages trace each call and error messages precede every
	 * rethrow.
	 */
	private static final Log log = LogFactory.getLog(SysCtrlRecordDAOImpl.class);

	/**
	 * DaoSupport calls this hook once, after the session factory is set; it is left empty because
	 * no extra setup is needed.
	 */
	protected void initDao() {
		// do nothing
	}

	// property constants
	public static final String RLSY_ID = "rlsyId";
	public static final String RELEMENT_STR = "relementStr";
	public static final String IT_PURVIEW = "itPurview";
	public static final String IT_CONTROL = "itControl";
	public static final String AUTHOR = "author";
	public static final String TIME = "time";

	public void save(SysCtrlRecord transientInstance) {
		log.debug("saving SysCtrlRecord instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}
	/**
	 * Uses saveOrUpdateAll, so an element that is already persistent is updated instead of being
	 * inserted a second time.
	 */
	public void saveAll(List<SysCtrlRecord> transientInstances) {
		log.debug("saving SysCtrlRecord instance");
		try {
			getHibernateTemplate().saveOrUpdateAll(transientInstances);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}
	

	public void delete(SysCtrlRecord persistentInstance) {
		log.debug("deleting SysCtrlRecord instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Hibernate get returns null when no row has this id, rather than throwing.
	 */
	public SysCtrlRecord findById(Long id) {
		log.debug("getting SysCtrlRecord instance with id: " + id);
		try {
			SysCtrlRecord instance = (SysCtrlRecord) getHibernateTemplate()
					.get("com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord",
							id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * The example query matches on the instance's non-null properties.
	 */
	public List findByExample(SysCtrlRecord instance) {
		log.debug("finding SysCtrlRecord instance by example");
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

	/**
	 * The property name is spliced into the HQL and the value is bound positionally; for example,
	 * findByAuthor("x") runs "from SysCtrlRecord as model where model.author= ?" with "x" bound. A
	 * null value matches no rows, because SQL equality with null is never true.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysCtrlRecord instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "from SysCtrlRecord as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByRlsyId(Object rlsyId) {
		return findByProperty(RLSY_ID, rlsyId);
	}

	public List findByRelementStr(Object relementStr) {
		return findByProperty(RELEMENT_STR, relementStr);
	}

	public List findByItPurview(Object itPurview) {
		return findByProperty(IT_PURVIEW, itPurview);
	}

	public List findByItControl(Object itControl) {
		return findByProperty(IT_CONTROL, itControl);
	}

	public List findByAuthor(Object author) {
		return findByProperty(AUTHOR, author);
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	/**
	 * Loads every control record without a filter or an ordering.
	 */
	public List findAll() {
		log.debug("finding all SysCtrlRecord instances");
		try {
			String queryString = "from SysCtrlRecord";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Copies the detached state onto the persistent copy and returns that managed copy; the
	 * argument itself stays detached.
	 */
	public SysCtrlRecord merge(SysCtrlRecord detachedInstance) {
		log.debug("merging SysCtrlRecord instance");
		try {
			SysCtrlRecord result = (SysCtrlRecord) getHibernateTemplate()
					.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * saveOrUpdate reattaches the instance and schedules an update of its current state.
	 */
	public void attachDirty(SysCtrlRecord instance) {
		log.debug("attaching dirty SysCtrlRecord instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * LockMode.NONE reassociates the instance with the session without a version check or an
	 * update.
	 */
	public void attachClean(SysCtrlRecord instance) {
		log.debug("attaching clean SysCtrlRecord instance");
		try {
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Splits on commas, trims each token and strips one enclosing pair of single quotes, then
	 * skips tokens left empty; for example, "'3', 7,,'12'" gives [3, 7, 12]. roleIds must be
	 * non-null, because split is called on it directly.
	 */
	private static List<Long> parseRoleIds(String roleIds) {
		List<Long> ids = new ArrayList<Long>();
		for (String part : roleIds.split(",")) {
			String id = part.trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).trim();
			}
			if (id.length() > 0) {
				// Any token that is not numeric makes Long.valueOf throw NumberFormatException,
				// which aborts the surrounding query.
				ids.add(Long.valueOf(id));
			}
		}
		return ids;
	}

	/**
	 * Fetches the bean named "SysCtrlRecordDAO"; the cast fails if that bean is of another type.
	 */
	public static SysCtrlRecordDAOImpl getFromApplicationContext(ApplicationContext ctx) {
		return (SysCtrlRecordDAOImpl) ctx.getBean("SysCtrlRecordDAO");
	}

	@Override
	public void deleteByRoleAndRes(final long roleId, final long subId) {
		log.debug("deleting SysCtrlRecord instance by roleId-->"+roleId+" system  id-->"+subId);
		try {
			// A bulk HQL delete runs straight in the database, so records already loaded in the
			// session stay in memory, and the affected row count is discarded.
			getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	String hql="delete from SysCtrlRecord model where model.sysSubRdInfo.subId=:subId and model.rlsyId=:rlsyId";
	            	Query query = session.createQuery(hql);
	            	query.setLong("subId", subId);
	            	query.setLong("rlsyId", roleId);
	            	return query.executeUpdate();
	            }
	        });
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}		
	}

	@Override
	public void deleteByResId(final long resId) {
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	// A bulk delete of every record for the resource; as above, it bypasses the
	            	// session cache.
	            	String hql="delete from SysCtrlRecord model where  model.sysResource.id=:resId";
	            	Query query = session.createQuery(hql);
	            	query.setLong("resId", resId);
	            	return query.executeUpdate();
	            }
	        });
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}			
	}

	/**
	 * Returns one resource per matching record with no distinct, so a resource granted to two of
	 * the given roles appears twice. When isPortal is false, the <> test also drops resources
	 * whose isPortal is null, because SQL comparisons with null are never true.
	 */
	@Override
	public List<SysResource> getResourceByRoleIds(final String roleIds, final boolean isPortal) {
		List<SysResource> list=new ArrayList<SysResource>();
		try {
			final boolean isPortal_=isPortal;
			list= (List) getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	List<SysResource> list=new ArrayList<SysResource>();
	        		String hql="select model.sysResource from SysCtrlRecord model where model.rlsyId in(:roleIds)";
	            	if(isPortal_){
	            		hql+=" and model.sysResource.isPortal='1'";
	            	}else{
	            		hql+=" and model.sysResource.isPortal<>'1'";
	            	}	            		            				
	        		Query query=session.createQuery(hql);
	        		// The parsed list is expanded into the in-list; roleIds must be non-null here.
	        		query.setParameterList("roleIds", parseRoleIds(roleIds));
	            	list=query.list();
	            	return list;
	            }
	        });
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}			
		return list;
	}

	@Override
	public List<String> getContorSubSystemByRes(Long resId, String roleIds) {
		String hql="";
		if(roleIds!=null&&!"".equals(roleIds)){
			hql="select model.itPurview from  SysCtrlRecord model where model.sysResource.id="+resId+" and model.rlsyId in (:roleIds)";
			return getHibernateTemplate().findByNamedParam(hql, "roleIds", parseRoleIds(roleIds));
		}else{
			hql="select model.itPurview from  SysCtrlRecord model where model.sysResource.id="+resId;
		}
		
		return getHibernateTemplate().find(hql);
	}

	@Override
	public List<String> getElementByRes(Long resId, String roleIds) {
		String hql="";
		if(roleIds!=null&&!"".equals(roleIds)){
			hql="select model.relementStr from  SysCtrlRecord model where model.sysResource.id="+resId+" and model.rlsyId in (:roleIds)";
			return getHibernateTemplate().findByNamedParam(hql, "roleIds", parseRoleIds(roleIds));
		}else{
			hql="select model.relementStr from  SysCtrlRecord model where model.sysResource.id="+resId;
		}
		return getHibernateTemplate().find(hql);
	}

	@Override
	public List<SysResource> getPublicResourceWeb(final String portalType) {
		List<SysResource> list=new ArrayList<SysResource>();
		try {
			list= (List) getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	List<SysResource> list=new ArrayList<SysResource>();
	        		String hql="";	              		            				
        			hql="from SysResource model where model.rtypeId=:portalType and model.isShow='2' and model.status='1'";	
        			hql+=" order by model.resourceOrder";        		
	        		Query query=session.createQuery(hql);
	        		query.setString("portalType", portalType);
	            	list=query.list();
	            	return list;
	            }
	        });
		} catch (RuntimeException re) {
			log.error("select failed", re);
			throw re;
		}			
		return list;
	}

	@Override
	public List<SysResource> getResourceByRoleIdsForPortlet(final String roleIds,
			final String portalType, final String subId) {
		List<SysResource> list=new ArrayList<SysResource>();
		try {
			list= (List) getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	List<SysResource> list=new ArrayList<SysResource>();
	            	// subId is trimmed and parsed later, so a non-numeric value throws
	            	// NumberFormatException.
	            	boolean hasSubId=subId!=null&&!"".equals(subId);
	        		String hql="";
	            	if(roleIds!=null&&!"".equals(roleIds)){
	            		hql="select model.sysResource from SysCtrlRecord model where model.sysResource.rtypeId=:portalType and model.sysResource.status='1' and  model.sysResource.isShow<>'2' and  model.rlsyId in (:roleIds)";
	            		if(hasSubId){
	            			hql+="  and model.sysResource.sysSubRdInfo.subId=:subId";
	            		}
	            		hql+=" order by model.sysResource.resourceOrder";
	            	}else{
	            		hql="from SysResource model where model.rtypeId=:portalType  and model.isShow<>'2' and model.status='1'";
	            		if(hasSubId){
	            			hql+=" and model.sysSubRdInfo.subId=:subId";
	            		}
	            		hql+=" order by model.resourceOrder";
	            	}        		
	        		Query query=session.createQuery(hql);
	        		query.setString("portalType", portalType);
	        		// These tests must mirror the ones that built the HQL, because binding a
	        		// parameter that the query does not declare makes Hibernate throw.
	        		if(roleIds!=null&&!"".equals(roleIds)){
	        			query.setParameterList("roleIds", parseRoleIds(roleIds));
	        		}
	        		if(hasSubId){
	        			query.setLong("subId", Long.parseLong(subId.trim()));
	        		}
	            	list=query.list();
	            	return list;
	            }
	        });
		} catch (RuntimeException re) {
			log.error("select failed", re);
			throw re;
		}			
		return list;
	}

}
