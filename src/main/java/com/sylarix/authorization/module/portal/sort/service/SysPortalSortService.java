package com.sylarix.authorization.module.portal.sort.service;

import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 
 *  SYS_PORTAL_SORT表数据处理接口组织结构信息SysPortalSort数据处理接口
 */
public interface SysPortalSortService {
	
	/**
	 * 通过ID值得到PORTALSORT表中唯一的对象
	 * 
	 * @param id
	 *            long
	 * @return SysPortalSort
	 */
	public SysPortalSort getSysPortalSortById(final long id)throws AppException;
	/**
	 * 更加managerId得到PortalSort的列表
	 * 
	 * @param userId
	 *            long
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List<SysPortalSort> getSysPortalSort(final long userId)throws AppException;
	/**
	 * 添加栏目记录
	 * 
	 * @param portalSort
	 *            SysPortalSort
	 */
	public void save(SysPortalSort portalSort)throws AppException;
	/**
	 * 对栏目记录进行更新
	 * 
	 * @param portalSort
	 *            SysPortalSort
	 */
	public void update(SysPortalSort portalSort)throws AppException;
	/**
	 * 按ID删除栏目记录
	 * @param sortId
	 * @throws AppException
	 */
	public void delSysPortalSortById(String sortId)throws AppException;
	/**
	 * 查询全部栏目
	 * @return
	 * @throws AppException
	 */
	public List<SysPortalSort> findAll()throws AppException;
	
	/**
	 * 取得用户权限id,将角色中的功能取，在根据功能ID到栏目里面去找栏目，默认栏目为用户权限
	 * @param userId
	 * @return
	 * @throws AppException
	 */
	public String getPortalSortRole(long userId)throws AppException;
}
