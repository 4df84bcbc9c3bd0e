/*
 * Implements the service by passing calls to an ISysCtrlRecordDAO, which has to be set through
 * setSysCtrlRecordDAO before any method is used. saveSysCtrlRecords replaces a role's records: it
 * first deletes every record for the (role, subId) pair, then builds and saves one record from
 * each input map. getElementByRes and getContorSubSystemByRes take the string rows the DAO
 * returns, split each non-empty row with JStringToolkit.splitString, and flatten all the pieces
 * into one list. Errors in the save and query paths are logged and rethrown as AppException.
 */
package com.sylarix.authorization.module.system.ctrlrecord.service;

import com.sylarix.authorization.module.system.ctrlrecord.dao.ISysCtrlRecordDAO;
import com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SysCtrlRecordServiceImpl implements ISysCtrlRecordService {
	LogHelper log = new LogHelper(SysCtrlRecordServiceImpl.class);
	/**
	 * Left null until it is injected; every query and delete method dereferences it.
	 */
	private ISysCtrlRecordDAO sysCtrlRecordDAO;

	public ISysCtrlRecordDAO getSysCtrlRecordDAO() {
		return sysCtrlRecordDAO;
	}

	public void setSysCtrlRecordDAO(ISysCtrlRecordDAO sysCtrlRecordDAO) {
		this.sysCtrlRecordDAO = sysCtrlRecordDAO;
	}

	public List<SysCtrlRecord> getSysCtrlRecordByProperty(
	String propertyName, Object value) {
		
		return sysCtrlRecordDAO.findByProperty(propertyName, value);
	}

	@Override
	public void saveSysCtrlRecords(List<Map<String,String>> sysCtrlList, String sysRlyId,
									String subId)
									throws AppException {
		// Both ids are parsed outside the try block, so a null or non-numeric subId or sysRlyId
		// throws NumberFormatException directly instead of AppException.
		long subId_new = Long.valueOf(subId);
		long sysRlyId_new = Long.valueOf(sysRlyId);
		try{
			// The delete runs before the empty check, so passing an empty list clears all records
			// for this role and subId.
			getSysCtrlRecordDAO().deleteByRoleAndRes( sysRlyId_new, subId_new);
			if(sysCtrlList.isEmpty()){
				return;
			}
			for (Map<String,String> mapSys : sysCtrlList) {
				// A missing or non-numeric "resId" entry throws inside the try block and ends up
				// as an AppException; records saved in earlier iterations have already been passed
				// to save.
				long reId = Long.valueOf(mapSys.get("resId"));
				SysResource sysResource = new SysResource();
				sysResource.setId(reId);
				SysCtrlRecord sysCtrlRecord = new SysCtrlRecord();
				sysCtrlRecord.setAuthor(mapSys.get("author"));
				sysCtrlRecord.setItControl(mapSys.get("itControl")==null?"0":mapSys.get("itControl"));
				sysCtrlRecord.setItPurview(mapSys.get("itPurview"));
				sysCtrlRecord.setRelementStr(mapSys.get("relementStr"));
				sysCtrlRecord.setRlsyId(sysRlyId_new);
				sysCtrlRecord.setSysResource(sysResource);
				// New stub objects carrying only ids are attached as references, one per record.
				SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
				sysSubRdInfo.setSubId(subId_new);
				sysCtrlRecord.setSysSubRdInfo(sysSubRdInfo);
				sysCtrlRecord.setTime(mapSys.get("time"));
				getSysCtrlRecordDAO().save(sysCtrlRecord);
			}
		}catch (Exception e) {
			log.error("给系统角色分配资源时失败", e);
			throw new AppException("给系统角色分配资源时失败");
		}
	}


	@Override
	public List<SysResource> getResourceByRoleIds(String roleIds, boolean isPortal) throws AppException {

		return sysCtrlRecordDAO.getResourceByRoleIds(roleIds, isPortal);
	}

	@Override
	public int isHaveRecordByRoleOrRes(Long resId, Long roleId)	throws AppException {
		// Stays an empty list when both ids are null, so the result is 0. resId takes precedence:
		// with resId=5 and roleId=3, only records whose sysResource.id is 5 are counted.
		List<SysCtrlRecord> recourdList = Collections.emptyList();
		if(resId!=null){
			recourdList = getSysCtrlRecordByProperty("sysResource.id", resId);
		}else if (roleId!=null) {
			recourdList = getSysCtrlRecordByProperty("rlsyId", roleId);
		}
		return recourdList.size();
	}
	@Override
	public void deleteByResId(long resId) {
		sysCtrlRecordDAO.deleteByResId(resId);
	}
	@Override
	public void deleteByResRoleId(long roleId, long subId) {
		// This is the same DAO delete that saveSysCtrlRecords uses to clear a role's records
		// before saving.
		sysCtrlRecordDAO.deleteByRoleAndRes(roleId, subId);
	}


	@Override
	public List<String> getContorSubSystemByRes(String resId, String roleIds) throws AppException {
		try {
		List<String> subIs = sysCtrlRecordDAO.getContorSubSystemByRes(ConverterUtils.s2l(resId), roleIds);
		List<String> subIds_news = new ArrayList<String>();
		// A null or empty DAO result gives an empty list, never null.
		if(subIs!=null&&subIs.size()>0){
			String[] subArr = null;
			for(String subID : subIs) {
				// Null and empty rows are skipped; each remaining row can produce several ids,
				// which are appended in order with duplicates across rows kept.
				if(subID!=null && !subID.equals("")){
					subArr = JStringToolkit.splitString(subID);
                    subIds_news.addAll(Arrays.asList(subArr));
				}
			}
		}
		return subIds_news;

	} catch (Exception e) {
		log.error("get contor System by roleId is filed", e);	
		// Unlike saveSysCtrlRecords, this wraps the original exception so the cause is preserved.
		throw new AppException(e);
		
	}

	}
	@Override
	public List<String> getElementByRes(String resId, String roleIds) throws AppException {
		try {
		// Uses the same split-and-flatten logic as getContorSubSystemByRes, applied to the element
		// rows.
		List<String> elementIs = sysCtrlRecordDAO.getElementByRes(ConverterUtils.s2l(resId), roleIds);
		List<String> subIds_news = new ArrayList<String>();
		if(elementIs!=null&&elementIs.size()>0){
			String[] subArr = null;
			
			for(String subID : elementIs) {
				if(subID!=null && !subID.equals("")){
					subArr = JStringToolkit.splitString(subID);
                   subIds_news.addAll(Arrays.asList(subArr));
				}
			}
		}
		return subIds_news;

	} catch (Exception e) {
		log.error("get contor System by roleId is filed", e);
		throw new AppException(e);
		
	}

	}

}
