package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 * @Function 视图类型DAO接口。
 */
public interface IViewCategoryDAO {

    /**
     * 创建一个视图类型。
     *
     * @param viewCategory 要保存的视图类型的值对象
     */
    public void saveViewCategory(ViewCategory viewCategory) throws Exception;

    /**
     * 更新一个视图类型
     *
     * @param viewCategory 要保存的视图类型的值对象
     */
    public void updateViewCategory(ViewCategory viewCategory) throws Exception;

    /**
     * 根据id获取某个视图类型
     *
     * @param id 类型id
     * @return 返回该id的视图类型
     */
    public ViewCategory getViewCategoryById(String id) throws Exception;

    /**
     * 根据id数组，删除相应的视图类型
     *
     * @param ids 类型id数组
     */
    public void deleteViewCategory(String[] ids) throws Exception;

    /**
     * 获取所有视图类型
     *
     * @return 所有视图类型对象的列表
     */
    public List getallCategories() throws Exception;
}
