/*
 * Hibernate data access for SysSubRdInfo subsystem records, built on Spring's HibernateDaoSupport
 * so every call goes through the shared HibernateTemplate. Most methods log, make one template
 * call, and log then rethrow any RuntimeException. Queries come in three kinds: HQL on a single
 * property, HQL with conditions assembled from a parameter map, and native SQL over
 * SYS_SUB_RD_INFO and SYS_PACKAGE that lists the subsystems a user manages. findAll and
 * findCountProperty count only rows whose status is '1'.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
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

public class SysSubRdInfoDAOImpl extends HibernateDaoSupport implements ISysSubRdInfoDAO {

	private static final Log log = LogFactory.getLog(SysSubRdInfoDAOImpl.class);

	// property constants
	public static final String SUB_CODE = "subCode";

	/**
	 * Each constant is an entity property name that the matching findByX method writes into HQL,
	 * so it must match the SysSubRdInfo mapping exactly.
	 */
	public static final String SUB_NAME = "subName";

	public static final String IS_RESOURCES = "isResources";

	public static final String CREATE_ROLE = "createRole";

	public static final String CREATE_FLOWROLE = "createFlowrole";

	public static final String CREATE_GROUP = "createGroup";

	public static final String AUTHORIZED_ID = "authorizedId";

	public static final String SUB_ORDER = "subOrder";

	public static final String TIME = "time";

	public static final String AUTHER = "auther";

	public static final String MODIFIY_TIME = "modifiyTime";

	public static final String MODIFIER = "modifier";

	public static final String USER_FLAG = "userFlag";

	public static final String ROLE_TYPR = "roleTypr";

	public static final String RELEMENT_TYPE = "relementType";

	public static final String MEMO = "memo";

	public static final String IS_WORKFLOW = "isWorkflow";

	public static final String WORKFLOW_ID = "workflowId";

	public static final String STATUS = "status";
	
	/**
	 * Hook Spring's DaoSupport calls after the DAO's properties are set. Nothing extra is
	 * initialised here.
	 */
	protected void initDao() {
	}

	public void save(SysSubRdInfo transientInstance) {
		log.debug("saving SysSubRdInfo instance");
		try {
			// Makes the transient instance persistent, and Hibernate assigns its identifier during
			// save.
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysSubRdInfo persistentInstance) {
		log.debug("deleting SysSubRdInfo instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysSubRdInfo findById(java.lang.Long id) {
		log.debug("getting SysSubRdInfo instance with id: " + id);
		try {
			// get returns null when no row has this id, rather than throwing.
			SysSubRdInfo instance = (SysSubRdInfo) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysSubRdInfo instance) {
		log.debug("finding SysSubRdInfo instance by example");
		try {
			// Matches on the example's non-null properties. The identifier is not part of the
			// match.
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
		log.debug("finding SysSubRdInfo instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is written into the HQL and the value is bound to the single
			// positional parameter. For example, findBySubCode("HR") runs "from SysSubRdInfo as
			// model where model.subCode= ?" with "HR". Unlike findAll, rows of every status are
			// returned.
			String queryString = "from SysSubRdInfo as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findBySubCode(Object subCode) {
		return findByProperty(SUB_CODE, subCode);
	}

	public List findBySubName(Object subName) {
		return findByProperty(SUB_NAME, subName);
	}

	public List findByIsResources(Object isResources) {
		return findByProperty(IS_RESOURCES, isResources);
	}

	public List findByCreateRole(Object createRole) {
		return findByProperty(CREATE_ROLE, createRole);
	}

	public List findByCreateFlowrole(Object createFlowrole) {
		return findByProperty(CREATE_FLOWROLE, createFlowrole);
	}

	public List findByCreateGroup(Object createGroup) {
		return findByProperty(CREATE_GROUP, createGroup);
	}

	public List findByAuthorizedId(Object authorizedId) {
		return findByProperty(AUTHORIZED_ID, authorizedId);
	}

	public List findBySubOrder(Object subOrder) {
		return findByProperty(SUB_ORDER, subOrder);
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	public List findByAuther(Object auther) {
		return findByProperty(AUTHER, auther);
	}

	public List findByModifiyTime(Object modifiyTime) {
		return findByProperty(MODIFIY_TIME, modifiyTime);
	}

	public List findByModifier(Object modifier) {
		return findByProperty(MODIFIER, modifier);
	}

	public List findByUserFlag(Object userFlag) {
		return findByProperty(USER_FLAG, userFlag);
	}

	public List findByRoleTypr(Object roleTypr) {
		return findByProperty(ROLE_TYPR, roleTypr);
	}

	public List findByRelementType(Object relementType) {
		return findByProperty(RELEMENT_TYPE, relementType);
	}

	public List findByMemo(Object memo) {
		return findByProperty(MEMO, memo);
	}

	public List findByIsWorkflow(Object isWorkflow) {
		return findByProperty(IS_WORKFLOW, isWorkflow);
	}

	public List findByWorkflowId(Object workflowId) {
		return findByProperty(WORKFLOW_ID, workflowId);
	}

	public List findByStatus(Object status) {
		return findByProperty(STATUS, status);
	}

	public List findAll() {
		log.debug("finding all SysSubRdInfo instances");
		try {
			// Only records with status '1' are returned.
			String queryString = "from SysSubRdInfo t where t.status='1'";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}
	
	public List findByHql(String hql) {
		log.debug("finding all SysSubRdInfo instances");
		try {
			// An empty query string returns null rather than an empty list, so callers must check
			// for null.
			if (hql.equals("")) {
				return null;
			}
			return getHibernateTemplate().find(hql);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysSubRdInfo merge(SysSubRdInfo detachedInstance) {
		log.debug("merging SysSubRdInfo instance");
		try {
			// Copies the detached state onto the persistent instance and returns that instance.
			// The argument itself stays detached.
			SysSubRdInfo result = (SysSubRdInfo) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysSubRdInfo instance) {
		log.debug("attaching dirty SysSubRdInfo instance");
		try {
			// saveOrUpdate inserts when the instance has no identifier and updates it otherwise.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysSubRdInfo instance) {
		log.debug("attaching clean SysSubRdInfo instance");
		try {
			// Reattaches an unmodified instance to the session with LockMode.NONE, so no version
			// check or database lock is issued.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * 按系统类型查询系统信息，map 中的每个属性以 or 条件附加
	 * @param type
	 * @param map
	 * @return
	 */
	public List findBySubRdType(String type,Map<String,Object> map) {
		log.debug("finding SysSubRdInfo instance with USER_NM: " + type + ", value: " + type);
		try {
			// The condition group is left open after type.typeId=:type. Each map entry adds an
			// or-condition, and the closing parenthesis is appended at the call. For example, map
			// {subName:"crm"} with type "2" gives "(type.typeId=:type  or subName=:subName )" with
			// names [subName, type] and values ["crm","2"].
			String queryString = " select model from  SysSubRdInfo as model ,SysSubRdType as type where type.typeId=model.sysSubRdType.typeId and (type.typeId=:type ";
			StringBuffer hql = new StringBuffer();
			String[] key = null;
			Object[] value = null;
			if(map != null) {
				// The arrays hold one slot per map entry plus one for the type parameter, which is
				// always placed last.
				key = new String[map.size()+1];
				value = new Object[map.size()+1];
				// 遍历参数Map
				Iterator<String> it = map.keySet().iterator();
				int i = 0;
				while (it.hasNext()) {
					String key_tem = it.next();
					Object value_temp = map.get(key_tem);
					// Each map key serves as both the property path in the condition and the
					// parameter name, so it must be valid in both roles.
					hql.append(" or ").append(key_tem).append("=:").append(key_tem).append(" ");
					key[i] = key_tem;
					value[i] = value_temp;
					i++;
				}
				key[i] = "type";
				value[i] = type;
			} else {
				// Without a map, the type match is the only condition.
				key = new String[1];
				value = new Object[1];
				key[0] = "type";
				value[0] = type;
			}
			return getHibernateTemplate().findByNamedParam(queryString+hql+")", key, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Looks the DAO up by its Spring bean name "SysSubRdInfoDAO" and casts it to this class.
	 */
	public static SysSubRdInfoDAOImpl getFromApplicationContext(ApplicationContext ctx) {
		return (SysSubRdInfoDAOImpl) ctx.getBean("SysSubRdInfoDAO");
	}
	
	/**
	 * @Describe 查询用户所管理的业务信息
	 * @param status
	 * @param inductorId
	 * @param subIdManagers
	 * @param pageType
	 * @return List<SysSubRdInfo>
	 */
	public List<SysSubRdInfo> getSybRdInfo(final String status,final long inductorId,final String subIdManagers,final String pageType){
		List<SysSubRdInfo> list_;
		try {
			list_ = (List)this.getHibernateTemplate().execute(new HibernateCallback(){
		           public Object doInHibernate(Session session){
		        	  StringBuffer buffer = new StringBuffer();
		        	  buffer.append(" select  ");
		        	  // distinct is added only when explicit subsystem ids are given.
		        	  if(!JStringToolkit.isEmpty(subIdManagers)){
		        		  buffer.append(" distinct ");
		        	  }
		         	  buffer.append("  * from  SYS_SUB_RD_INFO t where t.STATUS=:STATUS ");
		         	  buffer.append(" and ");
		         	  boolean bindPackageType = false;
		         	  boolean bindSubIds = false;
		         	  // With subIdManagers, a subsystem qualifies when one of the user's packages
		         	  // references it or its id is in the list, and pageType is not applied.
		         	  // Without subIdManagers, only the package subquery applies, narrowed by
		         	  // PACKAGE_TYPE when pageType is non-empty.
		         	  if(!JStringToolkit.isEmpty(subIdManagers)){
		         		 buffer.append(" ( t.SUB_ID in (select distinct SUB_ID from SYS_PACKAGE s where s.INDUCTOR_ID=:INDUCTOR_ID) or ");
		         		 buffer.append(" t.SUB_ID in (:SUB_IDS))");
		         		 bindSubIds = true;
		         	  }else{
		         		 buffer.append(" t.SUB_ID in (select distinct SUB_ID from SYS_PACKAGE s where s.INDUCTOR_ID=:INDUCTOR_ID");
		         		if(!JStringToolkit.isEmpty(pageType)){
		         			buffer.append(" and PACKAGE_TYPE=:PACKAGE_TYPE");
		         			bindPackageType = true;
		         		}
		         		 buffer.append(")");
		         	  }
		         	  // addEntity maps each native row onto SysSubRdInfo, so every column is
		         	  // selected. STATUS and INDUCTOR_ID occur in both forms of the query and are
		         	  // bound every time.
		         	  Query query = session.createSQLQuery(buffer.toString()).addEntity(SysSubRdInfo.class)
		         	  .setString("STATUS",status)
		         	  .setLong("INDUCTOR_ID",inductorId);
		         	  // The optional parameters are bound only when their placeholder was
		         	  // appended, since Hibernate rejects setting a named parameter the query does
		         	  // not contain.
		         	  if (bindPackageType) {
		         		  query.setString("PACKAGE_TYPE", pageType);
		         	  }
		         	  if (bindSubIds) {
		         		  query.setParameterList("SUB_IDS", parseSubIds(subIdManagers));
		         	  }
		         	  List<SysSubRdInfo> list = query.list();
		              return list;
		          }
			});
			return list_;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/**
	 * Turns a comma-separated id list into numbers, removing one pair of surrounding single quotes
	 * from each part. For example, "'12', 7 ,''" gives [12, 7], and the empty quoted part is
	 * skipped. A non-numeric part makes Long.valueOf throw NumberFormatException.
	 */
	private static List<Long> parseSubIds(String subIds) {
		List<Long> ids = new ArrayList<Long>();
		for (String part : subIds.split(",")) {
			String id = part.trim();
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).trim();
			}
			if (id.length() > 0) {
				ids.add(Long.valueOf(id));
			}
		}
		return ids;
	}

	/**
	 * Counts records with status '1' whose property equals value, using the property name as the
	 * named parameter too, e.g. model.subCode=:subCode. The count query yields one row, read
	 * through the iterator. Casting to Number accepts whichever numeric type Hibernate returns for
	 * it.
	 */
	public int findCountProperty(final String propertyName,final Object value){
		try {
			int  count = ((Number)this.getHibernateTemplate().execute(new HibernateCallback(){
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
					String hql = "select count(*) from SysSubRdInfo model where model.status='1' and model."+ propertyName+ "=:"
							+ propertyName + "";
					Query query = session.createQuery(hql);
					query.setParameter(propertyName, value);
					return query.list().iterator().next();
				}
			})).intValue();
			return count;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
