/*
 * Flow-role service that turns each call into one or two DAO calls, using one DAO for SysDptmLvel
 * lookups and another for SysFlowRole reads and writes. Both DAOs arrive through setters and must
 * be set before any method runs, or the call fails on a null reference. Methods up to
 * updateFlowRole wrap any exception in AppException; those from delSubFroleByRoleId onward add no
 * wrapping of their own.
 */
package com.sylarix.authorization.module.system.flowrole.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysDptmLvelDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.flowrole.dao.ISysFlowRoleDAO;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class SysFlowRoleServiceImpl  implements ISysFlowRoleService{
	ISysDptmLvelDAO sysDptmLvelDAO;
	ISysFlowRoleDAO sysFlowRoleDAO;

	@SuppressWarnings("unchecked")
	public List<SysDptmLvel> getTopLvelBysuperId(long superId) throws AppException{
		try{
			// The DAO result is cast unchecked to a typed list, so a wrong element type surfaces
			// only where elements are read.
			List<SysDptmLvel> list=(List<SysDptmLvel>)getSysDptmLvelDAO().getTopLvelBysuperId(superId);
			return list;
		}catch(Exception e){
			throw new AppException(e);
		}
	}
	 
	@SuppressWarnings("unchecked")
	public List<SysDptmLvel> getTopLvelByPeakId(long peakId) throws AppException{
		try{
			List<SysDptmLvel> list=(List<SysDptmLvel>)this.getSysDptmLvelDAO().getTopLvelBypeakId(peakId);
			return list;
			
		}catch(Exception e){
			throw new AppException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysFlowRole> getByDplvid(long dplvid,long subId) throws AppException {
		try{
			// Each of the three role lookups passes the fixed string "1" as the first DAO
			// argument, ahead of the caller's values.
			List<SysFlowRole> list=(List<SysFlowRole>) this.getSysFlowRoleDAO().findByDplvid("1", dplvid, subId);
			return list;
		}catch(Exception e){
			throw new AppException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<SysFlowRole> getByDplvidForPackage(long dplvid,long subId,long userId,String packageType) throws AppException {
		try{
			List<SysFlowRole> list=(List<SysFlowRole>) this.getSysFlowRoleDAO().findByDplvid("1", dplvid, subId,userId,packageType);
			return list;
		}catch(Exception e){
			throw new AppException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<SysFlowRole> getByDplvidForAllChilderPackage(long dplvid,long subId,long userId,String packageType)throws AppException{
		try{
			List<SysFlowRole> list=(List<SysFlowRole>) this.getSysFlowRoleDAO().findAllChildByDplvidForPag("1", dplvid, subId,userId,packageType);
			return list;
		}catch(Exception e){
			throw new AppException(e);
		}
	}

	public ISysDptmLvelDAO getSysDptmLvelDAO() {
		return sysDptmLvelDAO;
	}
	public void setSysDptmLvelDAO(ISysDptmLvelDAO sysDptmLvelDAO) {
		this.sysDptmLvelDAO = sysDptmLvelDAO;
	}
	public ISysFlowRoleDAO getSysFlowRoleDAO() {
		return sysFlowRoleDAO;
	}
	public void setSysFlowRoleDAO(ISysFlowRoleDAO sysFlowRoleDAO) {
		this.sysFlowRoleDAO = sysFlowRoleDAO;
	}

	public void deleteByStatus(String id) throws AppException{
		try {
			SysFlowRole role = getSysflowRole(id);
			// The role is kept and updated with status "0" instead of being deleted; a null or
			// empty id makes getSysflowRole return null, so this line throws NullPointerException,
			// which the catch turns into AppException.
			role.setStatus("0");
			this.sysFlowRoleDAO.attachDirty(role);
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	public SysFlowRole getSysflowRole(String id) throws AppException {
		try {
			// A null or empty id yields null without touching the DAO; a non-numeric id such as
			// "abc" makes Long.valueOf throw, and that is wrapped as AppException.
			if (id == null || id.equals(""))
				return null;
			SysFlowRole role = sysFlowRoleDAO.findById(Long.valueOf(id));
			return role;
		} catch (Exception e) {
			throw new AppException(e);
		}
	}
	
	public void saveFlowRole(SysFlowRole sysFlowRole) throws AppException {
		try {
			this.sysFlowRoleDAO.save(sysFlowRole);
		} catch (Exception e) {
			throw new AppException(e);
		}
	}
	
	public void updateFlowRole(SysFlowRole sysFlowRole) throws AppException {
		try {
			this.sysFlowRoleDAO.attachDirty(sysFlowRole);
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	public void delSubFroleByRoleId(String roleId) {
		sysFlowRoleDAO.delSubFroleByRoleId(roleId);
	}

	public void delFroleByRoleId(String roleId) throws AppException {
		// The role is loaded through the bean named SysFlowRoleService from the Spring lookup
		// rather than through this, so a lookup failure arrives as AppException, while an
		// exception from delete is not wrapped.
		ISysFlowRoleService service = (ISysFlowRoleService) SpringBeanUtil
				.getBean("SysFlowRoleService");
		SysFlowRole sysFlowRole = service.getSysflowRole(roleId);
		this.sysFlowRoleDAO.delete(sysFlowRole);
	}

	public void delFroleByOrgId(String orgId) {
		sysFlowRoleDAO.delFroleByOrgId(orgId);
	}

	public List<SysFlowRole> getFlowRoleByDeptLevel(String level) throws AppException {
		return sysFlowRoleDAO.getFlowRoleByDeptLevel(level);
	}
	
	public List<SysFlowRole> getFlowRoleByName(String subId,String peakId,String level,String name)
			throws AppException {
		// All three ids must be decimal strings: "12" parses to 12L, while null or "x" throws
		// NumberFormatException, which escapes unwrapped despite the AppException clause.
		return sysFlowRoleDAO.getFlowRoleByName(Long.parseLong(subId),
				Long.parseLong(peakId), Long.parseLong(level), name);
	}

	public List<SysFlowRole> findFlowRoleByName(long subId, String name) {
		return sysFlowRoleDAO.findFlowRoleByName(subId, name);
	}

	public List<SysFlowRole> findFlowRoleByIds(long subId, String roleIds) {
		return sysFlowRoleDAO.findFlowRoleByIds(subId, roleIds);
	}
}
