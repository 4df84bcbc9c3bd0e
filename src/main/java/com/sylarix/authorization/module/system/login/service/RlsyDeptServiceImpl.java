/*
 * Resolves the department-based grants of one subsystem. It takes the user's department tree ids
 * from the "TREEDEPT" map entry, expands each one through TreeIdSplit.treeSplit, and queries
 * active SYS_RLSY_DPRB rows with no role, joined to SYS_FLOW_DEPT. Rows flagged ISDEF '0' must sit
 * on one of the user's own tree ids; rows flagged '1' may sit on any id the expansion produced.
 * The distinct RLSY_ID values come back as one "|$|"-prefixed string under "<subId>|$|DEPTROLE",
 * and nothing is returned when TREEDEPT is absent or empty.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyDprbDAO;
import com.sylarix.dao.PoolManager;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RlsyDeptServiceImpl implements IAuthorizationType {
	
	ISysRlsyDprbDAO sysRlsyDprbDAO;
	

	@Override
	public Map<String, String> findByExample(SysFlowUser sysFlowUser,	
			SysSubRdInfo sysSubRdInfo,Map<String,String> map) {
		
		Map<String,String> map_temp=new HashMap<String,String>();
        long subid=sysSubRdInfo.getSubId();
		String treeDeptIds=map.get("TREEDEPT");
		if(treeDeptIds!=null&&treeDeptIds.length()>0){
			
			String[] deptId = JStringToolkit.splitString(treeDeptIds);

			// zhishumap holds the user's own tree ids and allMap holds every id treeSplit
			// produced. Using them as key sets removes duplicates when two entries expand to the
			// same id.
			Map<String,String> zhishumap = new HashMap<String,String>();
			Map<String,String> allMap = new HashMap<String,String>(); 
			
			for(String deptId_ : deptId){
				// Null entries from splitString are skipped, so they add to neither set.
				if(deptId_!=null){
					String[] is_temp = TreeIdSplit.treeSplit(deptId_);
				 
					for(String id_ : is_temp){
						
						allMap.put(id_, id_);
					}
					
					zhishumap.put(deptId_, deptId_);
				}
				 
			}
			
			String zhishuTreeIds = "";

			// HashMap order is unspecified, so the order of ids inside the IN lists can vary,
			// which does not change the rows selected.
			for (Iterator<String> it = zhishumap.keySet().iterator(); it.hasNext();) {

				String id_temp = it.next();
				zhishuTreeIds+=""+id_temp+",";
			}
			
			String allTreeIds = "";

			for (Iterator<String> itor = allMap.keySet().iterator(); itor.hasNext();) {

				String id_temp = itor.next();
				allTreeIds+=""+id_temp+",";
			}
			 
			 
			// Drops the trailing comma: ids x and y build "x,y," and become "x,y".
			if(!zhishuTreeIds.equals("")){
				zhishuTreeIds = zhishuTreeIds.substring(0, zhishuTreeIds.length()-1);
			}
			if(!allTreeIds.equals("")){
				allTreeIds = allTreeIds.substring(0, allTreeIds.length()-1);
			}
			
	        PreparedStatement ps = null;
	        Connection conn = null; 
	        conn = PoolManager.getInstance().getConnection("platform");
	        try { 
	        	
	        	//ISDEF='0' 只匹配用户直属部门，ISDEF='1' 同时匹配拆分出的上级部门
               String sql = "select t.RLSY_ID from SYS_RLSY_DPRB t left join SYS_FLOW_DEPT t1 on t.DEPTID=t1.DEPTID where t.STATUS=? and t.SUB_ID=? and t.ISDEF='0' and t.ROLEID is null and t1.TREE_ID in("+zhishuTreeIds+") "
               + " union select RLSY_ID from SYS_RLSY_DPRB t2 left join SYS_FLOW_DEPT t3 on t2.DEPTID=t3.DEPTID where t2.STATUS=? and t2.SUB_ID=? and t2.ISDEF='1' and t2.ROLEID is null and t3.TREE_ID in("+allTreeIds+")";
	                // Parameters 1 and 2 bind STATUS and SUB_ID for the first select, and 3 and 4
	                // bind the same values for the select after UNION. The tree-id lists are
	                // inline text and use no placeholders.
	                ps = conn.prepareStatement(sql);  
	                ps.setString(1, "1"); 
	                ps.setLong(2, sysSubRdInfo.getSubId());
	                ps.setString(3, "1"); 
	                ps.setLong(4, sysSubRdInfo.getSubId());
	                ResultSet crs = ps.executeQuery();  
	                StringBuffer role = new StringBuffer();
	                Map<String,String> roleMap = new HashMap<String,String>();
	                // UNION already merges equal ids from both branches, and roleMap keeps the
	                // output distinct as well: rows 8 and 3 give "|$|8|$|3".
	                while (crs != null&&crs.next()) {
	                    long roleId=crs.getLong(1);
	                    String roleStr = String.valueOf(roleId);
	                    if(!roleMap.containsKey(roleStr)){
	                    	role.append("|$|").append(roleId);
	                    }
	                    roleMap.put(roleStr,roleStr);
	                }
	                // Stored as an empty string when no row matched, as long as the query ran
	                // without error.
	                map_temp.put(subid+"|$|"+"DEPTROLE",role.toString());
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
