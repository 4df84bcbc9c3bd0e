package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * ViewSearchConditionAction uses this service through the bean "vSearchService". It calls hasExist
 * before adding only when the filter type is "2". Delete receives the values of the
 * "columnIdCheck" checkboxes.
 */
public interface IViewSearchConditionService
{
    /**
     * 新增查询条件  (ViewSearchCondition)
     * @param c
     * @return     void
     * @throws     AppException
     */
    void addViewSearchCondition(ViewSearchCondition c)throws AppException;
    
    /**
     * 修改字段查询对象  (ViewSearchCondition)
     * @param c
     * @return     void
     * @throws     AppException
     */
    void updateViewSearchCondition(ViewSearchCondition c)throws AppException;
    
    /**
     * 根据ID获取字段查询对象 (ViewSearchCondition)
     * @param id
     * @return     ViewSearchCondition
     * @throws     AppException
     */
    ViewSearchCondition getViewSearchConditionById(String id)throws AppException;
    
    /**
     * 根据视图表ID获取对应展示表格的查询条件信息 (ViewSearchCondition)
     * @param id
     * @return     List
     * @throws     AppException
     */
    List getViewSearchConditionsByViewId(String id)throws AppException;
    
    /**
     * 删除查询条件  (ViewSearchCondition)
     * @param columnId 字段Id合集
     * @return     void
     * @throws     AppException
     */
    void delViewSearchCondition(String[] columnId)throws AppException;

    /**
     * 查询是否存在相同的查询条件 (ViewSearchCondition)
     * @param vo ViewSearchCondition
     * @return     boolean
     * @throws     AppException
     */
    boolean hasExist(ViewSearchCondition vo) throws AppException;
    
}
