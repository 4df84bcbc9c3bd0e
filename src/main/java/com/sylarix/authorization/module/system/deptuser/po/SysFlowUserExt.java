/*
 * Serializable entity whose fields come from AbstractSysFlowUserExtId; the full constructor passes
 * id and test to the base unchanged.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.bease.AbstractSysFlowUserExtId;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysFlowUserExt extends AbstractSysFlowUserExtId implements Serializable {

	// Constructors

	/** default constructor */
	public SysFlowUserExt() {
	}

	/** full constructor */
	public SysFlowUserExt(String id, String test) {
		super(id, test);
	}

}
