/*
 * Concrete entity tying a SysFlowRole to one SysUserDprb with a time and auther; the constructor
 * just forwards these to AbstractSysUserFrole.
 */
package com.sylarix.authorization.module.system.usercarrier.po;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.usercarrier.po.base.AbstractSysUserFrole;

import java.io.Serializable;

/**
 * SysUserFrole entity.
 */
public class SysUserFrole extends AbstractSysUserFrole implements Serializable {

    // Constructors

    /**
     * default constructor
     */
    public SysUserFrole() {
    }

    /**
     * full constructor
     */
    public SysUserFrole(Long id, SysFlowRole sysFlowRole, SysUserDprb sysUserDprb, String time, String auther) {
        super(id, sysFlowRole, sysUserDprb, time, auther);
    }

}
