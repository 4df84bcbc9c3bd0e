/*
 * Builds portal pages for a Struts front end. Most page actions first call getResPortlet, which
 * works out the current user, the sites that user may see, the chosen site's theme, the selected
 * navigation and its content. It stores these on the PortalBean form, and beanToRequest then
 * copies them into request attributes. Each action then forwards to a Velocity template under the
 * theme's templates path. The pop-up and portlet-management actions add a putUpContent attribute
 * on top of that. The blank-navigation action writes HTML straight to the response, and the user
 * desktop action builds its own attributes from a per-user navigation record.
 */
package com.sylarix.authorization.module.portal.front.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.themes.reader.ThemesReader;
import com.sylarix.authorization.module.portal.tree.NavTreeTool;
import com.sylarix.authorization.module.portal.utils.PortalReaderUtils;
import com.sylarix.authorization.module.portal.utils.PortalRoleUtils;
import com.sylarix.authorization.module.portal.utils.PortletReaderUtils;
import com.sylarix.authorization.module.portal.utils.SsoUtils;
import com.sylarix.authorization.module.portal.utils.SystemUrlHandle;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUserExt;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.util.tools.UserDesktopHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * 类名称：PortalReaderAction.java 类描述：前台登录、页面展示类，主要负责页面和portlet的展
 * 示，对页面模板进行引入和加载，包括对Portlet数据的装载以及渲染输出
 */
public class PortalReaderAction extends BaseAction {
	/**
	 * 开始进入门户首页，这个门户首页是最顶层的index页面，就是说全局的index页面，这样默认进入的页面就是portal_normal.vm页面
	 * ，当然一个门户首页有两个功能，第一就是作为配置门户内容的功能；第二就是负责内容的加载。
	 */
	public ActionForward toPortal(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Request encoding has to be set before any parameter is read, and getResPortlet reads
		// parameters; set later, non-ASCII values could decode with the wrong charset.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		PortalBean portalform = (PortalBean) form;
		// getResPortlet either fills the form (theme, site, page, content) and the request
		// attributes, or throws when no site is visible. So getCre_themes is set whenever this
		// line returns.
		request = getResPortlet(request, portalform);
		// The file name is joined straight onto getTemplatesPath with no separator added, so that
		// path must already end with one.
		return new ActionForward(portalform.getCre_themes().getTemplatesPath() + "portal_normal.vm");
	}

	/*
	 * 弹开action 进入弹开action的view负责portal的外部区域，把portlet转载进入
	 */
	public ActionForward toPopUp(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		PortalBean portalform = (PortalBean) form;
		// proId names the portlet to show alone; getResPortlet still runs first so the theme and
		// the manage flag on the form are ready for rendering.
		String proId = ParamUtils.getParameter(request, "proId");
		IProtletService portletService = (IProtletService) SpringBeanUtil.getBean("protletService");
		request = getResPortlet(request, portalform);
		SysProtletPre protlet = portletService.getProteletByPorteletId(proId);
		PortletReaderUtils portletUtils = new PortletReaderUtils();
		portletUtils.setRequest(request);
		// 弹开portlet只使用portlet.vm模板
		String contet = portletUtils.renderPortlet(protlet, portalform.getCre_themes().getTemplatesPath()
				+ "portlet.vm", portalform.isManageSit(), true);
		// The rendered portlet markup reaches portal_pop_up.vm only through the putUpContent
		// attribute; the same attribute name is used by toMgrPortlet.
		request.setAttribute("putUpContent", contet);
		return new ActionForward(portalform.getCre_themes().getTemplatesPath() + "portal_pop_up.vm");
	}

	/**
	 * 模板管理action 进入后只是取出来portlet的基础属性，如名称；用ifrem管理portlet
	 */
	public ActionForward toMgrPortlet(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		PortalBean portalform = (PortalBean) form;
		String proId = ParamUtils.getParameter(request, "proId");
		IProtletService portletService = (IProtletService) SpringBeanUtil.getBean("protletService");
		request = getResPortlet(request, portalform);
		SysProtletPre protlet = portletService.getProteletByPorteletId(proId);
		// The markup is built by hand: a title bar with the portlet name, a back link, and an
		// iframe that loads the portletMgr management action for this portlet.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<div style=\"width:100%;\" class='portlet'  id='mar' > ");
		buffer.append(
				"<div class='portlet-topper' id=\"popTop\" style=''> <span style=\"color:#000\" class='portlet-title' style='$protlet.getFontStyle()'>&nbsp;&nbsp;")
				.append(protlet.getPortletName()).append("</span>");
		buffer.append("<div style=\"color:#000\"  class='portlet-icons' id='icon-bar_$portlet_id'>");
		// The back link calls toPage with the page id and site id that getResPortlet resolved, so
		// the user returns to the same navigation of the same site.
		buffer.append("<a style=\"color:#000\" href='").append(request.getContextPath()).append(
				"/portal/portal.do?method=toPage&cre_Nav=" + portalform.getPage().getId() + "&cre_webSitId="
						+ portalform.getCurrent_WebSit().getId() + "'>返回</a>");
		buffer.append("</div></div>");
		buffer.append("<div class=\"portlet-content\">");
		// proId is URL-encoded for the query string, and a missing proId becomes an empty value
		// instead of the text "null".
		buffer.append("<iframe id='content' name='content' src=").append(request.getContextPath()).append(
				"/portal/portletMgr.do?method=mgrPortlet&proId=" + (proId == null ? "" : URLEncoder.encode(proId, "UTF-8")));
		buffer.append(" frameborder='0' height='800px' width='100%' scrolling='auto'></iframe>");
		buffer.append("</div></div>");
		request.setAttribute("putUpContent", buffer.toString());
		return new ActionForward(portalform.getCre_themes().getTemplatesPath() + "portal_pop_up.vm");
	}

	/*
	 * 页面action，交由toPortal装载，返回页面为portal_normal
	 */
	public ActionForward toPage(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// toPage has no logic of its own; the page is chosen from the cre_Nav parameter inside
		// getResPortlet and navSelect.
		return toPortal(mapping, form, request, response);
	}

	/**
	 * 测试action
	 */
	public ActionForward toTest(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("UTF-8");
		request.setCharacterEncoding("UTF-8");
		PortalBean portalform = (PortalBean) form;
		portalform.setContent("test is succefull");
		// Only content is set explicitly here; beanToRequest copies every other form field as it
		// stands, including nulls.
		request = beanToRequest(portalform, request);
		return new ActionForward(AuthorizationGlobalNames.SYS_PATH
				+ "/jsp/portal/themes/simthemes/templates/init.vm");
	}

	/*
	 * 空白页面导航Action 方法功能：根据导航ID加载导航信息，需要认证的导航输出单点登录内容，
	 * 否则输出跳转到导航地址的内容，直接写入响应
	 */
	public ActionForward toBlankNavePage(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("UTF-8");
		request.setCharacterEncoding("UTF-8");
		String navId = ParamUtils.getParameter(request, "navId");
		// content stays empty when navId is missing or matches no navigation, so an empty body is
		// written in those cases.
		String content = "";
		if (!JStringToolkit.isEmpty(navId)) {
			NavTreeTool tool = new NavTreeTool();
			SysPortalNavigation nav = tool.getNavByID(navId);
			if (nav != null) {
				// The target URL is derived from the navigation, the context path and the content
				// of the navigation's linked resource.
				String url = SystemUrlHandle.getNavUrl(nav, request.getContextPath(), nav.getSysResourceByNavigationId().getContent());
				// Only an isAuth value of exactly "1" takes the single sign-on path; the
				// navigation's credentials, hidden parameters and jump settings are copied into a
				// SysPortalSso for SsoUtils.
				if ("1".equals(nav.getIsAuth())) {
					SysPortalSso sso = new SysPortalSso();
					sso.setUsername(nav.getUsername());
					sso.setUserPassword(nav.getUserPassword());
					sso.setRealeUrl(url);
					sso.setHidePara(nav.getHidePara());
					sso.setIsAuth(nav.getIsAuth());
					sso.setJumpAddr(nav.getJumpAddr());
					sso.setJumpByPortal(nav.getJumpByPortal());
					sso.setLoginAddr(nav.getLoginAddr());
					sso.setIsEncy(nav.getIsEncy());
					content = SsoUtils.getSSoContent(sso, "", "content",
							"frameborder='0' height='800px' width='100%' scrolling='auto'", request, "toBlankNavePage");
				} else {
					// Navigations without authentication just get the redirect content that
					// SsoUtils builds for the URL.
					content = SsoUtils.getDIStoURL(url);
				}
			}
		}
		// The response is written and closed here, and returning null tells Struts that no forward
		// follows.
		Writer writer = response.getWriter();
		writer.write(content);
		writer.flush();
		writer.close();
		return null;
	}

	/***************************************************************************
	 * 个人桌面 方法功能：1、查询该用户的个人桌面id和风格；
	 * 2、若为管理桌面且还没有个人桌面，则初始化个人桌面；
	 * 3、如果有个人桌面则显示个人桌面，否则提示用户前去管理桌面
	 * 请求参数isMgr 管理桌面标识，若为空则表示进入的是普通的个人桌面页面，若不为空则进入管理桌面页面
	 */
	public ActionForward toUserDeskTop(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("UTF-8");
		request.setCharacterEncoding("UTF-8");
		// 获得用户id
		String userID = ParamUtils.getSession(request.getSession(), "USERID");
		if (JStringToolkit.isEmpty(userID)) {
			throw new Exception("当前没有登录用户，不能访问个人桌面");
		}
		// Any non-empty isMgr value turns on manage mode; for example isMgr=0 also counts as
		// manage.
		String isMagges = ParamUtils.getParameter(request, "isMgr");
		boolean isMessager = false;
		if (!JStringToolkit.isEmpty(isMagges))
			isMessager = true;

		// When the session attribute is missing, String.valueOf on a null Object gives the text
		// "null", and that text is then used as the system id.
		String systemID = String.valueOf((Object) request.getSession()
				.getAttribute(AuthorizationGlobalNames.CURR_SYSTEM_ID));
		// 根据用户id和子系统sunId获得该用户的个人桌面
		UserDesktopHelper helper = new UserDesktopHelper();
		// 当前用户个人桌面导航id
		String navId = helper.getNavIdByUserIdAndSunId(userID, systemID)[0];
		// 当前个人桌面使用的风格
		String themes = helper.getNavIdByUserIdAndSunId(userID, systemID)[1];
		// Theme fallback order: the stored theme, then the cthemes parameter, then the context
		// path plus "/app/jsp/inc/theme/1".
		if (JStringToolkit.isEmpty(themes)) {
			themes = request.getParameter("cthemes");
			if (themes == null || JStringToolkit.isEmpty(themes)) {
				themes = request.getContextPath() + "/app/jsp/inc/theme/1";
			}
		}
		IPortalService portalService = (IPortalService) SpringBeanUtil.getBean("portalService");
		String content = "";
		// A desktop is created only in manage mode and only when none exists. The user-to-desktop
		// link is saved only when the save returned an id; otherwise the user gets the "no
		// desktop" message below.
		if (isMessager && JStringToolkit.isEmpty(navId)) {
			// 初始化个人桌面
			navId = portalService.saveObjectDeskTop(userID + "_" + systemID + "的个人桌面", systemID);
			if (!JStringToolkit.isEmpty(navId)) {
				helper.insertDesktop(userID, systemID, navId);
			}
		}
		if (!JStringToolkit.isEmpty(navId)) {
			// 根据导航id获得导航对象
			SysPortalNavigation nav = portalService.getNavigationById(navId);
			PortalBean portalform = (PortalBean) form;
			portalform.setPage(nav);
			portalform.setRequest(request);
			portalform.setManageSit(isMessager);
			PortletReaderUtils utils = new PortletReaderUtils();
			content = utils.getPortletVm(portalform, true);
			request.setAttribute("page", nav);
		} else {
			content = "您还没有建立个人桌面，点击菜单栏目中的管理桌面，建立并管理您的个人桌面";
		}
		PortalReaderUtils utils = new PortalReaderUtils();
		// The desktop link base depends on the context path, the manage flag and the chosen theme.
		String linkBease = utils.loadBeaseDdesktopLinke(request.getContextPath(), isMessager, themes);
		request.setAttribute("portletCotetnt", content);
		request.setAttribute("request", request);
		request.setAttribute("themes", themes);
		// 如果是管理桌面的话就返回true否则返回false
		request.setAttribute("isManageSit", isMessager);
		request.setAttribute("linkBease", linkBease);
		return new ActionForward(AuthorizationGlobalNames.USER_DESTOP_CONTENT + "user_desktop.vm");
	}

	/**
	 * bean到Request
	 * 
	 * @param portalform
	 * @param request
	 * @return
	 */
	private HttpServletRequest beanToRequest(PortalBean portalform, HttpServletRequest request) {
		// Each form field becomes a request attribute of the same name for the templates to read;
		// the same request object is returned.
		request.setAttribute("webSites", portalform.getWebSites());
		request.setAttribute("navesSet", portalform.getNavesSet());
		request.setAttribute("siteSso", portalform.getSiteSso());
		request.setAttribute("current_WebSit", portalform.getCurrent_WebSit());
		request.setAttribute("isPortlet", portalform.isPortlet());
		request.setAttribute("isManageSit", portalform.isManageSit());
		request.setAttribute("current_UserId", portalform.getCurrent_UserId());
		request.setAttribute("request", portalform.getRequest());
		request.setAttribute("cre_themes", portalform.getCre_themes());
		request.setAttribute("content", portalform.getContent());
		request.setAttribute("navigationCon", portalform.getNavigationCon());
		request.setAttribute("utils", portalform.getUtils());
		request.setAttribute("page", portalform.getPage());
		request.setAttribute("mgrVmPage", portalform.getMgrVmPage());
		request.setAttribute("dockVm", portalform.getDockVm());
		return request;
	}

	/**
	 * 选择当前导航 若cre_Nav为空则page=navesSet.get（0）
	 * 
	 * @param portalform
	 * @param navaList
	 * @param cre_Nav
	 * @return
	 */
	private PortalBean navSelect(PortalBean portalform, List<SysPortalNavigation> navaList, String cre_Nav) {
		// Callers pass a non-empty list. cre_Nav is matched trimmed against navigation ids, so "
		// 12 " selects id "12"; an empty or unmatched value selects the first navigation.
		portalform.setNavesSet(navaList);
		if (!cre_Nav.equals("")) {
			boolean found = false;
			for (SysPortalNavigation nav : navaList) {
				if (nav.getId().equals(cre_Nav.trim())) {
					nav.setSelect(true);
					portalform.setPage(nav);
					found = true;
					break;
				}
			}
			if (!found) {
				navaList.get(0).setSelect(true);
				portalform.setPage(navaList.get(0));
			}
		} else {
			navaList.get(0).setSelect(true);
			portalform.setPage(navaList.get(0));
		}
		// navType "5" marks a portlet page; the portlet flag is only switched on here, never
		// reset.
		if (portalform.getPage().getNavType().equals("5")) {
			portalform.setPortlet(true);
		}
		return portalform;
	}

	/*
	 * 数据加载进入Request
	 */
	private HttpServletRequest getResPortlet(HttpServletRequest request, PortalBean portalform) throws Exception {
		SysResource cre_WebSit = null;
		ThemesBean themesBean = null;
		String cre_webSitId = "";
		String themesId = "";
		String cre_Nav = "";
		boolean isAdmin = false;
		List<SysResource> listWeb;
		cre_webSitId = ParamUtils.getParameter(request, "cre_webSitId");
		cre_Nav = ParamUtils.getParameter(request, "cre_Nav");

		IPortalService portalService = (IPortalService) SpringBeanUtil.getBean("portalService");

		// A user id equal to "1" (from 1L) is treated as the administrator: no role string, manage
		// mode, and the unfiltered site list.
		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		// 处理role
		String roleStr = "";
		if (!JStringToolkit.isEmpty(userId)) {
			if (userId.equals(String.valueOf(1L))) {
				isAdmin = true;
				roleStr = "";
				// 如果是admin的话，isManage=true，这样admin可以看到所有的页面和门户
				portalform.setManageSit(true);
				listWeb = portalService.getAllWebSitResource(false);
			} else {
				// Other users get a role string, and it filters both their sites and, later, their
				// navigations and portlet rights.
				roleStr = PortalRoleUtils.getPortalRoles(userId, request);
				// 根据角色获得可以访问的站点
				listWeb = portalService.getAllWebSitResourceByRole(roleStr);
				// 默认门户站点
				if (cre_webSitId.equals("") || cre_webSitId == null) {
					ISysFlowUserService serviceUser = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
					SysFlowUser currentUser = serviceUser.getObjectById(userId);
					if (currentUser != null) {
						SysFlowUserExt userExtInfo = currentUser.getUserExtInfo();
						if (userExtInfo != null) {
							if (userExtInfo.getDefaultPortalSite() != null) {
								cre_webSitId = String.valueOf(userExtInfo.getDefaultPortalSite());
							}
						}
					}
				}
			}
		} else {
			// A visitor without a user id starts with an empty list, so only public sites end up
			// listed.
			listWeb = new ArrayList<SysResource>();
		}
		if (listWeb != null) {
			List<SysResource> publicWenSit = null;
			// Public sites are appended after the user's own sites, so the index-0 fallbacks below
			// prefer the user's sites.
			publicWenSit = portalService.getAllWebSitResource(true);
			if (publicWenSit != null && publicWenSit.size() > 0) {
				listWeb.addAll(publicWenSit);
			}
		}
		if (listWeb != null && listWeb.size() > 0) {
			// Site choice: no id means the first site. An id is compared as a trimmed string
			// against each site id; for example "7" with no site 7 falls back to the first site.
			if (cre_webSitId.equals("")) {
				// 取出第一个网站
				cre_WebSit = listWeb.get(0);
				cre_webSitId = ConverterUtils.l2s(cre_WebSit.getId());
			} else {
				for (SysResource res : listWeb) {
					if (res.getId().toString().equals(cre_webSitId.trim())) {
						cre_WebSit = res;
						cre_webSitId = ConverterUtils.l2s(cre_WebSit.getId());
					}

				}
				if (cre_WebSit == null) {
					cre_WebSit = listWeb.get(0);
					cre_webSitId = ConverterUtils.l2s(cre_WebSit.getId());
				}
			}
			// 已经设置了站点管理者，是这个站点的管理员就设置，以便跳转到管理
			if (!isAdmin) {
				// A non-admin becomes manager of the site when the site's content field equals
				// their user id.
				if (cre_WebSit.getContent().equals(userId)) {
					portalform.setManageSit(true);
				}
			}
			// 如果是公共的
			if ("2".equals(cre_WebSit.getIsShow())) {
				portalform.setPublicWebSit(true);
			}

			portalform.setWebSites(listWeb);
			// 取出网站的风格
			themesId = portalService.getThemesByWebSit(cre_webSitId);
			// 站点没有配置风格时使用默认的default风格
			if (themesId != null && !"".equals(themesId)) {
				themesBean = ThemesReader.getThemeByID(themesId);
			} else {
				themesBean = (ThemesBean) ThemesReader.getThemesAll().get("default");
				themesId = themesBean.getId();
			}
			// 站点管理员或公共站点获取全部导航，否则根据角色获取导航
			boolean isgetAllNav = false;
			if (portalform.isManageSit() || portalform.isPublicWebSit()) {
				isgetAllNav = true;
			}
			List<SysPortalNavigation> navaList = portalService.getAllNavByWebSitID(cre_webSitId, roleStr, isgetAllNav,
					ConverterUtils.l2s(0L));
			// navSelect runs only for a non-empty navigation list; otherwise the page already on
			// the form is kept.
			if (navaList != null && navaList.size() > 0) {
				// 选择其中一个nav
				navSelect(portalform, navaList, cre_Nav);
			}
			portalform.setCre_themes(themesBean);
			portalform.setCurrent_WebSit(cre_WebSit);
			portalform.setCurrent_UserId(userId);
			portalform.setRequest(request);
			// The utils object is created once per form and reused, so its request is refreshed on
			// every call.
			if (portalform.getUtils() == null) {
				portalform.setUtils(new PortalReaderUtils());
			}
			portalform.getUtils().setRequest(request);
			// A failure while building site single sign-on content is printed and ignored, so the
			// page still renders without it.
			try {
				getSsoContent4Site(portalform, cre_WebSit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (portalform.getPage() != null) {
				// For portlet pages, non-admin users get the portlet rights for their roles on
				// this page; the administrator's list is left unset.
				if (portalform.getPage().getNavType().equals("5")) {
					if (!isAdmin) {
						List<SysPortalCtrl> portletRight = portalService.getAllProtletByRole(roleStr, portalform
								.getPage().getId());
						portalform.setCurrent_portlet_right(portletRight);
					}
				}
				portalform.setContent(portalform.getUtils().includeContent(portalform));
			} else {
				portalform.setContent("");
			}
			// The navigation, manage and dock template paths are all taken from the theme's
			// templates path.
			portalform.setNavigationCon(themesBean.getTemplatesPath() + "navigation.vm");
			portalform.setMgrVmPage(themesBean.getTemplatesPath() + "manage.vm");
			// 用户个人顶部
			portalform.setDockVm(themesBean.getTemplatesPath() + "dock.vm");
			// The utils object gets a reference back to the fully populated form before the
			// attributes are copied.
			portalform.getUtils().setPortalBean(portalform);
			request = beanToRequest(portalform, request);
			return request;
		} else {
			// With no visible site at all, nothing can be rendered, so the error is logged and
			// thrown to the calling action.
			log.error("not  webSit in system,add a web sit");
			throw new Exception("not  webSit in system,add a web sit");
		}

	}

	/**
	 * 得到当前站点的Sso
	 * 
	 * @param portalform
	 * @param currentSite
	 * @throws NumberFormatException
	 * @throws AppException
	 * @throws IOException
	 */
	private void getSsoContent4Site(PortalBean portalform, SysResource currentSite) throws NumberFormatException,
			AppException, IOException {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");
		// Element configurations of type "1" are loaded for the site and its subsystem id; the
		// HTML for each one is concatenated, and an empty list leaves siteSso empty.
		List<SysElementCon> listSso = sysElementConService.getByResourceId(currentSite.getId(), "1", currentSite
				.getSysSubRdInfo().getSubId());
		StringBuilder sb = new StringBuilder();
		for (SysElementCon sysElementCon : listSso) {
			sb.append(portalform.getUtils().createSiteSsoContent(sysElementCon));
		}
		portalform.setSiteSso(sb.toString());
	}
}
