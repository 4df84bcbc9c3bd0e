/*
 * Chooses an INavLinkReader from the navigation's navType code and delegates to it: "6" gives
 * FreamNavLinkCon, "7" BlankNavLinkCon, "5" PortletNavLinkCon and "9" TreeNavLinkCon.
 * getNavLinkFactory returns the chosen reader's link attributes and getNavContent its page
 * content. Both return an empty string for any other code.
 */
package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;

public class NavReaderFactory {
	public static String getNavLinkFactory(SysPortalNavigation nav,String cre_webId,String basePath) {
		INavLinkReader linkReader = null;
		String returnString = "";
		// navType must not be null because equals is called on it; the codes differ, so at most
		// one reader is created.
		if (nav.getNavType().equals("6")) {
			linkReader = new FreamNavLinkCon();
		}
		if (nav.getNavType().equals("7")) {
			linkReader = new BlankNavLinkCon();
		}
		if (nav.getNavType().equals("5")) {
			//portlet风格
			linkReader = new PortletNavLinkCon();
		}
		if (nav.getNavType().equals("9")) {
			//树形导航
			linkReader = new TreeNavLinkCon();
		}
		if (linkReader != null) {
			returnString = linkReader.getNavLinkCon(nav,cre_webId,basePath);
		}
		return returnString;
	}

	public static String getNavContent(PortalBean portalBean) {
		INavLinkReader linkReader = null;
		// The navigation is taken from the bean's page, so the page must be set before content is
		// rendered.
		SysPortalNavigation nav = portalBean.getPage();
		String returnString = "";
		if (nav.getNavType().equals("6")) {
			linkReader = new FreamNavLinkCon();
		}
		if (nav.getNavType().equals("7")) {
			linkReader = new BlankNavLinkCon();
		}
		if (nav.getNavType().equals("5")) {
			//portlet风格
			 linkReader = new PortletNavLinkCon();
		}
		if (nav.getNavType().equals("9")) {
			//树形导航
			 linkReader = new TreeNavLinkCon();
		}
		if (linkReader != null) {
			returnString = linkReader.getPortalContent(portalBean);
		}
		return returnString;
	}
}
