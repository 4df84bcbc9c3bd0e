/*
 * Contract for loading, saving, updating and bulk-deleting table records by string id;
 * TableDAOImpl implements it for SylgTabl.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

public interface ITableDAO {

	/**
	 * 获取表基础信息
	 */
	public Object getTable(String id) throws DAOException;

	/**
	 * 保存表基础信息
	 */
	public void saveTable(Object pojo) throws DAOException;

	/**
	 * 更新表基础信息
	 */
	public void updateTable(Object pojo) throws DAOException;

	/**
	 * 删除表基础信息
	 */
	public void delTable(String[] ids) throws DAOException;
}
