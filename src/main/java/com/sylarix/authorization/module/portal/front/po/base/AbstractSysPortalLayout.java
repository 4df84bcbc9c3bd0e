/*
 * Persistent base of the site layout row: an id, the site resource it belongs to and the theme id
 * chosen for that site. The layout DAO finds rows by sysResource.id and reads themeid from the
 * first match, so a site's theme comes from this row.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

/**
 * AbstractSysPortalLayout entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysPortalLayout implements Serializable {

	// Fields

	private String id;
	/**
	 * 站点资源
	 */
	private SysResource sysResource;
	/**
	 * 站点使用的风格（主题）id
	 */
	private String themeid;

	// Constructors

	/** default constructor */
	public AbstractSysPortalLayout() {
	}

	/** full constructor */
	public AbstractSysPortalLayout(SysResource sysResource, String themeid) {
		// The full constructor leaves id null, to be filled by setId or by the persistence layer.
		this.sysResource = sysResource;
		this.themeid = themeid;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SysResource getSysResource() {
		return this.sysResource;
	}

	public void setSysResource(SysResource sysResource) {
		this.sysResource = sysResource;
	}

	public String getThemeid() {
		return this.themeid;
	}

	public void setThemeid(String themeid) {
		this.themeid = themeid;
	}

}
