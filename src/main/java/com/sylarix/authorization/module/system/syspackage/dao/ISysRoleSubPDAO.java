/*
 * Declares storage operations for SysRoleSubP records, which tie a SysPackage to a SysRoleSyst:
 * saving and deleting a record, and two lookups that read the link in opposite directions, from
 * role and subsystem ids to packages and from a package to roles.
 */
package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.util.List;

/**
 * ISysRoleSubPDAO 角色子系统关联包类配置信息表
 */
public interface ISysRoleSubPDAO {
    void save(SysRoleSubP transientInstance);

    /**
     * DELETE the persistent class instance
     *
     * @param persistentInstance
     */
    void delete(SysRoleSubP persistentInstance);
    
    //根据角色id和子系统id得到附加或订阅包
    List<SysPackage> getPackageSysbyRolrIdAndSubId(long role_ID,long sys_ID);

	/**
	 *根据package获得对应的角色
	 */
	List<SysRoleSyst> getRoleByPackage(SysPackage packageId);
}
