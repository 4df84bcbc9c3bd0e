/*
 * Collects the roles assigned directly to one user inside one subsystem: active SYS_RLSY_USER rows
 * matching both the sub id and the user id. The distinct RLSY_ID values become one "|$|"-separated
 * string. findByExample takes a "platform" connection from PoolManager, queries, builds the map
 * and releases resources through close, which shuts the statement before the connection.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyUserDAO;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class RlsyUserServiceImpl implements IAuthorizationType {
	ISysRlsyUserDAO sysRlsyUserDAO;

	public Map<String, String> findByExample(SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, Map<String, String> map) {
		Map<String, String> map_temp = new HashMap<String, String>();
		PreparedStatement ps = null;
		Connection conn = null;
		// Obtained outside the try, so a pool failure propagates instead of being logged here.
		conn = PoolManager.getInstance().getConnection("platform");
		try {
			String sql = "select RLSY_ID from SYS_RLSY_USER where STATUS=? and SUB_ID=? and USERID=? ";
			ps = conn.prepareStatement(sql);
			ps.setString(1, "1");
			ps.setLong(2, sysSubRdInfo.getSubId());
			// Both the subsystem and the user narrow the rows, unlike the default-role lookup,
			// which uses only the sub id.
			ps.setLong(3, sysFlowUser.getUserid());
			ResultSet crs = ps.executeQuery();
			StringBuffer role = new StringBuffer();
			Map<String,String> roleMap = new HashMap<String,String>();
			// Duplicates are dropped via roleMap while first-seen order is kept; ids 4, 4, 9 give
			// "|$|4|$|9".
			while(crs != null && crs.next()){
			    long roleId = crs.getLong(1);
			    String roleStr = String.valueOf(roleId);
			    if(!roleMap.containsKey(roleStr)){
			    	role.append("|$|").append(roleId);
			    }
			    roleMap.put(roleStr,roleStr);
			}
			// Key example: sub id 12 gives "12|$|USERROLE"; an exception leaves the map empty.
			map_temp.put(sysSubRdInfo.getSubId() + "|$|" + "USERROLE", role.toString());
			close(conn, ps);
		}catch(Exception e){
			close(conn, ps);
			e.printStackTrace();
		}finally {
			close(conn, ps);
		}
		return map_temp;

	}

	/**
	 * Statement then connection; errors are printed and swallowed, and an already closed
	 * connection is skipped.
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

	public ISysRlsyUserDAO getSysRlsyUserDAO() {
		return sysRlsyUserDAO;
	}

	public void setSysRlsyUserDAO(ISysRlsyUserDAO sysRlsyUserDAO) {
		this.sysRlsyUserDAO = sysRlsyUserDAO;
	}

}
