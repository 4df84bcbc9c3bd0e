/*
 * Struts dispatch handlers for maintaining portal resources: each public method reads request
 * parameters, gets its services by bean name from SpringBeanUtil, calls them, stores results on
 * the request or form, and returns a named forward, or null when it has already written the
 * response itself. Creating and editing resolve the resource type through the selected SysRtypeSub
 * and pass every request parameter to the resource service. Creating one resource type also adds
 * default element records. Deleting clears navigations, portlet instances, their extensions and
 * control records before the resource row, and rtypeId picks between the site and portlet
 * forwards.
 */
package com.sylarix.authorization.module.portal.resource.action;

import com.sylarix.authorization.common.EPTransformer;
import com.sylarix.authorization.common.resourcemodel.ReadResourceConfig;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.ctrlrecord.service.ISysPortalCtrlService;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.resource.service.ISysRtypeSubService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.authorization.util.tools.SubRdInfoCreateHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * <p>
 * Description:Portal资源页面的处理类
 * </p>
 */
public class PortalSysResourceAction extends BaseAction {

	/**
	 * 功能:portal资源删除
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward delPortal(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String id = ParamUtils.getParameter(request, "id");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		String subId = ParamUtils.getParameter(request, "subId");
		String superId = ParamUtils.getParameter(request, "resourceId");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		long resId = ConverterUtils.s2l(id);

		// Only AppException is caught here, so a NumberFormatException from Long.parseLong(subId),
		// or a NullPointerException when rtypeId is null, leaves this method instead of producing
		// the failure message.
		try {
			IPortalService portalService = (IPortalService) SpringBeanUtil
					.getBean("portalService");
			ISysPortalCtrlService portalCtrlService = (ISysPortalCtrlService) SpringBeanUtil
					.getBean("SysPortalCtrlService");
			// For rtypeId "4" the id is used as a site id: every navigation found under it is
			// removed through delNav first. After that come the control records keyed by the id,
			// the layouts of the site, and last the resource row for subId.
			if (rtypeId.equals("4")) {
				List<SysPortalNavigation> navList = portalService
						.getAllNavByWebSitID(id, null);
				if (navList != null && navList.size() > 0) {
					for (int i = 0; i < navList.size(); i++) {
						SysPortalNavigation nav = (SysPortalNavigation) navList
								.get(i);
						// subId is parsed again on each pass; a non-numeric value fails before the
						// first navigation is deleted.
						delNav(nav, Long.parseLong(subId));
					}
				}
				portalCtrlService.delete(resId); // 删除权限表
				portalService.delSysPortalLayBySiteId(resId); // 删除站点下的布局信息
				sysResourceService.deleteResource(resId, Long.parseLong(subId)); // 删除资源表
			} else if (rtypeId.equals("5")) {
				IProtletService portletService = (IProtletService) SpringBeanUtil
						.getBean("protletService");
				List<SysProtletPre> portletList = portletService
						.getProtletInsByPortletId(id); // 获取此portlet下的portlet实例记录
				if (portletList != null && portletList.size() > 0) {
					for (int j = 0; j < portletList.size(); j++) {
						SysProtletPre pre = (SysProtletPre) portletList.get(j);
						portletService.delPortletPreExtByPortletId(pre.getId(),
								""); // 删除实例扩展信息
					}

				}
				portletService.delPortletPreByPortletId(id); // 删除portlet实例

				portalCtrlService.delete(Long.parseLong(id)); // 删除权限表
				ISysCtrlRecordService sysRecordService = (ISysCtrlRecordService) SpringBeanUtil
						.getBean("SysCtrlRecordService");
				sysRecordService.deleteByResId(resId);
				sysResourceService.deleteResource(resId, Long.parseLong(subId)); // 删除资源表
			}
			// This line is also reached for rtypeId values other than "4" and "5", where nothing
			// above is deleted.
			saveMessage(request, "messages.delSuccess", "portal资源");

		} catch (AppException e) {
			log.error("", e);
			saveMessage(request, "messages.delFailure", "portal资源");
		}
		// The three values are echoed so the list page behind the forward can rebuild itself for
		// the same subject and parent; superId carries the "resourceId" parameter.
		request.setAttribute("rtypeId", rtypeId);
		request.setAttribute("subId", subId);
		request.setAttribute("superId", superId);
		if (rtypeId.equals("4"))
			return mapping.findForward("sitetList");
		else
			return mapping.findForward("portletList");
	}

	/**
	 * Removes one navigation entry and what hangs off it, deleting the dependents first. When
	 * navType is "5", each portlet instance under the navigation loses its extension data and the
	 * control records keyed by its portlet id. Then the navigation's own control records and entry
	 * are deleted.
	 */
	private void delNav(SysPortalNavigation nav, long subid) throws AppException {
		try {
			IPortalService portalService = (IPortalService) SpringBeanUtil
					.getBean("portalService");
			IProtletService portletService = (IProtletService) SpringBeanUtil
					.getBean("protletService");
			ISysPortalCtrlService portalCtrlService = (ISysPortalCtrlService) SpringBeanUtil
					.getBean("SysPortalCtrlService");

			if (nav.getNavType().equals("5")) {
				List<SysProtletPre> portletList = portletService
						.getProtelteByNavId(nav.getId());
				if (portletList != null && portletList.size() > 0) {
					for (int j = 0; j < portletList.size(); j++) {
						SysProtletPre portletPre = (SysProtletPre) portletList
								.get(j);

						portletService.delPortletPreExtByPortletId(portletPre
								.getId(), null);
						portalCtrlService.delete(Long.parseLong(portletPre
								.getPortletid()));
					}
					// deletePortletByNavid is only reached when the navigation has at least one
					// instance.
					portletService.deletePortletByNavid(nav.getId());
				}
			}

			portalCtrlService
					.delete(nav.getSysResourceByNavigationId().getId());
			portalService.delNavById(nav.getId());
			// The navigation's resource row is deleted only when its isPortal flag is "1";
			// otherwise only its control records and the navigation entry are removed.
			if (nav.getSysResourceByNavigationId().getIsPortal().equals("1")) {
				ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
						.getBean("SysResourceService");
				sysResourceService.deleteResource(nav.getSysResourceByNavigationId().getId(), subid);
			}

		} catch (Exception e) {
			// Any failure, runtime ones included, is rethrown as AppException so that delPortal's
			// catch reports it. Deletes already issued before the failure are not undone here.
			e.printStackTrace();
			throw new AppException(e);
		}

	}

	/**
	 * 在编辑和新增Portal资源节点的时候输出扩展栏页面，用于资源维护页面和资源维护编辑页面之间传递扩展信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward elementExtView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// 这里需要接收一个typeId,通过typeId去查找他的扩展模型
		// 返回扩展模型的xml，然后返回到页面上面

		String isMod = ParamUtils.getParameter(request, "isMod");
		// typeId selects the SysRtypeSub, whose xmlpathId is the key of the extension model in
		// ReadResourceConfig.
		String typeId = ParamUtils.getParameter(request, "typeId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		SysRtypeSub sysRtypeSub = sysResourceService.getSysRtypeSub(Long
				.parseLong(typeId));
		String rid = sysRtypeSub.getXmlpathId();
		// Returning null before anything is written leaves the response empty; a null forward also
		// tells Struts not to forward.
		if (rid == null || rid.equals("")) { // 该资源类型没有扩展模型
			return null;
		}

		Resourcemodel resourcemodel = ReadResourceConfig.getInstance()
				.getExtendMap(rid);

		// The content type is set before getWriter so the writer encodes UTF-8, which matches the
		// bytes taken from resourceExt below.
		response.setContentType("text/html; charset=UTF-8");

		try {

			PrintWriter writer = response.getWriter();
			byte[] xml = null;
			// 如果是管理树节点信息模式的话
			if (isMod != null && isMod.trim().equalsIgnoreCase("true")) {
				String id = ParamUtils.getParameter(request, "id");
				SysResource resource = sysResourceService
						.getSysResourceById(Long.parseLong(id));
				String resourceExt = resource.getResourceExt();
				// A resource with no stored extension leaves xml null, so nothing is transformed
				// and the response stays empty.
				if (resourceExt != null) {
					xml = resourceExt.getBytes("UTF-8");
				}
			} else { // 如果是添加树节点信息模式的话
				xml = (byte[]) resourcemodel.getPageInfo("pageXml");
			}

			byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");
			// Output is written only when both the XML and the display XSLT exist; the
			// transformation writes straight into the response writer.
			if (xml != null && xslt != null) {
				EPTransformer t = new EPTransformer(xslt);

				t.transform(xml, new StreamResult(writer));
			}
		} catch (Exception e) {
			// Errors are only logged, so the caller may receive a partial or empty page rather
			// than an error status.
			log.error(null, e);
		}
		return null;
	}

	/**
	 * Joins the non-blank entries with "|$|", which also opens and closes the result. For {"a", "
	 * ", "b"} the result is "|$|a|$|b|$|"; null input, or input with only blank entries, gives "".
	 */
	private String spellString(String[] dealStrings) {
		String rtnVal = "";

		if (dealStrings != null) {
			String dealStr = "";
			for (int i = 0, j = dealStrings.length; i < j; i++) {
				dealStr = dealStrings[i];
				if (dealStr != null && !dealStr.trim().equals("")) {
					rtnVal = rtnVal + "|$|" + dealStr;
				}
			}
			if (!rtnVal.trim().equals("")) {
				rtnVal = rtnVal + "|$|";
			}
		}
		return rtnVal;
	}

	/**
	 * Reverses spellString by splitting on the escaped "|$|" pattern and dropping blank pieces.
	 * For example "|$|a|$|b|$|" splits into "", "a" and "b", and {"a", "b"} is returned. Null
	 * input gives an empty array, never null.
	 */
	private String[] splitString(String dealStrings) {
		String splitString;
		List midList = new ArrayList();
		String[] splitStrings;
		String[] rtnStrings;
		if (dealStrings != null) {

			splitStrings = dealStrings.split("\\|\\$\\|");
			for (int i = 0, j = splitStrings.length; i < j; i++) {
				splitString = splitStrings[i];
				if (splitString != null && !splitString.trim().equals("")) {
					midList.add(splitString);
				}
			}
		}
		rtnStrings = (String[]) (String[]) midList.toArray(new String[midList
				.size()]);
		return rtnStrings;
	}

	/**
	 * 用于进入顶级的站群复选页面
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward showTopDefaultSite(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String subId = ParamUtils.getParameter(request, "subId");
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		request.setAttribute("subId", subId);
		request.setAttribute("resourceId", resourceId);
		// 获取默认的顶级站点，然后显示
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");

		// siteId and name stay empty strings when getDefaultTopSite returns null, so the page then
		// shows no selection.
		String defaultTopSiteId = "";
		String defaultTopSiteName = "";
		SysResource defaultTopSite = sysResourceService.getDefaultTopSite();
		if (defaultTopSite != null) {
			defaultTopSiteId = String.valueOf(defaultTopSite.getId());
			defaultTopSiteName = defaultTopSite.getResourceName();
		}

		request.setAttribute("siteId", defaultTopSiteId);
		request.setAttribute("name", defaultTopSiteName);
		return mapping.findForward("defaultTopSite");
	}

	/**
	 * 功能:显示portal信息列表
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward resourcelist(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String subId = ParamUtils.getParameter(request, "subId");
		// portalResId is exposed to the page as superId, the parent of the listed resources.
		String resourceId = ParamUtils.getParameter(request, "portalResId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");

		request.setAttribute("subId", subId);
		request.setAttribute("superId", resourceId);
		request.setAttribute("treeId", treeId);
		request.setAttribute("rtypeId", rtypeId);
		// Any rtypeId other than "4" goes to the portlet list; a null rtypeId throws
		// NullPointerException here.
		if (rtypeId.equals("4"))
			return mapping.findForward("sitetList");
		else
			return mapping.findForward("portletList");
	}

	/**
	 * 功能:保存资源排序并返回排序画面
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward order(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		String superId = ParamUtils.getParameter(request, "resourceId");
		String ids = ParamUtils.getParameter(request, "order");
		// "order" holds resource ids in their new sequence, separated by commas; for example
		// "12,7,9" gives {"12", "7", "9"}, which updateOrder receives as strings.
		String keys[] = ids.split(",");

		sysResourceService.updateOrder(keys);

		// After saving, the children of superId with status "1" and isPortal "1" are reloaded so
		// the page shows the new order. Unlike toOrder, this query has no subject filter.
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("superId", ConverterUtils.s2l(superId));
		properties.put("status", "1");
		properties.put("isPortal", "1");
		List<SysResource> resource = sysResourceService
				.getChildResource(properties);
		request.setAttribute("reList", resource);

		saveMessage(request, "messages.saveSuccess", "portal资源排序");
		return mapping.findForward("toOrder");
	}

	/**
	 * Only stores the success message and shows the ordering page; it neither saves an order nor
	 * sets reList.
	 */
	public ActionForward toSitOrder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		saveMessage(request, "messages.saveSuccess", "portal资源排序");

		return mapping.findForward("toOrder");
	}

	/**
	 * 功能:进入资源排序画面
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward toOrder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String superId = ParamUtils.getParameter(request, "resourceId");
		long subId = ConverterUtils.s2l(ParamUtils.getParameter(request,
				"subId"));
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		Map<String, Object> properties = new HashMap<String, Object>();
		// The map keys are property paths for getChildResource; "sysSubRdInfo.subId" limits the
		// children to the given subject.
		properties.put("sysSubRdInfo.subId", subId);
		properties.put("superId", ConverterUtils.s2l(superId));
		properties.put("status", "1");
		properties.put("isPortal", "1");
		List<SysResource> resource = sysResourceService.getChildResource(properties);
		request.setAttribute("reList", resource);
		return mapping.findForward("toOrder");
	}

	/**
	 * 用于保存默认的顶级站点
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward saveTopDefaultSite(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");

		String id = request.getParameter("siteId");
		String name = request.getParameter("name");
		// Only an id that NumberUtils.isNumber accepts is saved. Otherwise the failure message is
		// stored and the page is shown without the subId, resourceId, siteId and name attributes.
		if (id != null && NumberUtils.isNumber(id)) {
			long idl = Long.parseLong(id);
			sysResourceService.saveDefaultResource(idl);
			saveMessage(request, "messages.saveSuccess", "");
			String subId = ParamUtils.getParameter(request, "subId");
			String resourceId = ParamUtils.getParameter(request, "resourceId");
			request.setAttribute("subId", subId);
			request.setAttribute("resourceId", resourceId);
			request.setAttribute("siteId", id);
			request.setAttribute("name", name);
		} else {
			saveMessage(request, "messages.delFailure", "保存失败。");

		}
		return mapping.findForward("defaultTopSite");

	}

	/**
	 * 功能：保存资源配置
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward saveResource(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");

		String subId = ParamUtils.getParameter(request, "subId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		SysResource sysResource = new SysResource();
		// bindEntity copies the form fields onto the new entity before the name check, which uses
		// the bound resourceName.
		bindEntity(lazy, sysResource);
		// A name that already exists for the same subId and rtypeId is refused with a script
		// message, and nothing is saved.
		if (!sysResourceService.isExistName(subId, sysResource
				.getResourceName(), rtypeId)) {
			String createTime = JDateToolkit.getNowDate4();
			sysResource.setTime(createTime);
			// The USERID session attribute must be present; if it is missing, toString throws
			// NullPointerException.
			String createUser = request.getSession().getAttribute("USERID")
					.toString();
			sysResource.setAuther(createUser);
			// A new resource starts with order 0 and status "1", and its creation and modification
			// time and user are equal.
			long resourceOrder = 0;
			sysResource.setResourceOrder(resourceOrder);
			String status = "1";
			sysResource.setStatus(status);
			String modifyTime = createTime;
			sysResource.setModifiyTime(modifyTime);
			String modifyUser = request.getSession().getAttribute("USERID")
					.toString();
			sysResource.setModifier(modifyUser);
			String sysRtype_ID = (String) lazy.get("sRtpye");
			ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil
					.getBean("SysRtypeSubService");
			// The selected SysRtypeSub (form field sRtpye) is loaded only to take its parent rtype
			// id as the resource's rtypeId. The entity itself gets a new SysRtypeSub holding just
			// that id.
			SysRtypeSub sub = rtypeSubService.getById(Long
					.parseLong(sysRtype_ID));
			sysResource.setRtypeId(sub.getSysRtype().getRtypeId() + "");

			SysRtypeSub sysRtpyeSub = new SysRtypeSub();
			sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
			sysResource.setSysRtypeSub(sysRtpyeSub);

			// A missing sNavigation is stored as "0".
			if (sysResource.getSNavigation() == null) {
				sysResource.setSNavigation("0");
			}

			// The subject reference likewise carries only subId.
			SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
			sysSubRdInfo.setSubId(Long.parseLong(subId));
			sysResource.setSysSubRdInfo(sysSubRdInfo);

			KeyHelper ky = new KeyHelper();

			// 调用树节点生成规则方法，得到TREE_ID,主要用于资源的管理
			sysResource.setTreeId(ky.getKey("sys_resource", "TREE_ID",
					"SUPER_ID", String.valueOf(0), lazy.get("treeId")
							.toString()));
			// multi-select
			Map<String, String[]> map = new HashMap<String, String[]>();
			// Every request parameter goes into the map with all its values, so multi-select
			// fields reach saveSysResource as arrays.
			Enumeration<?> e = request.getParameterNames();
			while (e.hasMoreElements()) {
				Object o = e.nextElement();
				String[] value = request.getParameterValues(o.toString());
				map.put(o.toString(), value);
			}

			try {
				long resourceId = sysResourceService.saveSysResource(
						sysResource, map);
				// The rtypeId resolved above decides the case: only type "5" resources get default
				// elements, which are linked through the id returned by saveSysResource.
				if (sysResource.getRtypeId().equals("5")) {
					SysElementCon sysElementCon = new SysElementCon();
					sysElementCon.setModifier(modifyUser);
					sysElementCon.setModifiyTime(createTime);
					sysElementCon.setTime(createTime);
					sysElementCon.setAuther(modifyUser);
					sysElementCon.setResourceId(resourceId);
					sysElementCon.setSysSubRdInfo(sysSubRdInfo);
					sysElementCon.setRelementType("1");
					addPortletElement(sysElementCon);
				}
				saveMessage(request, "messages.saveSuccess", "portal资源配置");
			} catch (Exception e1) {
				e1.printStackTrace();
				log.error("", e1);
				// A failure in either the save or the element creation is logged and reported as a
				// save failure.
				saveMessage(request, "messages.saveFailure", "portal资源配置");
			}
		} else {
			saveMessage(request, "messages.script", "portal资源配置失败，该名称已经存在");
		}
		// The form and the request are refilled on every path, including a duplicate name, so the
		// success page can reload for the same subject, type and parent.
		lazy.set("subId", subId);
		lazy.set("rtypeId", rtypeId);
		lazy.set("superId", sysResource.getSuperId() + "");
		lazy.set("treeId", treeId);

		request.setAttribute("lazy", lazy);
		request.setAttribute("superId", sysResource.getSuperId() + "");

		return mapping.findForward("success");
	}

	/**
	 * Saves four element records for one resource: the object passed in, as relementId "1", and
	 * three new ones with relementId "2", "3" and "4". The new ones copy its author, modifier,
	 * times, resource id and subject reference, and all four get status "1" and relementType "1".
	 * The caller must fill in the audit fields and resourceId first, since only status, names, id
	 * and order are set here.
	 */
	private void addPortletElement(SysElementCon sysElementCon) throws Exception {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");

		sysElementCon.setStatus("1");
		sysElementCon.setRelementName("最大化");
		sysElementCon.setElementContent("最大化");
		sysElementCon.setRelementId("1");
		sysElementCon.setOrderNo(1l);
		sysElementConService.saveElement(sysElementCon);

		SysElementCon smallerElementCon = new SysElementCon();
		smallerElementCon.setAuther(sysElementCon.getAuther());
		smallerElementCon.setModifier(sysElementCon.getModifier());
		smallerElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		smallerElementCon.setResourceId(sysElementCon.getResourceId());
		smallerElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		smallerElementCon.setTime(sysElementCon.getTime());
		smallerElementCon.setRelementName("最小化");
		smallerElementCon.setElementContent("最小化");
		smallerElementCon.setRelementId("2");
		smallerElementCon.setOrderNo(2l);
		smallerElementCon.setStatus("1");
		smallerElementCon.setRelementType("1");
		sysElementConService.saveElement(smallerElementCon);

		SysElementCon configElementCon = new SysElementCon();
		configElementCon.setAuther(sysElementCon.getAuther());
		configElementCon.setModifier(sysElementCon.getModifier());
		configElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		configElementCon.setResourceId(sysElementCon.getResourceId());
		configElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		configElementCon.setTime(sysElementCon.getTime());
		configElementCon.setRelementName("配置");
		configElementCon.setElementContent("配置");
		configElementCon.setRelementId("3");
		configElementCon.setOrderNo(3l);
		configElementCon.setRelementType("1");
		configElementCon.setStatus("1");
		sysElementConService.saveElement(configElementCon);

		SysElementCon delElementCon = new SysElementCon();
		delElementCon.setAuther(sysElementCon.getAuther());
		delElementCon.setModifier(sysElementCon.getModifier());
		delElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		delElementCon.setResourceId(sysElementCon.getResourceId());
		delElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		delElementCon.setTime(sysElementCon.getTime());
		delElementCon.setRelementName("删除");
		delElementCon.setElementContent("删除");
		delElementCon.setRelementId("4");
		delElementCon.setOrderNo(3l);
		delElementCon.setRelementType("1");
		delElementCon.setStatus("1");
		sysElementConService.saveElement(delElementCon);
	}

	/**
	 * 功能:进入资源编辑页面
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		String treeId = ParamUtils.getParameter(request, "treeId");

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		// resourceId must be numeric, or Long.parseLong throws.
		SysResource sysResource = sysResourceService.getSysResourceById(Long
				.parseLong(resourceId));

		bindForm(lazy, sysResource);
		// sRtpye is the SysRtypeSub id, the same value that saveResource and saveModifyResource
		// read back from the form.
		String sRtpye = sysResource.getSysRtypeSub().getId().toString();
		lazy.set("sRtpye", sRtpye);
		// subIds is taken from the entity and passed to the page separately from the single subId.
		String subIds = sysResource.getSubIds();
		String subId = sysResource.getSysSubRdInfo().getSubId().toString();
		new SubRdInfoCreateHelper();

		lazy.set("treeId", treeId);
		lazy.set("subId", subId);
		lazy.set("trypeId", rtypeId);
		request.setAttribute("lazy", lazy);
		request.setAttribute("subIds", subIds);
		request.setAttribute("sRtpye", sRtpye);
		request.setAttribute("rtypeId", rtypeId);
		request.setAttribute("treeId", treeId);
		if (rtypeId.equals("4"))
			return mapping.findForward("siteEditpage");
		else
			return mapping.findForward("portletEditpage");
	}

	/**
	 * 功能：保存资源修改信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward saveModifyResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		String id = lazy.get("id").toString();
		// The stored entity is loaded first and the form is bound over it, so fields the form does
		// not carry keep their saved values, such as creation time and author.
		SysResource sysResource = sysResourceService.getSysResourceById(Long
				.parseLong(id));
		String subId = ParamUtils.getParameter(request, "subId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		bindEntity(form, sysResource);
		String createTime = JDateToolkit.getNowDate4();
		String modifyTime = createTime;
		sysResource.setModifiyTime(modifyTime);
		String modifyUser = request.getSession().getAttribute("USERID")
				.toString();
		sysResource.setModifier(modifyUser);
		// The type and subject references are rebuilt as in saveResource: a SysRtypeSub holding
		// only the id, and an rtypeId taken from the loaded SysRtypeSub's rtype.
		String sysRtype_ID = (String) lazy.get("sRtpye");
		SysRtypeSub sysRtpyeSub = new SysRtypeSub();
		sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
		sysResource.setSysRtypeSub(sysRtpyeSub);
		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil
				.getBean("SysRtypeSubService");
		SysRtypeSub sub = rtypeSubService.getById(Long.parseLong(sysRtype_ID));
		sysResource.setRtypeId(sub.getSysRtype().getRtypeId() + "");

		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysResource.setSysSubRdInfo(sysSubRdInfo);

		// multi-select
		Map<String, String[]> map = new HashMap<String, String[]>();
		// As in saveResource, every parameter is passed with all its values so multi-select fields
		// reach updateSysResource as arrays.
		Enumeration<?> e = request.getParameterNames();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			String[] value = request.getParameterValues(o.toString());
			map.put(o.toString(), value);
		}
		try {
			sysResourceService.updateSysResource(sysResource, map);
			saveMessage(request, "messages.saveSuccess", "portal资源修改");
		} catch (Exception e1) {
			log.error("", e1);
			saveMessage(request, "messages.saveFailure", "portal资源修改");
		}
		lazy.set("subId", subId);
		lazy.set("rtypeId", rtypeId);

		request.setAttribute("lazy", lazy);

		return mapping.findForward("success");
	}

	/**
	 * 功能:判断资源名称是否已经存在
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward isExistResourceName(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Writes the literal "true" or "false" as the response body and returns null so no forward
		// follows; it uses the same isExistName check as saveResource.
		String siteName = ParamUtils.getParameter(request, "resourceName");
		String subId = ParamUtils.getParameter(request, "subId");
		String rtype = ParamUtils.getParameter(request, "rtype");

		Writer w = response.getWriter();
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		if (sysResourceService.isExistName(subId, siteName, rtype)) {
			w.write("true");

		} else {
			w.write("false");
		}
		w.flush();
		w.close();

		return null;
	}

}
