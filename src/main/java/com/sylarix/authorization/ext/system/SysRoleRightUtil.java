/*
 * Static helpers that resolve role-based authorization data. They find resources for roles, roles
 * for a resource or subsystem, the flow users a role reaches, and the role ids held by a user or
 * stored in the HTTP session. They also save and delete the link rows that tie a role to
 * departments, flow roles, groups and users. Every helper looks up its service by bean name
 * through SpringBeanUtil on each call, so the Spring context must be running first. Most read
 * helpers log and swallow failures, returning null, an empty list or partial results. The only
 * shared state is the static logger.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.aninfosearch.sysrole.service.IAuthorizedInfo;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyDprbService;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyGrupService;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyUserService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class SysRoleRightUtil {
    /**
     * The single static field, shared by every helper that logs through log.error rather than
     * printing a stack trace.
     */
    private static LogHelper log = new LogHelper(SysRoleRightUtil.class);

    /**
     * 以角色ID为条件，取得该角色对应的资源信息
     *
     * @Method  getSysResourceBySysRoleId
     * @param roleIds
     * @return List<SysResource>
     */
    public static List<SysResource> getSysResourceBySysRoleId(String roleIds) {
        // Stays null when the service call throws, so callers must check for null and not only for
        // an empty list.
        List<SysResource> resources = null;

        ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
                .getBean("SysCtrlRecordService");

        try {
            // The second argument is always false here. The role ids are passed through unchanged
            // as one string.
            resources = sysCtrlRecordService.getResourceByRoleIds(roleIds, false);
        } catch (Exception e) {
            log.error(e);
        }

        return resources;
    }

    /**
     * 以资源ID为条件，取得该资源对应的角色相关信息
     *
     * @param  resId
     * @return List<SysRoleSyst>
     */
    public static List<SysRoleSyst> getRoleObjectByResId(String resId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
            // Long.valueOf throws NumberFormatException for a non-numeric id. That is not an
            // AppException, so it escapes this method instead of being logged.
            map.put("resourceId", Long.valueOf(resId));
            // Status "1" is the same value the save helpers below write, so links created there
            // match this filter.
            map.put("status", "1");
            return iSysRoleSystService.getSysRoleSysts(map);
        } catch (AppException e) {
            log.error(e);
        }
        // Reached only when the service throws AppException. Callers then get null rather than an
        // empty list.
        return null;
    }

    public static List<SysRoleSyst> getSysRolebySubId(long subId) {
        try {
            ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
            // The second filter argument is always null here. Only AppException is caught and
            // turned into a null result.
            return iSysRoleSystService.getSysRolebySubId(subId, null);
        } catch (AppException e) {
            log.error(e);
        }
        return null;
    }

    /**
     * 通过角色ID，得到本次角色信息对象（包含与用户，资源，流程信息）
     *
     * @Method  getSysRoleByRoleId
     * @param roleId
     * @return SysRoleSyst
     */
    public static SysRoleSyst getSysRoleByRoleId(String roleId) {
        SysRoleSyst role = null;

        try {
            ISysRoleSystService sysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
            // Any exception, including a failed id conversion, is logged and leaves role null.
            // getFlowUserByRoleId depends on that null.
            role = sysRoleSystService.getById(ConverterUtils.s2l(roleId));
        } catch (Exception e) {
            log.error(e);
        }
        return role;
    }

    /**
     * 通过RoleId，取得对应的flowuser（包含组与流程部门）
     *
     * @Method  getFlowUserByRoleId
     * @param roleId
     * @return List<SysFlowUser>
     */
    public static List<SysFlowUser> getFlowUserByRoleId(String roleId) {
        List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
        try {
            // If the role lookup returned null, the first two helpers catch their own
            // NullPointerException and return empty lists. The third one throws, and the catch
            // below then returns whatever was collected, which is an empty list.
            SysRoleSyst role = getSysRoleByRoleId(roleId);
            // The results of the three paths are concatenated without removing duplicates, so a
            // user reached through a group and also directly appears twice.
            flowUsers.addAll(getFlowUserByRoleIdInGroup(role));// 流程组存在，得到该角色对应的流程用户
            flowUsers.addAll(getFlowUserByRoleIdInDprb(role));// 流程部门中存在，得到该角色对应的流程用户
            flowUsers.addAll(getFlowUserByRoleIdInSysRoleId(role));// 直接配置给该角色的流程用户
        } catch (Exception e) {
            log.error(e);
        }
        return flowUsers;
    }

    public static List<SysFlowUser> getFlowUserByRoleIdInSysRoleId(SysRoleSyst role) {
        List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
        // Yields one SysFlowUser per direct user link, in set iteration order. There is no try or
        // null check, so a null role throws to the caller.
        Set<SysRlsyUser> sysFlowDepts = role.getSysRlsyUsers();
        if (sysFlowDepts != null && sysFlowDepts.size() > 0) {
            for (SysRlsyUser user : sysFlowDepts) {
                flowUsers.add(user.getSysFlowUser());
            }
        }
        return flowUsers;
    }

    /**
     * 取得流程组中的对应的flowuser对象
     *
     * @Method  getFlowUserByRoleIdInGroup
     * @param role
     * @return List<SysFlowUser>
     */
    public static List<SysFlowUser> getFlowUserByRoleIdInGroup(SysRoleSyst role) {
        List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
        try {
            // Collects the group ids as one comma-separated string so one service call covers all
            // groups.
            StringBuffer temp_String = new StringBuffer();
            Set<SysRlsyGrup> grupSet = role.getSysRlsyGrups();
            if (grupSet != null && !grupSet.isEmpty()) {
                for (SysRlsyGrup rlsuGrup : grupSet) {
                    // For example, groups 3 and 7 build "3,7,", and the substring below drops the
                    // trailing comma to pass "3,7". The order follows set iteration.
                    temp_String.append(rlsuGrup.getSysGroup().getGrupId() + ",");
                }
                // The service is fetched only when the role has group links, so a role without
                // groups makes no query.
                ISysUserGroupSerivce grupUserService = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
                flowUsers.addAll(grupUserService.getUserByGrupIds(temp_String.substring(0, temp_String.length() - 1)));
            }
        } catch (Exception e) {
            log.error(e);
        }
        return flowUsers;
    }

    /**
     * 取得流程部门类型对应的角色信息
     *
     * @Method  getFlowUserByRoleIdInDprb
     * @param role
     * @return List<SysFlowUser>
     */
    public static List<SysFlowUser> getFlowUserByRoleIdInDprb(SysRoleSyst role) {
        List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
        try {
            // temp_String collects the ids from flow-role-only rows. temp_Dept_String below
            // collects child department ids from department-only rows. Each is queried once after
            // the loop.
            StringBuffer temp_String = new StringBuffer();
            Set<SysRlsyDprb> deptfroleSet = role.getSysRlsyDprbs();
            StringBuffer temp_Dept_String = new StringBuffer();
            if (deptfroleSet != null && deptfroleSet.size() > 0) {
                for (SysRlsyDprb sysFlow : deptfroleSet) {
                    // A row with a department and no flow role means every child department of
                    // that department, as returned by getChildAllByPid. A row with both means the
                    // users of that department who hold the flow role, as login gives the role.
                    // Any other row is taken as a flow-role row. That branch reads getSysFlowRole()
                    // with no null check, so a row with neither a role nor a department throws
                    // there, and the catch below returns whatever was collected so far.
                    if (sysFlow.getSysFlowRole() == null && sysFlow.getSysFlowDept() != null) {
                        ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
                        List<SysFlowDept> deptChild = deptService.getChildAllByPid(sysFlow.getSysFlowDept().getDeptid()
                                                                                          .toString());
                        // For example, children 11 and 12 append "11,12," to the shared department
                        // buffer. Several department-only rows simply add to the same string.
                        if (deptChild.size() > 0) {
                            for (SysFlowDept sysFlow_ : deptChild) {
                                temp_Dept_String.append(sysFlow_.getDeptid() + ",");
                            }
                        }
                    } else if (sysFlow.getSysFlowRole() != null && sysFlow.getSysFlowDept() != null) {
                        // Intersects two lookups per row. With department users {5, 8} and
                        // flow-role holders {5, 9}, only user 5 is added. List.contains makes this
                        // linear per holder.
                        List<Long> deptUserIds = new ArrayList<Long>();
                        for (SysFlowUser deptUser : ((ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService"))
                                .getUserByDept(sysFlow.getSysFlowDept().getDeptid().toString())) {
                            deptUserIds.add(deptUser.getUserid());
                        }
                        for (SysFlowUser froleUser : ((ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService"))
                                .getFlowUserForFroles(sysFlow.getSysFlowRole().getRoleid().toString())) {
                            if (deptUserIds.contains(froleUser.getUserid())) {
                                flowUsers.add(froleUser);
                            }
                        }
                    } else {
                        temp_String.append(sysFlow.getSysFlowRole().getRoleid() + ",");
                    }
                }

                // One batched query fetches the users of every collected child department. The
                // trailing comma is trimmed first, as in the group method.
                if (temp_Dept_String.length() > 0) {
                    ISysUserDprbService userDprbService = (ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService");
                    flowUsers.addAll(userDprbService
                                     .getUserByDept(temp_Dept_String.substring(0, temp_Dept_String.length() - 1)));
                }

                // One batched query fetches the holders of every collected flow role. The users
                // found here are not checked against those already added from the other branches.
                if (temp_String.length() > 0) {
                    ISysUserFroleService sysFroleService = (ISysUserFroleService) SpringBeanUtil
                                                                                                             .getBean("SysUserFroleService");
                    flowUsers.addAll(sysFroleService.getFlowUserForFroles(temp_String.substring(0, temp_String.length()
                                                                                                              - 1)));
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
        return flowUsers;
    }

    /**
     * 得到LoginUser对应的角色
     *
     * @Method  getAllRoleForLoginUser
     * @param request
     * @param subId
     * @return String
     */
    public static String getAllRoleForLoginUser(HttpServletRequest request, String subId) {
        // Returns an empty string when the session holds no role attribute for this subsystem.
        String role = "";
        // The session key joins the subsystem id and "ROLE" with the "|$|" separator. For example,
        // subId "2" reads "2|$|ROLE".
        Object subRoles = request.getSession().getAttribute(subId + "|$|" + "ROLE");
        if (subRoles != null) {
            role = replaceStr(subRoles.toString());
        }
        return role;
    }

    /**
     * Turns a "|$|"-separated role value into a comma list. A null or empty input gives "".
     */
    private static String replaceStr(String str) {
        if (str == null || str.toString().equals("")) {
            str = "";
        } else {
            // A leading separator is handled first by subStringIndex with the separator's length,
            // 3. Only the separators that remain are then turned into commas.
            if (str.startsWith("|$|")) {
                str = JStringToolkit.subStringIndex(str, 3);
            }
            // The pipes and the dollar sign are escaped because both are regex metacharacters. For
            // example, "4|$|9|$|" becomes "4,9,".
            str = str.replaceAll("\\|\\$\\|", ",");
        }
        // Drops one trailing comma, so "4,9," becomes "4,9". An empty string passes through
        // unchanged.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 根据用户ID，得到对应的角色【根据子系统】
     *
     * @Method  getAllRoleForUser
     * @param userId
     * @param subIds
     * @return String
     */
    public static String getAllRoleForUser(String userId, String subIds) {
        StringBuffer buffer = new StringBuffer();
        IAuthorizedInfo iuthorizedInfo = (IAuthorizedInfo) SpringBeanUtil.getBean("authorizedInfo");
        String[] subIdArr = JStringToolkit.splitString(subIds);
        String sysroles = "";
        for (String subId : subIdArr) {
            try {
                // Queried once per subsystem. An AppException for one subsystem is printed and
                // skipped, so the other subsystems still contribute their roles.
                sysroles = iuthorizedInfo.getRlsyStringByUser(userId, subId);
                // Null or empty results are skipped so the joined string gets no empty segments
                // between commas.
                if (sysroles != null && !sysroles.equals("")) {
                    buffer.append(sysroles);
                    buffer.append(",");
                }
            } catch (AppException e) {
                System.err.println(e);
            }
        }
        // For example, subsystems returning "1,2" and "5" build "1,2,5,", which is trimmed to
        // "1,2,5". Ids repeated across subsystems are kept.
        if (buffer.length() > 0 && buffer.toString().endsWith(",")) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

    /**
     * 传进一个资源ID和角色ID，取得该角色ID能够维护的所有子系统id来[通过角色)，然后再插叙该子系统id
     *
     * @Method  getContorSubSystemByRes
     * @param resId
     * @param roleIds
     * @return List<String>
     */
    public static List<String> getContorSubSystemByRes(String resId, String roleIds) {
        // An immutable empty list is returned on failure, so callers must not add to the result.
        List<String> subArrays = Collections.emptyList();
        try {
            ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
                                                                                                                     .getBean("SysCtrlRecordService");
            subArrays = sysCtrlRecordService.getContorSubSystemByRes(resId, roleIds);
        } catch (Exception e) {
            log.error(e);
        }
        return subArrays;
    }

    public static List<SysSubRdInfo> getAllContorSubIdForLoginUser(HttpServletRequest request, String resId,
                                                                   String userId) {
        ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
        List<SysSubRdInfo> subRdInfoList = Collections.emptyList();
        try {
            // The string "1" gets every subsystem regardless of resource or roles. The comparison
            // is exact string equality, so "01" takes the role-based path.
            if (!userId.equals(String.valueOf(1L))) {
                // Reads the main system's role value, not a per-subsystem one as
                // getAllRoleForLoginUser does.
                String roleStrings = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.MAIN_SYSTEM_ID
                                                                  + "|$|" + "ROLE");
                String roles = "";
                if (roleStrings != null && !roleStrings.equals("")) {
                    // Unlike replaceStr, subStringIndex is applied without a startsWith check, and
                    // no trailing comma is trimmed after the separators become commas.
                    roles = JStringToolkit.subStringIndex(roleStrings, 3);
                    roles = roles.replaceAll("\\|\\$\\|", ",");
                }
                List<String> roleSubIds = getContorSubSystemByRes(resId, roles);
                // The subsystem ids allowed for this resource and these roles are passed as an
                // array. An empty list asks the service for no ids.
                subRdInfoList = subRdInfoService.getSysSubRdInfoByIds(roleSubIds.toArray(new String[roleSubIds.size()]));
            } else {
                subRdInfoList = subRdInfoService.getAllSubRdInfo();
            }
        } catch (Exception e) {
            log.error(e);
        }
        return subRdInfoList;
    }

    /**
     * 人员类型配置角色====================>部门
     *
     * @Method  saveRlsyToDept
     * @param userId
     * @param deptIds
     * @param isDef
     * @param rlsyRoleId
     * @param subId void
     */
    public static void saveRlsyToDept(String userId, String deptIds, String isDef, String rlsyRoleId, String subId) {
        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        // Splits the department ids on commas. Each id becomes one department-only link row unless
        // that link already exists.
        String[] deptIdArr = JStringToolkit.splitString(deptIds, ",");

        try {
            if (deptIdArr != null) {
                ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
                // One timestamp is shared by every row saved in this batch.
                String time = JDateToolkit.getNowDate4();
                for (String deptId : deptIdArr) {
                    // The null flow-role argument checks for a department-only link for this role
                    // and subsystem, so repeated calls add no duplicates. A non-numeric id throws,
                    // and because save runs after the loop, nothing from this call is saved.
                    if (!rlsyDeptService.getIsExistObject(Long.valueOf(rlsyRoleId), Long.valueOf(deptId),
                                                          Long.valueOf(subId), null)) {
                        // A row with a department and no flow role, which
                        // getFlowUserByRoleIdInDprb expands to the users of that department's
                        // children.
                        SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                        sysRlsyDprb.setIsDef(isDef);
                        sysRlsyDprb.setAuther(userId);
                        sysRlsyDprb.setStatus("1");
                        // The referenced department, role and subsystem are new objects with only
                        // their id set, serving as references for the saved row.
                        SysFlowDept dept = new SysFlowDept();
                        dept.setDeptid(ConverterUtils.s2l(deptId));
                        sysRlsyDprb.setSysFlowDept(dept);
                        SysRoleSyst syst = new SysRoleSyst();
                        syst.setRlsyId(ConverterUtils.s2l(rlsyRoleId));
                        sysRlsyDprb.setSysRoleSyst(syst);
                        SysSubRdInfo sysInfo = new SysSubRdInfo();
                        sysInfo.setSubId(ConverterUtils.s2l(subId));
                        sysRlsyDprb.setSysSubRdInfo(sysInfo);
                        sysRlsyDprb.setTime(time);
                        sysRlsyDpebs.add(sysRlsyDprb);
                    }
                }
                // Called even when every department already existed, in which case the list is
                // empty.
                rlsyDeptService.save(sysRlsyDpebs);
            }
        } catch (Exception e) {
            log.error(e);
            e.printStackTrace();
        }
    }

    /**
     * 删除人员类型配置角色====================>部门
     *
     * @Method  delRlsyToDept
     * @param id
     */
    public static void delRlsyToDept(String id) {
        // No catch here, so a failed delete propagates to the caller, unlike the save helpers.
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        rlsyDeptService.delById(id);
    }

    /**
     * 人员类型====================>部门流程角色
     *
     * @Method  saveRlsyToDeptFlowRole
     * @param userId
     * @param deptId
     * @param froleId
     * @param rlsyRoleId
     * @param subId
     */
    public static void saveRlsyToDeptFlowRole(String userId, String deptId, String froleId, String rlsyRoleId,
                                              String subId) {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        try {
            List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
            String time = JDateToolkit.getNowDate4();
            // Every id except userId must be non-null and non-empty. Otherwise the method returns
            // without saving or reporting anything.
            if (deptId != null && !deptId.equals("") && froleId != null && !froleId.equals("") && rlsyRoleId != null
                && !rlsyRoleId.equals("") && subId != null && !subId.equals("")) {
                // The flow role is part of the existence key, so one department can be linked
                // several times with different flow roles.
                if (!rlsyDeptService.getIsExistObject(Long.valueOf(rlsyRoleId), Long.valueOf(deptId),
                                                      Long.valueOf(subId), Long.valueOf(froleId))) {
                    // A row with both a department and a flow role, read back as the department's
                    // users who also hold that role. isDef is not set, unlike in saveRlsyToDept.
                    SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                    sysRlsyDprb.setAuther(userId);
                    sysRlsyDprb.setStatus("1");
                    SysFlowDept dept = new SysFlowDept();
                    dept.setDeptid(ConverterUtils.s2l(deptId));
                    sysRlsyDprb.setSysFlowDept(dept);
                    SysFlowRole role = new SysFlowRole();
                    role.setRoleid(ConverterUtils.s2l(froleId));
                    sysRlsyDprb.setSysFlowRole(role);
                    SysRoleSyst syst = new SysRoleSyst();
                    syst.setRlsyId(ConverterUtils.s2l(rlsyRoleId));
                    sysRlsyDprb.setSysRoleSyst(syst);
                    SysSubRdInfo sysInfo = new SysSubRdInfo();
                    sysInfo.setSubId(ConverterUtils.s2l(subId));
                    sysRlsyDprb.setSysSubRdInfo(sysInfo);
                    sysRlsyDprb.setTime(time);
                    sysRlsyDpebs.add(sysRlsyDprb);
                    // Saves a one-element list, only when the link did not already exist.
                    rlsyDeptService.save(sysRlsyDpebs);
                }
            }
        } catch (Exception e) {
            log.error(e);
            e.printStackTrace();
        }

    }

    /**
     * 删除人员类型====================>部门流程角色
     *
     * @Method  delRlsyToDeptFro
     * @param id
     */
    public static void delRlsyToDeptFro(String id) {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        rlsyDeptService.delById(id);
    }

    /**
     * 人员类型配置角色====================>流程角色
     *
     * @Method  saveRlsyToFlowRole
     * @param userId
     * @param flowRoleIds
     * @param rlsyRoleId
     * @param subId void
     */
    public static void saveRlsyToFlowRole(String userId, String flowRoleIds, String rlsyRoleId, String subId) {
        // Any missing id makes the method do nothing, with no error.
        if (flowRoleIds != null && !flowRoleIds.equals("") && rlsyRoleId != null && !rlsyRoleId.equals("")
            && subId != null && !subId.equals("")) {
            try {
                ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
                String[] roleIds = JStringToolkit.splitString(flowRoleIds, ",");
                String time = JDateToolkit.getNowDate4();
                List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
                for (String fRoleId : roleIds) {
                    // Passing null for the department checks for a flow-role-only link, so an
                    // existing department-plus-role row does not block this one.
                    if (!rlsyDeptService.getIsExistObject(Long.valueOf(rlsyRoleId), null, Long.valueOf(subId),
                                                          Long.valueOf(fRoleId))) {
                        // A row with a flow role and no department, which the read side adds to
                        // the batched flow-role query.
                        SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                        sysRlsyDprb.setAuther(userId);
                        sysRlsyDprb.setStatus("1");
                        SysFlowRole role = new SysFlowRole();
                        role.setRoleid(ConverterUtils.s2l(fRoleId));
                        sysRlsyDprb.setSysFlowRole(role);
                        SysRoleSyst syst = new SysRoleSyst();
                        syst.setRlsyId(ConverterUtils.s2l(rlsyRoleId));
                        sysRlsyDprb.setSysRoleSyst(syst);
                        SysSubRdInfo sysInfo = new SysSubRdInfo();
                        sysInfo.setSubId(ConverterUtils.s2l(subId));
                        sysRlsyDprb.setSysSubRdInfo(sysInfo);
                        sysRlsyDprb.setTime(time);
                        sysRlsyDpebs.add(sysRlsyDprb);
                    }
                }
                rlsyDeptService.save(sysRlsyDpebs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 删除人员类型配置角色====================>流程角色
     *
     * @Method  delRlsyToFro
     * @param id
     */
    public static void delRlsyToFro(String id) {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        rlsyDeptService.delById(id);
    }

    /**
     * 人员类型====================>流程组配置
     *
     * @Method  saveRlsyToGroup
     * @param userId
     * @param groupIds
     * @param rlsyRoleId
     * @param subId void
     */
    public static void saveRlsyToGroup(String userId, String groupIds, String rlsyRoleId, String subId) {
        ISysRlsyGrupService grupService = (ISysRlsyGrupService) SpringBeanUtil.getBean("SysRlsyGrupService");
        try {
            List<SysRlsyGrup> sysRlsyGrupes = new ArrayList<SysRlsyGrup>();
            String time = JDateToolkit.getNowDate4();
            if (groupIds != null && !groupIds.equals("") && rlsyRoleId != null && !rlsyRoleId.equals("") && subId != null
                && !subId.equals("")) {
                String[] groupIdArr = JStringToolkit.splitString(groupIds, ",");
                if (groupIdArr != null) {
                    for (String grup : groupIdArr) {
                        // The existence check takes the raw strings in the order group, subsystem,
                        // role. Existing links are skipped.
                        if (!grupService.getIsExist(grup, subId, rlsyRoleId)) {
                            SysRlsyGrup grup_one = new SysRlsyGrup();
                            grup_one.setStatus("1");
                            // Only the group id is set, and the other five constructor arguments
                            // are null. That is enough for the saved row to reference the group.
                            grup_one.setSysGroup(new SysGroup(ConverterUtils.s2l(grup), null, null, null, null, null));
                            SysRoleSyst roleSyst = new SysRoleSyst();
                            roleSyst.setRlsyId(Long.valueOf(rlsyRoleId));
                            grup_one.setSysRoleSyst(roleSyst);
                            SysSubRdInfo sub = new SysSubRdInfo();
                            sub.setSubId(ConverterUtils.s2l(subId));
                            grup_one.setSysSubRdInfo(sub);
                            grup_one.setAuther(userId);
                            grup_one.setTime(time);
                            sysRlsyGrupes.add(grup_one);
                        }
                    }
                    // Called only when the split produced an array. It may save an empty list when
                    // every group already existed.
                    grupService.save(sysRlsyGrupes);
                }
            }
        } catch (Exception e) {
            log.error(e);
            e.printStackTrace();
        }
    }

    /**
     * 删除人员类型====================>流程组配置
     *
     * @Method  delRlsyToGroup
     * @param id
     */
    public static void delRlsyToGroup(String id) {
        ISysRlsyGrupService grupService = (ISysRlsyGrupService) SpringBeanUtil.getBean("SysRlsyGrupService");
        grupService.delRlsyGrupById(id);
    }

    /**
     * 用户配置角色 ====================>用户
     *
     * @Method  saveRlsyToUser
     * @param userId
     * @param userIds
     * @param rlsyRoleId
     * @param subId void
     */
    public static void saveRlsyToUser(String userId, String userIds, String rlsyRoleId, String subId) {
        if (userIds != null && !userIds.equals("") && rlsyRoleId != null && !rlsyRoleId.equals("") && subId != null
            && !subId.equals("")) {
            ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
            String[] userIdArr = JStringToolkit.splitString(userIds, ",");

            // One subsystem object and one role object are shared by every row built below.
            SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
            sysSubRdInfo.setSubId(ConverterUtils.s2l(subId));
            SysRoleSyst sysRoleSyst = new SysRoleSyst();
            sysRoleSyst.setRlsyId(ConverterUtils.s2l(rlsyRoleId));

            List<SysRlsyUser> sysRlsyUserList = new ArrayList<SysRlsyUser>();
            // Unlike the other savers, no existence check is made here, so whether a repeated
            // user-role pair is accepted is up to saveSysRlsyUser.
            for (String oneUser : userIdArr) {
                SysRlsyUser sysRlsyUser = new SysRlsyUser();
                sysRlsyUser.setSysSubRdInfo(sysSubRdInfo);
                SysFlowUser sysFlowUser = new SysFlowUser();
                sysFlowUser.setUserid(ConverterUtils.s2l(oneUser));
                sysRlsyUser.setSysFlowUser(sysFlowUser);
                sysRlsyUser.setSysRoleSyst(sysRoleSyst);
                sysRlsyUser.setAuther(userId);
                String status = "1";
                sysRlsyUser.setStatus(status);
                // Each row takes its own timestamp, so rows in one batch may differ slightly in
                // time.
                String createTime = JDateToolkit.getNowDate4();
                sysRlsyUser.setTime(createTime);
                sysRlsyUserList.add(sysRlsyUser);
            }
            // Only the save is guarded. An exception while building rows above is not caught and
            // reaches the caller.
            try {
                rlsyUserService.saveSysRlsyUser(sysRlsyUserList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 根据用户ID，删除对应的角色
     *
     * @Method  delRlsyToUserByUserId
     * @param userId void
     */
    public static void delRlsyToUserByUserId(String userId) {
        ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
        // No catch here, so any failure in the delete reaches the caller.
        rlsyUserService.deleteByUserId(userId);
    }

    /**
     * 根据用户与角色对应关系的条件进行删除
     *
     * @param ids void
     */
    public static void delRlsyToUserByIds(String ids[]) {
        ISysRlsyUserService rlsyUserService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
        try {
            // Only AppException is caught and printed. Other runtime exceptions propagate.
            rlsyUserService.delele(ids);
        } catch (AppException e) {
            e.printStackTrace();
        }
    }

}
