/*
 * Turns subsystem records (SysSubRdInfo) into the JSON of a one-level AsyTree.
 * getSysSubTreeByArray loads records for the given ids, or all records when the array is null,
 * through the "SysSubRdInfoService" bean. It hands a non-empty list to getSysSubTreeByList, which
 * adds one node per record under "root_0".
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @function    SubViewRdInfo Ext Tree
 */
public class SysSubRdInfoTree {

	/**
	 * The prefix of each node id and the value stored as each node's type; node ids are built with
	 * the same literal text, so the two must stay equal.
	 */
	public static final String PRE_STRING = "sysrd_" ; 

	/* 日志 */
	private static LogHelper log = new LogHelper(SysSubRdInfoTree.class);
	
	/**
	 * 将传入的子视图id转换成json格式树
	 * @param sub_Views
	 * @return
	 */
	public String getSysSubTreeByArray(String[] sub_Views) {
		ISysSubRdInfoService sysSubRdService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		String json = "";
		try {
			List<SysSubRdInfo> subViewList = new ArrayList<SysSubRdInfo>(); // 构造子视图对象集合
			if (sub_Views != null) {
				// Calling toString on an array logs its type and identity, not the ids it holds.
				log.debug("create sysSubRdInfoTree's sub_id is-->>"+sub_Views.toString());
				for (String sub_id : sub_Views) {
					SysSubRdInfo sysSubRdInfo = null;
					// 根据子视图ID加载子视图
					sysSubRdInfo = sysSubRdService.getSysSubRdInfoById(Long.valueOf(sub_id));
					subViewList.add(sysSubRdInfo); // 加入集合
				}
			} else {
				// 加载所有子视图
				subViewList = sysSubRdService.getAllSubRdInfo();
			}
			// An empty array or an empty result list leaves json as "".
			if (subViewList != null && !subViewList.isEmpty()) {
				// 通过子视图集合输出超媒体树
				json = getSysSubTreeByList(subViewList);
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		log.debug("return creat System ext Tree json is --->>"+json);
		return json;
	}

	/**
	 * 将子视图对象集合转换成超媒体树形
	 * @param sysSubRdInfo
	 * @return
	 */
	public String getSysSubTreeByList(List<SysSubRdInfo> sysSubRdInfo) {
		AsyTree tree = new AsyTree();
		AsyTreeData treeNode = null;
		// One map is reused for every record and refilled with the same four keys each time.
		Map<String, Object> treeMap = new HashMap<String, Object>();
		for (Iterator<SysSubRdInfo> it = sysSubRdInfo.iterator(); it.hasNext();) {
			SysSubRdInfo s = it.next();
			String id = String.valueOf(s.getSubId());
			String name = s.getSubName();
			// Example: a record with subId 12 named "Finance" becomes a node with id "sysrd_12",
			// text "Finance", parent "root_0", uuid "12" and isParent true.
			treeMap.put("uuid", String.valueOf(s.getSubId())); // 超媒体树不识别subid，只能转换为跟父节点一样的id
			treeMap.put("uupid", "root_0"); // 以为父节点都相同，字集点也应该相同
			treeMap.put("type", PRE_STRING); // 设置子视图类型标识
			treeMap.put("isParent", true); // 设置子视图超媒体树形状态
			treeNode = new AsyTreeData("sysrd_" + id, name, "root_0", treeMap);
			tree.addTreeData(treeNode);
		}
		// 得到json格式tree
		return tree.createJsonTree();
	}

}
