package com.sylarix.authorization.module.portal.front.dao;

import com.sylarix.authorization.module.portal.front.po.SysProtletPre;

import java.util.List;

/**
 * Data access for portlet instances (SYS_PROTLET_PRE) placed on navigation pages.
 */
public interface ISysProtletPreDAO {

	/**
	 * Returns the generated id.
	 */
	public String save(SysProtletPre transientInstance);

	public void attachDirty(SysProtletPre instance);

	/**
	 * Portlet instance by its own id, or null.
	 */
	public SysProtletPre getProteletByPorteletId(String id);

	/**
	 * Ordered by createTime, oldest first.
	 */
	public List<SysProtletPre> getProtelteByNavId(String navId);

	/**
	 * propertyName is placed into the query text and must be a mapped property.
	 */
	public List<SysProtletPre> findByProperty(String propertyName, Object value);

	public void deleteById(String id);

	/**
	 * Deletes every instance on the navigation page.
	 */
	public void deleteByNav(String navId);

	/**
	 * Deletes every instance of the portlet resource portletId.
	 */
	public void deleteByPortlet(String portletId);
}
