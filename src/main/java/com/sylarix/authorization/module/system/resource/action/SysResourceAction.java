/*
 * Struts dispatch actions that list, order, create, edit and delete records in a resource tree,
 * and render a resource's extended attributes as HTML. Each handler fetches its services from the
 * Spring context by bean name on every call, reads request parameters and the form, and passes the
 * work to ISysResourceService. Create and edit both collect every request parameter into a map for
 * the service, and both pick the list method the page returns to by whether rtypeId was sent.
 * Multi-valued subIds are stored as one string in the "|$|" format that spellString builds and
 * splitString reads back.
 */
package com.sylarix.authorization.module.system.resource.action;

import com.sylarix.authorization.common.EPTransformer;
import com.sylarix.authorization.common.resourcemodel.ReadResourceConfig;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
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
import java.io.StringWriter;
import java.util.ArrayList;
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

public class SysResourceAction extends BaseAction {

	/**
	 * 逻辑删除资源
	 */
	public ActionForward updateState(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String id = ParamUtils.getParameter(request, "id");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		String modifiyTime = JDateToolkit.getNowDate4();
		// Requires a logged-in session: the USERID attribute is dereferenced without a check.
		String modifyUser = request.getSession().getAttribute("USERID").toString();
		long resId = ConverterUtils.s2l(id);
		try
		{
			// 查询该模块下是否存在子模块
			List<SysResource> sysResourceesChildren = sysResourceService.getAllChildResource(resId);
			if (sysResourceesChildren != null && sysResourceesChildren.size() > 0)
			{
				saveMessage(request, "messages.delFailure", "资源", ",该资源下存在子模块，请先删除子资源;");
			}
			else
			{
				// 判断该模块是否授权给角色，若授权是不可以删除的
				ISysCtrlRecordService ctrlRecod = (ISysCtrlRecordService) SpringBeanUtil.getBean("SysCtrlRecordService");
				// The resource id is passed with a null role, so any control record for this
				// resource blocks the delete.
				int haveRecord = ctrlRecod.isHaveRecordByRoleOrRes(resId, null);
				if (haveRecord > 0)
				{
					saveMessage(request, "messages.delFailure", "资源", ",该资源已经授权，请先删除授权;");
				}
				else
				{
					sysResourceService.updateDelete(Long.parseLong(id), "0", modifiyTime, modifyUser);
					saveMessage(request, "messages.delSuccess", "资源配置");
				}
			}
		}
		catch (AppException e1)
		{
			log.error("", e1);
			saveMessage(request, "messages.delFailure", "资源配置");
		}
		return mapping.findForward("delete");
	}

	/**
	 * 删除资源
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String id = ParamUtils.getParameter(request, "id");
		String subId = ParamUtils.getParameter(request, "subId");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

		long resId = ConverterUtils.s2l(id);
		try
		{
			// 查询该模块下是否存在子模块
			List<SysResource> sysResourceesChildren = sysResourceService.getAllChildResource(resId);
			if (sysResourceesChildren != null && sysResourceesChildren.size() > 0)
			{
				saveMessage(request, "messages.delFailure", "资源", ",该资源下存在子资源，请先删除子资源;");
			}
			else
			{
				sysResourceService.deleteResource(resId, Long.parseLong(subId));
				saveMessage(request, "messages.delSuccess", "资源");
			}
		}
		catch (AppException e1)
		{
			log.error("", e1);
			saveMessage(request, "messages.delFailure", "资源");
		}
		return mapping.findForward("delete");
	}

	/**
	 * Writes HTML straight to the response and returns null, so Struts performs no forward. The
	 * resource type, looked up by typeId, supplies the key of an extension model. That model holds
	 * the XSLT and, for new resources, the template XML.
	 */
	public ActionForward elementExtView(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	        throws Exception {
		String isMod = ParamUtils.getParameter(request, "isMod");
		String typeId = ParamUtils.getParameter(request, "typeId");
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		SysRtypeSub sysRtypeSub = sysResourceService.getSysRtypeSub(Long.parseLong(typeId));
		String rid = sysRtypeSub.getXmlpathId();
		// A type with no xmlpath id produces an empty response body.
		if (null != rid && !rid.equals(""))
		{
			Resourcemodel resourcemodel = ReadResourceConfig.getInstance().getExtendMap(rid);
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter writer;
			try
			{
				writer = response.getWriter();
				byte[] xml = null;
				// Edit mode (isMod "true", trimmed, case-insensitive) renders the XML stored on
				// the existing resource, encoded as UTF-8. Any other value renders the model's
				// blank template.
				if (isMod != null && isMod.trim().equalsIgnoreCase("true"))
				{
					String id = ParamUtils.getParameter(request, "id");
					SysResource resource = sysResourceService.getSysResourceById(Long.parseLong(id));
					String resourceExt = resource.getResourceExt();
					if (resourceExt != null)
					{
						xml = resourceExt.getBytes("UTF-8");
					}
				}
				else
				{
					xml = (byte[]) resourcemodel.getPageInfo("pageXml");
				}
				byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");
				// If either the XML or the XSLT is missing, nothing is written. A resource with no
				// stored extension therefore shows an empty body in edit mode.
				if (xml != null && xslt != null)
				{
					EPTransformer t = new EPTransformer(xslt);
					StringWriter sw = new StringWriter();

					// The context path is handed to the transformer together with the XML, for use
					// during the transform.
					t.transform(xml, new StreamResult(sw), request.getContextPath());
					String sss = sw.toString();

					writer.write(sss);
				}
			}
			catch (Exception e)
			{
				// Failures during rendering are only logged, and the client receives whatever was
				// already written.
				log.error(null, e);
			}
		}
		return null;
	}

	/**
	 * Joins the non-blank entries with the "|$|" delimiter, adding one before each entry and one
	 * at the end. For example, {"a", " ", "b"} gives "|$|a|$|b|$|". A null array, or one whose
	 * entries are all blank, gives "".
	 */
	private String spellString(String[] dealStrings)
	{
		String rtnVal = "";
		if (dealStrings != null)
		{
			String dealStr = "";
			for (int i = 0, j = dealStrings.length; i < j; i++)
			{
				dealStr = dealStrings[i];
				if (dealStr != null && !dealStr.trim().equals(""))
				{
					rtnVal += "|$|" + dealStr;
				}
			}
			// The closing delimiter is added only when at least one entry was kept, so an empty
			// selection stays "".
			if (!"".equals(rtnVal.trim()))
			{
				rtnVal += "|$|";
			}
		}
		return rtnVal;
	}

	/**
	 * Inverse of spellString. Splitting "|$|a|$|b|$|" yields ["", "a", "b"], because String.split
	 * drops trailing empty strings. The leading empty piece is then discarded, leaving {"a", "b"}.
	 * Null input gives an empty array.
	 */
	private String[] splitString(String dealStrings) {
		List midList = new ArrayList();
		if (dealStrings != null)
		{
			// The delimiter's characters are regex metacharacters, so each one is escaped to match
			// literally.
			String[] splitStrings = dealStrings.split("\\|\\$\\|");
			for (int i = 0, j = splitStrings.length; i < j; i++)
			{
				String splitString = splitStrings[i];
				if (splitString != null && !splitString.trim().equals(""))
				{
					midList.add(splitString);
				}
			}
		}
		String[] rtnStrings = (String[]) midList.toArray(new String[midList.size()]);
		return rtnStrings;
	}

	/**
	 * 资源列表
	 */
	public ActionForward resourceList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String subId = ParamUtils.getParameter(request, "subId");
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String treeId = ParamUtils.getParameter(request, "treeId");
		request.setAttribute("subId", subId);
		request.setAttribute("superId", resourceId);
		request.setAttribute("treeId", treeId);
		return mapping.findForward("resourcelist");
	}

	/**
	 * 排序
	 */
	public ActionForward order(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

		String superId = ParamUtils.getParameter(request, "resourceId");
		// Defaults to "0" when subId is absent. toOrder has no such default.
		String subIdS = ParamUtils.getParameter(request, "subId", "0");
		long subId = ConverterUtils.s2l(subIdS);
		String[] keys = request.getParameterValues("orderStr");

		sysResourceService.updateOrder(keys);
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("sysSubRdInfo.subId", subId);
		List<SysResource> resource = sysResourceService.getChildResourceByAttr(ConverterUtils.s2l(superId), properties);

		request.setAttribute("reList", resource);
		request.setAttribute("subId", subId);
		// The success message is saved unconditionally, because any failure in updateOrder
		// propagates as an exception instead.
		saveMessage(request, "messages.saveSuccess", "资源排序");
		return mapping.findForward("toOrder");
	}

	/**
	 * 进入排序页面
	 */
	public ActionForward toOrder(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String superId = ParamUtils.getParameter(request, "resourceId");
		long subId = ConverterUtils.s2l(ParamUtils.getParameter(request, "subId"));
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("sysSubRdInfo.subId", subId);
		List<SysResource> resource = sysResourceService.getChildResourceByAttr(ConverterUtils.s2l(superId), properties);
		request.setAttribute("subId", subId);
		request.setAttribute("reList", resource);
		return mapping.findForward("toOrder");
	}

	/**
	 * 保存资源
	 */
	public ActionForward saveResource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		String subId = ParamUtils.getParameter(request, "subId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		SysResource sysResource = new SysResource();
		bindEntity(form, sysResource);
		String createTime = JDateToolkit.getNowDate4();
		sysResource.setTime(createTime);
		String createUser = request.getSession().getAttribute("USERID").toString(); // 当前登录用户
		sysResource.setAuther(createUser);
		long resourceOrder = 0;
		sysResource.setResourceOrder(resourceOrder);
		String status = "1";
		sysResource.setStatus(status);
		String modifyTime = createTime;
		sysResource.setModifiyTime(modifyTime);
		String modifyUser = request.getSession().getAttribute("USERID").toString(); // 当前登录用户
		sysResource.setModifier(modifyUser);
		// sRtpye holds the id of a SysRtypeSub, not of a resource type. The type id is read
		// through that record at the next step.
		String sysRtype_ID = (String) lazy.get("sRtpye");

		// 设置rtyperd_sub
		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil.getBean("SysRtypeSubService");
		SysRtypeSub sub = rtypeSubService.getById(Long.parseLong(sysRtype_ID));
		// The type id is copied as a string from the SysRtype of the loaded record.
		sysResource.setRtypeId(sub.getSysRtype().getRtypeId() + "");

		// Only the id is set on this reference, which is enough to link the resource to its type
		// record.
		SysRtypeSub sysRtpyeSub = new SysRtypeSub();
		sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
		sysResource.setSysRtypeSub(sysRtpyeSub);
		sysResource.setIsPortal("0");
		// A form that leaves navigation unset is stored as "0".
		if (sysResource.getSNavigation() == null)
		{
			sysResource.setSNavigation("0");
		}

		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysResource.setSysSubRdInfo(sysSubRdInfo);
		KeyHelper ky = new KeyHelper();
		String superTreeId = "";
		// A superId of 0 marks a top-level resource, so the tree id is generated with an empty
		// parent prefix. Otherwise the parent's tree id is passed to KeyHelper.getKey along with
		// the superId.
		if (0 != sysResource.getSuperId())
		{
			SysResource sysResource_super = sysResourceService.getSysResourceById(sysResource.getSuperId());
			superTreeId = sysResource_super.getTreeId();
		}
		sysResource.setTreeId(ky.getKey("sys_resource", "TREE_ID", "SUPER_ID", sysResource.getSuperId().toString(), superTreeId));
		Map<String, String[]> map = new HashMap<String, String[]>();
		// Every request parameter, with all of its values, is passed to the service together with
		// the entity.
		Enumeration<?> e = request.getParameterNames();
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			String[] value = request.getParameterValues(o.toString());
			map.put(o.toString(), value);
		}
		try
		{
			sysResourceService.saveSysResource(sysResource, map);
			saveMessage(request, "messages.saveSuccess", "资源配置");
		}
		catch (Exception e1)
		{
			// Save errors are caught, so the page flow below runs whether or not the save
			// succeeded.
			e1.printStackTrace();
			log.error("", e1);
			saveMessage(request, "messages.saveFailure", "资源配置");

		}

		lazy.set("subId", subId);
		lazy.set("rtypeId", rtypeId);
		// A non-empty rtypeId means the request came from the portal list, so the page returns
		// there. Otherwise it returns to the normal resource list.
		if (rtypeId != null && !rtypeId.equals(""))

		{
			request.setAttribute("method", "resourceListPortal");
		}
		else
		{
			request.setAttribute("method", "resourceList");
		}
		request.setAttribute("lazy", lazy);
		return mapping.findForward("success");
	}

	/**
	 * 编辑信息初始化
	 */
	public ActionForward editView(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

		SysResource sysResource = sysResourceService.getSysResourceById(Long.parseLong(resourceId));
		bindForm(lazy, sysResource);
		// Requires the resource to have both a SysRtypeSub and a SysSubRdInfo. Either being null
		// throws here or at the subId lookup.
		String sRtpye = sysResource.getSysRtypeSub().getId().toString();
		lazy.set("sRtpye", sRtpye);
		String subIds = sysResource.getSubIds();
		String subId = sysResource.getSysSubRdInfo().getSubId().toString();
		SubRdInfoCreateHelper subinfo = new SubRdInfoCreateHelper();
		String is_create = subinfo.getCreateResource(subId);
		lazy.set("is_create", is_create);
		lazy.set("subId", subId);
		request.setAttribute("lazy", lazy);
		request.setAttribute("subIds", subIds);
		request.setAttribute("sRtpye", sRtpye);
		request.setAttribute("rtypeId", rtypeId);

		return mapping.findForward("editpage");
	}

	/**
	 * Same preparation as editView. It also stores rtypeId on the form under the key "trypeId" and
	 * forwards to the portal edit page.
	 */
	public ActionForward editViewPortal(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

		SysResource sysResource = sysResourceService.getSysResourceById(Long.parseLong(resourceId));
		bindForm(lazy, sysResource);
		String sRtpye = sysResource.getSysRtypeSub().getId().toString();
		lazy.set("sRtpye", sRtpye);
		String subIds = sysResource.getSubIds();
		String subId = sysResource.getSysSubRdInfo().getSubId().toString();
		SubRdInfoCreateHelper subinfo = new SubRdInfoCreateHelper();
		String is_create = subinfo.getCreateResource(subId);
		lazy.set("is_create", is_create);
		lazy.set("subId", subId);
		lazy.set("trypeId", rtypeId);
		request.setAttribute("lazy", lazy);
		request.setAttribute("subIds", subIds);
		request.setAttribute("sRtpye", sRtpye);
		request.setAttribute("rtypeId", rtypeId);

		return mapping.findForward("editpagePortal");
	}

	/**
	 * 修改保存功能
	 */
	public ActionForward saveModifyResource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		// The form must carry the id. lazy.get("id") returning null would throw at toString.
		String id = lazy.get("id").toString();
		SysResource sysResource = sysResourceService.getSysResourceById(Long.parseLong(id));
		String subId = ParamUtils.getParameter(request, "subId");
		String rtypeId = ParamUtils.getParameter(request, "rtypeId");
		bindEntity(form, sysResource);
		String createTime = JDateToolkit.getNowDate4();
		String modifyTime = createTime;
		sysResource.setModifiyTime(modifyTime);
		String modifyUser = request.getSession().getAttribute("USERID").toString(); // 当前登录用户
		sysResource.setModifier(modifyUser);
		String sysRtype_ID = (String) lazy.get("sRtpye");

		SysRtypeSub sysRtpyeSub = new SysRtypeSub();
		sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
		sysResource.setSysRtypeSub(sysRtpyeSub);
		// 设置rtyperd_sub
		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService) SpringBeanUtil.getBean("SysRtypeSubService");
		SysRtypeSub sub = rtypeSubService.getById(Long.parseLong(sysRtype_ID));
		sysResource.setRtypeId(sub.getSysRtype().getRtypeId() + "");

		// The multi-valued subIds parameter is rebuilt into the delimited form, so unchecking
		// every box stores "".
		String subIds = spellString(request.getParameterValues("subIds"));
		sysResource.setSubIds(subIds);
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysResource.setSysSubRdInfo(sysSubRdInfo);

		Map<String, String[]> map = new HashMap<String, String[]>();
		Enumeration<?> e = request.getParameterNames();
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			String[] value = request.getParameterValues(o.toString());
			map.put(o.toString(), value);
		}

		try
		{
			sysResourceService.updateSysResource(sysResource, map);
			saveMessage(request, "messages.saveSuccess", "资源配置");
		}
		catch (Exception e1)
		{
			log.error("", e1);
			saveMessage(request, "messages.saveFailure", "资源配置");
		}
		// Only subId is put back on the form here. The choice of return list still follows the
		// rtypeId request parameter.
		lazy.set("subId", subId);
		request.setAttribute("lazy", lazy);
		if (rtypeId != null && !rtypeId.equals(""))
		{
			request.setAttribute("method", "resourceListPortal");
		}
		else
		{

			request.setAttribute("method", "resourceList");
		}
		return mapping.findForward("success");
	}

}
