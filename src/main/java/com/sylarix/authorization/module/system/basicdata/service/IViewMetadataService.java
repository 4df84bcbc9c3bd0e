package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * <p>Description: 表视图服务接口</p>
 * IViewMetadataService.java
 */
public interface IViewMetadataService
{
    /**
     * 保存表视图信息 (ViewMetadataService)
     * @param v
     * @throws AppException
     */
    void saveViewMetadata(ViewMetadata v)throws AppException;
    
    /**
     * 更新表视图信息 (ViewMetadataService)
     * @param v
     * @throws AppException
     */
    void updateViewMetadata(ViewMetadata v)throws AppException;
    
    /**
     * 删除表视图 (ViewMetadataService)
     * @param ids
     * @throws AppException
     */
    void delViewMetadata(String[] ids)throws AppException;
    
    /**
     * 根据表ID获取表视图信息 (ViewMetadataService)
     * @param id
     * @return
     * @throws AppException
     */
    ViewMetadata getViewMetadataById(String id)throws AppException;
    
    /**
     * 根据分类ID获取表视图合集 (ViewMetadataService)
     * @param categoryId
     * @return
     * @throws AppException
     */
    List getViewsByCategoryId(String categoryId)throws AppException;
}
