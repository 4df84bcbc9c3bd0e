/*
 * Contract for table relations: load, save, update, bulk delete by string ids, and listing the
 * relations whose main table has a given id; RelationDAOImpl implements it.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IRelationDAO {
	/**
	 * 保存关系
	 */
	public void saveRelation(Object pojo) throws DAOException;

	/**
	 * 获取关系
	 */
	public Object getRelation(String id) throws DAOException;

	/**
	 * 更新关系
	 */
	public void updateRelation(Object pojo) throws DAOException;

	/**
	 * 删除关系
	 */
	public void delRelation(String[] ids) throws DAOException;

	/**
	 * 获取关系
	 */
	public List getRelationByMainTabId(String mainTabId) throws DAOException;
}
