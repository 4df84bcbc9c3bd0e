/*
 * Assembles a user's permission entries for one sub-system operation. It loads the operation
 * record and the user, maps the operation's authorized-type ids to Spring bean names, and lets
 * each IAuthorizationType bean add entries. The role bean "rlsyRoleService" then adds role
 * entries. The three role lookups all start from that map and read its role entry. The DAO fields
 * are filled through the setters and must be set before the methods that use them run.
 */
package com.sylarix.authorization.module.system.aninfosearch.sysrole.service;

import com.sylarix.authorization.common.AuthorizationChangeMap;
import com.sylarix.authorization.common.AuthorizedTypeBean;
import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowUserDAO;
import com.sylarix.authorization.module.system.deptuser.dao.ISysSubManagerDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.login.service.IAuthorizationType;
import com.sylarix.authorization.module.system.sysrole.dao.ISysRoleSystDAO;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: 权限分析服务类</p>
 * <p/>
 * <p>Description: 对外开供用户权限的信息，包括：用户在各个模块所拥范围范围动作，
 * 动作范围</p>
 *
 */
public class AuthorizedInfoService implements IAuthorizedInfo {
    /**
     * Static and shared by all instances; only the three role lookups use it, to record a failure
     * before rethrowing it.
     */
    private static final LogHelper log = new LogHelper(AuthorizedInfoService.class);

    /**
     * Each DAO field stays null until its setter runs, and any method calling a null DAO fails
     * with a NullPointerException.
     */
    ISysSubRdInfoDAO sysSubRdInfoDAO = null;//子系统操作信息
    ISysFlowUserDAO sysFlowUserDAO = null;//用户基础信息
    ISysSubManagerDAO sysSubManagerDAO = null;
    ISysRoleSystDAO sysRoleSystDao = null;//角色DAO

    /**
     * @param userId 用户ID
     * @param subId  操作ID
     * @return Map 返回用户分析后的所得权限信息
     * @throws AppException
     *          分析用户在子系统操作中所拥有的所有权限
     *          返回用户权限信息，包括 : 针对什么模块(MODULE),执行操作动作（ACTION）,这些动作在什么范围（SCOPE）,角色(ROLE)
     */
    public Map<String, String> getUserAuthorizedInfo(String userId, String subId) throws AppException {
        //1、根据用户userId和操作subId调用 用户身份类型接口 获得用户在子系统使用的功能权限机构权限角色权限IDS  authorizedIds字段
        Map<String, String> authorizationMap = new HashMap<String, String>();
        String subIdsysSubManagers = "";
        // Both ids are converted from strings to longs before lookup. A missing operation record
        // leaves authorizedId empty, but the user record goes on to the beans unchecked, even when
        // null.
        SysSubRdInfo sysSubRdInfo = sysSubRdInfoDAO.findById(ConverterUtils.s2l(subId));//子系统操作信息
        SysFlowUser flowUser = sysFlowUserDAO.findById(ConverterUtils.s2l(userId));//用户基础信息
        String authorizedId = (sysSubRdInfo == null) ? ("") : (sysSubRdInfo.getAuthorizedId());
        //找出具体解析调用方法
        if (subIdsysSubManagers.indexOf(subId + "") < 0) {
            //将用户权限类型 解析成spring.bean.name
            String[] authorizedIds = JStringToolkit.splitString(authorizedId);
            // Null entries in the resulting bean-name array are skipped by the check below.
            String[] beanNames = AuthorizedTypeBean.change2BeanName(authorizedIds);
            for (String beanName : beanNames) {
                if (beanName != null) {
                    IAuthorizationType authorizationType = (IAuthorizationType) SpringBeanUtil.getBean(beanName); //分析用户权限
                    // Each bean receives a copy of the entries gathered so far, so it cannot alter
                    // the map being built. Its returned entries are merged in and overwrite equal
                    // keys: if one bean returns {A=1} and a later one {A=2}, the map ends with
                    // A=2.
                    authorizationMap.putAll(authorizationType.findByExample(flowUser, sysSubRdInfo, cloneMap(authorizationMap))); //加入权限分析信息中
                }
            }
        }
        //将角色权限保存到map中
        IAuthorizationType authorizationType_ = (IAuthorizationType) SpringBeanUtil.getBean("rlsyRoleService"); //分析用户权限
        // The role bean is consulted only when an operation record exists, and unlike the beans
        // above it is given the live map rather than a copy.
        if (sysSubRdInfo != null) {
            authorizationMap.putAll(authorizationType_.findByExample(flowUser, sysSubRdInfo, authorizationMap)); //加入权限分析信息中
        }
        // Callers receive the result of AuthorizationChangeMap.changeMap, not authorizationMap
        // itself.
        return AuthorizationChangeMap.changeMap(authorizationMap);
    }

    /**
     * 根据用户ID和操作类型ID，获取相应的角色信息
     *
     * @param userId
     * @param subId
     * @return
     * @throws AppException
     */
    public List<SysRoleSyst> getRlsyByUser(String userId, String subId) throws AppException {
        try {
            Map<String, String> map = this.getUserAuthorizedInfo(userId, subId);
            // The role entry is keyed by operation id plus "|$|ROLE"; subId "7" reads key
            // "7|$|ROLE".
            String roleIds = map.get(subId + "|$|" + "ROLE");
            String roleIdString = null;
            // A null or empty entry leaves roleIdString null, and that null is what reaches
            // getSyRoleList.
            if (!"".equals(roleIds) && roleIds != null) {
                // A leading delimiter is dropped first, e.g. "|$|3|$|8" becomes "3|$|8", before
                // replaceAllString rewrites it with ",".
                if (roleIds.startsWith("|$|")) {
                    roleIds = roleIds.substring("|$|".length());
                }
                roleIdString = JStringToolkit.replaceAllString(roleIds, ",");
            }
            return sysRoleSystDao.getSyRoleList(roleIdString);
        } catch (Exception e) {
            // Every failure, including an AppException from getUserAuthorizedInfo, is logged and
            // wrapped in a new AppException.
            log.error("find sysrole by userId and subId is failed", e);
            throw new AppException("find sysrole by userId and subId is failed", e);
        }
    }

    /**
     * Runs the same steps as getRlsyByUser. It is not declared on IAuthorizedInfo, so callers
     * reach it only through this class.
     */
    public List<SysRoleSyst> getRlsyByUserDefault(String userId, String subId) throws AppException {
        try {
            Map<String, String> map = this.getUserAuthorizedInfo(userId, subId);
            String roleIds = map.get(subId + "|$|" + "ROLE");
            String roleIdString = null;
            if (!"".equals(roleIds) && roleIds != null) {
                if (roleIds.startsWith("|$|")) {
                    roleIds = roleIds.substring("|$|".length());
                }
                roleIdString = JStringToolkit.replaceAllString(roleIds, ",");
            }
            return sysRoleSystDao.getSyRoleList(roleIdString);
        } catch (Exception e) {
            log.error("find sysrole by userId and subId is failed", e);
            throw new AppException("find sysrole by userId and subId is failed", e);
        }
    }

    /**
     * Prefixes each managed sub-system id with "|$|" and adds one closing "|$|": ids 5 and 9 give
     * "|$|5|$|9|$|", so every id is bounded on both sides. A null or empty list gives "".
     */
    public String managerSubIds(Long userId) {
        List<SysSubManager> listSysSubManager = sysSubManagerDAO.findByUserId(userId);

        StringBuffer subIdsysSubManager = new StringBuffer();
        if ((listSysSubManager != null) && (listSysSubManager.size() > 0)) {
            Iterator<SysSubManager> it_ = listSysSubManager.iterator();
            while (it_.hasNext()) {
                SysSubManager sysSubManager = it_.next();
                subIdsysSubManager.append("|$|").append(sysSubManager.getSubId());
            }
            subIdsysSubManager.append("|$|");
        }
        return subIdsysSubManager.toString();
    }

    /**
     * Shallow copy: keys and values are shared, but puts on the copy never reach the original map.
     */
    private Map<String, String> cloneMap(Map<String, String> mapTemp) {
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(mapTemp);
        return map;
    }

    /*Spring Set方法*/
    public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
        return sysSubRdInfoDAO;
    }

    public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) {
        this.sysSubRdInfoDAO = sysSubRdInfoDAO;
    }

    public ISysFlowUserDAO getSysFlowUserDAO() {
        return sysFlowUserDAO;
    }

    public void setSysFlowUserDAO(ISysFlowUserDAO sysFlowUserDAO) {
        this.sysFlowUserDAO = sysFlowUserDAO;
    }

    public ISysSubManagerDAO getSysSubManagerDAO() {
        return sysSubManagerDAO;
    }

    public void setSysSubManagerDAO(ISysSubManagerDAO sysSubManagerDAO) {
        this.sysSubManagerDAO = sysSubManagerDAO;
    }

    public ISysRoleSystDAO getSysRoleSystDao() {
        return sysRoleSystDao;
    }

    public void setSysRoleSystDao(ISysRoleSystDAO sysRoleSystDao) {
        this.sysRoleSystDao = sysRoleSystDao;
    }

    /**
     * 根据用户ID和操作类型ID，获取相应的角色信息，返回值类型为字符串型
     *
     * @param userId
     * @param subId
     * @return
     * @throws AppException
     */
    public String getRlsyStringByUser(String userId, String subId) throws AppException {
        // Same lookup and trimming as getRlsyByUser, but it returns the id string itself, null
        // when there is no role entry, without querying the DAO.
        try {
            Map<String, String> map = this.getUserAuthorizedInfo(userId, subId);
            String roleIds = map.get(subId + "|$|" + "ROLE");
            String roleIdString = null;
            if (!"".equals(roleIds) && roleIds != null) {
                if (roleIds.startsWith("|$|")) {
                    roleIds = roleIds.substring("|$|".length());
                }
                roleIdString = JStringToolkit.replaceAllString(roleIds, ",");
            }
            return roleIdString;
        } catch (Exception e) {
            log.error("find sysrole by userId and subId is failed", e);
            throw new AppException("find sysrole by userId and subId is failed", e);
        }
    }
}
