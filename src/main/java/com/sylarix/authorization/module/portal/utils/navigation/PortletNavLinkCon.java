/*
 * Handles portlet-style navigation: the link reopens portal.do in the same window with the
 * navigation and site ids, and PortletReaderUtils renders the page content from the portal bean.
 */
package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.utils.PortletReaderUtils;

public class PortletNavLinkCon implements INavLinkReader {

	public String getNavLinkCon(SysPortalNavigation nav, String cre_webId,String beasePath) {
		String storedPath = beasePath + "/portal/portal.do?method=toPage&cre_Nav="
				+ nav.getId() + "&cre_webSitId=" + cre_webId;

		String con = "href=\"" + storedPath + "\" target=\"_self\"";
		return con;
	}

	public String getPortalContent(PortalBean portalBean) {
		PortletReaderUtils utils = new PortletReaderUtils();
		// A new helper is created for each call, and the false flag is passed on to getPortletVm
		// unchanged.
		return utils.getPortletVm(portalBean, false);
	}

}
