package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * <p>Description: 字段管理服务接口（Field management services interface）</p>
 */
public interface IFieldService
{
    /**
     * Persists a new field record; the implementation rethrows failures as AppException.
     */
    void saveField(SylgMap field)throws AppException;
    
    /**
     * getFieldENName, getFieldCHNName and isPk all go through this lookup, so changing it changes
     * them too.
     */
    SylgMap getFieldById(String id)throws AppException;
    
    /**
     * Writes changes to an existing field record.
     */
    void updateField(SylgMap field)throws AppException;
    
    /**
     * Deletes all given field IDs in a single DAO call.
     */
    void delField(String[] ids)throws AppException;
    
    /**
     * 判断这些字段有没有关联关系。 (FieldAction)
     * @param ids 字段ID合集
     * @return
     * @throws AppException
     */
    boolean getFieldRalation(String[] ids) throws AppException;
    
    /**
     * 根据表Id获取字段合集
     * @param tabId
     * @return
     * @throws Exception
     */
    List getFieldsByTabId(String tabId)throws AppException;
    
    /**
     * 根据字段ID获取字段EN名称 (FieldServiceImpl)
     * @param id
     * @return
     * @throws Exception
     */
    String getFieldENName(String id)throws AppException;
    
    /**
     * 根据字段ID获取字段CHN名称 (FieldServiceImpl)
     * @param id
     * @return
     * @throws Exception
     */
    String getFieldCHNName(String id)throws AppException;
    
    /**
     * 根据多个表Id获取字段合集
     * @param tabIds
     * @return
     * @throws Exception
     */
    List getFieldsByTabIds(String[] tabIds) throws AppException;
    
    /**
     * 根据ID集合获取Field信息。
     * @param ids
     * @return
     * @throws AppException
     */
    List getFieldsByIds(String[] ids) throws AppException;
    
    /**
     * 获取与某个表属于同一数据源的所有表的合集(根据当前表ID)
     * @param tableId 表ID
     * @return
     * @throws AppException
     */
    List<SylgTabl> getTablesById(String tableId) throws AppException;

    /**
     * 判断ID为columnId字段是否为主键，是则返回true；
     * 
     * @param columnId
     * @return
     * @throws AppException
     */
    boolean isPk(String columnId) throws AppException;

    /**
     * 获取ID为tableId的表中主键字段信息；
     * @param tableId
     * @return
     * @throws AppException
     */
    SylgMap getPkField(String tableId) throws AppException;
}
