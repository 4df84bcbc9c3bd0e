/*
 * Reads login-related data through the "platform" connection pool. It can fetch an active user by
 * user name, an active subsystem by id, every subsystem, and the subsystems a user manages; the
 * last two can also be flattened into "|$|"-delimited id strings. Each query method borrows its
 * own connection, copies result columns onto new SysFlowUser or SysSubRdInfo objects, prints and
 * swallows any exception, and returns the connection and statement through close(). No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;
import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class LoginServiceTool {
	/**
	 * Only a user whose STATUS is "1" can match, and only the first matching row is mapped. The
	 * method returns null when no row matches or the query throws, so callers must null-check the
	 * result.
	 */
	public SysFlowUser findByUserName(String userName) {
		SysFlowUser user = null ;		
        PreparedStatement ps = null;
        Connection conn = null; 
        conn = PoolManager.getInstance().getConnection("platform");
        try { 
            String sql = "select * from SYS_FLOW_USER where USERNAME=? and STATUS=?"; 
            ps = conn.prepareStatement(sql); 
            ps.setString(1, userName);     
            ps.setString(2, "1");     
            ResultSet crs = ps.executeQuery();  
            if (crs != null) {  
                if (crs.next()) {
                	// Every column is read as a string except USERID, which is read with getLong
                	// and so becomes 0 when the column is SQL NULL.
                	user = new SysFlowUser();
                	user.setUserid(crs.getLong("USERID"));
                	user.setUsername(crs.getString("USERNAME"));
                	user.setUserCode(crs.getString("USER_CODE"));
                	user.setUserPassword(crs.getString("USER_PASSWORD"));
                	user.setUserNm(crs.getString("USER_NM"));
                	user.setUsernamefull(crs.getString("USERNAMEFULL"));
                	user.setUserOnline(crs.getString("USER_ONLINE"));
                	user.setNote(crs.getString("NOTE"));
                	user.setStatus(crs.getString("STATUS"));
                	user.setAuther(crs.getString("AUTHER"));
                	user.setTime(crs.getString("TIME"));
                	user.setUserStatus(crs.getString("USER_STATUS"));
                	user.setUserSex(crs.getString("USER_SEX"));
                	user.setUserTitle(crs.getString("USER_TITLE"));
                	user.setUserState(crs.getString("USER_STATE"));
                	user.setUserjid(crs.getString("USERJID"));
                	user.setPhone(crs.getString("PHONE"));
                	user.setUserEmail(crs.getString("USER_EMAIL"));
                	user.setUserEmailPsw(crs.getString("USER_EMAIL_PSW"));
                	user.setUsermode(crs.getString("USERMODE")); 
                }
            }
            // close() runs again in the catch and finally blocks. Its isClosed guard lets the
            // connection be handed back more than once without error.
            close(conn, ps);
        } catch (Exception e) {
            close(conn, ps);
        	e.printStackTrace();
        }
        finally {
            close(conn, ps);
        }
		return user;
	}
	
	/**
	 * Unlike findByUserName, the result object exists before the query runs. A missing subsystem,
	 * one whose STATUS is not "1", or a failed query yields an empty or partly filled SysSubRdInfo
	 * instead of null.
	 */
	public SysSubRdInfo findBySubId(long subId) {
		SysSubRdInfo info = new SysSubRdInfo() ;		
	    PreparedStatement ps = null;
	    Connection conn = null; 
	    conn = PoolManager.getInstance().getConnection("platform");
	    try { 
	        String sql = "select * from SYS_SUB_RD_INFO where STATUS=? and SUB_ID=? "; 
	        ps = conn.prepareStatement(sql); 
	        ps.setString(1, "1");      
	        ps.setLong(2, subId);  
	        ResultSet crs = ps.executeQuery();  
	        if (crs != null) {  
	            if (crs.next()) {
	            	info.setSubId(crs.getLong("SUB_ID"));
	            	info.setSubCode(crs.getString("SUB_CODE"));
	            	info.setSubName(crs.getString("SUB_NAME"));
	            	// SYS_TYPE is kept only as the id of a new SysSubRdType; no other type fields
	            	// are loaded here.
	            	SysSubRdType subType = new SysSubRdType() ;
	            	subType.setTypeId(crs.getString("SYS_TYPE"));
	            	info.setSysSubRdType(subType);
	            	info.setIsResources(crs.getString("IS_RESOURCES"));
	            	info.setCreateRole(crs.getString("CREATE_ROLE"));
	            	info.setCreateFlowrole(crs.getString("CREATE_FLOWROLE"));
	            	info.setCreateGroup(crs.getString("CREATE_GROUP"));
	            	info.setAuthorizedId(crs.getString("AUTHORIZED_ID"));
	            	info.setSubOrder(crs.getLong("SUB_ORDER"));
	            	info.setTime(crs.getString("TIME"));
	            	info.setAuther(crs.getString("AUTHER"));
	            	info.setModifiyTime(crs.getString("MODIFIY_TIME"));
	            	info.setModifier(crs.getString("MODIFIER"));
	            	info.setUserFlag(crs.getString("USER_FLAG"));
	            	info.setRoleTypr(crs.getString("ROLE_TYPR"));
	            	info.setRelementType(crs.getString("RELEMENT_TYPE"));
	            	info.setIsWorkflow(crs.getString("IS_WORKFLOW"));
	            	info.setMemo(crs.getString("MEMO"));
	            	info.setWorkflowId(crs.getString("WORKFLOW_ID"));
	            	info.setStatus(crs.getString("STATUS"));
	            }
	        }
	        close(conn, ps);
	    } catch (Exception e) {
	        close(conn, ps);
	    	e.printStackTrace();
	    }
	    finally {
	        close(conn, ps);
	    }
		return info;
	}
	
	//获取所有Sub系统 list
    public List<SysSubRdInfo> findAllSysSub() {
        // Only SUB_ID and SUB_NAME are loaded and no STATUS filter applies, so inactive subsystems
        // are listed too. The list is empty, never null, when the table has no rows or the query
        // fails before any row is read.
        List<SysSubRdInfo> list = new ArrayList<SysSubRdInfo>();
        PreparedStatement ps = null;
        Connection conn = null;
        conn = PoolManager.getInstance().getConnection("platform");  
        try { 
            String sql = "select SUB_ID,SUB_NAME from SYS_SUB_RD_INFO";
            ps = conn.prepareStatement(sql);
            ResultSet crs = ps.executeQuery();
            if (crs != null){
                while (crs.next()) {
                	SysSubRdInfo subInfo = new SysSubRdInfo();
                	subInfo.setSubId(crs.getLong("SUB_ID"));
                	subInfo.setSubName(crs.getString("SUB_NAME"));
                	list.add(subInfo);
                }
            }    
            close(conn, ps);      
        } catch (Exception e) {
            close(conn, ps);
        	e.printStackTrace();
        }
        finally{
        	close(conn, ps);
        }
        return list;
    }
    //所有系统拆分成字符串
    public String getAllSysSub(){
    	List<SysSubRdInfo> list = findAllSysSub();
    	// Each id is wrapped by delimiters on both sides: ids 3 and 7 give "|$|3|$|7|$|", while an
    	// empty list gives "".
    	if(list != null && list.size()>0){
    		StringBuffer allSystems = new StringBuffer();
    		allSystems.append("|$|");
        	for(SysSubRdInfo info : list){
        		allSystems.append(info.getSubId()).append("|$|");
        	}
        	return allSystems.toString();
    	}
    	return "";
    }
	
	//获取用户权限sub
    public List<SysSubRdInfo> findManagerSubIds(long userId) {
        // Each SYS_SUB_MANAGER row for the user becomes a SysSubRdInfo that carries only its
        // subId. Duplicate rows are kept, and an error partway through leaves the rows read so
        // far.
        List<SysSubRdInfo> list = new ArrayList<SysSubRdInfo>();
        PreparedStatement ps = null;
        Connection conn = null;
        conn = PoolManager.getInstance().getConnection("platform");  
        try { 
            String sql = "select SUB_ID from SYS_SUB_MANAGER where USER_ID=?";
            ps = conn.prepareStatement(sql);
            ps.setLong(1, userId);
            ResultSet crs = ps.executeQuery();
            if (crs != null){
                while (crs.next()) {
                	SysSubRdInfo subInfo = new SysSubRdInfo();
                	subInfo.setSubId(crs.getLong("SUB_ID"));
                	list.add(subInfo);
                }
            }    
            close(conn, ps);      
        } catch (Exception e) {
            close(conn, ps);
        	e.printStackTrace();
        }
        finally{
        	close(conn, ps);
        }
        return list;
    }
    //用户权限拆分成字符串
    public String getManagerSubIds(long userId){
    	List<SysSubRdInfo> list = findManagerSubIds(userId);
    	// Same format as getAllSysSub, limited to the user's managed subsystems. Two manager rows
    	// for subsystem 4 give "|$|4|$|4|$|", because findManagerSubIds does not remove
    	// duplicates.
    	if(list != null && list.size()>0){
    		StringBuffer allSystems = new StringBuffer();
    		allSystems.append("|$|");
        	for(SysSubRdInfo info : list){
        		allSystems.append(info.getSubId()).append("|$|");
        	}
        	return allSystems.toString();
    	}
    	return "";
    }
    
    /**
     * Closes the statement first, which also closes the ResultSet it produced, then the connection
     * only if it is still open. Either argument may be null, which covers a failure before
     * prepareStatement ran. Errors are printed, not thrown, so callers cannot see them.
     */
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
}
