/*
 * Struts dispatch actions that configure the resource elements of a subsystem. Two preview actions
 * write HTML straight to the response: they transform the subsystem's page XML with its display
 * XSLT through EPTransformer and return null so that no forward follows. Save and modify gather
 * every request parameter into a map, which the service's makeElement merges with the form-bound
 * entity before persisting. delete removes a row outright, while updateState marks it with status
 * "0". Other actions list common or private candidate elements, save selections and reorder
 * elements, and most of them echo subId and resourceId back as request attributes so the next page
 * keeps its context.
 */
package com.sylarix.authorization.module.system.element.action;

import com.sylarix.authorization.common.EPTransformer;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 资源元素配置表 Action
 */
public class SysElementAction extends BaseAction {

    /**
     * 系统资源元素配置查看
     */
    public ActionForward elementExtView(ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = request.getParameter("subId");
        getEleExt(subId, response);
        // Returning null tells Struts the response is already written and no forward is needed.
        return null;
    }

    /**
     * 系统资源元素配置查看
     *
     * @param subId
     * @param response
     * @throws Exception
     */
    private void getEleExt(String subId, HttpServletResponse response) throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        // The lookup runs outside the try, so a missing or non-numeric subId throws
        // NumberFormatException out of the action.
        Resourcemodel resourcemodel = sysElementConService.getResourcemodel(Long.parseLong(subId));
        // The content type and charset are set before getWriter, because the servlet writer takes
        // its encoding at that moment.
        response.setContentType("text/html; charset=UTF-8");

        try {
            PrintWriter writer = response.getWriter();

            byte[] xml = (byte[]) resourcemodel.getPageInfo("pageXml");
            byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");

            // When either the page XML or the display XSLT is missing, nothing is written and the
            // body stays empty.
            if ((xml != null) && (xslt != null)) {
                // 查询, ePage 输出
                EPTransformer t = new EPTransformer(xslt);
                t.transform(xml, new StreamResult(writer));
            }
        } catch (Exception e) {
            log.error("null", e);
        }
    }

    /**
     * 系统资源元素配置修改查看
     */
    public ActionForward elementExtModifyView(ActionMapping mapping, ActionForm form,
                                              HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The defaults of "" make Long.parseLong throw inside the try, so a missing id ends in a
        // logged error and an empty response.
        String subId = ParamUtils.getParameter(request, "subId", "");
        String elementId = ParamUtils.getParameter(request, "elementId", "");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");

        try {
            Resourcemodel resourcemodel = sysElementConService.getResourcemodel(Long.parseLong(subId));
            response.setContentType("text/html; charset=UTF-8");
            PrintWriter writer = response.getWriter();
            byte[] xml = ((byte[]) resourcemodel.getPageInfo("pageXml"));
            SysElementCon sysElementCon = sysElementConService.getSysElementConById(Long.parseLong(elementId));
            //改变xml结构
            byte[] newXml = sysElementConService.changeXml(xml, sysElementCon);
            byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");
            if ((newXml != null) && (xslt != null)) {
                // 查询, ePage 输出
                EPTransformer t = new EPTransformer(xslt);
                t.transform(newXml, new StreamResult(writer));
            } else {
                // 按原始xml输出
                EPTransformer t = new EPTransformer(xslt);
                t.transform(xml, new StreamResult(writer));
            }
        } catch (Exception e) {
            log.error("null", e);
        }
        return null;
    }

    /**
     * 系统资源元素配置修改查看
     */
    public ActionForward elementModifyView(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String subId = ParamUtils.getParameter(request, "subId", "");
        // This action reads the element id from "id", while elementExtModifyView reads it from
        // "elementId".
        String elementId = ParamUtils.getParameter(request, "id", "");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        SysElementCon sysElementCon = sysElementConService.getSysElementConById(Long.parseLong(elementId));

        bindForm(lazy, sysElementCon);
        // subId is not part of the element entity, so it is put in the form explicitly;
        // saveElement and modifyElement later read it back with lazy.get("subId").
        lazy.set("subId", subId);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("elementmod");
    }

    /**
     * 保存资源元素配置
     *
     * @throws Exception
     */
    public ActionForward saveElement(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        // Every parameter is copied with all of its values, so makeElement receives the whole
        // submission, including repeated names that the form binding alone would not carry.
        Map<String, String[]> map = new HashMap<String, String[]>();
        Enumeration<?> e = request.getParameterNames();
        for (; e.hasMoreElements(); ) {
            Object o = e.nextElement();
            String[] value = request.getParameterValues(o.toString());
            map.put(o.toString(), value);
        }
        SysElementCon sysElementCon = new SysElementCon();
        // The form is bound first, so the audit fields and status set below override any form
        // values with the same names.
        bindEntity(lazy, sysElementCon);
        String createTime = JDateToolkit.getNowDate4();
        Object userId = request.getSession().getAttribute("USERID");
        // The session must hold USERID; if it does not, toString throws a NullPointerException
        // before anything is saved.
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        // On save, the creation and modification times get the same timestamp from one call.
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        // New elements get status "1", in contrast to the "0" that updateState writes for a
        // logical delete.
        sysElementCon.setStatus("1");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        // A missing subId throws a NullPointerException and a non-numeric one a
        // NumberFormatException, both before the try.
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        try {
            // Only AppException is caught, so any other exception from makeElement or saveElement
            // propagates out of the action.
            sysElementCon = sysElementConService.makeElement(map, sysElementCon);
            sysElementConService.saveElement(sysElementCon);
            this.saveMessage(request, "messages.saveSuccess", "资源元素配置");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "资源元素配置");
        }
        // After a failure, the form is rebound from the entity as it stood before makeElement
        // failed, since the assignment never happened.
        bindForm(lazy, sysElementCon);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("savesuccess");
    }

    /**
     * 更改资源元素配置
     */
    public ActionForward modifyElement(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response) throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        Map<String, String[]> map = new HashMap<String, String[]>();
        Enumeration<?> e = request.getParameterNames();
        for (; e.hasMoreElements(); ) {
            Object o = e.nextElement();
            String[] value = request.getParameterValues(o.toString());
            map.put(o.toString(), value);
        }
        SysElementCon sysElementCon = new SysElementCon();
        bindEntity(lazy, sysElementCon);
        String createTime = JDateToolkit.getNowDate4();
        Object userId = request.getSession().getAttribute("USERID");
        // Unlike saveElement, the id comes from the form so that updateElement targets the
        // existing row; a missing id throws before any update.
        sysElementCon.setId(Long.parseLong(lazy.get("id").toString()));
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        sysElementCon.setStatus("1");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        try {
            sysElementCon = sysElementConService.makeElement(map, sysElementCon);
            sysElementConService.updateElement(sysElementCon);
            this.saveMessage(request, "messages.saveSuccess", "资源元素配置");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "资源元素配置");
        }
        bindForm(lazy, sysElementCon);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("savesuccess");
    }

    /**
     * 删除资源元素配置
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response) throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        String id = ParamUtils.getParameter(request, "id");
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        try {
            // The id has no default, and a NumberFormatException from parseLong is not an
            // AppException, so a bad id propagates instead of giving the failure message.
            sysElementConService.deleteElement(Long.parseLong(id));
            this.saveMessage(request, "messages.delSuccess", "资源元素配置");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.delFailure", "资源元素配置");
        }
        // subId and resourceId are echoed back so that the "deletesuccess" forward can reopen the
        // list for the same resource.
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("deletesuccess");
    }

    /**
     * 更新资源元素状态（逻辑删除）
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward updateState(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response) throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        String id = ParamUtils.getParameter(request, "id");
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        try {
            String createTime = JDateToolkit.getNowDate4();
            Object userId = request.getSession().getAttribute("USERID");
            // A logical delete passes status "0" together with the current time and user, so the
            // row is kept.
            sysElementConService.deleteShamElement(Long.parseLong(id), "0", createTime, userId.toString());
            this.saveMessage(request, "messages.delSuccess", "资源元素配置");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.delFailure", "资源元素配置");
        }
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("deletesuccess");
    }

    /**
     * 进入资源元素列表页面
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("elementview");
    }

    public ActionForward addCommonElement(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response) throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");

        // Common candidates are the elements of this resource with type "0" for the subsystem;
        // resourceId must be numeric or parseLong throws.
        List<Object[]> list = sysElementConService.getByResourceIdAndrelementType(Long.parseLong(resourceId), "0",ConverterUtils.s2l(subId));
        request.setAttribute("list", list);
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("commonelement");
    }

    public ActionForward addPrivateElement(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");

        // The lookup passes resource id 0L rather than the request's resourceId, which is only
        // echoed to the page.
        List<Object[]> list = sysElementConService.getCommentElement(0L,"0",ConverterUtils.s2l(subId));
        request.setAttribute("list", list);
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("privateelement");
    }

    public ActionForward saveCommonElement(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        String[] ids = ParamUtils.getParameters(request, "itemid");
        Object userId = request.getSession().getAttribute("USERID");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        // The selected ids go to the service exactly as getParameters returned them, with no
        // length check here, unlike savePrivateElement.
        sysElementConService.saveCommonElement(Long.parseLong(subId), Long.parseLong(resourceId), ids, userId.toString());
        return mapping.findForward("savecommonelement");
    }

    public ActionForward savePrivateElement(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        String[] ids = ParamUtils.getParameters(request, "itemid");
        Object userId = request.getSession().getAttribute("USERID");
        // When nothing is selected, the private save is skipped, but the action still forwards to
        // the same page.
        if (null != ids && ids.length >= 1) {
            ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
            sysElementConService.savePrivateElement(Long.parseLong(subId), Long.parseLong(resourceId), ids, userId.toString());
        }
        return mapping.findForward("saveprivateelement");
    }


    //////////////////////////////////////////////////////////////////////////////////////////
	/*资源元素重新排序*/
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 资源元素排序
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward order(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        ParamUtils.getParameter(request, "resourceId");
        // The orderStr values go to updateOrder in their submitted order.
        String[] keys = request.getParameterValues("orderStr");
        sysElementConService.updateOrder(keys);
        // The list is reloaded after the update so that the page shows the stored order.
        List<SysElementCon> list = sysElementConService.getSysElementByResourceId(Long.parseLong(resourceId));
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        request.setAttribute("reList", list);
        // The success message is added whenever updateOrder returns, because this action catches
        // no exceptions.
        this.saveMessage(request, "messages.saveSuccess", "资源元素排序");
        return mapping.findForward("toOrder");
    }

    /**
     * 进入资源元素排序页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward toOrder(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        // toOrder only loads the current order for the resource, and a non-numeric or empty
        // resourceId throws NumberFormatException.
        List<SysElementCon> list = sysElementConService.getSysElementByResourceId(Long.parseLong(resourceId));
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        request.setAttribute("reList", list);
        return mapping.findForward("toOrder");
    }
}
