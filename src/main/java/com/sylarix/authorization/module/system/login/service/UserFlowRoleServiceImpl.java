/*
 * Finds the flow roles a user holds through department membership. SYS_USER_FROLE links roles to
 * SYS_USER_DPRB rows by U_DEPT_ID, which are then filtered to the user. The result is role ids and
 * role names as two parallel "|$|"-prefixed strings under sub-id keys. findByExample borrows a
 * "platform" connection from PoolManager and builds the map; close then releases the statement and
 * connection.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserFroleDAO;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class UserFlowRoleServiceImpl implements IAuthorizationType{
	ISysUserFroleDAO sysUserFroleDAO;
	
	public ISysUserFroleDAO getSysUserFroleDAO() {
		return sysUserFroleDAO;
	}

	public void setSysUserFroleDAO(ISysUserFroleDAO sysUserFroleDAO) {
		this.sysUserFroleDAO = sysUserFroleDAO;
	}

	public Map<String, String> findByExample(SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, Map<String, String> map) {
		Map<String, String> map_temp = new HashMap<String, String>();
		PreparedStatement ps = null;
		Connection conn = null;
		conn = PoolManager.getInstance().getConnection("platform");
		try {
			// Only the role and the user-department link must have STATUS "1"; the frole rows
			// carry no status filter, and the sub id is not part of the query.
			String sql = "select role.ROLEID,role.ROLENAME from SYS_USER_DPRB dprb," +
					"SYS_FLOW_ROLE role,SYS_USER_FROLE frole where frole.ROLEID=role.ROLEID " +
					"and frole.U_DEPT_ID=dprb.ID and role.STATUS=? and dprb.STATUS=? and dprb.USERID=?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, "1");
			ps.setString(2, "1");
			ps.setLong(3, sysFlowUser.getUserid());
			ResultSet crs = ps.executeQuery();
			StringBuffer flowRole = new StringBuffer();
			StringBuffer flowRoleName = new StringBuffer();
			// Rows are not de-duplicated, so a role reached through two department links appears
			// twice. Positions in the id and name strings correspond: role 3 "A" then 8 "B" give
			// "|$|3|$|8" and "|$|A|$|B".
			while(crs != null && crs.next()){
				flowRole.append("|$|").append(
					crs.getLong("ROLEID"));
				flowRoleName.append("|$|").append(
					crs.getString("ROLENAME"));
			}
			// Sub id 12 gives the keys "12|$|FLOWROLE" and "12|$|FLOWROLENAME"; on an exception
			// neither is present.
			map_temp.put(sysSubRdInfo.getSubId() + "|$|" + "FLOWROLE", flowRole.toString());
			map_temp.put(sysSubRdInfo.getSubId() + "|$|" + "FLOWROLENAME", flowRoleName.toString());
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
	 * Closes the statement first, then an open connection; exceptions are only printed.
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
