/*
 * Handles the admin pages for report data sources: opening the list, showing an empty add form,
 * saving a new record, loading one into the edit form, saving edits and deleting. The add and edit
 * pages share the "toAdd" view, and the "action" request attribute tells it which handler to
 * submit to. The add form stores a Struts transaction token that addDbSource consumes, so a
 * re-posted add is refused. Add and update both stamp the session user, the current time and fixed
 * Oracle driver and category values before calling the service. Errors are caught, printed and
 * shown as saved messages, so no handler throws to the caller.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.authorization.module.system.basicdata.service.IdbsourceService;
import com.sylarix.authorization.module.system.basicdata.tools.CommonProperties;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * db报表应用程序数据源Action
 */

public class DbsourceAction extends BaseAction {

    /**
     * Looked up once from the Spring bean "dbsourceService" when the action is created, and shared
     * by every handler of this instance.
     */
    private IdbsourceService service = (IdbsourceService) SpringBeanUtil.getBean("dbsourceService");

    /**
     * 获取所用数据源
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward getDbSources(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Only forwards; nothing is loaded here.
        return mapping.findForward("allDbSources");
    }

    /**
     * 到添加页
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception 异常
     */
    public ActionForward toAddDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The reset clears values left from an earlier request, so the add page opens blank; the
        // token saved next is what addDbSource checks.
        form.reset(mapping, request);
        this.saveToken(request);
        // The shared page reads this attribute to choose its submit target; toUpdateDbSource sets
        // "updateDbSource" for the same view.
        request.setAttribute("action", "addDbSource");
        return mapping.findForward("toAdd");
    }

    /**
     * 添加数据源
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward addDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        try {
            DbsourceMetadata source = new DbsourceMetadata();
            bindEntity(lazy, source);
            HttpSession session = request.getSession();
            String curUserId = ParamUtils.getSession(session, "userID");
            // These four values are set after the form is bound, so they override anything the
            // form sent, and the driver and category are always the Oracle constants.
            source.setLastModifier(curUserId);
            source.setModifyTime(DateTool.getTime());
            source.setJdbcDriverClass(CommonProperties.JDBC_ORACLE_DRIVER);
            source.setDbCategory(CommonProperties.TYPE_ORCLE);
            // Passing true makes Struts check the posted token against the session and then clear
            // it, so a second post of the same page lands in the else branch.
            if (this.isTokenValid(request, true)) {
                service.saveDbSource(source);
                this.saveMessage(request, "messages.saveSuccess", "数据源");
            } else {
                this.saveMessage(request, "messages.saveFailure", "不能重复提交");
                // A fresh token is stored so that a later deliberate submit can pass the check
                // again.
                this.saveToken(request);
            }
        } catch (Exception e) {
            // The message uses the cause when there is one, else the exception itself.
            this.saveMessage(request, "messages.saveFailure", "：" + (e.getCause() != null ? e.getCause() : e).getMessage());
            e.printStackTrace();
        }
        // Every outcome goes to the same result page; only the saved message differs.
        return mapping.findForward("toSuccess");
    }

    /**
     * 到修改页面
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward toUpdateDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String sylgTablId = ParamUtils.getParameter(request, "id");
        try {
            // On any failure while loading or binding, the user goes to the result page with a
            // message instead of the edit page.
            DbsourceMetadata source = service.getDbSourceById(sylgTablId);
            bindForm(lazy, source);
            // The id is put on the form explicitly so the edit page carries it back to
            // updateDbSource.
            lazy.set("id", source.getId());
        } catch (Exception e) {
            e.printStackTrace();
            this.saveMessage(request, "messages.saveFailure", "出现错误：" + (e.getCause() != null ? e.getCause() : e).getMessage());
            return mapping.findForward("toSuccess");
        }
        // The form is also exposed as the request attribute "lazy" for the shared page.
        request.setAttribute("lazy", lazy);
        request.setAttribute("action", "updateDbSource");
        return mapping.findForward("toAdd");
    }

    /**
     * 更新数据源
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward updateDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        try {
            // A new entity is built from the form values rather than the stored record, so the
            // service receives only what the form posted plus the stamps below.
            DbsourceMetadata source = new DbsourceMetadata();
            bindEntity(lazy, source);
            HttpSession session = request.getSession();
            String curUserId = ParamUtils.getSession(session, "userID");
            source.setLastModifier(curUserId);
            source.setModifyTime(DateTool.getTime());
            source.setJdbcDriverClass(CommonProperties.JDBC_ORACLE_DRIVER);
            source.setDbCategory(CommonProperties.TYPE_ORCLE);
            // Unlike add, no token is checked here, so each repeated post calls the update again.
            service.updateDbSource(source);
            this.saveMessage(request, "messages.alterSuccess", "数据源");
        } catch (Exception e) {
            e.printStackTrace();
            this.saveMessage(request, "messages.saveFailure", "修改:" + (e.getCause() != null ? e.getCause() : e).getMessage());
        }
        return mapping.findForward("toSuccess");
    }

    /**
     * 删除数据源
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward deleteDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Every "id" value in the request is collected, so one call can delete several records.
        String[] ids = ParamUtils.getParameters(request, "id");
        try {
            service.delDbSource(ids);
            this.saveMessage(request, "messages.delSuccess", "数据源");
        } catch (Exception e) {
            e.printStackTrace();
            // The failure message carries no exception text, unlike the other handlers.
            this.saveMessage(request, "messages.delFailure", "数据源：");
        }
        // Both outcomes return to the list view.
        return mapping.findForward("allDbSources");
    }

}
