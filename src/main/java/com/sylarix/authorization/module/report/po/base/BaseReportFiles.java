package com.sylarix.authorization.module.report.po.base;

import java.io.Serializable;

/**
 * Serializable report-file record: the id and the name of an uploaded report file.
 */
public abstract class BaseReportFiles  implements Serializable {


    // Fields    

     private String id;
     private String filesName;


    // Constructors

    /** default constructor */
    public BaseReportFiles() {
    }

    
    /** full constructor */
    public BaseReportFiles(String filesName) {
        // id stays null until one is assigned.
        this.filesName = filesName;
    }

   
    // Property accessors

    public String getId() {
        return this.id;
    }
    
    /**
     * Part of the report-file record kept with filesName, which stays null after the default
     * constructor.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFilesName() {
        return this.filesName;
    }
    
    public void setFilesName(String filesName) {
        this.filesName = filesName;
    }

}
