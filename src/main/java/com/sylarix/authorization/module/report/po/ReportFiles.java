/*
 * Concrete report-file type that adds only a public no-argument constructor to BaseReportFiles.
 */
package com.sylarix.authorization.module.report.po;

import com.sylarix.authorization.module.report.po.base.BaseReportFiles;

public class ReportFiles extends BaseReportFiles {

	public ReportFiles() {
	}

}
