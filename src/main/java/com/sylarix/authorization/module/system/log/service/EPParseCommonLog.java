/*
 * Turns one captured change record (a SylgTempVOE) into an HTML table fragment that describes the
 * affected columns, and stores that fragment in SYLG_RESULT. parseLogContent splits the record's
 * column ids and its old and new values on a shared separator and picks a title value. By
 * operation type it then calls insertLogContent, updateLogContent, deleteLogContent or
 * selectLogContent. Each returns a map from column id to ParseLogVO whose code has become the
 * display name from SYLG_MAP and, except for queries, whose values went through LogCodeTable. The
 * rows are then inserted as a new SYLG_RESULT row or prepended to the CLOB of a matching one. The
 * database steps catch and log their exceptions instead of throwing.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.form.ParseLogVO;
import com.sylarix.authorization.module.system.log.form.SylgTempVOE;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/**
 * LogParse implementation that reads column metadata from SYLG_MAP, SYLG_TYPE and sylg_op and
 * writes rendered results to SYLG_RESULT, all on the platform data source.
 */
public class EPParseCommonLog implements LogParse {

	private LogHelper log = new LogHelper(EPParseCommonLog.class);

	/**
	 * One DBTool per instance, used for every read query in this class; writes go through DBBean
	 * objects created per call.
	 */
	private DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Separator between columns in the packed column-id, old-value and new-value strings; the
	 * pieces at the same position in each string belong to the same column.
	 */
	private final String fengefu = "||$$||";
	/**
	 * CSS class names put into the generated cells: TD_TITLE for the header row of each entry,
	 * TD_BODY for the per-column rows.
	 */
	private final String TD_TITLE = "biaotifont";
	private final String TD_BODY = "fonttd";

	/**
	 * Builds the HTML rows for one record and merges them into SYLG_RESULT. The returned flag is
	 * never reassigned, so callers always receive the string false, and outcomes show only in the
	 * log. optype must be non-null because the later branches call equals on it.
	 */
	public String parseLogContent(String logTypeId, SylgTempVOE vo) {
		String flag = "false";
		String sql = "";
		CachedRowSet rs = null;
		String id = "";
		String username = vo.getSylgUserName();
		String typeId = logTypeId;
		String bizId = vo.getSylgOperKey();
		// The operation time from the record is shown in the header row and is also part of the
		// key used to find an existing SYLG_RESULT row.
		String parseTime = vo.getSylgOperTime();
		String logContent = "";
		String tableName = vo.getSylgTablName();
		String oldLogContent = "";
		String rz_titie = "";
		String optype = vo.getSylgOperType();
		String tableId = vo.getSylgTablId();

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Wall-clock time of this parse, stored as BEGIN_TIME when a result row is created and as
		// END_TIME whenever one is written.
		String cre_time = formatter.format(cal.getTime());

		String[] ids = parseRsId(vo.getSylgColmId());
		String oldValue = vo.getSylgColmVaoa();
		if (oldValue == null) {
			oldValue = "";
		}
		String newValue = vo.getSylgColmVala();
		if (newValue == null) {
			newValue = "";
		}
		// Values are matched to column ids by index, so the nth new or old piece describes the
		// column at ids[n].
		String[] idvalues = JStringToolkit.split(newValue.trim(), fengefu);
		String[] idoldvalues = JStringToolkit.split(oldValue.trim(), fengefu);
		// An empty split result becomes a single empty string so that index 0 exists in the
		// lookups below.
		if (idvalues.length == 0) {
			idvalues = new String[1];
			idvalues[0] = "";
		}
		if (idoldvalues.length == 0) {
			idoldvalues = new String[1];
			idoldvalues[0] = "";
		}
		// Column code whose value serves as the entry title. It is empty when the log type has no
		// active title column, and then getTitle returns an empty title.
		String title_code = getTileCode(logTypeId);
		// Adds take the title from the new values. Modifications, deletions and every other type
		// take it from the old values.
		if ("增加".equals(optype)) {
			rz_titie = getTitle(1, title_code, ids, idoldvalues, idvalues);
		} else if ("修改".equals(optype)) {
			rz_titie = getTitle(2, title_code, ids, idoldvalues, idvalues);
		} else if ("删除".equals(optype)) {
			rz_titie = getTitle(3, title_code, ids, idoldvalues, idvalues);
		} else {
			rz_titie = getTitle(4, title_code, ids, idoldvalues, idvalues);
		}
		Iterator iterator = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Writes a header row for the add, then one row per column. Scanning the key set for each
		// id in turn keeps the rows in the order of ids rather than HashMap order, and ids missing
		// from the map produce no row.
		if (optype.equals("增加")) {
			map = insertLogContent(ids, idvalues, tableId);
			logContent += "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："
					+ escapeHtml(tableName) + "&nbsp;&nbsp;" + escapeHtml(username) + "(" + escapeHtml(parseTime)
					+ ") 操作类型:新增" + "</td></tr>";
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += ""
								+ "<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"
								+ escapeHtml(voe.getCode())+"</td><td class='"+TD_BODY+"'>新增值:"
								+ escapeHtml(voe.getNewValue()) + "</td></tr>";
						map.put(key, vo);
					}

				}
			}
		} else if (optype.equals("修改")) {
			// For a modification, each column row shows both the original and the new value after
			// code-table translation.
			map = updateLogContent(ids, idvalues, idoldvalues, tableId);
			
			// The header is written only when the map has entries. With a single id, the map has
			// at most that one key, so the key-set loop writes the header at most once.
			if(ids.length==1){
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					ParseLogVO voe = (ParseLogVO) map.get(key);
					if (!map.isEmpty()) {
						logContent += "<tr align='left'><td class='"+TD_TITLE+"' colspan='4'>表名："
								+ escapeHtml(tableName) + "&nbsp;&nbsp;" + escapeHtml(username) + "("
								+ parseTime + ") 操作类型:修改" + "</td></tr>";
					}
				}
			}else{
				if (!map.isEmpty()) {
					logContent += "<tr align='left'><td class='"+TD_TITLE+"' colspan='4'>表名："
							+ escapeHtml(tableName) + "&nbsp;&nbsp;" + escapeHtml(username) + "("
							+ parseTime + ") 操作类型:修改" + "</td></tr>";
				}
			}

			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += ""
								+ "<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"
								+ escapeHtml(voe.getCode())
								+ "&nbsp;</td><td class='"+TD_BODY+"'>&nbsp;原值:"
								+ escapeHtml(voe.getOldValue())
								+ "&nbsp;</td><td class='"+TD_BODY+"'>&nbsp;新值:"
								+ escapeHtml(voe.getNewValue()) + "</td></tr>";
						map.put(key, vo);
					}
				}
			}
		} else if (optype.equals("删除")) {
			// Deletions show only the original values, taken from the old-value list.
			map = deleteLogContent(ids, idoldvalues, tableId);
			logContent += "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："
					+ escapeHtml(tableName) + "&nbsp;&nbsp;" + escapeHtml(username) + "(" + parseTime
					+ ") 操作类型:删除" + "</td></tr>";
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += ""
								+ "<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"
								+ escapeHtml(voe.getCode()) + "</td><td class='"+TD_BODY+"'>原值:"
								+ escapeHtml(voe.getOldValue()) + "</td></tr>";
						map.put(key, vo);
					}
				}
			}
		} else {
			// Any operation type other than add, modify or delete is rendered as a query, using
			// the old-value list as the queried values.
			map = selectLogContent(ids, idoldvalues, tableId);
			logContent += "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："
					+ escapeHtml(tableName) + "&nbsp;&nbsp;" + escapeHtml(username) + "(" + parseTime
					+ ")  操作类型:查询" + "</td></tr>";
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += ""
								+ "<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"
								+ escapeHtml(voe.getCode()) + "</td><td class='"+TD_BODY+"'>查询值:"
								+ escapeHtml(voe.getOldValue()) + "</td></tr>";
						map.put(key, vo);
					}
				}
			}

		}
		// Only rows whose tableType is main set BIZ_ID and TITLE in the add, delete and modify
		// branches, so tableType must be non-null.
		String tableType = vo.getTableType();
		String opId = vo.getId();
		String sylg_result_type = "";
		// Looks up the operation type stored for this record in sylg_op. If several rows match,
		// the last one read wins. On failure the value stays empty and is still used in the
		// SYLG_RESULT key below.
		String sql_op = "select SYLG_OPER_TYPE from sylg_op t where t.id='"
				+ escapeSql(opId) + "'";
		try {
			rs = dbtool.querySql("platform", sql_op);
			while (rs != null && rs.next()) {
				sylg_result_type = JUtilities.getString(rs, "SYLG_OPER_TYPE");
			}
			rs.close();
		} catch (Exception e) {
			rs = null;
			log.error(null, e);
		}
		// Add, delete and modify use the same find-or-create logic, keyed by operation type, log
		// type, parse time and op id. Records that share that key accumulate in one SYLG_RESULT
		// row.
		if (optype.equals("增加")) {
			sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='"
					+ escapeSql(sylg_result_type) + "' and TYPE_ID='" + escapeSql(typeId)
					+ "' and PARSE_TIME='" + escapeSql(parseTime) + "' and op_id='" + escapeSql(opId)
					+ "'";
			try {
				rs = dbtool.querySql("platform", sql);
				// No matching result row: insert one with the rendered HTML as its LOG_CONTENT
				// CLOB, filling the operation type and both time columns.
				if (rs.size() == 0) {
					DBBean dbbean = new DBBean("platform");
					HashMap<String, String> hashPut = new HashMap<String, String>();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_titie);
					}
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", sylg_result_type);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);
					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT",
							hashPut, logContent);
				} else {
					// When several result rows match, only the first ID read is updated.
					if (rs.next()) {
						id = JUtilities.getString(rs, "ID");
					}
					DBBean dbbean = new DBBean("platform");
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", id,
							"LOG_CONTENT");
					// New rows go in front of the stored content, so the newest entries appear
					// first. For example, stored "<tr>B</tr>" plus new "<tr>A</tr>" becomes
					// "<tr>A</tr><tr>B</tr>".
					logContent = logContent + oldLogContent;
					HashMap<String, String> hashPut = new HashMap<String, String>();
					// TITLE is overwritten only with a non-empty title, so an entry without a
					// title keeps the title set by an earlier one.
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						if (rz_titie != null && rz_titie.length() > 0) {
							hashPut.put("TITLE", rz_titie);
						}
					}
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("PARSE_TIME", parseTime);
					// The update sets END_TIME but not BEGIN_TIME or SYLG_OPER_TYPE, so those keep
					// the values from the first insert.
					hashPut.put("END_TIME", cre_time);
					dbbean.updateClob("SYLG_RESULT", "ID", id, "LOG_CONTENT",
							hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				rs = null;
				log.error(null, e);
			}
		} else if (optype.equals("删除")) {
			sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='"
					+ escapeSql(sylg_result_type) + "' and TYPE_ID='" + escapeSql(typeId)
					+ "' and PARSE_TIME='" + escapeSql(parseTime) + "' and op_id='" + escapeSql(opId)
					+ "'";
			try {
				rs = dbtool.querySql("platform", sql);
				if (rs.size() == 0) {
					DBBean dbbean = new DBBean("platform");
					HashMap<String, String> hashPut = new HashMap<String, String>();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_titie);
					}
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", sylg_result_type);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);
					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT",
							hashPut, logContent);
				} else {
					if (rs.next()) {
						id = JUtilities.getString(rs, "ID");
					}
					DBBean dbbean = new DBBean("platform");
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", id,
							"LOG_CONTENT");
					logContent = logContent + oldLogContent;
					HashMap<String, String> hashPut = new HashMap<String, String>();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						if (rz_titie != null && rz_titie.length() > 0) {
							hashPut.put("TITLE", rz_titie);
						}
					}
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("END_TIME", cre_time);
					dbbean.updateClob("SYLG_RESULT", "ID", id, "LOG_CONTENT",
							hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				rs = null;
				log.error(null, e);
			}
		} else if (optype.equals("修改")) {
			// Skips storage entirely when no rows were built for a modification, so nothing is
			// inserted or updated for an empty change.
			if(!logContent.equals("")){
				sql = "select ID from SYLG_RESULT where SYLG_OPER_TYPE='"
						+ escapeSql(sylg_result_type) + "' and TYPE_ID='" + escapeSql(typeId)
						+ "' and PARSE_TIME='" + escapeSql(parseTime) + "' and op_id='" + escapeSql(opId)
						+ "'";
				try {
					rs = dbtool.querySql("platform", sql);
					if (rs.size() == 0) {
						DBBean dbbean = new DBBean("platform");
						HashMap<String, String> hashPut = new HashMap<String, String>();
						if (tableType.equals("main")) {
							hashPut.put("BIZ_ID", bizId);
							hashPut.put("TITLE", rz_titie);
						}
						hashPut.put("TYPE_ID", typeId);
						hashPut.put("OP_ID", vo.getId());
						hashPut.put("SYLG_OPER_TYPE", sylg_result_type);
						hashPut.put("PARSE_TIME", parseTime);
						hashPut.put("BEGIN_TIME", cre_time);
						hashPut.put("END_TIME", cre_time);
						dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT",
								hashPut, logContent);
					} else {
						if (rs.next()) {
							id = JUtilities.getString(rs, "ID");
						}
						DBBean dbbean = new DBBean("platform");
						oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", id,
								"LOG_CONTENT");
						logContent = logContent + oldLogContent;
						HashMap<String, String> hashPut = new HashMap<String, String>();
						if (tableType.equals("main")) {
							hashPut.put("BIZ_ID", bizId);
							if (rz_titie != null && rz_titie.length() > 0) {
								hashPut.put("TITLE", rz_titie);
							}
						}
						hashPut.put("TYPE_ID", typeId);
						hashPut.put("OP_ID", vo.getId());
						hashPut.put("PARSE_TIME", parseTime);
						hashPut.put("END_TIME", cre_time);
						dbbean.updateClob("SYLG_RESULT", "ID", id, "LOG_CONTENT",
								hashPut, logContent);
					}
					rs.close();
				} catch (Exception e) {
					rs = null;
					log.error(null, e);
				}
			}
			
		} else {
			// Query entries are matched by business key (the record's operation key) instead of op
			// id. BIZ_ID and TITLE are written regardless of tableType.
			String clumNm = vo.getSylgOperKey();
			sql = "select ID from SYLG_RESULT where BIZ_ID='" + escapeSql(clumNm)
					+ "' and SYLG_OPER_TYPE='" + escapeSql(sylg_result_type)
					+ "' and TYPE_ID='" + escapeSql(typeId) + "' and PARSE_TIME='"
					+ escapeSql(parseTime) + "'";
			try {
				rs = dbtool.querySql("platform", sql);
				if (rs.size() == 0) {
					DBBean dbbean = new DBBean("platform");
					HashMap<String, String> hashPut = new HashMap<String, String>();
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("BIZ_ID", bizId);
					hashPut.put("SYLG_OPER_TYPE", sylg_result_type);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);
					hashPut.put("TITLE", rz_titie);
					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT",
							hashPut, logContent);
				} else {
					if (rs.next()) {
						id = JUtilities.getString(rs, "ID");
					}
					DBBean dbbean = new DBBean("platform");
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", id,
							"LOG_CONTENT");
					logContent = logContent + oldLogContent;
					HashMap<String, String> hashPut = new HashMap<String, String>();
					hashPut.put("TYPE_ID", typeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("BIZ_ID", bizId);
					hashPut.put("SYLG_OPER_TYPE", sylg_result_type);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("END_TIME", cre_time);
					if (rz_titie != null && rz_titie.length() > 0) {
						hashPut.put("TITLE", rz_titie);
					}
					dbbean.updateClob("SYLG_RESULT", "ID", id, "LOG_CONTENT",
							hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				rs = null;
				// Failures in the query branch are logged at info level, unlike the error level
				// used by the other branches.
				log.info(null, e);
			}
		}

		return flag;
	}

	/**
	 * 解析日志内容，将字段新值装入map中
	 * 
	 * @param ids
	 *            表示字段代码
	 * @param idvalues
	 *            表示字段的新值
	 * @param tableId
	 *            表示表的id，主要用于从sylg_map中查询字段代码名称
	 * @return 返回一个hashmap
	 */
	public HashMap<String, Object> insertLogContent(String[] ids,
			String[] idvalues, String tableId) {
		// Builds one ParseLogVO per id holding the raw new value. Each code is then replaced by
		// its SYLG_MAP column name, and code-table translation may replace both value and name.
		// Any exception stops the work, and the map built so far is returned.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String sql = "";
		String clumcode = "";
		String clumName = "";
		String sylg_map_ids = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {
			for (int i = 0; i < ids.length; i++) {
				ParseLogVO vo = new ParseLogVO();
				vo.setCode(ids[i]);
				// idvalues must have at least as many entries as ids. A shorter array throws on
				// the first missing index, and the catch returns only the entries already added.
				vo.setNewValue(idvalues[i]);
				map.put(ids[i], vo);
			}
			for (int i = 0; i < ids.length; i++) {
				// Builds a quoted IN list. For example, ids NAME and AGE give 'NAME','AGE', with
				// the trailing comma cut by the substring below.
				clumcode += "'" + escapeSql(ids[i]) + "',";
			}
			clumcode = clumcode.substring(0, clumcode.length() - 1);
			sql = "select SYLG_MAP_ID,SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='"
					+ escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql("platform", sql);
			// For each SYLG_MAP row, the raw code on the matching entry is replaced by its display
			// name. The row's map id is also collected for the code-table lookup. clumcode is
			// reused here to hold the row's code.
			while (rs.next()) {
				sylg_map_ids += "'" + JUtilities.getString(rs, 1) + "',";
				clumcode = JUtilities.getString(rs, 2);
				clumName = JUtilities.getString(rs, 3);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						ParseLogVO vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			// Drops the trailing comma. If SYLG_MAP returned no rows, the string is empty, the
			// substring throws, and the map comes back with raw codes and values, skipping
			// code-table translation.
			sylg_map_ids = sylg_map_ids.substring(0,
					sylg_map_ids.length() - 1);
			/**
			 * 通过代码表将字段值转换为代码名称
			 */
			LogCodeTable codetable = new LogCodeTable();
			// Loads the code tables for the collected SYLG_MAP ids in one call, so each column is
			// then translated from memory.
			Map<String, Map<String, String>> codeTableMap = codetable
					.getCodeTableMap(sylg_map_ids, "CODE");
			for (int i = 0; i < ids.length; i++) {
				Map<String, String> map_tem = codetable.getNewValue(ids[i],
						idvalues[i], codeTableMap);
				if (map_tem != null) {
					ParseLogVO vo = (ParseLogVO) map.get(ids[i]);
					String value = map_tem.get("newvalue");
					String cname = map_tem.get("cname");
					// A translation replaces the stored value or name only when it is non-empty,
					// so an untranslated code keeps the raw value.
					if (value != null && value.length() > 0) {
						vo.setNewValue(value);
					}
					if (cname != null && cname.length() > 0) {
						vo.setCode(cname);
					}
					map.put(ids[i], vo);
				}
			}
			rs.close();
		} catch (Exception se) {
			rs = null;
			log.error(null, se);
		}
		return map;
	}

	/**
	 * 解析日志内容，将字段新值和原值装入map中
	 * 
	 * @param ids
	 *            表示字段代码
	 * @param idvalues
	 *            表示字段的新值
	 * @param idoldvalues
	 *            表示字段的原值
	 * @param tableId
	 *            表示表的id，主要用于从sylg_map中查询字段代码名称
	 * @return 返回一个hashmap
	 */
	public HashMap<String, Object> updateLogContent(String[] ids,
			String[] idvalues, String[] idoldvalues, String tableId) {
		// Same steps as insertLogContent, but each entry carries both new and old values and both
		// are translated through the code tables.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String sql = "";
		String clumcode = "";
		String sylg_map_ids = "";
		String clumName = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {
			for (int i = 0; i < ids.length; i++) {
				ParseLogVO vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setNewValue(idvalues[i]);
				vo.setOldValue(idoldvalues[i]);
				map.put(ids[i], vo);
			}
			for (int i = 0; i < ids.length; i++) {
				clumcode += "'" + escapeSql(ids[i]) + "',";
			}
			clumcode = clumcode.substring(0, clumcode.length() - 1);
			sql = "select SYLG_MAP_ID,SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='"
					+ escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql("platform", sql);
			while (rs.next()) {
				sylg_map_ids += "'" + JUtilities.getString(rs, 1) + "',";
				clumcode = JUtilities.getString(rs, 2);
				clumName = JUtilities.getString(rs, 3);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						ParseLogVO vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}

			sylg_map_ids = sylg_map_ids.substring(0,
					sylg_map_ids.length() - 1);
			/**
			 * 通过代码表将新值与原值转换为代码名称
			 */
			LogCodeTable codetable = new LogCodeTable();
			Map<String, Map<String, String>> codeTableMap = codetable
					.getCodeTableMap(sylg_map_ids, "CODE");
			for (int i = 0; i < ids.length; i++) {
				Map<String, String> map_tem = codetable.getNewValue(ids[i],
						idvalues[i], codeTableMap);
				if (map_tem != null) {
					ParseLogVO vo = (ParseLogVO) map.get(ids[i]);
					String value = map_tem.get("newvalue");
					String cname = map_tem.get("cname");
					if (value != null && value.length() > 0) {
						vo.setNewValue(value);
					}
					if (cname != null && cname.length() > 0) {
						vo.setCode(cname);
					}
					map.put(ids[i], vo);
				}
				// The old value is translated in the same pass, only when the lookup for the new
				// value returned a map. Only its newvalue result is used, since the display name
				// was already set from the new-value lookup.
				Map<String, String> map_tem_old = codetable.getNewValue(ids[i],
						idoldvalues[i], codeTableMap);
				if (map_tem != null) {
					ParseLogVO vo = (ParseLogVO) map.get(ids[i]);
					String value = map_tem_old.get("newvalue");

					if (value != null && value.length() > 0) {
						vo.setOldValue(value);
					}
					map.put(ids[i], vo);
				}

			}
			rs.close();
		} catch (Exception se) {
			rs = null;
			log.error(null, se);
		}
		return map;
	}

	/**
	 * 解析日志内容，将字段原值装入map中
	 * 
	 * @param ids
	 *            表示字段代码
	 * @param idoldvalues
	 *            表示字段的原值
	 * @param tableId
	 *            表示表的id，主要用于从sylg_map中查询字段代码名称
	 * @return 返回一个hashmap
	 */
	public HashMap<String, Object> deleteLogContent(String[] ids,
			String[] idoldvalues, String tableId) {
		// Same steps as insertLogContent, applied to the old values, which are the values a
		// deletion removes.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String sql = "";
		String clumcode = "";
		String sylg_map_ids = "";
		String clumName = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {
			for (int i = 0; i < ids.length; i++) {
				ParseLogVO vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setOldValue(idoldvalues[i]);
				map.put(ids[i], vo);
			}
			for (int i = 0; i < ids.length; i++) {
				clumcode += "'" + escapeSql(ids[i]) + "',";
			}
			clumcode = clumcode.substring(0, clumcode.length() - 1);
			sql = "select SYLG_MAP_ID,SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='"
					+ escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql("platform", sql);
			while (rs.next()) {
				sylg_map_ids += "'" + JUtilities.getString(rs, 1) + "',";
				clumcode = JUtilities.getString(rs, 2);
				clumName = JUtilities.getString(rs, 3);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						ParseLogVO vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			sylg_map_ids = sylg_map_ids.substring(0,
					sylg_map_ids.length() - 1);
			/**
			 * 通过代码表将原值转换为代码名称
			 */
			LogCodeTable codetable = new LogCodeTable();
			Map<String, Map<String, String>> codeTableMap = codetable
					.getCodeTableMap(sylg_map_ids, "CODE");
			for (int i = 0; i < ids.length; i++) {
				Map<String, String> map_tem = codetable.getNewValue(ids[i],
						idoldvalues[i], codeTableMap);
				if (map_tem != null) {
					ParseLogVO vo = (ParseLogVO) map.get(ids[i]);
					String value = map_tem.get("newvalue");
					String cname = map_tem.get("cname");
					if (value != null && value.length() > 0) {
						vo.setOldValue(value);
					}
					if (cname != null && cname.length() > 0) {
						vo.setCode(cname);
					}
					map.put(ids[i], vo);
				}
			}
			rs.close();
		} catch (Exception se) {
			rs = null;
			log.error(null, se);
		}
		return map;
	}

	/**
	 * 解析日志内容，将字段查询值装入map中
	 * 
	 * @param ids
	 *            表示字段代码
	 * @param idoldvalues
	 *            表示字段的查询值
	 * @param tableId
	 *            表示表的id，主要用于从sylg_map中查询字段代码名称
	 * @return 返回一个hashmap
	 */
	public HashMap<String, Object> selectLogContent(String[] ids,
			String[] idoldvalues, String tableId) {
		// Only swaps codes for SYLG_MAP display names. Queried values are not translated through
		// the code tables, so no map ids are collected.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String sql = "";
		String clumcode = "";
		String clumName = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {
			for (int i = 0; i < ids.length; i++) {
				ParseLogVO vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setOldValue(idoldvalues[i]);
				map.put(ids[i], vo);
			}
			for (int i = 0; i < ids.length; i++) {
				clumcode += "'" + escapeSql(ids[i]) + "',";
			}
			clumcode = clumcode.substring(0, clumcode.length() - 1);
			sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='"
					+ escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql("platform", sql);
			while (rs.next()) {
				clumcode = JUtilities.getString(rs, 1);
				clumName = JUtilities.getString(rs, 2);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						ParseLogVO vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			rs.close();
		} catch (Exception se) {
			rs = null;
			log.error(null, se);
		}
		return map;
	}

	/**
	 * 分解字段id
	 * 
	 * @param colmId
	 */
	private String[] parseRsId(String colmId) {
		// Normalises the packed column-id string: null becomes empty and whitespace is trimmed.
		String result = "";
		try {
			result = colmId;
			result = (null == result) ? "" : result.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] ids = JStringToolkit.split(result, fengefu);
		// An empty id string yields one empty id, so callers always get an array with at least one
		// element.
		if (result.equals("")) {
			ids = new String[] { "" };
		}
		return ids;

	}

	/**
	 * Finds the column code whose value titles a log entry. It joins the SYLG_TYPE row for this
	 * log type to the SYLG_MAP row its title column points to, ignoring map rows whose status is
	 * 0. It returns the first code found, or an empty string when none matches or the query fails.
	 */
	public String getTileCode(String logTypeId) {
		String titleCode = "";
		try {
			String sql = "select b.sylg_colm_code from SYLG_TYPE a,SYLG_MAP b  where ID='"
					+ escapeSql(logTypeId)
					+ "' and a.sylg_tabl_titl=b.sylg_map_id and b.status<>'0'";
			CachedRowSet crs = dbtool.querySql("platform", sql);
			if (crs != null && crs.next()) {
				titleCode = JUtilities.getString(crs, 1);
			}
			crs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return titleCode;
	}

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal. For example, O'Neil
	 * becomes O''Neil. A null value becomes the text null through String.valueOf.
	 */
	private String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Replaces the ampersand first, so the ampersands of the entities added afterwards are not
	 * escaped again. For example, a<b becomes a&lt;b.
	 */
	private String escapeHtml(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Returns the value of the title column, read from the new values for type 1 and the old
	 * values for types 2 to 4. For example, ids NAME and AGE, new values Tom and 30, title code
	 * NAME and type 1 give the title Tom.
	 */
	private String getTitle(int type, String title_code, String[] ids,
			String[] oldvalues, String[] newvalues) {
		String title = "";
		if (!title_code.equals("")) {
			Hashtable<String, String> data = new Hashtable<String, String>();
			switch (type) {
			case 1:
				// The loop is bounded by the value array, so it expects no more values than ids.
				// The Hashtable also requires every id and value to be non-null.
				for (int i = 0; i < newvalues.length; i++) {
					data.put(ids[i], newvalues[i]);
				}
				title = data.get(title_code);
				break;
			case 2:
				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = data.get(title_code);
				break;
			case 3:
				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = data.get(title_code);
				break;
			case 4:
				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = data.get(title_code);
				break;
			default:
				break;
			}
		}
		// A missing title column, or a value that reads as the text null, both produce an empty
		// title, which the update branches leave out of TITLE.
		title = (title == null || title.equals("null")) ? "" : title;
		return title;
	}
}
