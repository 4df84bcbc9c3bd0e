/*
 * Serializable concrete class whose two constructors pass their arguments unchanged to
 * AbstractSysAdType and add nothing of their own.
 */
package com.sylarix.authorization.module.system.itsubs.po;

import com.sylarix.authorization.module.system.itsubs.po.base.AbstractSysAdType;

import java.io.Serializable;

public class SysAdType extends AbstractSysAdType implements Serializable {

	public SysAdType () {
		super();
	}

	public SysAdType (String authorizedId, String authorizedName) {
		super(authorizedId, authorizedName);
	}
	

}
