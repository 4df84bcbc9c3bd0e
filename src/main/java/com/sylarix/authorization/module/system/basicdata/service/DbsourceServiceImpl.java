package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IDbsourceDAO;
import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.util.exception.AppException;

/**
 * <p>Description: 数据源信息管理服务类（Data source information management services）</p>
 * DbsourceServiceImpl.java
 */
public class DbsourceServiceImpl implements IdbsourceService
{  
    /**
     * The DAO is injected through the setter. Every method delegates to it and rethrows any
     * failure as AppException, keeping the original exception as the cause.
     */
    private IDbsourceDAO dao;
    
    public IDbsourceDAO getDao()
    {
        return dao;
    }

    public void setDao(IDbsourceDAO dao)
    {
        this.dao = dao;
    }
    
    /**（Save table information）
     * 保存表信息 (DBSourceAction)
     * @param source
     * @throws Exception 
     */
    public void saveDbSource(DbsourceMetadata source) throws AppException
    {
        try
        {
            dao.saveTable(source);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }
    /**
     * （update the table information）
     * 修改表信息 (DBSourceAction)
     * @param po
     * @throws Exception 
     */
    public void updateDbSource(DbsourceMetadata po) throws AppException
    {
        try
        {
            dao.updateTable(po);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }
    
    /**（delete the table information）
     * 删除表信息 (DBSourceAction)
     * @param ids
     * @throws Exception 
     */
    public void delDbSource(String[] ids) throws AppException
    {
        try
        {
            dao.delTable(ids);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }
    
    /**
     * 根据表ID获取表信息 (DBSourceAction)
     * @param id
     * @return
     * @throws Exception
     */
    public DbsourceMetadata getDbSourceById(String id) throws AppException
    {
        DbsourceMetadata po;
        try
        {
            // This cast expects the DAO to return a DbsourceMetadata. Any other type fails with
            // ClassCastException, which is wrapped in AppException like other errors.
            po = (DbsourceMetadata)dao.getTable(id);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
        return po;
    }
}
