/*
 * Concrete operation entity; BaseSylgOp keys equality on id and holds the related log and template
 * sets.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgOp;

public class SylgOp extends BaseSylgOp {
private static final long serialVersionUID = 1L;
	
	public SylgOp () {
		super();
	}
	public SylgOp (java.lang.String id) {
		super(id);
	}
}
