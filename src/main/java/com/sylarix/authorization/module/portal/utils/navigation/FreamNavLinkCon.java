/*
 * Serves navigation entries that are shown inside the portal page itself. getNavLinkCon builds an
 * href attribute that reopens portal.do in the same window with the navigation id and the site id.
 * getPortalContent resolves the navigation's resource URL through SystemUrlHandle. It either wraps
 * that URL in an iframe named content or, when the navigation needs SSO, copies the navigation's
 * login settings into a SysPortalSso and lets SsoUtils render the content.
 */
package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.utils.SsoUtils;
import com.sylarix.authorization.module.portal.utils.SystemUrlHandle;

public class FreamNavLinkCon implements INavLinkReader {
	public String getNavLinkCon(SysPortalNavigation sPortnav, String cre_webId,String beasePath) {
		String storedPath = beasePath + "/portal/portal.do?method=toPage&cre_Nav="
				+ sPortnav.getId() + "&cre_webSitId=" + cre_webId;

		String con = "href=\"" + storedPath + "\" target=\"_self\"";
		return con;
	}

	public String getPortalContent(PortalBean portBean) {
		String url = SystemUrlHandle.getNavUrl(portBean.getPage(), portBean
				.getRequest().getContextPath(), portBean.getPage().getSysResourceByNavigationId().getContent());
		SysPortalNavigation nav = portBean.getPage();
		String con = "";
		// Only the exact string "1" turns on SSO; null or any other value takes the plain iframe
		// branch.
		if ("1".equals(nav.getIsAuth())) {
			// 有SSO认证
			SysPortalSso sso = new SysPortalSso();
			// The SSO object takes the URL resolved above as its real URL, plus the credentials
			// and jump settings from the navigation.
			sso.setUsername(nav.getUsername());
			sso.setUserPassword(nav.getUserPassword());
			sso.setRealeUrl(url);
			sso.setHidePara(nav.getHidePara());
			sso.setIsAuth(nav.getIsAuth());
			sso.setJumpAddr(nav.getJumpAddr());
			sso.setJumpByPortal(nav.getJumpByPortal());
			sso.setLoginAddr(nav.getLoginAddr());
			sso.setIsEncy(nav.getIsEncy());
			return SsoUtils.getSSoContent(sso, "", "content",
				"frameborder='0' height='800px' width='100%' scrolling='auto'",portBean.getRequest());
		} else {
			con = "<iframe id='content' name='content' src=" + url
				+ " frameborder='0' height='800px' width='100%' scrolling='auto'></iframe>";
		}
		return con;
	}
}
