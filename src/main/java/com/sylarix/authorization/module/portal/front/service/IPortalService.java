/*
 * Declares the portal front-end operations on navigation entries, the site resources behind them,
 * site themes and portlet instances. PortalService implements it by delegating to DAOs and
 * rethrowing most failures as AppException. Read methods resolve navigation by site, parent id and
 * role. Write methods keep a navigation's portlet template string in step with the stored portlet
 * instances: adding a portlet through savePortlet rewrites that string, and deletePortletByNav
 * reads it to find the instances to remove.
 */
package com.sylarix.authorization.module.portal.front.service;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.vo.SysPortalNavigationVo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface IPortalService {
    /**
     * In PortalService an admin gets every navigation under the site and parent. Anyone else gets
     * a role-filtered list, which is empty when the role is empty.
     */
    public List<SysPortalNavigation> getAllNavByWebSitID(String webSit,
            String role, boolean isAdmin,String pid) throws AppException;

    public List<SysPortalNavigation> getAllNavByWebSitIDByRole(String webSit,
            String role) throws AppException;

    public List<SysPortalNavigation> getAllNavByWebSitID(String webSit,String pid) throws AppException;

    public List<SysResource> getAllWebSitResourceByRole(String role) throws AppException;

    public List<SysResource> getAllPortletResourceByRole(String role, String subID) throws AppException;

    public List<SysPortalCtrl> getAllProtletByRole(String role,String navId) throws AppException;
    
    /**
     * PortalService builds this list by splitting the element string of each control record that
     * getAllProtletByRole returns.
     */
    public List<String> getAllProtletElemtStringByRole(String role, String navId) throws AppException;

    public SysPortalNavigation getNavigationById(String id) throws AppException;

    public String getThemesByWebSit(String webSit) throws AppException;

    public List<SysPortalNavigation> getNavByWebSitIdAndPid(String webSit, String Pid) throws AppException;

    public void saveObject(SysPortalNavigation po, SysPortalNavigationVo vo) throws AppException;
    
    //创建桌面时传递订阅信息
    public String saveObjectDeskTop(String name, String subId) throws AppException;

    public void deleteObject(SysPortalNavigation po) throws AppException;

    public void updateProForTpl(SysPortalNavigation po) throws AppException;

    public void updateThemes(String webSitId, String ThemesId) throws AppException;

    public void deleteProForTpl(SysPortalNavigation po, String proDel) throws AppException;

    public void updateOrder(String[] navIds) throws AppException;

    /**
     * PortalService returns the new portlet id after appending it to the comId slot of the
     * navigation's template string.
     */
    public String savePortlet(SysProtletPre transientInstance, String comId) throws AppException;

    public void updatePorleteAttr(SysProtletPre transientInstance) throws AppException;

    public void delNavById(String id) throws AppException;
    
    public void delSysPortalLayBySiteId(long siteId) throws AppException;

    public List<SysResource> getAllWebSitResource(boolean isPublic) throws AppException;

    public void deletePortletByNav(SysPortalNavigation po) throws AppException;

    public void deletePortletById(String id) throws AppException;

    public long getMaxOrderOfNav(String siteId) throws AppException;
}
