package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 *  Title:       是系统显示信息分组接口
 *  Description: 系统元数据的分类采用表视图结构，表视图默认属性信息将由表视图分类和表视图控制属性表组成。
 *               定义表视图的分组信息及其扩展，以便加强系统扩展性。表视图分类包含表视图编号、表视图分类中文名称、
 *               表视图分类英文名称、表视图分类描述等。特别注意：分组信息本身是一颗树形结构，所以这个接口的定义将远远复杂于普通维护接口的定义… …
 * 
 */
public interface IViewCategoryService {
    /**
     * 保存分类信息  (ViewCategory)
     * @param category
     * @throws Exception
     */
    void saveViewCategory(ViewCategory category) throws Exception;
    
    /**
     * 更新分类信息 (ViewCategory)
     * @param category
     * @return    void
     */
    void updateViewCategory(ViewCategory category)throws Exception;
    
    /**
     * 根据分类ID获取分类信息 (ViewCategory)
     * @param id
     * @return    ViewCategory
     */
    ViewCategory getViewCategoryById(String id) throws Exception;
    
    /**
     * 删除分类  (ViewCategory)
     * @param ids    void
     */
    void deleteViewCategory(String ids[]) throws Exception;
    
    /**
     * 获取所有的分类的信息 (ViewCategory)
     * @return    List
     */
    List getAllCategories() throws Exception;
}
