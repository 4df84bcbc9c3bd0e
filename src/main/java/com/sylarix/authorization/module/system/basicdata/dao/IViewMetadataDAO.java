package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * All ids are Strings; delViewMetadata removes several views in one call.
 */
public interface IViewMetadataDAO {
    /**
     * 保存视图实体
     * @param viewMetadata
     * @throws DAOException
     */
    public void saveViewMetadata(ViewMetadata viewMetadata) throws DAOException;

    /**
     * 修改视图实体
     * @param viewMetadata
     * @throws DAOException
     */
    public void updateViewMetadata(ViewMetadata viewMetadata) throws DAOException;

    /**
     *
     * <p/>
     * Description:删除视图实体
     *
     * @param ids
     */
    public void delViewMetadata(String[] ids) throws DAOException;

    /**
     *
     * <p/>
     * Description:根据ID获取对应的视图实体对象
     *
     * @param viewId
     * @return
     */
    public ViewMetadata getViewMetadataById(String viewId) throws DAOException;

    /**
     *
     * <p/>
     * Description:根据视图类型ID查找对应的所有视图实体
     *
     * @param categoryId
     * @return
     */
    public List getViewsByCategoryId(String categoryId) throws DAOException;
}
