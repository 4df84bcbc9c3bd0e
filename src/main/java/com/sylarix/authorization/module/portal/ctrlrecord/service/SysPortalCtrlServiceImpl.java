/*
 * Implements the portal control-record service by delegating to a DAO, which must be injected
 * through the setter before any method runs. Saving replaces every record of one role and sub id
 * with records built from string maps.
 */
package com.sylarix.authorization.module.portal.ctrlrecord.service;

import com.sylarix.authorization.module.portal.ctrlrecord.dao.ISysPortalCtrlDAO;
import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

public class SysPortalCtrlServiceImpl implements ISysPortalCtrlService{
	private ISysPortalCtrlDAO sysPortalCtrlDAO;

	public ISysPortalCtrlDAO getSysPortalCtrlDAO() {
		return sysPortalCtrlDAO;
	}

	public void setSysPortalCtrlDAO(ISysPortalCtrlDAO sysPortalCtrlDAO) {
		this.sysPortalCtrlDAO = sysPortalCtrlDAO;
	}
	
	public void delete(long resourceId) {
		sysPortalCtrlDAO.deleteByResourceId(resourceId);
	}

	@Override
	public void saveSysCtrlRecords(List<Map<String, String>> sysCtrlList,
			String sysRlyId, String subId) throws AppException {
		// This parse runs outside the try block, so "7" becomes 7, but a non-numeric id raises
		// NumberFormatException instead of AppException.
		long sysRlyId_new = Long.valueOf(sysRlyId);
		try{
		
			// Existing records for this role and sub id are deleted first, so an empty list leaves
			// none.
			sysPortalCtrlDAO.deleteByRoleAndRes(sysRlyId_new,subId);
		if(!sysCtrlList.isEmpty()){
			for(Map<String, String> mapSys:sysCtrlList){				
				// Each map needs a numeric resId. The SysResource created here carries only that
				// id.
				long reId=Long.valueOf(mapSys.get("resId"));
				SysResource sysResource=new SysResource();
				sysResource.setId(reId);
				
				SysPortalCtrl sysCtrlRecord=new SysPortalCtrl();
				sysCtrlRecord.setAuthor(mapSys.get("author"));
				
				sysCtrlRecord.setRelementStr(mapSys.get("relementStr"));
				sysCtrlRecord.setRlsyId(sysRlyId_new);
				sysCtrlRecord.setSysResource(sysResource);
				sysCtrlRecord.setSubid(subId);
				sysCtrlRecord.setTime(mapSys.get("time"));
				sysCtrlRecord.setRtypeId(mapSys.get("rtypeId"));
				sysCtrlRecord.setResourceInsId(mapSys.get("insId"));	
				sysPortalCtrlDAO.save(sysCtrlRecord);
			}
		}
		}catch(Exception e){
			// Any failure in the delete, parsing or saving is rethrown as an AppException with
			// this fixed message.
			throw new AppException("给系统角色分配资源时失败");
		}
		
	}
	
	public List<SysPortalCtrl> getSysCtrlRecordByProperty(String propertyName, Object value) throws AppException
	{
		return sysPortalCtrlDAO.findByProperty(propertyName, value);
	}

	
	
}
