/*
 * Deletes and saves the extra attribute rows of portlet instances through Spring's
 * HibernateTemplate. Deletion is one HQL bulk statement keyed by the portlet instance id and
 * optionally narrowed by prefType. Saving loops over a set and saves each element separately.
 * Failures are logged and rethrown.
 */
package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.util.tool.JStringToolkit;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence support for SysProtletPreExt entities.
 */
public class SysProtletPreExtDAO extends HibernateDaoSupport implements ISysProtletPreExtDAO {
	private static final Log log = LogFactory.getLog(SysProtletPreExtDAO.class);

	protected void initDao() {
		// do nothing
	}

	public void deleteByPorteletId(final String portletId, final String type) {
		log.debug("deleting SysProtletPreExt instances of portlet " + portletId + ", type " + type);
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					String hql = "delete SysProtletPreExt as model where model.portletid=:ID";
					// The type clause and its binding are guarded by the same test, so the query
					// text and the bound parameters always agree.
					if (!JStringToolkit.isEmpty(type)) {
						hql += " and model.prefType=:TYPE";
					}
					Query q = session.createQuery(hql);
					q.setString("ID", portletId);
					if (!JStringToolkit.isEmpty(type)) {
						q.setString("TYPE", type);
					}
					return q.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public void saveList(Set sysProtletPreExts) {
		log.debug("saving SysProtletPreExt instances");
		try {
			// Each element is saved on its own, so a failure partway leaves the earlier saves in
			// the session. The raw Set is not type-checked, and every element is handed to save as
			// an entity.
			for (Object ext : sysProtletPreExts) {
				getHibernateTemplate().save(ext);
			}
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}
}
