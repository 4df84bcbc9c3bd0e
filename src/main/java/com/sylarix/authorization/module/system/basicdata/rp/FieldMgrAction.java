/*
 * Handles the admin pages for field records that belong to a table: the list, the add and edit
 * forms, saving, updating and deleting. It also has two handlers that write XML straight to the
 * response. Add and update copy the SylgMapVO form into a SylgMap with BeanUtils, then stamp the
 * table code, the session user and the time. Both refuse to save a key field when
 * CheckedTool.hasPk reports that the table already has one. Afterwards the edit page gets the code
 * field and code table lists, the field type list and an "action" attribute naming its next submit
 * target. A "pagetype" parameter of "list" sends the user to a list view instead of the edit page.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.form.SylgMapVO;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.tools.ChangeTool;
import com.sylarix.authorization.module.system.basicdata.tools.CheckedTool;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.authorization.module.system.basicdata.tools.OutWebServiceTools;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

/**
 * 表字段Action
 * (1) 字段可以添加进数据库表中
 * (2) 指定字段依赖关系，如码表
 */

public class FieldMgrAction extends BaseAction {
    /**
     * Fetched from the Spring bean "fieldService" when the action is created; some handlers also
     * fetch the same bean into a local variable.
     */
    IFieldService service = (IFieldService) SpringBeanUtil.getBean("fieldService");

    /**
     * 获得sylg_map的所以列表
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception 异常
     */
    public ActionForward forwardFieldList(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) throws Exception {
        // Only forwards; the list data is not prepared here.
        return mapping.findForward("forwardFieldListSuccess");
    }


    /**
     * 到增加字段页
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward forwardFieldAdd(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response) {
        // The table id comes from the request and is put back on the form, so the new field is
        // tied to that table.
        String sylgTablId = ParamUtils.getParameter(request, "sylgTablId");
        SylgMapVO vo = (SylgMapVO) form;
        vo.reset(mapping, request);
        ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");
        String tableName = "";
        try {
            // The table is looked up only for a non-empty id; if the lookup fails, the name stays
            // "" and the add page still opens.
            if (!sylgTablId.equals("")) {
                SylgTabl table = tabService.getTableById(sylgTablId);
                tableName = table.getSylgTablName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setAttribute("refreshFlag", "refresh");
        request.setAttribute("sylgTablId", sylgTablId);
        vo.setSylgTablId(sylgTablId);
        vo.setSylgTablName(tableName);
        this.saveToken(request);//防止多次刷新，重复提交
        // The field type choices are sent on every path to the edit page.
        request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
        request.setAttribute("action", "addField");
        return mapping.findForward("toEdit");
    }

    /**
     * 添加字段
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward addField(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        SylgMapVO vo = (SylgMapVO) form;
        SylgMap field = new SylgMap();
        // The table id and name are read before anything else, because the form may be reset below
        // and they are restored onto it at the end.
        String sylgTablId = vo.getSylgTablId();
        String tableName = vo.getSylgTablName();
        String type = ParamUtils.getParameter(request, "pagetype");
        try {
            // BeanUtils copies the matching properties from the form (second argument) into the
            // new entity (first argument).
            BeanUtils.copyProperties(field, vo);
            // The save is refused when the new field is a key ("1") and the table already has a
            // key field; addField passes null here, where updateField passes the field's own id.
            if (vo.getIsKey().equals("1") && CheckedTool.hasPk(vo.getSylgTablId(), null)) {
                this.saveMessage(request, "messages.saveFailure", "该表已经存在主键");
            } else {
                ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");
                // The table code is resolved from the id and stored on the field.
                String tableCode = tabService.getENNameById(sylgTablId);
                HttpSession session = request.getSession();

                //设置表字段参数
                field.setSylgTablCode(tableCode);
                String curUserId = ParamUtils.getSession(session, "userID");
                field.setLastModifer(curUserId);
                field.setModifyTime(DateTool.getTime());
                // New fields are always saved with status "1".
                field.setStatus("1");

                // The token is checked and cleared in one step. On success a new token is saved so
                // the same page can add another field, and the form is reset for it. A re-post
                // only gets a new token and no message.
                if (this.isTokenValid(request, true)) {
                    service.saveField(field);
                    this.saveToken(request);
                    vo.reset(mapping, request);
                    this.saveMessage(request, "messages.saveSuccess", "表字段");
                } else {
                    this.saveToken(request);
                }
            }

            // The code table lists are rebuilt after every outcome, since the edit page needs them
            // whether the save ran, was rejected or failed the key check. They are read from the
            // field copied before the form may have been reset.
            IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
            // The code fields are listed from the field's code table, and the table list from the
            // field's own table id.
            List<SylgMap> codeFieldList = fieldService.getFieldsByTabId(field.getCodeTabNm());
            List<SylgTabl> codeTableList = fieldService.getTablesById(field.getSylgTablId());
            request.setAttribute("id", field.getSylgMapId());
            request.setAttribute("codeFieldList", ChangeTool.changeFiedList(codeFieldList));
            request.setAttribute("codeTableList", ChangeTool.changeTableList(codeTableList));
            request.setAttribute("refreshFlag", "add");
            request.setAttribute("sylgTablId", sylgTablId);
        } catch (Exception e) {
            // On an error the session token is removed, so the next add from this page fails the
            // token check until a new token is saved.
            resetToken(request);
            e.printStackTrace();
            this.saveMessage(request, "messages.saveFailure", "表字段" + (e.getCause() != null ? e.getCause() : e).getMessage());
        }
        // Restores the table id and name from before, so after a reset or an error the page still
        // shows the same table.
        vo.setSylgTablId(sylgTablId);
        vo.setSylgTablName(tableName);
        request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
        request.setAttribute("action", "addField");
        // A "pagetype" of "list" returns to the list view; any other value shows the edit page
        // again.
        if (type.equals("list")) {
            return mapping.findForward("success");
        }
        return mapping.findForward("toEdit");
    }

    /**
     * 转发到修改字段页面
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward forwardFieldUpdate(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) {
        String sylgMapId = ParamUtils.getParameter(request, "sylgMapId");
        SylgMapVO sylgMapVO = (SylgMapVO) form;
        // The form is reset first, so fields missing from the loaded record do not keep values
        // from an earlier request.
        sylgMapVO.reset(mapping, request);

        try {
            IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
            SylgMap field = service.getFieldById(sylgMapId);
            // Here the copy runs the other way: from the stored field (second argument) into the
            // form (first argument).
            BeanUtils.copyProperties(sylgMapVO, field);
            List<SylgMap> codeFieldList = fieldService.getFieldsByTabId(field.getCodeTabNm());
            List<SylgTabl> codeTableList = fieldService.getTablesById(field.getSylgTablId());

            request.setAttribute("codeFieldList", ChangeTool.changeFiedList(codeFieldList));
            request.setAttribute("codeTableList", ChangeTool.changeTableList(codeTableList));
            // The page switches to update mode only when the load succeeded; the catch leaves it
            // in add mode.
            request.setAttribute("action", "updateField");
        } catch (Exception e) {
           e.printStackTrace();
            request.setAttribute("action", "addField");
        }
        request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
        return mapping.findForward("toEdit");
    }

    /**
     * 修改字段
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward updateField(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) {
        SylgMapVO vo = (SylgMapVO) form;
        SylgMap field = new SylgMap();


        String sylgTablId = vo.getSylgTablId();
        String type = ParamUtils.getParameter(request, "pagetype");
        try {
            IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
            // The id is exposed before any step that can throw, so the page has it even when the
            // update fails.
            request.setAttribute("id", vo.getSylgMapId());
            BeanUtils.copyProperties(field, vo);
            ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");
            String tableCode = tabService.getENNameById(sylgTablId);
            field.setSylgTablCode(tableCode);
            HttpSession session = request.getSession();
            String curUserId = ParamUtils.getSession(session, "userID");
            field.setLastModifer(curUserId);
            field.setModifyTime(DateTool.getTime());

            // The record's own id is passed so the key check can tell this field apart from other
            // key fields. When the check refuses, nothing is updated and no refresh flag is set.
            if (vo.getIsKey().equals("1") && CheckedTool.hasPk(vo.getSylgTablId(), vo.getSylgMapId())) {
                this.saveMessage(request, "messages.saveFailure", "该表已经存在主键");
            } else {
                service.updateField(field);
                // The "update" refresh flag is set only after a successful update.
                request.setAttribute("refreshFlag", "update");
                this.saveMessage(request, "messages.saveSuccess", "表字段");
            }

            List<SylgMap> codeFieldList = fieldService.getFieldsByTabId(field.getCodeTabNm());
            List<SylgTabl> codeTableList = fieldService.getTablesById(field.getSylgTablId());

            request.setAttribute("codeFieldList", ChangeTool.changeFiedList(codeFieldList));
            request.setAttribute("codeTableList", ChangeTool.changeTableList(codeTableList));
            request.setAttribute("id", field.getSylgMapId());
            request.setAttribute("sylgTablId", sylgTablId);
        } catch (Exception e) {
            e.printStackTrace();
            this.saveMessage(request, "messages.saveFailure", "表字段" + (e.getCause() != null ? e.getCause() : e).getMessage());
        }
        // The page stays in update mode on every outcome. No token is used here, so a repeated
        // post updates again.
        request.setAttribute("action", "updateField");
        request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
        if (type.equals("list")) {
            return mapping.findForward("success");
        }
        return mapping.findForward("toEdit");
    }

    /**
     * 删除字段
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward delField(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        // All "sylgMapId" values are deleted in one service call.
        String ids[] = ParamUtils.getParameters(request, "sylgMapId");
        SylgMapVO vo = (SylgMapVO) form;
        String type = ParamUtils.getParameter(request, "pagetype");
        try {
            service.delField(ids);
            this.saveMessage(request, "messages.delSuccess", "表字段");
            // These attributes are read from the form before the reset below clears it.
            request.setAttribute("fieldId", vo.getSylgMapId());
            request.setAttribute("action", "addField");
            request.setAttribute("refreshFlag", "delete");
            request.setAttribute("id", vo.getSylgMapId());
            request.setAttribute("sylgTablId", vo.getSylgTablId());
            vo.reset(mapping, request);
        } catch (Exception e) {
            e.printStackTrace();
            // When the delete fails, the page stays in update mode for the same field.
            request.setAttribute("action", "updateField");
            this.saveMessage(request, "messages.delFailure", "表字段" + (e.getCause() != null ? e.getCause() : e).getMessage());
        }
        request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
        // A "pagetype" of "list" returns to the field list; otherwise the edit page is shown.
        if (type.equals("list")) {
            return mapping.findForward("forwardFieldListSuccess");
        }
        return mapping.findForward("toEdit");
    }

    /**
     * 由表id得到该表信息
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward getTablesById(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) {
        String tableId = ParamUtils.getParameter(request, "tableId");
        SylgMapVO vo = (SylgMapVO) form;
        PrintWriter out = null;

        // The reply is XML in GBK and must not be cached. The handler writes it itself and returns
        // null, so Struts performs no forward.
        response.setContentType("text/xml;charset=GBK");
        response.setHeader("Cache-Control", "no-cache");
        StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><tables>");
        try {
            List<SylgTabl> tables = service.getTablesById(tableId);

            // A null or empty result still yields a valid document, "<tables></tables>".
            if (tables != null && tables.size() > 0) {
                for (SylgTabl table : tables) {
                    ret.append("<table>");
                    // Each value is escaped, so table names containing markup characters cannot
                    // break the document.
                    ret.append("<tableid>").append(escapeXml(table.getSylgTablId())).append("</tableid>");
                    ret.append("<tablecode>").append(escapeXml(table.getSylgTablCode())).append("</tablecode>");
                    ret.append("<tablename>").append(escapeXml(table.getSylgTablName())).append("</tablename>");
                    ret.append("</table>");
                }
            }
            ret.append("</tables>");
            out = response.getWriter();
            out.println(ret.toString());
            // If the lookup throws, the error is only printed and nothing is written to the body.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取gis表名
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward getGisTableNames(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) {
        ParamUtils.getParameter(request, "tableId");
        SylgMapVO vo = (SylgMapVO) form;
        PrintWriter out = null;

        // The GIS table names are sent as the same kind of GBK XML document, written directly,
        // with no forward.
        response.setContentType("text/xml;charset=GBK");
        response.setHeader("Cache-Control", "no-cache");
        StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><tables>");
        try {
            // Only each bean's value is written inside its table element; labels are not sent.
            List<LabelValueBean> list = OutWebServiceTools.getGisTableNames();

            if (list != null && list.size() > 0) {
                for (LabelValueBean bean : list) {
                    ret.append("<table>");
                    ret.append(bean.getValue());
                    ret.append("</table>");
                }
            }

            ret.append("</tables>");
            out = response.getWriter();
            out.println(ret.toString());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转义XML特殊字符
     */
    private static String escapeXml(Object value) {
        // String.valueOf turns null into "null". The ampersand is replaced first so the entities
        // added later are not escaped twice: "a<b&c" becomes "a&lt;b&amp;c".
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }


}
