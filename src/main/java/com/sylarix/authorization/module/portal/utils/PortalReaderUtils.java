/*
 * Renders the HTML pieces of a portal page: script and stylesheet tags for the theme,
 * single-sign-on content for a site element, navigation links, and the portlets of each template
 * column. An instance holds the current request and PortalBean, so setRequest, and usually
 * setPortalBean or includeBeasePath, must come first. Methods that call isRequeatIsNULL fail fast
 * with a RuntimeException when there is no request, while the others use the request directly.
 * Column rendering reads the page template through NavigationTplHelper and hands rights checks and
 * drawing to PortletReaderUtils.
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.utils.navigation.NavReaderFactory;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PortalReaderUtils {
	private static final Log log = LogFactory
			.getLog(PortalReaderUtils.class);

	/**
	 * Set through setRequest; supplies the context path for every generated URL.
	 */
	private HttpServletRequest request = null;

	/**
	 * Shared state: created lazily by includeBeasePath, read by loadBeaseLinke for the theme root
	 * and management flag, and required by processColumn.
	 */
	private PortalBean portalBean = null;

	/**
	 * 
	 * 加载基本的css文件和js文件
	 * 
	 * @param bean
	 * @return
	 */
	public String includeBeasePath(ThemesBean bean) {
		isRequeatIsNULL();

		// Without a bean, one is created carrying the given theme. An existing bean keeps its own
		// theme unless it has none, so the theme CSS written by loadBeaseLinke can come from a
		// different theme than the JS and CSS files added below.
		if (portalBean == null) {
			portalBean = new PortalBean();
			portalBean.setCre_themes(bean);
		}
		if (portalBean.getCre_themes() == null) {
			portalBean.setCre_themes(bean);
		}

		String basePath = request.getContextPath();

		StringBuffer themesSring = new StringBuffer();

		try {
			// 加载管理平台和前端页面的js文件和css文件
			themesSring.append(loadBeaseLinke(basePath));
			themesSring.append(createJSLink(basePath + bean.getJsPaht()));
			if (bean.getCssFileSet() != null && bean.getCssFileSet().size() > 0) {

				for (String cssFile : bean.getCssFileSet()) {
					themesSring.append(createCSSLink(basePath + cssFile));
				}
			}
		} catch (Exception e) {
			log.error("include portal bease path is erro", e);
			e.printStackTrace();
		}

		return themesSring.toString();
	}

	/**
	 * 创建单点登录内容
	 * 
	 * @param ssoElement
	 * @return
	 */
	public String createSiteSsoContent(SysElementCon ssoElement) {
		String content = "";
		try {
			Properties p = new Properties();
			// relementProp is read in java.util.Properties key=value form; any key missing from it
			// leaves the matching SSO field null.
			p.load(new ByteArrayInputStream(ssoElement.getRelementProp()
					.getBytes()));
			String baseURL = ssoElement.getElementContent();
			// The element content serves both as the base URL for SystemUrlHandle and as the login
			// address.
			SysPortalSso sso = SystemUrlHandle.getPotletSso4Site(request
					.getContextPath(), baseURL);
			sso.setHidePara(p.getProperty("hidePara"));
			sso.setIsAuth(p.getProperty("isAuth"));
			sso.setUsername(p.getProperty("username"));
			sso.setUserPassword(p.getProperty("userPassword"));
			sso.setJumpAddr(p.getProperty("jumpAddr"));
			sso.setJumpByPortal(p.getProperty("jumpByPortal"));
			sso.setLoginAddr(baseURL);
			sso.setIsEncy(p.getProperty("isEncrypt"));

			// The id is "if_" followed by the element id, so each SSO element gets its own id on
			// the page; any failure is logged and "" is returned.
			String id = "if_" + ssoElement.getId();
			content = SsoUtils.getSiteSSoContent(sso, id, request);
		} catch (Exception e) {
			log.error("render site sso is failed", e);
		}
		return content;
	}

	/**
	 * 设置请求对象
	 * 
	 * @param request
	 */
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * 获取基本路径
	 * 
	 * @return
	 */
	public String getBasePath() {
		// The result is the context path followed by SYS_PATH, the root used for the platform's
		// own static files.
		String result = request.getContextPath();
		result = result + AuthorizationGlobalNames.SYS_PATH;
		return result;
	}

	/**
	 * 
	 * 加载基本的文件内容。
	 * 
	 * 加载js,css到页面上
	 * 
	 * @param beasePath
	 * @return
	 */
	public String loadBeaseLinke(String beasePath) {
		// Needs portalBean and its theme to be set, as includeBeasePath ensures, because the theme
		// stylesheet path and the management flag are read from them.
		StringBuffer themesSring = new StringBuffer();
		try {

			// 加载管理平台和前端页面的js文件和css文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/jquery/jquery-1.3.2.min.js"));
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/jquery/jquery-ui-1.8.2.custom.min.js"));
			// 基本的css文件
			themesSring.append(createCSSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH + "/css/portal/bease.css"));
			// 主题文件
			themesSring.append(createCSSLink(beasePath
					+ portalBean.getCre_themes().getRootPath()
					+ "/_style/css/style.css"));

			// 加载弹出框的js文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/portal/popupclass.js"));
			
			// 加载栏目选择和管理的js内容
			if(portalBean.isManageSit()){
				// portelt.js is added only when the bean is in site-management mode.
				themesSring.append(createJSLink(beasePath
						+ AuthorizationGlobalNames.SYS_PATH
						+ "/js/portal/portelt.js"));
			}
			
			// 处理管理平台和前台的js文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH + "/js/portal/bease.js"));
		} catch (Exception e) {
			log.error("portal load bease Link is erro", e);
			e.printStackTrace();
		}
		return themesSring.toString();
	}
	
	/**
	 * 
	 * 加载基本的文件内容。
	 * 
	 * 加载js,css到页面上,门户个人桌面使用的方法
	 * 
	 * 
	 * @param beasePath
	 * @param isManager 是否为管理员
	 * @param themes 主题路径资源
	 * @return
	 */
	public String loadBeaseDdesktopLinke(String beasePath,boolean isManager,String themes) {
		// Reads no instance state: the theme path is used exactly as given, without the base path
		// prefix, and the manager flag comes from the argument.
		StringBuffer themesSring = new StringBuffer();
		try {

			// 加载管理平台和前端页面的js文件和css文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/jquery/jquery-1.3.2.min.js"));
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/jquery/jquery-ui-1.8.2.custom.min.js"));
			// 基本的css文件
			themesSring.append(createCSSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH + "/css/portal/bease.css"));
			// 主题文件
			themesSring.append(createCSSLink(themes+ "/_style/css/style.css"));

			// 加载弹出框的js文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH
					+ "/js/portal/popupclass.js"));
			
			// 加载栏目选择和管理的js内容
			if(isManager){
				themesSring.append(createJSLink(beasePath
						+ AuthorizationGlobalNames.SYS_PATH
						+ "/js/portal/portelt.js"));
			}
			
			// 处理管理平台和前台的js文件
			themesSring.append(createJSLink(beasePath
					+ AuthorizationGlobalNames.SYS_PATH + "/js/portal/bease.js"));
		} catch (Exception e) {
			log.error("portal load bease Link is erro", e);
			e.printStackTrace();
		}
		return themesSring.toString();
	}

	/**
	 * 处理页面的内容，渲染页面内容。
	 * 
	 * @return
	 */
	public String includeContent(PortalBean bean) {
		return NavReaderFactory.getNavContent(bean);
	}

	/**
	 * 
	 * 处理门户的栏目显示问题
	 * 
	 * @param columnId
	 * @return
	 */
	public String processColumn(String columnId) {

		// Without a bean there is no page template to read, so an empty string is returned.
		if (portalBean == null) {
			log.error("The portalBean is null");
			return "";
		}

		isRequeatIsNULL();

		// This placeholder is returned when the page template has no entry for the column or
		// rendering fails part way, because it is replaced only after the whole loop finishes.
		String xontent = "<span>&nbsp;</span>";
		try {

			// 获得所有栏目对应的门户集合
			IProtletService protletService = (IProtletService)SpringBeanUtil.getBean("protletService");
			

			// 获得当前面的设置模版，其中map的key的可以代表整个模版的栏目编号（1、2、3）,value标示该栏目的所有门户集合，
			// 如果没配置则该数组为null
			SysPortalNavigation page = portalBean.getPage();
			
			// Keys are column numbers and values are the portlet id arrays configured for each
			// column.
			Map<String, String[]> tplmap = NavigationTplHelper
					.getTplMap(page.getProplet());
			
			// 门户对象处理类
			PortletReaderUtils portletReader = new PortletReaderUtils();
			portletReader.setRequest(request);
			
			List<SysPortalCtrl> ctrl = portalBean.getCurrent_portlet_right();

			// 创建缓存对象
			StringBuffer stringBuffer = new StringBuffer();
			if (tplmap!= null && tplmap.size() > 0) {

				String[] protletIds = tplmap.get(columnId);

				if (protletIds != null) {
					SysProtletPre protlet = null;
					for (int i = 0; i < protletIds.length; i++) {
						

						// A portlet is skipped only when the user lacks the right and the site is
						// not public, so on a public site every configured portlet is rendered.
						if (!portletReader.isHavePortletRight(protletIds[i], ctrl,portalBean.isManageSit())&&!portalBean.isPublicWebSit()) {
							stringBuffer.append("");
						} else {
							protlet = protletService
									.getProteletByPorteletId(protletIds[i]);
							// Each portlet is drawn with "portlet.vm" from the current theme's
							// templates path, with the management flag passed through.
							stringBuffer.append(portletReader.renderPortlet(protlet,portalBean.getCre_themes().getTemplatesPath()+"portlet.vm",portalBean.isManageSit()));
						}
					}

					xontent = stringBuffer.toString();
				}
			}
			portletReader = null;
		} catch (Exception e) {
			log.error(null, e);
			e.printStackTrace();
		}

		return xontent;
	}

	/**
	 * 
	 * 获得导航的链接内容信息。
	 * 
	 * @return
	 */
	public String getNavLinkCon(SysPortalNavigation nav, Long cre_webId) {
		// cre_webId must not be null, since toString is called on it.
		return NavReaderFactory.getNavLinkFactory(nav, cre_webId.toString(),request.getContextPath());
	}

	/**
	 * 
	 * 处理portal菜单的图标
	 * 
	 * @param protlet
	 *            门户对象
	 * @param ispOpUp
	 *            是否为树形图标
	 * @param isMessage
	 *            是否设置消息提示
	 * @return
	 */
	public String includePortletIcons(SysProtletPre protlet, boolean ispOpUp,
			boolean isMessage) {

		String reTureString = "";
		// A new PortletReaderUtils is used per call and given this instance's request.
		PortletReaderUtils utils = new PortletReaderUtils();
		reTureString = utils.includePortletIcons(protlet, ispOpUp, request,isMessage);
		return reTureString;
	}

	/**
	 * Guard called first by includeBeasePath and processColumn, so a missing request fails before
	 * any output is built.
	 */
	private void isRequeatIsNULL() {
		if (request == null) {
			log.error("The HttpServletRequest of PortalReaderUtils is null");
			throw new RuntimeException(
					"The HttpServletRequest of PortalReaderUtils is null");
		}
	}

	/**
	 * 生成css样式文件
	 */
	private String createCSSLink(String url) {
		return "<link href=\"" + url
				+ "\" rel=\"stylesheet\" type=\"text/css\"/>";
	}

	/**
	 * 生成javascript文件
	 */
	private String createJSLink(String url) {
		return "<script language=\"javascript\" type=\"text/javascript\" src=\""
				+ url + "\"></script> ";
	}

	/**
	 * @return the portalBean
	 */
	public PortalBean getPortalBean() {
		return portalBean;
	}

	/**
	 * @param portalBean
	 *            the portalBean to set
	 */
	public void setPortalBean(PortalBean portalBean) {
		this.portalBean = portalBean;
	}

}
