package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**    
 **************************************************
 * @explain [部级操作]
 **************************************************
 */

public interface ISysDptmLevelService {
	/**
	 * 保存部级信息
	 * @param sysDptmLevel
	 * @throws AppException
	 */
	void saveLvel(SysDptmLvel sysDptmLevel) throws AppException;
	/**
	 * 修改部级信息
	 * @param sysDptmLevel
	 * @throws AppException
	 */
	void updateLvel(SysDptmLvel sysDptmLevel) throws AppException;
	
	/**
	 *  获取该部级对象
	 * @param lvelId
	 * @return
	 * @throws AppException
	 */
	SysDptmLvel getOneObject(long lvelId) throws AppException;
	/**
	 * 根据id删除部级
	 * 
	 * @param lvelId
	 * @throws AppException
	 */
	public void deleteByStatus(long lvelId) throws AppException;
	/**
	 * 根据部门id删除部级
	 * 
	 * @param deptId
	 */	
	public void deleteByStatusDpetID(long deptId) throws AppException;
	/**
	 * 新增部门和编辑部门框中显示部级出来
	 * @param long deptId
	 * @return List
	 * @throws AppException
	 */	
	List getByDeptId(long deptId) throws AppException;
	/**
	 * 判断部级是否有子部级
	 * @param String superLevel
	 * @return true :存在；false不存在
	 * @throws AppException
	 */	
	boolean getIsExistChild(String superLevel) throws AppException; 
	/**
	 * 判断部级是否已经存在相同的部级名称
	 * @param name,superLevel
	 * @return true :存在；false不存在
	 * @throws AppException
	 */
	boolean isExistName(String name,String superLevel) throws AppException;
	
	/**
	 * 根据部级id，查找该部级的上级部级对象
	 * @param long deptmLvel
	 * @return SysDptmLevel
	 * @throws AppException
	 */
	SysDptmLvel getSuperByDeptmLvel(long deptmLvel) throws AppException;
	/**
	 * 根据部门id删除部级表
	 * @param deptId
	 */
	void deleteDptmlByDeptId(long deptId);
 
}
