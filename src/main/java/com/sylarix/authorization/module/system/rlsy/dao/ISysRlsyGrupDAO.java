/*
 * Declares the operations SysRlsyGrupDAOImpl provides for SysRlsyGrup rows: lookups by example, id
 * or group-id list, saving and reattaching, two getObjectByRoleGrup overloads that return status
 * '1' rows, and bulk deletes by group id or row id.
 */
package com.sylarix.authorization.module.system.rlsy.dao;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;

import java.util.List;

/**
 * 
 * 功能: 系统角色功能关系设置接口
 */
public interface ISysRlsyGrupDAO {
	public List findByExample(SysRlsyGrup instance);
	public List findBySysRlsyGrups(long subId,String groupIds);
	public SysRlsyGrup findById(Long id);	
	public void save(SysRlsyGrup transientInstance);
	public void attachClean(SysRlsyGrup instance);
	
	/**
	 * 根据系统角色与功能ID  
	 * */
	public List getObjectByRoleGrup(long roleId, long groupId,long subId) ;
	
	/**
	 * 根据功能节点ID及子系统ID查询  
	 * */
	public List<SysRlsyGrup> getObjectByRoleGrup(long groupId ,long subId) ;
	
	public void delRlsyGrupByGruPId(long grupId) ;
	public void delRlsyById(long rlsyId) ;
}
