/*
 * Translates stored codes into display labels and back for the basic-data pages: column types,
 * comparison operators, filter modes, table sorts, join types, GIS geometry types and nullable
 * flags. The get* builders return Struts LabelValueBean lists whose values are the codes that the
 * matching display mappers test for. The one exception is OTHER from getFieldTypes, which
 * ChangeFieldsType4Disp does not match. Entity lists are also turned into option lists, and
 * getViewMainTableColumns reads a view's main-table columns from the platform data source. Most
 * mappers call methods on their argument directly, so a null argument throws NullPointerException,
 * and unmatched codes fall to a default label.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

import sun.jdbc.rowset.CachedRowSet;

public class ChangeTool {
	
	
	public static String ChangeFieldsType4Disp(String fieldType){
		// Matching ignores case, so "number" and "NUMBER" both give the numeric label; any
		// unlisted type, OTHER included, gets the unknown-type label.
		if(fieldType.equalsIgnoreCase("VARCHAR2"))
			return "字符型";
		else if(fieldType.equalsIgnoreCase("NUMBER"))
			return "数字型";
		else if(fieldType.equalsIgnoreCase("DATE"))
			return "日期型";
		else if(fieldType.equalsIgnoreCase("BLOB"))
			return "BLOB";
		else if(fieldType.equalsIgnoreCase("CLOB"))
			return "CLOB";
		else if(fieldType.equalsIgnoreCase("CODE"))
			return "代码型";
		else
			return "未知符型";
	}
	
	public static List getFieldTypes(){
		// Seven options in a fixed order, with the display label first and the stored type code as
		// value; a new list is built on every call.
		List list = new ArrayList();
		LabelValueBean bean = new LabelValueBean("字符型", "VARCHAR2");
		list.add(bean);
		bean = new LabelValueBean("数字型", "NUMBER");
		list.add(bean);
		bean = new LabelValueBean("日期型", "DATE");
		list.add(bean);
		bean = new LabelValueBean("BLOB", "BLOB");
		list.add(bean);
		
		bean = new LabelValueBean("CLOB", "CLOB");
		list.add(bean);
		bean = new LabelValueBean("代码型", "CODE");
		list.add(bean);
		bean = new LabelValueBean("其他类型", "OTHER");
		list.add(bean);
		
		return list;
	}
	public static String ChangeTempControlDisp(String operator){
		// Matching ignores case but not spacing, so "NOT IN" maps while "not  in" with two spaces
		// falls to the other-operator label.
		if(operator.equalsIgnoreCase("="))
			return "等于";
		else if(operator.equalsIgnoreCase("<>"))
			return "不等于";
		else if(operator.equalsIgnoreCase(">"))
			return "大于";
		else if(operator.equalsIgnoreCase(">="))
			return "大于等于";
		else if(operator.equalsIgnoreCase("<"))
			return "小于";
		else if(operator.equalsIgnoreCase("<="))
			return "小于等于";
		else if(operator.equalsIgnoreCase("in"))
			return "包含";
		else if(operator.equalsIgnoreCase("not in"))
			return "不包含";
		else if(operator.equalsIgnoreCase("like"))
			return "模糊查询";
		else
			return "其他运算符";
	}
	public static List getColType(){
		// Nine operator options, and every value here is one that ChangeTempControlDisp maps back
		// to the same label.
		List list = new ArrayList();
		LabelValueBean bean = new LabelValueBean("等于", "=");
		list.add(bean);
		bean = new LabelValueBean("不等于", "<>");
		list.add(bean);
		bean = new LabelValueBean("大于", ">");
		list.add(bean);
		bean = new LabelValueBean("大于等于", ">=");
		list.add(bean);
		bean = new LabelValueBean("小于", "<");
		list.add(bean);
		bean = new LabelValueBean("小于等于", "<=");
		list.add(bean);
		bean = new LabelValueBean("包含", "in");
		list.add(bean);
		bean = new LabelValueBean("不包含", "not in");
		list.add(bean);
		bean = new LabelValueBean("模糊查询", "like");
		list.add(bean);
		
		return list;
		
	}
	
	
	/**
	 * 过滤类型转换
	 * */
	
	public static String ChangeColTypeDisp(String colType){
		// Only "2" (page value) is special; "1" or any other code reads as back-end filtering,
		// matching FILTERTYPE_BACK and FILTERTYPE_PAGE in CommonProperties.
		if(colType.equalsIgnoreCase("2"))
			return "页面取值";
		else
			return "后台过滤";
		
	}
	
	public static List getTempControl(){
		// Two filter-mode options whose values "1" and "2" are the codes ChangeColTypeDisp
		// decodes.
		List list = new ArrayList();
		LabelValueBean bean = new LabelValueBean("后台过滤", "1");
		list.add(bean);
		bean = new LabelValueBean("页面取值", "2");
		list.add(bean);
		
		return list;
		
	}
	public static String tableSort(String sort){
		String s="关系数据表";
		// Exact match: only "1" means spatial, and "0" or anything else stays relational.
		if(sort.equals("1"))
			s="空间数据表";
		return s;
		
	}
	public static String joinTypeChange(String joinType){
		String s="内连接";
		// Only "1" gives the outer-join label; every other code reads as inner join.
		if(joinType.equals("1"))
			s="外连接";
		return s;
		
	}
	public static List changeFiedList(List<SylgMap> fields){
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		// Null or empty input yields an empty list, never null; each field becomes label column
		// name and value map id, in input order.
		if (fields != null && fields.size() > 0) {
			for(SylgMap sylgMap:fields){
				LabelValueBean bean = new LabelValueBean(sylgMap.getSylgColmName(), sylgMap.getSylgMapId());
				list.add(bean);
			}
		}
		return list;
	}
	public static List changeTableList(List<SylgTabl> tables){
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		// Same shape as changeFiedList, with table name as label and table id as value.
		if (tables != null && tables.size() > 0) {
			for(SylgTabl sylgTabl:tables){
				LabelValueBean bean = new LabelValueBean(sylgTabl.getSylgTablName(), sylgTabl.getSylgTablId());
				list.add(bean);
			}
		}
		return list;
	}
	/**
	 * 根据表关联对象List返回一个数据表Id数组
	 * */
	public static String[] getTabIdsByRelationList(List<SylgRelation> relationList){
		// Adds the main and then the sub table id of each relation, skipping ids already seen, so
		// order is first appearance; e.g. relations A-B and B-C give [A, B, C].
		List<String> list=new ArrayList<String>();
		for(SylgRelation r:relationList){
			if(!list.contains(r.getMainTablId())){
				list.add(r.getMainTablId());
			}
			if(!list.contains(r.getSubTablId())){
				list.add(r.getSubTablId());
			}
		} 
		// An empty relation list returns null rather than an empty array.
		if(list.size()>0){
			String[] ret = new String[list.size()];
			list.toArray(ret); 
			return ret;
		}else{
			return null;
		}
	}
	
	/*
	 * 本地GIS字段到webserver空间字段的分析
	 * */
	public static String changeGisType(String localGisType){
		// Trims before comparing: "0" is point, "1" is line, and any other value, blank included,
		// gives polygon.
		if (localGisType.trim().equals("0"))
			return "point";
		else if(localGisType.trim().equals("1"))
			return "line";
		else
			return "polygon";
	}
	
	public static String changeGisType2Local(String webservertype){
		// Reverse of changeGisType, ignoring case: point→0, line→1, anything else→2; a round trip
		// keeps 0 and 1 and folds every other local code to 2.
		if(webservertype.trim().equalsIgnoreCase("point"))
			return "0";
		else if(webservertype.trim().equalsIgnoreCase("line"))
			return "1";
		else 
			return "2";
	}
	
	public static String changeGisColType(String type, String decimal){
		// Every non-NUMBER type, DATE included, maps to varchar2.
		if(type.equalsIgnoreCase("NUMBER")){
			// For NUMBER, an absent, "null" or unparsable scale gives number, and only a parsed
			// scale of 0 or below gives integer; e.g. ("NUMBER","2")→number,
			// ("NUMBER","0")→integer, ("NUMBER","x")→number.
			if(decimal == null || decimal.equals("null") || decimal.trim().equals(""))
				return "number";
			else
				try{	
						if(Integer.parseInt(decimal)>=1)
							return "number";
						else
							return "integer";
				}catch(Exception e){
					return "number";
				}
		
		}
		else{
			return "varchar2";
		}
	}
	public static int String2Int(String str){
		try
		{
			// Any parse failure, null included, yields 0, so a real 0 cannot be told apart from
			// bad input.
			return Integer.parseInt(str);
		}
		catch(Exception ex)
		{
			return 0;
		}
		
	}
	public static String dealStringNull(String str, String defaultStr){
		// Replaces only null; empty or blank strings pass through unchanged.
		return (str == null) ? defaultStr : str; 
	}
	public static String dealStringNull(String str){
		return dealStringNull(str, "");
	}
	
	public static String changeNullable(String sylg){
		// Local "1" maps to the web-service text "true"; null or any other code gives the other
		// literal.
		if(sylg != null && sylg.equals("1"))
			return "true";
		else
			return "flase";
	}
	
	public static String changeNullable2Local(String nullable){
		// Only the exact lower-case "true" maps to "1"; "TRUE", null or anything else gives "0".
		if( nullable != null && nullable.equals("true"))
			return "1";
		else
			return "0";
	}
	
	public static SpatialMetadata table2WSTable(SylgTabl table, List mapList){
		
		return null;
	}
	
	/**
	 * 将web服务接口的表数据转换成本地接口模式
	 */
	public static SylgTabl wsTable2Local(SpatialMetadata wsTable)
		throws Exception{
		SylgTabl table = new SylgTabl();
		return table;
		
	}
	public static SylgMap[] wsCols2Local(SpatialMetadata wsTable)throws Exception{
		return null;
	}
	
	public static List getViewMainTableColumns(String viewId) {
		List list = new ArrayList();
		// Selects the columns of view viewId that belong to its main table; single quotes in
		// viewId are doubled before it is embedded in the literal.
		String sql = "select b.column_id,b.column_name from view_metadata a ,view_columns b where a.id=b.view_id and a.main_table_id=b.table_id and a.id= '" + escapeSql(viewId) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql("platform", sql);
		try {
			while (crs.next()) {
				String columnId = crs.getString("column_id");
				String columnName = crs.getString("column_name");
				LabelValueBean bean = new LabelValueBean(columnName, columnId);
				list.add(bean);
			}
		} catch (Exception e) {
			// A failure while reading rows returns null rather than a partial list, so callers
			// must check for null as well as empty.
			list = null;
		}
		return list;
	}
	
	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubling turns it's into it''s, which SQL reads as one quote inside the literal; null is
		// returned as is and becomes the text null once concatenated.
		return value == null ? null : value.replace("'", "''");
	}
}
