/*
 * Finds the active (STATUS "1") SYS_RLSY_DPRB rows of one subsystem that match both one of the
 * user's departments and one of the user's flow roles for that subsystem. It returns their
 * distinct RLSY_ID values as a "|$|"-prefixed string under the key
 * "<subId>|$|DEPTANDFLOWROLEROLE".
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyDprbDAO;
import com.sylarix.dao.PoolManager;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class RlsyDeptAndFRoleServiceImpl implements IAuthorizationType {
	
	ISysRlsyDprbDAO sysRlsyDprbDAO;
	

	@Override
	public Map<String, String> findByExample(SysFlowUser sysFlowUser,	
			SysSubRdInfo sysSubRdInfo,Map<String,String> map) {
		
		// A new map is returned. It stays empty when DEPT or this subsystem's FLOWROLE entry is
		// missing or empty, so callers must read an absent key as no grants.
		Map<String,String> map_temp=new HashMap<String,String>();
        long subid=sysSubRdInfo.getSubId();
        // "DEPT" (the user's department ids) is shared by all subsystems, while flow roles are keyed
        // per subsystem as "<subId>|$|FLOWROLE".
        String deptIds=map.get("DEPT");
        String flowRoles=map.get(subid+"|$|"+"FLOWROLE");
        
        if(deptIds!=null&&(!deptIds.equals(""))){
        	
        	if(flowRoles!=null&&(!flowRoles.equals(""))){
        		// Each list goes through JStringToolkit.replaceAllString and then loses its first
        		// character before being pasted into an IN clause. After that step it must read as
        		// a comma-separated list of valid SQL values.
        		flowRoles=JStringToolkit.replaceAllString(flowRoles,",");
        		flowRoles=flowRoles.substring(1,flowRoles.length());
        		deptIds=JStringToolkit.replaceAllString(deptIds,",");
        		deptIds=deptIds.substring(1,deptIds.length());
        	    
        	    PreparedStatement ps = null;
                Connection conn = null; 
                conn = PoolManager.getInstance().getConnection("platform");
                try { 
        			
        			StringBuffer role = new StringBuffer();
        			
        			String sql ="select RLSY_ID from SYS_RLSY_DPRB where STATUS=? and SUB_ID=? and DEPTID in("+deptIds+") and ROLEID in("+flowRoles+") ";//角色主体 
        			
                    // Only STATUS and SUB_ID are bound as parameters; the department and role ids
                    // are already in the SQL text, so the indexes stay 1 and 2.
                    ps = conn.prepareStatement(sql);  
                    ps.setString(1, "1"); 
                    ps.setLong(2, sysSubRdInfo.getSubId());
                    ResultSet crs = ps.executeQuery();  
                    // roleMap keeps each RLSY_ID once, in first-seen order: rows 12, 5, 12 give
                    // "|$|12|$|5".
                    Map<String,String> roleMap = new HashMap<String,String>();
                    while (crs != null&&crs.next()) {
                        long roleId=crs.getLong(1);
                        String roleStr = String.valueOf(roleId);
                        if(!roleMap.containsKey(roleStr)){
                        	role.append("|$|").append(roleId);
                        }
                        roleMap.put(roleStr,roleStr);
                    }
                    // The key is stored even when no row matched, with an empty string as its
                    // value.
                    map_temp.put(sysSubRdInfo.getSubId()+"|$|"+"DEPTANDFLOWROLEROLE",role.toString());
                    
                    close(conn, ps);
                } catch (Exception e) {
                    close(conn, ps);
                	e.printStackTrace();
                }
                finally {
                    close(conn, ps);
                }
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


	public ISysRlsyDprbDAO getSysRlsyDprbDAO() {
		return sysRlsyDprbDAO;
	}

	public void setSysRlsyDprbDAO(ISysRlsyDprbDAO sysRlsyDprbDAO) {
		this.sysRlsyDprbDAO = sysRlsyDprbDAO;
	}

}
