/*
 * Struts action that creates and removes SysRlsyDprb links, each tying a SysRoleSyst (roleId) and
 * a SysSubRdInfo (subId) to departments, to SysFlowRole rows, or to one department-and-role pair.
 * Each add handler looks up the SysRlsyDprbService bean and builds entities holding only ids taken
 * from request parameters. It skips any combination that getIsExistObject reports as present, then
 * saves what is left in one call. It records a success or failure message and forwards to
 * "success". All three public delete handlers go through the private delete(String) and differ
 * only in the forward name they return.
 */
package com.sylarix.authorization.module.system.rlsy.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyDprbService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SysRlsyDeptFroleAction extends BaseAction {
    /**
     * Links every department id in the deptIDStr values to the role and sub; isDef defaults to "0"
     * when the parameter is absent. roleId, subId and deptId go through Long.valueOf for the
     * existence check, so a missing or non-numeric value throws NumberFormatException before
     * anything is saved.
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                             HttpServletResponse response) throws Exception {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        String[] deptIds = request.getParameterValues("deptIDStr");
        String roleId = ParamUtils.getParameter(request, "roleId");
        String subId = ParamUtils.getParameter(request, "subId");
        String isDef = ParamUtils.getParameter(request, "isDef", "0");
        // One timestamp and author are shared by every row built in this request.
        String time = JDateToolkit.getNowDate4();
        String auther = ParamUtils.getSession(request.getSession(), "USERID");

        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        // With no deptIDStr values the list stays empty, and save is still called with it.
        if (deptIds != null) {
            for (String deptId : deptIds) {
                // Only new combinations are built. For example, with deptIDStr = {5, 7} where 5 is
                // already linked to this role and sub, only the row for 7 is saved. The fourth
                // argument is null because only a department is linked here.
                if (!rlsyDeptService.getIsExistObject(Long.valueOf(roleId), Long.valueOf(deptId), Long.valueOf(subId), null)) {
                    SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                    sysRlsyDprb.setIsDef(isDef);
                    sysRlsyDprb.setAuther(auther);
                    sysRlsyDprb.setStatus("1");
                    // Each related entity is a new object carrying only its id.
                    SysFlowDept dept = new SysFlowDept();
                    dept.setDeptid(ConverterUtils.s2l(deptId));
                    sysRlsyDprb.setSysFlowDept(dept);
                    SysRoleSyst syst = new SysRoleSyst();
                    syst.setRlsyId(ConverterUtils.s2l(roleId));
                    sysRlsyDprb.setSysRoleSyst(syst);
                    SysSubRdInfo sysInfo = new SysSubRdInfo();
                    sysInfo.setSubId(ConverterUtils.s2l(subId));
                    sysRlsyDprb.setSysSubRdInfo(sysInfo);
                    sysRlsyDprb.setTime(time);
                    sysRlsyDpebs.add(sysRlsyDprb);
                }
            }
        }
        try {
            rlsyDeptService.save(sysRlsyDpebs);
            saveMessage(request, "messages.saveSuccess", "部门角色");
        } catch (Throwable ex) {
            // If the error wraps a cause, the user sees that cause's message; otherwise the
            // error's own message.
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            saveMessage(request, "messages.saveFailure", "", ",原因：" + reason.getMessage());
        }
        return mapping.findForward("success");
    }

    /**
     * Same flow as add, but each id in roleIDStr is linked as a SysFlowRole instead of a
     * department. isDef is not set, and the department argument to the existence check is null.
     */
    public ActionForward addFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        String[] roleIds = request.getParameterValues("roleIDStr");
        String roleId = ParamUtils.getParameter(request, "roleId");
        String subId = ParamUtils.getParameter(request, "subId");
        String time = JDateToolkit.getNowDate4();
        String auther = ParamUtils.getSession(request.getSession(), "USERID");

        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        if (roleIds != null) {
            for (String fRoleId : roleIds) {
                if (!rlsyDeptService.getIsExistObject(Long.valueOf(roleId), null, Long.valueOf(subId), Long.valueOf(fRoleId))) {
                    SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                    sysRlsyDprb.setAuther(auther);
                    sysRlsyDprb.setStatus("1");
                    SysFlowRole role = new SysFlowRole();
                    role.setRoleid(ConverterUtils.s2l(fRoleId));
                    sysRlsyDprb.setSysFlowRole(role);
                    SysRoleSyst syst = new SysRoleSyst();
                    syst.setRlsyId(ConverterUtils.s2l(roleId));
                    sysRlsyDprb.setSysRoleSyst(syst);
                    SysSubRdInfo sysInfo = new SysSubRdInfo();
                    sysInfo.setSubId(ConverterUtils.s2l(subId));
                    sysRlsyDprb.setSysSubRdInfo(sysInfo);
                    sysRlsyDprb.setTime(time);
                    sysRlsyDpebs.add(sysRlsyDprb);
                }
            }
        }
        try {
            rlsyDeptService.save(sysRlsyDpebs);
            saveMessage(request, "messages.saveSuccess", "");
        } catch (Throwable ex) {
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            saveMessage(request, "messages.saveFailure", "", ",原因：" + reason.getMessage());
        }
        return mapping.findForward("success");
    }

    /**
     * Links one department and one SysFlowRole together, taken from the single parameters deptId
     * and froleId. All four ids are checked as one combination, so at most one row is saved.
     */
    public ActionForward addDeptFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {

        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();

        String roleId = ParamUtils.getParameter(request, "roleId");
        String subId = ParamUtils.getParameter(request, "subId");
        String time = JDateToolkit.getNowDate4();
        String auther = ParamUtils.getSession(request.getSession(), "USERID");

        request.getParameterMap();
        String deptId = ParamUtils.getParameter(request, "deptId");
        String froleId = ParamUtils.getParameter(request, "froleId");
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        // When the combination already exists, save still receives an empty list and the success
        // message is still shown.
        if (!rlsyDeptService.getIsExistObject(Long.valueOf(roleId), Long.valueOf(deptId), Long.valueOf(subId), Long.valueOf(froleId))) {
            SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
            sysRlsyDprb.setAuther(auther);
            sysRlsyDprb.setStatus("1");
            SysFlowDept dept = new SysFlowDept();
            dept.setDeptid(ConverterUtils.s2l(deptId));
            sysRlsyDprb.setSysFlowDept(dept);
            SysFlowRole role = new SysFlowRole();
            role.setRoleid(ConverterUtils.s2l(froleId));
            sysRlsyDprb.setSysFlowRole(role);
            SysRoleSyst syst = new SysRoleSyst();
            syst.setRlsyId(ConverterUtils.s2l(roleId));
            sysRlsyDprb.setSysRoleSyst(syst);
            SysSubRdInfo sysInfo = new SysSubRdInfo();
            sysInfo.setSubId(ConverterUtils.s2l(subId));
            sysRlsyDprb.setSysSubRdInfo(sysInfo);
            sysRlsyDprb.setTime(time);
            sysRlsyDpebs.add(sysRlsyDprb);
        }
        try {
            rlsyDeptService.save(sysRlsyDpebs);
            saveMessage(request, "messages.saveSuccess", "");
        } catch (Throwable ex) {
            Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
            saveMessage(request, "messages.saveFailure", "", ",原因：" + reason.getMessage());
        }
        return mapping.findForward("success");
    }

    /**
     * Removes one link by the id parameter and forwards to "deptdelSuccess". There is no try/catch
     * here, so a failed delete propagates instead of producing a failure message.
     */
    public ActionForward deleteDept(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        return mapping.findForward("deptdelSuccess");

    }

    /**
     * Same as deleteDept but forwards to "froledelSuccess".
     */
    public ActionForward deleteFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        return mapping.findForward("froledelSuccess");

    }


    /**
     * Same removal, forwarding to "delSuccess".
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        return mapping.findForward("delSuccess");
    }

    /**
     * Hands the raw id string to delById.
     */
    private void delete(String id) throws NumberFormatException,
            AppException {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        rlsyDeptService.delById(id);
    }

}
