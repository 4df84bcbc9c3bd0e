/*
 * Pairs a portal user with an application account, holding the user id, user name and password as
 * plain String properties. The full constructor fills those four and leaves id null, and the
 * accessors just read and write each field.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import java.io.Serializable;

/**
 * AbstractSysPortalUserMapping entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysPortalUserMapping implements Serializable {

	// Fields

	private String id;
	private String portalUser;
	private String appUserid;
	private String appUsername;
	private String appPass;

	// Constructors

	/** default constructor */
	public AbstractSysPortalUserMapping() {
	}

	/** full constructor */
	public AbstractSysPortalUserMapping(String portalUser, String appUserid,
			String appUsername, String appPass) {
		// All four parameters are Strings assigned by position, so argument order at the call site
		// decides which field gets which value.
		this.portalUser = portalUser;
		this.appUserid = appUserid;
		this.appUsername = appUsername;
		this.appPass = appPass;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortalUser() {
		return this.portalUser;
	}

	public void setPortalUser(String portalUser) {
		this.portalUser = portalUser;
	}

	public String getAppUserid() {
		return this.appUserid;
	}

	public void setAppUserid(String appUserid) {
		this.appUserid = appUserid;
	}

	public String getAppUsername() {
		return this.appUsername;
	}

	public void setAppUsername(String appUsername) {
		this.appUsername = appUsername;
	}

	public String getAppPass() {
		return this.appPass;
	}

	public void setAppPass(String appPass) {
		this.appPass = appPass;
	}

}
