/*
 * Queries and maintains portal navigation items with Hibernate through Spring's HibernateTemplate.
 * Each list method builds HQL limited to one site and ordered by navigationOrder, then calls the
 * private find. find binds the site id, binds the parent id when the query text contains :pid, and
 * binds role ids when they are given. The role lookups first parse the role string with
 * parseRoleIds. They keep only navigations whose id appears as resourceInsId in SysPortalCtrl rows
 * for those roles. Site ids arrive as strings and are parsed as longs, so a null or non-numeric
 * site id fails before any query runs.
 */
package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for SysPortalNavigation
 * entities.
 */
public class SysPortalNavigationDAO extends HibernateDaoSupport implements ISysPortalNavigationDAO {
	private static final Log log = LogFactory.getLog(SysPortalNavigationDAO.class);

	protected void initDao() {
		// do nothing
	}

	public SysPortalNavigation findById(String id) {
		log.debug("getting SysPortalNavigation instance with id: " + id);
		try {
			return (SysPortalNavigation) getHibernateTemplate().get(SysPortalNavigation.class, id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public String save(SysPortalNavigation transientInstance) {
		log.debug("saving SysPortalNavigation instance");
		try {
			return (String) getHibernateTemplate().save(transientInstance);
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void saveOrUpdate(SysPortalNavigation instance) {
		log.debug("attaching dirty SysPortalNavigation instance");
		try {
			getHibernateTemplate().saveOrUpdate(instance);
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(final String id) {
		log.debug("deleting SysPortalNavigation instance");
		try {
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					Query q = session.createQuery("delete SysPortalNavigation as model where model.id=:ID");
					q.setString("ID", id);
					return q.executeUpdate();
				}
			});
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public List<SysPortalNavigation> getAllNavByWebSitId(String webSitId, String pid) {
		// A blank pid means no parent filter, so the whole site tree comes back as one flat list.
		if (JStringToolkit.isEmpty(pid)) {
			return find("from SysPortalNavigation as model where model.sysResourceByWebid.id=:webId"
					+ " order by model.navigationOrder", webSitId, null, null);
		}
		return getNavByWebSitIdAndPid(webSitId, pid);
	}

	public List<SysPortalNavigation> getNavByWebSitIdAndPid(String webSitId, String pid) {
		return find("from SysPortalNavigation as model where model.sysResourceByWebid.id=:webId"
				+ " and model.pId=:pid order by model.navigationOrder", webSitId, pid, null);
	}

	public List<SysPortalNavigation> getNavByWebSitAndRole(String webSitId, String roleIds) {
		return getNavByWebSitAndRole(webSitId, roleIds, null);
	}

	public List<SysPortalNavigation> getNavByWebSitAndRole(String webSitId, String roleIds, String pid) {
		// A null or blank role string yields no roles, and the method returns an empty list
		// without querying.
		List<Long> roles = parseRoleIds(roleIds);
		if (roles.isEmpty()) {
			return new ArrayList<SysPortalNavigation>(0);
		}
		// Roles are matched through an IN subquery, so a navigation granted to two of the roles
		// still appears only once.
		String hql = "from SysPortalNavigation as model where model.sysResourceByWebid.id=:webId"
				+ " and model.id in (select ctrl.resourceInsId from SysPortalCtrl ctrl where ctrl.rlsyId in (:roleIds))";
		// The parent clause is added only for a non-blank pid; find then sees :pid in the text and
		// binds it.
		if (!JStringToolkit.isEmpty(pid)) {
			hql += " and model.pId=:pid";
		}
		return find(hql + " order by model.navigationOrder", webSitId, pid, roles);
	}

	public long getMaxOrder(final String webSitId) {
		List list = getHibernateTemplate().find(
				"select max(model.navigationOrder) from SysPortalNavigation as model where model.sysResourceByWebid.id=?",
				Long.valueOf(webSitId.trim()));
		// max() over no rows returns one null row, which is reported as 0.
		if (list == null || list.isEmpty() || list.get(0) == null) {
			return 0L;
		}
		return ((Number) list.get(0)).longValue();
	}

	/**
	 * Runs the query with the site id, the parent id when the query names :pid and the role ids
	 * when they are not null.
	 */
	@SuppressWarnings("unchecked")
	private List<SysPortalNavigation> find(final String hql, final String webSitId, final String pid,
			final List<Long> roleIds) {
		try {
			return (List<SysPortalNavigation>) getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) {
					Query q = session.createQuery(hql);
					// Trimming accepts padded ids such as " 7 ". A null or non-numeric id throws
					// here, inside the callback.
					q.setLong("webId", Long.parseLong(webSitId.trim()));
					// Binding follows the query text: pid is set whenever :pid appears in the HQL,
					// even when pid is null.
					if (hql.indexOf(":pid") > -1) {
						q.setString("pid", pid);
					}
					// Only the role lookup passes a list, and only together with the subquery that
					// names :roleIds. That list is never empty.
					if (roleIds != null) {
						q.setParameterList("roleIds", roleIds);
					}
					return q.list();
				}
			});
		} catch (RuntimeException re) {
			log.error("find failed", re);
			throw re;
		}
	}

	/**
	 * Splits on ',' or '|' and skips blank parts.
	 */
	private static List<Long> parseRoleIds(String roleIds) {
		List<Long> ids = new ArrayList<Long>();
		if (roleIds == null) {
			return ids;
		}
		// Splits on either a comma or a pipe. For example, "3, 5|8," gives 3, 5 and 8, because
		// split drops the trailing empty part and trim removes the space.
		for (String part : roleIds.split("[,|]")) {
			String value = part.trim();
			if (value.length() > 0) {
				// A non-numeric part throws NumberFormatException, so one malformed id aborts the
				// whole lookup.
				ids.add(Long.valueOf(value));
			}
		}
		return ids;
	}
}
