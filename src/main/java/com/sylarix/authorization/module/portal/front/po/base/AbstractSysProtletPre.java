/*
 * Records one portlet's preferences on a navigation entry: a back link to SysPortalNavigation, the
 * portlet id and name, a preferences string, a creation time and a set of extension records.
 * Accessors only get and set fields. The full constructor fills four fields and leaves id and
 * createTime null.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysProtletPre entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysProtletPre implements Serializable {

	// Fields

	private String id;
	private SysPortalNavigation sysPortalNavigation;
	private String portletid;
	private String portletName;
	private String preferences;
	/**
	 * Kept as a String, so no date format is enforced here, and neither constructor fills it.
	 */
	private String createTime;
	/**
	 * Starts as an empty raw Set. getSysProtletPresExt returns this same object, and
	 * setSysProtletPresExt replaces it with whatever is passed, null included.
	 */
	private Set sysProtletPresExt = new HashSet(0);

	// Constructors
 
	/** default constructor */
	public AbstractSysProtletPre() {
	}

	/** full constructor */
	public AbstractSysProtletPre(SysPortalNavigation sysPortalNavigation,
			String portletid, String portletName, String preferences
			) {
		// The navigation link is stored as given, and adding this record to that navigation's own
		// set is left to the caller.
		this.sysPortalNavigation = sysPortalNavigation;
		this.portletid = portletid;
		this.portletName = portletName;
		this.preferences = preferences;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SysPortalNavigation getSysPortalNavigation() {
		return this.sysPortalNavigation;
	}

	public void setSysPortalNavigation(SysPortalNavigation sysPortalNavigation) {
		this.sysPortalNavigation = sysPortalNavigation;
	}

	public String getPortletid() {
		return this.portletid;
	}

	public void setPortletid(String portletid) {
		this.portletid = portletid;
	}

	public String getPortletName() {
		return this.portletName;
	}

	public void setPortletName(String portletName) {
		this.portletName = portletName;
	}

	public String getPreferences() {
		return this.preferences;
	}

	public void setPreferences(String preferences) {
		this.preferences = preferences;
	}

	public Set getSysProtletPresExt() {
		return this.sysProtletPresExt;
	}

	public void setSysProtletPresExt(Set sysProtletPresExt) {
		this.sysProtletPresExt = sysProtletPresExt;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
