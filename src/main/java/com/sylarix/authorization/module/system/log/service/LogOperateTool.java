/*
 * Reads the sylg_temp rows with status '1', ordered by operation type, over a connection taken
 * from the PoolManager singleton for the platform source. For each row, the old-value and
 * new-value CLOB columns are read in full into strings, and a null CLOB leaves "". A failure rolls
 * back and resets auto-commit. The finally block closes the result set, the statement and the
 * connection.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 日志解析方法
 *
 * @ClassNamme LogOperateTool
 */
public class LogOperateTool {
	private String dbSource = "platform";
	/**
	 * Static, so every instance shares the one pool manager.
	 */
	private static PoolManager poolMgr = PoolManager.getInstance();
	private DBTool dbTool = DBAccess.getDBTool();

	private CachedRowSet rs = null;

	public List getSylgTempList() {
		Connection conn = poolMgr.getConnection(this.dbSource);
		List resultList = new ArrayList();// 最终返回的结果

		Statement stmt = null;
		ResultSet rs = null;
		String querySql = "select sylg_temp_id,id,sylg_colm_id,sylg_colm_vala,sylg_colm_vaoa,sylg_tabl_id,sylg_oper_type,sylg_oper_key from sylg_temp where status='1' order by sylg_oper_type";
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(querySql);
			if (rs != null) {
				while (rs.next()) {
					// 特别注意：对于oracle中的CLOB类型需要单独处理
					String oldValue = "";
					String newValue = "";
					Clob oldClob = rs.getClob("sylg_colm_vaoa");
					Clob newClob = rs.getClob("sylg_colm_vala");
					// 判定抓出来的原值clob是否为空
					if (null != oldClob) {
						// Copies one character at a time until read returns -1, so the whole CLOB
						// is read whatever its length.
						BufferedReader in = new BufferedReader(oldClob.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1)
							out.write(c);
						out.flush();
						if (in != null)
							in.close();
						oldValue = out.toString();
						if (out != null)
							out.close();
					}
					// 判定抓出来的新值clob是否为空
					if (null != newClob) {
						BufferedReader in = new BufferedReader(newClob.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1)
							out.write(c);
						out.flush();
						if (in != null)
							in.close();
						newValue = out.toString();
						if (out != null)
							out.close();
					}
				}
			}
			conn.close();
		} catch (Exception e) {
			// 失败回滚撤销事务
			try {
				conn.rollback();
				// 失败回滚自动提交
				conn.setAutoCommit(true);
				stmt.close();
				conn.close();
			} catch (Exception f) {
				f.printStackTrace();
			}

		} // end try, catch
		// 关闭链接
		finally {
			try {
				// rs and stmt are still null when createStatement or executeQuery failed, so they
				// are only closed when set.
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			}
			// end of try
			catch (Exception f) {
				f.printStackTrace();
			} finally {
				try {
					// Sits in its own finally so the connection is closed even when closing the
					// result set or the statement throws.
					conn.close();
				} catch (Exception f) {
					f.printStackTrace();
				}
			}
		} // end finally
		return resultList;
	}
}
