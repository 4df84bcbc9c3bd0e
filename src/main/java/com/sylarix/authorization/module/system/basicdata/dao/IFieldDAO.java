/*
 * Contract for column records: single-record load, save, update and bulk delete, plus three list
 * queries by related column id, one table id or several table ids; FieldDAOImpl implements it for
 * SylgMap.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IFieldDAO {

	/**
	 * 保存列信息
	 */
	public void saveField(Object pojo) throws DAOException;

	/**
	 * 获取列信息
	 */
	public Object getField(String id) throws DAOException;

	/**
	 * 更新列信息
	 */
	public void updateField(Object pojo) throws DAOException;

	/**
	 * 删除列信息
	 */
	public void delField(String[] ids) throws DAOException;

	/**
	 * 根据id获取列信息
	 */
	public List getFieldRalation(String id) throws DAOException;

	/**
	 * 根据表id获取列信息
	 */
	public List getFieldsByTabId(String tabId) throws DAOException;

	/**
	 * 根据多个表id获取列信息
	 */
	public List getFieldsByTabIds(String[] tabIds) throws DAOException;

}
