/*
 * Serves sub-system registry requests by handing each call to one of three DAOs injected through
 * setters. SysSubRdInfo work goes to the info DAO, SysAdType listing to the ad-type DAO, and
 * SysSubRdType lookup by key to the sub-type DAO. Beyond plain delegation, it builds HQL for the
 * id-list and id-existence queries and turns property counts into booleans. All three fields start
 * null, so their setters must run before the methods that use them.
 */
package com.sylarix.authorization.module.system.itsubs.service;

import com.sylarix.authorization.module.system.itsubs.dao.ISysAdTypeDAO;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdTypeDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysAdType;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class SysSubRdInfoServiceImpl implements ISysSubRdInfoService {

	/**
	 * Used by every SysSubRdInfo method, while sysAdTypeDAO serves only getAllSysAdType and
	 * sysSubRdTypeDAO only getSysSubTypeById.
	 */
	private ISysSubRdInfoDAO sysSubRdInfoDAO;
	private ISysAdTypeDAO sysAdTypeDAO;
	private ISysSubRdTypeDAO sysSubRdTypeDAO;

	public static void main(String[] args){
		
		
	}

	public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
		return sysSubRdInfoDAO;
	}

	public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) throws AppException {
		this.sysSubRdInfoDAO = sysSubRdInfoDAO;
	}
	
	public ISysAdTypeDAO getSysAdTypeDAO() {
		return sysAdTypeDAO;
	}

	public void setSysAdTypeDAO(ISysAdTypeDAO sysAdTypeDAO) throws AppException{
		this.sysAdTypeDAO = sysAdTypeDAO;
	}

	@Override
	public List<SysSubRdInfo> getAllSubRdInfo() throws AppException {
		return sysSubRdInfoDAO.findAll();
	}

	@Override
	public List<SysAdType> getAllSysAdType() {
		return sysAdTypeDAO.findAll();
	}
	
	@Override
	public List<SysSubRdInfo> getSysSubRdInfoByIds(String[] ids) {
		// A null or empty array returns null, not an empty list, so callers must check for null.
		if(ids != null && ids.length > 0) {
			String hql=" from SysSubRdInfo subSys where subSys.subId in(";
			String temp="";
			for(int i=0; i<ids.length;i++){
				// Null entries become empty strings and whitespace is trimmed. For {" 12", "ab",
				// null, "7"} the list becomes "12,7", and the query ends with in(12,7) and
				// subSys.status='1'.
				String id = ids[i] == null ? "" : ids[i].trim();
				// only numeric ids are put into the query
				if(!id.matches("-?\\d+")){
					continue;
				}
				if(temp.equals("")){
					temp = id;
				}else{
					temp = temp + "," + id;
				}
			}
			// Only rows whose status is '1' are returned, even when their ids are listed.
			hql += temp + ") and subSys.status='1'";
			return sysSubRdInfoDAO.findByHql(hql);
		} else {
			return null;
		}
	}

	@Override
	public void saveSysSubRdInfo(SysSubRdInfo transientInstance) throws AppException {
		sysSubRdInfoDAO.save(transientInstance);		
	}

	@Override
	public SysSubRdInfo getSysSubRdInfoById(Long id) throws AppException {
		return sysSubRdInfoDAO.findById(id);
	}
	
	@Override
	public SysSubRdType getSysSubTypeById(String id) throws AppException {
		return sysSubRdTypeDAO.findById(id);
	}
	
	public ISysSubRdTypeDAO getSysSubRdTypeDAO() {
		return sysSubRdTypeDAO;
	}

	public void setSysSubRdTypeDAO(ISysSubRdTypeDAO sysSubRdTypeDAO) {
		this.sysSubRdTypeDAO = sysSubRdTypeDAO;
	}

	@Override
	public void updateSysSubRdInfo(SysSubRdInfo transientInstance) throws AppException {
		sysSubRdInfoDAO.attachDirty(transientInstance);
	}

	@Override
	public void deleteSysSubRdInfo(SysSubRdInfo persistentInstance) throws AppException {
	    sysSubRdInfoDAO.delete(persistentInstance);
	}

	@Override
	public boolean getIsExistSysCode(String sysCode) throws AppException {
		// Any count above zero means the code is already registered; the count comes from the
		// DAO's match on the subCode property.
		int count = sysSubRdInfoDAO.findCountProperty("subCode", sysCode);
		if(count > 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean getIsExistSysName(String sysName) throws AppException {
		int count = sysSubRdInfoDAO.findCountProperty("subName", sysName);
		if(count > 0) {
			return true;
		}
		return false;
	}

	public boolean isExist(Long id) {
		// The id is concatenated into the HQL text, and the method returns true when at least one
		// matching row comes back.
		List<SysSubRdInfo> findByHql = sysSubRdInfoDAO.findByHql("from SysSubRdInfo t where t.subId=" + id);
		return  !findByHql.isEmpty();
	}

}
