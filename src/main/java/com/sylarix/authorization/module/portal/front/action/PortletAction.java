/*
 * Serves the portal's portlet screens as Struts dispatch methods. A user can pick a default site,
 * list the sub-systems and portlet resources they may add, and place a portlet on a navigation
 * page, which is then rendered back as HTML. The code also saves a page's layout, edits portlet
 * preferences and previews a single portlet. Each method looks up its services by bean name
 * through SpringBeanUtil and shares no state with other calls beyond the INITPORTLET constant.
 * mgrPortlet fills "attrMap" for the edit page, and updateProAttr saves that form and redirects
 * back to mgrPortlet with the same methodType and proId. Methods that write HTML straight to the
 * response return null, so Struts forwards nowhere.
 */
package com.sylarix.authorization.module.portal.front.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.ResourceInfo;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.po.SysProtletPreExt;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.authorization.module.portal.sort.service.SysPortalSortService;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.themes.reader.ThemesReader;
import com.sylarix.authorization.module.portal.utils.PortalReaderUtils;
import com.sylarix.authorization.module.portal.utils.PortletReaderUtils;
import com.sylarix.authorization.module.portal.utils.SsoUtils;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUserExt;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PortletAction extends BaseAction {

	/**
	 * When methodType equals this value, mgrPortlet, updateProAttr and getOnePortlet work on a
	 * resource's default attributes (SysRobjectExt) instead of a saved portlet instance's
	 * preferences.
	 */
	private static String INITPORTLET = "initPortlet";

	/**
	 * 保存用户选择的个人门户的站点
	 */
	public ActionForward saveUserDefaultSite(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The user id comes from the session key "USERID", not from a request parameter.
		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		ISysFlowUserService serviceUser = (ISysFlowUserService) SpringBeanUtil
				.getBean("SysUserService");
		String webId = ParamUtils.getParameter(request, "siteId");
		SysFlowUser user = serviceUser.getObjectById(userId);
		// Nothing is saved unless the user exists and siteId passes NumberUtils.isNumber; in every
		// case the method returns an empty response.
		if (user != null && webId != null && NumberUtils.isNumber(webId)) {
			long userDefaultSite = Long.parseLong(webId);
			SysFlowUserExt userExtInfo = user.getUserExtInfo();
			// A missing extension record is created and linked in both directions before
			// update(user) is called on the user.
			if (userExtInfo == null) {
				userExtInfo = new SysFlowUserExt();
				userExtInfo.setUser(user);
				user.setUserExtInfo(userExtInfo);
			}
			userExtInfo.setDefaultPortalSite(userDefaultSite);
			serviceUser.update(user);
		}
		return null;
	}

	/**
	 * 获取门户信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getPortlet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		response.setCharacterEncoding("UTF-8");
		request.setCharacterEncoding("UTF-8");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		String strWebId = ParamUtils.getParameter(request, "webId");
		// webId must be present and numeric; otherwise Long.parseLong throws and the request
		// fails.
		long webId = Long.parseLong(strWebId);
		SysResource currentSite = sysResourceService.getSysResourceById(webId);
		// The site's subId names either an existing SysSubRdInfo record or, when none exists, a
		// SysPortalSort.
		SysSubRdInfo currentSysSubRdInfo = currentSite.getSysSubRdInfo();
		Long subId = currentSysSubRdInfo.getSubId();

		ISysSubRdInfoService sysSubRdService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		boolean bSubRdExist = sysSubRdService.isExist(subId);
		List<SysSubRdInfo> subListInfos = new ArrayList<SysSubRdInfo>();
		SysPortalSortService sortService = (SysPortalSortService) SpringBeanUtil
				.getBean("SysPortalSortService");
		// Three cases. If subId is 1 and exists, every sub-system is listed, plus every portal
		// sort wrapped as a SysSubRdInfo. Any other existing subId lists only the current
		// sub-system. Otherwise subId is read as a sort id: with no sub record, subId 7 becomes
		// one entry holding sort 7's id and name.
		if (bSubRdExist && subId.longValue() == 1) {
			// The service result replaces the empty list, and the sort entries below are appended
			// to it.
			subListInfos = sysSubRdService.getAllSubRdInfo();

			List<SysPortalSort> sortList = sortService.findAll();
			SysSubRdInfo sysSubRdInfo = null;
			if (sortList != null) {
				for (SysPortalSort sort : sortList) {
					sysSubRdInfo = new SysSubRdInfo();
					sysSubRdInfo.setSubId(sort.getSortId());
					sysSubRdInfo.setSubName(sort.getSortName());
					subListInfos.add(sysSubRdInfo);
				}
			}
		} else if (bSubRdExist) {
			subListInfos.add(currentSysSubRdInfo);
		} else {
			SysPortalSort sort = sortService.getSysPortalSortById(subId);
			SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
			sysSubRdInfo.setSubId(sort.getSortId());
			sysSubRdInfo.setSubName(sort.getSortName());
			subListInfos.add(sysSubRdInfo);
		}
		String navID = ParamUtils.getParameter(request, "navId");
		// navId is passed through unchanged for the "toGetPortlet" view.
		request.setAttribute("navId", navID);
		request.setAttribute("subInfos", subListInfos);
		return mapping.findForward("toGetPortlet");
	}

	/**
	 * 获取用户自定义门户信息列表
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getWebPortlet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		// Returns an HTML table fragment rather than forwarding to a page.
		PrintWriter out = response.getWriter();
		StringBuffer hString = new StringBuffer();
		String subId = ParamUtils.getParameter(request, "subId");

		// 如果页面形式是UserDesktop。则此时是做增加我的桌面portlet功能。所以个人门户id为系统ID
		if ("UserDesktop".equals(subId)) {
			// String.valueOf turns a missing session attribute into the text "null", which is then
			// passed on as subId.
			subId = String.valueOf(request.getSession().getAttribute(
							AuthorizationGlobalNames.CURR_SYSTEM_ID));
		}

		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		IPortalService portalService = (IPortalService) SpringBeanUtil
				.getBean("portalService");
		List<SysResource> portletResource = null;
		// A user id of "1" passes a null role to the service; any other user passes the role
		// string built by SysRoleRight. userId must be present in the session, since equals is
		// called on it.
		if (userId.equals(String.valueOf(1L))) {
			portletResource = portalService.getAllPortletResourceByRole(null,
					subId);
		} else {
			SysRoleRight rightTool = new SysRoleRight();
			String role = rightTool.getAllRoleForLoginUser(request);
			portletResource = portalService.getAllPortletResourceByRole(role,
					subId);
		}

		// With a null or empty list nothing is appended, so the response body is empty.
		if (portletResource != null && portletResource.size() > 0) {
			hString.append("<table cellpadding='0' cellspacing='0' width='100%'>");
			for (SysResource sysRes : portletResource) {
				hString.append("<tr>");
				hString.append("  <td height=\"25\" bgcolor=\"#f5f5f5\"><div class=\"STYLE5\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<img src=\""
						+ request.getContextPath()
						+ AuthorizationGlobalNames.SYS_PATH
						+ "/images/portal/c.gif\" width=\"10\" height=\"10\" />&nbsp;&nbsp;&nbsp;");
				hString.append(sysRes.getResourceName());
				hString.append("</div></td>");
				// Each row's link calls the page's addPortlet script with the resource id.
				hString.append("<td height=\"25\" bgcolor=\"#f5f5f5\"> <a href='#' onclick = 'return addPortlet("
						+ sysRes.getId() + ")'>");
				hString.append("");
				hString.append("添加</a></td>");
				hString.append("</tr>");
			}
			hString.append("</table>");
		}
		out.write(hString.toString());
		out.flush();
		out.close();
		return null;
	}

	/**
	 * 管理门户属性
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward mgrPortlet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		String methodType = ParamUtils.getParameter(request, "methodType");
		// In init mode the request is handed to initProAttr, which reads the resource's defaults
		// and needs no saved portlet.
		if (INITPORTLET.equals(methodType)) {
			return this.initProAttr(mapping, form, request, response);
		}
		String proId = ParamUtils.getParameter(request, "proId");
		IProtletService portletService = (IProtletService) SpringBeanUtil
				.getBean("protletService");
		// Here proId is the id of a saved portlet instance, not a resource id.
		SysProtletPre portlet = portletService.getProteletByPorteletId(proId);
		Set<SysProtletPreExt> attrSet = portlet.getSysProtletPresExt();
		Map<String, String> mapAttrs = new HashMap<String, String>();
		String type = "";
		String name = "";
		String value = "";
		if (attrSet != null && attrSet.size() > 0) {
			for (SysProtletPreExt porExt : attrSet) {
				type = porExt.getPrefType();
				name = porExt.getPrefName();
				value = porExt.getPrefVal();
				// Keys are type and name joined by "_", for example type "isauth" and name "name"
				// give "isauth_name". updateProAttr splits submitted field names at the first "_"
				// to rebuild the same pair.
				mapAttrs.put(type + "_" + name, value);
			}
		}
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		SysResource portletRes = sysResourceService.getSysResourceById(s2l(portlet.getPortletid()));
		// The resource's content is always stored under "sso_url_name", replacing any saved
		// preference with that key.
		mapAttrs.put("sso_url_name", portletRes.getContent());
		// 如果认证属性是空，则查询SSO系统一些已有的可以共用的信息
		String isAuth = mapAttrs.get("isauth_name");
		String userName = mapAttrs.get("username_name");
		// Only when neither "isauth_name" nor "username_name" is saved are the sub-system's SSO
		// settings used. They fill eight keys, replacing any stored values under those keys.
		if (isAuth == null && userName == null) {
			SsoUtils utils = new SsoUtils();
			SysPortalSso sso = utils.getSSOBySubId(portletRes.getSysSubRdInfo()
					.getSubId());
			if (sso != null) {
				mapAttrs.put("isauth_name", getValueIsNull(sso.getIsAuth()));
				mapAttrs.put("isPz_name", getValueIsNull(sso.getJumpAddr()));
				mapAttrs.put("login_name", getValueIsNull(sso.getLoginAddr()));

				mapAttrs.put("username_name", getValueIsNull(sso.getUsername()));
				mapAttrs.put("password_name",
						getValueIsNull(sso.getUserPassword()));
				mapAttrs.put("hidParm_name", getValueIsNull(sso.getHidePara()));

				mapAttrs.put("JPBYPO_name",
						getValueIsNull(sso.getJumpByPortal()));
				mapAttrs.put("isen_name", getValueIsNull(sso.getIsEncy()));
			}
		}

		request.setAttribute("attrMap", mapAttrs);
		request.setAttribute("portlet", portlet);
		return mapping.findForward("toMgrPage");
	}

	/**
	 * Maps both null and the literal text "null" to an empty string, so the edit form never shows
	 * "null".
	 */
	private String getValueIsNull(String value) {
		if (value != null && !"null".equals(value))
			return value;
		else
			return "";
	}

	/**
	 * 添加门户信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addPortlet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		ThemesBean themesBean = null;
		PrintWriter out = response.getWriter();
		String navID = ParamUtils.getParameter(request, "navId");
		String proId = ParamUtils.getParameter(request, "proId");
		String comId = ParamUtils.getParameter(request, "comId");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		IPortalService portalService = (IPortalService) SpringBeanUtil
				.getBean("portalService");
		// Finds the theme of the web site that owns the navigation page, so navId must name an
		// existing navigation.
		String themesId = portalService.getThemesByWebSit(portalService
				.getNavigationById(navID).getSysResourceByWebid().getId()
				.toString());
		// With no theme set for the site, the "default" theme from ThemesReader is used.
		if (themesId != null && !"".equals(themesId)) {
			themesBean = ThemesReader.getThemeByID(themesId);
		} else {
			themesBean = (ThemesBean) ThemesReader.getThemesAll().get(
					"default");
			themesId = themesBean.getId();
		}
		SysResource portletRes = sysResourceService.getSysResourceById(s2l(proId));
		SysProtletPre proeletObj = new SysProtletPre();
		// The new instance refers to resource proId and to its navigation by id only; no other
		// navigation fields are set.
		proeletObj.setPortletid(proId);
		proeletObj.setPortletName(portletRes.getResourceName());
		SysPortalNavigation navight = new SysPortalNavigation();
		navight.setId(navID);
		proeletObj.setSysPortalNavigation(navight);
		proeletObj.setCreateTime(JDateToolkit.getNowDate4());
		ResourceInfo resInfo  = new ResourceInfo();
		SysResource resource = resInfo.getResObjInfo(proId);
		// savePortlet returns the new instance id, which each copied preference below uses as its
		// portletid; comId is passed through to it.
		String id = portalService.savePortlet(proeletObj, comId);
		Set<SysRobjectExt> setResourceExt = resource.getSysRobjectExts();
		SysProtletPreExt propletPro = null;
		if (setResourceExt != null && setResourceExt.size() > 0) {
			String type = "";
			String name = "";
			String value = "";
			String key = "";
			for (SysRobjectExt extObject : setResourceExt) {
				propletPro = new SysProtletPreExt();
				key = extObject.getExtnode();
				// Split at the first "_": "sso_login_name" gives type "sso" and name "login_name".
				// A key without "_" is used as both type and name.
				if (key.indexOf("_") > -1) {
					type = key.substring(0, key.indexOf("_"));
					name = key.substring(key.indexOf("_") + 1);
				} else {
					type = key;
					name = key;
				}
				value = extObject.getExtnodeValue();
				propletPro.setPortletid(id);
				propletPro.setPortletName(proeletObj.getPortletName());
				propletPro.setPrefName(name);
				propletPro.setPrefType(type);
				propletPro.setPrefVal(value);
				proeletObj.getSysProtletPresExt().add(propletPro);
			}
			// Preferences are saved in a second call, and only when the resource had extended
			// attributes.
			portalService.updatePorleteAttr(proeletObj);
		}

		PortletReaderUtils portletReader = new PortletReaderUtils();
		portletReader.setRequest(request);
		String isForDesktop = ParamUtils.getParameter(request, "isForDesktop");
		String themePath = "";
		// 如果不是用于我的桌面定制的，则选用模板，否则选用我的桌面这种形式的模板
		if (JStringToolkit.isEmpty(isForDesktop)) {
			themePath = themesBean.getTemplatesPath().substring(1)
					+ "portlet.vm";
		} else {
			themePath = AuthorizationGlobalNames.USER_DESTOP_CONTENT
					+ "portlet.vm";
		}
		String portletContent = portletReader.renderPortlet(proeletObj,
				themePath, true);
		// The rendered portlet HTML is the whole response, for the page script to insert.
		out.write(portletContent);
		out.flush();
		out.close();
		return null;
	}

	/**
	 * 保存布局信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward updatePortletTpl(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		// The navigation id arrives as "pageId", not "navId".
		String navID = ParamUtils.getParameter(request, "pageId");
		String tds = ParamUtils.getParameter(request, "tds");
		String proId = ParamUtils.getParameter(request, "proId");
		IPortalService portalService = (IPortalService) SpringBeanUtil
				.getBean("portalService");
		SysPortalNavigation nav = portalService.getNavigationById(navID);

		// 如果是第一次初始化时，会传递进来一个proId,此时不需要修改模板信息
		if (!JStringToolkit.isEmpty(tds)
				&& !tds.trim().equals(nav.getProplet())) {
			// Encodes the layout by turning "#" into "|$|" and ":" into "=", then wrapping it in
			// "|$|". For example "c1:p1,p2#c2:p3" becomes "|$|c1=p1,p2|$|c2=p3|$|". The
			// backslashes escape "$" in the replacement strings.
			tds = tds.replaceAll("#", "\\|\\$\\|");
			tds = tds.replaceAll(":", "\\=");
			nav.setProplet("|$|" + tds + "|$|");

			if (JStringToolkit.isEmpty(proId)) {
				portalService.updateProForTpl(nav);
			} else {
				// 如果传递进来proId,则再需要判断模板中是否有传递的proId存在,有的话就排除。
				// 主要是拖动的时候，模板已经动态的加入此门户，所以要把此门户删除
				portalService.deleteProForTpl(nav, proId);
			}
		}
		// No body is written; the client only needs the request to complete.
		out.flush();
		out.close();
		return null;
	}

	/**
	 * 保存门户属性
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward updateProAttr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		String proId = ParamUtils.getParameter(request, "id");
		String portletName = ParamUtils.getParameter(request,"portletName");
		String methodType = ParamUtils.getParameter(request, "methodType");
		// Parameter values are String arrays, one per submitted field name.
		Map<String, Object> mapAttr = (Map) request.getParameterMap();
		if (!INITPORTLET.equals(methodType)) {
			IProtletService portletService = (IProtletService) SpringBeanUtil
					.getBean("protletService");
			SysProtletPre protlet = portletService.getProteletByPorteletId(proId);
			if(!JStringToolkit.isEmpty(portletName)){
				protlet.setPortletName(portletName);
			}
			SysProtletPreExt ext = null;
			// The preference set is replaced with an empty one, so only non-empty submitted fields
			// survive. A field left blank drops that preference when saved.
			protlet.setSysProtletPresExt(new HashSet<SysProtletPreExt>());

			if (mapAttr != null) {
				String type = "";
				String name = "";
				String value = "";
				String key = "";
				for (java.util.Map.Entry<String, Object> ent : mapAttr
						.entrySet()) {
					key = ent.getKey();
					// input标签对应名称格式必须
					if (ent.getValue() != null
							&& ent.getKey().indexOf("_") != -1) {
						// Only the first value of a repeated parameter is used.
						value = ((String[]) (String[]) ent.getValue())[0];
						if (!"".equals(value)) {
							ext = new SysProtletPreExt();
							// Split at the first "_": field "isauth_name" gives type "isauth" and
							// name "name". Any other parameter containing "_" is also stored this
							// way.
							type = key.substring(0, key.indexOf("_"));
							name = key.substring(key.indexOf("_") + 1);
							ext.setPrefName(name);
							ext.setPrefType(type);
							ext.setPrefVal(value);
							ext.setPortletid(proId);
							protlet.getSysProtletPresExt().add(ext);
						}
					}
				}
			}

			IPortalService portalService = (IPortalService) SpringBeanUtil
					.getBean("portalService");
			portalService.updatePorleteAttr(protlet);
		} else {
			// In init mode, proId is a resource id, and each field is stored with its full name as
			// the extended node key, unsplit.
			ResourceInfo resInfo = new ResourceInfo();
			SysResource resOurce = resInfo.getResObjInfo(proId);
			ISysResourceService elementService = (ISysResourceService) SpringBeanUtil
					.getBean("SysResourceService");
			List<SysRobjectExt> setResourceExt = new ArrayList<SysRobjectExt>();
			SysRobjectExt extPro = null;
			if (mapAttr != null) {
				String key = "";
				String value = "";
				for (java.util.Map.Entry<String, Object> ent : mapAttr
						.entrySet()) {
					key = ent.getKey();
					// input标签对应名称格式必须
					if (ent.getKey().indexOf("_") != -1
							&& ent.getValue() != null) {
						value = ((String[]) (String[]) ent.getValue())[0];
						if (!JStringToolkit.isEmpty(value)) {
							extPro = new SysRobjectExt();
							extPro.setExtnode(key);
							extPro.setSysResource(resOurce);
							extPro.setExtnodeValue(value);
							setResourceExt.add(extPro);
						}
					}
				}
				// Runs whenever the parameter map is present, even if no field qualified and the
				// list is empty.
				elementService.updateResourceExtAll(setResourceExt);
			}
		}

		saveMessage(request, "messages.saveSuccess", "portlet");
		// Redirects to the edit page with the same methodType and proId. In init mode, mgrPortlet
		// then delegates to initProAttr, so the saved defaults are shown again.
		return new ActionForward("/portal/portletMgr.do?method=mgrPortlet&methodType="+methodType+"&proId=" + proId);
	}

	/**
	 * 初始化门户属性,如果门户资源表没有此门户的信息，那么就使用此方法
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward initProAttr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		String proId = ParamUtils.getParameter(request, "proId");
		ResourceInfo resInfo = new ResourceInfo();
		// The new portlet has no name yet, so the check below takes the resource name.
		SysProtletPre portlet = new SysProtletPre();
		SysResource resource = resInfo.getResObjInfo(proId);
		
		if(JStringToolkit.isEmpty(portlet.getPortletName())){
			portlet.setPortletName(resource.getResourceName());
		}
		// Both ids are the resource id, so the form posts the resource id as "id" to
		// updateProAttr's init branch.
		portlet.setId(resource.getId().toString());
		portlet.setPortletid(resource.getId().toString());
		Set<SysRobjectExt> attrSet = resource.getSysRobjectExts();
		Map<String, String> mapAttrs = new HashMap<String, String>();
		String name = "";
		String value = "";
		if (attrSet != null && attrSet.size() > 0) {
			for (SysRobjectExt porExt : attrSet) {
				value = porExt.getExtnodeValue();
				name = porExt.getExtnode();
				// Keys are the full extended node names, the same form updateProAttr writes in
				// init mode, so the fields round-trip.
				mapAttrs.put(name, value);
			}
		}
		request.setAttribute("attrMap", mapAttrs);
		request.setAttribute("portlet", portlet);
		return mapping.findForward("toMgrPage");
	}

	/**
	 * 获取门户页面信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getOnePortlet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		String proId = ParamUtils.getParameter(request, "proId");
		String methodType = ParamUtils.getParameter(request, "methodType");
		PrintWriter out = response.getWriter();
		ThemesBean themesBean = null;
		IProtletService portletService = (IProtletService) SpringBeanUtil
				.getBean("protletService");
		IPortalService portalService = (IPortalService) SpringBeanUtil
				.getBean("portalService");
		SysProtletPre protlet = null;
		String themesId = "";
		// 用于初始化页面，
		if (INITPORTLET.equals(methodType)) {
			// Builds an unsaved preview portlet from the resource's attributes instead of loading
			// a stored instance.
			protlet = new SysProtletPre();
			ResourceInfo resInfo = new ResourceInfo();
			SysResource resOurce = resInfo.getResObjInfo(proId);
			// 为了初始化页面的
			protlet.setPortletName(resOurce.getResourceName());
			protlet.setId(resOurce.getId().toString());
			protlet.setPortletid(resOurce.getId().toString());
			Set<SysRobjectExt> setResourceExt = resOurce.getSysRobjectExts();
			SysProtletPreExt propletPro = null;
			if (setResourceExt != null && setResourceExt.size() > 0) {
				String type = "";
				String name = "";
				String value = "";
				String key = "";
				int i = 0;
				for (SysRobjectExt extObject : setResourceExt) {
					propletPro = new SysProtletPreExt();
					key = extObject.getExtnode();
					if (key.indexOf("_") > -1) {
						type = key.substring(0, key.indexOf("_"));
						name = key.substring(key.indexOf("_") + 1);
					} else {
						type = key;
						name = key;
					}
					value = extObject.getExtnodeValue();
					// Preference ids are just sequence numbers 0, 1, 2 in the set's iteration
					// order, since nothing is persisted.
					propletPro.setId(String.valueOf(i));
					propletPro.setPortletid(protlet.getId());
					propletPro.setPortletName(protlet.getPortletName());
					propletPro.setPrefName(name);
					propletPro.setPrefType(type);
					propletPro.setPrefVal(value);
					protlet.getSysProtletPresExt().add(propletPro);
					i++;
				}
			}
			resOurce.setContent("");
		} else {
			protlet = portletService.getProteletByPorteletId(proId);
			String webId = protlet.getSysPortalNavigation().getSysResourceByWebid()
					.getId().toString();
			// A stored portlet takes the theme of the site that owns its navigation. Init mode
			// leaves themesId empty and falls through to the "default" theme.
			themesId = portalService.getThemesByWebSit(webId);
		}
		if (themesId != null && !"".equals(themesId)) {
			themesBean = ThemesReader.getThemeByID(themesId);
		} else {
			themesBean = (ThemesBean) ThemesReader.getThemesAll().get(
					"default");
			themesId = themesBean.getId();
		}
		PortalReaderUtils porUtil = new PortalReaderUtils();
		porUtil.setRequest(request);
		porUtil.setPortalBean(new PortalBean());
		PortletReaderUtils portletUtils = new PortletReaderUtils();
		portletUtils.setRequest(request);
		// Unlike addPortlet, the templates path is used whole, without dropping its first
		// character.
		String contet = portletUtils.renderPortlet(protlet,
				themesBean.getTemplatesPath()
						+ "portlet.vm", false);
		// Wraps the portlet in a full HTML document whose head holds the theme's base includes, so
		// it can be shown on its own.
		out.write("<html><head>");
		out.write(porUtil.includeBeasePath(themesBean));
		out.write("</head><body style=\"background-color:#FFFFFF\">");
		out.write(contet);
		out.write("</body></html>");
		out.flush();
		out.close();
		return null;
	}
}
