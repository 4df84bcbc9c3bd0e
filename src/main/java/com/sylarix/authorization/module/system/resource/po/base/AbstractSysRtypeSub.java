/*
 * Base persistent state of a SysRtypeSub: an id, references to one SysRtype and one SysSubRdInfo,
 * String columns and a raw Set of resources. The minimal constructor sets id, sysSubRdInfo, time
 * and auther only, so sysRtype, xmlpathId and memo stay null and sysResources keeps its empty
 * HashSet; the full constructor sets all eight fields. Accessors read and write the fields
 * directly without validation.
 */
package com.sylarix.authorization.module.system.resource.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysRtype;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysRtypeSub entity provides the base persistence definition of the
 * SysRtypeSub entity.
 */

public abstract class AbstractSysRtypeSub implements Serializable {

    // Fields

    private Long id;
    /**
     * May be null after the minimal constructor, so code moving from a sub to its SysRtype must
     * check for it.
     */
    private SysRtype sysRtype;
    private SysSubRdInfo sysSubRdInfo;
    private String xmlpathId;
    private String time;
    private String auther;
    private String memo;
    /**
     * This Set and SysResource's sysRtypeSub field describe the same link from two sides; neither
     * setter updates the other side.
     */
    private Set sysResources = new HashSet(0);

    // Constructors

    /** default constructor */
    public AbstractSysRtypeSub() {
    }

	/** minimal constructor */
    public AbstractSysRtypeSub(Long id, SysSubRdInfo sysSubRdInfo, String time,
            String auther) {
        this.id = id;
        this.sysSubRdInfo = sysSubRdInfo;
        this.time = time;
        this.auther = auther;
    }
    
    /** full constructor */
    public AbstractSysRtypeSub(Long id, SysRtype sysRtype,
            SysSubRdInfo sysSubRdInfo, String xmlpathId, String time,
            String auther, String memo, Set sysResources) {
        this.id = id;
        this.sysRtype = sysRtype;
        this.sysSubRdInfo = sysSubRdInfo;
        this.xmlpathId = xmlpathId;
        this.time = time;
        this.auther = auther;
        this.memo = memo;
        // Stores the caller's Set by reference, so passing null here makes getSysResources return
        // null rather than an empty set.
        this.sysResources = sysResources;
    }

    // Property accessors

    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public SysRtype  getSysRtype() {
        return this.sysRtype;
    }
    
    public void setSysRtype(SysRtype  sysRtype) {
        this.sysRtype = sysRtype;
    }

    public SysSubRdInfo  getSysSubRdInfo() {
        return this.sysSubRdInfo;
    }
    
    public void setSysSubRdInfo(SysSubRdInfo  sysSubRdInfo) {
        this.sysSubRdInfo = sysSubRdInfo;
    }

    public String getXmlpathId() {
        return this.xmlpathId;
    }
    
    public void setXmlpathId(String xmlpathId) {
        this.xmlpathId = xmlpathId;
    }

    public String getTime() {
        return this.time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }

    public String getAuther() {
        return this.auther;
    }
    
    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getMemo() {
        return this.memo;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the live Set; changes made through it alter this entity's collection directly.
     */
    public Set getSysResources() {
        return this.sysResources;
    }
    
    public void setSysResources(Set sysResources) {
        this.sysResources = sysResources;
    }
   
}
