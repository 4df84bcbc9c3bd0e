package com.sylarix.authorization.module.system.deptuser.po.bease;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;

import java.io.Serializable;

/**
 * Base of the user extension row; user is the user it extends (USERID), defaultPortalSite the portal site opened first for that user.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysFlowUserExtId implements Serializable {

	// Fields

	private String id;
	private String test;
	/**
	 * The full constructor does not set user or defaultPortalSite; they stay null until their
	 * setters run.
	 */
	private SysFlowUser user;
	/**
	 * defaultPortalSite is a raw Long id, not an object reference.
	 */
	private Long defaultPortalSite;

	// Constructors

	/** default constructor */
	public AbstractSysFlowUserExtId() {
	}

	/** full constructor */
	public AbstractSysFlowUserExtId(String id, String test) {
		this.id = id;
		this.test = test;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTest() {
		return this.test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public SysFlowUser getUser() {
		return this.user;
	}

	public void setUser(SysFlowUser user) {
		this.user = user;
	}

	public Long getDefaultPortalSite() {
		return this.defaultPortalSite;
	}

	public void setDefaultPortalSite(Long defaultPortalSite) {
		this.defaultPortalSite = defaultPortalSite;
	}

}
