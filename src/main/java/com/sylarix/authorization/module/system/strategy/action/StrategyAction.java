/*
 * Struts dispatch actions that show and save access strategies for three kinds of target: a system
 * role, a group and an frole. Each init method loads the current strategies through a service
 * fetched from Spring by bean name, stores them on the LazyValidatorForm, exposes that form as
 * request attribute "lazy" and forwards to the forward named by the form's "type" value. Each save
 * or add method turns parallel comma-separated id and name request parameters into strategy
 * objects and saves them. It then records a message and calls the matching init method, so the
 * page is rebuilt from what was just stored.
 */
package com.sylarix.authorization.module.system.strategy.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.strategy.po.SysStrategyFrole;
import com.sylarix.authorization.module.system.strategy.po.SysStrategyGroup;
import com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole;
import com.sylarix.authorization.module.system.strategy.service.StrategyFroleService;
import com.sylarix.authorization.module.system.strategy.service.StrategyGroupService;
import com.sylarix.authorization.module.system.strategy.service.StrategyRoleService;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBean;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyContTool;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 描述： 系统策略设置action
 */

public class StrategyAction extends BaseAction {
	

	/**
	 * Used only for debug traces of the ids and counts being parsed or loaded.
	 */
	private static final Log logger = LogFactory.getLog(StrategyAction.class);

	/**
	 * The form's "type" value does two jobs: it picks which list addSysRoleStrategiesToBean loads,
	 * and it names the forward. For example, type "toDenRoles" loads the deny roles and forwards
	 * to "toDenRoles".
	 */
	public ActionForward initSysRoleStrategies(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		// addSysRoleStrategiesToBean fills and returns the same form object it is given, so
		// lazyBean and lazy are one instance.
		LazyValidatorForm lazyBean = addSysRoleStrategiesToBean(lazy);
		request.setAttribute("lazy", lazyBean);
	
		String forward = "initSysRoleStrategies";
	    // Without a "type" value the default forward "initSysRoleStrategies" is used.
	    if ( lazy.get("type") != null ){
	    	forward =  lazy.get("type").toString();
	    }
		return mapping.findForward(forward);
		
	}
	
	/**
	 * Saves up to three strategy types for the system role whose id is in the form's "id" field;
	 * that value must parse as a long. Each type is saved on its own, and only when its ids and
	 * names both split to non-empty arrays of equal length. A type that fails this check is not
	 * passed to the service at all.
	 */
	public ActionForward saveSysRoleStrategies(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		Object roleID = lazy.get("id");//id of roleSyst
		//get target data
		SysRoleSyst target = new SysRoleSyst(Long.parseLong(roleID.toString()));
		StrategyRoleService service = (StrategyRoleService) SpringBeanUtil.getBean("strategyService");
	
		// Commons-lang StringUtils.split collapses adjacent separators and drops empty tokens, so
		// "3,,7" yields ["3","7"]. Ids and names are split independently, so a name that itself
		// contains a comma shifts the count and causes that type to be skipped.
		String[] denyRoleIds = StringUtils.split(ParamUtils.getParameter(request, "denyRoleIds"), ",");
		String[] bizRoleIds = StringUtils.split(ParamUtils.getParameter(request, "bizRoleIds"), ",");
		String[] deptIds = StringUtils.split(ParamUtils.getParameter(request, "deptIds"), ",");
		
		String[] denyRoleNames =  StringUtils.split(ParamUtils.getParameter(request, "denyRoleNames"), ",");
		String[] bizRoleNames =  StringUtils.split(ParamUtils.getParameter(request, "bizRoleNames"), ",");
		String[] deptNames =  StringUtils.split(ParamUtils.getParameter(request, "deptNames"), ",");
		
		List <SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		// Worked case: denyRoleIds "3,7" with denyRoleNames "A,B" gives two entries, (3,A) and
		// (7,B). With denyRoleNames "A" the lengths differ, so no deny-role save happens.
		if(denyRoleIds.length > 0 && denyRoleNames.length > 0 && denyRoleIds.length == denyRoleNames.length){
			// The same strategies list is reused across the three types and cleared before each
			// type is added, so each save call passes only the entries of its own type.
			strategies.clear();
			strategies.addAll(getStrategiesByDenyRoleIdsAndNames(target,denyRoleIds,denyRoleNames));
			//insertStrategies
			service.saveSysRoleStrategiesForTargetOneType(target, strategies,"sysRoleSystByDenyRole");
		}
		
		// Business roles replace any deny-role entries already in the list, so this save sees
		// only business roles.
		if(bizRoleIds.length > 0 && bizRoleNames.length > 0 && bizRoleIds.length == bizRoleNames.length){
			strategies.clear();
			strategies.addAll(getStrategiesByBizRoleIdsAndNames(target,bizRoleIds,bizRoleNames));
			//insertStrategies
			service.saveSysRoleStrategiesForTargetOneType(target,  strategies,"sysFlowRole");
		}
		
		// Department entries come last and replace earlier entries, so this save receives only
		// departments.
		if(deptIds.length > 0 && deptNames.length > 0 && deptIds.length == deptNames.length){
			strategies.clear();
			strategies.addAll(getStrategiesByDeptsIdsAndNames(target,deptIds,deptNames));
			//insertStrategies
			service.saveSysRoleStrategiesForTargetOneType(target,  strategies,"sysFlowDept");
		}

		// Reached only if no save threw. A non-numeric id in a later type raises
		// NumberFormatException after earlier types may already have been saved.
		saveMessage(request, "messages.saveSuccess", "系统角色策略");
		// Re-entering init with the same form reloads the list selected by "type", so the page
		// shows the stored state and not the submitted values.
		return initSysRoleStrategies(mapping, form, request, response);
	}



	/**
	 * 初始化群组策略界面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward initSysGroupStrategies(ActionMapping mapping,  ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Renders the group strategy page: the form's "id" is the group id, and "type" selects
		// both the strategy kind and the forward.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		//init StrategyGroupService
		StrategyGroupService groupService = (StrategyGroupService) SpringBeanUtil.getBean("sysStrategyGroupService");	
		String groupId = lazy.get("id").toString(); 
		// ConverterUtils.s2l converts the string id to the Long the service expects. The beans
		// returned are put on the form for the page to render.
		List<SysStrategyBean> beans = groupService.getStrategyGroupBeanByType(lazy.get("type").toString(),ConverterUtils.s2l(groupId));
		lazy.set("beans", beans);
		//init request
		request.setAttribute("lazy", lazy);
 
		String forward = "";
	    if ( lazy.get("type") != null ){
	    	forward =  lazy.get("type").toString();
	    }
		return mapping.findForward(forward);
		
	}
	
	/**
	 * Builds one SysStrategyGroup per call, whose content is the whole submitted id/name list
	 * serialized to XML. Example: objid "5,9" with objname "X,Y" gives beans (5,X) and (9,Y).
	 */
	public ActionForward addSysGroupStrategies(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		//init StrategyGroupService
		StrategyGroupService groupService = (StrategyGroupService) SpringBeanUtil.getBean("sysStrategyGroupService");		
		String groupId = lazy.get("id").toString(); 
		SysStrategyGroup strategyGroup = new SysStrategyGroup();
		strategyGroup.setTargetGroup(ConverterUtils.s2l(groupId));
		strategyGroup.setGroupType(lazy.get("type").toString());
		//获取所有对象的参数
		String[] ids = StringUtils.split(ParamUtils.getParameter(request, "objid"), ",");
		String[] names =  StringUtils.split(ParamUtils.getParameter(request, "objname"), ",");
		List<SysStrategyBean> beans =  new ArrayList <SysStrategyBean>();
		SysStrategyBean bean = null; 
		// If the counts differ or no ids arrive, beans stays empty, and the XML of an empty list
		// is still built and saved.
		if(ids.length > 0 && ids.length == names.length){
			for (int i = 0; i < ids.length; i++) {
				bean = new SysStrategyBean();
				bean.setId(ids[i]);
				bean.setName(names[i]);
				beans.add(bean);
			}
		}
		// The list is stored as one XML string in the group's content field, not as separate rows.
		String content=SysStrategyContTool.setBeanListToXML(beans);
		strategyGroup.setGroupCont(content);
		
		// A null id from the service is treated as a failed save and reported under the delFailure
		// message key with a hint to check the log.
		Long returnId = groupService.saveStrategyGroup(strategyGroup);
		//init request
		if(returnId != null)
			saveMessage(request, "messages.saveSuccess", "群组策略");
		else saveMessage(request, "messages.delFailure", "群组策略","原因，请查看日志");
				
		// Re-renders through init, which reads "id" and "type" from the same form.
		return initSysGroupStrategies(mapping, form, request, response);
	}
	
	

	/**
	 * 初始化兼职、工作流业务角色策略界面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward initSysFroleStrategies(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Same flow as the group page, but it uses the frole service and passes the frole id and
		// type.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		//init StrategyFroleService
		StrategyFroleService froleService = (StrategyFroleService) SpringBeanUtil.getBean("sysStrategyFroleService");	
		String froleId = lazy.get("id").toString(); 
		List<SysStrategyBean> beans = froleService.getStrategyFroleBeanByType(lazy.get("type").toString(),ConverterUtils.s2l(froleId));
		lazy.set("beans", beans);
		//init request
		request.setAttribute("lazy", lazy);

	    String forward = "";
	    if ( lazy.get("type") != null ){
	    	forward =  lazy.get("type").toString();
	    }
		return mapping.findForward(forward);
		
	}
	
	/**
	 * Mirrors addSysGroupStrategies for froles. The paired ids and names become one XML content
	 * string on a SysStrategyFrole, and a null returned id selects the failure message.
	 */
	public ActionForward addSysFroleStrategies(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		//init StrategyFroleService
		StrategyFroleService froleService = (StrategyFroleService) SpringBeanUtil.getBean("sysStrategyFroleService");		
		String froleId = lazy.get("id").toString(); 
		SysStrategyFrole strategyFrole = new SysStrategyFrole();
		strategyFrole.setTargetFrole(ConverterUtils.s2l(froleId));
		strategyFrole.setFroleType(lazy.get("type").toString());
		//获取所有对象的参数
		String[] ids = StringUtils.split(ParamUtils.getParameter(request, "objid"), ",");
		String[] names =  StringUtils.split(ParamUtils.getParameter(request, "objname"), ",");
		List<SysStrategyBean> beans =  new ArrayList <SysStrategyBean>();
		SysStrategyBean bean = null; 
		// Pairs are only built when both arrays have the same length; otherwise an empty list is
		// serialized.
		if(ids.length > 0 && ids.length == names.length){
			for (int i = 0; i < ids.length; i++) {
				bean = new SysStrategyBean();
				bean.setId(ids[i]);
				bean.setName(names[i]);
				beans.add(bean);
			}
		}
		String content=SysStrategyContTool.setBeanListToXML(beans);
		strategyFrole.setFroleCont(content);
		
		Long returnId = froleService.saveStrategyFrole(strategyFrole);
		//init request
		if(returnId != null)
			saveMessage(request, "messages.saveSuccess", "业务角色策略");
		else saveMessage(request, "messages.delFailure", "业务角色策略","原因，请查看日志");
				
		return initSysFroleStrategies(mapping, form, request, response);
	}
	
	/**
	 * Builds one permitted-department strategy per index, from deptIds[i] and deptNames[i], each
	 * tied to the target role. The caller has already checked that both arrays have the same
	 * length.
	 */
	private Collection<? extends SysStrategySysrole> getStrategiesByDeptsIdsAndNames(
			SysRoleSyst target, String[] deptIds, String[] deptNames) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		for (int i = 0; i < deptIds.length; i++) {
			logger.debug("deptIds["+i+"] "+ deptIds[i]);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowDept(Long.parseLong(deptIds[i]));
			strategy.setPermitDepartmentName(deptNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}

	/**
	 * Like the department builder, but each entry sets a permitted business role id and its name.
	 */
	private Collection<? extends SysStrategySysrole> getStrategiesByBizRoleIdsAndNames(
			SysRoleSyst target, String[] bizRoleIds, String[] bizRoleNames) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		for (int i = 0; i < bizRoleIds.length; i++) {
			logger.debug("bizRoleIds["+i+"] "+ bizRoleIds[i]);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowRole(Long.parseLong(bizRoleIds[i]));
			strategy.setPermitBizroleName(bizRoleNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}

	/**
	 * Like the department builder, but each entry sets a denied system role id and its name.
	 */
	private Collection<? extends SysStrategySysrole> getStrategiesByDenyRoleIdsAndNames(
			SysRoleSyst target, String[] denyRoleIds, String[] denyRoleNames) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		for (int i = 0; i < denyRoleIds.length; i++) {
			logger.debug("denyRoleIds["+i+"] "+ denyRoleIds[i]);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysRoleSystByDenyRole(Long.parseLong(denyRoleIds[i]));
			strategy.setDenyRoleName(denyRoleNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}

	
	/**
	 * Builds one combined list in a fixed order: deny roles, then business roles, then
	 * departments. Null arrays are treated as empty, and none of these entries has a name set.
	 */
	private List<SysStrategySysrole> getStrategies(SysRoleSyst target, String[] denyRoles, String[] bizRoles, String[] depts ) {
		if(denyRoles == null) denyRoles = new String[0];
		if(bizRoles == null) bizRoles  = new String[0];
		if(depts == null) depts = new String[0];
		
		logger.debug("denyRoles.size() = "+denyRoles.length);
		logger.debug("bizRoles.size() = "+bizRoles.length);
		logger.debug("depts.size() = "+depts.length);
		List <SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		for(String s : denyRoles){
			logger.debug("denyRoles "+s);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysRoleSystByDenyRole(Long.parseLong(s));
			strategies.add(strategy);
		}
		for(String s : bizRoles){
			logger.debug("bizRoles "+s);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowRole(Long.parseLong(s));
			strategies.add(strategy);
		}
		for(String s : depts){
			logger.debug("depts "+s);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowDept(Long.parseLong(s));
			strategies.add(strategy);
		}
		return strategies;
	}
	
	

	/**
	 * Each argument uses the form "names|ids". An argument is skipped when it is null, empty or
	 * exactly "|", and the results are appended in the order deny, business, department.
	 */
	private List<SysStrategySysrole> getStrategies(SysRoleSyst target,
			String denySysRolesData, String permitBizRolesData,
			String permitDeptsData) {
		logger.debug("target="+target);
		logger.debug("denySysRolesData="+denySysRolesData);
		logger.debug("permitBizRolesData="+permitBizRolesData);
		logger.debug("permitDeptsData="+permitDeptsData);
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		
		if(denySysRolesData != null && !"|".equals(denySysRolesData) && !"".equals(denySysRolesData) ){
			strategies.addAll(getStrategiesBySysRoleData(target,denySysRolesData));
		}
		
		if(permitBizRolesData != null && !"|".equals(permitBizRolesData) && !"".equals(permitBizRolesData) ){
			strategies.addAll(getStrategiesByBizRoleData(target,permitBizRolesData));
		}
		
		
		if(permitDeptsData != null && !"|".equals(permitDeptsData) && !"".equals(permitDeptsData) ){
			strategies.addAll(getStrategiesByDeptData(target,permitDeptsData));
		}
		return strategies;
	}

	private List<SysStrategySysrole> getStrategiesBySysRoleData(
			SysRoleSyst target, String denySysRolesData) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		// The pipe is escaped because String.split takes a regex. For example, "A,B|3,7" gives
		// names [A,B] and ids [3,7], so two entries. The input must have both halves, since index
		// 1 is read.
		String[] denyStrs = denySysRolesData.split("\\|");
		
		logger.debug("denyStrs 0"+denyStrs[0]);
		logger.debug("denyStrs 1"+denyStrs[1]);
		String[] denyNames = denyStrs[0].split(",");
		String[] denyIds = denyStrs[1].split(",");
		// Loops over the ids, so names must have at least as many elements as ids, or the index
		// lookup fails.
		for(int i = 0 ; i<denyIds.length;i++){
			logger.debug("denyRoles "+denyIds[i]);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysRoleSystByDenyRole(Long.parseLong(denyIds[i]));
			strategy.setDenyRoleName(denyNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}

	private List<SysStrategySysrole> getStrategiesByBizRoleData(
			SysRoleSyst target, String permitBizRolesData) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		// Same "names|ids" layout as the deny-role data: the left half holds names and the right
		// half holds numeric ids.
		String[] bizroleStrs = permitBizRolesData.split("\\|");
		logger.debug("bizroleStrs 0"+bizroleStrs[0]);
		logger.debug("bizroleStrs 1"+bizroleStrs[1]);
		
		String[] bizroleNames = bizroleStrs[0].split(",");
		String[] bizroleIds = bizroleStrs[1].split(",");
		
		for(int i = 0; i < bizroleIds.length; i++){
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowRole(Long.parseLong(bizroleIds[i]));
			strategy.setPermitBizroleName(bizroleNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}

	private List<SysStrategySysrole> getStrategiesByDeptData(
			SysRoleSyst target, String permitDeptsData) {
		List<SysStrategySysrole> strategies = new ArrayList<SysStrategySysrole>();
		//permitDeptNames
		String[] deptStrs = permitDeptsData.split("\\|");
		String[] deptNames = deptStrs[0].split(",");
		String[] deptIds = deptStrs[1].split(",");
		
		for (int i = 0; i < deptIds.length; i++) {
			logger.debug("deptIds["+i+"] "+ deptIds[i]);
			SysStrategySysrole strategy = new SysStrategySysrole();
			strategy.setSysRoleSystByTargetRole(target.getRlsyId());
			strategy.setSysFlowDept(Long.parseLong(deptIds[i]));
			strategy.setPermitDepartmentName(deptNames[i]);
			strategies.add(strategy);
		}
		return strategies;
	}
	

	/**
	 * Loads exactly one strategy list onto the form, chosen by "type". "toDenRoles" fills
	 * "denyRoles", "toFlowRoles" fills "bizRoles", and any other value fills "depts". That
	 * includes a missing type, which String.valueOf turns into the string "null".
	 */
	private LazyValidatorForm addSysRoleStrategiesToBean(LazyValidatorForm lazy) {
		
		Object roleID = lazy.get("id");
		SysRoleSyst target = new SysRoleSyst(Long.parseLong(roleID.toString()));

		StrategyRoleService service = (StrategyRoleService) SpringBeanUtil.getBean("strategyService");
		//DEPT 部门
		//1永远禁止的角色
		//2允许的业务角色
		//3允许的部门
		String type = String.valueOf(lazy.get("type"));
		if("toDenRoles".equals(type)){
			// The deny-role lookup takes the raw role id, while the two other lookups take the
			// SysRoleSyst target object.
			List<SysStrategySysrole> denyRoles = service.getDenyRoles(target.getRlsyId());
			logger.debug("denyRoles.size() = "+denyRoles.size());
			lazy.set("denyRoles", denyRoles);
		}else if("toFlowRoles".equals(type)){
			List<SysStrategySysrole> bizRoles = service.getPermitBizRoles(target);
			logger.debug("bizRoles.size() = "+bizRoles.size());
			lazy.set("bizRoles", bizRoles);
		}else{
			List<SysStrategySysrole> depts = service.getPermitDepts(target);
			logger.debug("depts.size() = "+depts.size());
			lazy.set("depts", depts);
		}
		
		
		return lazy;
	}

	
}
