/*
 * Struts dispatch actions that manage the link between a unified user and a subsystem account.
 * initSubUser shows an empty edit page, and toEditSubUser loads an existing account by form id.
 * saveOrUpdateSubUser updates when the form carries an id, and otherwise inserts only if no
 * mapping exists yet. deleteSubUser removes the account. getSubUserInfo lists the subsystem's
 * users for selection. Each edit step stores the LazyValidatorForm under request attribute "lazy"
 * and forwards to "toEditPage", and each call looks up its service bean from Spring by name.
 */
package com.sylarix.authorization.module.system.deptuser.sub.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;
import com.sylarix.authorization.module.system.deptuser.service.ISysSubAccountService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.authorization.module.system.subinfo.user.info.SubSystemUserInfoFactory;
import com.sylarix.util.converter.ConverterUtils;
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
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 子系统用户信息功能ACTION
 */
public class SysSubUserAction extends BaseAction {


    /**
     * 设置统一用户与子系统用户关系提交
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward saveOrUpdateSubUser(ActionMapping mapping, ActionForm form,
                                             HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        Long userId = ConverterUtils.s2l(ParamUtils.getParameter(request, "userId"));
        Long subId = ConverterUtils.s2l(ParamUtils.getParameter(request, "subId"));
        // The flow-user and resource objects carry only their ids, so the service sees them as
        // references to existing rows.
        SysFlowUser sysFlowUser = new SysFlowUser();//设置统一用户ID
        sysFlowUser.setUserid(userId);
        SysSubRdInfo rdinfo = new SysSubRdInfo();//设置资源ID
        rdinfo.setSubId(subId);
        SysSubAccount ssa = new SysSubAccount();
        // bindEntity copies the submitted form fields into the new account; the subsystem user id
        // and name used by the duplicate check come from this step.
        bindEntity(lazy, ssa);
        // Concatenating with "" turns a missing USERID session attribute into the text "null"
        // rather than throwing.
        ssa.setAuthor(request.getSession().getAttribute("USERID") + "");
        ssa.setSysFlowUser(sysFlowUser);
        ssa.setSysSubRdInfo(rdinfo);
        ssa.setTime(JDateToolkit.getNowDate4());
        ISysSubAccountService subAccService = (ISysSubAccountService) SpringBeanUtil.getBean("sysSubAccountService");

        bindForm(lazy, lazy);
        // The form goes back to the page so the submitted values are shown again after the save.
        request.setAttribute("lazy", lazy);
        // A non-blank id means an existing record is updated; a missing or empty id takes the
        // insert path, for example id "15" updates while id "" goes to the duplicate check.
        if (lazy.get("id") != null && !"".equals(lazy.get("id").toString())) {
            subAccService.updateAccout(ssa);
            this.saveMessage(request, "messages.alterSuccess", "");
        } else {
            // The mapping is unique per subsystem user id and subId; if one exists, nothing is
            // saved and the script message names the subsystem user.
            if (subAccService.getIsExistBySub(ssa.getSubUserId(), subId)) {
                this.saveMessage(request, "messages.script", "添加失败，子系统用户" + ssa.getSubUserName() + "与统一用户已经存在映射关系");
            } else {
                subAccService.saveAccount(ssa);
                this.saveMessage(request, "messages.saveSuccess", "");
            }
        }
        return mapping.findForward("toEditPage");
    }

    /**
     * 初始化用户信息
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward toEditSubUser(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        ISysSubAccountService subAccService = (ISysSubAccountService) SpringBeanUtil.getBean("sysSubAccountService");
        // The form must hold an "id"; if it is absent, toString throws a NullPointerException
        // before the lookup.
        SysSubAccount sysSubAccount = subAccService.findById(ConverterUtils.s2l(lazy.get("id").toString()));
        bindForm(lazy, sysSubAccount);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("toEditPage");
    }

    /**
     * 初始化用户信息
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward initSubUser(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        request.setAttribute("lazy", lazy);
        return mapping.findForward("toEditPage");
    }

    public ActionForward deleteSubUser(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        ISysSubAccountService subAccService = (ISysSubAccountService) SpringBeanUtil.getBean("sysSubAccountService");
        subAccService.delete(ConverterUtils.s2l(lazy.get("id").toString()));
        // The id is cleared so that the next submit from the redisplayed page takes the insert
        // path instead of updating the deleted record.
        lazy.set("id", "");
        request.setAttribute("lazy", lazy);
        this.saveMessage(request, "messages.delSuccess", "");
        return mapping.findForward("toEditPage");
    }

    /**
     * 调用子系统接口获取用户信息
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward getSubUserInfo(ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request, HttpServletResponse response) throws Exception {
        SubSystemUserInfoFactory service = (SubSystemUserInfoFactory) SpringBeanUtil.getBean("subSystemUserInfo");
        String subId = ParamUtils.getParameter(request, "subId");
        List<SubUserVo> subUserVos;
        try {
            subUserVos = service.getsubUserInfos(subId);
            request.setAttribute("vos", subUserVos);
        } catch (Exception e) {
            // When the subsystem interface fails, the page still gets an empty "vos" list, and the
            // exception message is shown as a script message.
            subUserVos = new ArrayList<SubUserVo>();
            request.setAttribute("vos", subUserVos);
            this.saveMessage(request, "messages.script", e.getMessage());
        }
        return mapping.findForward("toSubUserPage");
    }
}
