/*
 * Reads string columns from a CachedRowSet by name or by 1-based JDBC index, mapping SQL NULL to
 * an empty string so callers need no null checks.
 */
package com.sylarix.util.tool;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 结果集读取工具
 */
public class JUtilities {

	/**
	 * 按列名读取字符串，null时返回空串
	 */
	public static String getString(CachedRowSet rs, String column) throws SQLException {
		String value = rs.getString(column);
		return value == null ? "" : value;
	}

	/**
	 * 按列序号读取字符串，null时返回空串
	 */
	public static String getString(CachedRowSet rs, int column) throws SQLException {
		String value = rs.getString(column);
		return value == null ? "" : value;
	}
}
