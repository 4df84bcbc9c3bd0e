/*
 * Fetches the next value of the sequence SEQ_ plus the table name by querying dual on its own
 * connection, and returns it as a string. Any failure is rethrown unchecked with the sequence
 * name.
 */
package com.sylarix.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 取得表的下一个可用ID：序列 SEQ_表名
 */
public class SeqManager {

	private static final SeqManager instance = new SeqManager();

	public static SeqManager getSeqMang() {
		return instance;
	}

	public String getMaxID(String poolName, String tableName) {
		try {
			Connection conn = PoolManager.getInstance().getConnection(poolName);
			try {
				Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("select SEQ_" + tableName + ".nextval from dual");
				rs.next();
				return rs.getString(1);
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("取序列失败：SEQ_" + tableName, e);
		}
	}
}
