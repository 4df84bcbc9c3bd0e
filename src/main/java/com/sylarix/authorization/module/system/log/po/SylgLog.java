/*
 * Concrete log entity over BaseSylgLog; equality and the cached hash code depend only on
 * sylgLogId.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgLog;

public class SylgLog extends BaseSylgLog {
private static final long serialVersionUID = 1L;
	
	public SylgLog () {
		super();
	}
	public SylgLog (java.lang.String sylgLogId) {
		super(sylgLogId);
	}
}
