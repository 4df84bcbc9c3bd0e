/*
 * Concrete element record that adds no state or behaviour of its own: both argument-taking
 * constructors pass their arguments unchanged to AbstractSysElementCon, which holds every field
 * and accessor, so new fields belong in the base class.
 */
package com.sylarix.authorization.module.system.element.po;

import com.sylarix.authorization.module.system.element.po.base.AbstractSysElementCon;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.Set;

public class SysElementCon extends AbstractSysElementCon implements
		Serializable {

	public SysElementCon() {
	}

	/**
	 * Leaves relementId, relementProp and elementContent null and keeps the base's empty set in
	 * sysRelementRes.
	 */
	public SysElementCon(Long id, SysSubRdInfo sysSubRdInfo,
			String relementName, Long resourceId, Long orderNo,
			String relementType, String modifier, String modifiyTime,
			String auther, String time, String status) {
		super(id, sysSubRdInfo, relementName, resourceId, orderNo,
				relementType, modifier, modifiyTime, auther, time, status);
	}

	public SysElementCon(Long id, SysSubRdInfo sysSubRdInfo,
			String relementName, String relementId, Long resourceId,
			Long orderNo, String relementProp, String relementType,
			String modifier, String modifiyTime, String auther, String time,
			String status, String elementContent, Set sysRelementRes) {
		super(id, sysSubRdInfo, relementName, relementId, resourceId, orderNo,
				relementProp, relementType, modifier, modifiyTime, auther,
				time, status, elementContent, sysRelementRes);
	}

}
