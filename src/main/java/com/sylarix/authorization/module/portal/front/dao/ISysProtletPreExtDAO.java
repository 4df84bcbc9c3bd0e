package com.sylarix.authorization.module.portal.front.dao;

import java.util.Set;

/**
 * Data access for the extra attributes of portlet instances (SYS_PROTLET_PRE_EXT).
 */
public interface ISysProtletPreExtDAO {

	/**
	 * Deletes the attributes of the portlet instance; a non-empty type deletes only the
	 * attributes of that prefType.
	 */
	public void deleteByPorteletId(String portletId, String type);

	/**
	 * Saves every SysProtletPreExt of the set.
	 */
	public void saveList(Set sysProtletPreExts);
}
