package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * <p/>
 * Title: IViewSearchConditionDAO.java
 * </p>
 * 
 */
public interface IViewSearchConditionDAO {
	/**
	 * 增加查询条件实体
	 * @param viewSearchCondition
	 * @throws DAOException
	 */
	public void addViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException;

	/**
	 * 修改查询条件实体
	 * @param viewSearchCondition
	 * @throws DAOException
	 */
	public void updateViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException;
	/**
	 * 
	 * <p>
	 * Description:根据ID获取对应视图的查询条件实体
	 * 
	 * @param viewCondId
	 * @return
	 */
	public ViewSearchCondition getViewSearchConditionById(String viewCondId) throws DAOException;

	/**
	 * 
	 * <p>
	 * Description:根据视图ID查找该视图的所有查询条件
	 * 
	 * @param viewId
	 * @throws DAOException
	 */
	public List getViewSearchConditionsByViewId(String viewId) throws DAOException;

	/**
	 * 
	 * <p>
	 * Description:删除查询条件
	 * 
	 * @param ids
	 * @throws DAOException
	 */
	public void delViewSearchCondition(String[] ids) throws DAOException;
}
