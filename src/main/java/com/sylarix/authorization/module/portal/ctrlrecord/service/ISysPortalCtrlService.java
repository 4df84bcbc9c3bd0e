/*
 * Declares the service for portal control records, which replaces a role's records for a sub id
 * from key-value maps, deletes records by resource id and finds records by one property.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.service;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

public interface ISysPortalCtrlService {
	public void saveSysCtrlRecords(List<Map<String,String>> sysCtrlList,String sysRlyId,String subId) throws AppException;
	public void delete(long resourceId);
	public List<SysPortalCtrl> getSysCtrlRecordByProperty(String propertyName, Object value) throws AppException;	
	
}
