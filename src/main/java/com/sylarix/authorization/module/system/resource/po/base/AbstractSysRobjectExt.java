/*
 * Base persistent state of an extension entry: an id, a back reference to one SysResource and an
 * extnode and extnodeValue String pair. The four-argument constructor sets all four fields, and
 * the accessors read and write them directly with no checks.
 */
package com.sylarix.authorization.module.system.resource.po.base;

import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

/**
 * AbstractSysRobjectExt entity provides the base persistence definition of the
 * SysRobjectExt entity.
 */

public abstract class AbstractSysRobjectExt implements Serializable {

    // Fields

    private Long id;
    /**
     * Setting this reference does not add the entry to that resource's sysRobjectExts Set; both
     * sides must be updated separately.
     */
    private SysResource sysResource;
    private String extnode;
    private String extnodeValue;

    // Constructors

    /** default constructor */
    public AbstractSysRobjectExt() {
    }

	/** minimal constructor */
    public AbstractSysRobjectExt(Long id, SysResource sysResource, String extnode,
            String extnodeValue) {
        this.id = id;
        this.sysResource = sysResource;
        this.extnode = extnode;
        this.extnodeValue = extnodeValue;
    }
   
    // Property accessors

    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public SysResource  getSysResource() {
        return this.sysResource;
    }
    
    public void setSysResource(SysResource  sysResource) {
        this.sysResource = sysResource;
    }

    public String getExtnode() {
        return this.extnode;
    }
    
    public void setExtnode(String extnode) {
        this.extnode = extnode;
    }

    /**
     * Both extnode and extnodeValue are plain Strings, so any value, including null, is accepted
     * and returned unchanged.
     */
    public String getExtnodeValue() {
        return this.extnodeValue;
    }
    
    public void setExtnodeValue(String extnodeValue) {
        this.extnodeValue = extnodeValue;
    }
   
}
