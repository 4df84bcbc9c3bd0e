/*
 * Serializable JavaBean holding one ctrl record: the role id rlsyId, a linked SysResource, a
 * resource instance id, and string fields for element, author, time, subid and rtypeId. The DAO's
 * HQL filters by the property names rlsyId, sysResource.id, resourceInsId, subid and rtypeId, so
 * renaming one of them breaks those queries.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.po.base;

import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

public abstract class AbstractSysPortalCtrl
  implements Serializable
{
  /**
   * Neither constructor sets this; it stays null until setId is called.
   */
  private Long id;
  private Long rlsyId;
  private SysResource sysResource;
  private String resourceInsId;
  private String relementStr;
  private String author;
  /**
   * Kept as the plain String passed in, with no parsing or format check.
   */
  private String time;
  private String subid;
  private String rtypeId;

  public AbstractSysPortalCtrl()
  {
  }

  /**
   * The argument order puts rtypeId before subid, the reverse of the field declarations; both are
   * Strings, so a swapped call still compiles.
   */
  public AbstractSysPortalCtrl(Long rlsyId, SysResource sysResource, String resourceInsId, String relementStr, String author, String time, String rtypeId, String subid)
  {
    this.rlsyId = rlsyId;
    this.sysResource = sysResource;
    this.resourceInsId = resourceInsId;
    this.relementStr = relementStr;
    this.author = author;
    this.time = time;
    this.rtypeId = rtypeId;
    this.subid = subid;
  }

  public Long getId()
  {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getRlsyId() {
    return this.rlsyId;
  }

  public void setRlsyId(Long rlsyId) {
    this.rlsyId = rlsyId;
  }

  public SysResource getSysResource() {
    return this.sysResource;
  }

  public void setSysResource(SysResource sysResource) {
    this.sysResource = sysResource;
  }

  public String getResourceInsId() {
    return this.resourceInsId;
  }

  public void setResourceInsId(String resourceInsId) {
    this.resourceInsId = resourceInsId;
  }

  public String getRelementStr() {
    return this.relementStr;
  }

  public void setRelementStr(String relementStr) {
    this.relementStr = relementStr;
  }

  public String getAuthor() {
    return this.author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getTime() {
    return this.time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getRtypeId() {
    return this.rtypeId;
  }

  public void setRtypeId(String rtypeId) {
    this.rtypeId = rtypeId;
  }

  public String getSubid() {
    return this.subid;
  }

  public void setSubid(String subid) {
    this.subid = subid;
  }
}
