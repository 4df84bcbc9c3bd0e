/*
 * Answers yes/no questions for the basic-data pages. Two checks test whether a relation or field
 * id appears in an already-selected list. The other two count rows of sylg_map in the platform
 * data source to decide whether a column is a table's key. The list checks call equals on each
 * element's id, so a null list returns false. The database checks double single quotes in ids
 * before embedding them, and report false when reading the result fails.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.sql.SQLException;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class CheckedTool {

	/**
	 * 根据表关系Id和表关系对象，判断该关系是否已经被选中
	 * 
	 * @param relationId
	 *            表关系Id
	 * @param relations
	 *            表关系对象列表
	 * @return boolean true:该关系已被选中; false:该关系未被选中.
	 */
	public static boolean isRelationChecked(String relationId, List relations) {
		if (relations != null) {
			for (int i = 0; i < relations.size(); i++) {
				SylgRelation relation = (SylgRelation) relations.get(i);
				// A null relationId makes equals false for every element, so the result is false.
				if (relation.getRelId().equals(relationId))
					return true;
			}
		}
		return false;
	}

	public static boolean isFieldChecked(String fieldId, List fields) {
		if (fields != null) {
			for (int i = 0; i < fields.size(); i++) {
				SylgMap relation = (SylgMap) fields.get(i);
				if (relation.getSylgMapId().equals(fieldId))
					return true;
			}
		}
		return false;
	}

	public static boolean isPk(String mainTableId, String columnId) {
		// Counts key rows (is_Key = '1') matching both table and column; true only when that count
		// is exactly 1.
		String sql = "select count(1) as num from sylg_map where is_Key = '1' and sylg_tabl_id ='"
				+ escapeSql(mainTableId) + "' and sylg_map_id = '" + escapeSql(columnId) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql("platform", sql);
		try {
			if (crs.next() && crs.getInt("num") == 1)
				return true;
			else
				return false;
		} catch (SQLException e) {
			// A failed read is printed and falls through to false, so an error looks the same as
			// "not a key".
			e.printStackTrace();
		}
		return false;
	}

	public static boolean hasPk(String tableId, String columnId) {
		// Counts the table's key columns, leaving out columnId when it is given; true only for a
		// count of exactly 1, so two other key columns give false.
		String sql = "select count(1) as num from sylg_map where is_Key = '1' and sylg_tabl_id ='"
				+ escapeSql(tableId) + "'";
		if (columnId != null)
			sql += " and sylg_map_id <> '" + escapeSql(columnId) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql("platform", sql);
		try {
			if (crs.next() && crs.getInt("num") == 1)
				return true;
			else
				return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
