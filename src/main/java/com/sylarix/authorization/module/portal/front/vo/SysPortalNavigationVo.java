/*
 * Carries one navigation entry as a Struts form bean: its ids, order, template, type, name,
 * parent, link and resource marks, plus the login and jump settings for a linked business system.
 * Each field has only a getter and setter, and no method checks or converts a value.
 */
package com.sylarix.authorization.module.portal.front.vo;

import org.apache.struts.action.ActionForm;

public class SysPortalNavigationVo extends ActionForm {

	/**
	 * Fields with no initializer start as null, while pId, url, isResource and resName start as
	 * empty strings, so the default a reader sees depends on the field.
	 */
	private String id      ;
	
	private String webid   ;
	
	private String navigationId   ;
	
	private String proplet   ;
	
	/**
	 * Kept as a Long, not a long, so an entry with no order stays null instead of becoming zero.
	 */
	private Long navigationOrder     ;
	
	private String tplid       ;
	
	private String navType;
	
	private String navName;
	
	private String pId="";
	
	private String url="";
	
	private String isResource="";
	
	private String resName="";
	
	//登录地址
	private String loginAddr;
	//登录是否启用SSO登录验证
	private String isAuth;
	//用户名是否为门户用户名
	private String jumpByPortal;
	//跳转地址
	private String jumpAddr;
	//用户名判断依据
	private String isEncy;
	//业务系统登录帐户
	private String username;	
	//业务系统登录密码
	private String userPassword;	
	//登录相关隐藏域
	private String hidePara;
	
	/**
	 * Kept as a String like the other flag-style fields (isAuth, isEncy, isResource), so any yes
	 * or no meaning comes from whoever fills it and is not checked here.
	 */
	private String isPassword;
	
	
	
	public String getIsPassword() {
		return isPassword;
	}

	public void setIsPassword(String isPassword) {
		this.isPassword = isPassword;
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

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getIsResource() {
		return isResource;
	}

	public void setIsResource(String isResource) {
		this.isResource = isResource;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNavigationId() {
		return navigationId;
	}

	public void setNavigationId(String navigationId) {
		this.navigationId = navigationId;
	}

	public String getProplet() {
		return proplet;
	}

	public void setProplet(String proplet) {
		this.proplet = proplet;
	}

	public Long getNavigationOrder() {
		return navigationOrder;
	}

	public void setNavigationOrder(Long navigationOrder) {
		this.navigationOrder = navigationOrder;
	}

	public String getTplid() {
		return tplid;
	}

	public void setTplid(String tplid) {
		this.tplid = tplid;
	}

	public String getNavType() {
		return navType;
	}

	public void setNavType(String navType) {
		this.navType = navType;
	}

	/**
	 * Under JavaBeans naming, getpId maps to property pId and getPId to property PId, so both
	 * getter and setter pairs exist to reach the same pId field by either name; dropping one pair
	 * may break a caller that binds by that name.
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

	public String getWebid() {
		return webid;
	}

	public void setWebid(String webid) {
		this.webid = webid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
