package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.util.exception.AppException;

/**
 * <p>Description: 表管理相关服务信息接口（Table management related service information interface）</p>
 */
public interface ITableService
{
    /**
     * 根据表Id获取表信息
     * @param id
     * @throws Exception
     */
    public SylgTabl getTableById(String id) throws AppException;
    
    /**
     * 保存表
     * @param table
     * @throws Exception
     */
    public void saveTable(SylgTabl table) throws AppException;
    
    /**
     * 修改表信息
     * @param table
     * @throws Exception
     */
    public void updateTable(SylgTabl table) throws AppException;
    
    /**
     * 批量删除表
     * @param ids
     * @throws Exception
     */
    public void delTable(String[] ids) throws AppException;
    
    /**
     * 删除表之前的验证
     * @return
     * @throws Exception
     */
    public boolean getExistFields(String[] ids) throws AppException;

    /**
     * 在数据库生成一张表。 (TableAction)
     * @param createTableName 表名
     * @param fieldIds 表字段ID集合
     * @throws AppException
     */
    public void saveCreateTable(String createTableName, String[] fieldIds) throws AppException;

    /**
     * 修改表结构。 (tableService)
     * @param alterTableName
     * @param fieldIds
     * @throws AppException
     */
    public void saveAlterTable(String alterTableName, String[] fieldIds) throws AppException;

    /**
     * 根据表Id获取表中文名称信息
     * @param id
     * @throws Exception
     */
    public String getCHNNameById(String id) throws Exception;

    /**
     * 根据表Id获取表英文名称信息
     * @param id
     * @throws Exception
     */
    public String getENNameById(String id) throws Exception;
    
    /**
     * 从特定的字符串中提取 @ 标识内容。
     * @param content
     * @param startTag
     * @param endTag
     * @return
     */
    public String extractionFiledDollarData(String content,String startTag,String endTag);
    
    /**
     * 将用户自定义的元数据入库。
     * @param tablVO
     * @param map
     * @throws Exception
     */
    void inputMetadata(SylgTabl tablVO,SylgMap[] map) throws Exception;
}
