/*
 * Struts dispatch actions that record, per role and subsystem, which page elements, controlled
 * systems and control point apply to each resource. initInfoPage and showRecordPage fill a
 * LazyValidatorForm and forward to "sysCtrlRecord". getControlSystem and getRelement write HTML
 * checkbox fragments named checkSys_<resId> and checkEm_<resId>, which saveOrUpRoleSystem later
 * reads back by those same names. After saving, initSysReToRole reloads the resource list and the
 * role's stored records so the same page can be redrawn. Services are looked up by bean name
 * through SpringBeanUtil on each call.
 */
package com.sylarix.authorization.module.system.ctrlrecord.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysCtrlRecordAction extends BaseAction {

	public ActionForward initInfoPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Prepares the initial page: only subId, resourceId and, when it exists, the root resource
		// are put on the form; resourceId must parse as a Long or Long.valueOf throws
		// NumberFormatException.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String subId = ParamUtils.getParameter(request, "subId");

		String resourceId = ParamUtils.getParameter(request, "resourceId");

		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		SysResource sysResource = sysResourceService
				.getSysResourceById(Long.valueOf(resourceId));

		lazy.set("subId", subId);
		lazy.set("resourceId", resourceId);

		if (sysResource != null) {
			lazy.set("resourceRoot", sysResource);
		}

		request.setAttribute("lazy", lazy);
		return mapping.findForward("sysCtrlRecord");
	}
	
	public ActionForward showRecordPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		// Redraws the page for a chosen role, filling the resource list and stored records through
		// initSysReToRole with the request's roleId.
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
		.getBean("SysResourceService");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String subId = ParamUtils.getParameter(request, "subId");
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String roleId = ParamUtils.getParameter(request, "roleId");
		
				
		SysResource sysResource = sysResourceService
		.getSysResourceById(Long.valueOf(resourceId));
		lazy.set("resourceRoot", sysResource);
		lazy = initSysReToRole(lazy, resourceId, roleId, subId);
		request.setAttribute("lazy", lazy);
		return mapping.findForward("sysCtrlRecord");
	}

	public ActionForward saveOrUpRoleSystem(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Turns the submitted checkboxes into one map per resource id and hands the whole list,
		// with role id rlsyId and subId, to saveSysCtrlRecords in one call.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		String resourceId = ParamUtils.getParameter(request, "resourceId");
		String[] resIds = ParamUtils.getParameters(request,"resourceIds");
		String sysRolId = ParamUtils.getParameter(request, "rlsyId");
		String subId = ParamUtils.getParameter(request, "subId");
		String author = ParamUtils.getSession(request.getSession(), "USERID");
		
		List<Map<String,String>> ListSaveRe = new ArrayList<Map<String,String>>();
		// Taken once, so every record saved by this request carries the same timestamp.
		String nowTime = JDateToolkit.getNowDate4();
		
		// With no resourceIds the list stays empty, and that empty list is still passed to the
		// service.
		if(resIds != null && resIds.length != 0) {
			
			for(String resId : resIds) {
				
				Map<String,String> mapRes = new HashMap<String,String>();
				
				// These names match the checkbox groups written by getRelement and
				// getControlSystem for the same resource id.
				String[] rems = ParamUtils.getParameters(request, "checkEm_" + resId);
				String[] reRoleSys = ParamUtils.getParameters(request, "checkSys_" + resId);	
				String itControl = ParamUtils.getParameter(request,"itControl_" + resId);
				
				// Keys relementStr, itPurview and itControl are present only when something was
				// submitted for that resource; time, resId and author are always set.
				if(rems != null && rems.length != 0) {
					// Multiple selections are stored as one string joined with the separator
					// "|$|".
					String rems_new = JStringToolkit.linkToString(rems,"|$|");
					mapRes.put("relementStr", rems_new);
				}
				if(reRoleSys != null && reRoleSys.length != 0) {
					String reRoleSys_new = JStringToolkit.linkToString(reRoleSys,"|$|");
					mapRes.put("itPurview", reRoleSys_new);
				}
				
				/**
				 * 增加系统受控点
				 */
				if (!JStringToolkit.isEmpty(itControl)) {
					mapRes.put("itControl", itControl);
				}
				
				mapRes.put("time", nowTime);
				mapRes.put("resId", resId);
				mapRes.put("author", author);				
				ListSaveRe.add(mapRes);
			}
			
		} 
		sysCtrlRecordService.saveSysCtrlRecords(ListSaveRe,sysRolId,subId);
		// The page is rebuilt from storage after saving, so the form shows what the service now
		// holds.
		lazy = initSysReToRole(lazy, resourceId, sysRolId, subId);
		request.setAttribute("lazy", lazy);
		saveMessage(request, "messages.saveSuccess", "资源系统角色分配");
		return mapping.findForward("sysCtrlRecord");
	}
	
	
	/**
	 * 获取系统受控点的页面
	 */
	public ActionForward getControlSystem_old(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Writes an HTML fragment straight to the response and returns null, so Struts forwards
		// nowhere.
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		
		
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService)
				SpringBeanUtil.getBean("SysSubRdInfoService");	
		
		String subIdStrings = ParamUtils.getParameter(request,"subIds");
		
		String resId = ParamUtils.getParameter(request, "resourseId");
		String it_Purview = ParamUtils.getParameter(request, "prview");
		
		if(JStringToolkit.isEmpty(subIdStrings)) {
			out.write("没有找到需要受控制的系统");
		} else {
			// Round-tripping through Long normalises the id, e.g. "007" becomes "7", and makes a
			// non-numeric id throw NumberFormatException before anything is written.
			resId = String.valueOf(Long.valueOf(resId));
			// Only the subsystems named in subIds are listed, each looked up by its id.
			String[]subIds = JStringToolkit.splitString(subIdStrings);
			StringBuffer hString = new StringBuffer();
			int i = 0;
			for(String subid : subIds) {
				SysSubRdInfo sysRd =subRdInfoService.getSysSubRdInfoById(Long.valueOf(subid));
				hString.append("<input type='checkbox' id='");
				hString.append(resId).append("_").append(subid);
				hString.append("' name = 'checkSys_").append(resId).append("' ");
				hString.append("onclick='checkSysRes(this,").append(resId).append(")'");
				// A checkbox is pre-checked when JStringToolkit.isInString finds its subsystem id
				// in the prview parameter.
				if(!"".equals(it_Purview)) {
					   if(JStringToolkit.isInString(subid, it_Purview)) {
							hString.append(" checked='checked'");
					   }
				   }
				hString.append(" value='").append(subid).append("'");
				
				hString.append("/>");
				hString.append(sysRd.getSubName()).append("&nbsp;");
				i++;
				// i counts the boxes on the current row: after the 15th box i is 15, which is
				// above 14, so a <br/> is added and counting restarts, giving rows of fifteen.
				if(i > 14) {
					hString.append("<br/>");
					i = 0;
				}
			}
			out.write(hString.toString());
		}
		out.flush();
		out.close();
		return null;
	}
	
	/**
	 * 获取系统受控点的页面
	 */
	public ActionForward getControlSystem(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		
		
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService)
				SpringBeanUtil.getBean("SysSubRdInfoService");	
		
		String subIdStrings = ParamUtils.getParameter(request,"subIds");
		
		String resId = ParamUtils.getParameter(request, "resourseId");
		String it_Purview = ParamUtils.getParameter(request, "prview");
		
		// subIds is only checked for emptiness here; the boxes offered are every subsystem from
		// getAllSubRdInfo, not just the ones listed.
		if(JStringToolkit.isEmpty(subIdStrings)) {
			out.write("没有找到需要受控制的系统");
		} else {
			resId = String.valueOf(Long.valueOf(resId));
			
			List<SysSubRdInfo> sysRdInfo = subRdInfoService.getAllSubRdInfo();
			
			StringBuffer hString = new StringBuffer();
			int i = 0;
			String subid = "";
			
			for(SysSubRdInfo  sysRd : sysRdInfo) {
				
				// The string form of the id is what isInString matches and what becomes the
				// checkbox value.
				subid = sysRd.getSubId().toString();
				
				hString.append("<input type='checkbox' id='");
				hString.append(resId).append("_").append(sysRd.getSubId());
				hString.append("' name = 'checkSys_").append(resId).append("' ");
				hString.append("onclick='checkSysRes(this,").append(resId).append(")'");
				
				if(!"".equals(it_Purview)) {
					   if(JStringToolkit.isInString(subid, it_Purview)) {
							hString.append(" checked='checked'");
					   }
				   }
				
				hString.append(" value='").append(subid).append("'");
				hString.append("/>");
			 	hString.append(sysRd.getSubName()).append("&nbsp;");
				
				i++;
				if(i > 14) {
					hString.append("<br/>");
					i = 0;
				}
			}
			
			out.write(hString.toString());
		}
		out.flush();
		out.close();
		return null;
	}
	
	/**
	 * 该资源已配置页面元素的 角色获取页面元素
	 */
	public ActionForward getRelement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Lists the page elements configured for the resource as checkboxes named checkEm_<resId>,
		// pre-checking those whose id isInString finds in relementStr; unlike getControlSystem,
		// resId is used as given and not normalised through Long.
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();		
		String resId = ParamUtils.getParameter(request, "resourseId");
		String relementStr = ParamUtils.getParameter(request, "relementStr");
		
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");
		StringBuffer hString = new StringBuffer();
		
		List<SysElementCon> sysElementCons = sysElementConService.getSysElementByResourceId(Long.valueOf(resId));
		if(sysElementCons != null && !sysElementCons.isEmpty()) {
			String elementCoId = "";
			int i = 0;
			for(SysElementCon sysElementCon : sysElementCons) {
				elementCoId = String.valueOf(sysElementCon.getId());
				hString.append("<input type='checkbox'");
				hString.append("name = 'checkEm_").append(resId).append("' ");
				hString.append("onclick='checkSysRes(this,").append(resId).append(")'");
				if(!"".equals(relementStr)) {
					   if(JStringToolkit.isInString(elementCoId, relementStr)) {
							hString.append(" checked='checked'");
					   }
				   }
				hString.append(" value='").append(elementCoId).append("'");
				hString.append("/>");
				hString.append(sysElementCon.getRelementName()).append("&nbsp;");
				i++;
				if(i > 14) {
					hString.append("<br/>");
					i = 0;
				}
			}
			out.write(hString.toString());
		} else {
			out.write("此资源下暂时没有页面元素");
		}
		out.flush();
		out.close();
		return null;
	}

	private LazyValidatorForm initSysReToRole(LazyValidatorForm lazy,
			String resourceId, String roleId, String subId) throws Exception {
		

		// Loads the data the sysCtrlRecord page needs. A resourceId of "0" means the top level, so
		// the root resources of subId are listed; any other id lists that resource's children.
		// subId is parsed only in the first case, while roleId is always parsed, so each must be
		// numeric where it is used.
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		List sysResourceList = new ArrayList();
		if (resourceId != null && resourceId.trim().equals("0")) {
			sysResourceList = sysResourceService.getAllRootResourceBySub(Long.parseLong(subId));
		} else {
			sysResourceList = sysResourceService.getAllChildResource(Long.parseLong(resourceId));
		}

		// For the top level this looks up resource id 0; its result replaces any resourceRoot the
		// caller already set.
		SysResource sysResource = sysResourceService.getSysResourceById(Long.valueOf(resourceId));
		lazy.set("resourceRoot", sysResource);
		lazy.set("resourceList", sysResourceList);

		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		// Records are fetched by role id alone, without filtering by subId or resource.
		List recordList = sysCtrlRecordService.getSysCtrlRecordByProperty(
				"rlsyId", Long.parseLong(roleId));

		lazy.set("recordList", recordList);
		return lazy;
	}

}
