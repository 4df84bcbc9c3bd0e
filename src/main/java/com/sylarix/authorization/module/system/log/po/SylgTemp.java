/*
 * Concrete template entity that adds only constructors and a fixed serialVersionUID to
 * BaseSylgTemp, passing any given sylgTempId on.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgTemp;

public class SylgTemp extends BaseSylgTemp {
private static final long serialVersionUID = 1L;
	
	public SylgTemp () {
		super();
	}
	public SylgTemp (java.lang.String sylgTempId) {
		super(sylgTempId);
	}
}
