/*
 * On init it reads the table's column names once. Each fire call derives the operation type and
 * the key from which rows are present, joins columns and values with the separator, and passes
 * them to LogSqlTool.record on the trigger's own connection.
 */
package com.sylarix.dao.log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.h2.api.Trigger;

/**
 * 日志表的行触发器（H2数据库的触发器类）：把每一行的增加、修改、删除交给LogSqlTool记入临时日志。
 * 每张要记日志的表在import.sql中建一个：
 * CREATE TRIGGER 名称 AFTER INSERT, UPDATE, DELETE ON 表 FOR EACH ROW CALL "com.sylarix.dao.log.LogTrigger"
 * 字段代码为表的列名，主键取第一列。
 */
public class LogTrigger implements Trigger {

	private static final String FENGEFU = "||$$||";

	private String table;

	private List<String> columns = new ArrayList<String>();

	public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before,
			int type) throws SQLException {
		table = tableName;
		ResultSet rs = conn.getMetaData().getColumns(null, schemaName, tableName, null);
		while (rs.next()) {
			// JDBC returns getColumns ordered by ordinal position, so these names line up with the
			// value arrays passed to fire.
			columns.add(rs.getString("COLUMN_NAME"));
		}
		rs.close();
	}

	public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
		// A null old row is an insert, a null new row is a delete, and both present is an update.
		String operType = oldRow == null ? "增加" : newRow == null ? "删除" : "修改";
		Object key = newRow == null ? oldRow[0] : newRow[0];
		LogSqlTool.record(conn, table, operType, join(columns.toArray()), join(newRow), join(oldRow),
				String.valueOf(key));
	}

	private String join(Object[] values) {
		if (values == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(FENGEFU);
			}
			// Nulls become empty text, so [1, null, a] joins to 1||$$||||$$||a; a null array gives
			// null.
			sb.append(values[i] == null ? "" : String.valueOf(values[i]));
		}
		return sb.toString();
	}

	public void close() {
	}

	public void remove() {
	}
}
