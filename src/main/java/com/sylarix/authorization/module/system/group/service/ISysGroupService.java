/*
 * Contract for group operations: reading groups by subsystem, group key, user or name, saving
 * them, changing their status and deleting them or their links. Most methods declare AppException.
 * Ids come in as long or String depending on the method, and the implementation parses the String
 * ones to numbers.
 */
package com.sylarix.authorization.module.system.group.service;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * SysGroupServiceImpl implements this interface by delegating to ISysGroupDAO and ISysGrupKeyDAO.
 */
public interface ISysGroupService {
	
	/**
	 * 根据系统Id获取组
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupListBySubId(long subId) throws AppException;
	
	/**
	 * 根据集团类型获取组列表
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupListByGrupKey(String grupKeyId) throws AppException;
	
	/**
	 * 获取集团类别列表
	 * @throws AppException
	 */
	public List<SysGrupKey> getSysGroupKeyList() throws AppException ;
	
	/**
	 * 保存或更新组
	 * @throws AppException
	 */
	public void saveOrUpdateGroup(SysGroup sysGroup) throws AppException ;
	
	/**
	 * 根据组Id获取集团
	 * @throws AppException
	 */
	public SysGroup getSysGroupByGroupId(long groupId) throws AppException;
	
	/**
	 * 根据组id更改集团状态
	 * @throws AppException
	 */
	public void updateSysGroupStatusByGroupId(long groupId, String status) throws AppException ;
	
	
	/**
	 * 根据应用系统获取对应的集团
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupBySubAndGroupKey(long subId, String groupKey) throws AppException;
	
	/**
	 * 根据用户获取对应的集团
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupByUserIdForPackage(String status, long userId, long subId, String groupType, String packageType, String rlsyId) throws AppException;
	
	/**
	 * 根据组id删除关联
	 */
	public void delSysSubGroupByGroupId(String id) ;
	/**
	 * sysGroup 删除
	 * @throws AppException
	 */
	public void delGroupByGroupId(String id) throws AppException;
	
	/**
	 * Takes the type id as a String and, in the implementation, passes it to the DAO without
	 * parsing.
	 */
	public List<SysGroup> getGroupByTypeId(String type_id) throws AppException;
	
	/**
	 * 通过集团名字获取对应的集团信息
	 * @param name
	 * @return
	 */
	public List<SysGroup> getSysGroupBySubAndGroupKey(long subId, String groupKey, String name) throws AppException;
	
	/**
	 * 同名集团判断
	 * @param name
	 * @return
	 */
	public boolean isExistByName(long subId, String groupKey, String name, String type);
	
	/**
	 * All three arguments are Strings and the method declares no AppException, unlike most others
	 * here.
	 */
	public List<SysGroup> getGroupBySubAndUser(String subId,String userId,String status);
	
	/**
	 * Returns a raw List; the element type is not fixed by this signature.
	 */
	public List findBySubAndGroupId(long subId, String groupid);
	
	/**
	 * Also a raw List, taking the group name rather than an id.
	 */
	public List findBySubAndGroupName(long subId, String groupName);
}
