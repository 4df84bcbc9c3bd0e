/*
 * Serves one level of the portal page column tree as JSON. Root requests go to CreateSysTree
 * exactly as in the resource tree. Otherwise, the numeric uuid's children with rtype "4" are
 * listed, but only those whose isShow is "2" become nodes; these are tagged "portalSite" and carry
 * no treeId. Parent or leaf status comes from getSubResorceBySuperStr, and each node's parent key
 * is the trimmed id prefix plus the resource's superId.
 */
package com.sylarix.authorization.module.portal.tree.ext;

import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 获取门户页面栏目树的类。适用到页面栏目树上
 * 
 * 
 */
public class EXTPortalSiteTree implements BigPageWork {

	@Override
	public String get(Ajax_ContextFactory factory) {
		String json = "";
		// 获取前台树上当前选中的树节点编号
		String pre = factory.getRequest().getParameter("id");
		// pre为前台树选中编号，截取到最后一个“_”（含），得到前缀
		if (pre != null && !pre.equals("")) {
			// Keeps everything up to and including the last "_": "site_5_12" becomes "site_5_",
			// while an id with no "_" gives lastIndexOf -1 and so an empty prefix.
			pre = pre.substring(0, pre.lastIndexOf("_") + 1);
		}
		// 从前台传入的参数中获取当前节点的id信息
		String id = factory.getRequest().getParameter("uuid");
		// A first load sends no uuid, so it is treated as the root.
		if (id == null)
			id = "root_0";
		String subId = ParamUtils.getParameter(factory.getRequest(), "subId");
		// An empty subId returns "" before the session or any service is used.
		if ("".equals(subId)) {
			return json;
		}
		String resourceId = ParamUtils.getParameter(factory.getRequest(),
				"resourceId");
		HttpSession session = factory.getRequest().getSession();
		String userId = ParamUtils.getSession(session, "USERID");
		String subIds = ParamUtils.getSession(session, "SUB_ID_MANAGERS");
		if (id.equals("root_0")) {
			json = CreateSysTree.getSiteTreeRes(id, userId, subIds, resourceId);
		} else {
			try {
				ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
						.getBean("SysResourceService");

				// Long.parseLong throws for a non-numeric uuid; the catch below then leaves json
				// as "".
				List<SysResource> portletList = sysResourceService
						.getSysResourceBySubAndRtype(Long.parseLong(id), "4");
				if (portletList != null) {
					// AsyTree对象。向前台传入树数据的信息
					HashMap<String, String> leafMap = getSubResorceBySuperStr(portletList);
					AsyTree tree = new AsyTree();
					for (int i = 0; i < portletList.size(); i++) {
						SysResource res = portletList.get(i);

						// 只显示 isShow 为 "2" 的资源
						if ("2".equals(res.getIsShow())) {
							String resId = res.getId() + "";
							boolean isLeaf = false;
							if (leafMap.get(resId) == null
									|| leafMap.get(resId).equals("")) {
								isLeaf = true;
							}

							Map<String, Object> prop = new HashMap<String, Object>();
							prop.put("uuid", resId);
							prop.put("uupid", res.getSuperId());
							prop.put("subid", id);
							prop.put("type", "portalSite");
							prop.put("isParent", !isLeaf);
							AsyTreeData da = new AsyTreeData(resId, res
									.getResourceName(), pre+ res.getSuperId(), prop);
							tree.addTreeData(da);
						}
					}
					// A non-null list that is empty or fully filtered still produces the JSON of
					// an empty tree rather than "".
					json = tree.createJsonTree();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}
	
	/**
	 * Same batch child lookup as in the resource tree: it maps each found child's superId to that
	 * child's id, and an empty input gives an empty map without a service call.
	 */
	private static HashMap<String,String> getSubResorceBySuperStr(List<SysResource>resList){
		HashMap<String,String> map = new HashMap<String,String>();
		
		String resIdStr = "";
		for (int i = 0; i < resList.size(); i++) {
			SysResource info = resList.get(i);
			if (resIdStr.equals(""))
				resIdStr = info.getId()+"";
			else{
				resIdStr+=","+info.getId();
			}
		}
		if (!resIdStr.equals("")) {
			ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
			List<SysResource> subResList = sysResService.findPortalSubResBySortIdStr(resIdStr);
			if (subResList != null) {
				for (int i = 0; i < subResList.size(); i++) {
					SysResource resource = subResList.get(i);
					map.put(resource.getSuperId()+"",resource.getId()+"");
				}
			}
		}
		
		return map;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}
}
