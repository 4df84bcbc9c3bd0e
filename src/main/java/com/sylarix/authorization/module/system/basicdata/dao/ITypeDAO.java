/*
 * Contract for table-type records: load, save and update, plus two delete overloads, one taking an
 * id array and one a single id.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

public interface ITypeDAO {

	/**
	 * 保存表基础信息
	 */
	public void saveTableType(Object pojo) throws DAOException;

	/**
	 * 获取表基础信息
	 */
	public Object getTableType(String id) throws DAOException;

	/**
	 * 更新表基础信息
	 */
	public void updateTableType(Object pojo) throws DAOException;

	/**
	 * 删除表基础信息
	 */
	public void delTableType(String ids[]) throws DAOException;

	/**
	 * 删除表基础信息
	 */
	public void delTableType(String id) throws DAOException;

}
