/*
 * Concrete SysRtype entity whose two constructors pass their arguments unchanged to
 * AbstractSysRtype and add no state of their own.
 */
package com.sylarix.authorization.module.system.resource.po;

import com.sylarix.authorization.module.system.resource.po.base.AbstractSysRtype;

import java.io.Serializable;
import java.util.Set;

/**
 * SysRtype entity.
 */
public class SysRtype extends AbstractSysRtype implements Serializable {


    // Constructors

    /** default constructor */
    public SysRtype() {
    }

	/** minimal constructor */
    public SysRtype(Long rtypeId, String rtypeName, String time, String auther,
            String status, String type) {
        super(rtypeId, rtypeName, time, auther, status, type);      
    }
    
    /** full constructor */
    public SysRtype(Long rtypeId, String rtypeName, String time, String auther,
            String memo, String status, String type, Set  sysRtypeSubs) {
        // The raw sysRtypeSubs Set is handed over as given, so the compiler does not check its
        // element type; the minimal form omits both memo and this set.
        super(rtypeId, rtypeName, time, auther, memo, status, type, sysRtypeSubs);       
    }

}
