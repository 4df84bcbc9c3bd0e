/*
 * Concrete log content entity over BaseSylgContent, whose equals and cached hashCode depend only
 * on id.
 */
package com.sylarix.authorization.module.system.log.po;

import com.sylarix.authorization.module.system.log.po.base.BaseSylgContent;

public class SylgContent extends BaseSylgContent {
	private static final long serialVersionUID = 1L;

	public SylgContent(){
		super();
	}
	public SylgContent(java.lang.String id) {
		super(id);
	}
}
