/*
 * Carries audit context per thread and writes change records inside the connection that made the
 * change. A caller puts the user, the user name and an sql list on the thread; LogTrigger then
 * calls record for each changed row. The list both marks that auditing is active and collects the
 * SQL texts written. The first change recorded on an empty list also writes the SYLG_OP header row
 * and keeps its id in opID for the later rows.
 */
package com.sylarix.dao.log;

import com.sylarix.util.tool.JDateToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * 当前线程的操作日志信息：操作用户、数据源和本次调用执行的sql
 */
public class LogSqlTool {

	private static final ThreadLocal<String> userID = new ThreadLocal<String>();

	private static final ThreadLocal<String> userName = new ThreadLocal<String>();

	private static final ThreadLocal<String> dataSource = new ThreadLocal<String>();

	/**
	 * A null list means auditing is off for this thread; an empty list means no header row has
	 * been written yet.
	 */
	private static final ThreadLocal<List<String>> sqlList = new ThreadLocal<List<String>>();

	/** 本次调用的操作记录（SYLG_OP）的ID */
	private static final ThreadLocal<String> opID = new ThreadLocal<String>();

	private static final String INSERT_OP = "insert into SYLG_OP (ID,SYLG_USER_ID,SYLG_USER_NAME,SYLG_OPER_TIME,SYLG_OPER_TYPE) values (?,?,?,?,?)";

	private static final String INSERT_TEMP = "insert into SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_COLM_VALA,SYLG_COLM_VAOA,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,TIME,AUTHER,STATUS) values (?,?,?,?,?,?,?,?,?,?,'1')";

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

	/**
	 * 记录一行数据的变化到临时日志SYLG_TEMP（ParseLog定时解析），本次调用的第一条记录先写操作记录SYLG_OP。
	 * 只记录LogAdapter拦截的调用中（线程有sql列表）、登记在SYLG_TABL中的表。
	 * 
	 * @param conn 执行这次变化的连接（同一事务）
	 * @param table 表名（SYLG_TABL_CODE）
	 * @param operType 增加、修改、删除
	 * @param columns 字段代码，以||$$||分隔
	 * @param newValues 新值，以||$$||分隔
	 * @param oldValues 原值，以||$$||分隔
	 * @param key 主键值
	 */
	public static void record(Connection conn, String table, String operType, String columns, String newValues,
			String oldValues, String key) throws SQLException {
		List<String> sqls = sqlList.get();
		if (sqls == null) {
			return;
		}
		String tablId = null;
		// Only tables registered in SYLG_TABL with a status other than '0' are logged. The match
		// ignores case because both sides are upper-cased.
		PreparedStatement ps = conn.prepareStatement("select SYLG_TABL_ID from SYLG_TABL where upper(SYLG_TABL_CODE)=? and STATUS<>'0'");
		ps.setString(1, table.toUpperCase());
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			tablId = rs.getString(1);
		}
		rs.close();
		ps.close();
		if (tablId == null) {
			return;
		}
		String time = JDateToolkit.getNowDate1();
		// An empty list marks the first logged change of this call, so the header row is written
		// once, and its operation type is that of this first change.
		if (sqls.isEmpty()) {
			opID.set(UUID.randomUUID().toString());
			ps = conn.prepareStatement(INSERT_OP);
			ps.setString(1, opID.get());
			ps.setString(2, userID.get());
			ps.setString(3, userName.get());
			ps.setString(4, time);
			ps.setString(5, operType);
			ps.executeUpdate();
			ps.close();
			// Adding the SQL text makes the list non-empty, so later rows reuse the same opID
			// instead of writing another header.
			sqls.add(INSERT_OP);
		}
		ps = conn.prepareStatement(INSERT_TEMP);
		ps.setString(1, UUID.randomUUID().toString());
		ps.setString(2, opID.get());
		ps.setString(3, columns);
		ps.setString(4, newValues);
		ps.setString(5, oldValues);
		ps.setString(6, tablId);
		ps.setString(7, operType);
		ps.setString(8, key);
		ps.setString(9, time);
		ps.setString(10, userID.get());
		ps.executeUpdate();
		ps.close();
		sqls.add(INSERT_TEMP);
	}
}
