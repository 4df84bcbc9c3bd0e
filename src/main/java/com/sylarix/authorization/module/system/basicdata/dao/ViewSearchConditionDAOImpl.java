/*
 * Manages ViewSearchCondition records through the "HDAO" bean, which each method fetches anew. A
 * condition can be read singly by its own key. The whole set for a view is read through the
 * ViewMetadata that owns it, rather than by a query.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewSearchConditionDAOImpl implements IViewSearchConditionDAO {

	/** <p>增加查询条件</p> */
	public void addViewSearchCondition(ViewSearchCondition vsc) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save(vsc);
	}

	/** <p>根据主键获取查询条件</p> */
	public ViewSearchCondition getViewSearchConditionById(String id) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		ViewSearchCondition vsc = (ViewSearchCondition) dao.get(ViewSearchCondition.class, id);

		return vsc;
	}
	
	/** <p>根据视图主键获取查询条件列表</p> */
	public List getViewSearchConditionsByViewId(String viewId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		
		// The owning view must exist for viewId, because its condition collection is read
		// directly.
		ViewMetadata vm = (ViewMetadata) dao.get(ViewMetadata.class, viewId);
		// Copies the collection into a new ArrayList, so callers can reorder or change the list
		// without touching the view's own collection. The order follows the collection's iteration
		// order.
		List list = new ArrayList(vm.getViewSearchConditions());

		return list;
	}

	/** <p>更新查询条件</p> */
	public void updateViewSearchCondition(ViewSearchCondition vsc) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.saveOrUpdate(vsc);
	}

	/** <p>批量删除查询条件</p> */
	public void delViewSearchCondition(String[] ids) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(ViewSearchCondition.class, ids);
	}

}
