/*
 * Declares the operations on SSO settings records: look one up by its string id or by its numeric
 * sub-system id, list the records for a user, save, update, and delete by either key; every
 * operation may throw AppException.
 */
package com.sylarix.authorization.module.portal.sso.service;

import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface SysPortalSsoService {
    public SysPortalSso getSysPortalSsoById(String id) throws AppException;
    public SysPortalSso getSysPortalSsoBySubId(long id) throws AppException;
    public List<SysPortalSso> getSysPortalSso(long userId) throws AppException;
    public void save(SysPortalSso sysPortalSso) throws AppException;
    public void update(SysPortalSso sysPortalSso) throws AppException;
    public void delSysPortalSsoById(String id) throws AppException;
    public void delSysPortalSsoBySubId(long id) throws AppException;
}
