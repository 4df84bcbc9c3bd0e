/*
 * Translates coded column values into their display text. getCodeTableMap reads the mapping rows
 * for a list of ids and a column type, and for each main code it builds a partial lookup SQL
 * ending in "where code=". getNewValue completes that SQL with the quoted old value, runs it, and
 * returns the value found together with the display name. getNewValue must be given the map from
 * getCodeTableMap, and it runs no query for a code absent from that map. Query errors are logged
 * and leave the maps empty or partial.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 日志代码表解析
 *
 * @ClassNamme LogCodeTable
 */
public class LogCodeTable {
	LogHelper log = new LogHelper(LogCodeTable.class);

	/**
	 * 获取代码表字段与中文对应关系
	 * 
	 * @param sylg_map_ids
	 *            映射ID列表
	 * @param sylg_colm_type
	 *            列类型
	 * @return map(CODE,Map(key,value)) Map包含 CNAME(代码表对应的名称),SQL(查询SQL),ID(代码表ID)
	 */
	public Map<String, Map<String, String>> getCodeTableMap(String sylg_map_ids, String sylg_colm_type) {
		Map<String, Map<String, String>> map = new HashMap<>();
		DBTool dbtool = DBAccess.getDBTool();
		CachedRowSet rs = null;
		StringBuffer sql = new StringBuffer();
		// sylg_map is joined to itself: c, through code_col_id, names the code column, and d,
		// through code_view_col, names the shown column and its table.
		sql.append("select b.sylg_colm_code MAINCODE,b.sylg_map_id ID,c.sylg_colm_code CODE,");
		sql.append("d.sylg_colm_code COLUMNNAME,d.sylg_colm_name VIEWNAME,");
		sql.append("d.sylg_tabl_code TABLENAME from sylg_map b join sylg_map c on ");
		sql.append("b.code_col_id=c.sylg_map_id");
		sql.append(" join sylg_map d on b.code_view_col=d.sylg_map_id where  b.sylg_map_id in(");
		sql.append(quoteIdList(sylg_map_ids));
		sql.append(") and b.sylg_colm_type='");
		sql.append(String.valueOf(sylg_colm_type).replace("'", "''"));
		sql.append("'");
		try {
			log.info("LogCodeTable---getCodeTableMap------" + sql.toString());
			rs = dbtool.querySql("platform", sql.toString());
			while (rs.next()) {
				Map<String, String> map_tem = new HashMap<String, String>();
				String maincode = JUtilities.getString(rs, "MAINCODE");
				String id = JUtilities.getString(rs, "ID");
				String code = JUtilities.getString(rs, "CODE");
				String columnname = JUtilities.getString(rs, "COLUMNNAME");
				String viewname = JUtilities.getString(rs, "VIEWNAME");
				String tablename = JUtilities.getString(rs, "TABLENAME");
				map_tem.put("MAINCODE", maincode);
				map_tem.put("ID", id);
				map_tem.put("CNAME", viewname);
				// With code CODE, column NAME and table T_CODE this gives " select NAME from
				// T_CODE where CODE=", which waits for the quoted value.
				map_tem.put("SQL", " select " + columnname + " from " + tablename + " where " + code + "=");
				// A later row with the same main code replaces the earlier entry.
				map.put(maincode, map_tem);
			}
			rs.close();
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			if (rs != null) {
				rs = null;
			}
		}
		return map;
	}

	/**
	 * Splits on commas, trims each item, strips one pair of surrounding quotes and re-quotes the
	 * item with inner quotes doubled, so "a, 'b',c'd" becomes 'a','b','c''d'.
	 */
	private String quoteIdList(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String item : String.valueOf(ids).split(",")) {
			String id = item.trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(id.replace("'", "''")).append("'");
		}
		return sb.toString();
	}

	/**
	 * 根据CODE和原值返回新值
	 * 
	 * @param codecolumn
	 * @param oldvalue
	 * @param tableInfoMap
	 * @return 'newvalue','cname'
	 */
	public Map<String, String> getNewValue(String codecolumn, String oldvalue, Map<String, Map<String, String>> tableInfoMap) {
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> map_tem = tableInfoMap.get(codecolumn);
		if (map_tem != null) {
			String sql = map_tem.get("SQL");
			sql += "'" + String.valueOf(oldvalue).replace("'", "''") + "'";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet rs = null;
			String newvalue = "";
			try {
				log.info("LogCodeTable---getNewValue------" + sql);
				rs = dbtool.querySql("platform", sql);
				// Keeps the first column of the last row; with no rows, newvalue stays "".
				while (rs.next()) {
					newvalue = JUtilities.getString(rs, 1);
				}
				rs.close();
			} catch (Exception e) {
				log.error(null, e);
			} finally {
				if (rs != null) {
					rs = null;
				}
			}
			map.put("newvalue", newvalue);
			map.put("cname", map_tem.get("CNAME"));
		}
		return map;
	}

	/**
	 * @param args
	 * @ClassNamme LogCodeTable
	 */
	public static void main(String[] args) {

	}

}
