/*
 * Holds the mapped state of a link between a SysFlowUser and a SysFlowDept: its id and orderNo,
 * its text fields, and the sysUserFroles set. SysUserDprb adds only constructors, so every field
 * and accessor a mapping uses is here. The accessors are plain get/set pairs with no checks, and
 * the Set is raw, so any element type compiles.
 */
package com.sylarix.authorization.module.system.usercarrier.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysUserDprb entity provides the base persistence definition of the
 * SysUserDprb entity.
 *
 */
public abstract class AbstractSysUserDprb implements Serializable {

    // Fields
    private Long id;
    private SysFlowUser sysFlowUser;
    private SysFlowDept sysFlowDept;
    private String userCode;
    private String usdrName;
    private Long orderNo;
    private String note;
    private String auther;
    private String status;
    private String time;
    /**
     * Starts as an empty set, so a default-built or minimally built entity returns a usable Set
     * rather than null. The full constructor and setSysUserFroles replace it and may set it to
     * null.
     */
    private Set sysUserFroles = new HashSet(0);

    // Constructors

    /** default constructor */
    public AbstractSysUserDprb() {
    }

    /** minimal constructor */
    public AbstractSysUserDprb(Long id, SysFlowUser sysFlowUser,
            SysFlowDept sysFlowDept, Long orderNo, String auther,
            String status, String time) {
        // Sets seven fields. userCode, usdrName and note remain null, and sysUserFroles keeps its
        // empty initial set.
        this.id = id;
        this.sysFlowUser = sysFlowUser;
        this.sysFlowDept = sysFlowDept;
        this.orderNo = orderNo;
        this.auther = auther;
        this.status = status;
        this.time = time;
    }

    /** full constructor */
    public AbstractSysUserDprb(Long id, SysFlowUser sysFlowUser,
            SysFlowDept sysFlowDept, String userCode, String usdrName,
            Long orderNo, String note, String auther, String status,
            String time, Set sysUserFroles) {
        this.id = id;
        this.sysFlowUser = sysFlowUser;
        this.sysFlowDept = sysFlowDept;
        this.userCode = userCode;
        this.usdrName = usdrName;
        this.orderNo = orderNo;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.time = time;
        // Stores the caller's Set object itself, not a copy, so later changes to that set show up
        // in this entity.
        this.sysUserFroles = sysUserFroles;
    }

    // Property accessors

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SysFlowUser getSysFlowUser() {
        return this.sysFlowUser;
    }

    public void setSysFlowUser(SysFlowUser sysFlowUser) {
        this.sysFlowUser = sysFlowUser;
    }

    public SysFlowDept getSysFlowDept() {
        return this.sysFlowDept;
    }

    public void setSysFlowDept(SysFlowDept sysFlowDept) {
        this.sysFlowDept = sysFlowDept;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUsdrName() {
        return this.usdrName;
    }

    public void setUsdrName(String usdrName) {
        this.usdrName = usdrName;
    }

    public Long getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAuther() {
        return this.auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the live set, so callers that add or remove elements change this entity's state
     * directly.
     */
    public Set getSysUserFroles() {
        return this.sysUserFroles;
    }

    /**
     * Replaces the whole set; passing null makes getSysUserFroles return null.
     */
    public void setSysUserFroles(Set sysUserFroles) {
        this.sysUserFroles = sysUserFroles;
    }

}
