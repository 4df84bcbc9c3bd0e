/*
 * Declares lookup, save and delete operations for portlet instances and their extra-attribute
 * rows. ProtletService implements each one by calling the portlet DAOs directly.
 */
package com.sylarix.authorization.module.portal.front.service;

import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface IProtletService {
	public List<SysProtletPre> getProtelteByNavId(String navId) throws AppException;

	public List<SysProtletPre> getProtletInsByPortletId(String portletId) throws AppException;

	public SysProtletPre getProteletByPorteletId(String id) throws AppException;

	/**
	 * Returns the id produced by the DAO save.
	 */
	public String save(SysProtletPre transientInstance) throws AppException;

	public void deletePortletByNavid(String navid);

	public void delPortletPreExtByPortletId(String portletId, String type);

	public void delPortletPreByPortletId(String portletId);
}
