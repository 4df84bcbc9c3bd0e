/*
 * Passes portlet-instance and extra-attribute requests to two injected DAOs, which must be set
 * through the setters before any call. getProteletByPorteletId, getProtelteByNavId and save catch
 * any exception, log it and rethrow it as AppException with the cause. The three delete methods
 * and getProtletInsByPortletId call their DAO with no such wrapping, so their exceptions propagate
 * as thrown.
 */
package com.sylarix.authorization.module.portal.front.service;

import com.sylarix.authorization.module.portal.front.dao.ISysProtletPreDAO;
import com.sylarix.authorization.module.portal.front.dao.ISysProtletPreExtDAO;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class ProtletService implements IProtletService {
	private static final LogHelper log = new LogHelper(ProtletService.class);
    ISysProtletPreDAO sysProProtletDAO;
    ISysProtletPreExtDAO sysProtletPreExtDAO;
    public ISysProtletPreDAO getSysProProtletDAO() {
        return sysProProtletDAO;
    }

    public ISysProtletPreExtDAO getSysProtletPreExtDAO() {
        return sysProtletPreExtDAO;
    }

    public void setSysProtletPreExtDAO(ISysProtletPreExtDAO sysProtletPreExtDAO) {
        this.sysProtletPreExtDAO = sysProtletPreExtDAO;
    }

    public void setSysProProtletDAO(ISysProtletPreDAO sysProProtletDAO) {
        this.sysProProtletDAO = sysProProtletDAO;
    }

    public SysProtletPre getProteletByPorteletId(String id) throws AppException {
        try {
            return sysProProtletDAO.getProteletByPorteletId(id);
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(null, e);
        }
    }

    public List<SysProtletPre> getProtelteByNavId(String navId) throws AppException {
        try {
            return sysProProtletDAO.getProtelteByNavId(navId);
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(null, e);
        }
    }

    public String save(SysProtletPre transientInstance) throws AppException {
        try {
            return sysProProtletDAO.save(transientInstance);
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(null, e);
        }
    }
    
    /**
     * Deletes instance rows by navigation id through deleteByNav, the same DAO call PortalService
     * makes after its per-portlet cleanup.
     */
    public void deletePortletByNavid(String navid) {
    	sysProProtletDAO.deleteByNav(navid);
	}
	public void delPortletPreByPortletId(String portletId) {
		// Deletes by portlet id through deleteByPortlet, unlike deletePortletByNavid, which
		// deletes by navigation.
		sysProProtletDAO.deleteByPortlet(portletId);
	}
    
	public void delPortletPreExtByPortletId(String portletId,String type) {
		// type is passed to the DAO unchanged; PortalService calls this same DAO method with null.
		sysProtletPreExtDAO.deleteByPorteletId(portletId, type);
	}
	
	public List<SysProtletPre> getProtletInsByPortletId(String portletId) throws AppException {
		// Matches every instance whose portletid property equals portletId, so one portlet can
		// yield several instances.
		return sysProProtletDAO.findByProperty("portletid", portletId);
	}
}
