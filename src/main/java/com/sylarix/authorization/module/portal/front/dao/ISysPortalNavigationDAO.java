package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;

import java.util.List;

/**
 * Data access for portal navigation items (SYS_PORTAL_NAVIGATION). Lists come back ordered by
 * navigationOrder.
 */
public interface ISysPortalNavigationDAO {

	/**
	 * Null when no row has this id.
	 */
	public SysPortalNavigation findById(String id);

	/**
	 * Returns the generated id.
	 */
	public String save(SysPortalNavigation transientInstance);

	public void saveOrUpdate(SysPortalNavigation instance);

	/**
	 * A bulk delete by id that does not cascade to child navigations.
	 */
	public void delete(String id);

	/**
	 * Navigations of the site under the parent pid; an empty pid returns every navigation of the
	 * site.
	 */
	public List<SysPortalNavigation> getAllNavByWebSitId(String webSitId, String pid);

	/**
	 * Navigations of the site whose parent is exactly pid.
	 */
	public List<SysPortalNavigation> getNavByWebSitIdAndPid(String webSitId, String pid);

	/**
	 * Navigations of the site granted to the roles (ids separated by ',' or '|') through
	 * SYS_PORTAL_CTRL rows whose RESOURCE_INS_ID is the navigation id.
	 */
	public List<SysPortalNavigation> getNavByWebSitAndRole(String webSitId, String roleIds);

	/**
	 * As getNavByWebSitAndRole, limited to the children of pid.
	 */
	public List<SysPortalNavigation> getNavByWebSitAndRole(String webSitId, String roleIds, String pid);

	/**
	 * Highest navigationOrder of the site, 0 when it has no navigation.
	 */
	public long getMaxOrder(String webSitId);
}
