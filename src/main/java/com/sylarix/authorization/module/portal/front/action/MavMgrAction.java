/*
 * Serves the portal administration pages that manage each site's navigation menu: choosing a
 * default site, loading, saving and deleting navigation entries, picking page templates and site
 * themes, and reordering entries. Every handler looks up IPortalService from Spring by bean name
 * on each call, reads request parameters, puts its results into request attributes and forwards to
 * a named mapping. The "password protected" flag has no column of its own. editNav stores it by
 * appending the marker "isNoPassword=yes" to hidePara, and toMgr strips that marker off again to
 * set isPassword. So both methods must keep using the same marker text and the same "&" joining.
 */
package com.sylarix.authorization.module.portal.front.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.front.vo.SysPortalNavigationVo;
import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.themes.reader.ThemesReader;
import com.sylarix.authorization.module.portal.tpl.bean.TplBean;
import com.sylarix.authorization.module.portal.tpl.reader.TplReader;
import com.sylarix.authorization.module.portal.utils.PortalRoleUtils;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUserExt;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>MavMgrAction.java</code>
 * 
 * 门户管理action
 * <p/>
 */
public class MavMgrAction extends BaseAction
{
    /**
     * 进入菜单管理站点页面，返回list，需session存user id
     */
    public ActionForward mgrSite(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {
        // The user id comes from the session key "USERID". The user lookup just below uses it
        // directly, so the caller must already be logged in with that key set.
        final String userId = ParamUtils
                .getSession(request.getSession(), "USERID");
        final ISysFlowUserService serviceUser = (ISysFlowUserService) SpringBeanUtil
                .getBean("SysUserService");
        String defaultPortalSite = "";
        String name = null;
        final SysFlowUser currentUser = serviceUser.getObjectById(userId);
        // The user's extended info holds the saved default site as a Long. It is turned into a
        // string so that it can be compared with the stringified resource ids in the loop below,
        // and it stays "" when either the info or the value is missing.
        final SysFlowUserExt userExtInfo = currentUser.getUserExtInfo();
        if (userExtInfo != null)
        {
            final Long s = userExtInfo.getDefaultPortalSite();
            if (s != null)
            {
                defaultPortalSite = String.valueOf(s);
            }
        }
        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");
        String roleStr = "";
        // 存放可配置的站点
        final List<SysResource> listWeb = new ArrayList<>();
        // id,name
        final List<String> listSite = new ArrayList<>();
        List<SysResource> publicWenSit = null;

        // Public sites (argument true) are collected for every caller. However, listSite is only
        // filled inside the user-id branch below, so a request without a user id ends with an
        // empty list and no default site.
        publicWenSit = portalService.getAllWebSitResource(true);
        if (publicWenSit != null && publicWenSit.size() > 0)
        {
            listWeb.addAll(publicWenSit);
        }

        if (!JStringToolkit.isEmpty(userId))
        {
            // The user id "1" receives every private site (argument false). Any other user
            // receives only the private sites matched by the role string that PortalRoleUtils
            // builds from the user id and the request.
            if ("1".equalsIgnoreCase(userId))
            {
                // 超级管理员
                final List<SysResource> listPrivateSite = portalService
                        .getAllWebSitResource(false);
                if (listPrivateSite != null && !listPrivateSite.isEmpty())
                {
                    listWeb.addAll(listPrivateSite);
                }
            }
            else
            {
                // 各管理员权限
                roleStr = PortalRoleUtils.getPortalRoles(userId, request);

                final List<SysResource> listPrivateSite = portalService
                        .getAllWebSitResourceByRole(roleStr);
                if (listPrivateSite != null && !listPrivateSite.isEmpty())
                {
                    listWeb.addAll(listPrivateSite);
                }
            }
            // 将数据塞进集合中
            for (final SysResource sr : listWeb)
            {
                // sysResourceId
                final String id = String.valueOf(sr.getId());
                // This loop finds the name of the saved default site. If that site is not among
                // the listed ones, name stays null, and the check after the loop clears both
                // values.
                if (id.equals(defaultPortalSite))
                {
                    name = sr.getResourceName();
                }
                // 将资源id和name塞进集合
                listSite.add(id);
                // listSite stays a flat list of alternating id and name entries, for example
                // ["5","Home","7","News"]. The page must read it two items at a time, and a site
                // that appears in both the public and private lists is added twice.
                listSite.add(sr.getResourceName());
            }
        }

        // A null name here means the saved default site was not found. Blanking both values keeps
        // the page from preselecting a site the user cannot see.
        if (name == null)
        {
            defaultPortalSite = "";
            name = "";
        }

        request.setAttribute("listSite", listSite);
        request.setAttribute("defaultPortalSite", defaultPortalSite);
        request.setAttribute("name", name);

        return mapping.findForward("mgrSite");
    }

    /**
     * 进入新增页面(根据主键id，取得相应数据回显 )
     */
    public ActionForward toMgr(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {

        // The form must be a SysPortalNavigationVo. webId and pid from the request overwrite its
        // fields, and pid falls back to "0" when it is absent or empty.
        final SysPortalNavigationVo navForm = (SysPortalNavigationVo) form;

        final String webId = ParamUtils.getParameter(request, "webId");
        String pid = ParamUtils.getParameter(request, "pid");
        if ((pid == null) || (pid.equals("")))
        {
            pid = String.valueOf(0L);
        }

        final String id = navForm.getId();

        navForm.setWebid(webId);
        navForm.setpId(pid);

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");

        // The form is filled from the stored entity only when an id is present. Without an id it
        // stays a blank entry form that carries only webid and pid.
        if (!JStringToolkit.isEmpty(id))
        {
            final SysPortalNavigation po = portalService
                    .getNavigationById(id);
            bindForm(navForm, po);

            // 处理前台引用后台数据隐藏，前台‘导航属性设置’功能，出现‘密码保护’
            if ((po.getHidePara() != null)
                    && (po.getHidePara().indexOf("isNoPassword=yes") > -1))
            {
                // The marker is the one editNav appends. If it sits at index 0 the hidden
                // parameters become "". Otherwise everything from "&isNoPassword=yes" onward is
                // cut, so "a=1&isNoPassword=yes" shows as "a=1".
                navForm.setIsPassword("yes");
                if (po.getHidePara().indexOf("isNoPassword=yes") == 0)
                {
                    navForm.setHidePara("");
                }
                else
                {
                    navForm.setHidePara(po.getHidePara().substring(0,
                            po.getHidePara().indexOf("&isNoPassword=yes")));
                }
            }

            // For a resource-type entry ("1") the page shows the target resource's name. For any
            // other entry it shows the resource's content as the URL.
            if ("1".equals(po.getIsResource()))
            {
                navForm.setResName(po.getSysResourceByNavigationId()
                        .getResourceName());
            }
            else
            {
                navForm.setUrl(po.getSysResourceByNavigationId().getContent());

            }
            // 查找目标资源信息

            navForm.setNavigationId(l2s(po.getSysResourceByNavigationId()
                    .getId()));
            // webid is taken again from the entity's own site resource, replacing the webId
            // request parameter that was set earlier.
            navForm.setWebid(l2s(po.getSysResourceByWebid().getId()));

        }
        request.setAttribute("form", navForm);
        return mapping.findForward("toMgr");
    }

    /**
     * 保存或修改
     */
    @SuppressWarnings("unused")
    public ActionForward editNav(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {

        SysPortalNavigationVo navForm = (SysPortalNavigationVo) form;
        // As in toMgr, an empty parent id is replaced by "0" before anything is bound or saved.
        String pid = navForm.getpId();
        final String id = navForm.getId();
        final String webid = navForm.getWebid();
        if ((pid == null) || ("".equals(pid)))
        {
            pid = l2s(0L);
        }
        navForm.setpId(pid);

        SysPortalNavigation nav = new SysPortalNavigation();

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");

        try
        {
            // An empty id means a new entry; any other id updates the stored navigation with that
            // id.
            if (JStringToolkit.isEmpty(id))
            {
                // 保存
                nav = new SysPortalNavigation();
                bindEntity(navForm, nav);
                // bindEntity may copy an id from the form, so the id is cleared afterwards to make
                // saveObject insert a new row.
                nav.setId(null);

                // 处理前台引用后台数据隐藏，前台‘导航属性设置’功能，出现‘密码保护’
                if ("yes".equals(navForm.getIsPassword()))
                {
                    // The password flag is folded into hidePara in the form toMgr parses back: an
                    // empty value becomes "isNoPassword=yes", and "a=1" becomes
                    // "a=1&isNoPassword=yes".
                    if (JStringToolkit.isEmpty(nav.getHidePara()))
                    {
                        nav.setHidePara("isNoPassword=yes");
                    }
                    else
                    {
                        nav.setHidePara(nav.getHidePara()
                                + "&isNoPassword=yes");
                    }
                }

                // 计算排序
                long maxOrder = (portalService.getMaxOrderOfNav(webid));

                // A new entry goes after the current highest order of its site. For example, a
                // maximum of 4 gives the new entry the order 5.
                nav.setNavigationOrder(++maxOrder);

                portalService.saveObject(nav, navForm);
                // saveObject is expected to assign the id. An id that is still empty counts as a
                // failed save and is thrown into the catch below, which reports it as a failure
                // message.
                if (JStringToolkit.isEmpty(nav.getId()))
                {
                    throw new Exception("save page navigation is failed");
                }

                navForm.setId(nav.getId());

                request.setAttribute("flag", "add");
                saveMessage(request, "messages.saveSuccess", "");
                // After an insert the page gets a fresh form that keeps only pid, webid and the
                // original (empty) id. This lets the same page take the next new entry.
                navForm = new SysPortalNavigationVo();
                navForm.setpId(pid);
                navForm.setId(id);
                navForm.setWebid(webid);
            }
            else
            {
                // 修改
                nav = portalService.getNavigationById(id);
                // The stored order is kept before binding and put back afterwards. This way an
                // edit never moves the entry, even though the form has no order of its own.
                final long order = nav.getNavigationOrder();

                // When the stored entry is a resource, the form's isResource is forced to "1" so
                // that bindEntity does not overwrite that type.
                if ("1".equals(nav.getIsResource()))
                {
                    // 更新资源的时候
                    navForm.setIsResource("1");
                }

                bindEntity(navForm, nav);
                nav.setNavigationOrder(order);

                // 处理前台引用后台数据隐藏，前台‘导航属性设置’功能，出现‘密码保护’
                if ("yes".equals(navForm.getIsPassword()))
                {
                    // The same marker rule as for inserts applies. The hidePara bound from the
                    // form has already lost its marker in toMgr, so saving with the flag set adds
                    // it back exactly once.
                    if (JStringToolkit.isEmpty(nav.getHidePara()))
                    {
                        nav.setHidePara("isNoPassword=yes");
                    }
                    else
                    {
                        nav.setHidePara(nav.getHidePara() + "&isNoPassword=yes");
                    }
                }
                portalService.saveObject(nav, navForm);
                request.setAttribute("flag", "update");
                saveMessage(request, "messages.saveSuccess", "");
            }

        }
        catch (final Exception e)
        {
            // Any failure is only printed and reported through a saveFailure message that includes
            // the exception text. The method still forwards back to the edit page with the form.
            e.printStackTrace();
            saveMessage(request, "messages.saveFailure", "", ",原因：" + e.getMessage());
        }
        request.setAttribute("form", navForm);
        return mapping.findForward("toMgr");

    }

    /**
     * 物理删除
     */
    public ActionForward del(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {
        final String id = ParamUtils.getParameter(request, "id");
        String pid = ParamUtils.getParameter(request, "pid");
        if ((pid == null) || ("".equals(pid)))
        {
            // pid is not used for the delete itself; it is only handed back as a request attribute
            // so the list page reopens under the same parent.
            pid = l2s(0L);
        }

        final String webId = ParamUtils.getParameter(request, "webId");

        SysPortalNavigation nav = null;

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");

        try
        {
            int count = 0;
            if (!JStringToolkit.isEmpty(id))
            {
                // Children are found by querying entries of the site whose parent is this id. Only
                // an entry with zero children is deleted; otherwise a failure message asks for the
                // children to be removed first.
                final List<SysPortalNavigation> navList = portalService
                        .getNavByWebSitIdAndPid(webId, id);

                if (navList != null)
                {
                    count = navList.size();
                }

                nav = portalService.getNavigationById(id);

                if (count == 0)
                {
                    nav = portalService.getNavigationById(id);
                    portalService.deleteObject(nav);
                    // An entity whose id is empty after the delete is reported as an exception.
                    // This skips the success flag and message.
                    if (JStringToolkit.isEmpty(nav.getId()))
                    {
                        throw new Exception("save page navigation is failed");
                    }
                    request.setAttribute("flag", "del");
                    saveMessage(request, "messages.delSuccess", "");
                }
                else
                {
                    saveMessage(request, "messages.delFailure", "", "导航下存在子资源，请先删除子资源");
                }

            }

        }
        catch (final Exception e)
        {
            // Exceptions are only printed and no message is saved. The request still forwards to
            // the list with pid and webId.
            e.printStackTrace();
        }

        request.setAttribute("pid", pid);
        request.setAttribute("webId", webId);
        return mapping.findForward("toList");
    }

    /**
     * 跳转选择模板
     */
    @SuppressWarnings("unused")
    public ActionForward toSelectTpl(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {

        String themes = "";
        Map<String, TplBean> mapBeans = null;
        try
        {

            final String pageId = ParamUtils.getParameter(request, "pageId");

            final IPortalService portalService = (IPortalService) SpringBeanUtil
                    .getBean("portalService");

            final SysPortalNavigation navObj = portalService
                    .getNavigationById(pageId);

            // The page's current template id is taken from the navigation. If it is empty, the id
            // of the "default" entry from TplReader is used, so that template shows as selected.
            themes = navObj.getTplid();

            mapBeans = TplReader.getTplAll();

            if ((themes == null) || ("".equals(themes)))
            {
                themes = mapBeans.get("default").getId();
            }

        }
        catch (final Exception e)
        {
            // If the lookup fails, the attributes are still set, with themes as "" or the value
            // read so far and mapBeans possibly null.
            e.printStackTrace();
        }

        request.setAttribute("themes", themes);
        request.setAttribute("mapBeans", mapBeans);

        return mapping.findForward("tplSelectTpl");

    }

    /**
     * 获取皮肤
     * 
     */
    @SuppressWarnings("unused")
    public ActionForward getThemes(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");

        final Map<String, ThemesBean> mapThemes = ThemesReader.getThemesAll();
        final String webSitId = ParamUtils.getParameter(request, "webSitId");
        // The site's stored theme is used if it has one. Otherwise the "default" theme from
        // ThemesReader is marked as selected.
        String themes = portalService.getThemesByWebSit(webSitId);

        if (JStringToolkit.isEmpty(themes))
        {
            themes = mapThemes.get("default").getId();
        }

        request.setAttribute("mapThemes", mapThemes);
        request.setAttribute("webSitId", webSitId);
        request.setAttribute("themes", themes);
        return mapping.findForward("toSelectThemes");
    }

    /**
     * 更新页面模板
     */
    public ActionForward updateTpl(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        // The writer is only flushed and closed, so the caller gets an empty body. Returning null
        // tells Struts that no forward follows.
        final PrintWriter out = response.getWriter();
        final String pageId = ParamUtils.getParameter(request, "pageId");

        final String themes = ParamUtils.getParameter(request, "themes");

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");
        final SysPortalNavigation nav = portalService
                .getNavigationById(pageId);
        nav.setTplid(themes);
        // Only the template id is changed on the loaded entity before updateProForTpl saves it.
        // pageId must name an existing navigation.
        portalService.updateProForTpl(nav);

        out.flush();
        out.close();

        return null;
    }

    /**
     * 更新皮肤
     * 
     */
    public ActionForward updateThemes(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        final PrintWriter out = response.getWriter();
        final String webSitId = ParamUtils.getParameter(request, "webSitId");

        final String themes = ParamUtils.getParameter(request, "themes");

        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");
        // The theme is stored per site, not per page, so every page of webSitId shares it. As with
        // updateTpl, the response body stays empty and no forward is made.
        portalService.updateThemes(webSitId, themes);
        out.flush();
        out.close();

        return null;
    }

    /**
     * 菜单排序
     * */
    public ActionForward order(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {
        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");

        // 父菜单id
        final String superId = ParamUtils.getParameter(request, "pid");

        // 站点
        final String webId = ParamUtils.getParameter(request, "webId");
        // 要排序的资源id
        final String ids = ParamUtils.getParameter(request, "order");
        // The "order" parameter lists navigation ids separated by commas in their new sequence,
        // for example "12,9,15". updateOrder receives them as an array in that order.
        final String[] keys = ids.split(",");

        portalService.updateOrder(keys);

        // The children of the same parent are read again after the update. This lets the order
        // page show the saved sequence with the success message.
        final List<SysPortalNavigation> resource = portalService
                .getNavByWebSitIdAndPid(webId, superId);

        request.setAttribute("navList", resource);
        request.setAttribute("pid", superId);
        request.setAttribute("webId", webId);
        saveMessage(request, "messages.saveSuccess", "");

        return mapping.findForward("toOrder");
    }

    /**
     * 排序按钮入口
     * */
    public ActionForward toOrder(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Exception
    {

        // 站点
        final String webId = ParamUtils.getParameter(request, "webId");
        final IPortalService portalService = (IPortalService) SpringBeanUtil
                .getBean("portalService");
        // 父菜单id
        final String superId = ParamUtils.getParameter(request, "pid");

        // Lists the entries under parent pid in site webId for the ordering page. Both values are
        // also passed back so that the order form can post them again.
        final List<SysPortalNavigation> resource = portalService
                .getNavByWebSitIdAndPid(webId, superId);

        request.setAttribute("pid", superId);
        request.setAttribute("webId", webId);
        request.setAttribute("navList", resource);

        return mapping.findForward("toOrder");
    }

    /**
     * Runs the prefix-stripping rule from toMgr on its own with the marker "isPassword=true".
     * Because the marker is at index 0 it prints an empty line, while "x=1&isPassword=true" would
     * print "x=1".
     */
    public static void main(final String[] args)
    {

        final String a = "isPassword=true";

        String b = "";
        if (a.indexOf("isPassword=true") > -1)
        {
            if (a.indexOf("isPassword=true") == 0)
            {
                b = "";
            }
            else
            {
                b = a.substring(0, a.indexOf("&isPassword=true"));
            }

        }

        System.out.println(b);

    }
}
