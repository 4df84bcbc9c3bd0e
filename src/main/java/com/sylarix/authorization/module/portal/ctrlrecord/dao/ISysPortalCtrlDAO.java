/*
 * Declares the persistence operations for SysPortalCtrl records, which link a role id (rlsyId) to
 * a resource. It covers saving, deleting by entity, by resource id, by role plus subid or by
 * resourceInsId, lookups by id or by property, and three role-based reads returning SysResource,
 * SysPortalNavigation or SysPortalCtrl lists.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.dao;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.util.List;

public abstract interface ISysPortalCtrlDAO
{
  public abstract void save(SysPortalCtrl transientInstance);

  public abstract void delete(SysPortalCtrl persistentInstance);

  public abstract void deleteByResourceId(long resourceId);

  public abstract SysPortalCtrl findById(Long id);

  /**
   * The implementation pastes propertyName into the query text, so it must name a mapped
   * SysPortalCtrl property.
   */
  public abstract List findByProperty(String propertyName, Object value);

  public abstract List findByRlsyId(Object rlsyId);

  public abstract void attachDirty(SysPortalCtrl instance);

  public abstract void deleteByRoleAndRes(long roleId, String subId);

  public abstract void deleteByinitId(String id);

  public abstract List<SysResource> getWebSysResourceByRoleId(String roleId,String subId);
  
  public abstract List<SysPortalNavigation> getWebPortalNavSysResourceByRoleId(String roleId,String webId);

  public abstract List<SysPortalCtrl> getWebPortalPortletSysResourceByRoleId(String roleId,String navId);
}
