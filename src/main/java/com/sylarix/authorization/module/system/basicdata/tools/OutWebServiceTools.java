/*
 * Builds GIS hyperlinks from CommonProperties settings, and exposes GIS-table calls that return a
 * fixed error text or null. getGisUrl looks up the table code of a view's main table in the
 * platform database and puts it into the link. getMiniGisUrl takes the table code directly and
 * also appends a key value.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

@Deprecated
public class OutWebServiceTools {

    /**
     * @param table
     * @param type
     * @param opt
     * @param datasetName
     * @return 固定返回错误提示
     */
    public static String dealGisTable(SpatialMetadata table,int type,int opt,String datasetName){
        // Every argument is ignored, so callers get the same message whatever type or opt they
        // pass.
        return "调用远程服务出现错误！";
    }
    
    /**
     * 获取gis方式超链接
     * @param viewId
     * @return
     */
    public static String getGisUrl(String viewId){
        String tabCode="";
        // 转义单引号，防止sql注入
        String safeViewId=viewId==null?null:viewId.replace("'", "''");
        String sql="select b.sylg_tabl_code from view_metadata a ," +
        		"sylg_tabl b where a.main_table_id = b.sylg_tabl_id and a.id='"+safeViewId+"'";
        DBTool dbTool=DBAccess.getDBTool();
        // The query runs against the data source named "platform".
        CachedRowSet crs=dbTool.querySql("platform", sql);
        try {
            // Only the first row is read. With no row or a failed query, tabCode stays empty and
            // the link ends in "=".
            if(crs.next())
                tabCode=crs.getString("sylg_tabl_code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        String ret=CommonProperties.GIS_IMG_ADDR + "?" + CommonProperties.GIS_TAB_AFFIX + "=" + tabCode;
        return ret;
    }
    
    /**
     * 获取gis方式超链接(用在单一信息时)
     * @param tabCode
     * @param val
     * @return
     */
    public static String getMiniGisUrl(String tabCode,String val){
        // For example, tabCode T1 and val 5 give ADDR?TAB=T1&PK=5, where ADDR, TAB and PK are the
        // configured address and parameter names; val is appended without URL encoding.
        String ret=CommonProperties.GIS_IMG_ADDR + "?" + CommonProperties.GIS_TAB_AFFIX + "=" + tabCode+"&"
                    +CommonProperties.GIS_PK_AFFIX+"="+val;
        return ret;
    }
    
    /**
     * 查询所有GIS表数据
     */
    public static List getGisTableNames() throws Exception{
        // No query is made, so callers must handle a null list.
        return null;
    }
    
    /**
     * 根据名称获取GIS表信息
     * @param layerName
     * @return
     */
    public static SpatialMetadata getSpatialMetadataByName(String layerName) throws Exception{
        // Always null, whatever layerName is passed.
        return null;
    }
}
