/*
 * Declares the persistence operations on control records, which tie a role id (rlsyId) to a
 * resource and a subsystem. It covers single and bulk saves, deletes by role plus subsystem or by
 * resource, and reads of the resources, element strings and purview values that the records grant
 * to a comma-separated list of role ids.
 */
package com.sylarix.authorization.module.system.ctrlrecord.dao;

import com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.util.List;

public interface ISysCtrlRecordDAO {

	public List findByProperty(String propertyName, Object value);

	public void deleteByRoleAndRes(long roleId,long subId);
	
	public void save(SysCtrlRecord transientInstance);

	public void delete(SysCtrlRecord persistentInstance);

	public void deleteByResId(long resId);
	
	public void saveAll(List<SysCtrlRecord> transientInstances);

	public List<SysResource> getPublicResourceWeb(String portalType);
	
	public List<String> getElementByRes(Long resId,String roleIds);
	
	public List<SysResource> getResourceByRoleIds(String roleIds, boolean isPortal);
	
	public List<String> getContorSubSystemByRes(Long resId,String roleIds);
	
	public List<SysResource> getResourceByRoleIdsForPortlet(final String roleIds,final String portalType,final String subId);
	
	
}
