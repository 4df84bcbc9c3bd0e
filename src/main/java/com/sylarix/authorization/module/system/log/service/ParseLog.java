/*
 * Converts pending rows of SYLG_TEMP into per-column rows of SYLG_LOG. Each pending row is joined
 * to SYLG_OP for the user and time, and to sylg_tabl for the table code and name. parseLog times
 * one run of parseLog1 on the "platform" source. parseLog1 reads each row's old and new CLOB
 * values and splits them and the column ids on the same separator. It then hands the row to a
 * reflected type handler through getResultLog and sends one insert per logged column in a single
 * DBTool call. A row that throws is set to status '0' by setStatus; after the loop,
 * delLinShi(String) removes each seen operation's temp rows except those marked '0'.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.form.SylgTempVOE;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 生成日志服务类
 */

public class ParseLog {
	private LogHelper log = new LogHelper(ParseLog.class);

	/**
	 * Separator for both the column id list and the value CLOBs; the i-th piece of each split
	 * belongs to the same column.
	 */
	String fengefu = "||$$||";

	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Shared by all instances; parseLog1 takes its main cursor connection from this pool, while
	 * the lookups and writes go through dbtool.
	 */
	private static PoolManager poolMgr = PoolManager.getInstance();

	private String dbsource = "platform";

	public static void main(String[] args) {
		ParseLog ff = new ParseLog();
		ff.parseLog();
	}

	/**
	 * Logs the wall-clock time of one parseLog1 pass through secToTime; for example, 3725000 ms
	 * logs as 1小时2分钟5秒.
	 */
	public void parseLog() {
		long begin_time = System.currentTimeMillis();

		if (parseLog1(dbsource)) {
			log.info("********EP解析 platform 日志成功!删除临时日志\n\n");
		} else {
			log.info("********EP解析 platform没有删除临时日志或者没有临时数据!\n\n");
		}
		long period = System.currentTimeMillis() - begin_time;
		log.info("EP解析日志共用时:" + secToTime(period));
	}

	/**
	 * 获取临时日志中需要解析的数据。
	 * 
	 * @param from_dbsource
	 * 
	 * @return boolean
	 */
	public boolean parseLog1(String from_dbsource) {
		boolean success = false;
		String LOBValue = "";
		Connection conn = poolMgr.getConnection(dbsource);
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// Only temp rows with status '1' whose table is not status '0' in sylg_tabl are read,
			// ordered by the operation type string.
			String sql = "select a.sylg_temp_id,a.id as id,sylg_colm_id,a.sylg_colm_vala,"
					+ "a.sylg_colm_vaoa,a.sylg_tabl_id,a.sylg_oper_type,a.sylg_oper_key,"
					+ "b.sylg_user_id,b.sylg_user_name,b.sylg_oper_time,c.sylg_tabl_code,"
					+ "c.sylg_tabl_name from SYLG_TEMP a,SYLG_OP b,sylg_tabl c "
					+ "where a.status='1' and b.id=a.id and c.status<>'0' and c.sylg_tabl_id=a.sylg_tabl_id"
					+ " order by SYLG_OPER_TYPE asc";

			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			int count = 0;
			// Used as a set of operation ids, so duplicates collapse; the deletes run once per
			// operation after the cursor and connection are closed.
			Map<String, String> optIdMap = new HashMap<String, String>();
			while (rs != null && rs.next()) {
				// 对每一次操作都做一次解析，意思就是一次操作可以拆分成多次来解析
				String SYLG_TEMP_ID = "";
				try {

					String oldValues = "";
					String newValues = "";
					// A null CLOB leaves the matching string as ""; otherwise the whole stream is
					// copied character by character into memory.
					Clob oldClobValues = rs.getClob("sylg_colm_vaoa");
					Clob newClobValues = rs.getClob("sylg_colm_vala");
					if (oldClobValues != null) {
						// 以Reader内容创建 BufferedReader 对象，逐字符读取全部内容
						BufferedReader in = new BufferedReader(oldClobValues.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1) {
							out.write(c);
						}
						out.flush();

						if (in != null) {
							in.close();
						}
						oldValues = out.toString();

						if (out != null) {
							out.close();
						}
					}
					if (newClobValues != null) {
						// 以Reader内容创建 BufferedReader 对象，逐字符读取全部内容
						BufferedReader in = new BufferedReader(newClobValues.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1) {
							out.write(c);
						}
						out.flush();

						if (in != null) {
							in.close();
						}
						newValues = out.toString();

						if (out != null) {
							out.close();
						}
					}
					SYLG_TEMP_ID = parseRs(rs, "sylg_temp_id");
					// A null sylg_colm_id throws here, and the catch turns that into the error
					// status for this row.
					String[] ids = JStringToolkit.split(rs.getString("sylg_colm_id").trim(), fengefu);
					String[] idvalues = JStringToolkit.split(newValues, fengefu);
					// An empty split becomes one empty piece so index 0 still works. If the row
					// has more column ids than values, idvalues[i] throws further down and the row
					// is marked as error.
					if (idvalues.length == 0) {
						idvalues = new String[1];
						idvalues[0] = "";
					}
					String[] idoldvalues = JStringToolkit.split(oldValues, fengefu);
					if (idoldvalues.length == 0) {
						idoldvalues = new String[1];
						idoldvalues[0] = "";
					}
					String opuserid = parseRs(rs, "SYLG_USER_ID");
					String opId = parseRs(rs, "id");
					// Registered before the per-column work. If this row fails later, it is set to
					// status '0' and kept when its operation's rows are deleted after the loop.
					optIdMap.put(opId, opId);
					String optime = parseRs(rs, "SYLG_OPER_TIME");
					String optype = parseRs(rs, "SYLG_OPER_TYPE");
					String maptableid = parseRs(rs, "SYLG_TABL_ID");
					String opKey = parseRs(rs, "SYLG_OPER_KEY");
					String opDepartment = parseRs(rs, "SYLG_OPER_KEY");

					// The VO carries the whole row to the handler that getResultLog invokes;
					// nothing from that call feeds the inserts below.
					SylgTempVOE vo = new SylgTempVOE();
					vo.setId(opId);
					vo.setSylgTempId(SYLG_TEMP_ID);

					vo.setSylgColmId(rs.getString("sylg_colm_id"));
					vo.setSylgColmVala(newValues);
					vo.setSylgColmVaoa(oldValues);
					vo.setSylgUserId(rs.getString("SYLG_USER_ID"));
					vo.setSylgOperTime(rs.getString("SYLG_OPER_TIME"));
					vo.setSylgOperType(rs.getString("SYLG_OPER_TYPE"));
					vo.setSylgTablId(rs.getString("SYLG_TABL_ID"));
					vo.setSylgOperKey(rs.getString("SYLG_OPER_KEY"));
					vo.setSylgTablCode(rs.getString("sylg_tabl_code"));
					vo.setSylgTablName(rs.getString("sylg_tabl_name"));
					vo.setSylgUserName(rs.getString("sylg_user_name"));
					// getResultLog logs and swallows its own exceptions, so a handler failure does
					// not put this row into the error status.
					getResultLog(maptableid, vo);

					// 把日志数据保存到表中
					Vector<String> sqlvec = new Vector<String>();
					for (int i = 0; i < ids.length; i++) {
						String word = ids[i];
						// Looks up the map id and table name for one column code. When no map row
						// matches, all three fields stay "" and the insert still goes ahead with
						// an empty SYLG_COLM_ID.
						sql = "select a.SYLG_TABL_CODE as tablecode,a.SYLG_TABL_NAME as tablename,b.SYLG_MAP_ID as mapid"
								+ " from " + "SYLG_TABL" + " a,SYLG_MAP b" + " where a.SYLG_TABL_ID='" + quoteValue(maptableid)
								+ "' and b.SYLG_TABL_ID='" + quoteValue(maptableid) + "' and b.SYLG_COLM_CODE='"
								+ quoteValue(word) + "'";

						CachedRowSet rs1 = dbtool.querySql(from_dbsource, sql);
						String tablecode = "";
						String rz_mapid = "";
						String table_name = "";
						if (rs1 != null && rs1.next()) {
							tablecode = JUtilities.getString(rs1, "tablecode").trim();
							table_name = JUtilities.getString(rs1, "tablename").trim();
							rz_mapid = JUtilities.getString(rs1, "mapid").trim();
						}
						if (rs1 != null) {
							rs1.close();
						}
						// The operation type picks the values: 增加 keeps only the new value, 修改
						// keeps both, and 删除 keeps only the old one; any other type writes both as
						// "". For example, 修改 with old "A" and new "A" produces no insert.
						boolean log_flag = true;
						String old_value = "";
						String new_value = "";
						if ("增加".equals(optype)) {
							new_value = idvalues[i];
						} else if ("修改".equals(optype)) {
							old_value = idoldvalues[i];
							new_value = idvalues[i];
							// 老值和新值相同的不做日志
							if (old_value != null && new_value != null && old_value.equals(new_value)) {
								log_flag = false;
							}
						} else if ("删除".equals(optype)) {
							old_value = idoldvalues[i];
						}
						if (log_flag) {
							String nowTime = JDateToolkit.getNowDate1();
							// The "table" key carries the target table name and is removed before
							// the keys are enumerated, so it never becomes a column.
							Hashtable<String, String> data = new Hashtable<String, String>();
							data.put("table", "SYLG_LOG");
							data.put("ID", opId);
							data.put("SYLG_COLM_ID", rz_mapid); // 字段ID
							data.put("SYLG_COLM_VALU", new_value);// 新值
							data.put("SYLG_COLM_VAOD", old_value);// 被修改的老值

							data.put("SYLG_OPER_TYPE", optype);

							data.put("SYLG_TABL_ID", maptableid);// 日志表
							data.put("SYLG_TABL_NAME", table_name);// 表名
							data.put("SYLG_OPER_KEY", opKey);
							data.put("SYLG_IMPT_TIME", nowTime);// 日志生成时间
							data.put("TIME", nowTime);
							data.put("STATUS", "1");// log表状态

							String table = data.get("table");
							data.remove("table");
							Enumeration fields = data.keys();
							String prop = "";
							String prop_value = "";
							// Hashtable enumeration order is not fixed, but column names and
							// values are appended in the same pass, so they stay aligned; single
							// quotes in values are doubled.
							while (fields.hasMoreElements()) {
								String field = (String) fields.nextElement();

								String value = data.get(field);
								prop += field + ",";
								prop_value += "'" + value.replace("'", "''") + "',";
							}
							// Cuts the trailing comma; data always holds entries here, so a comma
							// is present.
							prop = prop.substring(0, prop.lastIndexOf(","));
							prop_value = prop_value.substring(0, prop_value.lastIndexOf(","));

							sql = "insert into " + table + "(" + prop + ") values(" + prop_value + ")";
							log.info("insert log table sql string is :+ " + sql);
							sqlvec.add(sql);
						}
					}
					if (sqlvec.size() > 0) {
						// All inserts of one temp row are sent in a single call; a failure throws and
						// the catch below sets the row to the error status.
						if (dbtool.executeSql("platform", sqlvec)) {

						}
					}
				} catch (Exception se) {
					// 把这条数据修改为错误状态，下次不取此数据。
					log.error(null, se);
					setStatus(SYLG_TEMP_ID, from_dbsource);// 设置为错误状态
				}
			}
			// The finally block closes these again; any exception from the second close is only
			// logged.
			rs.close();
			stmt.close();
			conn.close();

			// Reached only if the loop finishes; an exception escaping the outer try skips every
			// delete, so those temp rows remain for the next run.
			Iterator<String> it = optIdMap.keySet().iterator();
			while (it.hasNext()) {
				delLinShi(it.next());
			}
		} catch (Exception e) {
			success = false;
			log.error("解析临时日志出现异常：", e);
		} finally {
			if (null != rs) {
				try {
					rs.close();
				} catch (Exception e) {
					log.error("这个地方不是错误，说明rs之前已经关闭了" + e);
				}
				rs = null;
			}
			if (null != stmt) {
				try {
					stmt.close();
				} catch (Exception e) {
					log.error("这个地方不是错误，说明rs之前已经关闭了" + e);
				}
				stmt = null;
			}
			if (null != conn) {
				try {
					conn.close();
				} catch (Exception e) {
					log.error("这个地方不是错误，说明rs之前已经关闭了" + e);
				}
				conn = null;
			}
		}

		return success;
	}

	/**
	 * Returns the trimmed column value, "" for SQL null, and "" after logging if the read fails,
	 * so callers never see null or an exception.
	 */
	private String parseRs(ResultSet rs, String name) {
		String result = "";
		try {
			result = rs.getString(name);
			result = (result == null) ? "" : result.trim();
		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * Doubles single quotes for use inside SQL string literals; null stays null and concatenates
	 * as the text null.
	 */
	private String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Status '0' keeps the row out of parseLog1's select and out of the delete in
	 * delLinShi(String).
	 */
	private void setStatus(String id, String dbsource) {
		String sql = "update SYLG_TEMP set status='0' where SYLG_TEMP_ID='" + quoteValue(id) + "'";
		dbtool.executeSql(dbsource, sql);
	}

	private void delete(String id, String dbsource) throws Exception {
		String sql = "delete from SYLG_TEMP  where SYLG_TEMP_ID='" + quoteValue(id) + "'";
		dbtool.executeSql(dbsource, sql);
	}

	/**
	 * Integer division drops leftover milliseconds, and hours are not wrapped at 24.
	 */
	private String secToTime(long period) {

		String time = "";
		long period_seconds = period / 1000;
		long hour = 0;
		long minutes = 0;
		long seconds = 0;
		hour = (period_seconds / 3600);
		period_seconds = period_seconds % 3600;
		minutes = period_seconds / 60;
		seconds = period_seconds % 60;

		time += hour + "小时" + minutes + "分钟" + seconds + "秒";

		return time;
	}

	/**
	 * Checks SYLG_TYPE for a type bound directly to the table and marks the VO "main". Failing
	 * that, it checks sylg_content and marks it "sub". Only the first matching row is used. The
	 * named class is loaded, instantiated through its no-argument constructor, and the named
	 * method (String typeId, SylgTempVOE) is invoked on it. Any exception is logged and not
	 * rethrown.
	 */
	private void getResultLog(String tableId, SylgTempVOE vo) {
		// rs保存表类型只有主表
		// sub保存表类型在从表的情况下
		CachedRowSet rs = null;
		CachedRowSet rs1 = null;
		String parseClass = "";
		String parseMethod = "";
		String typeId = "";
		String typeName = "";
		String sql = "";
		// 先查询主表
		sql = "select a.ID,a.PARSE_CLASS,a.PARSE_METHOD,a.TYPE_NAME from SYLG_TYPE a where a.SYLG_TABL_ID='"
				+ quoteValue(tableId) + "'";

		// 再次查询从表
		String sql1 = "";
		sql1 = "select distinct a.ID,a.Parse_class,a.PARSE_METHOD,a.TYPE_NAME "
				+ "from sylg_type a,sylg_content b " + "where a.id=b.type_id and "
				+ "b.sylg_tabl_id='" + quoteValue(tableId) + "'";
		try {
			rs = dbtool.querySql("platform", sql);
			if (rs != null && rs.next()) {
				vo.setTableType("main");
				typeId = JUtilities.getString(rs, 1);
				parseClass = JUtilities.getString(rs, 2);
				parseMethod = JUtilities.getString(rs, 3);
				typeName = JUtilities.getString(rs, 4);
				Object args[] = { typeId, vo };
				Object value = new String("");
				Class parseLog = Class.forName(parseClass);
				Method method = parseLog.getMethod(parseMethod, new Class[] { String.class, SylgTempVOE.class });
				value = method.invoke(parseLog.newInstance(), args);
			} else {

				rs1 = dbtool.querySql("platform", sql1);
				if (rs1 != null && rs1.next()) {
					vo.setTableType("sub");
					typeId = JUtilities.getString(rs1, 1);
					parseClass = JUtilities.getString(rs1, 2);
					parseMethod = JUtilities.getString(rs1, 3);
					typeName = JUtilities.getString(rs1, 4);
					Object args[] = { typeId, vo };
					Object value = new String("");
					Class parseLog = Class.forName(parseClass);
					Method method = parseLog.getMethod(parseMethod, new Class[] { String.class, SylgTempVOE.class });
					value = method.invoke(parseLog.newInstance(), args);

				}
				// Both row sets are closed here and again in the finally block; exceptions from
				// the second close are only logged.
				rs1.close();
			}
			rs.close();
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			if (null != rs1) {
				try {
					rs1.close();
				} catch (Exception e) {
					log.error("这个地方不是错误，说明rs1之前已经关闭了" + e);
				}
				rs1 = null;
			}
			if (null != rs) {
				try {
					rs.close();
				} catch (Exception e) {
					log.error("这个地方不是错误，说明rs之前已经关闭了" + e);
				}
				rs = null;
			}
		}
	}

	/**
	 * 删除临时表
	 */
	public void delLinShi() {
		// Deletes every SYLG_TEMP row regardless of id or status, including rows marked as errors.
		String sql = "delete from SYLG_TEMP";
		log.info("delLinShi 方法执行 - - - - - - -数据被删除了 - - - - - - -");
		dbtool.updateSql("platform", sql);
	}

	/**
	 * 删除指定操作ID的临时日志
	 */
	public void delLinShi(String optid) {
		// Removes the temp rows of one operation, except those set to the error status '0'.
		String sql = "delete from SYLG_TEMP where id='" + quoteValue(optid) + "' and status<>'0'";
		log.info("delLinShi 方法执行 - - - - - - -数据被删除了 - - - - - - -" + sql);
		dbtool.executeSql("platform", sql);
	}
}
