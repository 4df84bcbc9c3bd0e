/*
 * String constants holding Spring bean ids for role, department, user, subsystem, authorization
 * and portal rendering services. Bean ids are case-sensitive, and some values here start
 * upper-case while others start lower-case, so each must be used exactly as written.
 */
package com.sylarix.authorization.common;

public class AuthorizationGlobalSpringBeanId {

	// 传代主系统后台角色管理
	public final static String SYS_ROLE_MGR = "SysRoleSystService";
	public final static String SUB_USER_EDIT = "sysSubAccountService";

	// 部门
	public final static String SYS_DEPT_MGR = "SysDept";
	// 部门与用户关系管理
	public final static String SYS_DEPT_USER = "SysUserDprbService";
	// 部门等级
	public final static String SYS_DEPT_LEVEL = "SysDptmLevelService";
	// 人员管理
	public final static String SYS_USER_MGR = "SysUserService";
	// 用户信息
	public final static String SYS_SUB_MGR = "SysSubRdInfoService";
	// 角色与用户关系（用户-角色）
	public final static String USER_FROLE_MGR = "SysUserFroleService";
	// 子系统管理员
	public final static String SUB_MANAGER_MGR = "SysSubManagerService";
	// 角色与部门关系(部门-角色)
	public final static String RLSY_DEPT_MGR = "SysRlsyDprbService";
	// 默认权限关系(部门-角色、人员-角色)
	public final static String DEF_RIGHT_ROLE_MGR = "rlsyRoleService";
	public final static String AUTHORIZEDINFO = "authorizedInfo";

	//portal--sy_resoucre--type==1 url类型的
	//portal--sy_resoucre--type==5 portlet 模板类型的
	/**portal模版渲染处理简单接口**/
	public final static String PORTAL_RENDER_SERVICE= "portalService";
	/**portlet模版渲染处理简单接口**/
	public final static String PORTLET_RENDER_SERVICE= "protletService";

}
