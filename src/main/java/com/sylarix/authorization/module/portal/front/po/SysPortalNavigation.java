/*
 * Navigation entity that takes all of its persisted fields from AbstractSysPortalNavigation and
 * adds one in-memory selection flag.
 */
package com.sylarix.authorization.module.portal.front.po;

import com.sylarix.authorization.module.portal.front.po.base.AbstractSysPortalNavigation;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;
import java.util.Set;

/**
 * SysPortalNavigation entity.
 */
public class SysPortalNavigation extends AbstractSysPortalNavigation implements
		Serializable {
	/**
	 * Neither constructor sets this flag and it is not among the base fields, so each new instance
	 * starts unselected until setSelect is called.
	 */
	private boolean isSelect = false;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	// Constructors

	/** default constructor */
	public SysPortalNavigation() {
	}

	/** minimal constructor */
	public SysPortalNavigation(SysResource sysResourceByNavigationId,
			SysResource sysResourceByWebid, String proplet,
			Long navigationOrder, String tplid, Set sysProtletPres) {
		// Forwards all six arguments in the same order, and isSelect stays false.
		super(sysResourceByNavigationId, sysResourceByWebid, proplet,
				navigationOrder, tplid, sysProtletPres);
	}

}
