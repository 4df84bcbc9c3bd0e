/*
 * Service contract for reports. It lists or resolves report-file entries, and saves, updates,
 * reads or deletes report records addressed by a string key.
 */
package com.sylarix.authorization.module.report.service;

import com.sylarix.authorization.module.report.po.Report;

import java.util.List;

public interface IReportService {

	public List getReportFiles();

	public String saveReport(String reportName, String creUserName,
			String fileName, String reportFilesID, String memo);

	public void updateReport(String id, String reportName, String creUserName,
			String fileName, String reportFilesID, String memo);

	public String getReportFiles(String key);

	public Report getReport(String key);

	public boolean delReport(String key);
}
