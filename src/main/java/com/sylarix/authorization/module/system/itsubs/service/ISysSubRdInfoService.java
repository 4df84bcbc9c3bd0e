package com.sylarix.authorization.module.system.itsubs.service;

import com.sylarix.authorization.module.system.itsubs.po.SysAdType;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Registration service for subordinate systems and their type lookups. Every read and write goes
 * through the injected DAOs.
 */
public interface ISysSubRdInfoService {
	
	/**
	 * 获取所有下级系统信息
	 * @throws AppException
	 */
	public List<SysSubRdInfo> getAllSubRdInfo() throws AppException;
	
	/**
	 * 获取所有应用类别
	 * @return
	 * @throws AppException
	 */
	public List<SysAdType> getAllSysAdType() throws AppException;
	
	
	/**
	 * 保存新的下级系统
	 * @param transientInstance
	 * @throws AppException 
	 */
	public void saveSysSubRdInfo(SysSubRdInfo transientInstance) throws AppException;
	
	
	/**
	 * 修改下级系统注册信息
	 * @param transientInstance
	 * @throws AppException 
	 */
	public void updateSysSubRdInfo(SysSubRdInfo transientInstance) throws AppException;
	
	
	   /**
	    * 删除下级系统注册信息
	    * @param persistentInstance
	    * @throws AppException
	    */
	   public void deleteSysSubRdInfo(SysSubRdInfo persistentInstance) throws AppException;
		
		/**
		 * 根据下级系统的主键获得对应的下级系统信息
		 * @param id
		 * @return
		 * @throws AppException
		 */
		public SysSubRdInfo getSysSubRdInfoById(Long id) throws AppException;
		
		/**
		 * 根据下级系统分类主键获取下级系统分类信息
		 * @param subType
		 * @return
		 */
		public SysSubRdType getSysSubTypeById(String subType) throws AppException;

		/**
		 * 判断下级系统编码是否存在
		 * @param sysCode
		 * @return
		 * @throws AppException
		 */
		public boolean getIsExistSysCode(String sysCode) throws AppException;
		
		/**
		 * 判断下级系统名称是否存在
		 * @param sysName
		 * @return
		 * @throws AppException
		 */
		public boolean getIsExistSysName(String sysName) throws AppException;
		
		/**
		 * Each entry is parsed as a number and only active records are returned. Returns null when
		 * the array is null or empty.
		 */
		public List<SysSubRdInfo> getSysSubRdInfoByIds(String[] ids) throws AppException;

		/**
		 * 下级系统编号是否存在
		 * @param id
		 * @return
		 */
		public boolean isExist(Long id);
}
