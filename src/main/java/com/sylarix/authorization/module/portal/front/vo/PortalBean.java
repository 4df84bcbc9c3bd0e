/*
 * Holds the state for rendering one portal request as a Struts form bean: the site and navigation
 * lists, the current site, page, theme and user, the portlet, management and public-site flags,
 * and rendered text fragments. Every member is a plain field with a getter and setter, so the bean
 * enforces no order of calls. Whoever fills it decides what is set before it is read.
 */
package com.sylarix.authorization.module.portal.front.vo;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.utils.PortalReaderUtils;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class PortalBean extends ActionForm {

	private static final long serialVersionUID = 2337039540953829667L;
	
	/**
	 * Starts as Collections.emptyList(), which cannot be changed, so callers must replace the list
	 * through setWebSites rather than add to it; the same holds for navesSet.
	 */
	private List<SysResource> webSites  = Collections.emptyList();
	
	private List<SysPortalNavigation> navesSet  = Collections.emptyList();
	
	//站点SSO标识
	private String siteSso = "";
	
	/**
	 * Null until set, unlike the String fields, which start as empty strings; readers must also
	 * allow for null in cre_themes, page and current_portlet_right.
	 */
	private SysResource current_WebSit = null;
	
	private boolean isPortlet = false;
	
	private boolean isManageSit = false;
	
	private String current_UserId = "";
	
	
	/**
	 * Stores the servlet request object itself, not a copy of its parameters or attributes.
	 */
	private HttpServletRequest request = null;
	
	private ThemesBean cre_themes = null;
	
	private String navigationCon = "";
	
	private String content = "";
	
	private SysPortalNavigation page = null;
	
	private String mgrVmPage = "";
	
	private String dockVm = ""; 
	
	//当前portlet的操作权限
	private List<SysPortalCtrl> current_portlet_right = null;
	
	//是否是公共页面
	private boolean isPublicWebSit = false;
	
	
	/**
	 * Each bean builds its own PortalReaderUtils when constructed; setUtils can swap in another
	 * instance.
	 */
	private PortalReaderUtils utils = new PortalReaderUtils();

	public String getCurrent_UserId() {
		return current_UserId;
	}

	public void setCurrent_UserId(String current_UserId) {
		this.current_UserId = current_UserId;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public boolean isManageSit() {
		return isManageSit;
	}

	public void setManageSit(boolean isManageSit) {
		this.isManageSit = isManageSit;
	}

	public SysResource getCurrent_WebSit() {
		return current_WebSit;
	}

	public void setCurrent_WebSit(SysResource current_WebSit) {
		this.current_WebSit = current_WebSit;
	}

	/**
	 * Boolean getters keep the is prefix (isPortlet, isManageSit, isPublicWebSit) while the
	 * setters drop it, which matches JavaBean naming for the boolean properties portlet, manageSit
	 * and publicWebSit.
	 */
	public boolean isPortlet() {
		return isPortlet;
	}

	public void setPortlet(boolean isPortlet) {
		this.isPortlet = isPortlet;
	}

	public PortalReaderUtils getUtils() {
		return utils;
	}

	public void setUtils(PortalReaderUtils utils) {
		this.utils = utils;
	}

	public List<SysResource> getWebSites() {
		return webSites;
	}

	public void setWebSites(List<SysResource> webSites) {
		this.webSites = webSites;
	}

	public List<SysPortalNavigation> getNavesSet() {
		return navesSet;
	}

	public void setNavesSet(List<SysPortalNavigation> navesSet) {
		this.navesSet = navesSet;
	}

	
	public ThemesBean getCre_themes() {
		return cre_themes;
	}

	public void setCre_themes(ThemesBean cre_themes) {
		this.cre_themes = cre_themes;
	}

	public String getNavigationCon() {
		return navigationCon;
	}

	public void setNavigationCon(String navigationCon) {
		this.navigationCon = navigationCon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}


	public SysPortalNavigation getPage() {
		return page;
	}

	public void setPage(SysPortalNavigation page) {
		this.page = page;
	}

	public String getMgrVmPage() {
		return mgrVmPage;
	}

	public void setMgrVmPage(String mgrVmPage) {
		this.mgrVmPage = mgrVmPage;
	}

	public String getDockVm() {
		return dockVm;
	}

	public void setDockVm(String dockVm) {
		this.dockVm = dockVm;
	}

	public List<SysPortalCtrl> getCurrent_portlet_right() {
		return current_portlet_right;
	}

	public void setCurrent_portlet_right(List<SysPortalCtrl> current_portlet_right) {
		this.current_portlet_right = current_portlet_right;
	}

	public boolean isPublicWebSit() {
		return isPublicWebSit;
	}

	public void setPublicWebSit(boolean isPublicWebSit) {
		this.isPublicWebSit = isPublicWebSit;
	}

	public String getSiteSso() {
		return siteSso;
	}

	public void setSiteSso(String siteSso) {
		this.siteSso = siteSso;
	}

}
