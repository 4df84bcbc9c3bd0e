/*
 * Wraps the view-metadata DAO and converts each DAOException into an AppException after printing
 * it. Deleting and saving also purge rows in view_columns, VIEW_VS_TABLEJOIN and
 * view_search_condition whose view_id is null, running direct SQL on the "platform" source.
 * Failures in that purge are only printed.
 */
package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IViewMetadataDAO;
import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * <p>Title: 视图元数据管理</p>
 */
public class ViewMetadataServiceImpl implements IViewMetadataService {
	/**
	 * This field is set through setDao, and every metadata read and write in this class goes
	 * through it.
	 */
	IViewMetadataDAO dao;

	/**
	 * 批量删除视图元数据
	 * 
	 * @param ids：需要删除视图的ID数组
	 * @throws AppException
	 */
	public void delViewMetadata(String[] ids) throws AppException {
		try {
			dao.delViewMetadata(ids);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
		try {
			// Cleanup runs only after the DAO delete succeeds. Its failures are printed and
			// swallowed, so the method still ends normally.
			DBTool dbTool = DBAccess.getDBTool();

			String dbSource = "platform";

			// 字段表viewcolumn
			String sql1 = "delete from view_columns where view_id is null";
			// 表与表关系
			String sql2 = "delete from VIEW_VS_TABLEJOIN where view_id is null";
			// 检索条件表
			String sql3 = "delete from view_search_condition where view_id is null";
			// Each purge is a separate update, so if one fails, the ones after it in this block
			// are skipped while the earlier ones have already run.
			dbTool.updateSql(dbSource, sql1);
			dbTool.updateSql(dbSource, sql2);
			dbTool.updateSql(dbSource, sql3);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据ID获得视图元数据
	 * 
	 * @param id：视图ID
	 * @return 视图元数据实例
	 * @throws AppException
	 */
	public ViewMetadata getViewMetadataById(String id) throws AppException {
		try {
			return dao.getViewMetadataById(id);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}

	/**
	 * 保存视图
	 * 
	 * @param view：视图元数据实例
	 * @throws AppException
	 */
	public void saveViewMetadata(ViewMetadata view) throws AppException {
		try {
			// The same purge runs before the save, and a failure in it does not stop the DAO save
			// below.
			DBTool dbTool = DBAccess.getDBTool();
			String dbSource = "platform";

			// 字段表viewcolumn
			String sql1 = "delete from view_columns where view_id is null";
			// 表与表关系
			String sql2 = "delete from VIEW_VS_TABLEJOIN where view_id is null";
			// 检索条件表
			String sql3 = "delete from view_search_condition where view_id is null";
			dbTool.updateSql(dbSource, sql1);
			dbTool.updateSql(dbSource, sql2);
			dbTool.updateSql(dbSource, sql3);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// A DAOException from the save is printed and wrapped, and it is the only failure this
			// method reports to callers.
			dao.saveViewMetadata(view);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}

	/**
	 * 更新视图
	 * 
	 * @param view：视图元数据实例
	 * @throws AppException
	 */
	public void updateViewMetadata(ViewMetadata view) throws AppException {
		try {
			dao.updateViewMetadata(view);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}

	/**
	 * 获得dao
	 * 
	 * @return 数据库操作对象
	 */
	public IViewMetadataDAO getDao() {
		return dao;
	}

	/**
	 * 设置dao
	 * 
	 * @param dao
	 */
	public void setDao(IViewMetadataDAO dao) {
		this.dao = dao;
	}

	/**
	 * 根据categoryId获得视图元数据实例的集合
	 * 
	 * @throws AppException
	 */
	public List getViewsByCategoryId(String categoryId) throws AppException {
		try {
			return dao.getViewsByCategoryId(categoryId);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}

}
