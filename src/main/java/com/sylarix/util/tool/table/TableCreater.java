/*
 * Builds Oracle-style DDL from a TableBean and runs it through the shared DBTool against the
 * "platform" source. createTable emits one CREATE TABLE with an inline primary key constraint.
 * alterTable emits an ADD column statement plus a separate ADD CONSTRAINT statement. Both need a
 * non-empty field list, with a non-null type and key flag on every field.
 */
package com.sylarix.util.tool.table;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.util.List;

/**
 * 表创建器
 * 
 * 
 */
public final class TableCreater {

	private static String dbSource = "platform"; 
	
	private static DBTool dbTool = DBAccess.getDBTool();
	/**
	 * 创建表
	 * 
	 * @param table
	 * @throws Exception
	 */
	public static void createTable(TableBean table) throws Exception {
		String sql = "";//创建表的sql
		String pk_str = "";//主键字符串
		StringBuffer sb = new StringBuffer();
		String tableCode = table.getSylgTablCode();
		
		sb.append("CREATE TABLE "+tableCode+"(");
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		int count = fieldList.size();
		for (int i = 0; i < count; i++) {
			field = fieldList.get(i);
			// NUMBER gets (length,decimal), DATE and BLOB get no size, and every other type gets
			// (length). The type test ignores case.
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()
						+ "(" + field.getSylgColmLength() + ","
						+ field.getSylgColmDecimal() + ")");
			} else if (field.getSylgColmType().toUpperCase().equals("DATE")
					|| field.getSylgColmType().toUpperCase().equals("BLOB")) {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			} else {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()
						+ "(" + field.getSylgColmLength() + ")");
			}
			// Key columns are made NOT NULL and appended to a single composite key. With keys ID
			// and then CODE on table T, pk_str goes from "constraint PK_T primary key (ID)" to
			// "constraint PK_T primary key (ID,CODE)": the closing bracket is cut off and ",CODE)"
			// is appended.
			if (field.getIsKey().equals("1")) {
				sb.append(" not null,");
				pk_str = pk_str.equals("") ? "constraint PK_" + tableCode + " primary key ("
						+ field.getSylgColmCode() + ")"
						: pk_str.substring(0, pk_str.length() - 1) + "," + field.getSylgColmCode() + ")";
			}else{
				sb.append(",");
			}
		}
		// Each column ends with a comma, so that comma is either followed by the constraint or,
		// when there is no key, removed.
		if(!pk_str.equals("")){
			sb.append(pk_str);
		}else{
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append(")");
		// The whole statement is uppercased, including the table and column names.
		sql = sb.toString().toUpperCase();
		dbTool.executeSql(dbSource, sql);
	}

	/**
	 * 修改表：追加字段并添加主键约束
	 * 
	 * @param table
	 * @throws Exception
	 */
	public static void alterTable(TableBean table) throws Exception {
		String sql = "";//修改表的sql
		String pk_str = "";//主键字符串
		StringBuffer sb = new StringBuffer();
		String tableCode = table.getSylgTablCode();
		
		sb.append("alter table "+tableCode+" add(");
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		int count = fieldList.size();
		for (int i = 0; i < count; i++) {
			field = fieldList.get(i);
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()
						+ "(" + field.getSylgColmLength() + ","
						+ field.getSylgColmDecimal() + ")");
			} else if (field.getSylgColmType().toUpperCase().equals("DATE")
					|| field.getSylgColmType().toUpperCase().equals("BLOB")) {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			} else {
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()
						+ "(" + field.getSylgColmLength() + ")");
			}
			if (field.getIsKey().equals("1")) {
				sb.append(" not null,");
				// Here the key is built as its own ALTER TABLE statement, because ADD(...) holds
				// only column definitions.
				pk_str = pk_str.equals("") ? "alter table "+tableCode+" add constraint PK_" + tableCode + " primary key ("
						+ field.getSylgColmCode() + ")"
						: pk_str.substring(0, pk_str.length() - 1) + "," + field.getSylgColmCode() + ")";
			}else{
				sb.append(",");
			}
		}
		// The trailing comma is always removed, since the constraint is not placed inside the
		// brackets.
		sb.deleteCharAt(sb.length()-1);
		sb.append(")");
		sql = sb.toString().toUpperCase();
		// Both statements go to executeSql together: first the column addition, then the
		// constraint on the newly added key columns.
		dbTool.executeSql(dbSource, new String[]{sql,pk_str.toUpperCase()});
	}
	
}
