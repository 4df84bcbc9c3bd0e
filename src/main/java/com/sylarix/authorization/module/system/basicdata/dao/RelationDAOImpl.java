/*
 * Stores SylgRelation records through the "HDAO" bean, fetched from the Spring context on each
 * call. Writes cast the given object to SylgRelation, so other types fail with ClassCastException.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class RelationDAOImpl implements IRelationDAO {


	/**
	 * 保存关系
	 *
	 */
	public void saveRelation(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.save((SylgRelation)pojo);
	}


	/**
	 * 获取关系
	 *
	 */
	public Object getRelation(String id) throws DAOException {
		IHDAO dao =(IHDAO)SpringBeanUtil.getBean("HDAO");
		return (SylgRelation)dao.get(SylgRelation.class, id);
	}

	/**
	 * 更新关系
	 *
	 */
	public void updateRelation(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.update((SylgRelation)pojo);
	}

	/**
	 * 删除关系
	 *
	 */
	public void delRelation(String[] ids) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(SylgRelation.class,ids);
	}

	/**
	 * 根据主表id获取关系
	 *
	 */
	public List getRelationByMainTabId(String mainTabId) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		// Bound by position to mainTabId, so only relations where the table is the main side are
		// listed, not those where it is the sub side.
		String hql = "from SylgRelation relation where relation.mainTablId = ?";
		return dao.getList(hql,mainTabId);
	}

}
