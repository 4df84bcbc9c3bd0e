/*
 * Implements department-level operations on top of an ISysDptmLvelDAO that is injected through its
 * setter. A status of "1" marks a level active, and deletion mostly sets it to "0" and saves it
 * with attachDirty. Listing fills each level's display name of its parent with one extra lookup
 * per row. Most methods log failures and rethrow them as AppException.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysDptmLvelDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**    
 **************************************************
 * @explain [部级接口实现]
 **************************************************
 */
 
public class SysDptmLevelServiceImpl implements ISysDptmLevelService {
	/**
	 * Logger used by the catch blocks, always with a null message and the exception.
	 */
	LogHelper log = new LogHelper(SysDptmLevelServiceImpl.class);
	/**
	 * Must be set via setSysDptmLvelDAO before any call, since every method goes through it.
	 */
	ISysDptmLvelDAO sysDptmLvelDAO;
	/**
	 * 根据id删除部级
	 * @param lvelId
	 * @throws AppException
	 */
	public void deleteByStatus(long lvelId)   throws AppException {
	    // No try block here, so DAO exceptions, or a missing id leaving dptmLvel null, propagate
	    // unwrapped.
	    SysDptmLvel  dptmLvel=getSysDptmLvelDAO().findById(lvelId);
		dptmLvel.setStatus("0");
		getSysDptmLvelDAO().attachDirty(dptmLvel);
	} 
	/**
	 * 获取该部级对象
	 * @param lvelId
	 * @return
	 * @throws AppException
	 */
	public SysDptmLvel getOneObject(long lvelId) throws AppException {
		try {
			return getSysDptmLvelDAO().findById(lvelId);
		} catch (Exception e) {
			log.error( null, e);
			throw new AppException(e.getMessage());
		}

	}/**
	 * 新增部门和编辑部门框中显示部级出来
	 * @param long deptId
	 * @return List
	 * @throws AppException
	 */	
	public List getByDeptId(long deptId) throws AppException {
		
		// Any failure below, including in the per-row parent lookups, is logged and rethrown as
		// AppException.
		try { 		 
			
			Map<String, Object> pro = new HashMap<>();
			pro.put("deptid", deptId); 
			// Only active levels are returned; levels soft-deleted with status "0" are excluded.
			pro.put("status", "1");
			List<SysDptmLvel> l = getSysDptmLvelDAO().findByProperties(pro); 
			Iterator<SysDptmLvel> iter=l.iterator();
			while(iter.hasNext()){
				SysDptmLvel s=iter.next();
				// One findById per row, so three levels cost three extra queries; a missing parent
				// gives an empty name, not null.
				SysDptmLvel s_super=getSysDptmLvelDAO().findById(s.getSuperLevel());
				if(s_super==null){
					s.setSuperLevelName("");
				}else{
				s.setSuperLevelName(s_super.getDplvName());
				}
			}
			
			return l;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 判断部级是否有子部级
	 * @param String superLevel
	 * @return true :存在；false不存在
	 * @throws AppException
	 */	
	public  boolean getIsExistChild(String superLevel)
			throws AppException {
		try {  
			// A null or non-numeric superLevel makes Long.valueOf throw, which surfaces as
			// AppException.
			SysDptmLvel lvel=getSysDptmLvelDAO().getLvelBysuperId(Long.valueOf(superLevel));
			if(lvel!=null) return true;
			return false;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}

	}
	/**
	 * 判断部级是否已经存在相同的部级名称
	 * @param name,superLevel
	 * @return true :存在；false不存在
	 * @throws AppException
	 */
	public boolean isExistName(String name, String superLevel) throws AppException {
		try {
			Map<String, Object> pro = new HashMap<>();
			pro.put("dplvName", name);
			// Only active levels under the same parent count, so a name used by a deleted sibling
			// can be reused.
			pro.put("superLevel", Long.valueOf(superLevel));
			pro.put("status", "1");
			List l = getSysDptmLvelDAO().findByProperties(pro); 
			if (l != null && l.size() > 0) 
				return true; 
			else
				return false;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 保存部级信息
	 * @param sysDptmLevel
	 * @throws AppException
	 */
	public void saveLvel(SysDptmLvel sysDptmLevel) throws AppException {
		try {
			getSysDptmLvelDAO().save(sysDptmLevel);
		} catch (Exception e) {
			log.error( null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 修改部级信息
	 * @param sysDptmLevel
	 * @throws AppException
	 */
	public void updateLvel(SysDptmLvel sysDptmLevel) throws AppException {
		try {
			getSysDptmLvelDAO().attachDirty(sysDptmLevel);
		} catch (Exception e) {
			log.error( null, e);
			// Unlike the other methods, this one wraps the exception itself rather than only its
			// message.
			throw new AppException(e);
		}

	}
	public ISysDptmLvelDAO getSysDptmLvelDAO() {
		return sysDptmLvelDAO;
	}
	public void setSysDptmLvelDAO(ISysDptmLvelDAO sysDptmLvelDAO) {
		this.sysDptmLvelDAO = sysDptmLvelDAO;
	} 
	/**
	 * 根据部门id删除部级
	 * 
	 * @param deptId
	 */
	public void deleteByStatusDpetID(long deptId) throws AppException{
		// Reusing getByDeptId means only active levels are touched, and each one first has its
		// parent name looked up.
		List<SysDptmLvel> sysKvels = getByDeptId(deptId);
		if (null != sysKvels && sysKvels.size() > 0) {
			for (SysDptmLvel s : sysKvels) {
				s.setStatus("0");
				// Each level is saved one at a time, so a failure partway leaves the earlier ones
				// already marked "0".
				getSysDptmLvelDAO().attachDirty(s);
			}
		}
	}
	/**
	 * 根据部级id，查找该部级的上级部级对象
	 * @param long deptmLvel
	 * @return SysDptmLevel
	 * @throws AppException
	 */
	public SysDptmLvel getSuperByDeptmLvel(long DeptmLvel) throws AppException{
		try{
			// First lookup gets the level, second gets its parent; if the level is missing, the
			// dereference fails and is rethrown as AppException.
			return this.getOneObject(this.getOneObject(DeptmLvel).getSuperLevel());
		}catch (Exception e) {
			log.error( null, e);
			throw new AppException(null, e);
		}
	}
	/**
	 * 根据部门id删除部级表
	 * @param deptId
	 */
	public void deleteDptmlByDeptId(long deptId){
		// Delegates directly, with no status change, logging or exception wrapping.
		sysDptmLvelDAO.deleteByDeptId(deptId);
	}
}
