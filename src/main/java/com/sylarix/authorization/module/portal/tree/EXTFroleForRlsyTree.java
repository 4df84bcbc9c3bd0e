/*
 * Answers an asynchronous tree request that mixes department levels and flow roles. The first
 * request (uuid root_0) builds the levels under 0. Later requests treat uuid as a level id: the
 * roles at that level and then the child levels are added into one AsyTree, which is serialised to
 * JSON.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.tree.FlowRoleforPackageTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 录入人员提取角色树
 */
public class EXTFroleForRlsyTree implements BigPageWork {
	/** 输出日志 */
	private static LogHelper log = new LogHelper(EXTFroleForRlsyTree.class);

	@Override
	/**
	 * 本方法EXT异步树的时候使用
	 */
	public String get(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("uuid");
		HttpServletRequest request = context.getRequest();
		String result = "";
		FlowRoleforPackageTree duTree = new FlowRoleforPackageTree();
		AsyTree tree = new AsyTree();
		duTree.setRequest(request);
		try {
			if (id.equals("root_0")) { // 如果是节点0，那么说明是异步树的第一次请求，
										// 返回第一层次菜单
				tree = duTree.createDptmLvelAsy(0L);
			} else {
				ISysFlowRoleService service = (ISysFlowRoleService) SpringBeanUtil
						.getBean("SysFlowRoleService");

				List<SysFlowRole> roleList = service.getFlowRoleByDeptLevel(id);
				tree = duTree.createFroleAsyTree(roleList, tree);
				// Long.parseLong needs a numeric uuid. A NumberFormatException, or any other
				// failure while loading, is logged and the method returns the empty string,
				// because result is only assigned once the whole tree has been built.
				List<SysDptmLvel> dptmLvellist = service
						.getTopLvelBysuperId(Long.parseLong(id));
				tree = duTree.createLevelAsyTree(dptmLvellist, tree);

			}
			result = tree.createJsonTree();
		} catch (Exception e) {
			log.error(null, e);
		}
		log.debug("deptUser for UserCarrier Tree json String is ===>>" + result);
		return result;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}

}
