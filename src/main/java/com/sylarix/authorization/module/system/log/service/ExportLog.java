/*
 * Exports pending rows of SYLG_LOG to a GBK text file, one line per row, and deletes each row once
 * its line is written. export creates the target directory and queries the log joined with
 * sylg_op. It writes each field through write and toGBK, reads values with parseRs and resolves
 * the column name with getColName. A row that fails while being written is marked status '0' by
 * setStatustTo0, which keeps it out of the query of later exports.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 导出日志
 *
 * @ClassNamme ExportLog
 */
public class ExportLog {
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Goes after every field but the last, so the fields on a line are two spaces apart.
	 */
	String separator = "  ";

	private LogHelper log = new LogHelper(ExportLog.class);

	/**
	 * 导出
	 * 
	 * @param path
	 * @return
	 */
	public boolean export(String path) {
		boolean success = true;
		try {
			ParseLog pl = new ParseLog();
			File logpath = new File(path);
			// If the directory is missing and cannot be created, export returns false before
			// creating any file or running the query.
			if (!logpath.exists()) {
				boolean b = logpath.mkdirs();
				if (!b) {
					log.info(path + "不存在");
					return false;
				}
			}
			// The file is named by the current time (yyyyMMddHHmmss) and written in GBK.
			String filename = path + File.separator + JDateToolkit.getNowDate3() + ".log";
			File f = new File(filename);
			f.createNewFile();
			OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(f), "GBK");
			BufferedWriter bfw = new BufferedWriter(fw);
			String sql = "select a.*,b.sylg_user_name,b.sylg_oper_time from SYLG_LOG a,sylg_op b where a.status!='0' and b.id = a.id order by SYLG_OPER_TIME";
			log.info(sql);
			CachedRowSet rs = this.dbtool.querySql("platform", sql);
			String userName = null;
			String time = null;
			String optype = null;
			String tablename = null;
			String tableKeyId = null;
			String colid = null;
			String colname = null;
			String oldvalue = null;
			String newvalue = null;
			String logid = null;
			// A null result set writes nothing, which leaves an empty file and a true result.
			while (rs != null && rs.next()) {
				// Read before the inner try so the catch can still mark this row when a later
				// field fails.
				logid = parseRs(rs, "SYLG_LOG_ID");
				try {

					userName = parseRs(rs, "sylg_user_name");
					write("用户", userName, bfw);

					time = parseRs(rs, "SYLG_OPER_TIME");
					write("时间", time, bfw);

					optype = parseRs(rs, "SYLG_OPER_TYPE");

					write("操作类型", optype, bfw);

					tablename = parseRs(rs, "SYLG_TABL_NAME");
					write("操作表名", tablename, bfw);

					tableKeyId = parseRs(rs, "SYLG_OPER_KEY");
					write("表主键ID", tableKeyId, bfw);

					colid = parseRs(rs, "SYLG_COLM_ID");
					colname = getColName(colid);
					write("字段名", colname, bfw);

					oldvalue = parseRs(rs, "SYLG_COLM_VAOD");
					write("原值", oldvalue, bfw);

					newvalue = parseRs(rs, "SYLG_COLM_VALU");
					// The last field has no trailing separator and is followed by newLine, so a
					// row reads like 用户:x  时间:y  …  新值:z.
					bfw.write(toGBK("新值:" + newvalue));

					bfw.newLine();
					bfw.flush();

					// Runs only after the line is flushed, so a row leaves the table only once its
					// text has reached the file.
					deleteLog(logid);
				} catch (Exception ex) {
					ex.printStackTrace();
					// Status 0 excludes this row from the export query, so it is neither deleted
					// nor exported again.
					setStatustTo0(logid);
				}
			}
			bfw.close();
		} catch (Exception e) {
			success = false;
			log.error("导出日志出现异常：", e);
		}
		return success;
	}

	/**
	 * Returns the column trimmed, or "" when it is null or when reading it throws.
	 */
	private String parseRs(CachedRowSet rs, String name) {
		String result = "";
		try {
			result = rs.getString(name);
			result = result == null ? "" : result.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void deleteLog(String id) throws Exception {
		String sql = "delete from SYLG_LOG  where SYLG_LOG_ID='" + String.valueOf(id).replace("'", "''") + "'";
		this.dbtool.executeSql("platform", sql);
	}

	private void setStatustTo0(String id) {
		String sql = "update SYLG_LOG set status='0' where SYLG_LOG_ID='" + String.valueOf(id).replace("'", "''") + "'";
		this.dbtool.executeSql("platform", sql);
	}

	private String parseType(String type) {
		String str = "";
		if ("1".equals(type)) {
			str = "增加";
		} else if ("2".equals(type)) {
			str = "修改";
		} else if ("3".equals(type)) {
			str = "删除";
		}
		return str;
	}

	/**
	 * Looks up the display name in SYLG_MAP using only the first matching row; no match or an
	 * error gives "".
	 */
	private String getColName(String colid) {
		String name = "";
		try {
			String sql = "select SYLG_COLM_NAME from SYLG_MAP where SYLG_MAP_ID='" + String.valueOf(colid).replace("'", "''") + "'";
			CachedRowSet rs = this.dbtool.querySql("platform", sql);
			if (rs != null && rs.next()) {
				name = parseRs(rs, "SYLG_COLM_NAME");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	private void write(String title, String str, BufferedWriter wr) throws Exception {
		wr.write(toGBK(title) + ":" + toGBK(str));
		wr.write(this.separator);
	}

	/**
	 * Returns "" for null input; otherwise the text as the GBK file can hold it.
	 */
	private String toGBK(String str) {
		String returnStr = "";
		if (str == null) {
			return returnStr;
		}
		try {
			returnStr = new String(str.getBytes("GBK"), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return returnStr;
	}
}
