/*
 * Looks up the subsystem's default roles: rows in SYS_ROLE_SYST with STATUS "1" and SYS_DEF "1"
 * for the given sub id. Their distinct RLSY_ID values are joined into one "|$|"-prefixed string,
 * stored under a key built from the sub id. findByExample borrows a "platform" connection from
 * PoolManager, runs the query and builds the map, and close releases the statement and then the
 * connection.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.dao.ISysRoleSystDAO;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class RlsyRoleServiceImpl implements IAuthorizationType {
	ISysRoleSystDAO sysRoleSystDAO;

	public Map<String, String> findByExample(SysFlowUser sysFlowUser,
			SysSubRdInfo sysSubRdInfo, Map<String, String> map) {
		Map<String, String> map_temp = new HashMap<String, String>();
		PreparedStatement ps = null;
		Connection conn = null;
		// The connection is obtained before the try, so a failure here reaches the caller instead
		// of being caught below.
		conn = PoolManager.getInstance().getConnection("platform");
		try {
			String sql = "select RLSY_ID from SYS_ROLE_SYST where STATUS=? and SUB_ID=? and SYS_DEF='1' ";
			ps = conn.prepareStatement(sql);
			ps.setString(1, "1");
			ps.setLong(2, sysSubRdInfo.getSubId());
			ResultSet crs = ps.executeQuery();
			StringBuffer role = new StringBuffer();
			Map<String,String> roleMap = new HashMap<String,String>();
			// roleMap keeps each id to its first occurrence; rows 7, 3, 7 yield "|$|7|$|3", and no
			// rows yield an empty value.
			while(crs != null && crs.next()){
			    long roleId = crs.getLong(1);
			    String roleStr = String.valueOf(roleId);
			    if(!roleMap.containsKey(roleStr)){
			    	role.append("|$|").append(roleId);
			    }
			    roleMap.put(roleStr,roleStr);
			}
			// For sub id 12 the key is "12|$|DEF_ROLE"; if the query throws, the returned map
			// lacks this key.
			map_temp.put(sysSubRdInfo.getSubId() + "|$|" + "DEF_ROLE", role.toString());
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
	 * Closes the statement first, then the connection only if it is still open. Errors are printed
	 * rather than thrown, so repeated calls skip what is already closed.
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

	public ISysRoleSystDAO getSysRoleSystDAO() {
		return sysRoleSystDAO;
	}

	public void setSysRoleSystDAO(ISysRoleSystDAO sysRoleSystDAO) {
		this.sysRoleSystDAO = sysRoleSystDAO;
	}

}
