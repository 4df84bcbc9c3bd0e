/*
 * Implements the group-key service as thin delegation to an injected ISysGrupKeyDAO. String ids
 * are parsed to long before lookup. The name-existence check is built on the same findByName query
 * that getGroupKeyByName uses.
 */
package com.sylarix.authorization.module.system.group.service;

import com.sylarix.authorization.module.system.group.dao.ISysGrupKeyDAO;
import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * SysGroupKeyServiceImpl
 * 
 */
public class SysGroupKeyServiceImpl implements ISysGroupKeyService {
	
	/**
	 * Injected through the setter below; each method dereferences it, so it must be set before
	 * use.
	 */
	private ISysGrupKeyDAO sysGrupKeyDAO;
	
	public ISysGrupKeyDAO getSysGrupKeyDAO() {
		return sysGrupKeyDAO;
	}

	public void setSysGrupKeyDAO(ISysGrupKeyDAO sysGrupKeyDAO) {
		this.sysGrupKeyDAO = sysGrupKeyDAO;
	}

	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	public SysGrupKey getSysGrupKeyById(String id) {
		// Long.parseLong throws NumberFormatException for a null or non-numeric id, and this
		// method does not catch it.
		return this.sysGrupKeyDAO.findById(Long.parseLong(id));
	}
	
	/**
	 * 集团类型保存
	 * @param sysGroupKey
	 * @throws AppException
	 */
	public void saveOrUpdateGroupKey(SysGrupKey sysGroupKey)throws AppException{
		this.sysGrupKeyDAO.attachDirty(sysGroupKey);
	}

	public void delGroupKey(String id) throws AppException {
		this.getSysGrupKeyById(id)	;
		// Deletes the entity loaded by id rather than building one from the id.
		this.sysGrupKeyDAO.delete(this.getSysGrupKeyById(id));
	}

	public List<SysGrupKey> getGroupKeyByName(String name) {
		return this.sysGrupKeyDAO.findByName(name);
	}
	
	public List<SysGrupKey> findBySubId(long subId) {
		return this.sysGrupKeyDAO.findBySubId(subId);
	}
	
	/**
	 * 判断类别名是否重复
	 * @param name
	 * @return
	 */
	public boolean isExistName(String name) {
		// Any non-empty result counts as a duplicate, for example one key named "A" makes
		// isExistName("A") true; a null or empty list gives false.
		List<SysGrupKey> list = sysGrupKeyDAO.findByName(name);
		if(list!=null && list.size()>0) {
			return true;
		} else {
			return false;
		}
	}
	

}
