/*
 * Keeps ViewCategory records through the "HDAO" bean, which each call fetches anew. Saving an edit
 * first renames the category on dependent ViewMetadata rows, and only then saves or updates the
 * category itself. Those rows are matched by the category's code, not its id.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

public class ViewCategoryDAOImpl implements IViewCategoryDAO {

	public void deleteViewCategory(String[] ids) throws Exception {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(ViewCategory.class, ids);
	}

	public ViewCategory getViewCategoryById(String id) throws Exception {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		ViewCategory vc = (ViewCategory) dao.get(ViewCategory.class, id);
		return vc;
	}

	public void saveViewCategory(ViewCategory vc) throws Exception {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save(vc);
	}

	public void updateViewCategory(ViewCategory vc) throws Exception {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Views link to a category through its code, so rows are matched on getCategoryCode. A
		// view whose stored code differs from vc's current code is not renamed.
		String hql = "update ViewMetadata set categoryName=:name "
				+ "where  viewCategoryId =:code";
		Query query = dao.getQuery(hql);
		query.setString("name", vc.getCategoryName());
		query.setString("code", vc.getCategoryCode());
		query.executeUpdate();
		dao.saveOrUpdate(vc);
	}
	
	public List getallCategories() throws Exception {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Sorting by categoryCode gives callers the same order on every call.
		String hql = "from ViewCategory c order by c.categoryCode";
		List clist = dao.getList(hql);
		return clist;
	}

}
