/*
 * Hibernate data access for SysRoleSyst, built on Spring's HibernateDaoSupport. Most methods take
 * the HibernateTemplate, run HQL or native SQL, and log and rethrow any RuntimeException. The
 * string constants are entity property names that the findByX helpers pass to findByProperty.
 * Comma-separated role id strings are turned by toIdList into a list of Long and bound as IN-list
 * parameters. The native SQL queries map rows back to SysRoleSyst through addEntity.
 */
package com.sylarix.authorization.module.system.sysrole.dao;

import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.util.ArrayList;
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

public class SysRoleSystDAOImpl extends HibernateDaoSupport implements
		ISysRoleSystDAO {
	private static final Log log = LogFactory.getLog(SysRoleSystDAOImpl.class);

	/**
	 * These are HQL property names, not column names. They are concatenated into query text, so
	 * each must match a mapped property of SysRoleSyst.
	 */
	public static final String RESOURCE_ID = "resourceId";

	public static final String RLSY_NM = "rlsyNm";

	public static final String ORDER_NO = "orderNo";

	public static final String SUPER_RLSY_ID = "superRlsyId";

	public static final String MEMO = "memo";

	public static final String AUTHER = "auther";

	public static final String STATUS = "status";

	public static final String TIME = "time";

	public static final String SYS_DEF = "sysDef";

	public static final String ROLE_TYPE = "roleType";

	public static final String TREE_ID = "treeId";

	public static final String MODIFIY_TIME = "modifiyTime";

	public static final String MODIFIER = "modifier";

	/**
	 * HibernateDaoSupport calls this hook after its properties are set; nothing extra is
	 * initialized here.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(SysRoleSyst transientInstance) {
		log.debug("saving SysRoleSyst instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * 删除对象,单项操作
	 */
	public void delete(SysRoleSyst persistentInstance) {
		log.debug("deleting SysRoleSyst instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * 删除对象,单项操作
	 */
	public void delete(final Long id) {
		log.debug("deleting SysRoleSyst instance");
		try {
			// This is a bulk HQL delete run inside a callback, so it does not touch SysRoleSyst
			// objects already loaded in the session. The row count from executeUpdate goes back
			// through the template and is discarded.
			getHibernateTemplate().execute(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session) {
					String queryString = "delete SysRoleSyst as role where role.rlsyId=:ID";
					Query q = session.createQuery(queryString);
					q.setLong("ID", id);
					return q.executeUpdate();
				}
			});
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysRoleSyst findById(Long id) {
		log.debug("getting SysRoleSyst instance with id: " + id);
		try {
			// get returns null when no row has the id, rather than throwing.
			SysRoleSyst instance = (SysRoleSyst) getHibernateTemplate().get(
					"com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysRoleSyst instance) {
		log.debug("finding SysRoleSyst instance by example");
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
		log.debug("finding SysRoleSyst instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName is concatenated into the HQL and must be a SysRoleSyst property; only
			// the value is bound as a positional parameter.
			String queryString = "from SysRoleSyst as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByProperties(Map<String, Object> properties) {
		try {
			StringBuffer hql = new StringBuffer();
			// The values array is sized to the map and filled in keySet order, in the same loop
			// pass that appends each "?", so placeholders and values stay aligned. For
			// {status:"1", resourceId:5} the query is "... where 1=1 and model.status=? and
			// model.resourceId=? order by model.orderNo", with the values in that same key order.
			// An empty map returns every role ordered by orderNo.
			Object[] values = new Object[properties.size()];

			int i = 0;
			hql.append("from SysRoleSyst as model where 1=1");
			for (String key : properties.keySet()) {
				hql.append(" and").append(" model.").append(key).append("=?");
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

	public List findByResourceId(Object resourceId) {
		return findByProperty(RESOURCE_ID, resourceId);
	}

	public List findByRlsyNm(Object rlsyNm) {
		return findByProperty(RLSY_NM, rlsyNm);
	}

	public List findByOrderNo(Object orderNo) {
		return findByProperty(ORDER_NO, orderNo);
	}

	public List findBySuperRlsyId(Object superRlsyId) {
		return findByProperty(SUPER_RLSY_ID, superRlsyId);
	}

	public List findByMemo(Object memo) {
		return findByProperty(MEMO, memo);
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

	public List findByTreeId(Object treeId) {
		return findByProperty(TREE_ID, treeId);
	}

	public List findByModifiyTime(Object modifiyTime) {
		return findByProperty(MODIFIY_TIME, modifiyTime);
	}

	public List findByModifier(Object modifier) {
		return findByProperty(MODIFIER, modifier);
	}

	public List findAll() {
		log.debug("finding all SysRoleSyst instances");
		try {
			String queryString = "from SysRoleSyst";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public SysRoleSyst merge(SysRoleSyst detachedInstance) {
		log.debug("merging SysRoleSyst instance");
		try {
			SysRoleSyst result = (SysRoleSyst) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysRoleSyst instance) {
		log.debug("attaching dirty SysRoleSyst instance");
		try {
			// saveOrUpdate inserts a transient instance and updates one that already has an
			// identifier.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysRoleSyst instance) {
		log.debug("attaching clean SysRoleSyst instance");
		try {
			// Locking with LockMode.NONE reattaches a detached instance to the session without a
			// version check or a database write.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public List getSysSubRdInfos(String sysRoleIds) {
		try {
			// Only roles with status '1' whose id appears in the list are matched, and the
			// subsystem object of each is returned.
			String queryString = "select model.sysSubRdInfo from SysRoleSyst as model where model.rlsyId in (:IDS) and model.status='1'";
			return getHibernateTemplate().findByNamedParam(queryString, "IDS", toIdList(sysRoleIds));
		} catch (RuntimeException re) {
			log.error("find sysSubRdInfo by sysRoleIds name failed", re);
			throw re;
		}
	}

	public List getSyRoleList(String sysRoleIds) {
		try {
			String queryString = "from SysRoleSyst as model where model.rlsyId in (:IDS) and model.status='"
					+ "1" + "'";
			// This uses the same id list and status '1' filter as getSysSubRdInfos but returns the
			// roles themselves.
			return getHibernateTemplate().findByNamedParam(queryString, "IDS", toIdList(sysRoleIds));
		} catch (RuntimeException re) {
			log.error("find by property sysRoleIds failed", re);
			throw re;
		}
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public List<SysRoleSyst> getSysRoleSystsForPackage(final long userId, final long subId,
			final String status, String type) {
		try {
			final String type_=type;
			List<SysRoleSyst> list_ = (List<SysRoleSyst>) getHibernateTemplate().execute(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session) {
					StringBuffer buffer = new StringBuffer();
					buffer.append("select distinct r.* from SYS_ROLE_SYST  r where r.status=:STATUS and r.sub_id=:SUB_ID ");
					buffer.append(" and (r.rlsy_id in ( select  distinct s.system_role_id  from sys_package p,Sys_Role_Sub_p s");
					buffer.append(" where p.package_id=s.package_id");

					// The same hasType flag decides both whether the TYPES clause is appended and
					// whether TYPES is bound, so the placeholder and the parameter never get out
					// of step.
					boolean hasType = type_ != null && !type_.equals("");
					if (hasType) {
						buffer.append(" and p.package_type in (:TYPES)");
					}
					// The closing text groups two alternatives. A role of the given subId and
					// status is returned if it belongs to a package whose inductor is userId (and,
					// with types, whose type is listed), or if its AUTHER equals userId, which is
					// appended as a numeric literal.
					buffer.append(" and p.inductor_id=:INDUCTOR_ID ) or r.AUTHER="+userId+")");

					Query query = session.createSQLQuery(buffer.toString()).addEntity(SysRoleSyst.class)
							.setLong("INDUCTOR_ID", userId)
							.setLong("SUB_ID", subId).setString("STATUS", status);
					if (hasType) {
						// 多个业务包类型以逗号分隔，逐个绑定
						query.setParameterList("TYPES", type_.split(",", -1));
					}
					List<SysRoleSyst> list = query.list();
					return list;
				}

			});
			return list_;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public List<SysRoleSyst> getSysRoleSystsForResource(final long resourceId,
			final String status, final String roles) {
		try {
			List<SysRoleSyst> list_ = (List<SysRoleSyst>) getHibernateTemplate().execute(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session) {
					StringBuffer buffer = new StringBuffer();
					// A row must match the status, the resource id and one of the role ids parsed
					// from the comma string by toIdList.
					buffer.append("select distinct r.* from SYS_ROLE_SYST  r where r.status=:STATUS and r.resource_id=:RESOURCE_ID and r.rlsy_id in (:ROLES)");
					List<SysRoleSyst> list = session.createSQLQuery(buffer.toString()).addEntity(SysRoleSyst.class)
							.setLong("RESOURCE_ID", resourceId)
							.setString("STATUS", status)
							.setParameterList("ROLES", toIdList(roles)).list();
					return list;
				}

			});
			return list_;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * The string is split on commas, each piece trimmed, blanks skipped and the rest parsed as
	 * Long. For example " 4, ,7" gives [4, 7]. A non-numeric piece throws NumberFormatException,
	 * and null input throws NullPointerException.
	 */
	private static List<Long> toIdList(String ids) {
		List<Long> list = new ArrayList<Long>();
		for (String s : ids.split(",")) {
			String t = s.trim();
			if (t.length() > 0) {
				list.add(Long.valueOf(t));
			}
		}
		return list;
	}

	public static SysRoleSystDAOImpl getFromApplicationContext(
			ApplicationContext ctx) {
		// The DAO is fetched from the given Spring context under the bean name SysRoleSystDAO and
		// cast.
		return (SysRoleSystDAOImpl) ctx.getBean("SysRoleSystDAO");
	}
	public static void main(String[] args) {
		String type="2,3";
		if(type!=null&&type.indexOf(",")>-1){
			type = type.replaceAll(",", "','");
		}
	}
}
