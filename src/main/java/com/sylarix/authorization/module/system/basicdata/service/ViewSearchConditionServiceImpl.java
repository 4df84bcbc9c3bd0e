/*
 * Wraps the search-condition DAO and converts each DAOException into an AppException. Batch delete
 * follows the DAO call with a purge of view_search_condition rows whose view_id is null. hasExist
 * queries the "platform" source directly, using SQL built from quote-escaped values.
 */
package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IViewSearchConditionDAO;
import com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title:视图搜索条件SERVICE实现，完成视图搜索条件的增加，删除，更新
 * </p>
 * <p>
 * Description: 
 * 完成将视图搜索条件装入数据库，同时对视图搜索条件的修改和删除进行管理
 * </p>
 * 
 */
public class ViewSearchConditionServiceImpl implements
		IViewSearchConditionService {
	private IViewSearchConditionDAO dao;

	/**
	 * 新增视图搜索条件
	 * 
	 * @param vsc
	 * @throws AppException
	 */
	public void addViewSearchCondition(ViewSearchCondition vsc)
			throws AppException {
		// The DAOException is wrapped without being printed, unlike in delViewSearchCondition.
		try{
			dao.addViewSearchCondition(vsc);
		}catch(DAOException e){
			throw new AppException(e);
		}
	}

	/**
	 * 以ID取得视图搜索条件
	 * 
	 * @param id
	 * @return 视图搜索条件
	 * @throws AppException
	 */
	public ViewSearchCondition getViewSearchConditionById(String id)
			throws AppException {
		try{
			return dao.getViewSearchConditionById(id);
		}catch(DAOException e){
			throw new AppException(e);
		}
	}

	/**
	 * 按照视图ID获得视图搜索条件的集合
	 */
	public List getViewSearchConditionsByViewId(String viewId)
			throws AppException {
		try{
			return dao.getViewSearchConditionsByViewId(viewId);
		}catch(DAOException e){
			throw new AppException(e);
		}
	}

	/**
	 * 更新视图搜索条件
	 * 
	 * @param vsc
	 */
	public void updateViewSearchCondition(ViewSearchCondition vsc)
			throws AppException {
		try{
			dao.updateViewSearchCondition(vsc);
		}catch(DAOException e){
			throw new AppException(e);
		}

	}

	/**
	 * 获得数据库访问操作对象
	 * 
	 */
	public IViewSearchConditionDAO getDao() {
		return dao;
	}

	/**
	 * 设置数据库处理对象
	 * 
	 * @param dao
	 */
	public void setDao(IViewSearchConditionDAO dao) {
		this.dao = dao;
	}
	/**
	 * 批量删除视图搜索条件
	 * 
	 * @param ids
	 * @throws AppException
	 */
	public void delViewSearchCondition(String[] ids) throws AppException{
		try{
			dao.delViewSearchCondition(ids);
		}catch(DAOException e){
			e.printStackTrace();
			throw new AppException(e);
		}
		// The purge sits outside the try, so it runs only after a successful DAO delete, and
		// anything it throws passes out without being wrapped.
		DBTool dbTool = DBAccess.getDBTool();
		String dbSource = "platform";	
		String sql3 = "delete from view_search_condition where view_id is null";
		dbTool.updateSql(dbSource, sql3);
		
	}
	
	/**
	 * 判断该视图的该字段是否已存在filter_type为2的搜索条件
	 * 
	 * @param vsc
	 * @return 是否存在
	 * @throws AppException
	 */
	public boolean hasExist(ViewSearchCondition vsc) throws AppException {
		// Both values pass through escapeSql. vsc.getViewMetadata() must be non-null for the view
		// id to be read.
		String sql = "select id from view_search_condition where "
				+ " filter_type= '2' and column_id='"
				+ escapeSql(vsc.getColumnId()) + "' and view_id='"
				+ escapeSql(vsc.getViewMetadata().getId()) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		String dbSource = "platform";
		CachedRowSet crs = dbTool.querySql(dbSource, sql);

		try {
			// One matching row is enough to return true. An exception while reading the rows is
			// printed, and the method then returns false.
			if (crs.next()) {
				return true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}	

	/**
	 * 转义SQL字符串字面量中的单引号
	 * 
	 * @param value
	 * @return 转义后的字符串
	 */
	private static String escapeSql(Object value) {
		// String.valueOf turns null into the text "null", and each single quote is doubled so the
		// value stays inside its literal.
		return String.valueOf(value).replace("'", "''");
	}
}
