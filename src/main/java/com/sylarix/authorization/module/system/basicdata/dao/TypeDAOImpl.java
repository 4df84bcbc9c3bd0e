/*
 * Stores, loads, renames and deletes SylgTabltype records. Each method fetches the "HDAO" Spring
 * bean on every call, so the class holds no state of its own. A rename takes two writes: an HQL
 * bulk update first copies the new name into every SylgTabl row that carries the type's id, and
 * then the type entity itself is updated.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.SylgTabltype;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.hibernate.Query;

public class TypeDAOImpl implements ITypeDAO {

	/**
	 * The argument must be a SylgTabltype; any other object fails the cast before anything is
	 * saved.
	 */
	public void saveTableType(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((SylgTabltype)pojo);
	}

	public Object getTableType(String id) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		com.sylarix.authorization.module.system.basicdata.po.SylgTabltype obj = (com.sylarix.authorization.module.system.basicdata.po.SylgTabltype) dao.get(com.sylarix.authorization.module.system.basicdata.po.SylgTabltype.class, id);
		return obj;
	}

	public void updateTableType(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		SylgTabltype sylgTabltype = (SylgTabltype) pojo;
		// This runs before dao.update so that the SylgTabl rows and the type end up with the same
		// name. If the bulk update throws, the entity update is never reached.
		String hql = "update SylgTabl set sylgTabltypeName=:name "
				+ "where  sylgTabltypeId =:id";
		Query query = dao.getQuery(hql);
		query.setString("name", sylgTabltype.getSylgTabltypeName());
		query.setString("id", sylgTabltype.getSylgTabltypeId());
		query.executeUpdate();
		dao.update((SylgTabltype)pojo);
	}

	public void delTableType(String id) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(com.sylarix.authorization.module.system.basicdata.po.SylgTabltype.class, id);
		
	}

	public void delTableType(String[] ids) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(com.sylarix.authorization.module.system.basicdata.po.SylgTabltype.class, ids);
		
	}

}
