/*
 * Runs a list of SQL statements in one transaction on the platform pool and reports success either
 * as a boolean or as the string "1" or "0".
 */
package com.sylarix.authorization.util.tools.delsupport;

import com.sylarix.dao.DBAccess;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 在一个事务中依次执行删除用的SQL语句，任何一条出错则全部回滚
 */
public class ExecuteSql {

	private static final LogHelper log = new LogHelper(ExecuteSql.class);

	/**
	 * 执行SQL列表，成功返回true；列表为null或执行出错返回false
	 */
	public static boolean excuteDel(List<String> sqlList) {
		if (sqlList == null) {
			return false;
		}
		// DBTool signals failure by throwing rather than returning false, so this catch is what
		// turns a rolled-back batch into false. An empty list commits nothing and returns true.
		try {
			return DBAccess.getDBTool().executeSql("platform", sqlList);
		} catch (Exception e) {
			log.error("执行删除语句出错", e);
			return false;
		}
	}

	/**
	 * 同excuteDel
	 */
	public boolean excuteDelDaufalt(List<String> sqlList) {
		return excuteDel(sqlList);
	}

	/**
	 * 执行SQL列表，成功返回"1"，失败返回"0"
	 */
	public static String excuteSql(List<String> sqlList) {
		return excuteDel(sqlList) ? "1" : "0";
	}
}
