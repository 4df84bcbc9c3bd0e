/*
 * Provides Hibernate data access for SysGroup records through Spring's HibernateTemplate, which
 * comes from the HibernateDaoSupport base once a session factory or template has been set on the
 * bean. Most methods build an HQL string, bind parameters and return the raw result list. The two
 * user lookups instead run native SQL inside a HibernateCallback and map the rows back to SysGroup
 * with addEntity. Property names used by several queries are kept in the String constants, so
 * renaming a mapped property means changing its constant too. Most methods log a RuntimeException
 * and rethrow it unchanged.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysGroup;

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

public class SysGroupDAOImpl extends HibernateDaoSupport implements
		ISysGroupDAO {
	private static final Log log = LogFactory.getLog(SysGroupDAOImpl.class);

	/**
	 * HibernateDaoSupport calls this hook during bean initialisation. Nothing extra is set up
	 * here.
	 */
	protected void initDao() {
		// do nothing
	}

	/**
	 * These are mapped SysGroup property names that get concatenated into HQL. Each must match a
	 * property in the SysGroup mapping, or the query fails when Hibernate parses it.
	 */
	public static final String GRUP_NAME = "grupName";
	public static final String ORDER_NO = "orderNo";
	public static final String NOTE = "note";
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";
	public static final String TIME = "time";
	public static final String GRUP_TYPE = "grupType";
	public static final String GROUP_ADMIN = "groupAdmin";
	/**
	 * Names the association to the subsystem record. findBySubId and getGroupBySubAndUser follow
	 * it to its subId.
	 */
	public static final String SYSSUBRD = "sysSubRdInfo";

	/**
	 * Hibernate save assigns the identifier from the mapping's generator and sets it on the
	 * instance.
	 */
	public void save(SysGroup transientInstance) {
		log.debug("saving SysGroup instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * A detached instance that still carries its identifier is reassociated by the session before
	 * the row is removed.
	 */
	public void delete(SysGroup persistentInstance) {
		log.debug("deleting SysGroup instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	
	/**
	 * Loads the group by id first, so that delete(SysGroup) runs on a managed instance. An id with
	 * no row is a silent no-op. Errors are printed to standard error as well as logged.
	 */
	public void delete(long groupId){
		try {
			SysGroup g = this.findById(groupId);
			if(g!=null){
				this.delete(g);
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
			log.error("delete failed", re);
			throw re;
		}
	}

	

	public SysGroup findById(Long id) {
		log.debug("getting SysGroup instance with id: " + id);
		try {
			// Uses get rather than load, so a missing id yields null instead of a proxy that fails
			// on first access.
			SysGroup instance = (SysGroup) getHibernateTemplate().get("com.sylarix.authorization.module.system.group.po.SysGroup", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysGroup instance) {
		log.debug("finding SysGroup instance by example");
		try {
			// Hibernate's Example matching ignores null properties and the identifier, so only the
			// non-null fields of the example filter the result.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysGroup instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is placed in the HQL text, so it must be a mapped property path such as
			// "grupName". value is bound as a positional parameter.
			String queryString = "from SysGroup as model where model." + propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	public List<SysGroup> findBySubAndGroupKey(long subId,String groupKey) {
		try {
			// subId is a long, so concatenating it can only add digits. Only groups with status
			// '1' are returned.
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupType=?";
			// groupKey must be a decimal number. For example, "2" binds 2L against grupType, while
			// "" or "abc" throws NumberFormatException before the query runs.
			return getHibernateTemplate().find(queryString, Long.parseLong(groupKey));
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findBySubAndGroupKeyName(long subId,String groupKey,String groupName) {
		try {
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupName=? and model.grupType=?";
			// Positional parameters bind in array order: groupName to grupName, then the parsed
			// key to grupType.
			return getHibernateTemplate().find(queryString, new Object[]{groupName, Long.parseLong(groupKey)});
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	public List findBySubAndGroupId(long subId,String groupIds) {
		try {
			// The named list parameter expands to one placeholder per id; two ids become in (?,
			// ?).
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupId in(:groupIds) ";
			List<Long> ids = parseGroupIds(groupIds);
			// An empty in() list is not valid HQL, so no query runs when the input held no ids.
			if (ids.isEmpty()) {
				return new ArrayList<SysGroup>();
			}
			return getHibernateTemplate().findByNamedParam(queryString, "groupIds", ids);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * Splits on commas, trims each part and skips blank parts. For example, " 3, ,7" gives [3, 7]
	 * and null gives an empty list, while a part such as "x" throws NumberFormatException.
	 */
	private static List<Long> parseGroupIds(String groupIds) {
		List<Long> ids = new ArrayList<Long>();
		if (groupIds != null) {
			for (String part : groupIds.split(",")) {
				String id = part.trim();
				if (id.length() > 0) {
					ids.add(Long.valueOf(id));
				}
			}
		}
		return ids;
	}
	
	public List findBySubAndGroupName(long subId,String groupName) {
		try {
			String queryString = "from SysGroup as model where model.status ='1' and model.sysSubRdInfo="+subId+" and model.grupName like(?) ";
			// Wraps the name for a substring match, so "adm" finds "sysadmin". A null name becomes
			// the text "%null%" through string concatenation.
			return getHibernateTemplate().find(queryString, "%"+groupName+"%");
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * These helpers each pass their constant to findByProperty, where the value is bound as a
	 * positional parameter.
	 */
	public List findByGrupName(Object grupName) {
		return findByProperty(GRUP_NAME, grupName);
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

	public List findByGrupType(Object grupType) {
		return findByProperty(GRUP_TYPE, grupType);
	}

	public List findByGroupAdmin(Object groupAdmin) {
		return findByProperty(GROUP_ADMIN, groupAdmin);
	}

	public List findAll() {
		log.debug("finding all SysGroup instances");
		try {
			// Loads every SysGroup, whatever its status or subsystem.
			String queryString = "from SysGroup";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysGroup merge(SysGroup detachedInstance) {
		log.debug("merging SysGroup instance");
		try {
			// Copies the detached state onto the session's instance and returns that instance. The
			// argument itself stays detached, so callers must keep using the result.
			SysGroup result = (SysGroup) getHibernateTemplate().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysGroup instance) {
		log.debug("attaching dirty SysGroup instance");
		try {
			// Inserts or updates, depending on whether the instance's identifier marks it as
			// unsaved.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysGroup instance) {
		log.debug("attaching clean SysGroup instance");
		try {
			// LockMode.NONE reassociates an unchanged detached instance with the session, without
			// a version check and without issuing an update.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static ISysGroupDAO getFromApplicationContext(ApplicationContext ctx) {
		// Looks the DAO up by the bean name "SysGroupDAO". A bean of another type under that name
		// throws ClassCastException.
		return (ISysGroupDAO) ctx.getBean("SysGroupDAO");
	}
	
	public List<SysGroup> findBySubId(long subId) {
		log.debug("finding SysGroup instance with property: " + SYSSUBRD + ", value: " + subId);
		// subId is autoboxed to Long, and the status filter is fixed at "1".
		Object[] o = {subId,"1"};
		try {
			// Follows the sysSubRdInfo association to its subId and sorts by ascending orderNo.
			String queryString = "from SysGroup as model where model." + SYSSUBRD + ".subId= ? and model." + STATUS + "= ? order by model." + ORDER_NO;
			return getHibernateTemplate().find(queryString, o);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	public void saveOrUpdate(SysGroup transientInstance) {
		log.debug("saving or updating SysGroup instance");
		try {
			getHibernateTemplate().saveOrUpdate(transientInstance);
			log.debug("save or update  successful");
		} catch (RuntimeException re) {
			log.error("save save or update failed", re);
			throw re;
		}
	}
	/**
	 * Runs native SQL inside a HibernateCallback, so it shares the template's session. It returns
	 * groups of the given status and type in one subsystem that are linked through sys_group_sub_p
	 * to a package of packageType whose inductor_id equals userId.
	 */
	public List<SysGroup> getGroupByUserId(final String status,final long userId,final long subId,final long groupType,final String packageType){
		try {
			List<SysGroup> list_ = (List<SysGroup>)getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	StringBuffer buffer = new StringBuffer();
	            	
	            	buffer.append("select distinct t.* from sys_group t where ");
	            	
	            	buffer.append(" t.status=:STATUS and t.sub_id=:SUB_ID and t.grup_type=:GRUP_TYPE and t.grup_id in (");
	            	buffer.append(" select distinct g.system_group_id from sys_package p,sys_group_sub_p g  where p.package_id=g.package_id and p.package_type=:PACKAGE_TYPE and ");
	            	// SUB_ID appears in both the outer query and the subquery, and one setLong
	            	// binds every occurrence.
	            	buffer.append(" g.sub_id=:SUB_ID  and p.inductor_id =:INDUCTOR_ID) ");
	            	
	                // addEntity maps the selected t.* columns onto SysGroup, so the select list
	                // must still supply every mapped column of sys_group.
	                List<SysGroup> list = (List<SysGroup>)session.createSQLQuery(buffer.toString()).addEntity(SysGroup.class)
	                .setLong("SUB_ID", subId)
	                .setLong("GRUP_TYPE",groupType)
	                .setString("STATUS", status)
	                .setString("PACKAGE_TYPE", packageType)
	                .setLong("INDUCTOR_ID",userId).list();

	                return list;
	            }
	        });

	        return list_;
		}catch (RuntimeException re) {
			throw re;
		}
	}
	
	/**
	 * Works like getGroupByUserId, but the package must also have a sys_role_sub_p row for the
	 * role rlsyId, which is bound as a string.
	 */
	public List<SysGroup> getGroupByUserIdAndRlsyId(final String status,final long userId,final long subId,final long groupType,final String packageType,final String rlsyId){
		try {
			List<SysGroup> list_ = (List<SysGroup>)getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	StringBuffer buffer = new StringBuffer();
	            	
	            	buffer.append("select distinct t.* from sys_group t where ");
	            	
	            	buffer.append(" t.status=:STATUS and t.sub_id=:SUB_ID and t.grup_type=:GRUP_TYPE and t.grup_id in (");
	            	buffer.append(" select distinct g.system_group_id from sys_package p,sys_group_sub_p g, sys_role_sub_p r  where p.package_id=r.package_id and p.package_id=g.package_id and p.package_type=:PACKAGE_TYPE and ");
	            	// The extra join requires p.package_id to match both the group link g and the
	            	// role link r.
	            	buffer.append(" g.sub_id=:SUB_ID  and p.inductor_id =:INDUCTOR_ID and r.SYSTEM_ROLE_ID=:SYSTEM_ROLE_ID) ");
	            	
	                List<SysGroup> list = (List<SysGroup>)session.createSQLQuery(buffer.toString()).addEntity(SysGroup.class)
	                .setLong("SUB_ID", subId)
	                .setLong("GRUP_TYPE",groupType)
	                .setString("STATUS", status)
	                .setString("PACKAGE_TYPE", packageType)
	                .setLong("INDUCTOR_ID",userId)
	                .setString("SYSTEM_ROLE_ID", rlsyId).list();

	                return list;
	            }
	        });

	        return list_;
		}catch (RuntimeException re) {
			throw re;
		}
	}
	/**
	 * Runs a bulk HQL delete of every SysSubGroup whose sysGroup has this grupId. The statement
	 * runs directly in the database, so SysSubGroup objects already loaded in the session keep
	 * their old state. The affected row count is not passed back to the caller.
	 */
	public void delSysSubGroupByGroupId(final long groupId){
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
	            public Object doInHibernate(Session session) {
	            	String hql = "delete from SysSubGroup model where model.sysGroup.grupId=:grupId";
	            	Query query = session.createQuery(hql);
	            	query.setLong("grupId",groupId);
	            	return query.executeUpdate();
	            }
	        });
		}catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	public List<SysGroup> getGroupByTypeId(String typeId) {
		try {
			String queryString = "from SysGroup as model where model.status ='1' and model.grupType=?";
			// Unlike findBySubAndGroupKey, there is no subsystem filter: it returns groups with
			// status '1' of this type from every subsystem. A non-numeric typeId throws
			// NumberFormatException.
			return getHibernateTemplate().find(queryString, Long.parseLong(typeId));
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	public List<SysGroup> getGroupBySubAndUser(String subId,String AuthorId,String status) {
		log.debug("finding SysGroup instance with subId: " + subId + ", AuthorId: " + AuthorId);
		// subId and AuthorId are bound as Strings, in the order subsystem, author, status. Unlike
		// findBySubId, the status here is a parameter.
		Object[] o = {subId,AuthorId,status};
		try {
			String queryString = "from SysGroup as model where model." + SYSSUBRD + ".subId= ? and model." + AUTHER + "=? and " + STATUS + "= ? order by model." + ORDER_NO;
			return getHibernateTemplate().find(queryString, o);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
}
