/*
 * Declares the operations on SysRlsyGrup records: saving one or many, lookup by id or by group and
 * sub id, existence check, status change, and deletion by group id or id.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface ISysRlsyGrupService
{
	public void save(SysRlsyGrup rlsyGrup) throws AppException;

	/**
	 * Takes only an id; the status value written is chosen by the implementation.
	 */
	public void updateStatus(String id) throws AppException;

	public SysRlsyGrup getSysRlsyGrup(String id) throws AppException;

	public boolean getIsExist(String id, String subId, String roleId) throws AppException;

	public void save(List<SysRlsyGrup> sysRlsyGrup) throws AppException;

	public List<SysRlsyGrup> getGrupByGrup(String grupId,String subId) throws AppException;
	
	public void delRlsyGrupByGruPId(String groupId);
	
	public void delRlsyGrupById(String id);
	
}
