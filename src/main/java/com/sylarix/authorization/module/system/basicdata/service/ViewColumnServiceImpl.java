package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IViewColumnDAO;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

/**
 * <p>
 * Title:视图字段Service实现
 * </p>
 * <p>
 * Description: 完成对视图字段的属性操作
 * </p>
 * 
 */
public class ViewColumnServiceImpl implements IViewColumnService {
	private IViewColumnDAO dao;

	/**
	 * @return Returns the dao.
	 */
	public IViewColumnDAO getDao() {
		return dao;
	}

	/**
	 * @param dao
	 *            The dao to set.
	 */
	public void setDao(IViewColumnDAO dao) {
		this.dao = dao;
	}
	/**
	 * 更新视图字段的列表类型
	 * @param viewId
	 * @param mainTableId
	 * @param columnIds
	 * @throws AppException
	 */
	public void updateListType(String viewId, String mainTableId,
			String[] columnIds) throws AppException {
		try {
			// Only DAOException is wrapped in AppException. Runtime exceptions from the DAO
			// propagate unchanged.
			dao.updateListType(viewId, mainTableId, columnIds);
		} catch (DAOException e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}
}
