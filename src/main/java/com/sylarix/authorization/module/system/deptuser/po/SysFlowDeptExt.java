/*
 * Serializable entity with no members of its own; all state comes from AbstractSysFlowDeptExt.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.bease.AbstractSysFlowDeptExt;

import java.io.Serializable;

public class SysFlowDeptExt extends AbstractSysFlowDeptExt implements Serializable {

}
