/*
 * Collects the subsystem grants tied to flow roles alone. It reads the "<subId>|$|FLOWROLE" map
 * entry, then selects active SYS_RLSY_DPRB rows of that subsystem whose DEPTID is null and whose
 * ROLEID is in that list. It returns the distinct RLSY_ID values as a "|$|"-prefixed string under
 * "<subId>|$|FLOWROLEROLE". Rows with a department are handled by RlsyDeptAndFRoleServiceImpl
 * instead.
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

public class RlsyFlowRoleServiceImpl implements IAuthorizationType {
	
	ISysRlsyDprbDAO sysRlsyDprbDAO;
	
	

	@Override
	public Map<String, String> findByExample(SysFlowUser sysFlowUser,SysSubRdInfo sysSubRdInfo,Map<String,String> map) {
		
		// Returned with no key at all when the FLOWROLE entry is missing or empty.
		Map<String,String> map_temp=new HashMap<String,String>();
        long subid = sysSubRdInfo.getSubId();
		String flowRoles = map.get(subid+"|$|"+"FLOWROLE");
		if(flowRoles!=null&&(!flowRoles.equals(""))){
			// After replaceAllString, the role list loses its first character and is pasted into
			// the IN clause as SQL text, so it must then be a comma-separated list of valid
			// values.
			flowRoles = JStringToolkit.replaceAllString(flowRoles,",");
			flowRoles = flowRoles.substring(1,flowRoles.length());
			
			PreparedStatement ps = null;
	        Connection conn = null; 
	        conn = PoolManager.getInstance().getConnection("platform");
	        try { 
				
				StringBuffer role = new StringBuffer();
				
				// The DEPTID is null condition keeps out rows bound to a department, so these
				// grants do not require any department match.
				String sql = "select RLSY_ID from SYS_RLSY_DPRB where STATUS=? and SUB_ID=? and DEPTID is null and ROLEID in("+flowRoles+") "; //角色主体
	            ps = conn.prepareStatement(sql);  
	            ps.setString(1, "1"); 
	            ps.setLong(2, sysSubRdInfo.getSubId());
	            ResultSet crs = ps.executeQuery();  
	            Map<String,String> roleMap = new HashMap<String,String>();
	            while(crs != null&&crs.next()) {
	                long roleId = crs.getLong(1);
	                String roleStr = String.valueOf(roleId);
	                // The first occurrence wins: rows 2, 2, 6 give "|$|2|$|6". An empty result
	                // still stores "" under the key.
	                if(!roleMap.containsKey(roleStr)){
	                	role.append("|$|").append(roleId);
	                }
	                roleMap.put(roleStr,roleStr);
	            }
	            map_temp.put(sysSubRdInfo.getSubId()+"|$|"+"FLOWROLEROLE",role.toString());
	            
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


	public ISysRlsyDprbDAO getSysRlsyDprbDAO() {
		return sysRlsyDprbDAO;
	}

	public void setSysRlsyDprbDAO(ISysRlsyDprbDAO sysRlsyDprbDAO) {
		this.sysRlsyDprbDAO = sysRlsyDprbDAO;
	}

}
