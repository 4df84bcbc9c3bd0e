/*
 * Implements the SSO settings service by forwarding lookups, saves, updates and deletes to an
 * injected DAO, adding no checks of its own.
 */
package com.sylarix.authorization.module.portal.sso.service;

import com.sylarix.authorization.module.portal.sso.dao.SysPortalSsoDAO;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class SysPortalSsoServiceImpl implements SysPortalSsoService {

    /**
     * Must be set through setSysPortalSsoDAO before use; the methods that reach the DAO read it
     * through the getter, so an unset DAO makes those calls throw NullPointerException.
     */
    private SysPortalSsoDAO sysPortalSsoDAO;

    public SysPortalSsoDAO getSysPortalSsoDAO() {
        return sysPortalSsoDAO;
    }

    public void setSysPortalSsoDAO(SysPortalSsoDAO sysPortalSsoDAO) {
        this.sysPortalSsoDAO = sysPortalSsoDAO;
    }

    public void delSysPortalSsoById(String id) throws AppException {
        getSysPortalSsoDAO().delete(id);
    }

    public void delSysPortalSsoBySubId(long id) throws AppException {
        getSysPortalSsoDAO().delete(id);
    }

    public List<SysPortalSso> getSysPortalSso(long userId) throws AppException {
        return null;
    }

    public SysPortalSso getSysPortalSsoById(String id) throws AppException {
        return getSysPortalSsoDAO().findById(id);
    }

    public SysPortalSso getSysPortalSsoBySubId(long id) throws AppException {
        // The sub-system id is handed to the DAO as its decimal text, so 42 is looked up as "42".
        return getSysPortalSsoDAO().findBySubId(id + "");
    }

    public void save(SysPortalSso sysPortalSso) throws AppException {
        getSysPortalSsoDAO().save(sysPortalSso);
    }

    public void update(SysPortalSso sysPortalSso) throws AppException {
        // Updates go through the DAO's attachDirty, while new records go through its save.
        getSysPortalSsoDAO().attachDirty(sysPortalSso);
    }


}
