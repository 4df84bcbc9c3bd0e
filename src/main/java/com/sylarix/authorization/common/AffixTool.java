/*
 * Stores, lists, fetches and deletes attachment records in the AFFIX table and a few related
 * tables, always through connections taken from the pool named by dbSource. Reads go through
 * queryParams, which binds every argument as a string and copies the rows into a CachedRowSet, so
 * the connection is closed before callers walk the rows; single-statement writes go through
 * executeParams. Binary content is stored by inserting a row with EMPTY_BLOB(), selecting that row
 * FOR UPDATE and streaming bytes into the Oracle BLOB locator, with the whole sequence committed
 * as one transaction. Downloads read the entire BLOB into memory, then write it either to a
 * servlet response or to a file whose name comes from getSeqDate.
 */
package com.sylarix.authorization.common;

import com.sylarix.authorization.common.vo.AffixVO;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.base.IPoolManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import oracle.sql.BLOB;

import sun.jdbc.rowset.CachedRowSet;

public class AffixTool
{
    private LogHelper log = new LogHelper(AffixTool.class);

    private DBTool dbTool = DBAccess.getDBTool();
    /**
     * Pool name passed to every getConnection call in this class, to SeqManager when a new AFFIX
     * id is needed and to insertBlob in saveToDb.
     */
    private String dbSource = "platform";
    private IPoolManager poolMgr = PoolManager.getInstance();

    /**
     * Runs a parameterised query and returns its rows detached from the database, or null if the
     * query throws SQLException, which is why every caller tests rs!=null before calling next().
     */
    private CachedRowSet queryParams(String sql, String[] params)
    {
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sql);
            // JDBC parameters are 1-based, so params[0] fills the first ?; the array length must
            // equal the number of placeholders in sql.
            for (int i = 0; i < params.length; i++)
            {
                pstmt.setString(i + 1, params[i]);
            }
            ResultSet rs = pstmt.executeQuery();
            // Populating a CachedRowSet copies all rows into memory, which lets the finally block
            // close the statement and connection while the caller still reads the result.
            CachedRowSet crs = new CachedRowSet();
            crs.populate(rs);
            rs.close();
            return crs;
        }
        catch (SQLException e)
        {
            log.error(null, e);
            return null;
        }
        finally
        {
            // Runs on success and on failure alike; a close error is only printed and never
            // replaces the value already being returned.
            try
            {
                if (pstmt != null) pstmt.close();
                conn.close();
            }
            catch (Exception f)
            {
                f.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the statement ran without SQLException and false otherwise; the affected
     * row count is not checked, so an update or delete that matches nothing still yields true.
     */
    private boolean executeParams(String sql, String[] params)
    {
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
            {
                pstmt.setString(i + 1, params[i]);
            }
            pstmt.execute();
            return true;
        }
        catch (SQLException e)
        {
            log.error(null, e);
            return false;
        }
        finally
        {
            try
            {
                if (pstmt != null) pstmt.close();
                conn.close();
            }
            catch (Exception f)
            {
                f.printStackTrace();
            }
        }
    }

    /**
     * 根据表名与附件类型名获取其附件类型ID
     * @param tableName String
     * @param typeName String
     * @return String
     */
    public String getAffixType(String tableName, String typeName)
    {
        String result = null;
        String sql = "select type_id from AFFIX_TYPE where TABLE_NAME = ? and TYPE_NAME = ?";
        try
        {
            CachedRowSet rs = queryParams(sql, new String[]{tableName, typeName});
            // Only the first matching row is read; the result stays null when no type matches or
            // when queryParams returned null.
            if(rs!=null && rs.next())
            {
                result = rs.getString("TYPE_ID");
                rs.close();
                rs=null;
            }
            return result;
        }catch (SQLException e)
        {
            log.error(null,e);
            return null;
        }
    }


     /**
      * 流方法保存到数据库
      *
      * @param map Map
      * @param byteIn ByteArrayInputStream
      * @return String
      */
     public String saveToDb(Map map,ByteArrayInputStream byteIn)
     {
        // Returns "" when insertBlob throws, because the exception is only printed; how the map
        // keys become columns and how the new id is produced is decided inside DBTool.insertBlob.
        String returnId="";
        try
        {
            DBTool tbTool=DBAccess.getDBTool();
            returnId =tbTool.insertBlob(dbSource,"AFFIX","AFFIX_ID","CONTENT",map,byteIn);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return returnId;
     }
    //保存到备份表
     public String saveToBackupDb(Map map,String key_value,ByteArrayInputStream byteIn)
     {
        // Inserts into AFFIX_BACKUP under the caller's key_value rather than a sequence id, then
        // fills CONTENT from byteIn; it returns key_value on success and "" after any failure.
        String returnId="";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec=new Vector();
        String fieldList = "";
        String placeholders = "";
        // Column names and their values come from the same pass over the map, so the extra
        // placeholders and valueVec stay in the same order whatever order the map iterates in.
        if (map!=null&&map.size()>0)
        {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext())
            {
                String next = (String) iter.next();
                fieldList += ","+next;
                placeholders += ","+"?";
                valueVec.add(map.get(next));
            }
        }
        // For a map holding TITLE and FILE_NAME this gives insert into AFFIX_BACKUP
        // (AFFIX_ID,TITLE,FILE_NAME,CONTENT) values (?,?,?,EMPTY_BLOB()), with AFFIX_ID always
        // bound first.
        String insertSql = "insert into AFFIX_BACKUP (AFFIX_ID"+fieldList+",CONTENT) values (?"+placeholders+",EMPTY_BLOB())";
        returnId = key_value;
        try
        {
            // Auto-commit is switched off so that the inserted row and the streamed content are
            // committed together or rolled back together.
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(insertSql);
            pstmt.setString(1,returnId);
            //设置字段值
            for(int i=0;i<valueVec.size();i++)
            {
              // Values start at parameter 2 because parameter 1 is AFFIX_ID; each map value is
              // cast to String, so a value of any other type raises ClassCastException, which
              // leads to rollback and a "" result.
              pstmt.setString(i+2,(String)valueVec.elementAt(i));
            }
            pstmt.execute();
            pstmt.close();
            // The row has to be selected FOR UPDATE inside the same transaction to obtain a
            // writable locator for the empty BLOB just inserted.
            String selectSql = "select CONTENT from AFFIX_BACKUP where AFFIX_ID = ? FOR UPDATE";
            PreparedStatement selectStmt = conn.prepareStatement(selectSql);
            stmt = selectStmt;
            selectStmt.setString(1, returnId);
            ResultSet rs = selectStmt.executeQuery();
            if(rs!=null && rs.next())
            {
                Blob mapBlob = rs.getBlob(1);
                OutputStream blobOutputStream = ((BLOB)mapBlob).getBinaryOutputStream();
                // Copies the stream in chunks of up to 1024 bytes until read returns -1; the cast
                // to oracle.sql.BLOB requires the Oracle driver's Blob implementation.
                byte[] buffer = new byte[1024];
                int nread = 0;
                while( (nread = byteIn.read(buffer)) != -1 )
                {
                    blobOutputStream.write(buffer,0,nread);
                }
                byteIn.close();
                blobOutputStream.close();
            }
            // If the select found no row, nothing is written to CONTENT, yet the insert is still
            // committed and the id is still returned.
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        }catch(Exception ex)
        {
           log.error(null,ex);
           // A failed save reports "" to the caller, and the rollback also discards the inserted
           // row.
           returnId="";
            try{
            conn.rollback();
            conn.setAutoCommit(true);
            if(stmt!=null) stmt.close();
            conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
       }finally
       {
           try{
           if(stmt!=null) stmt.close();
           conn.close();
           }catch(Exception f)
           {
               f.printStackTrace();
           }

       }

        return returnId;
     }





     /**
      * 将附件保存到服务器磁盘
      * @param map Map
      * @return String
      */
     public String saveToDisk(Map map)
     {
         // Inserts only a metadata row into AFFIX under a new sequence id; the statement has no
         // CONTENT column, and no file is written by this method.
         String returnId = "";
         String fieldList = "";
         String valueList = "";
         Vector valueVec = new Vector();

         if(map!=null && map.size() > 0)
         {
             Iterator iter = map.keySet().iterator();
             while (iter.hasNext())
             {
                 String next = (String) iter.next();
                 fieldList += ","+next;
                 valueList += "," + "?";
                 // String.valueOf turns a null map value into the four-character text "null"
                 // rather than a SQL NULL.
                 valueVec.add(String.valueOf(map.get(next)));
             }
         }
           //取得下一个可用的ID
         returnId =SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");

         String insertSql = "insert into AFFIX (AFFIX_ID" + fieldList + ")" +
                            " values (" + "?" + valueList +
                                ")";

         log.info(insertSql);

         String[] params = new String[valueVec.size() + 1];
         params[0] = returnId;
         for (int i = 0; i < valueVec.size(); i++)
         {
             params[i + 1] = (String) valueVec.elementAt(i);
         }

         if(!executeParams(insertSql, params))
         {
             // A failed insert gives null here, unlike the save methods above, which signal
             // failure with "".
             return null;
         }

         return returnId;
     }

    public String getAffixSaveType(String affix_id)
    {
        // Returns SAVE_TYPE of the first matching row, or null when there is no row or the query
        // failed.
        String saveType = null;

        String sql = "select SAVE_TYPE from AFFIX where AFFIX_ID = ?";

        CachedRowSet rs = queryParams(sql, new String[]{affix_id});

        try
        {
            if(rs!=null && rs.next())
            {
                saveType = rs.getString("SAVE_TYPE");
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch (SQLException e)
        {
            log.error(null,e);
        }

        return saveType;
    }

    public String getAffixFileName(String affix_id)
    {
        // Same lookup pattern as getAffixSaveType, reading FILE_NAME; getBlob and getCebBlob call
        // it to build the download file name.
        String fileName = null;

        String sql = "select FILE_NAME from AFFIX where AFFIX_ID = ?";

        CachedRowSet rs = queryParams(sql, new String[]{affix_id});

        try
        {
            if(rs!=null && rs.next())
            {
                fileName = rs.getString("FILE_NAME");
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch (SQLException e)
        {
            log.error(null,e);
        }

        return fileName;
    }

    public AffixVO getOneAffix(String affix_id,String affixTableName)
    {
        // A fresh AffixVO is returned even when no row matches, so callers get an object with
        // unset fields instead of null.
        AffixVO vo = new AffixVO();

        // affixTableName is inserted directly into the SQL text, so it has to be a real table name
        // carrying these seven columns; only AFFIX_ID is bound as a parameter.
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from "+affixTableName+" where AFFIX_ID = ?";

        CachedRowSet rs = queryParams(sql, new String[]{affix_id});

        try
        {
            if(rs!=null && rs.next())
            {
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch (SQLException e)
        {
            log.error(null,e);
        }

        return vo;
    }

    public String getAffixFileNameNoExt(String affix_id)
    {
        String fileName = null;

        String sql = "select FILE_NAME,FILE_TYPE from AFFIX where AFFIX_ID = ?";

        CachedRowSet rs = queryParams(sql, new String[]{affix_id});

        try
        {
            if(rs!=null && rs.next())
            {
                fileName = rs.getString("FILE_NAME");
                // Cuts the name at the first occurrence of "." plus FILE_TYPE, so FILE_NAME
                // report.pdf with FILE_TYPE pdf gives report, and a.pdf.pdf gives a.
                fileName = fileName.substring(0,fileName.indexOf("."+rs.getString("FILE_TYPE")));
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch (SQLException e)
        {
            log.error(null,e);
        }

        return fileName;
    }

    public String getAffixTitle(String affix_id)
    {
        String title = null;

        // Returns TITLE of the first matching row, or null when there is no row or the query
        // failed.
        String sql = "select TITLE from AFFIX where AFFIX_ID = ?";

        CachedRowSet rs = queryParams(sql, new String[]{affix_id});

        try
        {
            if(rs!=null && rs.next())
            {
                title = rs.getString("TITLE");
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch (SQLException e)
        {
            log.error(null,e);
        }

        return title;
    }

    public boolean delAffixById(String affix_id)
    {
        // Deletes only the AFFIX row; the result comes from executeParams, so a missing id still
        // returns true.
        String sql = "delete from AFFIX where AFFIX_ID = ?";

        return executeParams(sql, new String[]{affix_id});
    }

	/**
	 * 下载到客户端(方式:指定ID下载)
	 * @param response HttpServletResponse
	 * @param affix_id String
	 */
	public void getBlob(HttpServletResponse response,String affix_id)
	{
		// Sends the CONTENT BLOB of one AFFIX row to the browser as a download; when no row
		// matches, no headers or body are written.
		Connection conn = poolMgr.getConnection(dbSource);
		PreparedStatement stmt = null;
        String sql = "select CONTENT from AFFIX where AFFIX_ID = ?";


		try
		{
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, affix_id);
			ResultSet rs = stmt.executeQuery();
			byte[] content;

			if(rs!=null && rs.next())
			{
			    Blob blob = rs.getBlob(1);

			    // The whole BLOB is loaded into a single byte array before anything is sent; its
			    // long length is cast to int for getBytes, whose offset starts at 1.
			    content = blob.getBytes(1, (int) blob.length());

                response.setContentType("application/x-msdownload");
                // getAffixFileName runs its own query on a second pooled connection while this one
                // is still open, and its result is passed through JStringToolkit.toUTF8String
                // before going into the header.
                response.setHeader("Content-Disposition","attachment;filename="+ JStringToolkit.toUTF8String(getAffixFileName(affix_id)) );

                // Headers must be set before getOutputStream is written to, because the response
                // commits its headers once the body starts.
                ServletOutputStream out = response.getOutputStream();
                out.write(content);
                out.flush();
                out.close();

			}

			stmt.close();
            conn.close();
		}
		catch (Exception ex)
		{
            log.error(null,ex);
            try{
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
        }
        finally
        {
            try{
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
        }
    }

    /**
     * 下载到客户端(方式:指定ID下载)
     * @param response HttpServletResponse
     * @param affix_id String
     */
    public void getCebBlob(HttpServletResponse response,String affix_id)
    {
        // Same flow as getBlob, but the content is served inline with type application/x-CEB and
        // an explicit Content-Length.
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement stmt = null;

        String sql = "select CONTENT from AFFIX where AFFIX_ID = ?";


        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, affix_id);
            ResultSet rs = stmt.executeQuery();
            byte[] content;

            if(rs!=null && rs.next())
            {
                Blob blob = rs.getBlob(1);

                content = blob.getBytes(1, (int) blob.length());

                response.setContentType("application/x-CEB");
                response.setHeader("Content-Disposition","inline;filename="+ JStringToolkit.toUTF8String(getAffixFileName(affix_id)) );
                // Content-Length is the byte count of the array just read; for a 2048-byte BLOB
                // the header value is the string 2048.
                response.setHeader("Content-Length", content.length+"");

                ServletOutputStream out = response.getOutputStream();

                out.write(content);
                out.flush();
                out.close();
            }

            stmt.close();
            conn.close();
        }
        catch (Exception ex)
        {
            log.error(null,ex);
            try{
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
        }
        finally
        {
            try{
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
        }
    }


    /**
     * 保存到WEB服务器某一目录下
     * @param path String
     * @param affix_id String
     * @return String
     */
    public String getBlobToPath(String path,String affix_id)
    {
        // Writes the CONTENT of one AFFIX row into directory path and returns the full file path,
        // or "" when no row matches or anything fails.
        Connection conn = poolMgr.getConnection(dbSource);

        String returnPath="";
        PreparedStatement stmt = null;
        String sql = "select CONTENT,file_type from AFFIX where AFFIX_ID = ?";


        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, affix_id);
            ResultSet rs = stmt.executeQuery();
            byte[] content;

            if(rs!=null && rs.next())
            {
                Blob blob = rs.getBlob(1);
                String fileType = rs.getString(2);
                content = blob.getBytes(1, (int) blob.length());
                // With path /data and file_type doc the result is /data, the platform separator,
                // the getSeqDate value and then .doc; the directory is assumed to exist, since it
                // is not created here.
                returnPath =  path + File.separator + getSeqDate() + "." +fileType;
                File file = new File(returnPath);
                // FileOutputStream creates the file, or truncates one of the same name, and the
                // content is written in one call.
                FileOutputStream fileOut = new FileOutputStream(file);
                fileOut.write(content,0,content.length);
                fileOut.close();
            }

            stmt.close();
            conn.close();
        }
        catch (Exception ex)
        {
            log.error(null,ex);
            try
            {
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
        }
        finally
        {
            try
            {
             stmt.close();
             conn.close();
            }catch(Exception f)
            {
                f.printStackTrace();
            }
         }
        return returnPath;
    }

    private  synchronized  String getSeqDate()
    {
    	// Builds a file-name stem from the current time to the second followed by a rolling
    	// counter, so two calls within the same second still get different names until the counter
    	// wraps.
    	String strSeqDate = "";

        try
        {
        	String strDateTemp = "";
	        Calendar cal = Calendar.getInstance();
	    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	String strDate = formatter.format(cal.getTime());

	    	// From the yyyy-MM-dd HH:mm:ss text, the substring offsets pick two-digit year, month,
	    	// day, hour, minute and second, giving twelve digits with the separators dropped.
	    	strDateTemp = strDate.substring(2,4)+strDate.substring(5,7)+strDate.substring(8,10)+strDate.substring(11,13)+
	    		strDate.substring(14,16)+strDate.substring(17,19);

	    	// The counter runs from 0 to 999 and is reset when it reaches 1000, so the stem is 13
	    	// to 15 characters: twelve digits plus one to three counter digits.
	    	if(iIndex == 1000)
	    	iIndex = 0;
	    	strSeqDate = strDateTemp+iIndex;
	    	iIndex ++;
        }
        catch(Exception ex)
        {
        	log.error(null,ex);
        }
        return strSeqDate;
    }
    /**
     * Static, so the counter is shared by every AffixTool instance, while the synchronized
     * getSeqDate only locks the instance it is called on.
     */
    private static int iIndex = 0;

    /**
     * 通过表名与表ID获取附件列表
     * @param table_name String
     * @param tab_id String
     * @param type_id String
     * @return ArrayList
     */
    public ArrayList getAffixList(String table_name,String tab_id,String type_id)
    {
        // Lists every AFFIX row attached to one record of table_name, filtered by type when a type
        // id is given; the list is empty when nothing matches or the query fails.
        ArrayList arr = new ArrayList();
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from Affix " +
                     "where TABLE_NAME = ? and TABLE_ID = ?";
        log.info("type_id == " + type_id );
        String[] params;
        // The TYPE_ID clause and the third parameter are added together, keeping the placeholder
        // count equal to the params length of 2 or 3.
        if(type_id!=null && !type_id.equals(""))
        {
            sql = sql +" and TYPE_ID = ?";
            params = new String[]{table_name, tab_id, type_id};
        }
        else
        {
            params = new String[]{table_name, tab_id};
        }
        CachedRowSet rs = queryParams(sql, params);
        try
        {
            while(rs!=null && rs.next())
            {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));
                arr.add(vo);
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch(SQLException e)
        {
            log.error(null,e);
        }

        return arr;
    }
    /**
     *
     * @param table_name String
     * @param tab_id String
     * @param type_id String
     * @param affixTableName String
     * @return ArrayList
     */
    public ArrayList getList(String table_name,String tab_id,String type_id,String affixTableName)
    {
        ArrayList arr = new ArrayList();
        // Same as the three-argument getAffixList, except that the caller names the attachment
        // table; that name is concatenated into the SQL text.
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from "+affixTableName+" " +
                     "where TABLE_NAME = ? and TABLE_ID = ?";
        log.info("<<<<<<<<<<<<<<<<<<<<<<<<sql == "+sql);
        String[] params;
        if(type_id!=null && !type_id.equals(""))
        {
            sql = sql +" and TYPE_ID = ?";
            params = new String[]{table_name, tab_id, type_id};
        }
        else
        {
            params = new String[]{table_name, tab_id};
        }
        CachedRowSet rs = queryParams(sql, params);
        try
        {
            while(rs!=null && rs.next())
            {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));
                arr.add(vo);
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch(SQLException e)
        {
            log.error(null,e);
        }

        return arr;
    }
    /**
     * 通过AffixID串动态显示附件头表
     * @param affixIds String
     * @return ArrayList
     */
    public ArrayList getAffixList(String affixIds)
    {
        // Looks up attachment rows for a comma-separated id list, binding one placeholder per id.
        ArrayList arr = new ArrayList();
        // An empty input is replaced by -1 so that the IN list always holds at least one
        // placeholder.
        if(affixIds.equals(""))
        { affixIds = "-1"; }
        String[] ids = affixIds.split(",");
        StringBuffer marks = new StringBuffer();
        for(int i=0;i<ids.length;i++)
        {
            String id = ids[i].trim();
            // Ids wrapped in single quotes have the quotes removed, so the input '12', 15 becomes
            // the parameters 12 and 15 and the clause in( ?,? ).
            if(id.length()>1 && id.startsWith("'") && id.endsWith("'"))
            {
                id = id.substring(1, id.length()-1);
            }
            ids[i] = id;
            if(i>0)
            {
                marks.append(",");
            }
            marks.append("?");
        }
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from Affix " +
                     "where AFFIX_ID in( " + marks.toString() +")";
        CachedRowSet rs = queryParams(sql, ids);
        try
        {
            while(rs!=null && rs.next())
            {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));
                arr.add(vo);
            }

            if(rs!=null)
            {
                rs.close();
                rs=null;
            }
        }catch(SQLException e)
        {
            log.error(null,e);
        }

        return arr;
    }
    /**
     * 流方法保存到数据库
     *
     * @param map Map
     * @param byteIn ByteArrayInputStream
     * @return String
     */
    public String saveToDbNodouble(Map map,ByteArrayInputStream byteIn)
    {
       // Saves an attachment with content under a new sequence id, first deleting any AFFIX rows
       // with the same TABLE_NAME, TABLE_ID and FILE_NAME so that the new row replaces them; it
       // returns the new id, or "" on failure.
       String returnId="";
       Connection conn = poolMgr.getConnection(dbSource);
       PreparedStatement pstmt = null;
       Statement stmt = null;
       Vector valueVec=new Vector();
       String fieldList = "";
       String placeholders = "";
       String tableName = "";
       String tableID = "";
       String fileName = "";

       if (map!=null&&map.size()>0)
       {
           Iterator iter = map.keySet().iterator();
           while (iter.hasNext())
           {
               String next = (String) iter.next();
               fieldList += ","+next;
               placeholders += ","+"?";
               log.info(next+"<==========fields");
               log.info(map.get(next)+"<=======values");
               // The three keys used for the duplicate check are read from the same map as the
               // insert columns; a missing key leaves its value as "" in the delete.
               if("TABLE_NAME".equals(next))
               {
                   tableName =(String)map.get(next);
               }else if("TABLE_ID".equals(next))
               {
                   tableID =(String)map.get(next);
               }else if("FILE_NAME".equals(next))
               {
                   fileName =(String)map.get(next);
               }
               valueVec.add(map.get(next));

           }
       }
       String insertSql = "insert into AFFIX (AFFIX_ID"+fieldList+",CONTENT) values (?"+placeholders+",EMPTY_BLOB())";
       // The id is taken from SeqManager before the transaction starts, so a rolled-back save
       // still consumes an id.
       returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");
       log.info(insertSql);
       try
       {

           stmt = conn.createStatement();
           conn.setAutoCommit(false);
           log.info("删除重复记录===〉"+"delete affix where table_name='"+tableName+"' and table_id='"+tableID+"'  and file_name='"+fileName+"'");
           // The delete runs in the same transaction as the insert, so a later failure rolls back
           // the delete as well and the old rows remain.
           pstmt = conn.prepareStatement("delete affix where table_name=? and table_id=?  and file_name=?");
           pstmt.setString(1,tableName);
           pstmt.setString(2,tableID);
           pstmt.setString(3,fileName);
           pstmt.execute();
           pstmt.close();
           pstmt = conn.prepareStatement(insertSql);
           pstmt.setString(1,returnId);
           //设置字段值
           for(int i=0;i<valueVec.size();i++)
           {
             log.info(valueVec.elementAt(i)+"<====");
             // toString is used here instead of the cast in saveToBackupDb, so non-String map
             // values are accepted, but a null value throws and the save is rolled back.
             pstmt.setString(i+2,valueVec.elementAt(i).toString());
           }
           pstmt.execute();
           pstmt.close();


           // The id is built into the SQL text here and not bound; the FOR UPDATE select again
           // yields the writable locator for the empty BLOB.
           String selectSql = "select CONTENT from AFFIX where AFFIX_ID ='"+ returnId +"' FOR UPDATE";
           ResultSet rs = stmt.executeQuery(selectSql);
           if(rs!=null && rs.next())
           {
               Blob mapBlob = rs.getBlob(1);
               OutputStream blobOutputStream = ((BLOB)mapBlob).getBinaryOutputStream();
               byte[] buffer = new byte[1024];
               int nread = 0;
               while( (nread = byteIn.read(buffer)) != -1 )
               {
                   blobOutputStream.write(buffer,0,nread);
               }
               byteIn.close();
               blobOutputStream.close();
           }
           // Delete, insert and content write become visible together at this commit.
           conn.commit();
           conn.setAutoCommit(true);
           stmt.close();
           conn.close();

       }catch(Exception ex)
       {
          log.error(null,ex);
          returnId="";
           try{
           conn.rollback();
           conn.setAutoCommit(true);
           stmt.close();
           conn.close();
           }catch(Exception f)
           {
               f.printStackTrace();
           }
      }finally
      {
          try{
          stmt.close();
          conn.close();
          }catch(Exception f)
          {
              f.printStackTrace();
          }

      }
       log.info(returnId);
       return returnId;
    }


    public String updateToDb(Map map,ByteArrayInputStream byteIn,long fileSize)
    {
       // Replaces the content of an existing AFFIX row whose id is taken from the map's AFFIX_ID
       // entry, and returns that id.
       String returnId="";
       Connection conn = poolMgr.getConnection(dbSource);
       Statement stmt = null;
       returnId=(String)map.get("AFFIX_ID");
       log.info("returnId ="+returnId);

       try
       {

           log.info("update affix set content=EMPTY_BLOB() ,filesize="+fileSize+"  where affix_id='"+returnId+"'");
           conn.setAutoCommit(false);
           // CONTENT is first reset to an empty BLOB and FILESIZE is set from fileSize in the same
           // statement, so the old bytes are dropped before the new stream is written.
           PreparedStatement updateStmt = conn.prepareStatement("update affix set content=EMPTY_BLOB(),filesize="+fileSize+"  where affix_id=?");
           stmt = updateStmt;
           updateStmt.setString(1, returnId);
           updateStmt.execute();
           updateStmt.close();
           String selectSql = "select CONTENT from AFFIX where AFFIX_ID = ? for update";
           log.info(selectSql);
           PreparedStatement selectStmt = conn.prepareStatement(selectSql);
           stmt = selectStmt;
           selectStmt.setString(1, returnId);
           ResultSet rs = selectStmt.executeQuery();
           // When no row has this id, the update changes nothing, no bytes are written, the
           // transaction still commits and the id is returned anyway.
           if(rs!=null && rs.next())
           {
               Blob mapBlob = rs.getBlob(1);
               OutputStream blobOutputStream = ((BLOB)mapBlob).getBinaryOutputStream();
               byte[] buffer = new byte[1024];
               int nread = 0;
               log.info("开始写入");
               while( (nread = byteIn.read(buffer)) != -1 )
               {
                   blobOutputStream.write(buffer,0,nread);
               }
               log.info("写入结束");
               byteIn.close();
               blobOutputStream.close();
           }
           conn.commit();
           conn.setAutoCommit(true);
           stmt.close();
           conn.close();

       }catch(Exception ex)
       {
    	  // Unlike the save methods, a failure here does not clear returnId, so the caller gets
    	  // the id back even after a rollback.
    	  log.info("error="+ex);
          log.error(null,ex);
           try{
           conn.rollback();
           conn.setAutoCommit(true);
           stmt.close();
           conn.close();
           }catch(Exception f)
           {
               f.printStackTrace();
           }
      }finally
      {
          try{
          stmt.close();
          conn.close();
          }catch(Exception f)
          {
              f.printStackTrace();
          }

      }
       return returnId;
    }

    
    /**
     * 
     * @description 方法功能中文描述：判断是否有附件
     * @param table_name 表名
     * @param tab_id 表id
     * @param type_id 类型id
     * @return false没有附件 true有附件
     */
    public boolean isAffix(String table_name,String tab_id,String type_id)
    {
    	// Reports whether at least one AFFIX row exists for the record, reading no more than the
    	// first row.
    	String sql="select affix_id from affix where table_name=? and table_id=?";
    	String[] params;
    	// Only an empty string skips the type filter; any other value, null included, adds the
    	// TYPE_ID clause and its parameter.
    	if(!"".equals(type_id))
    	{
    		sql=sql+" and type_id = ?";
    		// The stored TABLE_NAME is matched against table_name with affix appended, so passing
    		// notice searches for noticeaffix.
    		params = new String[]{table_name+"affix", tab_id, type_id};
    	}
    	else
    	{
    		params = new String[]{table_name+"affix", tab_id};
    	}
    	CachedRowSet rs = queryParams(sql, params);
        try
        {
            if(rs!=null && rs.next())
            {
               return true;
            }else{
            	return false;
            }
        }catch(SQLException e)
        {
            log.error(null,e);
        }
    	return false;
    }
}
