/*
 * Serves the portal front end. It reads navigation entries, site and portlet resources, themes and
 * role-filtered portlet control records, and it writes navigations together with their backing
 * SysResource rows. Dependencies are injected through the setters, and each method delegates to
 * one or more DAOs; most catch any exception, log it and rethrow it as AppException. A
 * navigation's proplet field holds a template string that NavigationTplHelper parses into a map
 * from component id to comma-joined portlet ids. savePortlet appends to that string and
 * deletePortletByNav reads it to remove instances. Deleting a navigation removes its portlets
 * first, then its control records, the navigation row and, when it was not imported, its resource.
 */
package com.sylarix.authorization.module.portal.front.service;

import com.sylarix.authorization.module.portal.ctrlrecord.dao.ISysPortalCtrlDAO;
import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.dao.ISysPortalLayoutDAO;
import com.sylarix.authorization.module.portal.front.dao.ISysPortalNavigationDAO;
import com.sylarix.authorization.module.portal.front.dao.ISysProtletPreDAO;
import com.sylarix.authorization.module.portal.front.dao.ISysProtletPreExtDAO;
import com.sylarix.authorization.module.portal.front.po.SysPortalLayout;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.vo.SysPortalNavigationVo;
import com.sylarix.authorization.module.portal.utils.NavigationTplHelper;
import com.sylarix.authorization.module.system.ctrlrecord.dao.ISysCtrlRecordDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.resource.service.ISysRtypeSubService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortalService implements IPortalService {
	private static final LogHelper log = new LogHelper(PortalService.class);
	private ISysResourceDAO resourceDAO;
	private ISysCtrlRecordDAO sysCtrlRecordDAO;
	/**
	 * Control-record DAO. It supplies role-filtered site resources and portlets, and it deletes
	 * control records by initId, which receives a navigation id in deleteObject and a portlet id
	 * in deletePortletById.
	 */
	private ISysPortalCtrlDAO sysPortalCtrlDAO;
	private ISysPortalLayoutDAO layoutDAO;
	private ISysPortalNavigationDAO navDAO;
	/**
	 * Portlet-instance DAO shared by savePortlet, updatePorleteAttr and both portlet delete paths.
	 */
	private ISysProtletPreDAO sysProProtletDAO;
	/**
	 * DAO for the extra-attribute rows of portlet instances. Those rows are cleared by portlet id
	 * before an instance is deleted or its attributes are re-saved.
	 */
	private ISysProtletPreExtDAO sysProProtletExtDAO;
	private ISysResourceService resourceService;

	public ISysResourceService getResourceService() {
		return resourceService;
	}

	public void setResourceService(ISysResourceService resourceService) {
		this.resourceService = resourceService;
	}

	/**
	 * Admins skip the role check and see every navigation under the site and parent. Other users
	 * get only role-filtered entries.
	 */
	public List<SysPortalNavigation> getAllNavByWebSitID(String webSit, String role, boolean isAdmin,
			String pid) throws AppException {
		try {
			if (isAdmin) {
				return navDAO.getAllNavByWebSitId(webSit, pid);
			}
			List<SysPortalNavigation> navList = null;
			if (!JStringToolkit.isEmpty(role)) {
				navList = navDAO.getNavByWebSitAndRole(webSit, role, pid);
			}
			// navList is still null when the role is empty or the DAO returns null, so this path
			// returns an empty list, never null.
			if (navList != null)
				return navList;
			else
				return Collections.emptyList();
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public List<SysResource> getAllWebSitResourceByRole(String role) throws AppException {
		try {
			return sysPortalCtrlDAO.getWebSysResourceByRoleId(role, null);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * An empty role returns an empty list without querying the DAO.
	 */
	public List<SysPortalCtrl> getAllProtletByRole(String role, String navId) throws AppException {
		try {
			if (JStringToolkit.isEmpty(role)) {
				return Collections.emptyList();
			}
			return sysPortalCtrlDAO.getWebPortalPortletSysResourceByRoleId(role, navId);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public List<SysResource> getAllWebSitResource(boolean isPublic) throws AppException {
		try {
			if (isPublic){
				// Public mode asks for public web resources with code "4". Otherwise the portlet
				// resource query runs with an empty role string, code "4" and no sub id;
				// getAllPortletResourceByRole uses code "5" with that same query.
				return sysCtrlRecordDAO.getPublicResourceWeb("4");
			}
			return sysCtrlRecordDAO.getResourceByRoleIdsForPortlet("", "4", null);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Unlike the four-argument overload, this one has no role or admin handling and no try block,
	 * so DAO exceptions propagate as thrown.
	 */
	public List<SysPortalNavigation> getAllNavByWebSitID(String webSit, String pid) throws AppException {
		return navDAO.getAllNavByWebSitId(webSit, pid);
	}

	public List<SysResource> getAllPortletResourceByRole(String role, String subID) throws AppException {
		try {
			return sysCtrlRecordDAO.getResourceByRoleIdsForPortlet(role, "5", subID);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public String getThemesByWebSit(String webSit) throws AppException {
		try {
			return layoutDAO.getThemesByID(webSit);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public List<SysPortalNavigation> getNavByWebSitIdAndPid(String webSit, String Pid) throws AppException {
		try {
			return navDAO.getNavByWebSitIdAndPid(webSit, Pid);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public ISysResourceDAO getResourceDAO() {
		return resourceDAO;
	}

	public void setResourceDAO(ISysResourceDAO resourceDAO) {
		this.resourceDAO = resourceDAO;
	}

	public ISysCtrlRecordDAO getSysCtrlRecordDAO() {
		return sysCtrlRecordDAO;
	}

	public void setSysCtrlRecordDAO(ISysCtrlRecordDAO sysCtrlRecordDAO) {
		this.sysCtrlRecordDAO = sysCtrlRecordDAO;
	}

	public ISysPortalLayoutDAO getLayoutDAO() {
		return layoutDAO;
	}

	public void setLayoutDAO(ISysPortalLayoutDAO layoutDAO) {
		this.layoutDAO = layoutDAO;
	}

	public ISysPortalNavigationDAO getNavDAO() {
		return navDAO;
	}

	public void setNavDAO(ISysPortalNavigationDAO navDAO) {
		this.navDAO = navDAO;
	}

	public SysPortalNavigation getNavigationById(String id) throws AppException {
		try {
			return navDAO.findById(id);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Saves a navigation after resolving its two resources: the navigation resource and the site
	 * resource named by vo.getWebid(). There is no try block, so DAO failures propagate as thrown.
	 */
	public void saveObject(SysPortalNavigation po, SysPortalNavigationVo vo) throws AppException {
		String navResId = vo.getNavigationId();
		String isResource = vo.getIsResource();
		SysResource resource = null;
		SysResource resourceWeb = null;
		SysResource resourcePar = null;
		// isResource "1" reuses the existing resource named by navigationId and marks it isPortal
		// "0". isResource must be non-null because equals is called on it.
		if (isResource.equals("1")) {
			resource = resourceDAO.findById(ConverterUtils.s2l(navResId));
			resource.setIsPortal("0");
			resource.setModifiyTime(JDateToolkit.getNowDate4());
			resourceDAO.attachDirty(resource);
			// Only a blank object is made for the site resource here; its id is filled from
			// vo.getWebid() after the branches.
			resourceWeb = new SysResource();
		} else {
			// With no navigationId, a new resource is created with isPortal "1", the request's url
			// and name, and fixed author and flag values.
			if (JStringToolkit.isEmpty(vo.getNavigationId())) {
				resource = new SysResource();
				resource.setContent(vo.getUrl());
				resource.setIsPortal("1");
				resource.setResourceName(vo.getNavName());
				resource.setModifiyTime(JDateToolkit.getNowDate4());

				ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil
						.getBean("SysRtypeSubService");
				// Resource sub-type 2 is loaded through the Spring bean, and its rtype id is
				// copied onto the resource as a string.
				SysRtypeSub subTyope = rtypeSubService.getById(Long.parseLong("2"));
				subTyope.setId(2L);
				resource.setSysRtypeSub(subTyope);
				resource.setRtypeId(subTyope.getSysRtype().getRtypeId() + "");
				resource.setAuther("webadmin");
				resource.setTime(JDateToolkit.getNowDate4());
				resource.setModifier("webadmin");
				resource.setResourceOrder(0l);
				resource.setSNavigation("0");
				resource.setIsShow("0");
				resource.setIsControlSub("0");
				// The new resource shares the SysSubRdInfo of the site resource, so the site
				// resource must exist.
				resourceWeb = resourceDAO.findById(ConverterUtils.s2l(vo.getWebid()));
				resource.setSysSubRdInfo(resourceWeb.getSysSubRdInfo());
				resource.setStatus("1");

				KeyHelper ky = new KeyHelper();
				// pId "0" (String.valueOf(0L)) marks a top-level entry placed directly under the
				// site resource. For a child, the parent navigation's resource supplies superId,
				// and KeyHelper derives the new treeId from that resource's id and treeId.
				if (!vo.getpId().equals(String.valueOf(0L))) {
					resourcePar = (navDAO.findById(vo.getpId()))
							.getSysResourceByNavigationId();
					resource.setTreeId(ky.getKey("sys_resource", "TREE_ID", "SUPER_ID", resourcePar.getId()
							.toString(), resourcePar.getTreeId()));
					resource.setSuperId(resourcePar.getId());
				} else {
					resourcePar = resourceDAO.findById(Long.valueOf(vo.getWebid().trim()));
					resource.setTreeId(ky.getKey("sys_resource", "TREE_ID", "SUPER_ID", resourcePar.getId()
							.toString(), resourcePar.getTreeId()));
					resource.setSuperId(resourcePar.getId());
				}
				resourceDAO.save(resource).toString();
			} else {
				// With a navigationId, the existing resource is loaded, given the new url, name
				// and modify time, and updated in place.
				resource = resourceDAO.findById(ConverterUtils.s2l(vo.getNavigationId()));
				resource.setContent(vo.getUrl());
				resource.setIsPortal("1");
				resource.setResourceName(vo.getNavName());
				resource.setModifiyTime(JDateToolkit.getNowDate4());
				resourceWeb = resourceDAO.findById(ConverterUtils.s2l(vo.getWebid()));
				resourceDAO.attachDirty(resource);
			}
		}
		po.setSysResourceByNavigationId(resource);
		// Every branch reaches this line, so the navigation's site reference takes its id from
		// vo.getWebid(), including the blank resource made in the import branch.
		resourceWeb.setId(ConverterUtils.s2l(vo.getWebid()));
		po.setSysResourceByWebid(resourceWeb);
		navDAO.saveOrUpdate(po);
	}

	/**
	 * Creates a desktop entry: a new resource with superId 0 and the fixed treeId "desktop_id",
	 * tied to the given subscription id. A navigation then uses that single resource as both its
	 * navigation and its site resource. Returns the id from navDAO.save.
	 */
	public String saveObjectDeskTop(String name, String subId) throws AppException {
		SysResource resource = new SysResource();
		resource.setContent("");
		resource.setIsPortal("1");
		resource.setResourceName(name);
		resource.setModifiyTime(JDateToolkit.getNowDate4());

		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		SysRtypeSub subTyope = rtypeSubService.getById(Long.parseLong("2"));
		subTyope.setId(2L);
		resource.setSysRtypeSub(subTyope);
		resource.setRtypeId(subTyope.getSysRtype().getRtypeId() + "");
		resource.setAuther("webadmin");
		resource.setTime(JDateToolkit.getNowDate4());
		resource.setModifier("webadmin");
		resource.setResourceOrder(0l);
		resource.setSNavigation("0");
		resource.setIsShow("0");
		resource.setIsControlSub("0");
		SysSubRdInfo info = new SysSubRdInfo();
		// The SysSubRdInfo is a new object carrying only the converted subId as its key.
		info.setSubId(ConverterUtils.s2l(subId));
		resource.setSysSubRdInfo(info);
		resource.setStatus("1");
		resource.setSuperId(0L);
		resource.setTreeId("desktop_id");

		SysPortalNavigation vo = new SysPortalNavigation();
		vo.setSysResourceByNavigationId(resource);
		vo.setSysResourceByWebid(resource);
		vo.setIsResource("0");
		vo.setNavigationOrder(0L);
		// The resource is saved before the navigation that references it.
		resourceDAO.save(resource).toString();
		return navDAO.save(vo);
	}

	/**
	 * Dependent rows go first: portlet instances, then control records whose initId is the
	 * navigation id, then the navigation row. The resource row is deleted last, and only for
	 * entries not imported from resources.
	 */
	public void deleteObject(SysPortalNavigation po) throws AppException {
		try {
			deletePortletByNav(po);
			sysPortalCtrlDAO.deleteByinitId(po.getId());
			navDAO.delete(po.getId());
			if (!"1".equals(po.getIsResource())) {
				// 当不是从资源中导入时删除对应资源记录
				resourceDAO.delete(po.getSysResourceByNavigationId().getId());
			}
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public void deletePortletByNav(SysPortalNavigation po) throws AppException {
		try {
			// Only navType "5" triggers portlet cleanup; navigations of any other type are left as
			// they are.
			if (po.getNavType().equals("5")) {
				String tpls = po.getProplet();
				if (!JStringToolkit.isEmpty(tpls)) {
					// Example: a template mapping comA to "7, 9" and comB to "" deletes portlets 7
					// and 9. Blank values, and empty pieces left by stray commas, are skipped
					// after trimming.
					Map<String, String> tplmap = NavigationTplHelper.getTplMapToStrings(tpls);
					if (tplmap != null) {
						// The portlet ids are the comma-joined values of the parsed template map, and
						// each one is deleted with its control records and extra attributes.
						for (String ids : tplmap.values()) {
							if (JStringToolkit.isEmpty(ids)) {
								continue;
							}
							for (String id : ids.split(",")) {
								if (!JStringToolkit.isEmpty(id.trim())) {
									deletePortletById(id.trim());
								}
							}
						}
					}
				}
				// 删除portlet的实例等信息
				sysProProtletDAO.deleteByNav(po.getId());
			}
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Removes one portlet in dependency order: control records whose initId is its id, its
	 * extra-attribute rows (type null), then the instance row.
	 */
	public void deletePortletById(String id) throws AppException {
		try {
			sysPortalCtrlDAO.deleteByinitId(id);
			sysProProtletExtDAO.deleteByPorteletId(id, null);
			sysProProtletDAO.deleteById(id);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Saves the navigation exactly as given, including whatever template string the caller has put
	 * in proplet.
	 */
	public void updateProForTpl(SysPortalNavigation po) throws AppException {
		try {
			navDAO.saveOrUpdate(po);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Deletes the records of portlet proDel, then saves po. The template string is not edited
	 * here; whatever proplet po carries is what gets stored.
	 */
	public void deleteProForTpl(SysPortalNavigation po, String proDel) throws AppException {
		try {
			deletePortletById(proDel);
			updateProForTpl(po);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Replaces the extra attributes rather than merging them. The instance is updated, every
	 * existing extra row for its id is deleted, and the new set is saved only when it is
	 * non-empty, so a null or empty set leaves the portlet with no extra rows.
	 */
	public void updatePorleteAttr(SysProtletPre transientInstance) throws AppException {
		try {
			sysProProtletDAO.attachDirty(transientInstance);
			// 删除原有的额外属性
			sysProProtletExtDAO.deleteByPorteletId(transientInstance.getId(), null);
			if (transientInstance.getSysProtletPresExt() != null && transientInstance.getSysProtletPresExt().size() > 0) {
				sysProProtletExtDAO.saveList(transientInstance.getSysProtletPresExt());
			}
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	/**
	 * Saves the instance, then appends its new id to the comId slot of the navigation's template.
	 * Example: slot comA holding "7,9" with new id 12 becomes "7,9,12"; a slot not yet in the map
	 * becomes just "12".
	 */
	public String savePortlet(SysProtletPre transientInstance, String comId) throws AppException {
		try {
			String portletId = sysProProtletDAO.save(transientInstance);
			// The navigation is reloaded by id, so the template being edited is the stored one,
			// not a copy carried on transientInstance.
			SysPortalNavigation navObj = navDAO.findById(transientInstance.getSysPortalNavigation().getId());
			String portletContent = navObj.getProplet();
			Map<String, String> tplmap = NavigationTplHelper.getTplMapToStrings(portletContent);
			// comId is trimmed for both the lookup and the put, so both use the same key.
			String comIdString = tplmap.get(comId.trim());
			if (comIdString != null)
				comIdString = comIdString + "," + portletId;
			else
				comIdString = portletId;
			tplmap.put(comId.trim(), comIdString);
			String portletString = NavigationTplHelper.getTplStringsForMap(tplmap);
			navObj.setProplet(portletString);
			navDAO.saveOrUpdate(navObj);
			return portletId;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public ISysProtletPreDAO getSysProProtletDAO() {
		return sysProProtletDAO;
	}

	public void setSysProProtletDAO(ISysProtletPreDAO sysProProtletDAO) {
		this.sysProProtletDAO = sysProProtletDAO;
	}

	public ISysProtletPreExtDAO getSysProProtletExtDAO() {
		return sysProProtletExtDAO;
	}

	public void setSysProProtletExtDAO(ISysProtletPreExtDAO sysProProtletExtDAO) {
		this.sysProProtletExtDAO = sysProProtletExtDAO;
	}

	/**
	 * Upserts the site layout. When no layout exists, a new one is tied to a resource stub that
	 * carries only the site id; the theme id is then set and attachDirty stores the layout.
	 */
	public void updateThemes(String webSitId, String ThemesId) throws AppException {
		try {
			SysPortalLayout layout = layoutDAO.getObjThemesByID(webSitId);
			if (layout == null) {
				layout = new SysPortalLayout();
				SysResource resource = new SysResource();
				resource.setId(ConverterUtils.s2l(webSitId));
				layout.setSysResource(resource);
			}
			layout.setThemeid(ThemesId);
			layoutDAO.attachDirty(layout);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}

	}

	/**
	 * Array position becomes navigationOrder, so ["a","b","c"] sets orders 0, 1 and 2. Navigations
	 * not in the array keep their old order. A failure is logged and rethrown as an AppException
	 * with an empty message.
	 */
	public void updateOrder(String[] navIds) throws AppException {
		try {
			for (int i = 0; i < navIds.length; i++) {
				SysPortalNavigation nav = navDAO.findById(navIds[i]);
				nav.setNavigationOrder(Long.valueOf(i));
				navDAO.saveOrUpdate(nav);
			}
		} catch (Exception e) {
			log.error("",e);
			throw new AppException("");
		}
		
	}

	public void delNavById(String id) throws AppException {
		navDAO.delete(id);
	}
	
	public void delSysPortalLayBySiteId(long siteId) throws AppException {
		layoutDAO.delBySiteId(siteId);
	}

	public ISysPortalCtrlDAO getSysPortalCtrlDAO() {
		return sysPortalCtrlDAO;
	}

	public void setSysPortalCtrlDAO(ISysPortalCtrlDAO sysPortalCtrlDAO) {
		this.sysPortalCtrlDAO = sysPortalCtrlDAO;
	}

	/**
	 * Same role rule as the four-argument getAllNavByWebSitID, but with no admin path and no
	 * parent id. An empty role, or a null result from the DAO, gives an empty list.
	 */
	public List<SysPortalNavigation> getAllNavByWebSitIDByRole(String webSit, String role) throws AppException {
		List<SysPortalNavigation> navList = null;
		if (!JStringToolkit.isEmpty(role)) {
			navList = navDAO.getNavByWebSitAndRole(webSit, role);
		}
		if (navList == null) {
			return Collections.emptyList();
		}
		return navList;

	}

	/**
	 * Splits each non-empty getRelementStr with JStringToolkit.splitString and appends the pieces
	 * in record order, so duplicates across records are kept. An empty role gives an empty list,
	 * because getAllProtletByRole returns no records for it.
	 */
	public List<String> getAllProtletElemtStringByRole(String role, String navId) throws AppException {
		List<String> arrList = new ArrayList<String>();
		try {
			List<SysPortalCtrl> portalCtrles = getAllProtletByRole(role, navId);
			if (portalCtrles != null && portalCtrles.size() > 0) {
				String rel = "";
				String[] subArr = null;
				for (SysPortalCtrl port : portalCtrles) {
					rel = port.getRelementStr();
					if (!JStringToolkit.isEmpty(rel)) {
						subArr = JStringToolkit.splitString(rel);
						arrList.addAll(Arrays.asList(subArr));
					}
				}
			}
			return arrList;
		} catch (Exception e) {
			log.error("", e);
			throw new AppException("");
		}
	}

	public long getMaxOrderOfNav(String siteId) throws AppException {
		return navDAO.getMaxOrder(siteId);
	}
}
