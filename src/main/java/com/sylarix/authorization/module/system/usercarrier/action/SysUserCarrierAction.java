/*
 * Struts dispatch actions that let an operator view and change which business (flow) roles, system
 * roles and groups a target user holds in one subsystem and department. Each init method reads
 * subId, deptid and user_Role from the lazy form and the operator id from the session. It checks
 * through SubRdInfoCreateHelper that the subsystem allows that kind of assignment, loads the
 * candidate list and the target's current holdings into the form, and forwards to a page.
 * Candidates come straight from the role or group services when the operator id is "1"; otherwise
 * they come from the package service, limited to what the operator's packages grant. Each save
 * method passes the selected and full id arrays to a service, records a success or failure
 * message, then calls the matching init method to redraw the page, so the form must still carry
 * subId, deptid and user_Role.
 */
package com.sylarix.authorization.module.system.usercarrier.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyUserService;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.authorization.util.tools.SubRdInfoCreateHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * Keeps no fields; every value lives in the form, request or session for one call, and services
 * are looked up by bean name on each call.
 */
public class SysUserCarrierAction extends BaseAction {

    /**
     * 初始化用户流程角色
     */
    public ActionForward initUserFolwRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        List<SysFlowRole> role_paclage = null;
        String userId = ParamUtils.getSession(request.getSession(), "USERID");
        String subId = lazy.get("subId").toString();
        String deptId = lazy.get("deptid").toString();

        //检查此系统是否包含此类型
        SubRdInfoCreateHelper subRd = new SubRdInfoCreateHelper();
        // The gate runs before user_Role is read, so a refused subsystem forwards to "noAD" with
        // only the message set and no lists in the form.
        if (!subRd.get_AD_Type(subId, "8")) {
            saveMessage(request, "messages.msg", "此系统不允许将业务角色分配给人");
            return mapping.findForward("noAD");
        }

        String user_Role = lazy.get("user_Role").toString();

        ISysUserFroleService userFroleService = (ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService");
        ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
        // The department is loaded before the branch because both candidate queries need its level
        // from getSysDptmLvel().getDeptlevel().
        SysFlowDept sysFlowdept = deptService.getObjectById(deptId);
        //超级用户
        if (userId.equals(String.valueOf(1L))) {
            // Operator id "1" (String.valueOf(1L)) takes the unrestricted path: flow roles of the
            // whole subsystem, chosen by the department's level.
            ISysFlowRoleService flowService = (ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService");
            //如果是以少于 等于dpblevel的 级别表中存取
            role_paclage = flowService.getByDplvid(sysFlowdept.getSysDptmLvel().getDeptlevel(), Long.valueOf(subId));
        } else {
            // Other operators only get roles from DEPT_FROLE_PACKAGE packages granted to them for
            // this subsystem and department, also filtered by the department level.
            ISysPackageService pageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
            //如果不是超级用户
            role_paclage = pageService.getSysDeptUserFRolePackageByUser(Long.valueOf(userId), Long.valueOf(subId), Long.valueOf(deptId), AuthorizationGlobalNames.DEPT_FROLE_PACKAGE, sysFlowdept.getSysDptmLvel().getDeptlevel());
        }
        // Roles the target user (whose id is in user_Role) already holds in this department; both
        // lists go into the form under the keys the forwarded page reads.
        List<SysUserFrole> have_Role = userFroleService.getFlowUserForUserId(Long.valueOf(user_Role), Long.valueOf(deptId));
        lazy.set("role_paclage", role_paclage);
        lazy.set("have_Role", have_Role);
        // The form is also exposed in request scope as "lazy", next to the Struts form binding.
        request.setAttribute("lazy", lazy);
        return mapping.findForward("initUserFlowRole");
    }

    /**
     * 初始化用户的系统角色
     */
    public ActionForward initUserRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        List<SysRoleSyst> sysRoles = null;
        String userId = ParamUtils.getSession(request.getSession(), "USERID");
        String subId = lazy.get("subId").toString();
        String deptId = lazy.get("deptid").toString();
        SubRdInfoCreateHelper subRd = new SubRdInfoCreateHelper();
        if (!subRd.get_AD_Type(subId, "1")) {
            saveMessage(request, "messages.msg", "此系统不允许将系统角色分配给人");
            return mapping.findForward("noAD");

        }

        String user_Role = lazy.get("user_Role").toString();
        //超级用户
        if (userId.equals(String.valueOf(1L))) {
            ISysRoleSystService roleService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
            // Unrestricted path for operator "1": all system roles of the subsystem, with no
            // department filter.
            sysRoles = roleService.getSysRolebySubId(Long.valueOf(subId), "1");
        } else {
            ISysPackageService pageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
            // Restricted path through DEPT_ROLE_PACKAGE packages; unlike the flow-role query, no
            // department level is passed.
            sysRoles = pageService.getSysDeptUserSubRolePackageByUser(Long.valueOf(userId), Long.valueOf(subId), Long.valueOf(deptId), AuthorizationGlobalNames.DEPT_ROLE_PACKAGE);
        }

        ISysRlsyUserService userFroleService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");
        // Current system roles are looked up by target user and subsystem only, not by department,
        // with both ids passed as strings.
        List<SysRoleSyst> have_Role = userFroleService.getRoleByUserId(user_Role, subId);
        lazy.set("sysRoles", sysRoles);
        lazy.set("have_Role", have_Role);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("initUserSysRole");
    }

    /**
     * saveBizRoles
     * 保存业务角色与用户的关系
     */
    public ActionForward saveBizRoles(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String operatorID = ParamUtils.getSession(request.getSession(), "USERID");
        // Cast rather than toString, so a missing value reaches Long.parseLong as null, which
        // throws NumberFormatException.
        String targetUserID = (String) lazy.get("user_Role");
        String targetUserDeptID = (String) lazy.get("deptid");
        logger.debug(request.getParameterValues("roleIds"));
        // The service receives both the checked ids and every role id that was listed on the page.
        String[] bizRoles = request.getParameterValues("roleIds");
        String[] allRoles = request.getParameterValues("allRoles");

        logger.debug("saveBizRoles targetUser=" + targetUserID + " deptId=" + targetUserDeptID + "  bizRoles=" + bizRoles);
        ISysUserFroleService service = (ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService");
        ISysUserDprbService dprbService = (ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService");
        // The target's user-department record is resolved here and handed to the service; parsing
        // and lookup happen outside the try, so their exceptions propagate instead of becoming a
        // failure message.
        SysUserDprb targetDprb = dprbService.getDPRBByUserAndDept(Long.parseLong(targetUserID), Long.parseLong(targetUserDeptID));
        try {
            service.saveFroleUser(bizRoles, allRoles, targetDprb, operatorID);
            saveMessage(request, "messages.saveSuccess", "业务角色授权");
        } catch (Throwable ex) {
            // Unwraps one level: when the service throws a wrapper with a cause, the cause's
            // message is shown rather than the wrapper's.
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            saveMessage(request, "messages.saveFailure", "业务角色授权", ",原因：" + reason.getMessage());
        }

        // Redraws the page through the init method so the lists reflect what was just saved, or
        // left unchanged on failure.
        return initUserFolwRole(mapping, form, request, response);

    }

    /**
     * 初始化群组
     */
    public ActionForward initGroups(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String userID = ParamUtils.getSession(request.getSession(), "USERID");
        String sysID = lazy.get("subId").toString();
        String deptId = lazy.get("deptid").toString();

        //检查此系统是否包含此类型
        SubRdInfoCreateHelper subRd = new SubRdInfoCreateHelper();
        if (!subRd.get_AD_Type(sysID, "6")) {
            saveMessage(request, "messages.msg", "此系统不允许将群组分配给人");
            return mapping.findForward("noAD");
        }
        String targetUserID = lazy.get("user_Role").toString();

        List<SysGroupSubP> allGroups = new ArrayList<SysGroupSubP>();
        List<SysUserGrup> inGroups = new ArrayList<SysUserGrup>();
        // Literal "1" is the same operator test as String.valueOf(1L) in the role methods.
        if ("1".equals(userID)) {
            //直接在sys_group中获得结果

            ISysGroupService groupService = (ISysGroupService) SpringBeanUtil.getBean("SysGroupService");
            // A null list leaves allGroups empty rather than failing.
            List<SysGroup> gs = groupService.getSysGroupListBySubId(Long.parseLong(sysID));
            if (gs != null) {
                for (SysGroup g : gs) {
                    // Each plain group is wrapped with a zero first argument and nulls elsewhere,
                    // so the view gets the same element type as from the package path.
                    allGroups.add(new SysGroupSubP(Long.valueOf(0), null, g, null));
                }
            }
        } else {
            ISysPackageService packageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
            // Unlike the other package queries, the department id is passed here as the raw
            // string.
            allGroups = packageService.getGroupSubPsByUserAndSysDept(Long.parseLong(userID),
                    Long.parseLong(sysID),
                    AuthorizationGlobalNames.DEPT_GROUP_PACKAGE, deptId);
        }
        ISysUserGroupSerivce groupService = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
        // The target's current groups are fetched by user id alone, without subsystem or
        // department.
        inGroups = groupService.getGroupsByUser(Long.parseLong(targetUserID));
        lazy.set("allGroups", allGroups);
        lazy.set("inGroups", inGroups);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("initUserGroups");
    }

    /**
     * 将群组分配给用户
     */
    public ActionForward saveGroups(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String operatorID = ParamUtils.getSession(request.getSession(), "USERID");
        String targetUserID = (String) lazy.get("user_Role");
        String targetUserDeptID = (String) lazy.get("deptid");
        String[] groups = request.getParameterValues("groupIds");
        String[] allGroups = request.getParameterValues("allGroupIds");
        logger.debug("saveGroups targetUser=" + targetUserID + " deptId=" + targetUserDeptID + "  groups=" + groups);
        ISysUserGroupSerivce groupService = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
        try {
            // The operator id and the target's department travel with the chosen and listed group
            // ids so the service can record them.
            groupService.saveGroups(Long.parseLong(targetUserID),
                    groups, allGroups,
                    operatorID, s2l(targetUserDeptID).longValue());
            saveMessage(request, "messages.saveSuccess", "群组授权");
        } catch (Throwable ex) {
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            saveMessage(request, "messages.saveFailure", "群组授权", ",原因：" + reason.getMessage());
        }
        // Redraws the group page, which again needs subId, deptid and user_Role in the form.
        return initGroups(mapping, form, request, response);


    }

    /**
     * 保存系统角色与用户的对应关系
     */
    public ActionForward saveRoleToUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        // Checked system role ids to add for the target user.
        String[] rlsyIds = ParamUtils.getParameters(request, "roleIds");
        String[] delRlsyIds = null;

        //添加和删除用户系统角色与用户的关系
        if (!ParamUtils.getParameter(request, "delUserCa").equals("")) {
            // delUserCa holds comma-separated ids to remove, e.g. "12,15" becomes {"12","15"}; an
            // empty value leaves delRlsyIds null, so no removals are passed.
            delRlsyIds = ParamUtils.getParameter(request, "delUserCa").split(",");
        }

        String subId = lazy.get("subId").toString();
        String user_Role = lazy.get("user_Role").toString();
        ISysRlsyUserService userFroleService = (ISysRlsyUserService) SpringBeanUtil.getBean("SysRlsyUserService");

        // The operator id goes to the service as the author of the change.
        String auther = ParamUtils.getSession(request.getSession(), "USERID");
        try {
            userFroleService.saveSysRlsyUser(rlsyIds, delRlsyIds, user_Role, subId, auther);
            saveMessage(request, "messages.saveSuccess", "系统角色");
        } catch (Throwable ex) {
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            // The failure message uses an empty label, unlike the success message.
            saveMessage(request, "messages.saveFailure", "", ",原因：" + reason.getMessage());
        }
        // Redraws the system role page after the add and remove step.
        return initUserRole(mapping, form, request, response);
    }


}
