/*
 * Implements the report service by creating a new DAO inside each call and copying the given
 * values into Report objects. Failures do not reach the caller: each method logs the exception and
 * falls back to a default. The fallbacks are an empty list, an empty string, a blank Report or
 * false, and updateReport simply returns. getReport catches only DAOException, so other runtime
 * exceptions from its DAO call still propagate.
 */
package com.sylarix.authorization.module.report.service;

import com.sylarix.authorization.module.report.dao.IReportDAO;
import com.sylarix.authorization.module.report.dao.IReportFilesDAO;
import com.sylarix.authorization.module.report.dao.ReportDAOImpl;
import com.sylarix.authorization.module.report.dao.ReportFilesDAO;
import com.sylarix.authorization.module.report.po.Report;
import com.sylarix.authorization.module.report.po.ReportFiles;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.List;

public class ReportImpl implements IReportService {

	private LogHelper log = new LogHelper(ReportImpl.class);

	/**
	 * Returns the DAO's list, or the empty list created below when the lookup throws.
	 */
	public List getReportFiles() {
		List list = new ArrayList();
		IReportFilesDAO filesdao = new ReportFilesDAO();
		try {
			list = filesdao.getReportFiles();
		} catch (Exception e) {
			log.error(null, e);
		}
		return list;
	}

	public String saveReport(String reportName, String creUserName,
			String fileName, String reportFilesID, String memo) {
		Report report = new Report();
		IReportDAO dao = new ReportDAOImpl();
		// Stays empty unless dao.saveReport returns, so an empty string tells the caller the save
		// failed.
		String id = "";
		try {
			report.setReportName(reportName);
			report.setCreUserName(creUserName);
			report.setCreTime(JDateToolkit.getNowDate2());// 自动用当时的时间
			report.setFilesId(reportFilesID);
			report.setMemo(memo);
			report.setReportFileName(fileName);
			id = dao.saveReport(report);
		} catch (Exception e) {
			log.error(null, e);
		}
		return id;
	}

	/**
	 * 更新信息
	 */
	public void updateReport(String id, String reportName, String creUserName,
			String fileName, String reportFilesID, String memo) {
		IReportDAO dao = new ReportDAOImpl();
		try {
			// The stored record is loaded first, so any field not set below keeps its stored
			// value. If the DAO returns null, setId throws, and that exception is only logged.
			Report report = (Report) dao.getReport(id);
			report.setId(id);
			report.setReportFileName(fileName);
			report.setReportName(reportName);
			// The creation time is replaced with the current time on every update.
			report.setCreTime(JDateToolkit.getNowDate2());
			report.setCreUserName(creUserName);
			report.setFilesId(reportFilesID);
			report.setMemo(memo);
			log.info("report.getReportFileName():" + report.getReportFileName());
			dao.updateReport(report);
		} catch (Exception e) {
			log.error(null, e);
		}
	}

	public String getReportFiles(String key) {
		// Returns the file name of the matching entry, or an empty string when the lookup throws.
		String name = "";
		IReportFilesDAO filesdao = new ReportFilesDAO();
		ReportFiles filespo = new ReportFiles();
		try {
			filespo = (ReportFiles) filesdao.getReportFiles(key);
			name = filespo.getFilesName();
		} catch (Exception e) {
			log.error(null, e);
		}
		return name;
	}

	public Report getReport(String key) {
		IReportDAO dao = new ReportDAOImpl();
		// This blank Report is returned only when the DAO throws DAOException. Otherwise, whatever
		// the DAO returns replaces it, even null.
		Report report = new Report();
		try {
			report = (Report) dao.getReport(key);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return report;
	}

	public boolean delReport(String key) {
		IReportDAO dao = new ReportDAOImpl();
		boolean cs = false;
		try {
			dao.delReport(key);
			// Reached only when dao.delReport returned without throwing, so true means no
			// exception was raised.
			cs = true;
		} catch (Exception e) {
			log.error(null, e);
			cs = false;
		}
		return cs;
	}

}
