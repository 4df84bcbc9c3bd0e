/*
 * Holds shared constants: the Oracle driver class and thin URL prefix, a database type code, keys
 * naming kinds of table lists, the two filter-type codes decoded by ChangeTool, and four GIS
 * settings.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.dao.ResourceOperate;

public class CommonProperties {
	
	/**
	 * These fields are not final, so any code can overwrite the shared values.
	 */
	public static String JDBC_ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";
	public static String TYPE_ORCLE = "01";
	public static String JDBC_ORACLE_AFFIX = "jdbc:oracle:thin:@";	
	public static String ALL_TABLES = "allTables";
	public static String GIS_TABLES = "gisTables";
	public static String REL_TABLES = "relTables";
	public static String TABLES_WITHPK = "pkTables";
	/*
	 * 过滤类型：后台过滤，页面取值
	 * */
	public static final String FILTERTYPE_BACK = "1";
	public static final String FILTERTYPE_PAGE = "2";
	
	/**
	 * Read once when the class initializes, so later changes to the properties are not seen here.
	 */
	public static String GIS_OPT_ADDR = (String)ResourceOperate.getInstance().getProp().get("gisoptaddr");
	public static String GIS_IMG_ADDR = (String)ResourceOperate.getInstance().getProp().get("gisimgaddr");
	public static String GIS_TAB_AFFIX = (String)ResourceOperate.getInstance().getProp().get("gistabaffix");
	public static String GIS_PK_AFFIX = (String)ResourceOperate.getInstance().getProp().get("gispkaffix");
}
