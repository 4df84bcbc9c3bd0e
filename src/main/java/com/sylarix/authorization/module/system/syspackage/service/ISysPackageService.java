package com.sylarix.authorization.module.system.syspackage.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Contract for reading and maintaining function packages and their links to departments, groups
 * and flow roles. Every read is scoped by a system code, so the same user can hold different
 * packages in different systems.
 */
public interface ISysPackageService {

	/**
	 * Takes the user id as a long, while the flow-role lookups below take it as a String, so
	 * callers must convert it to match whichever overload they use.
	 */
	List<SysPackage> getSysPackageByUser(long userId, String systemCode) throws AppException;
	/**
	 * 根据当前系统编码获取用户对应的部门权限
	 * **/
	List<Long> getSysDeptPackageByUser(long userId,long deptid,String systemCode) throws AppException;

    /**
     * 根据当前系统编码及包编码获取对应的角色权限
     * **/
    List<SysFlowRole> getSysFrolePackByUserSub(String userId,String sysCode,String subCode) throws AppException;
	/**
	 * 根据当前系统编码及包编码及角色编码获取对应的角色权限
	 * **/
	List<SysFlowRole> getSysFrolePackByUserSub(String userId,String sysCode,String subCode,String roleCode)throws AppException;


    //通过包 获取关联部门
    List<SysDeptSubP> getSysDeptPackageBysysPackage(List<SysPackage> list) throws AppException;
    // 通过包 和部门id 获取关联 包功能权限
    List<SysDeptSubP> getSysDeptPackageBysysPackage(List<SysPackage> list ,long deptId) throws AppException;
    //跟据当前登录用户 获取该用户拥有的角色
    List<SysFlowRole> getSysDeptUserFRolePackageByUser(long deptId,long roleId,long userId,String sysCode,long subId)
                          throws AppException;
    //跟据当前登录用户 获取该用户拥有的角色
    List<SysRoleSyst> getSysDeptUserSubRolePackageByUser(long deptId,long roleId,long userId,String sysCode)
                          throws AppException;

	/**
	 * Overload of the two-argument lookup that also takes a department id, so the result is
	 * limited to packages granted through that department rather than all of the user's packages
	 * in the system.
	 */
	List<SysPackage> getSysPackageByUser(long userId, long deptId, String systemCode) throws AppException;

    /**
     * The app code narrows the lookup below the system code, so both must be given to pick out one
     * application's subsystem records.
     */
    List<SysSubRdInfo> getSubRdInfoByUser(long userId, String sysCode, String appCode) throws AppException;
    /**
     * 保存功能包信息
     * @param sysPackage
     * @throws AppException
     */
    void saveSysPackage(SysPackage sysPackage)throws AppException;
    /**
     * 根据packageId删除功能包信息
     * @param packageId
     * @throws AppException
     */
    void deleteSysPackage(long packageId)throws AppException;
    /**
     * 根据packageId获取对应的功能包信息
     * @param packageId
     * @return
     * @throws AppException
     */
    SysPackage getSysPackageById(long packageId)throws AppException;
    /**
     * 更新对应的功能包信息
     * @param sysPackage
     * @throws AppException
     */
    void updateSysPackage(SysPackage sysPackage)throws AppException;
    /**
     * 根据packageId获取子系统授权
     * @param packageId
     * @param deptId
     * @param subId
     * @return
     * @throws AppException
     */
    List<SysDeptSubP> getPackageDept(long packageId,long deptId,long subId)throws AppException;
    /**
     * 根据userId和sysCode获取授权功能包
     * @param userId
     * @param deptId
     * @param sysCode
     * @return
     */
    List<SysPackage> getPackagesByUserAndSys(long userId, long deptId, String sysCode);
    /**
     * 根据userId deptId和sysCode获取部门子系统授权信息
     * @param userId
     * @param deptId
     * @param sysCode
     * @return
     */
    List<SysDeptSubP> getDeptSubPsByUserAndSys(long userId, long deptId, String sysCode);
    /**
     * 根据userId deptId和sysCode获取组子系统授权信息
     * @param userId
     * @param deptId
     * @param sysCode
     * @return
     */
    List<SysGroupSubP> getGroupSubPsByUserAndSys(long userId, long deptId, String sysCode);
    /**
     * 根据userId deptId sysCode和deptGroupCode获取组子系统授权信息
     * @param userId
     * @param deptId
     * @param sysCode
     * @param deptGroupCode
     * @return
     */
    List<SysGroupSubP> getGroupSubPsByUserAndSysDept(long userId, long deptId, String sysCode, String deptGroupCode)throws AppException;

    /**
     * 删除组功能包关系
     * @param po
     * @throws AppException
     */
    public void deleteGrupPackage(SysGroup po)throws AppException;
    /**
     * 删除角色功能包关系
     * @param po
     * @throws AppException
     */
    public void deleteFrolePackage(SysFlowRole po)throws AppException;
    /**
     * 删除部门功能包关系
     * @param po
     * @throws AppException
     */
    public void deleteDeptPackage(SysFlowDept po)throws AppException;
    /**
     * 通过用户id获取 树 信息
     * @param userId
     * @return
     */
    public List findByUserId(String userId);

}
