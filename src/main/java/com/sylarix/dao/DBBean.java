/*
 * Builds INSERT, UPDATE and SELECT statements for a row with one CLOB column, in the pool given at
 * construction. Insert and update share execute, which binds the id, the plain fields and the CLOB
 * text in the order each SQL shape needs. Each call opens and closes its own connection.
 */
package com.sylarix.dao;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * 对一个连接池中带CLOB字段的记录进行读写
 */
public class DBBean {

	private final String poolName;

	public DBBean(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * 插入记录，ID取自序列 SEQ_表名，返回ID
	 */
	public String insertClob(String table, String idField, String clobField, Map fields, String content)
			throws SQLException {
		String id = SeqManager.getSeqMang().getMaxID(poolName, table);
		StringBuffer names = new StringBuffer(idField);
		StringBuffer marks = new StringBuffer("?");
		// The key array is taken once and used both for the column list and for binding, so names
		// and values stay in the same order. fields must not be null; an empty map gives just the
		// id and CLOB columns.
		Object[] keys = fields.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			names.append(",").append(keys[i]);
			marks.append(",?");
		}
		execute("insert into " + table + " (" + names + "," + clobField + ") values (" + marks + ",?)", id,
				fields, keys, content, false);
		return id;
	}

	/**
	 * 按ID修改记录的字段和CLOB内容
	 */
	public void updateClob(String table, String idField, String idValue, String clobField, Map fields,
			String content) throws SQLException {
		StringBuffer sets = new StringBuffer();
		Object[] keys = fields.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			sets.append(keys[i]).append("=?,");
		}
		execute("update " + table + " set " + sets + clobField + "=? where " + idField + "=?", idValue, fields,
				keys, content, true);
	}

	/**
	 * 读取CLOB字段的内容，没有时返回空串
	 */
	public String getCLOB(String table, String idField, String idValue, String clobField) throws SQLException {
		Connection conn = PoolManager.getInstance().getConnection(poolName);
		try {
			PreparedStatement ps = conn.prepareStatement("select " + clobField + " from " + table + " where "
					+ idField + "=?");
			ps.setString(1, idValue);
			ResultSet rs = ps.executeQuery();
			String value = "";
			if (rs.next()) {
				Clob clob = rs.getClob(1);
				if (clob != null) {
					// getSubString counts from 1, so this reads the whole CLOB. A null CLOB or a
					// missing row leaves the empty string.
					value = clob.getSubString(1, (int) clob.length());
				}
			}
			rs.close();
			ps.close();
			return value;
		} finally {
			conn.close();
		}
	}

	/**
	 * idLast picks the binding layout: insert binds the id first, and update binds it last for the
	 * where clause. With keys A and B, update binds A at 1, B at 2, the CLOB at 3 and the id at 4.
	 */
	private void execute(String sql, String id, Map fields, Object[] keys, String content, boolean idLast)
			throws SQLException {
		Connection conn = PoolManager.getInstance().getConnection(poolName);
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			int i = 1;
			if (!idLast) {
				ps.setString(i++, id);
			}
			for (int k = 0; k < keys.length; k++) {
				Object value = fields.get(keys[k]);
				// Null field values are bound as SQL NULL; all others are bound as their toString
				// text.
				ps.setString(i++, value == null ? null : value.toString());
			}
			ps.setString(i++, content);
			if (idLast) {
				ps.setString(i, id);
			}
			ps.executeUpdate();
			ps.close();
		} finally {
			conn.close();
		}
	}
}
