/*
 * Hands out one shared DBTool, which has no fields of its own, so every caller uses the same
 * instance.
 */
package com.sylarix.dao;

/**
 * 取得数据库操作工具
 */
public class DBAccess {

	private static final DBTool dbTool = new DBTool();

	public static DBTool getDBTool() {
		return dbTool;
	}
}
