/*
 * Implements SysFlowRole data access on Spring's HibernateTemplate, which HibernateDaoSupport
 * supplies once a session factory is set. The simple lookups build HQL strings: status or name is
 * bound as a positional parameter, while numeric ids are written straight into the query text. The
 * package-based lookups run native SQL inside a HibernateCallback and map the rows back to
 * SysFlowRole, and the two deletes issue bulk HQL deletes the same way. Most methods log a failure
 * and rethrow the same RuntimeException, so callers see the original Hibernate or number-parsing
 * exception.
 */
package com.sylarix.authorization.module.system.flowrole.dao;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;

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
 * HibernateTemplate returns raw Lists, and these are cast or returned as List<SysFlowRole>, so
 * unchecked warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class SysFlowRoleDAOImpl extends HibernateDaoSupport implements ISysFlowRoleDAO {
	private static final Log log = LogFactory.getLog(SysFlowRoleDAOImpl.class);
	// property constants
	public static final String ROLENAME = "rolename";
	/**
	 * These strings are inserted verbatim into HQL by findByProperty, so each must match a mapped
	 * SysFlowRole property name exactly.
	 */
	public static final String ORDER_NO = "orderNo";
	public static final String ISVISIBLE = "isvisible";
	public static final String NOTE = "note";
	public static final String AUTHER = "auther";
	public static final String STATUS = "status";
	public static final String TIME = "time";
	public static final String SYS_DEF = "sysDef";
	public static final String ROLE_TYPE = "roleType";

	protected void initDao() {
		// do nothing
	}

	public void save(SysFlowRole transientInstance) {
		log.debug("saving SysFlowRole instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysFlowRole persistentInstance) {
		log.debug("deleting SysFlowRole instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Hibernate's get returns null rather than throwing when no row has this id.
	 */
	public SysFlowRole findById(java.lang.Long id) {
		log.debug("getting SysFlowRole instance with id: " + id);
		try {
			SysFlowRole instance = (SysFlowRole) getHibernateTemplate().get(
					SysFlowRole.class, id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysFlowRole instance) {
		log.debug("finding SysFlowRole instance by example");
		try {
			List results = getHibernateTemplate().findByExample(instance);
			log
					.debug("find by example successful, result size: "
							+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * The property name is concatenated into the query text and only the value is bound. For
	 * example, findByRolename("x") runs "from SysFlowRole as model where model.rolename= ?" with
	 * "x" bound.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding SysFlowRole instance with property: " + propertyName
				+ ", value: " + value);
		try {
			String queryString = "from SysFlowRole as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Only status is bound; the level id and subId are inlined as numbers. For example, dplvid 3
	 * and subId 7 give "model.sysDptmLvel= 3 and model.sysSubRdInfo.subId=7", with results ordered
	 * by orderNo.
	 */
	public List findByDplvid(String status, long dplvid ,long subId) {
		 try {
			 String queryString = "from SysFlowRole as model where model.status=? and  model.sysDptmLvel= " + dplvid+" and model.sysSubRdInfo.subId=" + subId+" order by model.orderNo";
			 return getHibernateTemplate().find(queryString, status);
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}
	}
	
	/**
	 * Status is always bound as "1", and name fills the second placeholder. Here level is compared
	 * with the level's deptlevel value, not its id, and peakId is compared with the owning
	 * department's deptid.
	 */
	public List<SysFlowRole> getFlowRoleByName(long subId, long peakId, long level, String name) {
		try {
			String queryString = "from SysFlowRole as model where model.status=? and  model.sysDptmLvel.deptlevel= " + level +
				" and model.sysSubRdInfo.subId=" + subId + " and model.rolename=? and model.sysFlowDept.deptid=" + peakId + " order by model.orderNo";
			return getHibernateTemplate().find(queryString, new Object[] { "1", name });
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}
	}
	
	/**
	 * Matching is a substring search: name "adm" becomes the pattern "%adm%". A null name becomes
	 * "%null%" through string concatenation. Only status "1" roles are returned.
	 */
	public List<SysFlowRole> findFlowRoleByName(long subId, String name) {
		try {
			String queryString = "from SysFlowRole as model where model.status=? " +
			"  and model.sysSubRdInfo.subId=" + subId + " and model.rolename like ?  order by model.orderNo";
			return getHibernateTemplate().find(queryString, new Object[] { "1", "%" + name + "%" });
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}
	}
	
	public List findByDplvid(String status, long dplvid ,long subId,long deptid) {
		 try {
			 String queryString = "from SysFlowRole as model where model.status=? and  model.sysDptmLvel= " + dplvid+" and model.sysSubRdInfo.subId=" + subId+" order by model.orderNo";
			 return getHibernateTemplate().find(queryString, status);
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}
	}

	public List findByRolename(Object rolename) {
		return findByProperty(ROLENAME, rolename);
	}

	public List findByOrderNo(Object orderNo) {
		return findByProperty(ORDER_NO, orderNo);
	}

	public List findByIsvisible(Object isvisible) {
		return findByProperty(ISVISIBLE, isvisible);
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

	public List findBySysDef(Object sysDef) {
		return findByProperty(SYS_DEF, sysDef);
	}

	public List findByRoleType(Object roleType) {
		return findByProperty(ROLE_TYPE, roleType);
	}

	/**
	 * Unlike the other lookups this applies no status or sub-application filter and no ordering.
	 */
	public List findAll() {
		log.debug("finding all SysFlowRole instances");
		try {
			String queryString = "from SysFlowRole";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Hibernate merge copies the detached state onto a persistent instance and returns that
	 * instance, so callers must use the result rather than the argument.
	 */
	public SysFlowRole merge(SysFlowRole detachedInstance) {
		log.debug("merging SysFlowRole instance");
		try {
			SysFlowRole result = (SysFlowRole) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * saveOrUpdate inserts or updates depending on whether the instance's identifier marks it as
	 * new.
	 */
	public void attachDirty(SysFlowRole instance) {
		log.debug("attaching dirty SysFlowRole instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Locking with LockMode.NONE reattaches an unmodified detached instance to the session without
	 * a version check.
	 */
	public void attachClean(SysFlowRole instance) {
		log.debug("attaching clean SysFlowRole instance");
		try {
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Throws a ClassCastException if the bean named "SysFlowRoleDAO" is not this class.
	 */
	public static SysFlowRoleDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		return (SysFlowRoleDAOImpl) ctx.getBean("SysFlowRoleDAO");
	}
	/**
	 * 根据部门层次，角色所转的package里面的角色
	 */
	public List<SysFlowRole> findByDplvid(final String status,final long dplvid, final long subId,final long userId,final String packageType){
		try {
			// A native SQL query is used because the filter joins the package and package-role
			// link tables. The named parameter SUB_ID appears twice, and a single setLong binds
			// both occurrences. addEntity maps the selected columns of g back onto SysFlowRole.
			List<SysFlowRole> list_= (List<SysFlowRole>)this.getHibernateTemplate().execute(
					new HibernateCallback(){
						public Object doInHibernate(Session session){
							StringBuffer buffer = new StringBuffer();
							buffer.append("select g.* from Sys_Flow_Role g where g.status=:STATUS and g.dplv_id=:DPLV_ID and g.sub_id=:SUB_ID ");
							buffer.append(" and g.roleid in (select distinct s.flowrole_id from sys_package p ,Sys_Frole_Sub_p s where p.package_id=s.package_id ");
							buffer.append(" and p.package_type=:PACKAGE_TYPE and p.sub_id=:SUB_ID and p.inductor_id=:INDUCTOR_ID) ");
							List<SysFlowRole> list=session.createSQLQuery(buffer.toString()).addEntity(SysFlowRole.class).setLong("SUB_ID", subId).setLong("DPLV_ID", dplvid)
							.setString("STATUS", status).setString("PACKAGE_TYPE", packageType).setLong("INDUCTOR_ID", userId).list();
							return list;
						}
					}
			);
			return list_;
		}catch(RuntimeException re){
			throw re;
		}
	}
	/**
	 * 查询所有角色，通过部门级别，以及级别n
	 */
	public List<SysFlowRole> findAllChildByDplvidForPag(final String status,final long dplvid, final long subId,final long userId,final String packageType){
		try {
			// The level bound is inlined as ">= dplvid" instead of a named parameter, so no
			// DPLV_ID is set here. Binding a name that is absent from the SQL would fail. For
			// example, dplvid 2 matches level ids 2, 3 and higher.
			List<SysFlowRole> list_= (List<SysFlowRole>)this.getHibernateTemplate().execute(
					new HibernateCallback(){
						public Object doInHibernate(Session session){
							StringBuffer buffer = new StringBuffer();
							buffer.append("select g.* from Sys_Flow_Role g where g.status=:STATUS and g.dplv_id>="+dplvid+" and g.sub_id=:SUB_ID ");
							buffer.append(" and g.roleid in (select distinct s.flowrole_id from sys_package p ,Sys_Frole_Sub_p s where p.package_id=s.package_id ");
							buffer.append(" and p.package_type=:PACKAGE_TYPE and p.sub_id=:SUB_ID and p.inductor_id=:INDUCTOR_ID) ");
							List<SysFlowRole> list=session.createSQLQuery(buffer.toString()).addEntity(SysFlowRole.class).setLong("SUB_ID", subId)
							.setString("STATUS", status).setString("PACKAGE_TYPE", packageType).setLong("INDUCTOR_ID", userId).list();
							return list;
						}
					}
			);
			return list_;
		}catch(RuntimeException re){
			throw re;
		}
	}
	/**
	 *通过角色Id删除角色与子应用关联对象
	 */
	public void delSubFroleByRoleId(final String roleId){
		try {
			// Long.parseLong throws NumberFormatException for null or non-numeric input. Because
			// that is a RuntimeException, it is caught below, logged as "delete failed" and
			// rethrown.
			final long  roleLong = Long.parseLong(roleId);
			// A bulk HQL delete runs directly in the database. It does not cascade and does not
			// update SysSubFrole objects already loaded in the session.
			getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session) {
							String hql="delete from SysSubFrole as model where model.sysFlowRole.roleid=:roleId";
							Query query=session.createQuery(hql);
							query.setLong("roleId", roleLong);
							return query.executeUpdate();
						}
					}
				);

			}catch (RuntimeException re) {
				log.error("delete failed", re);
				throw re;
			}
	}
	
	public void delFroleByOrgId(final String orgId){
		try {
			// Follows the same pattern as delSubFroleByRoleId, but removes every SysFlowRole whose
			// department id matches.
			final long  orgIdL = Long.parseLong(orgId);
			getHibernateTemplate().execute(
					new HibernateCallback() {
						public Object doInHibernate(Session session) {
							String hql="delete from SysFlowRole as model where model.sysFlowDept.deptid=:deptid";
							Query query=session.createQuery(hql);
							query.setLong("deptid", orgIdL);
							return query.executeUpdate();
						}
					}
				);

			}catch (RuntimeException re) {
				log.error("delete failed", re);
				throw re;
			}
	
	}
	@Override
	public List<SysFlowRole> getFlowRoleByDeptLevel(String level) {

		 try {
			 // Whitespace is trimmed before parsing, so " 2 " is accepted. A null level throws
			 // NullPointerException, which is not logged because the try catches only what reaches
			 // it as a RuntimeException and the log call is skipped on rethrow paths outside the
			 // catch.
			 long levelValue = Long.parseLong(level.trim());
			 String queryString = "from SysFlowRole as model where model.status=? and  model.sysDptmLvel.deptlevel= " + levelValue + " order by model.orderNo";
			 return getHibernateTemplate().find(queryString, "1");
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}		
}

	@Override
	public List<SysFlowRole> findFlowRoleByIds(long subId,String roleIds) {
		try {
			// The raw id string is rebuilt as parsed longs before it is inserted into the in-list.
			String idList = toIdList(roleIds);
			// When no ids remain, an empty list is returned without querying, because "in( )" with
			// nothing inside is not valid HQL.
			if (idList.length() == 0) {
				return new ArrayList<SysFlowRole>();
			}
			String queryString = "from SysFlowRole as model where model.status=? and  model.roleid in( " + idList +
			") and model.sysSubRdInfo.subId=" + subId +" order by model.orderNo";
			return getHibernateTemplate().find(queryString, "1");
		} catch (RuntimeException re) {
			log.error("null", re);
			throw re;
		}	
	}

	/**
	 * Splits on commas, trims each token, skips blank ones and re-emits each token as a parsed
	 * long. For example, " 3, 5,,7 " becomes "3,5,7", and "" or ",," becomes "". A token such as
	 * "a" throws NumberFormatException, and null input throws NullPointerException.
	 */
	private static String toIdList(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String token : ids.split(",")) {
			String t = token.trim();
			if (t.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(Long.parseLong(t));
		}
		return sb.toString();
	}


}
