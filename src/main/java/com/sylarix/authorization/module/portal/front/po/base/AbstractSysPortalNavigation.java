/*
 * Holds one navigation entry as a plain bean: two SysResource links, display and ordering values,
 * a set of portlet preference records, and jump, login and credential strings. Each accessor only
 * reads or writes its own field, with no checks or conversions, and no field is computed from
 * another. The minimal constructor fills six fields and leaves id, navigationId and the jump,
 * login and credential strings null. The default constructor leaves everything null apart from
 * pId, isResource and sysProtletPres, which have initial values.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysPortalNavigation entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysPortalNavigation implements Serializable {

	// Fields

	private String id;
	private SysResource sysResourceByNavigationId;
	private SysResource sysResourceByWebid;
	private String navigationId;
	private String proplet;
	/**
	 * This is a boxed Long, so an unset order is null rather than 0, and it should be null-checked
	 * before it is unboxed or compared.
	 */
	private Long navigationOrder;
	private String tplid;
	private String navType;// 0应用目录 1 应用门户 2 应用系统 3 省级系统列表
	private String navName;
	/**
	 * Starts as an empty string rather than null, so reading it before any set returns "".
	 */
	private String pId = "";// 分类资源的上级分类
	/**
	 * Also starts as an empty string, so callers comparing it see "" rather than null until it is
	 * set.
	 */
	private String isResource = "";// 是否是资源：组、资源
	private String loginAddr;
	private String isAuth;
	private String jumpByPortal;
	private String jumpAddr;
	private String isEncy;
	private String username;
	private String userPassword;
	/**
	 * 隐藏导航中所需要隐藏的参数
	 */
	private String hidePara;
	/**
	 * This raw Set starts empty, so the default constructor never leaves it null. The minimal
	 * constructor and the setter replace it with whatever set is passed, null included, and keep
	 * that same object rather than a copy.
	 */
	private Set sysProtletPres = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysPortalNavigation() {
	}

	/** minimal constructor */
	public AbstractSysPortalNavigation(SysResource sysResourceByNavigationId,
			SysResource sysResourceByWebid, String proplet,
			Long navigationOrder, String tplid, Set sysProtletPres) {
		this.sysResourceByNavigationId = sysResourceByNavigationId;
		this.sysResourceByWebid = sysResourceByWebid;
		this.proplet = proplet;
		this.navigationOrder = navigationOrder;
		this.tplid = tplid;
		this.sysProtletPres = sysProtletPres;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SysResource getSysResourceByNavigationId() {
		return this.sysResourceByNavigationId;
	}

	public void setSysResourceByNavigationId(
			SysResource sysResourceByNavigationId) {
		this.sysResourceByNavigationId = sysResourceByNavigationId;
	}

	public SysResource getSysResourceByWebid() {
		return this.sysResourceByWebid;
	}

	public void setSysResourceByWebid(SysResource sysResourceByWebid) {
		this.sysResourceByWebid = sysResourceByWebid;
	}

	public String getNavigationId() {
		return this.navigationId;
	}

	public void setNavigationId(String navigationId) {
		this.navigationId = navigationId;
	}

	public String getProplet() {
		return this.proplet;
	}

	public void setProplet(String proplet) {
		this.proplet = proplet;
	}

	public Long getNavigationOrder() {
		return this.navigationOrder;
	}

	public void setNavigationOrder(Long navigationOrder) {
		this.navigationOrder = navigationOrder;
	}

	public String getTplid() {
		return this.tplid;
	}

	public void setTplid(String tplid) {
		this.tplid = tplid;
	}

	/**
	 * Returns the stored set itself, so adding to the result changes this entry's collection
	 * directly.
	 */
	public Set getSysProtletPres() {
		return this.sysProtletPres;
	}

	public void setSysProtletPres(Set sysProtletPres) {
		this.sysProtletPres = sysProtletPres;
	}

	public String getNavType() {
		return navType;
	}

	public void setNavType(String navtype) {
		this.navType = navtype;
	}

	/**
	 * This lower-case-p pair and getPId/setPId below all read and write the same pId field, so
	 * either naming can be used and the two never disagree.
	 */
	public String getpId() {
		return pId;
	}

	public void setpId(String id) {
		pId = id;
	}

	public String getNavName() {
		return navName;
	}

	public void setNavName(String navName) {
		this.navName = navName;
	}

	public String getPId() {
		return pId;
	}

	public void setPId(String id) {
		pId = id;
	}

	public String getIsResource() {
		return isResource;
	}

	public void setIsResource(String isResource) {
		this.isResource = isResource;
	}

	public String getLoginAddr() {
		return loginAddr;
	}

	public void setLoginAddr(String loginAddr) {
		this.loginAddr = loginAddr;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public String getJumpByPortal() {
		return jumpByPortal;
	}

	public void setJumpByPortal(String jumpByPortal) {
		this.jumpByPortal = jumpByPortal;
	}

	public String getJumpAddr() {
		return jumpAddr;
	}

	public void setJumpAddr(String jumpAddr) {
		this.jumpAddr = jumpAddr;
	}

	public String getIsEncy() {
		return isEncy;
	}

	public void setIsEncy(String isEncy) {
		this.isEncy = isEncy;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getHidePara() {
		return hidePara;
	}

	public void setHidePara(String hidePara) {
		this.hidePara = hidePara;
	}
	

}
