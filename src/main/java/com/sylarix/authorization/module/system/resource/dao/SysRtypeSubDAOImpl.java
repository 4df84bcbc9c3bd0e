/*
 * Basic persistence for SysRtypeSub: insert, load by id, insert-or-update, delete by id, and
 * lookup by sub id and rtype id. Each method logs and rethrows runtime failures.
 */
package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysRtypeSub.
 */
public class SysRtypeSubDAOImpl extends HibernateDaoSupport implements ISysRtypeSubDAO {
	private static final Log log = LogFactory.getLog(SysRtypeSubDAOImpl.class);

	public void save(SysRtypeSub transientInstance) {
		log.debug("saving SysRtypeSub instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public SysRtypeSub findById(Long id) {
		log.debug("getting SysRtypeSub instance with id: " + id);
		try {
			// Returns null when no row has this id.
			return (SysRtypeSub) getHibernateTemplate().get(SysRtypeSub.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public void attachDirty(SysRtypeSub instance) {
		log.debug("attaching dirty SysRtypeSub instance");
		try {
			// saveOrUpdate inserts an instance that has no identifier and updates one that has
			// one, attaching it to the session either way.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void deleteByHQL(long obj_id) {
		log.debug("deleting SysRtypeSub instance");
		try {
			// One HQL statement deletes by id without loading the object first, so cascades and
			// session state are not touched. A missing id deletes nothing and raises no error.
			getHibernateTemplate().bulkUpdate("delete from SysRtypeSub model where model.id=?", Long.valueOf(obj_id));
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public List findBySubIdAndType(long subId, long rtypeId) {
		try {
			// Parameters bind in order: subId to the first ? and rtypeId to the second. An empty
			// list comes back when nothing matches.
			return getHibernateTemplate().find(
					"from SysRtypeSub as model where model.sysSubRdInfo.subId=? and model.sysRtype.rtypeId=?",
					new Object[] { Long.valueOf(subId), Long.valueOf(rtypeId) });
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}
}
