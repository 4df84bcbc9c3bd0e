/*
 * Lists the user's active group memberships from SYS_USER_GRUP as one string of distinct GRUP_ID
 * values, each prefixed by "|$|". findByExample takes a "platform" connection from PoolManager,
 * runs the query and builds the map, then hands the statement and connection to close.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserGrupDAO;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class UserGroupServiceImpl implements IAuthorizationType {
	ISysUserGrupDAO sysUserGrupDAO;

	public ISysUserGrupDAO getSysUserGrupDAO() {
		return sysUserGrupDAO;
	}

	public void setSysUserGrupDAO(ISysUserGrupDAO sysUserGrupDAO) {
		this.sysUserGrupDAO = sysUserGrupDAO;
	}

	public Map<String, String> findByExample(SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, Map<String, String> map) {
		Map<String, String> map_temp = new HashMap<String, String>();
		PreparedStatement ps = null;
		Connection conn = null;
		// Acquired outside the try, so a pool error propagates to the caller.
		conn = PoolManager.getInstance().getConnection("platform");
		try {
			// Filtered by user and status only; the sub id is used for the result key but not for
			// the query.
			String sql = "select GRUP_ID from SYS_USER_GRUP  where STATUS=? and USERID=?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, "1");
			ps.setLong(2, sysFlowUser.getUserid());
			ResultSet crs = ps.executeQuery();
			StringBuffer group = new StringBuffer();
			Map<String,String> groupMap = new HashMap<String,String>();
			// groupMap drops repeats while keeping first-seen order; group ids 2, 6, 2 give
			// "|$|2|$|6", and no rows give an empty value.
			while(crs != null && crs.next()){
			    long groupId = crs.getLong(1);
			    String groupStr = String.valueOf(groupId);
			    if(!groupMap.containsKey(groupStr)){
			    	group.append("|$|").append(groupStr);
			    }
			    groupMap.put(groupStr,groupStr);
			}
			// For sub id 12 the key is "12|$|GROUP"; if the query throws, the map is returned
			// empty.
			map_temp.put(sysSubRdInfo.getSubId() + "|$|" + "GROUP", group.toString());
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
	 * Statement first, then the connection only while open; any error is printed and swallowed.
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

}
