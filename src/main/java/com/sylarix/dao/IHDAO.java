/*
 * Declares the data access operations over a Hibernate SessionFactory that callers use to read,
 * query, save and delete mapped entities. Lookups go by entity class and id. HQL queries come with
 * no parameter, one value, an array of values or a name-to-value map, returned either as a Query
 * or already run as a List. The write methods save, update and delete entities by instance, by id,
 * by id array or through a prepared Query, and every operation reports failure as DAOException.
 */
package com.sylarix.dao;

import com.sylarix.util.exception.DAOException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;

public interface IHDAO {
	/**
	 * Exposes the factory itself so callers can open sessions for work these methods do not cover.
	 */
	public SessionFactory getSessionFactory();

	/**
	 * 获得持久数据
	 */
	public Object get(Class aClass, Serializable id) throws DAOException;

	/**
	 * 获得代理
	 */
	public Object load(Class aClass, Serializable id) throws DAOException;

	/**
	 * 获得一个DEVOIDO的所有参数构成集合
	 */
	public List findAll(Class aClass, Order order) throws DAOException;

	/**
	 * 获得查询
	 */
	public Query getQuery(String hql) throws DAOException;

	/**
	 * 获得查询
	 */
	public Query getQuery(String hql, Serializable parm) throws DAOException;

	/**
	 * 获得查询
	 */
	public Query getQuery(String hql, Serializable[] parms) throws DAOException;

	/**
	 * 获得查询
	 */
	public Query getQuery(String hql, Map parms) throws DAOException;

	/**
	 * 获得list
	 */
	public List getList(String hql) throws DAOException;

	/**
	 * 获得list
	 */
	public List getList(String hql, Serializable param) throws DAOException;

	/**
	 * 获得list
	 */
	public List getList(String hql, Serializable[] params) throws DAOException;

	/**
	 * 获得list
	 */
	public List getList(String hql, Map params) throws DAOException;

	/**
	 * 保存
	 */
	public Serializable save(Object transientInstance) throws DAOException;

	/**
	 * 不论情况执行insert或者update操作
	 */
	public void saveOrUpdate(Object transientInstance) throws DAOException;

	/**
	 * 执行update操作
	 */
	public void update(Object transientInstance) throws DAOException;

	/**
	 * 删除表中满足查询条件的语句
	 */
	public int delete(Query query) throws DAOException;

	/**
	 * 根据主键属性删除表中的记录
	 */
	public void delete(Class aClass, Serializable id) throws DAOException;

	/**
	 * 删除多条表中的数据
	 */
	public void delete(Class aClass, Serializable[] ids) throws DAOException;

	/**
	 * Takes an HQL statement plus an array of values, in the same shape as getQuery(String,
	 * Serializable[]), and returns an int result as delete(Query) does.
	 */
	public int updateObject(String hql, Serializable[] propertyValues)
			throws DAOException;

}
