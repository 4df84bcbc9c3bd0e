/*
 * Wraps a query in Oracle-style rownum paging.
 */
package com.sylarix.dao.sqlhandle.factory;

/**
 * 按数据库产品取得分页sql的处理
 */
public class DataBaseFactory {

	/**
	 * Oracle和H2（Oracle模式）都用rownum分页
	 */
	public static DataBaseFactory getsqlHandleInstance(String databaseProductName) {
		return new DataBaseFactory();
	}

	/**
	 * 取第start+1到end行；结果的第一列是行号，其后是原sql的列
	 */
	public String getLimit(String sql, int start, int end) {
		// The inner rownum limit has to come first because rownum is numbered as rows are
		// returned. Start 10 and end 20 give rows 11 to 20.
		return "select * from (select rownum as row_num, t_page.* from (" + sql
				+ ") t_page where rownum <= " + end + ") where row_num > " + start;
	}
}
