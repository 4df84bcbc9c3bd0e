/*
 * Serves role lookups and edits by delegating each call to ISysRoleSystDAO. Its DAOs are supplied
 * through setters, so sysRoleSystDao must be set before any method runs. Otherwise the first call
 * fails with a NullPointerException. Several query methods build a property map of column filters
 * and pass it to findByProperties. Some methods log and rethrow any exception wrapped in
 * AppException, while others let DAO exceptions pass through unwrapped.
 */
package com.sylarix.authorization.module.system.sysrole.service;

import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyDprbDAO;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyGrupDAO;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyUserDAO;
import com.sylarix.authorization.module.system.syspackage.dao.ISysRoleSubPDAO;
import com.sylarix.authorization.module.system.sysrole.dao.ISysRoleSystDAO;
import com.sylarix.authorization.module.system.sysrole.dao.ISysSubRoleDAO;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * SysRoleSystServiceImpl.java <br>
 * 角色服务具体实现类<br>
 * </p>
 * 
 */
public class SysRoleSystServiceImpl implements ISysRoleSystService{

	/**
	 * Used only by the catch blocks, which log the exception with a null message before wrapping
	 * it.
	 */
	LogHelper log=new LogHelper(SysRoleSystServiceImpl.class);
	/**
	 * 删除指定的角色
	 * 
	 *            根据rlsyId删除角色
	 */
	public void deleteRoleById(Long rlsyId) throws AppException{
		// Passes the id straight to the DAO; this method makes no existence check first.
		getSysRoleSystDao().delete(rlsyId);
	}

	/**
	 * Every public service method in this class reads or writes through this DAO.
	 */
	ISysRoleSystDAO sysRoleSystDao;
	ISysRlsyGrupDAO sysRlsyGrupDAO;
	
	ISysRlsyUserDAO sysRlsyUserDAO;

	ISysRlsyDprbDAO sysRlsyDprbDAO;

	ISysRoleSubPDAO sysRoleSubPDAO;

	ISysSubRoleDAO sysSubRoleDAO;

	

	public ISysRlsyGrupDAO getSysRlsyGrupDAO() {
		return sysRlsyGrupDAO;
	}

	public void setSysRlsyGrupDAO(ISysRlsyGrupDAO sysRlsyGrupDAO) {
		this.sysRlsyGrupDAO = sysRlsyGrupDAO;
	}

	public ISysRlsyUserDAO getSysRlsyUserDAO() {
		return sysRlsyUserDAO;
	}

	public void setSysRlsyUserDAO(ISysRlsyUserDAO sysRlsyUserDAO) {
		this.sysRlsyUserDAO = sysRlsyUserDAO;
	}

	public ISysRlsyDprbDAO getSysRlsyDprbDAO() {
		return sysRlsyDprbDAO;
	}

	public void setSysRlsyDprbDAO(ISysRlsyDprbDAO sysRlsyDprbDAO) {
		this.sysRlsyDprbDAO = sysRlsyDprbDAO;
	}

	public ISysRoleSubPDAO getSysRoleSubPDAO() {
		return sysRoleSubPDAO;
	}

	public void setSysRoleSubPDAO(ISysRoleSubPDAO sysRoleSubPDAO) {
		this.sysRoleSubPDAO = sysRoleSubPDAO;
	}

	public ISysSubRoleDAO getSysSubRoleDAO() {
		return sysSubRoleDAO;
	}

	public void setSysSubRoleDAO(ISysSubRoleDAO sysSubRoleDAO) {
		this.sysSubRoleDAO = sysSubRoleDAO;
	}

	public SysRoleSyst getById(Long id) throws AppException {
		return getSysRoleSystDao().findById(id);
	}

	public void saveSysRoleSyst(SysRoleSyst role) throws AppException {
		getSysRoleSystDao().save(role);
	}

	public void updateSysRoleSyst(SysRoleSyst sysRoleSyst) throws AppException{
		// Hands the entity to attachDirty exactly as received; no field is checked or changed
		// first.
		getSysRoleSystDao().attachDirty(sysRoleSyst);
	}

	public List<SysRoleSyst> getSysRoleSystsForPackage(long userId,
			long subId, String type) throws AppException {

		// Supplies the literal "1" as the third DAO argument, placed ahead of the caller's type
		// string.
		List<SysRoleSyst> list = getSysRoleSystDao()
				.getSysRoleSystsForPackage(userId, subId, "1", type);
		return list;
	}

	public List<SysRoleSyst> getSysRoleSystsForResource(long resourceId,
			String roles) throws AppException {
		try{
			// Fixes the second DAO argument to "1" and forwards the caller's string as the third.
			// Any failure is logged and wrapped, so even an AppException from the DAO comes back
			// nested inside a new one.
			List<SysRoleSyst> list = getSysRoleSystDao()
			.getSysRoleSystsForResource(resourceId, "1", roles);
			return list;
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public List getSysSubRdInfos(String roleIds) throws AppException {
		return getSysRoleSystDao().getSysSubRdInfos(roleIds);
	}

	public ISysRoleSystDAO getSysRoleSystDao() {
		return sysRoleSystDao;
	}

	public void setSysRoleSystDao(ISysRoleSystDAO sysRoleSystDao) {
		this.sysRoleSystDao = sysRoleSystDao;
	}

	/**
	 * Reads the field directly instead of calling the getter; both refer to the same DAO object.
	 */
	public List getSysRoleSysts(Map properties)throws AppException {
		return sysRoleSystDao.findByProperties(properties);
	}

	public boolean getIsExistName(String name) throws AppException{
		try{
		   boolean is_have=false;
		   Map<String,Object> properties=new HashMap<String,Object>();
		   // Matches on the name and on status "1" together. For a name "Admin" held only by a
		   // role with status "0", the result is false.
		   properties.put("rlsyNm", name);
		   properties.put("status", "1");
		   List<SysRoleSyst> l=sysRoleSystDao.findByProperties(properties);
		   // A null result and an empty list are both read as "no such name".
		   if(null!=l&&l.size()>0){
			        is_have=true;
		   }
		   return is_have;
		}catch(Exception e){
		   log.error(null,e);
		   throw new AppException(e);
		}
	}

	public List<SysRoleSyst> getSysRoleByRoleIds(String roleIds) throws AppException {
		try{
			// Passes the roleIds string through without parsing it here.
			return sysRoleSystDao.getSyRoleList(roleIds);
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e);
		}
		
	}
	public List<SysRoleSyst> getSysRolebySubId(long subId, String flag)
			throws AppException {
		try{
			Map<String,Object> property=new HashMap<String,Object>();
			property.put("status", "1");
			// When the toolkit reports flag as empty, the flag filter is left out, so roles with
			// any flag value match.
			if(!JStringToolkit.isEmpty(flag))
			property.put("flag", flag);
			// The key reaches through the sysSubRdInfo reference to its subId; the long argument
			// is boxed to Long.
			property.put("sysSubRdInfo.subId", subId);
			return getSysRoleSystDao().findByProperties(property);
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e);
		}
		
	}
	

	public List<SysRoleSyst> getSysRoleByResid(long resId)throws AppException {
		// A single-property match with no status filter, so roles whose status is "0" are returned
		// as well.
		return getSysRoleSystDao().findByProperty("resourceId",resId);
	}
}
