package com.sylarix.authorization.module.system.syspackage.dao;

import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.util.List;

/**
 * ISysPackageDAO 子系统关联包类配置信息表
 */
public interface ISysPackageDAO {

    /**
     * Find the packages of the given user and package type
     *
     * @param sysFlowUser
     * @param type
     * @return List
     */
    List<SysPackage> findBySysFlowUser(long sysFlowUser, String type);
    
    /**
     * Find the packages of the given user, subsystem and package type
     *
     * @param sysFlowUser
     * @param sysSubRdInfo
     * @param type
     * @return List
     */
    List findBySysFlowUser(long sysFlowUser, long sysSubRdInfo, String type);

    /**
     * Save the transient instance.
     *
     * @param transientInstance
     */
    void save(SysPackage transientInstance);

    /**
     * DELETE the persistent class instance
     *
     * @param persistentInstance
     */
    void delete(SysPackage persistentInstance);

    /**
     * Return the persistent instance of the given entity class with the given
     * identifier
     *
     * @param id
     * @return SysPackage
     */
    SysPackage findById(Long id);


    /**
     * Unlike findById, this returns the package with its department, role, group and flow-role
     * links already loaded and attached.
     */
    SysPackage getSysPackageById(Long id);
    
    /**
     * Either save() or update() the given instance, based on the transientInstance.
     *
     * @param transientInstance
     */
    void saveOrUpdate(SysPackage transientInstance);
    
    /**
     * Matches on the user's userid property, given as a string, not on the numeric user key.
     */
    List findByUserId(String userId);

    /**
     * 获取用户title√
     *
     * @param userID
     * @param sysID
     * @param type   0:附加包 1：订阅包
     * @return
     */
    List<SysPackage> getPackages(long userID, long sysID, String type);

    /**
     * 动态根据部门信息获取,订阅，附加包 √
     *
     * @param userID
     * @param sysID
     * @param type   0:附加包 1：订阅包
     * @param deptId 部门ID
     * @return
     */
    List<SysPackage> getPackagesByDept(long userID, long sysID, String type, String deptId);

    /**
     * @param packages
     * @return
     */
    List<SysDeptSubP> getDeptSubPs(List<SysPackage> packages);

    /**
     * @param packages
     * @return
     */
    List<SysGroupSubP> getGroupSubPs(List<SysPackage> packages);
}
