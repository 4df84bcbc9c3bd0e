/*
 * Persists and looks up portlet instances placed on navigation pages, using Spring's
 * HibernateTemplate. Single lookups go by primary key. Lists are fetched by navigation id or by
 * any mapped property. The three delete methods share bulkDelete, which runs one HQL bulk delete
 * with the key bound as the string parameter ID. Deleting by navigation or by portlet resource
 * removes every matching instance in a single statement. Each method logs a failure and rethrows
 * the runtime exception unchanged.
 */
package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysProtletPre;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for SysProtletPre entities.
 */
public class SysProtletPreDAO extends HibernateDaoSupport implements ISysProtletPreDAO {
	private static final Log log = LogFactory.getLog(SysProtletPreDAO.class);

	protected void initDao() {
		// do nothing
	}

	public String save(SysProtletPre transientInstance) {
		log.debug("saving SysProtletPre instance");
		try {
			return (String) getHibernateTemplate().save(transientInstance);
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void attachDirty(SysProtletPre instance) {
		log.debug("attaching dirty SysProtletPre instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public SysProtletPre getProteletByPorteletId(String id) {
		log.debug("getting SysProtletPre instance with id: " + id);
		try {
			return (SysProtletPre) getHibernateTemplate().get(SysProtletPre.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysProtletPre> getProtelteByNavId(String navId) {
		try {
			// Instances come back in createTime order, oldest first. The navigation id is bound as
			// a string.
			return getHibernateTemplate().find(
					"from SysProtletPre as model where model.sysPortalNavigation.id = ? order by model.createTime", navId);
		} catch (RuntimeException re) {
			log.error("find by navigation failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysProtletPre> findByProperty(String propertyName, Object value) {
		log.debug("finding SysProtletPre instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is joined into the HQL text, so it must be a mapped property.
			String queryString = "from SysProtletPre as model where model." + propertyName + "= ?";
			// value is bound as the single positional parameter, so its Java type has to match the
			// mapped property's type.
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public void deleteById(String id) {
		bulkDelete("delete SysProtletPre as model where model.id=:ID", id);
	}

	public void deleteByNav(String navId) {
		// This statement deletes SysProtletPre rows only; attribute rows in SysProtletPreExt are
		// not included.
		bulkDelete("delete SysProtletPre as model where model.sysPortalNavigation.id=:ID", navId);
	}

	public void deleteByPortlet(String portletId) {
		// Matches on portletid, the portlet resource, not on the instance's own id as deleteById
		// does.
		bulkDelete("delete SysProtletPre as model where model.portletid=:ID", portletId);
	}

	private void bulkDelete(final String hql, final String id) {
		log.debug("deleting SysProtletPre instance: " + id);
		try {
			// Bulk HQL deletes go straight to the database, so instances already loaded in the
			// session keep their old state.
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					Query q = session.createQuery(hql);
					// All three callers name their parameter ID, so one binding serves each. The
					// deleted-row count returned by executeUpdate is discarded.
					q.setString("ID", id);
					return q.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
