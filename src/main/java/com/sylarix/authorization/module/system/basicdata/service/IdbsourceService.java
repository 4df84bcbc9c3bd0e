package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;

/**
 * <p>Description: 数据源信息管理服务接口（Data source information management services interface）</p>
 * IdbsourceService.java
 */
public interface IdbsourceService
{
   /**（Save table information）
     * 保存表信息 (DBSourceAction)
     * @param source
     * @throws Exception 
     */
    void saveDbSource(DbsourceMetadata source) throws Exception;
    
    /**
     * 修改表信息 (DBSourceAction)
     * @param po
     * @throws Exception 
     */
    void updateDbSource(DbsourceMetadata po) throws Exception;
    
    /**
     * 根据表ID获取表信息 (DBSourceAction)
     * @param id
     * @return
     * @throws Exception
     */
    DbsourceMetadata getDbSourceById(String id) throws Exception;
    
    /**
     * 删除表信息 (DBSourceAction)
     * @param ids
     * @throws Exception 
     */
    void delDbSource(String[] ids) throws Exception;
}
