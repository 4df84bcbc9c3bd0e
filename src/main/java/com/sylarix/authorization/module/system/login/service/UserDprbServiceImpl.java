/*
 * Gathers the active departments a user belongs to by joining SYS_USER_DPRB to SYS_FLOW_DEPT. Both
 * link and department must have STATUS "1". It returns each department id and tree id as two
 * parallel "|$|"-prefixed strings. findByExample borrows a "platform" connection, fills the map,
 * and close releases statement and connection.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowUserDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class UserDprbServiceImpl implements IAuthorizationType {
	ISysFlowUserDAO sysFlowUserDAO;

	public Map<String, String> findByExample(SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo,Map<String, String> map) {
		HashMap<String, String> map_dept = new HashMap<String, String>();
		PreparedStatement ps = null;
		Connection conn = null;
		conn = PoolManager.getInstance().getConnection("platform");
		try {
			// The subsystem argument plays no part in this query, so the result covers the user's
			// departments in every subsystem.
			String sql = "select dept.DEPTID,dept.TREE_ID from SYS_USER_DPRB dprb,SYS_FLOW_DEPT dept where dept.DEPTID=dprb.DEPTID and dept.STATUS=? and dprb.STATUS=? and dprb.USERID=?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, "1");
			ps.setString(2, "1");
			ps.setLong(3, sysFlowUser.getUserid());
			ResultSet crs = ps.executeQuery();
			StringBuffer dept = new StringBuffer();
			StringBuffer treeDept = new StringBuffer();
			// No de-duplication: the nth entry of DEPT pairs with the nth entry of TREEDEPT. Rows
			// (5, a) and (9, b) give "|$|5|$|9" and "|$|a|$|b". A null TREE_ID is appended as the
			// text "null".
			while(crs != null && crs.next()){
			    dept.append("|$|").append(crs.getLong("DEPTID"));
			    treeDept.append("|$|").append(crs.getString("TREE_ID"));
			}
			// Keys are fixed, not prefixed with the sub id as in the other lookups.
			map_dept.put("DEPT", dept.toString());
			map_dept.put("TREEDEPT", treeDept.toString());
			close(conn, ps);
		}catch(Exception e){
			close(conn, ps);
			e.printStackTrace();
		}finally {
			close(conn, ps);
		}
		return map_dept;

	}

	/**
	 * Closes the statement, then the connection if still open, printing instead of throwing any
	 * error.
	 */
	public void close(Connection conn, PreparedStatement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
			if (conn != null && (!conn.isClosed())) {
				conn.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ISysFlowUserDAO getSysFlowUserDAO() {
		return sysFlowUserDAO;
	}

	public void setSysFlowUserDAO(ISysFlowUserDAO sysFlowUserDAO) {
		this.sysFlowUserDAO = sysFlowUserDAO;
	}

}
