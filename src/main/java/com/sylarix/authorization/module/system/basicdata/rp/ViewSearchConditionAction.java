/*
 * Serves the page where search conditions for a table view are listed, added and removed.
 * DispatchAction picks the handler to run from a request parameter named by the action mapping.
 * Every handler ends the same way: it loads the view's main-table columns and the column and
 * control types from ChangeTool, reloads the view's saved conditions through the shared service,
 * puts these into request attributes and forwards to "toTempContarol". The "method" attribute is
 * always "addSearchConditol", so the page's next submit goes to the add handler.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.module.system.basicdata.form.ViewSearchForm;
import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.authorization.module.system.basicdata.service.IViewSearchConditionService;
import com.sylarix.authorization.module.system.basicdata.tools.ChangeTool;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * <p>
 * Description: 数据查询 (ViewSearchConditionAction)
 * </p>
 */
public class ViewSearchConditionAction extends DispatchAction
{
    /**
     * Looked up from the Spring context by the bean name "vSearchService" when the action object
     * is built. Every handler uses it to read, add, check and delete conditions.
     */
    IViewSearchConditionService service = (IViewSearchConditionService)SpringBeanUtil
            .getBean("vSearchService");

    /**
     * 跳转到设置查询条件页面
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    @SuppressWarnings("unchecked")
    public ActionForward toTempContarol(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        String viewId = request.getParameter("viewId");

        // Clears the form so the page opens with empty inputs rather than values from an earlier
        // request.
        form.reset(mapping, request);

        List fieldList = ChangeTool.getViewMainTableColumns(viewId);
        List colType = ChangeTool.getColType();
        List tempControl = ChangeTool.getTempControl();
        List<ViewSearchCondition> searchList = new ArrayList();
        try
        {
            // If loading fails, the stack trace is printed and the page is still shown, with the
            // empty list created above.
            searchList = service.getViewSearchConditionsByViewId(viewId);
        }
        catch (AppException e)
        {
            e.printStackTrace();
        }

        request.setAttribute("allTempControls", searchList);
        request.setAttribute("tempControl", tempControl);
        request.setAttribute("colType", colType);
        request.setAttribute("fieldList", fieldList);
        request.setAttribute("method", "addSearchConditol");
        request.setAttribute("viewId", viewId);
        return mapping.findForward("toTempContarol");
    }

    /**
     * 新增查询条件 flag (ViewSearchConditionAction)
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    @SuppressWarnings("unchecked")
    public ActionForward addSearchConditol(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        // viewId comes from the request, not the form. It is used both to load the view metadata
        // and to reload the list after the insert.
        String viewId = request.getParameter("viewId");
        IViewMetadataService viewService = (IViewMetadataService)SpringBeanUtil
                .getBean("viewService");
        IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
        ITableService tableService = (ITableService)SpringBeanUtil.getBean("tableService");

        HttpSession session = request.getSession();

        ActionMessages msg = new ActionMessages();

        List fieldList = ChangeTool.getViewMainTableColumns(viewId);
        List colType = ChangeTool.getColType();
        List tempControl = ChangeTool.getTempControl();
        List<ViewSearchCondition> searchList = new ArrayList();
        try
        {
            ViewMetadata view = viewService.getViewMetadataById(viewId);
            ViewSearchCondition viewSearch = new ViewSearchCondition();
            ViewSearchForm vForm = (ViewSearchForm)form;

            // Copies the matching form properties onto the new condition first. The setters that
            // follow then overwrite or fill the fields the form does not carry, such as modifier,
            // time, table and column names.
            BeanUtils.copyProperties(viewSearch, vForm);
            // The modifier is the "userID" value held in the HTTP session.
            String curUserId = ParamUtils.getSession(session, "userID");
            viewSearch.setLastModifier(curUserId);
            viewSearch.setModifyTime(DateTool.getTime());
            viewSearch.setMainTableId(view.getMainTableId());
            viewSearch.setMainTableName(view.getMainTableName());
            // The form only carries the column id, so the column's display name and code are
            // looked up from the field service. The main table code comes from the table service,
            // using the view's main table id.
            viewSearch.setColumnName(fieldService.getFieldCHNName(vForm.getColumnId()));
            viewSearch.setNainTableCode(tableService.getENNameById(view.getMainTableId()));
            viewSearch.setColumnCode(fieldService.getFieldENName(vForm.getColumnId()));
            viewSearch.setViewMetadata(view);
            viewSearch.setViewName(view.getViewName());

            // The reset happens after the copy, so the submitted values are already in viewSearch
            // and the page comes back with a blank form.
            form.reset(mapping, request);

            // Only conditions with filterType "2" are checked for duplicates. For example,
            // filterType "2" with hasExist true gives the failure message and no insert, while
            // filterType "1" is inserted without any check.
            if (viewSearch.getFilterType().equals("2") && service.hasExist(viewSearch))
            {
                msg.add("msg", new ActionMessage("messages.msg", "添加失败：已经存在此条件!"));
            }
            else
            {
                service.addViewSearchCondition(viewSearch);
                msg.add("msg", new ActionMessage("messages.msg", "添加成功！！"));
            }
        }
        catch (Exception e)
        {
            // Service errors arrive wrapped in AppException, so the cause's message is shown when
            // there is one, otherwise the exception's own message.
            msg.add("msg", new ActionMessage("messages.msg", "添加失败:"
                    + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
            e.printStackTrace();
        }

        try
        {
            // Reloaded in its own try, so the list is shown whether the insert succeeded or
            // failed.
            searchList = service.getViewSearchConditionsByViewId(viewId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        request.setAttribute("allTempControls", searchList);
        request.setAttribute("tempControl", tempControl);
        request.setAttribute("colType", colType);
        request.setAttribute("fieldList", fieldList);
        request.setAttribute("method", "addSearchConditol");
        request.setAttribute("viewId", viewId);
        // Stores the messages in the request so the forwarded page can show the success or failure
        // text.
        saveMessages(request, msg);

        return mapping.findForward("toTempContarol");
    }

    /**
     * 删除查询条件 (ViewSearchConditionAction)
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    @SuppressWarnings("unchecked")
    public ActionForward delSearchConditol(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        // The ids of the conditions ticked in the page's "columnIdCheck" checkboxes.
        String[] ids = request.getParameterValues("columnIdCheck");
        String viewId = request.getParameter("viewId");
        List fieldList = ChangeTool.getViewMainTableColumns(viewId);
        List colType = ChangeTool.getColType();
        List tempControl = ChangeTool.getTempControl();
        List<ViewSearchCondition> searchList = new ArrayList();
        ActionMessages msg = new ActionMessages();
        try
        {
            // Delete and reload share one try. If the delete fails, the list is not reloaded and
            // the page shows the empty list with the failure message.
            service.delViewSearchCondition(ids);
            searchList = service.getViewSearchConditionsByViewId(viewId);
            msg.add("msg", new ActionMessage("messages.msg", "删除成功！！"));
        }
        catch (AppException e)
        {
            msg.add("msg", new ActionMessage("messages.msg", "删除失败:"
                    + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
            e.printStackTrace();
        }
        saveMessages(request, msg);
        request.setAttribute("allTempControls", searchList);
        request.setAttribute("tempControl", tempControl);
        request.setAttribute("colType", colType);
        request.setAttribute("fieldList", fieldList);
        request.setAttribute("method", "addSearchConditol");
        request.setAttribute("viewId", viewId);
        return mapping.findForward("toTempContarol");
    }
}
