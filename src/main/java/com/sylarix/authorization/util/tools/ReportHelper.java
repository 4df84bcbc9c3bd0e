/*
 * Reads all REPORT rows and returns a table from report ID to report name. On a query error it
 * prints the stack trace and returns the rows read so far.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;

import sun.jdbc.rowset.CachedRowSet;

public class ReportHelper {

	public Hashtable<String , String> getReport(){
		String id   = "";// 主键ID
		String name = "";// 名称
		// 获取报表列表
		String sql = "select f.ID, f.REPORT_NAME from REPORT f order by f.CRE_TIME";
		DBTool oaDb = DBAccess.getDBTool();// 获取数据库连接
		Hashtable<String , String> tableFlow = new Hashtable<String , String>();
		CachedRowSet rsThis = null;
		try {
			// 执行sql语句
			rsThis = oaDb.querySql("platform", sql);
			// A null result set skips the loop and yields an empty table. The ORDER BY is lost
			// because Hashtable keeps no insertion order.
			while (rsThis != null && rsThis.next()) {
				// 获取主键ID的内容
				id = JUtilities.getString(rsThis,1);
				// 获取报表名称的内容
				name = JUtilities.getString(rsThis, 2);
				tableFlow.put(id, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tableFlow;
	}

}
