/*
 * Reads, saves and deletes site layout rows through Spring's HibernateTemplate. Each row links a
 * site resource to a theme id. Lookups go by the site resource's numeric id: getThemesByID calls
 * getObjThemesByID and keeps only the theme id. delBySiteId issues one bulk HQL delete. Every
 * method logs a failure and rethrows the runtime exception.
 */
package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysPortalLayout;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for SysPortalLayout
 * entities.
 */
public class SysPortalLayoutDAO extends HibernateDaoSupport implements ISysPortalLayoutDAO {
	private static final Log log = LogFactory.getLog(SysPortalLayoutDAO.class);

	protected void initDao() {
		// do nothing
	}

	public String getThemesByID(String siteId) {
		SysPortalLayout layout = getObjThemesByID(siteId);
		return layout == null ? null : layout.getThemeid();
	}

	public SysPortalLayout getObjThemesByID(String siteId) {
		log.debug("getting SysPortalLayout instance with site id: " + siteId);
		try {
			String queryString = "from SysPortalLayout as model where model.sysResource.id = ?";
			// siteId is trimmed and parsed before the query runs. A null id throws
			// NullPointerException and non-numeric text throws NumberFormatException. For example,
			// " 12 " queries site 12.
			List list = getHibernateTemplate().find(queryString, Long.valueOf(siteId.trim()));
			// When several rows match, only the first is returned, in whatever order the database
			// gives.
			if (list != null && list.size() > 0) {
				return (SysPortalLayout) list.get(0);
			}
			return null;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public void attachDirty(SysPortalLayout instance) {
		log.debug("attaching dirty SysPortalLayout instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delBySiteId(final long siteId) {
		log.debug("deleting SysPortalLayout instance by site id: " + siteId);
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					// The bulk delete runs directly in the database and does not update entities
					// already loaded in the session.
					Query q = session.createQuery("delete SysPortalLayout as model where model.sysResource.id=:ID");
					q.setLong("ID", siteId);
					return q.executeUpdate();
				}
			});
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
