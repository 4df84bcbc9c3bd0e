/*
 * Turns view categories and views, fetched from Spring service beans, into NodeBean lists for a
 * tree. Categories are keyed by category code under parent "0", and views are keyed by view id
 * under the given category. Both methods return null, not an empty list, when there is nothing to
 * show or the service fails.
 */
package com.sylarix.authorization.module.system.basicdata.tree;

import com.sylarix.authorization.module.system.basicdata.po.ViewCategory;
import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.authorization.module.system.basicdata.service.IViewCategoryService;
import com.sylarix.authorization.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewTreeTool {

	private static LogHelper log = new LogHelper(ViewTreeTool.class);

	public List<NodeBean> getAllViewCategories() {
		IViewCategoryService service = (IViewCategoryService) SpringBeanUtil.getBean("viewCategoryService");

		try {
			List list = service.getAllCategories();

			// An empty or null service result gives null, not an empty list.
			if (list == null || list.size() <= 0)
				return null;

			List<NodeBean> beanList = new ArrayList<NodeBean>();
			NodeBean bean = null;
			ViewCategory vc = null;
			for (int i = 0; i < list.size(); i++) {
				bean = new NodeBean();
				vc = (ViewCategory) list.get(i);
				// Both id and ownid use the category code, so view nodes are expected to reference
				// categories by code.
				bean.setId(vc.getCategoryCode());
				bean.setOwnid(vc.getCategoryCode());
				bean.setOwnname(vc.getCategoryName());
				bean.setPid("0");
				bean.setOwntype("table_type");
				beanList.add(bean);
			}
			return beanList;
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	public List<NodeBean> getViewsByCategoryId(String categoryId) {
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil.getBean("viewService");
		try {
			List list = viewService.getViewsByCategoryId(categoryId);

			if (list == null || list.size() <= 0)
				return null;

			List<NodeBean> beanList = new ArrayList<NodeBean>();
			NodeBean bean = null;
			ViewMetadata view = null;
			for (int i = 0; i < list.size(); i++) {
				bean = new NodeBean();
				view = (ViewMetadata) list.get(i);
				bean.setId(view.getId());
				bean.setOwnid(view.getId());
				bean.setOwnname(view.getViewName());
				bean.setPid(categoryId);
				String gisView = view.getGisView();
				String type = "flow_user";
				// Views whose gisView is "1" get a separate node type; any other value, including
				// null, gives "flow_user".
				if (gisView != null && gisView.equals("1"))
					type = "flow_user_gis";
				bean.setOwntype(type);
				beanList.add(bean);
			}
			return beanList;
		} catch (AppException e) {
			log.error(null, e);
			return null;
		}
	}

}
