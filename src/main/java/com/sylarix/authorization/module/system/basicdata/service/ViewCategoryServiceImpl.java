package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IViewCategoryDAO;
import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 * <p>
 * Title:视图分类Service实现
 * </p>
 * <p>
 * Description:完成从数据库持久化和读取视图分类信息，以及其创建和删除等操作。
 * </p>
 * 
 */
public class ViewCategoryServiceImpl implements IViewCategoryService {

	private IViewCategoryDAO dao;

	/**
	 * @return Returns the dao.
	 */
	public IViewCategoryDAO getDao() {
		return dao;
	}

	/**
	 * @param dao
	 *            The dao to set.
	 */
	public void setDao(IViewCategoryDAO dao) {
		this.dao = dao;
	}

	/**
	 * 批量删除视图分类
	 * 
	 * @param viewCategoryIDs
	 * @throws Exception
	 */
	public void deleteViewCategory(String[] viewCategoryIDs) throws Exception {
		// Unlike the table and type services, this passes DAO exceptions through unwrapped.
		dao.deleteViewCategory(viewCategoryIDs);

	}

	/**
	 * 根据ID取得视图分类
	 * 
	 * @param id
	 * @return 视图分类
	 * @throws Exception
	 */
	public ViewCategory getViewCategoryById(String id) throws Exception {
		return dao.getViewCategoryById(id);
	}

	/**
	 * 保存视图分类
	 * 
	 * @param vc
	 * @throws Exception
	 */
	public void saveViewCategory(ViewCategory vc) throws Exception {
		dao.saveViewCategory(vc);
	}

	/**
	 * 更新视图分类
	 * 
	 * @param vc
	 * @throws Exception
	 */
	public void updateViewCategory(ViewCategory vc) throws Exception {
		dao.updateViewCategory(vc);
	}
	
	/**
	 * 获取全部分类的集合
	 * 
	 * @return viewCategorys
	 */
	public List getAllCategories() throws Exception{
		// The DAO method name uses a lowercase "all". The list comes back untyped.
		return dao.getallCategories();
	}
}
