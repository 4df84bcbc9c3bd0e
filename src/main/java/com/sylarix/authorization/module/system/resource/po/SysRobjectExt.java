/*
 * Concrete entity holding an extnode and extnodeValue pair tied to one SysResource; it adds
 * nothing to AbstractSysRobjectExt beyond exposing its two constructors.
 */
package com.sylarix.authorization.module.system.resource.po;

import com.sylarix.authorization.module.system.resource.po.base.AbstractSysRobjectExt;

import java.io.Serializable;

/**
 * SysRobjectExt entity.
 */
public class SysRobjectExt extends AbstractSysRobjectExt implements Serializable {

    /** default constructor */
    public SysRobjectExt() {
    }

	/** minimal constructor */
    public SysRobjectExt(Long id, SysResource sysResource, String extnode, String extnodeValue) {
        super(id, sysResource, extnode, extnodeValue);     
    }

}
