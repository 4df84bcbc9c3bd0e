/*
 * Struts dispatch actions that create and delete SysRlsyDprb records, which link an authorised
 * role and a subsystem to a department, to an extension role, or to both. Each add method reads
 * ids from request parameters and fetches the service bean by name. It skips combinations the
 * service already reports as present, builds records whose related objects carry only ids, and
 * saves the list in one call. Save failures in the add methods become a failure message instead of
 * an exception. The three delete entry points share one private helper and differ only in the
 * forward they return.
 */
package com.sylarix.authorization.module.portal.rlsy.action;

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
     * 添加授权部门角色信息
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // The service is looked up by bean name on each request; the cast fails at runtime if that
        // bean has another type.
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        // getParameterValues returns null when no deptIDStr is sent; the null check below then
        // leaves the list empty.
        String deptIds[] = request.getParameterValues("deptIDStr"); // 部门id
        String roleId = ParamUtils.getParameter(request, "roleId"); // 角色id
        String subId = ParamUtils.getParameter(request, "subId"); // 子系统id
        // isDef falls back to "0" when the parameter is absent; of the three add methods, only
        // this one sets isDef.
        String isDef = ParamUtils.getParameter(request, "isDef", "0");

        // 获取当前时间以及用户id
        String time = JDateToolkit.getNowDate4();
        // The current user's USERID session value is stored as the auther of every record created
        // here.
        String auther = ParamUtils.getSession(request.getSession(), "USERID");

        // The list is saved even when it stays empty, for example when no departments were chosen
        // or all were duplicates.
        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        if (deptIds != null) {
            for (String deptId : deptIds) {
                // Long.valueOf throws NumberFormatException for a null or non-numeric id, outside
                // the try below, so the request fails instead of showing a message. Null fills the
                // extension-role position, so only role, department and subsystem are checked.
                if(rlsyDeptService.getIsExistObject(Long.valueOf(roleId), Long.valueOf(deptId), Long.valueOf(subId), null)){
                    continue;
                }
                SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                sysRlsyDprb.setIsDef(isDef);
                sysRlsyDprb.setAuther(auther);
                // Every new record starts with status "1".
                sysRlsyDprb.setStatus("1");
                SysFlowDept dept = new SysFlowDept();
                dept.setDeptid(ConverterUtils.s2l(deptId));
                sysRlsyDprb.setSysFlowDept(dept);
                SysRoleSyst syst = new SysRoleSyst();
                syst.setRlsyId(ConverterUtils.s2l(roleId));
                sysRlsyDprb.setSysRoleSyst(syst);
                SysSubRdInfo info = new SysSubRdInfo();
                info.setSubId(ConverterUtils.s2l(subId));
                sysRlsyDprb.setSysSubRdInfo(info);
                // The time is read once before the loop, so every record in one batch shares the
                // same timestamp.
                sysRlsyDprb.setTime(time);
                sysRlsyDpebs.add(sysRlsyDprb);
            }
        }

        try{
            rlsyDeptService.save(sysRlsyDpebs);
            this.saveMessage(request, "messages.saveSuccess", "部门角色");
        } catch (Throwable ex) {
            // The reason shown is the cause's message when there is a cause, otherwise the
            // throwable's own message; catching Throwable also turns Errors into this message.
            this.saveMessage(request, "messages.saveFailure", "", ",原因：" + (ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
        }
        return mapping.findForward("success");
    }

    /**
     * 添加授权角色延伸角色信息
     */
    public ActionForward addFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        String roleIds[] = request.getParameterValues("roleIDStr"); // 延伸角色id
        String roleId = ParamUtils.getParameter(request, "roleId"); // 角色id
        String subId = ParamUtils.getParameter(request, "subId"); // 子系统id

        // 获取当前时间以及用户id
        String time = JDateToolkit.getNowDate4();
        String auther = ParamUtils.getSession(request.getSession(), "USERID");

        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        if (roleIds != null) {
            for (String fRoleId : roleIds) {
                // Here the department position is null and the extension role id fills the last
                // position, the reverse of add.
                if(rlsyDeptService.getIsExistObject(Long.valueOf(roleId), null, Long.valueOf(subId), Long.valueOf(fRoleId))){
                    continue;
                }
                // Unlike add, no isDef value is set on these records.
                SysRlsyDprb sysRlsyDprb = new SysRlsyDprb();
                sysRlsyDprb.setAuther(auther);
                sysRlsyDprb.setStatus("1");
                SysFlowRole role = new SysFlowRole();
                role.setRoleid(ConverterUtils.s2l(fRoleId));
                sysRlsyDprb.setSysFlowRole(role);
                SysRoleSyst syst = new SysRoleSyst();
                syst.setRlsyId(ConverterUtils.s2l(roleId));
                sysRlsyDprb.setSysRoleSyst(syst);
                SysSubRdInfo info = new SysSubRdInfo();
                info.setSubId(ConverterUtils.s2l(subId));
                sysRlsyDprb.setSysSubRdInfo(info);
                sysRlsyDprb.setTime(time);
                sysRlsyDpebs.add(sysRlsyDprb);
            }
        }

        try{
            rlsyDeptService.save(sysRlsyDpebs);
            this.saveMessage(request, "messages.saveSuccess", "");
        } catch (Throwable ex) {
            this.saveMessage(request, "messages.saveFailure", "", ",原因：" + (ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
        }
        return mapping.findForward("success");
    }

    /**
     * 添加部门下的延伸角色
     */
    public ActionForward addDeptFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        List<SysRlsyDprb> sysRlsyDpebs = new ArrayList<SysRlsyDprb>();
        String roleId = ParamUtils.getParameter(request, "roleId"); // 角色id
        String subId = ParamUtils.getParameter(request, "subId"); // 子系统id
        // 获取当前时间以及用户id
        String time = JDateToolkit.getNowDate4();
        String auther = ParamUtils.getSession(request.getSession(), "USERID");
        request.getParameterMap();
        // All of roleId, deptId, subId and froleId must be numeric; the existence check converts
        // each one with Long.valueOf outside the try.
        String deptId = ParamUtils.getParameter(request, "deptId");
        String froleId = ParamUtils.getParameter(request, "froleId");
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        // 判断是否有重复值存在
        if(!rlsyDeptService.getIsExistObject(Long.valueOf(roleId), Long.valueOf(deptId), Long.valueOf(subId), Long.valueOf(froleId))){
            // A record is built only when the exact four-id combination is not found; otherwise an
            // empty list is saved and the success message is still shown.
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
            SysSubRdInfo info = new SysSubRdInfo();
            info.setSubId(ConverterUtils.s2l(subId));
            sysRlsyDprb.setSysSubRdInfo(info);
            sysRlsyDprb.setTime(time);
            sysRlsyDpebs.add(sysRlsyDprb);
        }
        try{
            rlsyDeptService.save(sysRlsyDpebs);
            this.saveMessage(request, "messages.saveSuccess", "");
        } catch (Throwable ex) {
            ex.printStackTrace();
            this.saveMessage(request, "messages.saveFailure", "", ",原因：" + (ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
        }
        return mapping.findForward("success");
    }

    /**
     * 删除部门角色
     */
    public ActionForward deleteDept(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        // Any exception from the helper propagates, so the success message is set only after the
        // delete returns normally.
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        return mapping.findForward("deptdelSuccess");
    }

    /**
     * 删除部门下的延伸角色
     */
    public ActionForward deleteFrole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        // Same deletion as deleteDept; only the forward name differs, so each caller returns to
        // its own page.
        return mapping.findForward("froledelSuccess");
    }

    /**
     * 删除授权记录
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String id = ParamUtils.getParameter(request, "id");
        this.delete(id);
        this.saveMessage(request, "messages.delSuccess", "数据");
        return mapping.findForward("delSuccess");
    }

    /**
     * Passes the raw id string to delById; neither exception in the throws clause is caught by the
     * three callers.
     */
    private void delete(String id) throws NumberFormatException, AppException {
        ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
        rlsyDeptService.delById(id);
    }
}
