package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

/**
 * ISysDeptSubPDAO 部门子系统关联包类配置信息表
 */
public interface ISysDeptSubPDAO {
    /**
     * Stores a new department-package link row.
     */
    void save(SysDeptSubP transientInstance);

    /**
     * DELETE the persistent class instance
     *
     * @param persistentInstance
     */
    void delete(SysDeptSubP persistentInstance);


    /**
     * 根据子系统包 查找部门
     *
     * @param packageId
     * @return
     */
    SysDeptSubP getDeptPackage(SysPackage packageId);
}
