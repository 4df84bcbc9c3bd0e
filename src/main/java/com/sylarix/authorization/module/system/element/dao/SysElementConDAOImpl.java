/*
 * Implements ISysElementConDAO over HibernateTemplate, mixing template calls, HQL bulk deletes and
 * HibernateCallback blocks for the queries that need named parameters or an update count. Runtime
 * failures are logged as errors and rethrown, except the NumberFormatException that findByIds can
 * raise while parsing ids before its try block.
 */
package com.sylarix.authorization.module.system.element.dao;

import com.sylarix.authorization.module.system.element.po.SysElementCon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysElementCon.
 */
public class SysElementConDAOImpl extends HibernateDaoSupport implements ISysElementConDAO {
	private static final Log log = LogFactory.getLog(SysElementConDAOImpl.class);

	public void save(SysElementCon transientInstance) {
		log.debug("saving SysElementCon instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void saveAll(Collection<SysElementCon> instances) {
		log.debug("saving SysElementCon instances");
		try {
			// Saves one element at a time in iteration order; a failure stops the loop after the
			// earlier elements were already passed to save.
			for (SysElementCon con : instances) {
				getHibernateTemplate().save(con);
			}
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void attachDirty(SysElementCon instance) {
		log.debug("attaching dirty SysElementCon instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(final long id) {
		log.debug("deleting SysElementCon instance");
		try {
			// HQL bulk delete by id; an id with no row deletes nothing and raises no error.
			getHibernateTemplate().bulkUpdate("delete from SysElementCon model where model.id=?", Long.valueOf(id));
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void deleteByResId(final long resourceId) {
		log.debug("deleting SysElementCon instances of resource " + resourceId);
		try {
			// Removes every SysElementCon with this resourceId in a single statement.
			getHibernateTemplate().bulkUpdate("delete from SysElementCon model where model.resourceId=?", Long.valueOf(resourceId));
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void uDelete(final long id, final String status, final String modifiyTime, final String modifier) {
		log.debug("soft deleting SysElementCon instance");
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				// Runs inside the template's session; each :NAME placeholder in the HQL needs a
				// matching set call below, or the query cannot run.
				public Object doInHibernate(Session session) {
					// 假删除：只修改状态、修改时间和修改人
					Query q = session.createQuery("update SysElementCon as model"
							+ " set model.status=:STATUS, model.modifiyTime=:MODIFIYTIME,"
							+ " model.modifier=:MODIFIER where model.id=:ID");
					q.setString("STATUS", status);
					q.setString("MODIFIYTIME", modifiyTime);
					q.setString("MODIFIER", modifier);
					q.setLong("ID", id);
					// The count of updated rows is returned boxed but the caller discards it, so
					// an unknown id passes silently.
					return q.executeUpdate();
				}
			});
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysElementCon findById(Long id) {
		log.debug("getting SysElementCon instance with id: " + id);
		try {
			return (SysElementCon) getHibernateTemplate().get(SysElementCon.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysElementCon> findByResourceIdAndStatus(final long resourceId, final String status,
			final String relementType, final Long subId) {
		try {
			return (List<SysElementCon>) getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					StringBuffer hql = new StringBuffer();
					hql.append("from SysElementCon as model where model.resourceId=:RESOURCEID and model.status=:STATUS");
					// Computed once so the appended clause and its binding stay in step; null and
					// the empty string both mean no type filter.
					boolean byType = relementType != null && !"".equals(relementType);
					if (byType) {
						hql.append(" and model.relementType=:RELEMENTTYPE");
					}
					if (subId != null) {
						hql.append(" and model.sysSubRdInfo.subId=:SUBID");
					}
					hql.append(" order by model.orderNo");
					// Example: relementType "" and subId 5 give "... and model.status=:STATUS and
					// model.sysSubRdInfo.subId=:SUBID order by model.orderNo", binding RESOURCEID,
					// STATUS and SUBID only.
					Query q = session.createQuery(hql.toString());
					q.setLong("RESOURCEID", resourceId);
					q.setString("STATUS", status);
					if (byType) {
						q.setString("RELEMENTTYPE", relementType);
					}
					if (subId != null) {
						q.setLong("SUBID", subId.longValue());
					}
					// 返回可修改的列表，调用方会向其中追加元素
					return new ArrayList<SysElementCon>(q.list());
				}
			});
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysElementCon> findByIds(String ids) {
		final List<Long> idList = new ArrayList<Long>();
		if (ids != null) {
			// Example: " 3, 7,,9" yields [3, 7, 9]; blank tokens are skipped, and a non-numeric
			// token throws NumberFormatException outside the try block, so it is not logged.
			for (String token : ids.split(",")) {
				String id = token.trim();
				if (id.length() > 0) {
					idList.add(Long.valueOf(id));
				}
			}
		}
		// With no usable id a new empty list is returned without a query, so the IN clause is only
		// bound with at least one id.
		if (idList.isEmpty()) {
			return new ArrayList<SysElementCon>();
		}
		try {
			// Results are ordered by orderNo, not by the order the ids were given, and ids with no
			// row are simply absent.
			return (List<SysElementCon>) getHibernateTemplate().findByNamedParam(
					"from SysElementCon as model where model.id in (:IDS) order by model.orderNo", "IDS", idList);
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}
}
