package com.sylarix.dao.log;

import java.util.List;

/**
 * 当前线程的操作日志信息：操作用户、数据源和本次调用执行的sql
 */
public class LogSqlTool {

	private static final ThreadLocal<String> userID = new ThreadLocal<String>();

	private static final ThreadLocal<String> userName = new ThreadLocal<String>();

	private static final ThreadLocal<String> dataSource = new ThreadLocal<String>();

	private static final ThreadLocal<List<String>> sqlList = new ThreadLocal<List<String>>();

	public static void setUserID(String id) {
		userID.set(id);
	}

	public static void setUserName(String name) {
		userName.set(name);
	}

	public static void setDataSource(String source) {
		dataSource.set(source);
	}

	public static void setSqlList(List<String> sqls) {
		sqlList.set(sqls);
	}

	public static ThreadLocal<List<String>> getThreadSqlList() {
		return sqlList;
	}
}
