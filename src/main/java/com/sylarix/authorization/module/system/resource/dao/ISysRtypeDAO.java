package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRtype;

/**
 * <p>Title: SysRtype</p> 
 * <p>Description: 资源管理DAO接口类,有关SysRtype PO;</p> 
 */

public interface ISysRtypeDAO{
	
	/**
	 * 通过rtypeId的主key来查找PO对象;
	 * @param id  key
	 * @return
	 */
	public abstract SysRtype findById(java.lang.Long id);
	

}
