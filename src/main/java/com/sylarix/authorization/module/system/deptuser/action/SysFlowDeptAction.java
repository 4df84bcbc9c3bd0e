/*
 * Handles departments and organization systems (top-level departments) in a tree: creating,
 * editing, deleting, loading for display, moving departments and users, adding users, reordering
 * siblings, and checking whether a number or name is already used. Each handler looks up its
 * services by Spring bean name ("SysDept", "SysUserService", "SysUserDprbService" and others) on
 * every call, reads the form or request parameters, and calls the services. It then either
 * forwards to a named view or writes a plain-text reply straight to the response and returns null.
 * For the forward path it stores a message and echoes tree context such as nodeRight and
 * superTreeId into request attributes. updateDept ends by calling getOneDept, so after an edit the
 * department is reloaded and shown again.
 */
package com.sylarix.authorization.module.system.deptuser.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDeptExt;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysDptmLevelService;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.util.tools.DelOrg;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * Declares no fields; bindEntity, bindForm, saveMessage, s2l and log are not defined here and come
 * from BaseAction.
 */
public class SysFlowDeptAction extends BaseAction{

	/**
	 * 保存部门信息
	 */
	@SuppressWarnings("unused")
	public ActionForward saveDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		KeyHelper keyHelper = new KeyHelper();
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		// The peakDeptid, superId and superTreeId form values must be present because toString is
		// called on them directly; only nodeRight falls back to "" when missing.
		request.setAttribute("peak",lazy.get("peakDeptid").toString());
		request.setAttribute("superId",lazy.get("superId").toString());
		request.setAttribute("superTreeId",lazy.get("superTreeId").toString());
		request.setAttribute("nodeRight",lazy.get("nodeRight")==null?"":lazy.get("nodeRight").toString());
		//判断部门编号是已经存在
		if(service.isExistDeprNumber(lazy.get("peakDeptid").toString(),lazy.get("deptnumber").toString())){
			// The number is checked inside the scope of the given peak department (two-argument
			// call), so the same number may exist under another organization system.
			saveMessage(request,"messages.saveFailure","失败原因：部门编号已经存在");
		}else{
			SysFlowDept flowDept = new SysFlowDept();		//对部门表持久化类的实例化
			String userId = ParamUtils.getSession(request.getSession(), "USERID");		//获取操作用户的id
			SysFlowDeptExt extDept = new SysFlowDeptExt();
			//对准备用来接收form表单值的flowDept进行赋值
			this.bindEntity(lazy, flowDept);
			// The same form values are bound into both the department and its extension record,
			// and the two are then linked in both directions so they are saved together.
			this.bindEntity(lazy, extDept);
			flowDept.setAuther(userId);	//设置操作者的id
			flowDept.setExt(extDept);
			extDept.setDept(flowDept);
			// The parent id is read from the bound entity rather than the form, so the form's
			// superId must have bound to a non-null value.
			String superId = flowDept.getSuperId().toString();
			// The child's tree id is built from the table name, the key column, the parent column,
			// the parent id and the parent's own tree id, which getTreeIdById looks up.
			flowDept.setTreeId(keyHelper.getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID", superId,service.getTreeIdById(superId)));	//设置treeId
			boolean flag = service.saveDept(flowDept);		//调用service的insert方法
			// A false result from saveDept is reported as a missing department level for the child
			// department, which must be added first.
			if(flag){
				saveMessage(request, "messages.saveSuccess", "");
			}else{
				saveMessage(request, "messages.script", "直属部门增加失败,原因：缺少子部门对应的部门级别,请先增加级别");
			}
		}
		return mapping.findForward("saveDept"); //跳转
	}

	/**
	 * 保存组织体系信息
	 */
	@SuppressWarnings("unused")
	public ActionForward saveSuperDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		KeyHelper keyHelper = new KeyHelper();
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		//判断部门编号是已经存在
		if(service.isExistDeprNumber(lazy.get("deptnumber").toString())){
			// Organization system codes are checked with the one-argument call, without a peak
			// department scope, unlike saveDept.
			saveMessage(request,"messages.saveFailure", "","失败原因：组织体系编码已经存在");
		}else{
			SysFlowDept flowDept = new SysFlowDept();		//对部门表持久化类的实例化
			String userId = ParamUtils.getSession(request.getSession(), "USERID");		//获取操作用户的id
			SysFlowDeptExt extDept = new SysFlowDeptExt();
			//对准备用来接收form表单值的flowDept进行赋值
			this.bindEntity(lazy, flowDept);
			this.bindEntity(lazy, extDept);
			flowDept.setAuther(userId);	//设置操作者的id
			flowDept.setExt(extDept);
			extDept.setDept(flowDept);
			flowDept.setAuther(userId);
			// When no administrator was entered, the current session user becomes the
			// administrator.
			if(flowDept.getDptmAdmin()==null||"".equals(flowDept.getDptmAdmin())){
				flowDept.setDptmAdmin(userId);
			}
			String superId = lazy.get("superId").toString();
			// Unlike saveDept, no parent tree id is looked up here; "" is passed in its place.
			flowDept.setTreeId(keyHelper.getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID", superId,""));	//设置treeId
			// The boolean result is ignored, so the success message is shown whenever no exception
			// is thrown.
			service.saveDept(flowDept);		//调用service的insert方法
			saveMessage(request, "messages.saveSuccess", "");
		}
		// The form goes back to the "success" view so the entered values can be redisplayed.
		request.setAttribute("lazy", lazy);
		return mapping.findForward("success"); //跳转
	}

	/**
	 * 修改部门信息
	 */
	@SuppressWarnings("unused")
	public ActionForward updateDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		request.setAttribute("nodeRight",lazy.get("nodeRight")==null?"":lazy.get("nodeRight").toString());
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		// The stored record is loaded first and the form values are laid over it, so fields
		// missing from the form keep their stored values.
		SysFlowDept flowDept = service.getObjectById(lazy.get("deptid").toString());
		//对准备用来接收form表单值的flowDept进行赋值
		this.bindEntity(lazy, flowDept);
		// Extension fields are bound only if the record already has an extension; otherwise those
		// form values are not saved.
		if(flowDept.getExt()!=null){
			this.bindEntity(lazy, flowDept.getExt());
		}
		// A failed update is caught and shown as a message, and the handler still goes on to the
		// forward below.
		try{
			service.update(flowDept);
			saveMessage(request, "messages.alterSuccess", "部门");		//message
		}catch (Exception e) {
			saveMessage(request, "messages.msg", "部门修改失败");		//message
			e.printStackTrace();
		}
		// The organization-system edit page sends type "org" and gets the form back. Any other
		// caller is sent through getOneDept to reload the record.
		if(lazy.get("type")!=null && lazy.get("type").toString().equals("org")){
			request.setAttribute("lazy", lazy);
			return mapping.findForward("success");
		}
		return this.getOneDept(mapping, form, request, response);
	}

	/**
	 * 删除组织体系
	 */
	public ActionForward deleteOrg(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String deptId = ParamUtils.getParameter(request, "deptId");			//获取部门的id
		// The request parameter "deptUserId" holds the parent node id here.
		String superId = ParamUtils.getParameter(request, "deptUserId");		//获取父节点的id
		String superTreeId = ParamUtils.getParameter(request, "superTreeId");  //获取父节点的treeId
		String nodeRight = ParamUtils.getParameter(request, "nodeRight");  //获取nodeRight
		request.setAttribute("deptUserId", superId);							//保存父节点id
		request.setAttribute("superTreeId", superTreeId);					//保存父节点treeid
		request.setAttribute("nodeRight", nodeRight);					//保存nodeRight
		if(deptId!=null&&!deptId.equals("")){
			// DelOrg.delOrg returns a text message, which is shown through "messages.script"
			// whether the delete worked or not.
			String flag = DelOrg.delOrg(deptId);
			saveMessage(request, "messages.script", flag);
		}else{
			saveMessage(request, "messages.delFailure", "请选择删除的组织体系");
		}
		return mapping.findForward("toSuperList");
	}

	/**
	 * 删除部门信息
	 */
	public ActionForward deleteDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		String deptId = ParamUtils.getParameter(request, "deptId");			//获取部门的id
		String superId = ParamUtils.getParameter(request, "deptUserId");		//获取父节点的id
		String superTreeId = ParamUtils.getParameter(request, "superTreeId");  //获取父节点的treeId
		String nodeRight = ParamUtils.getParameter(request, "nodeRight");  //获取nodeRight
		request.setAttribute("deptUserId", superId);							//保存父节点id
		request.setAttribute("superTreeId", superTreeId);					//保存父节点treeid
		request.setAttribute("nodeRight", nodeRight);							//保存nodeRight
		// Departments with child departments are never deleted. For a root (parent id 0) the view
		// returns to the organization list; otherwise it falls through to the department list.
		if(service.isChildrenDept(s2l(deptId))){
			saveMessage(request, "messages.delFailure", "",",原因：存在直属部门，不能删除");  //message
			if(s2l(superId)==0){
				return mapping.findForward("toSuperList");
			}
		}else if(deptId != null && !deptId.equals("")){
			long dept = s2l(deptId);
			ISysDptmLevelService deptService=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
			ISysUserDprbService sysDprbService=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
			//将部门下的用户移出该部门
			List<SysFlowUser> userList=sysDprbService.getUserByDept(deptId);
			if(null!=userList&&userList.size()>0){
				ISysFlowUserService sysFlowUserService=(ISysFlowUserService)SpringBeanUtil.getBean("SysUserService");
				for(SysFlowUser sysFlowUser:userList){
					sysFlowUserService.deleteFromDept(sysFlowUser,deptId);
				}
			}
			// A parent id of 0 marks an organization system. In that case its roles, then its
			// levels, then the department records are deleted, in that order.
			if(s2l(superId)==0){
				//删除岗位
				ISysFlowRoleService flowRoleS = (ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService");
				flowRoleS.delFroleByOrgId(deptId);
				deptService.deleteByStatusDpetID(dept);
				service.deleteByStatus(deptId);
				saveMessage(request, "messages.delSuccess", "组织体系");		//保存message
				return mapping.findForward("toSuperList");
			}
			// Only the plain department path reaches delByDeptId and the subNum flag below.
			service.delByDeptId(deptId);						//调用service层方法进行删除
			saveMessage(request, "messages.delSuccess", "直属部门");		//保存message
			String subNum = "0";
			// subNum becomes "1" when getPeakDept for this id still returns any rows, otherwise
			// "0". Long.parseLong throws if deptId is not numeric.
			List<SysFlowDept> subList = service.getPeakDept(Long.parseLong(deptId));
			if(subList!=null && subList.size()>0){
				subNum = "1";
			}
			request.setAttribute("subNum", subNum);
		}else{
			saveMessage(request, "messages.delFailure", "请选择删除的部门");	// 没有删除任何记录
		}

		return mapping.findForward("toDeptList");
	}

	/**
	 * 查询一个部门信息
	 */
	@SuppressWarnings("unused")
	public ActionForward getOneDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		request.setAttribute("nodeRight",lazy.get("nodeRight")==null?"":lazy.get("nodeRight").toString());
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		// Prefers "deptUserId" and falls back to "deptid", so the call from updateDept, whose form
		// posts "deptid", still finds the record.
		String id = ParamUtils.getParameter(request,"deptUserId");
		if(JStringToolkit.isEmpty(id)){
			id = ParamUtils.getParameter(request, "deptid");
		}
		SysFlowDept dept = service.getObjectById(id);
		this.bindForm(lazy, dept);
		// Extension fields are copied into the same form, so the view reads both records from one
		// "dept" attribute.
		if(dept.getExt()!=null){
			this.bindForm(lazy, dept.getExt());
		}
		ISysFlowUserService serviceUser = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		String name = "";
		// The administrator's display name is looked up only when an administrator id is stored;
		// otherwise "" is shown.
		if(dept.getDptmAdmin()!=null && !"".equals(dept.getDptmAdmin())){
			name = serviceUser.getUserNameById(dept.getDptmAdmin());
		}
		request.setAttribute("dept", lazy);
		request.setAttribute("dptmAdmin", name);
		request.setAttribute("treeId", dept.getTreeId());
		request.setAttribute("superTreeId",lazy.get("superTreeId")==null?"":lazy.get("superTreeId").toString());
		// Example: type=dept with superId=5 goes to toEdit, while superId=0 or type=superId goes
		// to toSuperEdit.
		if(!ParamUtils.getParameter(request,"type").equals("superId") && !ParamUtils.getParameter(request,"superId").equals("0")){
			return mapping.findForward("toEdit");
		}else{
			return mapping.findForward("toSuperEdit");
		}
	}

	/**
	 * 迁移部门
	 */
	public ActionForward moveDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Replies in UTF-8 text to an asynchronous caller. Returning null tells Struts the
		// response is already written, so no view is forwarded.
		response.setCharacterEncoding("utf-8");
		Writer w = response.getWriter();
		try {
			ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
			String movedeptid = ParamUtils.getParameter(request,"movedeptid");		//被迁移部门的id
			String todeptId = ParamUtils.getParameter(request,"todeptId");	//移向部门的id
			// Moving a department onto itself is refused before the service is called.
			if(movedeptid.equals(todeptId)){
				w.write("迁移部门和目标部门不能相同");
			}else{
				service.saveMoveDept(movedeptid,todeptId);;
				w.write("迁移部门成功");
			}
		} catch (AppException e) {
			log.error("move dept be failed",e);
			w.write(e.getMessage());
		}
		w.flush();
		w.close();
		return null;
	}

	/**
	 * 迁移用户
	 */
	@SuppressWarnings("unused")
	public ActionForward moveUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("utf-8");
		Writer w = response.getWriter();
		String moveUserId = ParamUtils.getParameter(request, "moveUserId");		//被迁移用户的id
		String todeptId = ParamUtils.getParameter(request, "todeptId");			//要被迁移的部门id
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		SysFlowDept dept = service.getObjectById(todeptId);
		ISysUserDprbService dprbService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		// A comma means a list of user ids. The list path skips the membership check that the
		// single-user path makes.
		if(moveUserId.indexOf(",")!=-1){			//迁移用户有多个
			dprbService.savemoveMoreUser(moveUserId,dept);
			w.write("迁移用户成功");
		}else if(!dprbService.getUserInDept(moveUserId,todeptId)){	//迁移一个用户并且该用户不存在于该部门中
			dprbService.savemoveUser(moveUserId,dept);;
			w.write("迁移用户成功");
		}else{
			// The single user already belongs to the target department, so nothing is changed.
			w.write("所选用户已经在部门"+dept.getDeptname()+"中");
		}
		w.flush();
		w.close();
		return null;
	}

	/**
	 * 添加用户到部门
	 */
	@SuppressWarnings("unused")
	public ActionForward addUserMorDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setCharacterEncoding("utf-8");
		Writer w = response.getWriter();
		String moveUserId = ParamUtils.getParameter(request, "moveUserId");		//被添加用户的id
		String todeptId = ParamUtils.getParameter(request, "todeptId");	//目标部门id
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		SysFlowDept dept = service.getObjectById(todeptId);
		ISysUserDprbService dprbService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		// Works like moveUser, but adds memberships instead of moving them. The reply text
		// mentions positions (岗位).
		if(moveUserId.indexOf(",")!=-1){			//添加用户有多个
			dprbService.saveMoreUserToDept(moveUserId,dept);
			w.write("添加岗位成功");
		}else if(!dprbService.getUserInDept(moveUserId,todeptId)){	//添加一个用户并且该用户不存在于该部门中
			dprbService.saveUserToDept(moveUserId,dept);;
			w.write("添加岗位成功");
		}else{
			w.write("所选用户已经在部门"+dept.getDeptname()+"中");
		}
		w.flush();
		w.close();
		return null;
	}

	/**
	 *	进行部门排序
	 */
	public ActionForward toOrderDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		String superDeptId = ParamUtils.getParameter(request,"deptUserId");
		String superTreeId = ParamUtils.getParameter(request,"treeId");  //获取父节点的treeId
		String nodeRight = ParamUtils.getParameter(request,"nodeRight");
		request.setAttribute("superTreeId", superTreeId);					//保存父节点treeid
		request.setAttribute("nodeRight", nodeRight);
		// Loads the children of the given parent (getPeakDept takes the parent id) so the order
		// page can list them.
		List<SysFlowDept> deptList=service.getPeakDept(ConverterUtils.s2l(superDeptId));
		request.setAttribute("deptList", deptList);
		return mapping.findForward("toDeptOrder");
	}

	/**
	 * 部门排序同步数据库
	 */
	public ActionForward order(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		String superTreeId = ParamUtils.getParameter(request,"superTreeId");  //获取父节点的treeId
		String nodeRight = ParamUtils.getParameter(request,"nodeRight");
		request.setAttribute("superTreeId", superTreeId);					//保存父节点treeid
		request.setAttribute("nodeRight", nodeRight);
		// The "orderStr" values are passed to the service in the order they were submitted. The
		// list is then reloaded so the page shows the saved order.
		String[] keys=request.getParameterValues("orderStr");
		service.saveDeptOrderNO(keys);
		String superDeptId = ParamUtils.getParameter(request,"deptUserId");
		List<SysFlowDept> deptList=service.getPeakDept(ConverterUtils.s2l(superDeptId));
		request.setAttribute("deptList", deptList);
		saveMessage(request, "messages.saveSuccess", "部门排序");		//message
		return mapping.findForward("toDeptOrder");
	}

	/**
	 * 判断部门编号是否已经存在
	 */
	public ActionForward existNum(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String deptnumber = ParamUtils.getParameter(request, "deptnumber"); // 部门编号
		String peakDeptid = ParamUtils.getParameter(request, "peakDeptid"); // 顶级部门id
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		Writer w = response.getWriter();
		// Writes "true" or "false" as plain text for client-side checking, using the same
		// peak-scoped check as saveDept.
		if (service.isExistDeprNumber(peakDeptid,deptnumber)) {
			w.write("true");
		} else {
			w.write("false");
		}
		w.flush();
		w.close();
		return null;
	}

	/**
	 * 判断部门名称是已经存在
	 */
	public ActionForward existName(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String deptname = ParamUtils.getParameter(request, "deptname"); // 部门name
		ISysFlowDeptService service = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
		Writer w = response.getWriter();
		// The name is checked without any peak department scope, so it must be unique across all
		// departments this service checks.
		if (service.isExistDeptName(deptname)) {
			w.write("true");
		} else {
			w.write("false");
		}
		w.flush();
		w.close();
		return null;
	}
}
