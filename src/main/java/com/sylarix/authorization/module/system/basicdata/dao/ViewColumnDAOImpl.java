/*
 * Marks which columns of a view's main table appear in a list by writing list_type with raw SQL on
 * the "platform" data source.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.DAOException;

/**
 * @see 视图明细设置DAO实现类
 */

public class ViewColumnDAOImpl implements IViewColumnDAO {

	private static DBTool dbTool = DBAccess.getDBTool();
	private static String dbSource = "platform";

	/**
	 * Uses two statements: every column of the view and table is first set to '0', then only the
	 * given ids are set to '1'. With columnIds {"a","b"} the IN list becomes 'a','b'. A null or
	 * empty columnIds leaves every column at '0'.
	 */
	public void updateListType(String viewId, String mainTableId, String[] columnIds) throws DAOException {
		String sql1 = "update view_columns set list_type = '0' where view_id = '" + quote(viewId) + "' and table_id = '"+ quote(mainTableId) + "'";
		dbTool.updateSql(dbSource, sql1);
		if (columnIds != null && columnIds.length > 0) {
			String inCause = "";
			for (String columnId : columnIds) {
				inCause += "'" + quote(columnId) + "',";
			}
			// Drops the trailing comma that the loop leaves after the last id.
			inCause = inCause.substring(0, inCause.lastIndexOf(","));
			String sql2 = "update view_columns set list_type = '1' where view_id = '" + quote(viewId) + "' and table_id = '"+ quote(mainTableId) + "'" + " and column_id in (" + inCause + ")";
			dbTool.updateSql(dbSource, sql2);
		}
	}

	/** 转义SQL字符串字面量中的单引号 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
