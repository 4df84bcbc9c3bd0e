/*
 * Concrete SysPortalCtrl entity type that the DAO's queries name. All fields and accessors come
 * from AbstractSysPortalCtrl, and the constructor forwards every value except id, which stays
 * null.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.po;

import com.sylarix.authorization.module.portal.ctrlrecord.po.base.AbstractSysPortalCtrl;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

public class SysPortalCtrl extends AbstractSysPortalCtrl
  implements Serializable
{
  public SysPortalCtrl()
  {
  }

  public SysPortalCtrl(Long rlsyId, SysResource sysResource, String resourceInsId, String relementStr, String author, String time, String rtypeId, String subid)
  {
    super(rlsyId, sysResource, resourceInsId, relementStr, author, time, rtypeId, subid);
  }
}
