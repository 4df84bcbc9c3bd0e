/*
 * Looks up group-based grants for one subsystem in SYS_RLSY_GRUP. The user's group ids come from
 * the "<subId>|$|GROUP" map entry and are reshaped by JStringToolkit into an IN list. The distinct
 * RLSY_ID values of active rows are returned as a "|$|"-prefixed string under
 * "<subId>|$|GROUPROLE", and the map is empty when the GROUP entry is missing or empty.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyGrupDAO;
import com.sylarix.dao.PoolManager;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class RlsyGroupServiceImpl implements IAuthorizationType {
	
	ISysRlsyGrupDAO sysRlsyGrupDAO;
	
	

	@Override
	public Map<String, String> findByExample(SysFlowUser sysFlowUser,SysSubRdInfo sysSubRdInfo,Map<String,String> map) {
		Map<String,String> map_temp=new HashMap<String,String>();

        String groupIds = map.get(sysSubRdInfo.getSubId()+"|$|"+"GROUP");
        if(groupIds!=null&&(!"".equals(groupIds))){
        	// Unlike the department and flow-role lookups, no first character is cut here. The
        	// text from resolveInString goes into the SQL unchanged, so it must already form a
        	// valid IN list.
        	groupIds = JStringToolkit.replaceAllString(groupIds,",");
        	groupIds = JStringToolkit.resolveInString(groupIds);
        	PreparedStatement ps = null;
	        Connection conn = null; 
	        conn = PoolManager.getInstance().getConnection("platform");
	        try { 
				String sql = "select RLSY_ID from SYS_RLSY_GRUP where GRUP_ID in("+groupIds+") and STATUS=? and SUB_ID=?";
				// The IN list holds no placeholders, so STATUS and SUB_ID are parameters 1 and 2
				// even though they come after it in the SQL.
				ps = conn.prepareStatement(sql);  
				ps.setString(1, "1"); 
				ps.setLong(2, sysSubRdInfo.getSubId());
				ResultSet crs = ps.executeQuery();  
				StringBuffer role = new StringBuffer();
				Map<String,String> roleMap = new HashMap<String,String>();
				while(crs != null&&crs.next()) {
				    long roleId = crs.getLong(1);
				    String roleStr = String.valueOf(roleId);
				    // Repeated ids are skipped: rows 4, 9, 4 give "|$|4|$|9". With no rows, the
				    // key still maps to an empty string.
				    if(!roleMap.containsKey(roleStr)){
				    	role.append("|$|").append(roleId);
				    }
				    roleMap.put(roleStr,roleStr);
				}
				map_temp.put(sysSubRdInfo.getSubId()+"|$|"+"GROUPROLE",role.toString());
				
				close(conn, ps);
	        } catch (Exception e) {
	            close(conn, ps);
	        	e.printStackTrace();
	        }
	        finally {
	            close(conn, ps);
	        }
        }
		
		return map_temp;
	}


	public void close(Connection conn,PreparedStatement stmt) {
        try { 
            if (stmt != null) {
                stmt.close();
            } 
            if (conn != null) {
            	if(!conn.isClosed()){
                    conn.close();
            	}
            } 
        } 
        catch (Exception ex) {
        	ex.printStackTrace();
        }
    }


	public ISysRlsyGrupDAO getSysRlsyGrupDAO() {
		return sysRlsyGrupDAO;
	}

	public void setSysRlsyGrupDAO(ISysRlsyGrupDAO sysRlsyGrupDAO) {
		this.sysRlsyGrupDAO = sysRlsyGrupDAO;
	}


}
