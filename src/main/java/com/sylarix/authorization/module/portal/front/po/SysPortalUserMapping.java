package com.sylarix.authorization.module.portal.front.po;

import com.sylarix.authorization.module.portal.front.po.base.AbstractSysPortalUserMapping;

import java.io.Serializable;

/**
 * SysPortalUserMapping entity.
 */
public class SysPortalUserMapping extends AbstractSysPortalUserMapping implements Serializable {

	/**
	 * Default constructor
	 */
	public SysPortalUserMapping() {
	}

	/**
	 * full constructor
	 * 
	 * @param portalUser
	 * @param appUserid
	 * @param appUsername
	 * @param appPass
	 */
	public SysPortalUserMapping(String portalUser, String appUserid, String appUsername, String appPass) {
		// All four values are stored by the base class; id is left unset and has to be assigned
		// separately.
		super(portalUser, appUserid, appUsername, appPass);
	}

}
