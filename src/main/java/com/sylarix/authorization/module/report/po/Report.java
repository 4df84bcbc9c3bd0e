/*
 * Concrete report record whose fields and accessors all come from BaseReport.
 */
package com.sylarix.authorization.module.report.po;

import com.sylarix.authorization.module.report.po.base.BaseReport;

public class Report extends BaseReport {

	public Report() {
	}

}
