/*
 * Builds the JSON for the portal navigation left tree. A navigation that is missing or has
 * isResource "1" is rendered as a resource tree by tree id; any other navigation is rendered as
 * its child navigations, filtered by a role string. User "1", and the user whose id equals the
 * content of the navigation's site resource, get unfiltered output; other users get
 * request-filtered or role-filtered output. Exceptions are logged and "" is returned.
 */
package com.sylarix.authorization.module.portal.tree.ext;

import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.tree.NavTreeTool;
import com.sylarix.authorization.module.portal.utils.PortalRoleUtils;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;

public class PortalNavLeftTree implements BigPageWork {

	private static LogHelper log = new LogHelper(PortalNavLeftTree.class);

	@Override
	public String get(Ajax_ContextFactory factory) {
		String json = "";
		String id = factory.getRequest().getParameter("id");
		HttpServletRequest request = factory.getRequest();

		if (id == null) {
			id = "";
		}
		String navId = ParamUtils.getParameter(request, "navId");
		String webSitId = ParamUtils.getParameter(request, "webSitId");

		NavTreeTool navTree = new NavTreeTool();
		new SysRoleRight();
		String userId = ParamUtils.getSession(factory.getRequest().getSession(),
				"USERID");

		// "root_0" marks the top of the tree and is replaced by the navId parameter.
		if ("root_0".equals(id)) {
			id = navId;
		}
		try {
			SysPortalNavigation nav = navTree.getNavByID(id);
			// When no nav is found, id keeps its value and is used as a treeId;
			// the site resource check below is then skipped and the filtered tree is returned.
			if (nav == null || "1".equals(nav.getIsResource())) {
				if (nav != null) {
					// Swaps id from the navigation id to the tree id of its linked resource before
					// the resource tree is built.
					id = nav.getSysResourceByNavigationId().getTreeId();
				}
				if ("1".equals(userId) || (nav != null && userId.equals(nav.getSysResourceByWebid().getContent()))) {
					json = navTree.getResTreeByTreeIdNav(id);
				} else {
					json = navTree.getResTreeByTreeIdNav(id, factory.getRequest());
				}
			} else {

				if ("1".equals(userId) || userId.equals(nav.getSysResourceByWebid().getContent())) {
					// Unrestricted users pass an empty role string; other users get the roles that
					// PortalRoleUtils computes from the user id and request.
					json = navTree.getNavByPidHandleRoleString(id, "", webSitId);
				} else {
					String roleStr = PortalRoleUtils.getPortalRoles(userId, request);
					json = navTree.getNavByPidHandleRoleString(id, roleStr, webSitId);
				}
			}
		} catch (Exception e) {
			log.error(null, e);
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory arg0) {
		return null;
	}

}
