/*
 * Declares storage operations for SysGroupSubP records: saving one, deleting one, and listing the
 * SysGroupSubP records found for a given SysPackage.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.util.List;

/**
 * ISysGroupSubPDAO 组子系统关联包类配置信息表
 */
public interface ISysGroupSubPDAO {
    void save(SysGroupSubP transientInstance);

    List<SysGroupSubP> getGropPackage(SysPackage sysPackage);

    /**
     * DELETE the persistent class instance
     *
     * @param persistentInstance
     */
    void delete(SysGroupSubP persistentInstance);
}
