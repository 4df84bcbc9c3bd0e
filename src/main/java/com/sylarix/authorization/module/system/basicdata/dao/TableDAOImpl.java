/*
 * Persists SylgTabl records through the "HDAO" bean. updateTable first copies the table's new
 * name, and mostly its code, into every record holding a copy: column maps, both sides of
 * relations, view metadata, view columns and search conditions. It then saves a new metadata space
 * when needed and updates the table last.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.po.TableMetadataSpace;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.hibernate.Query;

public class TableDAOImpl implements ITableDAO {

	/**
	 * 获取表基础信息
	 */
	public Object getTable(String id) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		return (SylgTabl) dao.get(SylgTabl.class, id);
	}
	
	
	/**
	 * 保存表基础信息
	 *	
	 */
	public void saveTable(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.save((SylgTabl)pojo);
	}
	
	
	/**
	 * 更新表基础信息
	 *	
	 */
	public void updateTable(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		SylgTabl sylgTabl = (SylgTabl)pojo;
		// Column map records keep their own copy of the table name and code, matched by
		// sylgTablId.
		String hql = "update SylgMap set sylgTablName=:tablName, sylgTablCode =:tablCode where  sylgTablId =:tablId";
		Query query = dao.getQuery(hql);
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablCode", sylgTabl.getSylgTablCode());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		hql="Update SylgRelation set mainTablCode =:tablCode, mainTablName=:tablName where  mainTablId=:tablId";
		
		query = dao.getQuery(hql);
		query.setParameter("tablCode", sylgTabl.getSylgTablCode());
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		hql="Update SylgRelation set subTablCode =:tablCode, subTablName=:tablName where  subTablId=:tablId";
		
		query = dao.getQuery(hql);
		query.setParameter("tablCode", sylgTabl.getSylgTablCode());
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		
		// View metadata and search conditions hold only the table name, so only the name is copied
		// to them.
		hql="Update ViewMetadata set  mainTableName=:tablName where  mainTableId=:tablId";
		
		query = dao.getQuery(hql);
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		
		hql="Update ViewColumns set tableCode =:tablCode, tableName=:tablName where  tableId=:tablId";
		
		query = dao.getQuery(hql);
		query.setParameter("tablCode", sylgTabl.getSylgTablCode());
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		
		hql="Update ViewSearchCondition set  mainTableName=:tablName where  mainTableId=:tablId";
		
		query = dao.getQuery(hql);
		query.setParameter("tablName", sylgTabl.getSylgTablName());
		query.setParameter("tablId", sylgTabl.getSylgTablId());
		query.executeUpdate();
		
		// Only for tableSort "1", and only when the space has a null or blank id. tableSort must
		// be non-null, and a "1" table must carry a TableMetadataSpace, or this line throws
		// NullPointerException.
		if(sylgTabl.getTableSort().equals("1")&& (sylgTabl.getTableMetadataSpace()
				.getId()==null || sylgTabl.getTableMetadataSpace().getId().trim().equals(""))){
			TableMetadataSpace pojotmp = sylgTabl.getTableMetadataSpace();
			// The space is saved before the table update, so the table refers to a stored space
			// row.
			dao.save(pojotmp);
			sylgTabl.setTableMetadataSpace(pojotmp);
		}
		// Runs after every copy update above, so the table record is written last.
		dao.update((SylgTabl)sylgTabl);
		
	}
	
	/**
	 * 删除表基础信息
	 *	
	 */
	public void delTable(String[] ids) throws DAOException {
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(SylgTabl.class,ids);
	}
}
