/*
 * Concrete SysRtypeSub entity that adds nothing to AbstractSysRtypeSub; both constructors forward
 * unchanged, and the minimal one leaves sysRtype, xmlpathId and memo unset while sysResources
 * keeps its empty initial set.
 */
package com.sylarix.authorization.module.system.resource.po;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.base.AbstractSysRtypeSub;

import java.io.Serializable;
import java.util.Set;

/**
 * SysRtypeSub entity.
 */
public class SysRtypeSub extends AbstractSysRtypeSub implements Serializable {

    /** default constructor */
    public SysRtypeSub() {
    }

	/** minimal constructor */
    public SysRtypeSub(Long id, SysSubRdInfo sysSubRdInfo, String time,
            String auther) {
        super(id, sysSubRdInfo, time, auther);        
    }
    
    /** full constructor */
    public SysRtypeSub(Long id, SysRtype sysRtype,
            SysSubRdInfo sysSubRdInfo, String xmlpathId, String time,
            String auther, String memo, Set sysResources) {
        // sysResources is a raw Set passed through by reference.
        super(id, sysRtype, sysSubRdInfo, xmlpathId, time, auther, memo, sysResources);              
    }
   
}
