/*
 * Hibernate data access for user-role assignments (SysUserFrole), each of which links a department
 * membership row (SysUserDprb) to a role. Unlike the membership DAO, removal here is physical:
 * delete, delByDprbId, delByRoleId and the bulk delete remove rows rather than change a status.
 * Lookups either walk from an assignment through its membership to the user, or from the role to
 * its business subsystem. Methods that take several ids accept a comma-separated string converted
 * by toIdList. Most methods log a RuntimeException and rethrow it unchanged.
 */
package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;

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

public class SysUserFroleDAOImpl extends HibernateDaoSupport implements ISysUserFroleDAO {

	/**
	 * Spring's post-configuration hook; the override adds no setup of its own.
	 */
	@Override
	protected void initDao() {
	}
	private static final Log log = LogFactory.getLog(SysUserFroleDAOImpl.class);
	public static final String TIME = "time";
	public static final String AUTHER = "auther";

	public void save(SysUserFrole transientInstance) {
		log.debug("saving SysUserFrole instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(SysUserFrole persistentInstance) {
		log.debug("deleting SysUserFrole instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * HibernateTemplate.get returns null when no assignment has this id.
	 */
	public SysUserFrole findById(java.lang.Long id) {
		log.debug("getting SysUserFrole instance with id: " + id);
		try {
			SysUserFrole instance = (SysUserFrole) getHibernateTemplate()
					.get("com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole",
							id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(SysUserFrole instance) {
		log.debug("finding SysUserFrole instance by example");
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
		log.debug("finding SysUserFrole instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// Unlike the membership DAO, this query adds no ordering.
			String queryString = "from SysUserFrole as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByTime(Object time) {
		return findByProperty(TIME, time);
	}

	public List findByAuther(Object auther) {
		return findByProperty(AUTHER, auther);
	}

	public List findAll() {
		log.debug("finding all SysUserFrole instances");
		try {
			String queryString = "from SysUserFrole";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}
	/**
	 * 根据user的name与subId的模糊查询
	 */
	public List<SysUserFrole> getFowByName(String name,String subId){
		log.debug("finding SysUserFrole instance with property: " + name
				+ ", value: " + name);
		try {
			// Matches assignments whose user name contains the text and whose role belongs to the
			// given subsystem. subId must parse as a long, or NumberFormatException is thrown
			// before the query runs.
			String queryString = "from SysUserFrole as model where model." +
			"sysUserDprb.sysFlowUser.userNm like ?" +
			" and model.sysFlowRole.sysSubRdInfo.subId=?";
			return getHibernateTemplate().find(queryString,new Object[]{"%" + name + "%", Long.parseLong(subId)});
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
		
	}
	
	/**
	 * 依据 用户ID 及子业务系统ID 进行查询
	 * @param userIds
	 * @param subId
	 * @return
	 * List
	 */
	public List<SysUserFrole> getUserByUserIds(String userIds,String subId){
		log.debug("finding SysUserFrole instance with property: " + userIds
				+ ", value: " + userIds);
		try {
			String queryString = "from SysUserFrole as model where model." +
			"sysUserDprb.sysFlowUser.userid in(:userIds) and model.sysFlowRole.sysSubRdInfo.subId=:subId";
			// The ids are converted before subId is parsed, so an empty id string returns an empty
			// list even if subId is not numeric.
			List<Long> ids = toIdList(userIds);
			if (ids.isEmpty()) {
				return new ArrayList<SysUserFrole>();
			}
			// Two named parameters: userIds binds as the IN list, and subId binds as a long.
			return getHibernateTemplate().findByNamedParam(queryString, new String[]{"userIds", "subId"},
					new Object[]{ids, Long.parseLong(subId)});
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
		
	}
	
	
	
	
	
	

	public SysUserFrole merge(SysUserFrole detachedInstance) {
		log.debug("merging SysUserFrole instance");
		try {
			SysUserFrole result = (SysUserFrole) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(SysUserFrole instance) {
		log.debug("attaching dirty SysUserFrole instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(SysUserFrole instance) {
		log.debug("attaching clean SysUserFrole instance");
		try {
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * 实例化自身
	 * @param ctx
	 * @return
	 */
	public static SysUserFroleDAOImpl getFromApplicationContext(ApplicationContext ctx) {
		return (SysUserFroleDAOImpl) ctx.getBean("SysUserFroleDAO");
	}

	public List<SysUserFrole> getFowByUser(SysUserDprb userDprb) {
		// The membership entity itself is bound as the value, so the query matches on its
		// association.
		return findByProperty("sysUserDprb",userDprb);
	}

	public int delete(String[] bizRoles,SysUserDprb targetDprb){
		StringBuilder hql = new StringBuilder();
		// Role ids are parsed and inlined as literals, each followed by a comma, and the closing
		// "0)" ends the list after the last comma. For example [" 4","7"] gives "in (4,7,0)", and
		// an empty array gives "in (0)". Only the membership is bound as a parameter. The return
		// value is the number of rows deleted.
		hql.append("delete from SysUserFrole where sysUserDprb=? and sysFlowRole in (");
		for (String id : bizRoles) {
			hql.append(Long.parseLong(id.trim())).append(",");
		}
		hql.append("0)");
		return getHibernateTemplate().bulkUpdate(hql.toString(), new Object[]{targetDprb});
	}

	public void delByDprbId(final long dprbId) {
		try {
			this.getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					// Removes every role assignment attached to that membership row in one bulk
					// statement.
					String hql = "delete from SysUserFrole as model where model.sysUserDprb.id=:id";
					Query query=session.createQuery(hql);
					query.setLong("id",dprbId);
					return query.executeUpdate();
				}});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void save(List<SysUserFrole> roles) {
		// Each element is inserted if transient or updated if detached.
		getHibernateTemplate().saveOrUpdateAll(roles);
	}
	
	public List<SysFlowUser> getUserByFroleIds(String ids){
		// One user is returned per matching assignment, so a user holding two of the listed roles
		// appears twice.
		String hql = "select model.sysUserDprb.sysFlowUser from SysUserFrole model where model.sysFlowRole.roleid in(:ids)";
		List<Long> idList = toIdList(ids);
		if (idList.isEmpty()) {
			return new ArrayList<SysFlowUser>();
		}
		return getHibernateTemplate().findByNamedParam(hql, "ids", idList);
	}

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

	public List<SysFlowRole> getFroleIdsByUserIds(String ids) {
			// Returns role entities, not ids. A role held by several of the listed users appears
			// once per assignment.
			String hql = "select model.sysFlowRole from SysUserFrole model where model.sysUserDprb.sysFlowUser.userid in(:ids)";
			List<Long> idList = toIdList(ids);
			if (idList.isEmpty()) {
				return new ArrayList<SysFlowRole>();
			}
			return getHibernateTemplate().findByNamedParam(hql, "ids", idList);
	}
	
	public void delByRoleId(final String roleId) {
		try {
			// The id is parsed before the callback, so a non-numeric roleId fails with
			// NumberFormatException before any session work; the final local lets the anonymous
			// callback capture it.
			final long roleLong=Long.parseLong(roleId);
			this.getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete from SysUserFrole as model where model.sysFlowRole.roleid=:roleId";
					Query query=session.createQuery(hql);
					query.setLong("roleId",roleLong);
					return query.executeUpdate();
				}});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

}
