/*
 * Concrete entity that adds only constructors and a fixed serialVersionUID to BaseSylgResult,
 * passing any given id on.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgResult;

public class SylgResult extends BaseSylgResult {
private static final long serialVersionUID = 1L;
	
	public SylgResult () {
		super();
	}
	public SylgResult (java.lang.String id) {
		super(id);
	}
}
