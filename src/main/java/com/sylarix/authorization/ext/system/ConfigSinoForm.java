/*
 * Reads per-resource configuration for forms, workflows, reports and selections from key/value
 * rows in SYS_ROBJECT_EXT. It also looks up report file names in the REPORT table; both queries
 * run through the "platform" connection of DBAccess. Each public getter returns an empty result
 * for an empty id instead of querying. getNewForms lists the shown forms as id/name/URL maps.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.form.domain.FormRecord;
import com.sylarix.form.service.FormManageService;
import com.sylarix.form.service.FormManageServiceFactory;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.jdbc.rowset.CachedRowSet;

public class ConfigSinoForm {
   private static final Log logger=LogFactory.getLog(ConfigSinoForm.class);
   
    public static String getWorkflow(String resId){
    	String flowId="";
    	if(!JStringToolkit.isEmpty(resId))
    		 flowId=getResProp(resId,"flow");
    	return flowId;
    }
    public static String getFormInfo(String resId){
    	String flowId="";
    	if(!JStringToolkit.isEmpty(resId))
    		 flowId=getResProp(resId,"formTemplate");
    	return flowId;
    }
    
    
    /**
     * Returns a two-element array of report id and report name; both stay null when resId is
     * empty.
     */
    public static String[] getReport(String resId){
    	String[] reports=new String[2];
    	if(!JStringToolkit.isEmpty(resId)){
    		reports[0]=getResProp(resId,"reportID");
    		reports[1]=getResProp(resId,"reportName");
    	}
    	return reports;
    }
    
    public static String getReportFileName(String reportId){
    	String reports="";
    	if(!JStringToolkit.isEmpty(reportId))
    		reports=getReportFileNameBySQL(reportId);
    	return reports;
    }
    public static String getSelectTemp(String resId){
    	String temp="";
    	if(!JStringToolkit.isEmpty(resId))
    		temp=getResProp(resId,"selectID");
    	return temp;
    }

    public static String getSelectDataModel(String resId){
    	String temp="";
    	if(!JStringToolkit.isEmpty(resId))
    		temp=getResProp(resId,"dataModelId");
    	return temp;
    }    
    
	public static String getResProp(String resId,String key){
		CachedRowSet rs = null;
		String returnString = "";
		// 资源id直接拼入SQL，只接受数字
		if (resId == null || !resId.matches("-?\\d+")) {
			return returnString;
		}
		// The key is quoted as a string literal with its single quotes doubled, while the already
		// checked numeric resId is appended unquoted.
		String sql = "select t.EXTNODE_VALUE from SYS_ROBJECT_EXT t where t.EXTNODE= '" + escapeSql(key) + "' and t.RESOURCE_ID="+resId;
		rs = DBAccess.getDBTool().querySql("platform", sql);
        if(rs!=null){
        	try{
        	    // If several rows match, the value of the last row wins; no rows or an
        	    // SQLException leave the empty string.
        	    while (rs.next()){
        	   	  returnString = rs.getString(1);
        	    }
        	}catch(SQLException e){
        		logger.error("failed", e);
        	    System.err.println(e);
        	}
        }
        return returnString;
    }
	private static String getReportFileNameBySQL(String reportId){
		CachedRowSet rs = null;
		String returnString = "";
		// Report ids are compared as quoted strings, so any id text is accepted once its quotes
		// are doubled.
		String sql = "select t.REPORT_FILE_NAME from REPORT t where t.ID= '" + escapeSql(reportId) + "'";
		rs = DBAccess.getDBTool().querySql("platform", sql);
        if(rs!=null){
        	try{
        	    while (rs.next()){
        	   	  returnString = rs.getString(1);
        	    }
        	}catch(SQLException e){
        		logger.error("failed", e);
        	    System.err.println(e);
        	}
        }
        return returnString;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value){
		// Example: O'Brien becomes O''Brien, which SQL reads back as one quote inside the literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	 public static List<Map<String,String>> getNewForms() throws Exception {
		 List<Map<String,String>> list =new ArrayList<Map<String,String>>();
		 try {
			 Map<String,String > map=null;
			 FormManageService service = FormManageServiceFactory
		                .getFormManageService();
			 List<FormRecord> recourdes=  service.getAllFormsByIssHOW();
			 if(recourdes!=null)
			 for (FormRecord recourd : recourdes) {
				 map=new HashMap<String,String>();
				 recourd.getId();
				 // The display name joins name and version, e.g. "Leave(2)"; both id and formurl
				 // are set to the initial version value.
				 String name =recourd.getName()+"("+recourd.getVersion()+")";
				 recourd.getId();
				 map.put("id", recourd.getInitVersion());
				 map.put("name", name);
				 map.put("formurl", recourd.getInitVersion());
				 list.add(map);
			}
		} catch (Exception e) {
			logger.error(null, e) ;
			throw new Exception(e);
		}
		 
		 return list;
	 }
	
}
