/*
 * Builds JSON for a tree that mixes resources with the roles attached to them, for role package
 * assignment. get reads id, uuid, type and subId from the request and the user id from the
 * session. It resolves the system's type through the SysSubRdInfoService Spring bean, then picks a
 * query on ResRoleTree. User 1 gets unfiltered resources and roles, and other users get them
 * filtered by user id, system and page type. Exceptions inside the branches are logged and leave
 * the empty string as the result.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.tree.ResRoleTree;
import com.sylarix.authorization.module.system.tree.SysSubRdInfoTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpSession;

public class EXTResourceRoleForPackageTree implements BigPageWork {

	private static LogHelper log = new LogHelper(EXTResourceRoleForPackageTree.class);

	@Override
	public String get(Ajax_ContextFactory context) {
		String pid = context.getRequest().getParameter("id");
		String uupid = context.getRequest().getParameter("uuid");
		String type = context.getRequest().getParameter("type");
		String json = "";
		ResRoleTree rsTree = new ResRoleTree();
		rsTree.setRequest(context.getRequest());
		HttpSession session = context.getRequest().getSession();
		// USERID must be in the session and numeric; a missing or non-numeric value throws here,
		// before any try block, so the request fails instead of returning an empty tree.
		long userId = Long.parseLong(session.getAttribute("USERID").toString());
		// 获取当前操作的系统传入
		String subId = context.getRequest().getParameter("subId");
		ISysSubRdInfoService sysSubRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		String sys_type = "";
		try {
			// sys_type stays empty when subId is blank. If the lookup throws AppException, the
			// trace is printed and sys_type also stays empty, so a root request with a subId goes
			// to the top-resource branch below.
			if (!JStringToolkit.isEmpty(subId)) {
				sys_type = sysSubRdInfoService.getSysSubRdInfoById(ConverterUtils.s2l(subId)).getSysSubRdType().getTypeId();
			}
		} catch (AppException e1) {
			e1.printStackTrace();
		}
		
		// pagType defaults to DEPT_ROLE_PACKAGE when the parameter is absent; only the branch for
		// users other than 1 uses it.
		String pageType = ParamUtils.getParameter(context.getRequest(),
				"pagType", AuthorizationGlobalNames.DEPT_ROLE_PACKAGE);
		if (userId == 1) {// 超级管理员
			try {
				// For user 1, the root shows a list of systems instead of resources when no subId is
				// given or the system is of type "0": only the given subId if one is set, otherwise all systems.
				if ((JStringToolkit.isEmpty(subId) || "0".equals(sys_type)) && uupid.equals("root_0")) {// 所属为树根
					List<SysSubRdInfo> sysSubRdInfo = null;
					if (!JStringToolkit.isEmpty(subId)) {
						sysSubRdInfo = sysSubRdInfoService.getSysSubRdInfoByIds(new String[] { subId });
					} else {
						sysSubRdInfo = sysSubRdInfoService.getAllSubRdInfo();
					}
					SysSubRdInfoTree sysSubRdInfoTree = new SysSubRdInfoTree();
					json = sysSubRdInfoTree.getSysSubTreeByList(sysSubRdInfo);
				} else if (type.equals("sysrd_") || uupid.equals("root_0")) {// 树根下的子集点击
					List<SysResource> resources = rsTree
							.getResourceTopNode(Long.parseLong(subId));
					// At the top level createTree gets null for the role list, so only resource
					// nodes are produced; pid, the request's id, is handed along with them.
					json = rsTree.createTree(null, resources, pid);
				} else {
					// Deeper nodes fetch child resources and roles by the same "uuid" value, the
					// node's tree id.
					List<SysResource> resources = rsTree.getResourceNodeByTree_id(uupid);
					List<SysRoleSyst> sysRoleSysts = rsTree
							.getRolebyResourceID(uupid, "1");
					json = rsTree.createTree(sysRoleSysts, resources, pid);
				}
				 log.debug("resourceRole Tree json String is ===>>" + json);
			} catch (Exception e) {
				log.error(null, e);
			}
		} else {// 非超级管理员
			try {
				// A missing uuid throws NullPointerException inside the try, so the caller gets
				// the empty string rather than an error.
				if (uupid.equals("root_0")) {// 树根
					List<SysResource> resources = rsTree
							.getResourceTopNode(Long.parseLong(subId), userId,
									pageType);
					json = rsTree.createTree(null, resources, pid);
				} else {
					// Below the root, both resources and roles are fetched for the same uuid with
					// the same user, system and page type, then merged into one level by
					// createTree.
					List<SysResource> resources = rsTree
							.getResourceNodeByTree_id(uupid, userId,
									Long.parseLong(subId), pageType);
					List<SysRoleSyst> sysRoleSysts = rsTree
							.getRolebyResourceID(uupid, userId,
									Long.parseLong(subId), pageType);
					json = rsTree.createTree(sysRoleSysts, resources, pid);
				}
				 log.debug("resourceRole Tree json String is ===>>" + json);
			} catch (Exception e) {
				log.error(null, e);

			}
		}
		return json;

	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
