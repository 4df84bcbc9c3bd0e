/*
 * Base state for SysSubRece: a Long id, links to one SysResource and one SysSubRdInfo, a String
 * subResourceId, and author and time strings. The minimal and full constructors differ only in
 * author and time. Accessors read and write the fields directly.
 */
package com.sylarix.authorization.module.system.resource.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

/**
 * AbstractSysSubRece entity provides the base persistence definition of the
 * SysSubRece entity.
 */

public abstract class AbstractSysSubRece implements Serializable {

    // Fields

    private Long id;
    /**
     * Both links are held as object references rather than ids.
     */
    private SysResource sysResource;
    private SysSubRdInfo sysSubRdInfo;
    /**
     * Unlike id, this is a String, and nothing here ties its value to sysResource.
     */
    private String subResourceId;
    private String author;
    private String time;

    // Constructors

    /** default constructor */
    public AbstractSysSubRece() {
    }

	/** minimal constructor */
    public AbstractSysSubRece(Long id, SysResource sysResource,
            SysSubRdInfo sysSubRdInfo, String subResourceId) {
        // Leaves author and time null.
        this.id = id;
        this.sysResource = sysResource;
        this.sysSubRdInfo = sysSubRdInfo;
        this.subResourceId = subResourceId;
    }
    
    /** full constructor */
    public AbstractSysSubRece(Long id, SysResource sysResource,
            SysSubRdInfo sysSubRdInfo, String subResourceId, String author,
            String time) {
        // Stores every argument as given, nulls included.
        this.id = id;
        this.sysResource = sysResource;
        this.sysSubRdInfo = sysSubRdInfo;
        this.subResourceId = subResourceId;
        this.author = author;
        this.time = time;
    }

    // Property accessors

    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the referenced SysResource itself, so changes made through it act on that shared
     * object.
     */
    public SysResource getSysResource() {
        return this.sysResource;
    }
    
    public void setSysResource(SysResource sysResource) {
        this.sysResource = sysResource;
    }

    public SysSubRdInfo getSysSubRdInfo() {
        return this.sysSubRdInfo;
    }
    
    public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
        this.sysSubRdInfo = sysSubRdInfo;
    }

    public String getSubResourceId() {
        return this.subResourceId;
    }
    
    public void setSubResourceId(String subResourceId) {
        this.subResourceId = subResourceId;
    }

    public String getAuthor() {
        return this.author;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Time is a String and is never parsed here.
     */
    public String getTime() {
        return this.time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
   
}
