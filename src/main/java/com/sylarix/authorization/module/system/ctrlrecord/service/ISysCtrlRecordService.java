/*
 * The service contract for control records: looking them up by property, replacing a role's
 * records under a subId, deleting them by resource or by role and subId, and returning resources,
 * elements and subsystem ids for a resource and its role ids.
 */
package com.sylarix.authorization.module.system.ctrlrecord.service;

import com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

public interface ISysCtrlRecordService {

	public List<SysCtrlRecord> getSysCtrlRecordByProperty(String propertyName, Object value) throws AppException;


	/**
	 * The implementation deletes the existing records for sysRlyId and subId before saving, so the
	 * call replaces them rather than adding to them.
	 */
	public void saveSysCtrlRecords(List<Map<String,String>> sysCtrlList, String sysRlyId, String subId) throws AppException;


	public List<String> getElementByRes(String resId, String roleIds) throws AppException;


	public List<SysResource> getResourceByRoleIds(String roleIds,   boolean isPortal) throws AppException;


	/**
	 * Returns a count of matching records, not a yes/no flag.
	 */
	public int isHaveRecordByRoleOrRes(Long resId,	Long roleId)throws AppException ;

	public void deleteByResId(long resId);


	public void deleteByResRoleId(long roleId, long subId);

	public List<String> getContorSubSystemByRes(String resId, String roleIds) throws AppException;

}
