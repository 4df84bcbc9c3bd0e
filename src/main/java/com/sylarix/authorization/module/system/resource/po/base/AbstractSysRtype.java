/*
 * Base state for SysRtype: a Long id, a name, time, auther, memo, status, type and a set of
 * related objects. Three constructors fill more or less of this state, and all accessors read and
 * write the fields directly with no checks. SysRtypeSubDAOImpl filters SysRtypeSub rows on
 * sysRtype.rtypeId, which is the key held in rtypeId here.
 */
package com.sylarix.authorization.module.system.resource.po.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysRtype entity provides the base persistence definition of the
 * SysRtype entity.
 */

public abstract class AbstractSysRtype implements Serializable {

    // Fields

    private Long rtypeId;
    private String rtypeName;
    /**
     * Time is kept as a String; nothing here parses or checks its format.
     */
    private String time;
    private String auther;
    private String memo;
    private String status;
    private String type;
    /**
     * Starts as an empty set, so the default and minimal constructors give a non-null collection.
     * HashSet(0) only sets the initial capacity.
     */
    private Set sysRtypeSubs = new HashSet(0);

    // Constructors

    /** default constructor */
    public AbstractSysRtype() {
    }

	/** minimal constructor */
    public AbstractSysRtype(Long rtypeId, String rtypeName, String time, String auther,
            String status, String type) {
        // Leaves memo null and keeps the empty sysRtypeSubs set.
        this.rtypeId = rtypeId;
        this.rtypeName = rtypeName;
        this.time = time;
        this.auther = auther;
        this.status = status;
        this.type = type;
    }
    
    /** full constructor */
    public AbstractSysRtype(Long rtypeId, String rtypeName, String time, String auther,
            String memo, String status, String type, Set sysRtypeSubs) {
        this.rtypeId = rtypeId;
        this.rtypeName = rtypeName;
        this.time = time;
        this.auther = auther;
        this.memo = memo;
        this.status = status;
        this.type = type;
        // Stores the caller's set itself, not a copy, and accepts null.
        this.sysRtypeSubs = sysRtypeSubs;
    }

    // Property accessors

    public Long getRtypeId() {
        return this.rtypeId;
    }
    
    public void setRtypeId(Long rtypeId) {
        this.rtypeId = rtypeId;
    }

    public String getRtypeName() {
        return this.rtypeName;
    }
    
    public void setRtypeName(String rtypeName) {
        this.rtypeName = rtypeName;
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

    public String getStatus() {
        return this.status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }
    
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live set, so adding or removing through it changes this object's state.
     */
    public Set getSysRtypeSubs() {
        return this.sysRtypeSubs;
    }
    
    public void setSysRtypeSubs(Set sysRtypeSubs) {
        this.sysRtypeSubs = sysRtypeSubs;
    }
   
}
