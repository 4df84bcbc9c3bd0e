/*
 * Keeps single sign-on settings as plain String properties: a subid and layoutset, flags stored as
 * strings, a jump address with hidden parameters, a login address, and a username and password.
 * Accessors only move values in and out of their fields, with no checks. The full constructor sets
 * every field except id, which stays null until setId is called.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import java.io.Serializable;

/**
 * AbstractSysPortalSso entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysPortalSso implements Serializable {

	// Fields

	private String id;
	private String subid;
	private String layoutset;
	private String isPortalRes;
	/**
	 * Held as a String rather than a boolean, so any value the caller stores is kept as it is, and
	 * nothing here interprets it.
	 */
	private String isEncy;
	private String jumpAddr;
	private String hidePara;
	private String loginAddr;
	private String username;
	private String userPassword;

	// Constructors

	/** default constructor */
	public AbstractSysPortalSso() {
	}

	/** full constructor */
	public AbstractSysPortalSso(String subid, String layoutset,
			String isPortalRes, String isEncy, String jumpAddr, String hidePara, String loginAddr,
			String username, String userPassword) {
		// Arguments map to fields in declaration order. Because all of them are Strings, swapping
		// two at a call site still compiles, so call sites must keep this order.
		this.subid = subid;
		this.layoutset = layoutset;
		this.isPortalRes = isPortalRes;
		this.isEncy = isEncy;
		this.jumpAddr = jumpAddr;
		this.hidePara = hidePara;
		this.loginAddr = loginAddr;
		this.username = username;
		this.userPassword = userPassword;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubid() {
		return this.subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	public String getLayoutset() {
		return this.layoutset;
	}

	public void setLayoutset(String layoutset) {
		this.layoutset = layoutset;
	}

	public String getIsPortalRes() {
		return this.isPortalRes;
	}

	public void setIsPortalRes(String isPortalRes) {
		this.isPortalRes = isPortalRes;
	}

	public String getIsEncy() {
		return this.isEncy;
	}

	public void setIsEncy(String isEncy) {
		this.isEncy = isEncy;
	}

	public String getJumpAddr() {
		return this.jumpAddr;
	}

	public void setJumpAddr(String jumpAddr) {
		this.jumpAddr = jumpAddr;
	}

	public String getHidePara() {
		return this.hidePara;
	}

	public void setHidePara(String hidePara) {
		this.hidePara = hidePara;
	}

	public String getLoginAddr() {
		return this.loginAddr;
	}

	public void setLoginAddr(String loginAddr) {
		this.loginAddr = loginAddr;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

}
