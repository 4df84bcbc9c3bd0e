/*
 * Looks up the names of the departments a user is bound to, either through one system role or
 * directly by user ID, and returns them as one comma-joined string. Both public lookups build SQL
 * with quote-doubled literals and query the "platform" source into a CachedRowSet. They join the
 * name column in DEPTID order and close the row set in finally; an SQLException is logged and the
 * names joined so far are returned.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 多分支权限帮助类
 *
 */
public class SysCrltRoleHelp {
	// 日志
	private LogHelper log = new LogHelper(SysCrltRoleHelp.class);
	
	// 数据库连接
	private DBTool dbtool = DBAccess.getDBTool();
	
	/**
	 * Data source name passed to every querySql call in this class.
	 */
	private String dbsource = "platform";

	/**
	 * 根据用户账号和系统角色的ID获取该用户授权机构
	 * @param userName
	 * @param roleId
	 * @return
	 */
	public String getDeptsByUsersRole(String userName,String roleId){
		//存放最终多分支结果
		String deptString = "";
		//执行SQL的结果
		CachedRowSet rs = null;
		//组织sql
		String sql = new StringBuilder()
			.append("select d.DEPTNAME as name from SYS_RLSY_USER ru, SYS_FLOW_USER u, SYS_ROLE_SYST r,SYS_USER_DPRB ud,SYS_FLOW_DEPT d where 1=1 ")
			.append("and ru.RLSY_ID='").append(escapeSql(roleId)).append("' ")
			.append("and ru.STATUS=").append("'").append("1").append("' ")
			.append("and ru.USERID=u.USERID and ru.RLSY_ID=r.RLSY_ID and ru.USERID=ud.USERID and ud.DEPTID=d.DEPTID ")
			.append("and u.USER_NM = '")
			.append(escapeSql(userName)).append("' ")
			.append("order by ud.DEPTID")
			.toString();
		//执行sql 并赋值给结果集
		rs = dbtool.querySql(dbsource, sql);
		
		try {
			//遍历结果集
			if(null != rs){
				// Rows arrive ordered by DEPTID, so the joined names keep that order.
				while (rs.next()) {
					//拼装多分支并最终返回
					if(deptString.equals("")){
						// The first row starts the string and later rows are prefixed with a
						// comma, so names A, B, C give "A,B,C"; with no matching row the result
						// stays "".
						deptString = rs.getString("name");
					}else{
						deptString = deptString + "," + rs.getString("name");
					}
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}finally{
			if(null != rs){
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					log.error(null, e);
				}finally{
					rs = null;
				}
			}
		}
		
		// An empty string means no match, a null row set, or a failure before the first row was
		// read.
		return deptString;
	}

	/**
	 * 根据用户的ID获取该用户授权机构
	 * @param userId
	 * @return
	 */
	public String getDeptsByUser(String userId){
		//存放最终多分支结果
		String deptString = "";
		//执行SQL的结果
		CachedRowSet rs = null;
		//组织sql
		String sql = "select d.DEPTNAME as name from SYS_USER_DPRB ud,SYS_FLOW_DEPT d where 1=1"
			+ " and  ud.STATUS='1'"
			+ " and  ud.DEPTID=d.DEPTID"
			+ " and ud.USERID = '"
			+ escapeSql(userId) + "' " +
			"order by ud.DEPTID";
		//执行sql 并赋值给结果集
		rs = dbtool.querySql(dbsource, sql);
		
		// Unlike the role lookup, this query filters on ud.STATUS '1' and on the user ID itself
		// rather than the account name.
		try {
			//遍历结果集
			if(null != rs){
				while (rs.next()) {
					//拼装多分支并最终返回
					if(deptString.equals("")){
						deptString = rs.getString("name");
					}else{
						deptString = deptString + "," + rs.getString("name");
					}
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}finally{
			if(null != rs){
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					log.error(null, e);
				}finally{
					rs = null;
				}
			}
		}
		
		return deptString;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// String.valueOf turns null into the text "null", then each single quote is doubled, so
		// a'b becomes a''b inside the quoted literal.
		return String.valueOf(value).replace("'", "''");
	}
}
