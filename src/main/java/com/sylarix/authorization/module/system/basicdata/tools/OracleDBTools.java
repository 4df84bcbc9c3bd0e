/*
 * Reads a table's columns from the Oracle data dictionary of that table's own data source and
 * turns each one into a SylgMap. Each SylgMap carries the table's id, name, code and audit fields.
 * USER_TAB_COLS is queried for the upper-cased table code in column order, and the column comment
 * is used as the display name when present.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 获取表结构及其字段配置工具类
 * */
public class OracleDBTools  {
	
	public static List<SylgMap> getFieldsByTab(SylgTabl tabl)throws Exception{
		IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		List<SylgMap> list = new ArrayList<SylgMap>();
		// nvl falls back to the column name when no comment exists; UPPER lets a lower-case code
		// match, and quotes in the code are doubled first.
		String sql =  "select nvl((select comments from user_col_comments where USER_TAB_COLS.TABLE_NAME=TABLE_NAME and USER_TAB_COLS.Column_Name = COLUMN_NAME),COLUMN_NAME) " +
				"column_chnName,COLUMN_NAME, DATA_TYPE, DATA_LENGTH,DATA_PRECISION,DATA_SCALE, NULLABLE from USER_TAB_COLS where TABLE_NAME=UPPER('"+
				escapeSql(tabl.getSylgTablCode())+"') order by COLUMN_ID";
		// Runs on the table's own data source rather than the platform source; SQL errors
		// propagate to the caller.
		CachedRowSet rs = SqlConnTool.querySql(tabl.getDbsourceId(),sql);
		while(rs.next())
		{
			SylgMap tempMap = new SylgMap();
			tempMap.setSylgTablName(tabl.getSylgTablName());
			tempMap.setSylgTablCode(tabl.getSylgTablCode());
			tempMap.setSylgTablId(tabl.getSylgTablId());
			tempMap.setSylgColmCode(rs.getString("COLUMN_NAME"));
			tempMap.setSylgColmName(rs.getString("COLUMN_CHNNAME"));
			tempMap.setSylgColmType(rs.getString("DATA_TYPE"));
			// NUMBER uses precision and other types use byte length; e.g. NUMBER(10,2) gives
			// length 10 and decimal 2, and a NUMBER with no precision has a null DATA_PRECISION,
			// which getInt reads as 0.
			tempMap.setSylgColmLength(rs.getString("DATA_TYPE").equals("NUMBER")?rs.getInt("DATA_PRECISION"):rs.getInt("DATA_LENGTH"));
			// Dictionary Y/N becomes the local 1/0, the same codes changeNullable reads.
			tempMap.setNullable(rs.getString("NULLABLE").equals("Y")?"1":"0");
			tempMap.setSylgColmDecimal(rs.getInt("DATA_SCALE"));
			tempMap.setModifyTime(tabl.getModifyTime());
			tempMap.setLastModifer(tabl.getLastModifier());
			list.add(tempMap);
		}
		return list;
	}	
	
	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
