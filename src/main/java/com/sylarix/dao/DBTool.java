/*
 * Runs plain, batched and BLOB or CLOB SQL against a named pool, opening one connection per call
 * through getConnection and closing it in finally. SQLException is wrapped in the unchecked
 * DBException carrying the SQL text, so callers see failure as an exception rather than as a false
 * or -1 result. The executeSql overloads funnel single statements and arrays into the list form,
 * which insertSql also calls.
 */
package com.sylarix.dao;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 数据库操作工具：每次操作从连接池取连接，操作完关闭；数据库错误以DBException（运行时异常）抛出
 */
public class DBTool {

	/**
	 * 查询，结果放入CachedRowSet返回，连接已关闭
	 */
	public CachedRowSet querySql(String poolName, String sql) {
		Connection conn = getConnection(poolName);
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(sql);
			// The rows are copied into a CachedRowSet so they stay readable after the connection
			// is closed in finally.
			CachedRowSet crs = new CachedRowSet();
			crs.populate(rs);
			rs.close();
			st.close();
			return crs;
		} catch (SQLException e) {
			throw new DBException(sql, e);
		} finally {
			close(conn);
		}
	}

	/**
	 * 执行一条更新语句，返回影响的行数
	 */
	public int updateSql(String poolName, String sql) {
		Connection conn = getConnection(poolName);
		try {
			Statement st = conn.createStatement();
			int count = st.executeUpdate(sql);
			st.close();
			return count;
		} catch (SQLException e) {
			throw new DBException(sql, e);
		} finally {
			close(conn);
		}
	}

	public boolean executeSql(String poolName, String sql) {
		return executeSql(poolName, new String[] { sql });
	}

	public boolean executeSql(String poolName, String[] sqls) {
		return executeSql(poolName, Arrays.asList(sqls));
	}

	/**
	 * 在一个事务中执行多条语句，全部成功返回true
	 */
	public boolean executeSql(String poolName, List sqls) {
		Connection conn = getConnection(poolName);
		// sql holds the statement being run, so the DBException names the one that failed. It
		// stays null if setAutoCommit fails.
		String sql = null;
		try {
			// Turning auto-commit off makes the whole list one transaction: all statements commit
			// together, or the rollback below undoes them.
			conn.setAutoCommit(false);
			Statement st = conn.createStatement();
			for (Iterator it = sqls.iterator(); it.hasNext();) {
				sql = (String) it.next();
				st.execute(sql);
			}
			st.close();
			conn.commit();
			return true;
		} catch (SQLException e) {
			try {
				// A failed rollback is swallowed so that the original SQLException is the one
				// reported.
				conn.rollback();
			} catch (SQLException ignore) {
			}
			throw new DBException(sql, e);
		} finally {
			close(conn);
		}
	}

	public boolean insertSql(String poolName, String[] sqls) {
		return executeSql(poolName, sqls);
	}

	public boolean insertSql(String poolName, List sqls) {
		return executeSql(poolName, sqls);
	}

	/**
	 * 插入一条带BLOB字段的记录，ID取自序列 SEQ_表名，返回ID
	 */
	public String insertBlob(String poolName, String table, String idField, String blobField, Map fields,
			InputStream content) {
		// The id comes from the table's sequence, fetched on a separate connection before the
		// insert runs.
		String id = SeqManager.getSeqMang().getMaxID(poolName, table);
		StringBuffer names = new StringBuffer(idField);
		StringBuffer marks = new StringBuffer("?");
		Object[] keys = fields == null ? new Object[0] : fields.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			names.append(",").append(keys[i]);
			marks.append(",?");
		}
		String sql = "insert into " + table + " (" + names + "," + blobField + ") values (" + marks + ",?)";
		Connection conn = getConnection(poolName);
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, id);
			for (int i = 0; i < keys.length; i++) {
				ps.setString(i + 2, fields.get(keys[i]) == null ? null : String.valueOf(fields.get(keys[i])));
			}
			// Parameter positions are 1 for the id, 2 to keys.length+1 for the fields, and the
			// next one for the BLOB. With two fields the BLOB goes at 4. A null fields map binds
			// only the id and the BLOB.
			ps.setBinaryStream(keys.length + 2, content);
			ps.executeUpdate();
			ps.close();
			return id;
		} catch (SQLException e) {
			throw new DBException(sql, e);
		} finally {
			close(conn);
		}
	}

	/**
	 * 读取CLOB字段中的XML为Document，没有记录时返回null
	 */
	public Document getCLOBToDom(String poolName, String table, String idField, String idValue, String clobField)
			throws Exception {
		Connection conn = getConnection(poolName);
		try {
			PreparedStatement ps = conn.prepareStatement("select " + clobField + " from " + table + " where "
					+ idField + " = ?");
			ps.setString(1, idValue);
			ResultSet rs = ps.executeQuery();
			Document doc = null;
			if (rs.next()) {
				Clob clob = rs.getClob(1);
				// A missing row or a null CLOB both give null; otherwise JDOM parses the CLOB text
				// as XML.
				if (clob != null) {
					Reader reader = clob.getCharacterStream();
					doc = new SAXBuilder().build(reader);
					reader.close();
				}
			}
			rs.close();
			ps.close();
			return doc;
		} finally {
			close(conn);
		}
	}

	private Connection getConnection(String poolName) {
		Connection conn = PoolManager.getInstance().getConnection(poolName);
		// PoolManager reports failure as null, so this turns it into a DBException before any
		// caller touches the connection.
		if (conn == null) {
			throw new DBException("connect " + poolName, null);
		}
		return conn;
	}

	private void close(Connection conn) {
		try {
			// Close errors are ignored so they cannot hide a result or an earlier exception.
			conn.close();
		} catch (SQLException ignore) {
		}
	}

	/**
	 * 数据库操作失败
	 */
	public static class DBException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public DBException(String sql, SQLException cause) {
			super(sql, cause);
		}
	}
}
