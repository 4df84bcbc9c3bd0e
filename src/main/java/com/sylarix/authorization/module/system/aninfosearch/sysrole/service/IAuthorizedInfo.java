package com.sylarix.authorization.module.system.aninfosearch.sysrole.service;

import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: 权限分析接口
 * </p>
 *
 * <p>
 * Description: 对外开供用户权限的信息，包括：用户在各个模块所拥范围范围动作， 动作范围
 * </p>
 *
 */
public interface IAuthorizedInfo {
    /**
     * 分析用户在子系统操作中所拥有的所有权限
     * <p>
     * 返回用户权限信息，包括 : 针对什么模块(MODULE),执行操作动作（ACTION）,这些动作在什么范围（SCOPE）,角色(ROLE)
     * </p>
     *
     * @param userId
     * 用户ID
     * @param subId
     * 操作ID
     * @return Map用户权限信息
     */
    public Map<String, String> getUserAuthorizedInfo(String userId, String subId) throws AppException;

    /**
     * 根据用户ID和操作类型ID，获取相应的角色信息
     *
     * @param userId
     * @param subId
     * @return
     * @throws AppException
     */
    public List<SysRoleSyst> getRlsyByUser(String userId, String subId) throws AppException;

    /**
     * 根据用户ID和操作类型ID，获取相应的角色信息，返回值类型为字符串型
     *
     * @param userId
     * @param subId
     * @return
     * @throws AppException
     */
    public String getRlsyStringByUser(String userId, String subId) throws AppException;
}
