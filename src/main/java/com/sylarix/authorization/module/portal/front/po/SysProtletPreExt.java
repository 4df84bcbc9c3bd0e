package com.sylarix.authorization.module.portal.front.po;

import com.sylarix.authorization.module.portal.front.po.base.AbstractSysProtletPreExt;

import java.io.Serializable;

/**
 * SysProtletPreExt entity.
 */
public class SysProtletPreExt extends AbstractSysProtletPreExt implements Serializable {

	/**
	 * Default constructor
	 */
	public SysProtletPreExt() {
	}

	/**
	 * full constructor
	 * 
	 * @param portletid
	 * @param portletName
	 * @param prefName
	 * @param prefVal
	 */
	public SysProtletPreExt(String portletid, String portletName, String prefName, String prefVal) {
		// All four values go to AbstractSysProtletPreExt; this class adds no state of its own.
		super(portletid, portletName, prefName, prefVal);
	}

}
