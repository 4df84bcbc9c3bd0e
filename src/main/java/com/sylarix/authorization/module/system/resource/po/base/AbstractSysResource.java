/*
 * Base persistent state of a resource: scalar columns held as Strings and Longs, references to one
 * SysRtypeSub and one SysSubRdInfo, and four raw Sets of associated records. Constructors and
 * plain accessors are the whole behaviour; no method validates, copies or cross-checks anything.
 * The minimal constructor fills eighteen fields and leaves content, memo, discription, subIds and
 * flag null, while the four Sets keep their empty HashSet initializers; the full constructor sets
 * all twenty-seven fields, including the Sets.
 */
package com.sylarix.authorization.module.system.resource.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractSysResource entity provides the base persistence definition of the
 * SysResource entity.
 */

public abstract class AbstractSysResource implements Serializable {

    // Fields

    private Long id;
    /**
     * Held alongside the String rtypeId; nothing in this class keeps the two consistent, and
     * SysRtypeSub keeps its own sysResources Set that setting this field does not update.
     */
    private SysRtypeSub sysRtypeSub;
    private SysSubRdInfo sysSubRdInfo;
    private String treeId;
    /**
     * Stored as a String although id and superId are Long, and set independently of sysRtypeSub.
     */
    private String rtypeId;
    private String resourceName;
    /**
     * time and modifiyTime are plain Strings, so this class enforces no date format and any
     * comparison between them is textual.
     */
    private String time;
    private String auther;
    private String modifiyTime;
    private String modifier;
    private String content;
    private String resourceExt;
    private String memo;
    /**
     * resourceOrder and superId are boxed Longs, so they are null when not supplied and unboxing
     * them without a check throws NullPointerException.
     */
    private Long resourceOrder;
    private String discription;
    /**
     * No code here links superId to the childrenResource list on SysResource; the two are set
     * separately.
     */
    private Long superId;
    private String SNavigation;
    /**
     * isShow, isControlSub, status, flag and isPortal are free-form Strings; this class accepts
     * any value for them, including null.
     */
    private String isShow;
    private String isControlSub;
    private String subIds;
    private String status;
    private String flag;
    private String isPortal;
    /**
     * Raw Sets, so the compiler does not check element types; these initializers run before either
     * constructor body, so the full constructor's assignments replace them while the minimal one
     * keeps them empty.
     */
    private Set  sysRelementRes = new HashSet(0);
    private Set sysRobjectExts = new HashSet(0);
    private Set sysSubReces = new HashSet(0);
    private Set  sysCtrlRecords = new HashSet(0);

    // Constructors

    /** default constructor */
    public AbstractSysResource() {
    }

	/** minimal constructor */
    public AbstractSysResource(Long id, SysRtypeSub sysRtypeSub,
            SysSubRdInfo sysSubRdInfo, String treeId, String resourceName,
            String time, String auther, String modifiyTime, String modifier,
            String resourceExt,  Long resourceOrder, Long superId,
            String SNavigation, String isShow, String isControlSub,
            String status, String isPortal, String rtypeId) {
        // The parameter order differs from the field declaration order: rtypeId is declared right
        // after treeId but passed last, so callers must follow the signature, not the field list.
        this.id = id;
        this.sysRtypeSub = sysRtypeSub;
        this.sysSubRdInfo = sysSubRdInfo;
        this.treeId = treeId;
        this.resourceName = resourceName;
        this.time = time;
        this.auther = auther;
        this.modifiyTime = modifiyTime;
        this.modifier = modifier;
        this.resourceExt = resourceExt;
        this.resourceOrder = resourceOrder;
        this.superId = superId;
        this.SNavigation = SNavigation;
        this.isShow = isShow;
        this.isControlSub = isControlSub;
        this.status = status;
        this.isPortal = isPortal;
        this.rtypeId = rtypeId;
    }
    
    /** full constructor */
    public AbstractSysResource(Long id, SysRtypeSub sysRtypeSub,
            SysSubRdInfo sysSubRdInfo, String treeId, String resourceName,
            String time, String auther, String modifiyTime, String modifier,
            String content, String resourceExt, String memo,
            Long resourceOrder, String discription, Long superId,
            String SNavigation, String isShow, String isControlSub,
            String subIds, String status, String flag, String isPortal,
            String rtypeId, Set  sysRelementRes, Set sysRobjectExts,
             Set sysSubReces, Set sysCtrlRecords) {
        // Assigns the caller's Set references directly; passing null for any of them makes the
        // matching getter return null instead of an empty set.
        this.id = id;
        this.sysRtypeSub = sysRtypeSub;
        this.sysSubRdInfo = sysSubRdInfo;
        this.treeId = treeId;
        this.resourceName = resourceName;
        this.time = time;
        this.auther = auther;
        this.modifiyTime = modifiyTime;
        this.modifier = modifier;
        this.content = content;
        this.resourceExt = resourceExt;
        this.memo = memo;
        this.resourceOrder = resourceOrder;
        this.discription = discription;
        this.superId = superId;
        this.SNavigation = SNavigation;
        this.isShow = isShow;
        this.isControlSub = isControlSub;
        this.subIds = subIds;
        this.status = status;
        this.flag = flag;
        this.isPortal = isPortal;
        this.rtypeId = rtypeId;
        this.sysRelementRes = sysRelementRes;
        this.sysRobjectExts = sysRobjectExts;
        this.sysSubReces = sysSubReces;
        this.sysCtrlRecords = sysCtrlRecords;
    }

    // Property accessors

    public Long getId() {
        // Null for an instance made by the default constructor until setId is called; every other
        // scalar field starts null the same way.
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public SysRtypeSub getSysRtypeSub() {
        return this.sysRtypeSub;
    }
    
    public void setSysRtypeSub(SysRtypeSub  sysRtypeSub) {
        this.sysRtypeSub = sysRtypeSub;
    }

    public SysSubRdInfo  getSysSubRdInfo() {
        return this.sysSubRdInfo;
    }
    
    public void setSysSubRdInfo(SysSubRdInfo  sysSubRdInfo) {
        this.sysSubRdInfo = sysSubRdInfo;
    }

    public String getTreeId() {
        return this.treeId;
    }
    
    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getResourceName() {
        return this.resourceName;
    }
    
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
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

    public String getModifiyTime() {
        return this.modifiyTime;
    }
    
    public void setModifiyTime(String modifiyTime) {
        this.modifiyTime = modifiyTime;
    }

    public String getModifier() {
        return this.modifier;
    }
    
    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getContent() {
        return this.content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }

    public String getResourceExt() {
        return this.resourceExt;
    }
    
    public void setResourceExt(String resourceExt) {
        this.resourceExt = resourceExt;
    }

    public String getMemo() {
        return this.memo;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getResourceOrder() {
        return this.resourceOrder;
    }
    
    public void setResourceOrder(Long resourceOrder) {
        this.resourceOrder = resourceOrder;
    }

    public String getDiscription() {
        return this.discription;
    }
    
    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public Long getSuperId() {
        return this.superId;
    }
    
    public void setSuperId(Long superId) {
        this.superId = superId;
    }

    public String getSNavigation() {
        return this.SNavigation;
    }
    
    public void setSNavigation(String SNavigation) {
        this.SNavigation = SNavigation;
    }

    public String getIsShow() {
        return this.isShow;
    }
    
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsControlSub() {
        return this.isControlSub;
    }
    
    public void setIsControlSub(String isControlSub) {
        this.isControlSub = isControlSub;
    }

    public String getSubIds() {
        return this.subIds;
    }
    
    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }

    public String getStatus() {
        return this.status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return this.flag;
    }
    
    public void setFlag(String flag) {
        this.flag = flag;
    }
    /**
     * Returns the live Set, not a copy, so adding or removing elements through it changes this
     * entity's associations directly.
     */
    public Set  getSysRelementRes() {
        return this.sysRelementRes;
    }
    
    /**
     * Replaces the Set reference; the previous Set is no longer held by this entity, and the new
     * one stays shared with the caller.
     */
    public void setSysRelementRes(Set  sysRelementRes) {
        this.sysRelementRes = sysRelementRes;
    }

    /**
     * These entries pair with SysRobjectExt.sysResource; adding an element here does not set that
     * back reference, so callers set both sides themselves.
     */
    public Set getSysRobjectExts() {
        return this.sysRobjectExts;
    }
    
    public void setSysRobjectExts(Set sysRobjectExts) {
        this.sysRobjectExts = sysRobjectExts;
    }

    public Set getSysSubReces() {
        return this.sysSubReces;
    }
    
    public void setSysSubReces(Set sysSubReces) {
        this.sysSubReces = sysSubReces;
    }

    /**
     * Same live-reference behaviour as the other Set getters: the caller receives the stored
     * object, or null if null was stored.
     */
    public Set  getSysCtrlRecords() {
        return this.sysCtrlRecords;
    }
    
    public void setSysCtrlRecords(Set  sysCtrlRecords) {
        this.sysCtrlRecords = sysCtrlRecords;
    }

    public String getIsPortal() {
        return this.isPortal;
    }
    
    public void setIsPortal(String isPortal) {
        this.isPortal = isPortal;
    }

    /**
     * Returns the stored String as is; it is not derived from getSysRtypeSub().
     */
    public String getRtypeId() {
        return this.rtypeId;
    }
    
    public void setRtypeId(String rtypeId) {
        this.rtypeId = rtypeId;
    }

}
