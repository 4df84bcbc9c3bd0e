/*
 * Opens JDBC connections to data sources registered in the application and runs SQL on them.
 * getConnByDataSourceId loads the Oracle driver and reads the url, user and password from the
 * dbsourceService bean. querySql and executeSQLBySourceId each open one connection per call and
 * release it through closeAll in finally. The table-id variants first resolve the table's data
 * source id through the tableService bean. Query results are copied into a CachedRowSet so they
 * stay readable after the connection is closed.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.service.IdbsourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import sun.jdbc.rowset.CachedRowSet;

public class SqlConnTool {
    /**
     * @param id：数据源ID
     * @return 连接java.sql.Connection
     * @throws Exception
     */
    public static Connection getConnByDataSourceId(String id) throws Exception
    {
        /*设置驱动类*/
        Class.forName("oracle.jdbc.driver.OracleDriver");
        //得到访问数据库的url地址;
        IdbsourceService service=(IdbsourceService)SpringBeanUtil.getBean("dbsourceService");
        DbsourceMetadata dbSource= service.getDbSourceById(id);
        String url = dbSource.getUrl();
        //得到访问数据库的user_name;
        String userName = dbSource.getDbUserName();
        //得到访问数据库的password;
        String password = dbSource.getDbPassword();
        //得到访问数据库的连接Connection对象;
        Connection conn = DriverManager.getConnection(url,userName,password);
        // The caller owns the returned connection and must close it; the other methods here do so
        // through closeAll.
        return conn;
    }
    
    /**
     * 查询sql，CachedRowSet方式返回，无需关闭链接
     * @param sourceId:数据源ID 
     * @param sql:查询的sql语句
     * @return CachedRowSet：查询结果
     * @throws Exception：捕获的异常
     */
    public static CachedRowSet querySql(String sourceId,String sql) throws Exception{
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try{
            
            CachedRowSet crs=new CachedRowSet();
            // conn and stmt are locals that start as null, so every call opens a new connection
            // and statement.
            if(conn==null || conn.isClosed() ){
                conn = SqlConnTool.getConnByDataSourceId(sourceId);
            }
            if(stmt==null){
                stmt = conn.createStatement();
            }
            rs = stmt.executeQuery(sql);
            // populate copies all rows into memory, which is why the result still works after
            // finally closes the connection.
            crs.populate(rs);
            rs.close();
            return crs;
        }catch(Exception e){
            throw e;
        }finally{
            // finally runs after the return value is computed, so resources are released on both
            // success and failure.
            SqlConnTool.closeAll(rs, stmt, conn);
        }
    }

    /**
     * 执行sql方法
     * @param sourceId:数据源ID  
     * @param sql:要执行的sql语句
     * @throws Exception：捕获的异常
     */
    public static void executeSQLBySourceId(String sourceId,String sql) throws Exception{
        Connection conn = null;
        Statement stmt = null;
        try{
            if(conn==null || conn.isClosed()){
                conn = SqlConnTool.getConnByDataSourceId(sourceId);
            }
            if(stmt==null){
                stmt = conn.createStatement();
            }
            stmt.execute(sql);
        }catch(Exception e){
            throw e;
        }finally{
            // No ResultSet exists here, so null is passed and closeAll skips it.
            SqlConnTool.closeAll(null, stmt, conn);
        }
    }
    
    /**
     * 执行sql方法
     * @param tableId:表ID  
     * @param sql:要执行的sql语句
     * @throws Exception：捕获的异常
     */
    public static void executeSQLByTabId(String tableId,String sql) throws Exception{
        ITableService tableService=(ITableService)SpringBeanUtil.getBean("tableService");
        try {
            // Exceptions from the table lookup or the execution propagate to the caller.
            String sourceId=tableService.getTableById(tableId).getDbsourceId();
            executeSQLBySourceId(sourceId,sql);
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * 查询sql，CachedRowSet方式返回，无需关闭链接
     * @param tableId:表ID 
     * @param sql:查询的sql语句
     * @return CachedRowSet：查询结果，出错时返回null
     */
    public static CachedRowSet querySqlByTableId(String tableId,String sql) {
        ITableService tableService=(ITableService)SpringBeanUtil.getBean("tableService");
        try {
            String sourceId=tableService.getTableById(tableId).getDbsourceId();
            return querySql(sourceId, sql);
        } catch (Exception e) {
            // Any failure, including the table lookup, yields null instead of an exception, so
            // callers must check for null.
            return null;
        }
    }
    
    /**
     * Each of the three ifs stands alone despite the indentation, so a failure closing one
     * resource is printed and the next is still closed. Nothing is rethrown.
     */
    public static void closeAll(ResultSet rs, Statement st, Connection conn){
        if (rs != null)
            try {
                rs.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (st != null)
                try {
                    st.close();
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            if (conn != null)
                try {
                    conn.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
            }
    }
}
