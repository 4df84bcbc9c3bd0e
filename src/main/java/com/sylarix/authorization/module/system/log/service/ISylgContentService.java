package com.sylarix.authorization.module.system.log.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Service for log content items (登入项) within a type; every method may throw AppException.
 */
public interface ISylgContentService {
    /**
     * 根据主键获取数据实体
     *
     * @param id
     * @return
     */
    public Object getSylgContent(String id) throws AppException;

    /**
     * 根据登入项分类获取该分类下的所有登入项
     *
     * @param typeId
     * @return
     */
    public List getSylgContents(String typeId) throws AppException;

    /**
     * 删除登入项信息
     *
     * @param ids
     */
    public void delSylgContents(String[] ids) throws AppException;

    /**
     * 获取分类下的所有登入项信息
     *
     * @param typeId
     */
    public List getAllSylgContents(String typeId) throws AppException;

    /**
     * 保存登入项信息
     *
     * @param form
     */
    public void saveSylgContent(ActionForm form) throws AppException;

    /**
     * 更新登入项信息
     *
     * @param form
     */
    public void updateSylgContent(ActionForm form) throws AppException;

    /**
     * 根据主键获取数据实体相关的具体列信息
     *
     * @param id 主键
     * @return List 返回具体列信息
     */
    public List getSylgContentsDetail(String id) throws AppException;
}
