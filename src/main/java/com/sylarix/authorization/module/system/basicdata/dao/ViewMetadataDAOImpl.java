/*
 * Saves, loads, updates and deletes ViewMetadata records through the "HDAO" bean, which each call
 * looks up again. It also lists the views that belong to one category.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ViewMetadataDAOImpl implements IViewMetadataDAO {

	public void delViewMetadata(String[] ids) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(ViewMetadata.class, ids);
	}

	public ViewMetadata getViewMetadataById(String id) throws DAOException {

		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		ViewMetadata vm = (ViewMetadata) dao.get(ViewMetadata.class, id);
		return vm;
	}

	public void saveViewMetadata(ViewMetadata view) throws DAOException 
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save(view);
	}

	public void updateViewMetadata(ViewMetadata view) throws DAOException 
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.saveOrUpdate(view);
	}
	
	public List getViewsByCategoryId(String categoryId) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The single ? is bound by position to categoryId, and results come back ordered by view
		// id. ViewCategoryDAOImpl's rename query matches this viewCategoryId field against a
		// category code.
		String hql = "from ViewMetadata view where view.viewCategoryId = ? order by view.id";
		List views = dao.getList(hql, categoryId);
		return views;
	}
}
