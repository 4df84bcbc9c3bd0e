/*
 * Concrete link record whose fields and accessors all live in AbstractSysRelementRe; both
 * argument-taking constructors only forward their arguments there.
 */
package com.sylarix.authorization.module.system.element.po;

import com.sylarix.authorization.module.system.element.po.base.AbstractSysRelementRe;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

public class SysRelementRe extends AbstractSysRelementRe implements
		Serializable {

	public SysRelementRe() {
	}

	/**
	 * Builds the link without a resource, so getSysResource returns null until setSysResource is
	 * called.
	 */
	public SysRelementRe(Long id, SysElementCon sysElementCon,
			SysSubRdInfo sysSubRdInfo, String modifier, String modifiyTime,
			String auther, String time, String status) {
		super(id, sysElementCon, sysSubRdInfo, modifier, modifiyTime, auther,
				time, status);
	}

	/**
	 * Same as the shorter form but also stores the SysResource, in the base's parameter order.
	 */
	public SysRelementRe(Long id, SysElementCon sysElementCon,
			SysResource sysResource, SysSubRdInfo sysSubRdInfo,
			String modifier, String modifiyTime, String auther, String time,
			String status) {
		super(id, sysElementCon, sysResource, sysSubRdInfo, modifier,
				modifiyTime, auther, time, status);
	}

}
