/*
 * Manages field metadata records. Most methods hand the work to the IFieldDAO set through setDao,
 * and on failure print the stack trace and turn the exception into an AppException.
 * getFieldENName, getFieldCHNName, isPk and getPkField build on getFieldById, so they share its
 * lookup and error handling. delField and getFieldRalation build their own FieldDAOImpl instead of
 * using the injected dao. getTablesById and getPkField skip the DAO and run SQL directly against
 * the "platform" data source through DBTool, reading rows from a CachedRowSet.
 */
package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.FieldDAOImpl;
import com.sylarix.authorization.module.system.basicdata.dao.IFieldDAO;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Description: 字段管理服务实现（Field management services to achieve）</p>
 */
public class FieldServiceImpl implements IFieldService
{
    /**
     * Set through setDao; every method that uses this field needs setDao to have been called
     * first.
     */
    private IFieldDAO dao;
    
    public IFieldDAO getDao()
    {
        return dao;
    }

    public void setDao(IFieldDAO dao)
    {
        this.dao = dao;
    }

    /**
     * 保存字段信息 (FieldAction)
     * @param field
     * @throws Exception
     */
    public void saveField(SylgMap field) throws AppException
    {
        try
        {
            dao.saveField(field);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }
    
    /**
     * 根据字段ID获取字段信息 (FieldAction)
     * @param id
     * @return
     * @throws Exception
     */
    public SylgMap getFieldById(String id) throws AppException
    {
        try
        {
              // Only DAOException is caught and wrapped here; the name lookups and isPk rely on
              // this same behaviour.
              return (SylgMap)dao.getField(id);
        }
        catch (DAOException e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }
    
    /**
     * 修改字段信息
     * @param field
     * @throws Exception
     */
    public void updateField(SylgMap field) throws AppException
    {
        try 
        {
            dao.updateField(field);
        } 
        catch (DAOException e) 
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }

    /**
     * 删除表中的字段信息
     * @param ids
     * @throws Exception
     */
    public void delField(String[] ids) throws AppException
    {
        // Uses a new FieldDAOImpl built here, not the injected dao field, so a dao set through
        // setDao has no effect on deletes.
        IFieldDAO dao = new FieldDAOImpl();
        try 
        {
            dao.delField(ids);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            // Only the message text goes into the AppException here, so the original exception is
            // not attached as its cause.
            throw new AppException(e.getMessage());
        }
    }
    
    /**
     * 判断这些字段有没有关联关系。 (FieldAction)
     * @param ids 字段ID合集
     * @return
     * @throws AppException
     */
    public boolean getFieldRalation(String[] ids) throws AppException
    {
        IFieldDAO dao = new FieldDAOImpl();
        List list = null;
        // Stops at the first id that has any relation rows and returns false. It returns true only
        // when no id has any, which includes an empty array. Example: for ids {"a","b"} where only
        // "b" has a relation, "a" is checked, then "b", then false is returned.
        for(int i=0;i<ids.length;i++)
        {
            try 
            {
                list = dao.getFieldRalation(ids[i]);
                if(list.size()>0)
                    return false;
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                throw new AppException(e.getMessage());
            }
        }
        return true;
    }
    
    /**
     * 根据表Id获取字段合集
     * @param tabId
     * @return
     * @throws Exception
     */
    public List getFieldsByTabId(String tabId) throws AppException
    {
        List list = null;
        try
        {
            list = dao.getFieldsByTabId(tabId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
        return list;
    }
 
    /**
     * 根据字段ID获取字段EN名称 (FieldServiceImpl)
     * @param id
     * @return
     * @throws Exception
     */
    public String getFieldENName(String id) throws AppException
    {
        // Loads the whole field record by id and returns its column code. getFieldCHNName below
        // does the same for the column name.
        return getFieldById(id).getSylgColmCode();
    }
    
    /**
     * 根据字段ID获取字段CHN名称 (FieldServiceImpl)
     * @param id
     * @return
     * @throws Exception
     */
    public String getFieldCHNName(String id) throws AppException
    {
        return getFieldById(id).getSylgColmName();
    }

    /**
     * 根据多个表Id获取字段合集
     * @param tabIds
     * @return
     * @throws Exception
     */
    public List getFieldsByTabIds(String[] tabIds) throws AppException
    {
        List list = null;
        try
        {
            list = dao.getFieldsByTabIds(tabIds);
        }
        catch (DAOException e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
        return list;
    }
    
    /**
     * 根据ID集合获取Field信息。
     * @param ids
     * @return
     * @throws AppException
     */
    public List getFieldsByIds(String[] ids) throws AppException
    {
        // A null or empty array gives null, not an empty list. Otherwise the result holds one DAO
        // record per id, in the order of ids.
        if(ids != null && ids.length>0)
        {
            List list = new ArrayList();
            try
            {
                for(String id : ids)
                    list.add(dao.getField(id));
                
                return  list;
            }
            catch (Exception e)
            {
                // A failure on any id discards the records already collected.
                throw new AppException(e);
            }
        }
        else
            return null;
    }
    
    /**
     * 判断ID为columnId字段是否为主键，是则返回true；
     * 
     * @param columnId
     * @return
     * @throws AppException
     */
    public boolean isPk(String columnId) throws AppException
    {
        // A null id, the literal text "null" or a blank id counts as not a key, without touching
        // the database. Otherwise the field is loaded and counts as a key only when its isKey
        // value is "1".
        if ((columnId != null) && (!columnId.equals("null")) && (!columnId.trim().equals("")))
        {
            if (getFieldById(columnId).getIsKey().equals("1"))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 获取与某个表属于同一数据源的所有表的合集(根据当前表ID)
     * @param tableId 表ID
     * @return
     * @throws AppException
     */
    public List<SylgTabl> getTablesById(String tableId) throws AppException
    {
        try
        {
            List<SylgTabl> list = new ArrayList();
            DBTool dbTool = DBAccess.getDBTool();
            String dbSource = "platform";
            // escape single quotes before putting the id into the SQL literal
            String safeTableId = tableId == null ? null : tableId.replace("'", "''");
            // The inner query finds the data source of the given table. The outer query returns
            // every table with that same data source, including the given table. If no table has
            // the id, the inner query yields no row and the result is empty.
            String sql = "select b.sylg_tabl_id,b.sylg_tabl_code,b.sylg_tabl_name from sylg_tabl b, (select sylg_tabltype_id,db_source_id from sylg_tabl where sylg_tabl_id='"+safeTableId+"') a"
                         + " where b.db_source_id=a.db_source_id ";

            CachedRowSet rs = dbTool.querySql(dbSource, sql);
            // Each row becomes a SylgTabl with only its id, code and name filled in.
            while (rs.next())
            {
                SylgTabl table = new SylgTabl();
                table.setSylgTablId(rs.getString("sylg_tabl_id"));
                table.setSylgTablCode(rs.getString("sylg_tabl_code"));
                table.setSylgTablName(rs.getString("sylg_tabl_name"));
                list.add(table);
            }
            return list;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }

    /**
     * 获取ID为tableId的表中主键字段信息；
     * @param tableId
     * @return
     * @throws AppException
     */
    public SylgMap getPkField(String tableId) throws AppException{
        // escape single quotes before putting the id into the SQL literal
        String safeTableId = tableId == null ? null : tableId.replace("'", "''");
        String sql = "select sylg_map_id from sylg_map where is_key='1' and sylg_tabl_id = '"+safeTableId+"'";
        DBTool dbTool = DBAccess.getDBTool();
        String dbSource="platform";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        String pkFieldId = "";
        try {
            // Only the first matching row is read, so if several fields of the table are marked as
            // keys, the one returned depends on row order.
            if(rs.next()){
                pkFieldId = rs.getString("sylg_map_id");
            }
        } catch (Exception e) {
            // A failure while reading the row set is printed and treated as if no key was found.
            e.printStackTrace();
        }
        // An empty id means no key field, so null is returned; otherwise the full field record is
        // loaded through getFieldById.
        if(pkFieldId.equals("")){
            return null;
        }else{
            return getFieldById(pkFieldId);
        }
    }
}
