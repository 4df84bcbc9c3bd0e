package com.sylarix.authorization.module.system.log.service;

import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * Service for log item types and the content items under them; every method may throw
 * AppException.
 */
public interface ISylgTypeService {
    /**
     * 根据主键获取数据对象
     *
     * @param id 主键
     * @return Object 返回主键所对应的对象
     */
    public Object getSylgType(String id) throws AppException;

    /**
     * 获取所有数据对象
     *
     * @return List 返回对象
     */
    public List getSylgTypes() throws AppException;

    /**
     * 删除数据对象
     *
     * @param ids 选中的对象
     */
    public void delSylgTypes(String[] ids) throws AppException;

    /**
     * 删除数据对象
     *
     * @param typeId 分类的主键
     */
    public void delAllSylgContents(String typeId) throws AppException;

    /**
     * 获取所有的登入项信息
     *
     * @param typeId 分类的主键
     * @return List 返回所有的登入项信息
     */
    public List getAllSylgContents(String typeId) throws AppException;

    /**
     * 保存登入项分类信息
     *
     * @param form ActionForm对象
     */
    public void saveSylgType(ActionForm form) throws AppException;

    /**
     * 更新登入项分类信息
     *
     * @param form ActionForm对象
     */
    public void updateSylgType(ActionForm form) throws AppException;

    /**
     * 根据Map中的条件查找符合条件的数据对象
     *
     * @param map 条件
     * @return
     */
    public List getSylgTypesByMap(Map map) throws AppException;

    /**
     * 获取所有数据对象距相关的具体信息
     *
     * @return List 返回对象
     */
    public List getSylgTypesDetail() throws AppException;

    /**
     * 根据参数获取所有的登入模版
     *
     * @param modelId 参数主键
     * @return
     */
    public String getLogTempByModelId(String modelId) throws AppException;
}
