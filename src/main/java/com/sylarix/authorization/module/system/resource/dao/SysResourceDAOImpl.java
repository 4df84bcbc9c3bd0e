/*
 * Reads and writes SysResource rows through Spring's HibernateTemplate, using HQL and in a few
 * places native SQL or plain JDBC. Most finders build an HQL string whose '?' placeholders are
 * filled from an Object array in the same order, so the array order and the placeholder order must
 * match. Many finders keep only rows with status "1" and either exclude or require isPortal '1'.
 * Methods that take comma-separated ID strings parse them with splitInList or toLongList and bind
 * the result as a collection parameter. Most methods log a RuntimeException and rethrow it
 * unchanged, so callers still see the original exception.
 */
package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
  Home object for domain model class SysResource.
 * @see com.sylarix.authorization.module.system.resource.po.SysResource
  
 */
public class SysResourceDAOImpl extends HibernateDaoSupport implements ISysResourceDAO {
    /**
     * Shared by all instances; most methods log at debug on entry and at error before rethrowing.
     */
    private static final Log log = LogFactory.getLog(SysResourceDAOImpl.class);

    // property constants
    public static final String TREE_ID = "treeId";
    /**
     * SysResource property names that are joined into HQL text as "model." + constant, so each
     * value must match a mapped property exactly.
     */
    public static final String RESOURCE_NAME = "resourceName";
    public static final String TIME = "time";
    public static final String AUTHER = "auther";
    public static final String MODIFIY_TIME = "modifiyTime";
    public static final String MODIFIER = "modifier";
    public static final String CONTENT = "content";
    public static final String RESOURCE_EXT = "resourceExt";
    public static final String MEMO = "memo";
    public static final String RESOURCE_ORDER = "resourceOrder";
    public static final String DISCRIPTION = "discription";
    public static final String SUPER_ID = "superId";
    public static final String _SNAVIGATION = "SNavigation";
    public static final String IS_SHOW = "isShow";
    public static final String IS_CONTROL_SUB = "isControlSub";
    public static final String SUB_IDS = "subIds";
    public static final String STATUS = "status";
    public static final String FLAG = "flag";
    public static final String SYSSUBRD ="sysSubRdInfo";
    
    /**
     * Bound to isShow in the shown finders, and also to SNavigation in findBySubIDNav.
     */
    public static final String SHOW = "1";
    public static final String NO_SHOW= "2";
    
    /**
     * The superId value of top-level resources; the findBySubID* methods use a local 0 that has
     * the same meaning.
     */
    public static final long ROOTID=0l;

    /**
     * HibernateDaoSupport calls this hook after the session factory is set; no extra setup is
     * needed here.
     */
    protected void initDao() {
        //do nothing
    }
    
    public Long save(SysResource transientInstance) {
        log.debug("saving SysResource instance");
        try {
            // HibernateTemplate.save returns the generated identifier, and this cast assumes the
            // id is mapped as a Long.
            return (Long)this.getHibernateTemplate().save(transientInstance);
        }  catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
    
	public void delete(SysResource persistentInstance) {
        log.debug("deleting SysResource instance");
        try {
            getHibernateTemplate().delete(persistentInstance);
            log.debug("delete successful");
        }  catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
	
	/**
	 * A bulk HQL delete runs directly in the database, so it does not load the entity, apply
	 * cascades or update objects already in the session.
	 */
	public void delete(final long id) {
        log.debug("deleting SysElementCon instance");
        try {
            getHibernateTemplate().execute(
                new HibernateCallback(){
				
				public Object doInHibernate(Session session) {
					String queryString = "delete SysResource as model where model.id=:ID";
					Query q = session.createQuery(queryString);
					q.setLong("ID", id);
					return q.executeUpdate();
				}});
            log.debug("delete successful");
        }  catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
    
    public SysResource findById(Long id) {
        log.debug("getting SysResource instance with id: " + id);
        try {
            // get returns null instead of throwing when no row has this id, so callers must check
            // for null.
            SysResource instance = (SysResource)this.getHibernateTemplate()
                    .get("com.sylarix.authorization.module.system.resource.po.SysResource", id);
          
            return instance;
        }  catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }
    
    /**
     * 获取默认顶级站点
     * @return
     */
    public  SysResource getDefaultTopSite(){
    	// Hibernate's Example matching skips null properties, so only isPortal "1" and
    	// resourceOrder -1 restrict the match; the first match wins, and null is returned when
    	// there is none.
    	SysResource result = null;
    	SysResource example = new SysResource();
    	example.setIsPortal("1");//当前是顶级门户站点
    	example.setResourceOrder(-1L);//且优先级为-1
    	List<SysResource> findByExample = this.findByExample(example);
    	if(findByExample !=null && !findByExample.isEmpty()){
    		result = findByExample.get(0) ;
    	}
    	return result;
    }
    
    public List findByExample(SysResource instance) {
        log.debug("finding SysResource instance by example");
        try {
            List results = this.getHibernateTemplate().findByExample(instance);
            // Only the size is logged, at debug level.
            log.debug("find by example successful, result size: " + results.size());
            return results;
        }  catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }    
    
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding SysResource instance with property: " + propertyName
                + ", value: " + value);
        try {
            // Only the value is bound; the property name becomes part of the query text, so it has
            // to be a mapped SysResource property path.
            String queryString = "from SysResource as model where model." 
            						+ propertyName + "= ?";
            return this.getHibernateTemplate().find(queryString, value);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }    

    /**
     * Returns the direct children of superId that are shown, have status "1" and are not portal
     * items, ordered by resourceOrder.
     */
    public List findBySuperIdShow (long superId) {
        log.debug("finding SysResource instance with property: superId, value: " + superId);
        // Slots 0 to 2 fill the three '?' placeholders left to right: superId, isShow, status.
        Object[] o = new Object[3];
        String status = "1";
       	o[0]=superId;
       	o[1]=SHOW;
       	o[2]=status;
        try {
            // Under SQL comparison rules a row whose isPortal is null fails "<>'1'", so those rows
            // are left out along with the portal rows.
            String queryString = "from SysResource as model where model.superId= ? and model.isShow= ? and  model.status= ? and model.isPortal<>'1'  order by model."+RESOURCE_ORDER; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }    

    /**
     * The same query as findBySuperIdShow without the isShow test, so hidden children are
     * included.
     */
    public List findBySuperId (long superId) {
        log.debug("finding SysResource instance with property: superId, value: " + superId);
        Object[] o = new Object[2];
        String status = "1";
       	o[0]=superId;
       	o[1]=status;
        try {
            String queryString = "from SysResource as model where model.superId= ? and model.status= ? and model.isPortal<>'1' order by model."+RESOURCE_ORDER; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }    
    
    /**
     * 主题的显示的根资源列表
     * @param subId
     * @return
     */
    public List findBySubIDShow ( long subId) {
        log.debug("finding SysResource instance with property: sysSubRdInfo, value: " + subId);
        Object[] o = new Object[4];
        String status = "1";
        // Only subId is set on this placeholder, and the query compares the sysSubRdInfo
        // association against it.
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        // superId 0 limits the result to the top-level resources of the subject.
        long rootID = 0;
        sysSubRdInfo.setSubId(subId);
       	o[0]=sysSubRdInfo;
       	o[1]=rootID;
       	o[2]=SHOW;
       	o[3]=status;
        try {
            // Placeholder order: subject, superId, isShow, status.
            String queryString = "from SysResource as model where model.sysSubRdInfo= ? and model.superId=? and model.isShow= ? and  model.status= ?  and model.isPortal<>'1' order by model."+RESOURCE_ORDER; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }
    
    /**
     * Top-level, active, non-portal resources of the subject, whether shown or not.
     */
    public List findBySubID (long subId) {
        log.debug("finding SysResource instance with property: sysSubRdInfo, value: " + subId);
        Object[] o = new Object[3];
        String status = "1";
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        long rootID = 0;
        sysSubRdInfo.setSubId(subId);

       	o[0]=sysSubRdInfo;
       	o[1]=rootID;
       	o[2]=status;

        try {
            String queryString = "from SysResource as model where model.sysSubRdInfo= ? and model.superId=? and  model.status= ? and model.isPortal<>'1' order by model."+RESOURCE_ORDER; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }     
    
    /**
     * Like findBySubIDShow, except that SHOW is compared with SNavigation instead of isShow.
     */
    public List findBySubIDNav (long subId) {
        log.debug("finding SysResource instance with property: sysSubRdInfo, value: " + subId);
        Object[] o = new Object[4];
        String status = "1";
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        long rootID = 0;
        sysSubRdInfo.setSubId(subId);

       	o[0]=sysSubRdInfo;
       	o[1]=rootID;
       	o[2]=SHOW;
       	o[3]=status;

        try {
            String queryString = "from SysResource as model where model.sysSubRdInfo= ? and model.superId=? and model.SNavigation= ? and  model.status= ? and model.isPortal<>'1' order by model."+RESOURCE_ORDER; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }   
    
    /**
     * 根据主题Id查找桌面组件资源
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#findByPortalSubResBySubId(java.lang.String)
     * @param subIdStr
     * @return
     */
    public List findByPortalSubResBySubId(String subIdStr) {
		String status = "1";
		try {
			// The status literal is joined into the HQL text, while the ID list is bound as a
			// named collection parameter. The list comes from toLongList, so its IDs must be
			// numeric. An empty ID string returns an empty list without running the query.
			String queryString = "from SysResource as model where model.sysSubRdInfo.subId in(:subIds)"+" and model."+STATUS+"= '"+status+"' and model.isPortal='1'";
			// toLongList throws NumberFormatException for a non-numeric item, which is logged and
			// rethrown below; for example "'3', 5" becomes [3, 5].
			List<Long> subIds = toLongList(subIdStr);
			if (subIds.isEmpty()) {
				return new ArrayList<SysResource>();
			}
			return this.getHibernateTemplate().findByNamedParam(queryString, "subIds", subIds);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
    /**
     *根据上级Id查找桌面组件资源
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#findByPortalSubResBySuper(java.lang.String)
     * @param superIdStr
     * @return
     */
    public List findByPortalSubResBySuper (String superIdStr) {
        // Parses the input the same way as findByPortalSubResBySubId but filters on superId; the
        // parsed list goes to the query without an emptiness check.
        String status = "1";
        try {
            String queryString = "from SysResource as model where model.superId"+" in(:superIds) and model."+STATUS+"= '"+status+"'"+" and model.isPortal='1'"; 
            return this.getHibernateTemplate().findByNamedParam(queryString, "superIds", toLongList(superIdStr));
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }    
    /**
     *根据主题Id字符串查找桌面组件资源
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#findPortalSubResBySortIdStr(java.lang.String)
     * @param sortIdStr
     * @return
     */
	public List<SysResource> findPortalSubResBySortIdStr(String sortIdStr) {
		String status = "1";
		try {
			String queryString = "from SysResource as model where model.sysSubRdInfo.subId in(:subIds) and model."+STATUS+"= '"+status+"' and model.isPortal='1'";
			return this.getHibernateTemplate().findByNamedParam(queryString, "subIds", toLongList(sortIdStr));
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}

	}  
	 /**
     *根据父级treeId获得直接子级资源
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#findChildByTreeId(java.lang.String, java.util.Map)
     * @param treeId
     */
	public List findChildByTreeId(String treeId,Map<String,String> properties ) {
		log.debug("finding SysFlowDept instance with parent tree_ID ,value: " + treeId);
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> values = new ArrayList<Object>();
			hql.append("from SysResource as model where model.")
				.append(TREE_ID)
				.append(" like ?");
			// Any '%' or '_' inside treeId itself also acts as a wildcard in the pattern.
			StringBuffer pattern = new StringBuffer().append(treeId);
			//子级treeId为父级treeId后再加4位字符
			for (int i = 0; i < 4; i++) {
				pattern.append("_");
			}
			values.add(pattern.toString());
	        // Keys go into the HQL text and values into the list within the same loop, so each '?'
	        // stays paired with its value whatever order the map iterates in; a null map throws
	        // NullPointerException, which is logged and rethrown.
	        for (String key : properties.keySet()) {
	        	hql.append(" and ");
	        	hql.append("model.");
	        	hql.append(key);
	        	hql.append("=?");
	        	values.add(properties.get(key));
			}
	         // Ordering by resourceOrder keeps siblings in their configured display order.
	         hql.append(" order by model.").append(RESOURCE_ORDER);
			String queryString = hql.toString();
			log.debug("finding SysFlowDept instance with parent tree_ID : hql String is-->" + queryString);
			return this.getHibernateTemplate().find(queryString, values.toArray());
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}     
    
	 /**
     *按照对象属性来获取
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#findByProperties(java.util.Map)
     * @param properties
     */
    @SuppressWarnings("unchecked")
	public List findByProperties(Map<String,Object> properties){
    	try {
    			StringBuffer hql = new StringBuffer();
    			// The array is sized to the map, and i advances once per key, so each slot lines
    			// up with the '?' just appended.
    			Object[] values = new Object[properties.size()];
    			int i=0;
				// "1=1" lets every condition begin with " and" without a special case for the
				// first one.
				hql.append("from SysResource as model where 1=1");
				Set<String> keySet = properties.keySet();

				 for (String key : keySet) {
					 hql.append(" and");
					 hql.append(" model.");
					 hql.append(key);
					 hql.append("=?");
					 values[i]=properties.get(key);
					 i++;
				 }
				 hql.append(" order by model.").append(RESOURCE_ORDER);
		    	String qureString = hql.toString();
		    	 log.debug("by Properties's hql is --->>"+qureString);  
		        
            return this.getHibernateTemplate().find(hql.toString(),values );
          
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }
    /**
     * 执行一条查询语句
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#getResPropsByCondition(java.lang.String[], java.util.Map)
     * @param resultProps(要查询的属性列表)
     * @param condition(查询的条件)
     * @return 以数组的形式返回指定属性值
     */
	@SuppressWarnings("unchecked")
	public Object[] getResPropsByCondition(String[] resultProps,Map<String, Object> condition) {
		 List<Object> result = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer("select ");
		//构建hql语句查询的属性列表
		for (String column : resultProps) {
			hql.append("model.").append(column).append(",");
		}
		if (resultProps.length > 0) {
			// Removes the trailing comma left after the last selected property.
			hql.delete(hql.length()-1,hql.length());
		}
		hql.append(" from SysResource as model where 1=1");
		//用于构建hql语句查询条件
		Object[] values = new Object[condition.size()];
		//hql查询条件中的序号
		int i = 0;
		//循环构建查询条件
		Set<String> keySet = condition.keySet();
		// Each condition key is written into the HQL, and its value goes into the slot with the
		// same index.
		for (String key : keySet) {
			 hql.append(" and");
			 hql.append(" model.");
			 hql.append(key);
			 hql.append("=?");
			 values[i]=condition.get(key);
			 i++;
		}
		// The sort key is written as a literal here rather than through RESOURCE_ORDER.
		hql.append(" order by model.").append("resourceOrder");
		
		List<?> find = this.getHibernateTemplate().find(hql.toString(),values);
		
		if(find !=null && !find.isEmpty()){
			for (Object object : find) {
				// Hibernate returns an Object[] per row when several properties are selected and
				// the bare value when only one is, so both shapes are handled.
				if(object instanceof Object[]){
					Object[] array = (Object[]) object;
					result.addAll(Arrays.asList(array));
				}else{
					result.add(object);
				}
				
			}
		}
		
		return result.toArray();
	}
	
	/**
	 * 列表资源查询条件包含部分属性
	 * @param resultProps
	 * @param condition
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List getResourceByCondition(String[] resultProps,Map<String, Object> condition) {
		
		StringBuffer hql = new StringBuffer("");

		hql.append(" from SysResource as model where 1=1");
		//用于构建hql语句查询条件
		Object[] values = new Object[condition.size()];
		//hql查询条件中的序号
		int i = 0;
		//循环构建查询条件
		Set<String> keySet = condition.keySet();
		for (String key : keySet) {
			 hql.append(" and");
			 hql.append(" model.");
			 hql.append(key);
			 hql.append("=?");
			 values[i]=condition.get(key);
			 i++;
		}
		hql.append(" order by model.").append("resourceOrder");
			
		return this.getHibernateTemplate().find(hql.toString(),values);
		
	}
    

    /**
     * sub_id must be a Long, or the cast throws ClassCastException; the query then compares the
     * sysSubRdInfo association with the raw argument.
     */
    public List SYSSUBRD(Object sub_id) {
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId((Long)sub_id);
    	return findByProperty(SYSSUBRD, sub_id);
    }
    
    /**
     * Each single-property finder below delegates to findByProperty, which does an unordered
     * exact-match lookup.
     */
    public List findByTreeId(Object treeId) {
        return findByProperty(TREE_ID, treeId);
    }
    
    public List findByResourceName(Object resourceName) {
        return findByProperty(RESOURCE_NAME, resourceName);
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
    
    public List findByContent(Object content) {
        return findByProperty(CONTENT, content);
    }
    
    public List findByResourceExt(Object resourceExt) {
        return findByProperty(RESOURCE_EXT, resourceExt);
    }
    
    public List findByMemo(Object memo) {
        return findByProperty(MEMO, memo);
    }
    
    public List findByResourceOrder(Object resourceOrder) {
        return findByProperty(RESOURCE_ORDER, resourceOrder);
    }
    
    public List findByDiscription(Object discription) {
        return findByProperty(DISCRIPTION, discription);
    }
    
    /**
     * This overload applies no status or isPortal filter and no ordering; a primitive long
     * argument picks findBySuperId(long) instead.
     */
    public List findBySuperId(Object superId) {
        return findByProperty(SUPER_ID, superId);
    }
    
    public List findBySNavigation(Object SNavigation) {
        return findByProperty(_SNAVIGATION, SNavigation);
    }
    
    public List findByIsShow(Object isShow) {
        return findByProperty(IS_SHOW, isShow);
    }
    
    public List findByIsControlSub(Object isControlSub) {
        return findByProperty(IS_CONTROL_SUB, isControlSub);
    }
    
    public List findBySubIds(Object subIds) {
        return findByProperty(SUB_IDS, subIds);
    }
    
    public List findByStatus(Object status) {
        return findByProperty(STATUS, status);
    }
    
    public List findByFlag(Object flag) {
        return findByProperty(FLAG, flag);
    }
    
	/**
	 * Returns every row, including inactive and portal ones, in no guaranteed order.
	 */
	public List findAll() {
		log.debug("finding all SysResource instances");
		try {
			String queryString = "from SysResource";
	         return this.getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}
    
	/**
	 * merge copies the detached state onto the session's persistent instance and returns that
	 * instance; the argument itself stays detached.
	 */
	public SysResource merge(SysResource detachedInstance) {
        log.debug("merging SysResource instance");
        try {
            SysResource result = (SysResource)getHibernateTemplate()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        }  catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    public void attachDirty(SysResource instance) {
        log.debug("attaching dirty SysResource instance");
        try {
            // Inserts when the instance is transient and schedules an update when it is detached.
            getHibernateTemplate().saveOrUpdate(instance);
            log.debug("attach successful");
        }  catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
    
    public void attachClean(SysResource instance) {
        log.debug("attaching clean SysResource instance");
        try {
        	//重新关联到会话,不加锁
            this.getHibernateTemplate().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        }  catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
    //	更新资源状态
    public void uDelete(final long id, final String status, final String modifiyTime,final String modifier) {
        log.debug("deleting SysElementCon instance");
        try {
        	getHibernateTemplate().execute(
                new HibernateCallback() {
				
				public Object doInHibernate(Session session) {
					String queryString = "update SysResource as model " +
							" set model.status=:STATUS, model.modifiyTime=:MODIFIYTIME," +
							"model.modifier=:MODIFIER where model.id=:ID";
					Query q = session.createQuery(queryString);
					q.setString("STATUS", status);
					q.setString("MODIFIYTIME", modifiyTime);
					q.setString("MODIFIER", modifier);
					q.setLong("ID", id);
					return q.executeUpdate();
				}});
            log.debug("delete successful");
        }  catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
	
    /**
     * Looks the DAO up by the bean name "SysResourceDAO" and casts it to this class.
     */
    public static SysResourceDAOImpl getFromApplicationContext(ApplicationContext ctx) {
    	return (SysResourceDAOImpl) ctx.getBean("SysResourceDAO");
	}

    /**
     * Splits on commas, trims each item and strips one pair of surrounding single quotes; for
     * example " '12', 7 ,,'' " gives ["12", "7"], because empty items and the emptied "''" are
     * dropped.
     */
    private static List<String> splitInList(String values) {
    	List<String> result = new ArrayList<String>();
    	// String.valueOf turns a null argument into "null", so null input yields ["null"] instead
    	// of an empty list.
    	for (String item : String.valueOf(values).split(",")) {
    		String v = item.trim();
    		// Quotes are stripped only when both ends have one, so a lone "'" is kept as is.
    		if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
    			v = v.substring(1, v.length() - 1);
    		}
    		if (v.length() > 0) {
    			result.add(v);
    		}
    	}
    	return result;
    }

    private static List<Long> toLongList(String values) {
    	List<Long> result = new ArrayList<Long>();
    	for (String v : splitInList(values)) {
    		// Long.valueOf throws NumberFormatException for an item such as "abc" or "null".
    		result.add(Long.valueOf(v.trim()));
    	}
    	return result;
    }
    
    /**
     * Returns the first row whose treeId matches exactly, or null when there is none; the query
     * has no ORDER BY, so the database decides which row is first.
     */
    public SysResource getResourceByTreeId(String treeId) {
	  	 log.debug( "finding SysSource insatance with treeid："+ treeId);
		  try {
			  String hql = " from SysResource as model where model.treeId=?";
			  List<SysResource> list = this.getHibernateTemplate().find(hql,treeId);
			  if(list==null || list.isEmpty()){
				  return null;
			  }
			  
			  return list.get(0);
		  }catch (RuntimeException re) {
			  log.error("find SysSource failed", re);
			  throw re;
		  }
  }
    
    /**
     * 查找该主题下符合要求的资源列表
     * @see com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO#getSysResourceBySubIdAndRtype(java.lang.Long, java.lang.String)
     * @param subId
     * @param rTypeId
     * @return
     */
	public List<SysResource> getSysResourceBySubIdAndRtype(Long subId,
			String rTypeId) {
		// Placeholder order: subject, rtypeId, status. This query has no isPortal filter, so
		// portal resources are returned as well.
		Object[] o = new Object[3];
		String status = "1";
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(subId);
		o[0] = sysSubRdInfo;
		o[1] = rTypeId;
		o[2] = status;
		
		try {
			String queryString = "from SysResource as model where model."
					+ SYSSUBRD + "= ? and model.rtypeId = ? and  model."
					+ STATUS + "= ? order by model." + RESOURCE_ORDER;
			return this.getHibernateTemplate().find(queryString, o);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	/**
	 * 根据id获得资源列表----SQL效率查询查询
	 */
	@SuppressWarnings("unchecked")
	public List<SysResource> getSysResourceForResource(final String status,final String resourceIds){
		try {
			List<SysResource> list= (List)this.getHibernateTemplate().execute(
				    new HibernateCallback(){
						public Object doInHibernate(Session session) {
							StringBuffer buffer = new StringBuffer();
							
							// Selecting r.* supplies every mapped column that addEntity needs to
							// build the entities.
							buffer.append("select  r.* from sys_resource  r");
							buffer.append(" where r.status=:STATUS");
							buffer.append(" and r.id in ( ");
							buffer.append(":IDS").append(")");
							List<SysResource> list = session.createSQLQuery(buffer.toString())
							.addEntity(SysResource.class)
							.setString("STATUS", status)
							.setParameterList("IDS", toLongList(resourceIds))
							.list();
							return list;
						}});
			return list;
		} catch (RuntimeException re) {
			// Unlike most methods here, the exception is rethrown without being logged.
			throw re;
		}
	}
	
	/**
	 * 根据treeid获得资源列表----SQL效率查询查询
	 */
	@SuppressWarnings("unchecked")
	public List<SysResource> getSysResourceForResourceTreeId(final String status,final String treeIds){
		try {
			List<SysResource> list_= (List)this.getHibernateTemplate().execute(
				    new HibernateCallback(){
						public Object doInHibernate(Session session) {
							StringBuffer buffer = new StringBuffer();
							
							buffer.append("select distinct r.* from sys_resource  r");
							buffer.append(" where r.status=:STATUS");
							buffer.append(" and r.tree_id in ( ");
							buffer.append(":TREEIDS").append(")");
							List<SysResource> list = session.createSQLQuery(buffer.toString())
							.addEntity(SysResource.class)
							.setString("STATUS", status)
							.setParameterList("TREEIDS", splitInList(treeIds))
							.list();
							return list;
						}});
			return list_;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Despite its name, the argument is a single parent id: it is trimmed and parsed as a Long,
	 * and visible, active, non-portal children of that parent are counted.
	 */
	public int getSysReIsShowbyCount(String resourceIds) {
		String hql ="select count(*) from SysResource as model where model.isShow='1' and model.status='1' and model.isPortal<>'1'  and model.superId=?";
		List l = this.getHibernateTemplate().find(hql, Long.valueOf(resourceIds.trim()));
		// A count query returns one row, so this branch only guards against an empty result.
		if(null==l || l.size() <=0){
			return 0;
		}
		return (Integer) l.listIterator().next();
	}

	/**
	 * Deletes the rows of the SYS_SUB_RECE table that point to this resource through a plain JDBC
	 * statement on the session's connection; because id is a long, only digits reach the SQL text.
	 */
	public void deleteSysSubRece(final long id) {
	      log.debug("deleting SYS_SUB_RECE ");
		    getHibernateTemplate().execute(
		    	            new HibernateCallback(){
							public Object doInHibernate(Session session) {
								String sql = "delete from SYS_SUB_RECE where RESOURCE_ID="+id;
								
								// Any failure is printed and wrapped in a RuntimeException; the
								// finally block closes the statement and session again and ignores
								// errors from those calls.
								Connection conn = session.connection();
								PreparedStatement ps = null;
								try{
										ps = conn.prepareStatement(sql);
						         int res = ps.executeUpdate();
							        
						         ps.close();
						         session.close();		
							        return res;
							        }
							           catch(Exception e)
			   		            {
			   					e.printStackTrace();		
			   					throw new RuntimeException(e);
			   		            }
			   					finally
									{
									try
									{
									ps.close();
									session.close();
									}
									catch(Exception e){}
									}	  	
								
								}	        
							})	;
		    log.debug("delete successful");
		  
	}

	/**
	 * Returns true when at least one active resource with exactly this name and rtype exists under
	 * the subject; subId must parse as a Long, or NumberFormatException is logged and rethrown.
	 */
	public boolean isExistName(String subId, String resourceName, String rtype) {
		Object[] o = new Object[4];
		String status = "1";
		o[0] = Long.valueOf(subId);
		o[1] = rtype;
		o[2] = status;
		o[3] = resourceName;
		try {
			String queryString = "from SysResource as model where model.sysSubRdInfo.subId= ? and model.rtypeId = ? and  model."+STATUS+"= ? and model."
					+ RESOURCE_NAME + "=? order by model." + RESOURCE_ORDER;
			List list = this.getHibernateTemplate().find(queryString, o);
			if(list==null||list.size()<=0){
				return false;
			}else{
			return true;
			}
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
//查询资源名包含某些字符的资源列表
	public List<SysResource> getResourceByName(String subId,String name) {
		// The name is wrapped in '%' for a contains match, so "menu" matches "Top menu bar"; only
		// rows with isPortal "0" are returned, and placeholder order is subject, status, pattern,
		// isPortal.
		Object[] o = new Object[4];
		String status = "1";
		o[0]=subId;
       	o[1]=status;
       	o[2]="%"+name+"%";
       	o[3]="0";
        try {
            String queryString = "from SysResource as model where model.sysSubRdInfo.subId= ?  and  model."
					+ STATUS
					+ "= ? and model."
					+RESOURCE_NAME+" like ? and model.isPortal=? order by model."+RESOURCE_ORDER+""; 
            return this.getHibernateTemplate().find(queryString,o);
        }  catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
	}
	 

}
