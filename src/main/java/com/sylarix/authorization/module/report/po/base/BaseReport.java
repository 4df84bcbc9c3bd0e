/*
 * Serializable bean for one report record. It holds an id, a name, a creation time and creator
 * name kept as plain strings, a key to a report-file entry, a memo and a file name. Report
 * subclasses it, and ReportImpl fills instances through the setters before handing them to the
 * DAO.
 */
package com.sylarix.authorization.module.report.po.base;

import java.io.Serializable;

public abstract class BaseReport  implements Serializable {


    // Fields    

     private String id;
     private String reportName;
     /**
      * Kept as text. ReportImpl sets it from JDateToolkit.getNowDate2() on save and again on every
      * update, so it reflects the last write.
      */
     private String creTime;
     private String creUserName;
     /**
      * Key of a report-file entry, taken from the reportFilesID argument in ReportImpl.saveReport
      * and updateReport.
      */
     private String filesId;
     private String memo;
     private String reportFileName;


    // Constructors

    /** default constructor */
    public BaseReport() {
    }

    
    /** full constructor */
    public BaseReport(String reportName, String creTime, String creUserName, String filesId, String memo, String reportFileName) {
        // The full constructor does not take an id, so id stays null until setId is called.
        this.reportName = reportName;
        this.creTime = creTime;
        this.creUserName = creUserName;
        this.filesId = filesId;
        this.memo = memo;
        this.reportFileName = reportFileName;
    }

   
    // Property accessors

    public String getId() {
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public String getReportName() {
        return this.reportName;
    }
    
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getCreTime() {
        return this.creTime;
    }
    
    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    public String getCreUserName() {
        return this.creUserName;
    }
    
    public void setCreUserName(String creUserName) {
        this.creUserName = creUserName;
    }

    public String getFilesId() {
        return this.filesId;
    }
    
    public void setFilesId(String filesId) {
        this.filesId = filesId;
    }

    public String getMemo() {
        return this.memo;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getReportFileName() {
        return this.reportFileName;
    }
    
    public void setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
    }




}
