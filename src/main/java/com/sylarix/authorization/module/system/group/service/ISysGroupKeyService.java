package com.sylarix.authorization.module.system.group.service;

import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * ISysGroupKeyService
 * 集团类别服务类
 */
public interface ISysGroupKeyService {
	
	/**
	 * 根据id获取类别实体
	 * @param id
	 * @return
	 */
	public SysGrupKey getSysGrupKeyById(String id);

	/**
	 * 保存或更新
	 * @throws AppException 
	 */
	public void saveOrUpdateGroupKey(SysGrupKey sysGrupKey)throws AppException ;
	
	
	/**
	 * 根据id删除类别
	 * @param id
	 * @throws AppException 
	 */
	public void delGroupKey(String id)throws AppException ;
	
	
	/**
	 * Returns every key with this exact name; isExistName treats a non-empty result as a
	 * duplicate.
	 */
	public List<SysGrupKey> getGroupKeyByName(String name);
	
	/**
	 * 根据系统id获取类别列表
	 * @return
	 */
	public List<SysGrupKey> findBySubId(long subId);
	
	/**
	 * 根据类名判断类别是否存在重复
	 * @param name
	 * @return
	 */
	public boolean isExistName(String name);
}
