/*
 * Concrete log type entity that adds only constructors and a fixed serialVersionUID to
 * BaseSylgType, passing any given id on.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgType;

public class SylgType extends BaseSylgType {

	private static final long serialVersionUID = 1L;
	
	public SylgType () {
		super();
	}
	public SylgType (java.lang.String id) {
		super(id);
	}

}
