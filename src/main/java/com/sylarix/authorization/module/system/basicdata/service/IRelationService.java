package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * <p>Description: 表关系管理页面接口（Table relationship management page interface）</p>
 * IRelationService.java
 */
public interface IRelationService
{
    /**
     * 保存Relation信息 (RelationService)
     * @param re
     * @throws AppException
     */
    void saveRelation(SylgRelation re) throws AppException;
    
    /**
     * Returns a single relation by ID. The implementation rethrows failures as AppException
     * carrying only the message.
     */
    SylgRelation getRelation(String id) throws AppException;
    
    /**
     * Writes changes back to an existing relation.
     */
    void updateRelation(SylgRelation re) throws AppException;
    
    /**
     * 删除关联关系 (FieldAction)
     * @param ids
     * @throws AppException
     */
    void delRelation(String[] ids)throws AppException;
    
    /**
     * 根据主表的ID获取表之间的关系 (RelationService)
     * @param parentTableId
     * @return
     * @throws AppException
     */
    List<SylgRelation> getRelationsByRootId(String parentTableId) throws AppException;
    
    /**
     * 根据IDS集合获取关系信息 (RelationService)
     * @param ids
     * @return
     * @throws AppException
     */
    List<SylgRelation> getRelationsByIds(String[] ids)throws AppException;
}
