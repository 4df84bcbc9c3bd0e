/*
 * Concrete SysUserDprb entity linking a SysFlowUser to a SysFlowDept. Its fields and accessors
 * come from AbstractSysUserDprb, and each constructor only forwards its arguments there.
 */
package com.sylarix.authorization.module.system.usercarrier.po;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.base.AbstractSysUserDprb;

import java.io.Serializable;
import java.util.Set;

/**
 * SysUserDprb entity.
 */
public class SysUserDprb extends AbstractSysUserDprb implements Serializable {

    // Constructors

    /**
     * default constructor
     */
    public SysUserDprb() {
    }

    /**
     * minimal constructor
     */
    public SysUserDprb(Long id, SysFlowUser sysFlowUser, SysFlowDept sysFlowDept, Long orderNo, String auther, String status, String time) {
        // Leaves userCode, usdrName and note null and keeps the base class's empty sysUserFroles
        // set.
        super(id, sysFlowUser, sysFlowDept, orderNo, auther, status, time);
    }

    /**
     * full constructor
     */
    public SysUserDprb(Long id, SysFlowUser sysFlowUser, SysFlowDept sysFlowDept, String userCode, String usdrName, Long orderNo, String note, String auther, String status, String time, Set sysUserFroles) {
        // Also stores the caller's Set object itself as sysUserFroles.
        super(id, sysFlowUser, sysFlowDept, userCode, usdrName, orderNo, note, auther, status, time, sysUserFroles);
    }

}
