/*
 * Serializable layout entity that declares no state of its own; both constructors only forward to
 * AbstractSysPortalLayout.
 */
package com.sylarix.authorization.module.portal.front.po;

import com.sylarix.authorization.module.portal.front.po.base.AbstractSysPortalLayout;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

/**
 * SysPortalLayout entity.
 */
public class SysPortalLayout extends AbstractSysPortalLayout implements Serializable {

	/**
	 * Default constructor
	 */
	public SysPortalLayout() {
	}

	/**
	 * @param sysResource
	 * @param themeid
	 */
	public SysPortalLayout(SysResource sysResource, String themeid) {
		// Arguments pass through untouched, so the base class decides how they are stored.
		super(sysResource, themeid);
	}
}
