package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.SylgTabltype;
import com.sylarix.util.exception.AppException;

/**
 * <p>Description: 元数据数据表类型服务接口（Metadata data table type services interface）</p>
 */
public interface ITypeService
{
    
    /**
     * 保存表类型
     * @param ptt
     * @throws Exception
     */
    public void saveTableType(SylgTabltype ptt) throws AppException;
    
    /**
     * 获取表类型信息
     * @param id
     * @throws Exception
     */
    public SylgTabltype getTableType(String id) throws AppException;
    
    /**
     * 修改表类型信息
     * @param ptt
     * @throws Exception
     */
    public void updateTableType(SylgTabltype ptt) throws AppException;
    
    /**
     * 批量删除表类型
     * @param ids
     * @throws Exception
     */
    public void delTableType(String[] ids) throws AppException;
    
    /**
     * 删除表类型之前的验证
     * @return
     * @throws Exception
     */
    public boolean getExistTable(String[] ids) throws AppException;
}
