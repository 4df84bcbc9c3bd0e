package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysPortalLayout;

/**
 * Data access for the site layout rows (SYS_PORTAL_LAYOUT): the theme chosen for each site.
 */
public interface ISysPortalLayoutDAO {

	/**
	 * Theme id of the site, or null when the site has no layout row.
	 */
	public String getThemesByID(String siteId);

	/**
	 * Layout row of the site, or null when there is none.
	 */
	public SysPortalLayout getObjThemesByID(String siteId);

	/**
	 * Inserts the row when it is new and updates it otherwise.
	 */
	public void attachDirty(SysPortalLayout instance);

	/**
	 * Deletes every layout row of the site.
	 */
	public void delBySiteId(long siteId);
}
