package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.ITypeDAO;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabltype;
import com.sylarix.util.exception.AppException;

/**
 * <p>
 * Title: 表分类管理的Service实现
 * </p>
 * <p>
 * Description: 
 * 完成分类信息的增加、修改和删除操作。 
 * </p>
 * 
 */
public class TypeServiceImpl implements ITypeService {
	
	/**
	 * 数据库操作
	 */
	private ITypeDAO dao;

	/**
	 * 得到数据库操作对象
	 * 
	 * @return 数据库操作对象
	 */
	public ITypeDAO getDao() {
		return dao;
	}

	/**
	 * 设置数据库操作对象
	 * 
	 * @param dao
	 *            数据库操作对象
	 */
	public void setDao(ITypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * 保存表分类管理实例
	 * 
	 * @param tableType
	 *            表分类管理实例
	 * @throws AppException
	 */
	public void saveTableType(SylgTabltype tableType) throws AppException {
		try {
			dao.saveTableType(tableType);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 根据表分类管理实例ID得到表分类管理实例
	 * 
	 * @param id：表分类管理实例ID 
	 * @return 表分类管理实例
	 * @throws AppException
	 */
	public SylgTabltype getTableType(String id)
			throws AppException {
		try {
			// Any exception is printed and rethrown as AppException carrying only its message.
			return (SylgTabltype) dao.getTableType(id);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 更新更新后的表分类管理实例
	 * 
	 * @param tableType：更新后的表分类管理实例
	 * @throws AppException
	 */
	public void updateTableType(SylgTabltype tableType) throws AppException {

		try {
			dao.updateTableType(tableType);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 删除表分类管理实例
	 * 
	 * @param ids：需要删除表分类管理实例的ID集合
	 * @throws AppException
	 */
	public void delTableType(String[] ids) throws AppException {

		try {
			// Types are deleted one ID at a time. A failure stops the loop, and deletions already
			// made in this call are not undone. A null ids array fails here and is wrapped in
			// AppException.
			for (int i = 0; i < ids.length; i++) {
				dao.delTableType(ids[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 判断需要删除的表分类是否已经和表建立了依附关系（当前总是返回true）
	 * 
	 * @param ids：需要删除表分类ID集合
	 * @throws AppException
	 */
	public boolean getExistTable(String[] ids) throws AppException {


		// Always returns true whatever ids contains, so callers that gate deletion on this check
		// are never blocked.
		return true;
	}

}
