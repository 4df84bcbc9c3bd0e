/*
 * Declares persistence operations for SysFroleSubP rows, each linking a SysPackage to a
 * SysFlowRole: saving and deleting a row, and listing the SysFlowRole entries linked to one
 * package, to several packages, or to packages also tied to a role id.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.util.List;

/**
 * ISysFroleSubPDAO 流程角色子系统关联包类配置信息表
 */
public interface ISysFroleSubPDAO {
    void save(SysFroleSubP transientInstance);

    /**
     * DELETE the persistent class instance
     *
     * @param persistentInstance
     */
    void delete(SysFroleSubP persistentInstance);


    List<SysFlowRole> getFlowRoleByPackage(SysPackage packageId);

    List<SysFlowRole> getFlowRoleByPackages(List<SysPackage> packages);

    /**
     * rlsyId narrows the result to packages that are also tied to that id through SysRoleSubP
     * rows.
     */
    List<SysFlowRole> getFlowRoleByPackagesAndRole(List<SysPackage> packages, String rlsyId);
}
