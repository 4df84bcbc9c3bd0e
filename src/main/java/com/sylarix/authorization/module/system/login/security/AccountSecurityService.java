/*
 * Counts failed logins for each active user in the WRONG_LOGIN_NUMBER column of SYS_FLOW_USER on
 * the "platform" data source, and reports a lock once the count reaches five.
 * recordTheUserWrongLogin reads the current count and writes it back plus one,
 * resetTheUserWrongNumber writes zero, and getIfClock reads the count and compares it. Every
 * method that touches the database is static synchronized on the class, so within one JVM a
 * read-then-write increment cannot interleave with another call of this class.
 */
package com.sylarix.authorization.module.system.login.security;

import com.sylarix.dao.DBAccess;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

public class AccountSecurityService {
	
	/**
	 * Example: a stored count of 4 is read, then 5 is written, after which getIfClock returns
	 * true.
	 */
	public final synchronized static void recordTheUserWrongLogin(String userName){
		int userNowWrongNumber = getTheUserWrongLoginNumber(userName);
		updateTheUserWrongLoginNumber(userName, userNowWrongNumber + 1);
	}

	private final synchronized static int getTheUserWrongLoginNumber(String userName){
		int wrongNumber = 0;

		StringBuffer querySB = new StringBuffer();
		querySB.append(" select WRONG_LOGIN_NUMBER from SYS_FLOW_USER where USERNAME = '" + escapeSql(userName) + "' and STATUS = '1' ");

		CachedRowSet rowSet = DBAccess.getDBTool().querySql("platform", querySB.toString());
		try {
			// No matching active row, and a null or empty column, both leave the result at 0.
			if (rowSet.next()) {
				if(rowSet.getString("WRONG_LOGIN_NUMBER") == null || "".equals(rowSet.getString("WRONG_LOGIN_NUMBER"))){
					wrongNumber = 0; 
				}else{
					// A non-numeric stored value makes parseInt throw NumberFormatException, which
					// the SQLException handler below does not catch.
					wrongNumber = Integer.parseInt(rowSet.getString("WRONG_LOGIN_NUMBER"));
				}
			}
			return wrongNumber;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("在取得当前用户的错误的登录次数的时候出现错误，请与系统管理员联系~");
		}
	}

	private final synchronized static void updateTheUserWrongLoginNumber(String userName, int wrongNumber){
		// The count is written as a quoted literal, and only rows with STATUS '1' match, so an
		// unknown or inactive user changes nothing.
		String updateSql = "update SYS_FLOW_USER set WRONG_LOGIN_NUMBER = '" + wrongNumber + "' where USERNAME = '" + escapeSql(userName) + "' and STATUS = '1'";
		DBAccess.getDBTool().executeSql("platform", updateSql.toString());
	}
	
	public final synchronized static boolean getIfClock(String userName){
		boolean ifClock = false;
		int wrongNumber = getTheUserWrongLoginNumber(userName);
		// Counts 0 to 4 give false; 5 or more give true.
		if(wrongNumber >= 5){
			ifClock = true;
		}
		return ifClock;
	}
	
	public final synchronized static void resetTheUserWrongNumber(String userName){
		updateTheUserWrongLoginNumber(userName, 0);
	}

	// 转义SQL字符串常量中的单引号
	private static String escapeSql(String value){
		// Null stays null; for example a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

}
