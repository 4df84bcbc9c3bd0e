/*
 * Handles business roles scoped by a subsystem, a department and a department level: creating,
 * editing, loading, deleting and reordering them, plus AJAX helpers for the same screens. Page
 * handlers put the form into request attribute "lazy" and forward to "toPage" or "toRoleOrder".
 * The AJAX handlers write a text or HTML fragment straight to the response and return null. The
 * form field "method" chooses what the page submits next: getRole sets "updateRole", while
 * updateRole, delete and order set "addRole". Name uniqueness within a scope is checked through
 * getFlowRoleByName with the subsystem, department and level ids.
 */
package com.sylarix.authorization.module.system.flowrole.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysDptmLevelService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysFlowRoleAction   extends BaseAction{
	
	/**
	 * Builds a new role from the form and stamps it with the session USERID as author, the current
	 * date, status "1" and order number 0. It is saved only when no role in the same scope already
	 * has that name.
	 */
	public ActionForward addRole(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		
		LazyValidatorForm lazy=(LazyValidatorForm)form;
		ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
		
		// A missing form field makes toString throw NullPointerException, and an empty or
		// non-numeric value makes Long.valueOf throw NumberFormatException.
		String subId=lazy.get("subid").toString();
		String levelId=lazy.get("dplvId").toString();
		String deptid=lazy.get("deptid").toString();
		

		// These three objects carry only an id; no other field is set on them before they are
		// attached to the role.
		SysFlowDept sysFlowDept = new SysFlowDept();
		sysFlowDept.setDeptid(Long.valueOf(deptid));

		SysDptmLvel lvel = new SysDptmLvel();
		lvel.setDeptlevel(Long.valueOf(levelId));

		SysSubRdInfo syssubInfo = new SysSubRdInfo();
		syssubInfo.setSubId(Long.valueOf(subId));		
		
		SysFlowRole role=new SysFlowRole();
		// The role name checked for duplicates below is whatever bindEntity leaves on the role,
		// since nothing else here sets it.
		bindEntity(form,role);
		
		String date=JDateToolkit.getNowDate4();
		
		String auther = ParamUtils.getSession(request.getSession(), "USERID");
		role.setAuther(auther);
		role.setTime(date);
		role.setStatus("1");
		role.setOrderNo(0l);
		role.setSysDptmLvel(lvel);
		role.setSysFlowDept(sysFlowDept);
		role.setSysSubRdInfo(syssubInfo);
		
		// A single match blocks the save, and a null result counts as no match.
		List<SysFlowRole> list=service.getFlowRoleByName(subId,deptid,levelId,role.getRolename());
		
		if(list!=null&&list.size()>0){
			saveMessage(request, "messages.saveFailure", "业务角色名称重复");
			
		}else{
			service.saveFlowRole(role);
			saveMessage(request, "messages.saveSuccess", "业务角色");
		}
		request.setAttribute("lazy", lazy);
	    return mapping.findForward("toPage");
	
	}
	
	/**
	 * Loads the stored role by the form's roleid, overlays the form values and reassigns the scope
	 * ids. It saves only when no other role in the new scope has the same name.
	 */
	public ActionForward updateRole(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		
		LazyValidatorForm lazy=(LazyValidatorForm)form;
		ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
		
		
		String subId=lazy.get("subid").toString();
		String levelId=lazy.get("dplvId").toString();
		String deptid=lazy.get("deptid").toString();
		
		SysFlowDept sysFlowDept = new SysFlowDept();
		sysFlowDept.setDeptid(Long.valueOf(deptid));

		SysDptmLvel lvel = new SysDptmLvel();
		lvel.setDeptlevel(Long.valueOf(levelId));

		SysSubRdInfo syssubInfo = new SysSubRdInfo();
		syssubInfo.setSubId(Long.valueOf(subId));		
		
		// The role is loaded first so that bindEntity writes onto the stored role rather than a
		// blank one.
		SysFlowRole role=service.getSysflowRole(lazy.get("roleid").toString());
		bindEntity(form,role);
		role.setSysDptmLvel(lvel);
		role.setSysFlowDept(sysFlowDept);
		role.setSysSubRdInfo(syssubInfo);
		
		List<SysFlowRole> list=service.getFlowRoleByName(subId,deptid,levelId,role.getRolename());
		
		// Editing keeps the role's own row, so the same name may match it here; only a match on
		// another role means another role already uses it.
		boolean duplicate=false;
		if(list!=null){
			for(SysFlowRole other:list){
				// Ids are compared as strings. For example, a listed role with id 7 and form
				// roleid "7" is the role being edited, so it is not a duplicate.
				if(!String.valueOf(other.getRoleid()).equals(lazy.get("roleid").toString())) duplicate=true;
			}
		}
		if(duplicate){
			saveMessage(request, "messages.saveFailure", "业务角色名称重复");
			
		}else{
			service.updateFlowRole(role);
			saveMessage(request, "messages.alterSuccess", "业务角色");
		}
		
		// Clearing the id and name returns the page to add mode whether or not the update
		// succeeded.
		lazy.set("roleid", "");
		lazy.set("rolename", "");
		lazy.set("method", "addRole");
		request.setAttribute("lazy", lazy);
	    return mapping.findForward("toPage");
		
	}
	/**
	 * Fills the form from the role named by the request parameter roleId, including the three
	 * scope ids taken from its linked objects. A role without one of those links would throw
	 * NullPointerException here.
	 */
	public ActionForward getRole(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		
		LazyValidatorForm lazy=(LazyValidatorForm)form;
		ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
		String roleId=ParamUtils.getParameter(request, "roleId");
		
		SysFlowRole role =service.getSysflowRole(roleId);
		
		bindForm(lazy, role);
		lazy.set("subid", role.getSysSubRdInfo().getSubId());
		lazy.set("deptid", role.getSysFlowDept().getDeptid());
		lazy.set("dplvId", role.getSysDptmLvel().getDeptlevel());
		// The form method becomes "updateRole". The other handlers reset it to "addRole".
		lazy.set("method", "updateRole");
		
		request.setAttribute("lazy", lazy);
	    return mapping.findForward("toPage");
		
	}
	
	/**
	 * Writes "true" when the name is taken in the scope, otherwise "false". For type "update", one
	 * match may be the role itself, so only a size above 1 counts: one match gives "false" and two
	 * give "true". For any other type, one match already gives "true". peakId is passed as the
	 * department id.
	 */
	public ActionForward isExist(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		
		String name = ParamUtils.getParameter(request, "roleName");
		String subId = ParamUtils.getParameter(request, "subId");
		String peakId = ParamUtils.getParameter(request, "peakId");
		String deptLevel = ParamUtils.getParameter(request, "deptLevel");
		String type = ParamUtils.getParameter(request, "type");
        ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");

		List<SysFlowRole> list = service.getFlowRoleByName(subId,peakId,deptLevel,name);
		String flag = "false";
		int size = 0;
		if(list!=null){
			size = list.size();
		}
		if(type.equals("update")){
			if(size>1){ flag = "true"; }
		}else{    
			if(size>0){ flag = "true"; }
		}
		
		Writer w=response.getWriter();
		w.write(flag);
		w.flush();
		w.close();
		
		return null;
	}
	
	
	   /**
	    * Writes the option list for a department's levels, starting with an empty-valued prompt
	    * option. The level whose id equals delvel is marked selected.
	    */
	   public ActionForward getdplvByServer(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
		   response.setCharacterEncoding("UTF-8");
			Writer w=response.getWriter();
			
			String deptId=ParamUtils.getParameter(request, "deptId");
			String delvel=ParamUtils.getParameter(request, "delvel");
			
			ISysDptmLevelService service=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
			long deleve_new = 0;
			// An empty delvel becomes 0, so no option is selected unless a level has id 0.
			if(!delvel.equals(""))deleve_new = Long.valueOf(delvel) ;
			List<SysDptmLvel> ls=service.getByDeptId(Long.valueOf(deptId));
			StringBuffer str=new StringBuffer();
			
			str.append("<option value=''>").append("--请选择--").append("</option>");
			
			for(SysDptmLvel sysDptml:ls){
				str.append("<option value='").append(sysDptml.getDeptlevel()).append("'");
				if(sysDptml.getDeptlevel().longValue()==deleve_new) str.append("selected");
				str.append(">").append(escapeHtml(sysDptml.getDplvName()));
				str.append("</option>");
			}
			w.write(str.toString());
			w.flush();
			w.close();
		   return null;
	   }
	   
	   /**
	     * 判断创建角色节点是否选中.
	     * 
	     * @param mapping mapping
	     * @param form    form
	     * @param request request
	     * @param response response
	     * 
	     * @return ActionForward ActionForward
	     * @throws Exception Exception
	     */
	   public ActionForward getCreateRole(ActionMapping mapping,
				ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
		   // Looks up the subsystem by subId and writes its createFlowrole value as the whole
		   // response.
		   response.setCharacterEncoding("UTF-8");
			Writer w=response.getWriter();
			
			String subId=ParamUtils.getParameter(request, "subId");
			
			ISysSubRdInfoService service=(ISysSubRdInfoService)SpringBeanUtil.getBean("SysSubRdInfoService");
			
			SysSubRdInfo systemInfo=service.getSysSubRdInfoById(Long.valueOf(subId));
		    String create_Flow_Role=systemInfo.getCreateFlowrole();
		   
			w.write(create_Flow_Role);
			w.flush();
			w.close();
			return null;
		   } 
	   
	/**
	 * Deletes the role given in itemid, which is the radio value rendered by getFlowRoleByServer.
	 * The form is reset to add mode first.
	 */
	public ActionForward delete(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		
		LazyValidatorForm lazy=(LazyValidatorForm)form;
		String roleId=lazy.get("itemid").toString();
		
		
		ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
		lazy.set("rolename", "");
		lazy.set("roleid", "");
		lazy.set("method", "addRole");
		
		// A delete failure is reported as a page message instead of being thrown, so the page
		// still renders.
		try{
			service.delFroleByRoleId(roleId);
			saveMessage(request, "messages.delSuccess", "业务角色");
		}catch (Exception e){
			saveMessage(request, "messages.delFailure", "业务角色");
		}
		request.setAttribute("lazy", lazy);
		return mapping.findForward("toPage");
	}
	
	/**
	 * Writes the rows of a role table for one level and subsystem. Each role name links back to
	 * getRole and carries resourceId, and each row has an itemid radio button used by delete.
	 */
	public ActionForward getFlowRoleByServer(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		response.setCharacterEncoding("UTF-8");
		Writer w=response.getWriter();
		
		String levelId=ParamUtils.getParameter(request, "levelId");
		String subId=ParamUtils.getParameter(request, "subId");
		String resourceId=ParamUtils.getParameter(request, "resourceId");
		
		ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
		List<SysFlowRole> ls=service.getByDplvid(Long.valueOf(levelId),Long.valueOf(subId));				
				
		StringBuffer str=new StringBuffer();
		int  bgTest = 0;
		
		str.append("<tr><th>排序号</th><th> 业务角色</th><th width='10%'>选择</th>");
		str.append("</tr>");
		
		// The list is assumed to be non-null; an empty list produces one row spanning all three
		// columns.
		if(ls.isEmpty()){
			str.append("<tr>");
			str.append("<td colspan='3'>当前系统以及组织体系级别下没有业务角色</td>");
			str.append("</tr>");
		}else{
			// i counts from 1 for the displayed sequence number and always equals bgTest + 1. Rows
			// where bgTest is even (the 1st, 3rd, and so on) get class graytd2.
			int i=1;
			for(SysFlowRole role:ls){
				str.append("<tr");
				 if(bgTest % 2 == 0) {
				    	str.append(" class='graytd2'");
				 }
				 str.append(">");
				 str.append("<td>").append(i+"").append("</td>");
				 str.append("<td>").append("<a href='").append(request.getContextPath()+"/system/flowRoleAction.do?method=getRole&resourceId="+escapeHtml(resourceId)+"&roleId=").append(role.getRoleid()).append("'>").append(escapeHtml(role.getRolename())).append("</a>").append("</td>");
				 str.append("<td><input type='radio' name='itemid' value='"+role.getRoleid()+"'/></td>");
				str.append("</tr>");
				bgTest++;
				i++;
				
			}
		}
		w.write(str.toString());
		w.flush();
		w.close();
		return null;
	}
	
	   /**
	    * Loads the roles of one level and subsystem into request attribute "roleList" for the
	    * ordering page. The scope ids are copied into the form so that the page can resubmit them.
	    */
	   public ActionForward toOrderRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
		   LazyValidatorForm lazy=(LazyValidatorForm)form;
		   lazy.get("dplvId").toString();
		   String dplvId=ParamUtils.getParameter(request, "dplvId");
		   String subid=ParamUtils.getParameter(request, "subid");
		   String deptid=ParamUtils.getParameter(request, "deptid");
		   
		   	ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");

		   	List<SysFlowRole> ls=service.getByDplvid(Long.valueOf(dplvId),Long.valueOf(subid));				
			request.setAttribute("roleList", ls);
			lazy.set("dplvId", dplvId);
			lazy.set("subid", subid);
			lazy.set("deptid", deptid);
			request.setAttribute("lazy", lazy);
		   
		   return mapping.findForward("toRoleOrder");
	   }
		/**
		 * The orderStr values are role ids in the wanted order, and each role's order number
		 * becomes its index. For example, ["12","5"] gives role 12 order 0 and role 5 order 1.
		 */
		public ActionForward order(
				ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response
				) throws Exception {
			
			LazyValidatorForm lazy=(LazyValidatorForm)form;
			ISysFlowRoleService service=(ISysFlowRoleService)SpringBeanUtil.getBean("SysFlowRoleService");
			
			String[] keys=request.getParameterValues("orderStr");
			
			// With no orderStr values, nothing changes but the success message is still shown.
			if (keys != null) {

				for (int i = 0; i < keys.length; i++) {

					// Each role is loaded and updated separately, so a failure part way leaves the
					// earlier roles already renumbered.
					SysFlowRole role=service.getSysflowRole(keys[i]);
					role.setOrderNo(new Long(i));
					service.updateFlowRole(role);

				}

			}
			
			lazy.set("method", "addRole");
			request.setAttribute("lazy", lazy);
			saveMessage(request, "messages.saveSuccess", "角色排序");
			return mapping.findForward("toPage");
		}

		// Escapes text written into generated HTML; null becomes "null" as with StringBuffer.append.
		private static String escapeHtml(Object value) {
			// The ampersand is replaced first so that entities added by the later replacements are
			// not escaped again: "<" becomes "&lt;", not "&amp;lt;".
			String text = String.valueOf(value);
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("'", "&#39;").replace("\"", "&quot;");
		}
	   
}
