package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.util.exception.AppException;

/**
 * Sets one list type on several columns of one view in a single call.
 */
public interface IViewColumnService
{
    /**
     * 修改列表类型
     * @param viewId 表视图ID
     * @param listType 列表类型
     * @param columnIds 表视图字段ID合集
     * @throws AppException
     */
    void updateListType(String viewId,String listType,String[] columnIds)throws AppException;
}
