/*
 * Answers authorization questions for other modules: which resources, roles and users belong
 * together, and which subsystems and page elements the signed-in user may see. Methods fetch their
 * services from the Spring context by bean name on each call, and most catch failures, log them
 * and return null or an empty list rather than throw. The signed-in user's role ids live in the
 * HTTP session under keys of the form subsystemId|$|ROLE, as |$|-separated strings. The login
 * overloads fill these entries; the filtering methods read them back as comma lists and ask which
 * subsystems or elements those roles control.
 */
package com.sylarix.authorization.common.extinterface;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.system.aninfosearch.sysrole.service.IAuthorizedInfo;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Q3授权管理系统与API接口
 */
public class SysRoleRight {

	/**
	 * One logger shared by all instances; the catch blocks write to it and also print to standard
	 * error.
	 */
	private static LogHelper log = new LogHelper(SysRoleRight.class);

	public SysRoleRight() {
	}

	/**
	 * 根据角色ID获取到系统功能权限的列表数据
	 * 
	 * @param roleId
	 * @return
	 */
	public List<SysResource> getSysResourceBySysRoleId(String roleId) {
		// Stays null when the service call throws, so callers must check for null rather than for
		// an empty list.
		List<SysResource> resources = null;
		ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
				.getBean("SysCtrlRecordService");
		try {
			resources = sysCtrlRecordService.getResourceByRoleIds(roleId, false);
		} catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}
		return resources;
	}

	/**
	 * 1已知资源是相关角色，通过资源获取到相对应的角色对象。
	 * 
	 * @param resId
	 * @return
	 */
	public List<SysRoleSyst> getRoleObjectByResId(String resId) {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
					.getBean("SysRoleSystService");

			// Long.valueOf throws NumberFormatException for a non-numeric id; that is not an
			// AppException, so it escapes this method instead of yielding null.
			map.put("resourceId", Long.valueOf(resId));
			// Restricts the lookup to roles whose status is "1", together with the resource filter
			// above.
			map.put("status", "1");

			return iSysRoleSystService.getSysRoleSysts(map);
		} catch (AppException e) {
			log.error(e);
			System.err.println(e);
		}

		return null;
	}

	/**
	 * 
	 * 根据对应子系统ID获取子系统下所有的角色信息 2已知子系统的ID，通过子系统标识获取子系统下所有的角色对象。
	 * 
	 * @param subId
	 * @return
	 */
	public List<SysRoleSyst> getSysRolebySubId(long subId) {
		try {
			ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil
					.getBean("SysRoleSystService");
			// The second argument is passed as null, so only the subsystem id narrows the query.
			return iSysRoleSystService.getSysRolebySubId(subId, null);
		} catch (AppException e) {
			log.error(e);
			System.err.println(e);
		}
		return null;
	}

	/**
	 * 根据角色ID获取到具体的角色数据
	 * 
	 * @param roleId
	 * @return
	 */
	public SysRoleSyst getSysRoleByRoleId(String roleId) {
		SysRoleSyst role = null;
		try {
			ISysRoleSystService sysRoleSystService = (ISysRoleSystService) SpringBeanUtil
					.getBean("SysRoleSystService");
			// The string id is converted to a long before lookup; any failure, conversion
			// included, is caught and leaves role null.
			role = sysRoleSystService.getById(ConverterUtils.s2l(roleId));
		} catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}

		return role;
	}

	/**
	 * 
	 * 3已知角色的ID，通过角色ID获取到角色下对应的人员，包括了单位、用户组和直接赋值的人员。
	 * 
	 * @param roleId
	 * @return
	 */
	public List<SysFlowUser> getFlowUserByRoleId(String roleId) {
		// Users are gathered from groups, then units, then direct assignment, with no
		// de-duplication, so a user reached by two paths appears twice. A null role makes each
		// helper throw; the group and unit helpers catch that themselves, and the third throws
		// into the catch here, so the result is empty.
		List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();

		try {
			SysRoleSyst role = getSysRoleByRoleId(roleId);

			flowUsers.addAll(getFlowUserByRoleIdInGroup(role));
			flowUsers.addAll(getFlowUserByRoleIdInDprb(role));
			flowUsers.addAll(getFlowUserByRoleIdInSysRoleId(role));
		}

		catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}

		return flowUsers;
	}

	/**
	 * 
	 * 直接赋值的人员
	 * 
	 * @param role
	 * @return
	 */
	public List<SysFlowUser> getFlowUserByRoleIdInSysRoleId(SysRoleSyst role) {
		// Unlike its siblings this helper has no catch, so a null role throws to the caller.
		List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
		Set<SysRlsyUser> sysFlowDepts = role.getSysRlsyUsers();
		if (sysFlowDepts != null && sysFlowDepts.size() > 0) {
			for (SysRlsyUser user : sysFlowDepts) {
				flowUsers.add(user.getSysFlowUser());
			}
		}
		return flowUsers;
	}

	/**
	 * 
	 * 3.1 通过角色获取组下面的人员的列表数据
	 * 
	 * @param role
	 * @return
	 */
	public List<SysFlowUser> getFlowUserByRoleIdInGroup(SysRoleSyst role) {
		List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
		try {
			// Group ids are joined as "id," and the final comma cut off: groups 3 and 8 give
			// "3,8", which the group service receives in one call.
			StringBuffer temp_String = new StringBuffer();
			Set<SysRlsyGrup> grupSet = role.getSysRlsyGrups();
			if (grupSet != null && !grupSet.isEmpty()) {
				for (SysRlsyGrup rlsuGrup : grupSet) {
					temp_String.append(rlsuGrup.getSysGroup().getGrupId() + ",");
				}
				ISysUserGroupSerivce grupUserService = (ISysUserGroupSerivce) SpringBeanUtil
						.getBean("sysUserGroupService");
				// The substring is safe only because this branch runs when the set is non-empty,
				// so at least one "id," was appended.
				flowUsers.addAll(grupUserService.getUserByGrupIds(temp_String.substring(0, temp_String.length() - 1)));
			}
		}

		catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}

		return flowUsers;
	}

	/**
	 * 
	 * 3.2 根据组织发展人员接口获取单位下面的人员列表信息。
	 * 
	 * @param role
	 * @return
	 */
	public List<SysFlowUser> getFlowUserByRoleIdInDprb(SysRoleSyst role) {
		List<SysFlowUser> flowUsers = new ArrayList<SysFlowUser>();
		try {
			// Flow-role ids collect here, and in temp_Dept_String the unit ids expanded from
			// unit-only entries; each list is sent to its service in one batch after the loop.
			StringBuffer temp_String = new StringBuffer();
			Set<SysRlsyDprb> deptfroleSet = role.getSysRlsyDprbs();
			StringBuffer temp_Dept_String = new StringBuffer();
			if (deptfroleSet != null && deptfroleSet.size() > 0) {
				for (SysRlsyDprb sysFlow : deptfroleSet) {
					// Entries with both a flow role and a unit give the users of the unit who hold
					// the flow role, as login gives the role. Entries carrying only a flow role go
					// to the role list; entries with neither role nor unit also take that branch
					// and throw on getRoleid, which aborts the whole method into the catch and
					// loses users gathered so far.
					if (sysFlow.getSysFlowRole() != null && sysFlow.getSysFlowDept() != null) {
						// Intersects two lookups: ids of the unit's users, then the flow role's
						// holders, keeping only holders whose id is in the unit list.
						List<Long> deptUserIds = new ArrayList<Long>();
						for (SysFlowUser deptUser : ((ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService"))
								.getUserByDept(sysFlow.getSysFlowDept().getDeptid().toString()))
							deptUserIds.add(deptUser.getUserid());
						for (SysFlowUser froleUser : ((ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService"))
								.getFlowUserForFroles(sysFlow.getSysFlowRole().getRoleid().toString()))
							if (deptUserIds.contains(froleUser.getUserid()))
								flowUsers.add(froleUser);
					}

					else if (sysFlow.getSysFlowRole() != null || sysFlow.getSysFlowDept() == null) {
						temp_String.append(sysFlow.getSysFlowRole().getRoleid() + ",");
					}

					else {
						// Reached only when the entry has a unit but no flow role; every unit
						// returned by getChildAllByPid for that unit is queued for the batch user
						// lookup below.
						ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
						List<SysFlowDept> deptChild_ = deptService.getChildAllByPid(sysFlow.getSysFlowDept().getDeptid()
								.toString());
						if (deptChild_.size() > 0)
							for (SysFlowDept sysFlow_ : deptChild_)
								temp_Dept_String.append(sysFlow_.getDeptid() + ",");
					}
				}
				// Trailing comma removed as in the group helper; for unit-only entries expanding
				// to units 4 and 9, getUserByDept receives "4,9".
				if (temp_Dept_String.length() > 0) {
					ISysUserDprbService userDprbService = (ISysUserDprbService) SpringBeanUtil
							.getBean("SysUserDprbService");
					flowUsers.addAll(userDprbService.getUserByDept(temp_Dept_String.substring(0,
							temp_Dept_String.length() - 1)));
				}
				// Users holding any collected flow role are appended after the unit users, again
				// without removing duplicates.
				if (temp_String.length() > 0) {
					ISysUserFroleService sysFroleService = (ISysUserFroleService) SpringBeanUtil
							.getBean("SysUserFroleService");
					flowUsers.addAll(sysFroleService.getFlowUserForFroles(temp_String.substring(0,
							temp_String.length() - 1)));
				}
			}
		}

		catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}
		return flowUsers;
	}

	/**
	 * Merges every session attribute whose name contains "|$|ROLE", whichever subsystem it belongs
	 * to, into one comma-separated role id list.
	 */
	public String getAllRoleForLoginUser(HttpServletRequest request) {
		String role = "";
		Object roleObj = null;
		StringBuffer buffer = new StringBuffer();
		Enumeration e = request.getSession().getAttributeNames();
		while (e.hasMoreElements()) {

			String name = e.nextElement().toString();
			roleObj = request.getSession().getAttribute(name);
			if (roleObj != null && name.indexOf("|$|ROLE") != -1) {
				role = String.valueOf(roleObj);
				// The stored value is trimmed by subStringIndex with 3, then each |$| marker
				// becomes a comma; pattern characters are escaped because | and $ are regex
				// metacharacters.
				role = JStringToolkit.subStringIndex(role, 3);
				role = role.replaceAll("\\|\\$\\|", ",");
				buffer.append(role);
				// A comma is appended only when the piece does not already end with one, so pieces
				// from several subsystems join without doubled separators.
				if (!role.endsWith(",")) {
					buffer.append(",");
				}
			}
		}
		String role_ = buffer.toString();

		// Drops the single trailing comma left by the loop; with no role attributes the result is
		// the empty string.
		if (role_ != null && role_.endsWith(",")) {
			role_ = role_.substring(0, role_.length() - 1);
		}
		return role_;
	}

	/**
	 * 
	 * 将已经登录的子系统ID获取到到对应子系统下的角色信息，将进行筛选并保存到对应的本系统下
	 * 
	 * @param request
	 * @return
	 */
	public String getAllRoleForLoginUser(String userId, HttpServletRequest request) {

		// The SUB_SYSTEM session attribute supplies the subsystem ids handed to the three-argument
		// overload.
		String subIds = (String) request.getSession().getAttribute("SUB_SYSTEM");

		return getAllRoleForLoginUser(userId, subIds, request);
	}

	/**
	 * 将已经登录的子系统ID获取到到对应子系统下的角色信息，将进行筛选并保存到对应的本系统下
	 * 
	 * @param request
	 * @return
	 */
	public String getAllRoleForLoginUser(String userId, String subIds, HttpServletRequest request) {

		// Reused for each subsystem and emptied after every iteration, so one subsystem's roles
		// never leak into the next entry.
		StringBuffer buffer = new StringBuffer();
		IAuthorizedInfo iuthorizedInfo = (IAuthorizedInfo) SpringBeanUtil.getBean("authorizedInfo");
		String[] subIdArr = JStringToolkit.splitString(subIds);

		Object subRoles = null;
		String sysroles = "";
		for (String subId : subIdArr) {
			// An existing entry counts as cached and is not refreshed; only subsystems missing
			// from the session are queried.
			subRoles = request.getSession().getAttribute(subId + "|$|" + "ROLE");
			if (subRoles == null) {

				try {
					sysroles = iuthorizedInfo.getRlsyStringByUser(userId, subId);
					if (sysroles != null && !sysroles.equals("")) {
						buffer.append("|$|");
						// Turns "5,7" into "|$|5|$|7|$|". In the replacement string the $ must be
						// escaped, since replaceAll reads a bare $ as a group reference.
						buffer.append(sysroles.replaceAll(",", "\\|\\$\\|")).append(
								"|$|");
						request.getSession().setAttribute(subId + "|$|" + "ROLE",
								buffer.toString());
					}
					if (buffer.length() > 0) {
						buffer.delete(0, buffer.length());
					}
				} catch (AppException e) {
					// Only printed, not logged; the failing subsystem is skipped and the loop goes
					// on with the rest.
					System.err.println(e);
				}

			}
		}
		// The returned list covers every cached role entry in the session, not only the subsystems
		// just loaded.
		return getAllRoleForLoginUser(request);
	}

	/**
	 * 
	 * 将已经登录的子系统ID获取到到对应子系统下的角色信息，将进行筛选并保存到对应的本系统下
	 * 
	 * @param request
	 * @return
	 */
	public String getAllRoleForLoginUserByUserId(String userId, HttpServletRequest request) {

		// Same caching as the three-argument overload, with subsystem ids always read from
		// SUB_SYSTEM.
		StringBuffer buffer = new StringBuffer();
		IAuthorizedInfo iuthorizedInfo = (IAuthorizedInfo) SpringBeanUtil.getBean("authorizedInfo");
		String subIds = (String) request.getSession().getAttribute("SUB_SYSTEM");
		String[] subIdArr = JStringToolkit.splitString(subIds);

		Object subRoles = null;
		String sysroles = "";
		for (String subId : subIdArr) {
			subRoles = request.getSession().getAttribute(subId + "|$|" + "ROLE");
			if (subRoles == null) {

				try {
					sysroles = iuthorizedInfo.getRlsyStringByUser(userId, subId);
					if (sysroles != null && !sysroles.equals("")) {
						buffer.append("|$|");
						buffer.append(sysroles.replaceAll(",", "\\|\\$\\|")).append(
								"|$|");
						request.getSession().setAttribute(subId + "|$|" + "ROLE",
								buffer.toString());
					}
					if (buffer.length() > 0) {
						buffer.delete(0, buffer.length());
					}
				} catch (AppException e) {
					System.err.println(e);
				}

			}
		}
		return getAllRoleForLoginUser(request);
	}

	/**
	 * 根据资源ID和角色获取到对应控制的子系统信息
	 * 
	 * @param resId
	 * @param roleIds
	 * @return
	 */
	public List<String> getContorSubSystemByRes(String resId, String roleIds) {

		// Starts as the immutable empty list, which is also what callers receive when the service
		// throws.
		List<String> subArrays = Collections.emptyList();
		try {
			ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
					.getBean("SysCtrlRecordService");
			subArrays = sysCtrlRecordService.getContorSubSystemByRes(resId, roleIds);
		} catch (Exception e) {
			System.err.println(e);
		}
		return subArrays;
	}

	/**
	 * 获取子系统授权信息
	 * 
	 * @param request
	 * @param resId
	 * @return
	 */
	public List<SysSubRdInfo> getAllContorSubIdForLoginUser(HttpServletRequest request, String resId) {

		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
		List<SysSubRdInfo> subRdInfoList = Collections.emptyList();

		try {

			// 不是admin用户时 需要进行角色的获取
			if (!userId.equals(String.valueOf(1L))) {
				// Roles come from the main system's session entry, converted from the |$| form to
				// a comma list as in getAllRoleForLoginUser.
				String roleStrings = ParamUtils.getSession(request.getSession(),
						AuthorizationGlobalNames.MAIN_SYSTEM_ID + "|$|" + "ROLE");
				String roles = "";
				if (roleStrings != null && !roleStrings.equals("")) {
					roles = JStringToolkit.subStringIndex(roleStrings, 3);
					roles = roles.replaceAll("\\|\\$\\|", ",");
				}
				List<String> roleSubIds = getContorSubSystemByRes(resId, roles);
				// Converts the controlled subsystem ids to an array for the batch lookup; an empty
				// role string still goes to the service.
				subRdInfoList = subRdInfoService.getSysSubRdInfoByIds(roleSubIds.toArray(new String[roleSubIds.size()]));
			} else {

				subRdInfoList = subRdInfoService.getAllSubRdInfo();
			}
		} catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}

		return subRdInfoList;
	}

	/**
	 * 
	 * 根据资源ID和用户ID获取到具体控制的元素信息
	 * 
	 * @param request
	 * @param resId
	 * @return
	 */
	public List<SysElementCon> getAllEmentForLoginUser(HttpServletRequest request, String resId) {

		String userId = ParamUtils.getSession(request.getSession(), "USERID");

		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");
		// The value stored under CURR_SYSTEM_ID prefixes the session key whose roles filter the
		// elements.
		String cree_UserId = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.CURR_SYSTEM_ID);

		List<SysElementCon> cones = Collections.emptyList();
		try {
			cones = sysElementConService.getSysElementByResourceId(ConverterUtils.s2l(resId));
			// 表示 登录系统时 子系统没有给admin赋予角色 表示该用户不是管理员 需要筛选
			if (!userId.equals(String.valueOf(1L))) {
				String roleStrings = ParamUtils.getSession(request.getSession(),
						cree_UserId + "|$|" + "ROLE");
				String roles = "";
				if (roleStrings != null && !roleStrings.equals("")) {
					roles = JStringToolkit.subStringIndex(roleStrings, 3);
					roles = roles.replaceAll("\\|\\$\\|", ",");
				}
				ISysCtrlRecordService sysCtrlRecordService = (ISysCtrlRecordService) SpringBeanUtil
						.getBean("SysCtrlRecordService");
				// Ids of elements that the user's roles control for this resource, compared as
				// strings against each element id.
				List<String> subArrays = sysCtrlRecordService.getElementByRes(resId, roles);
				if (cones != null && cones.size() > 0) {

					// Removal goes through the iterator, which requires the service to return a
					// modifiable list; elements not in the allowed ids are dropped in place.
					Iterator<SysElementCon> cones_new = cones.iterator();
					SysElementCon con = null;
					while (cones_new.hasNext()) {
						con = cones_new.next();
						if (!subArrays.contains(con.getId().toString())) {
							cones_new.remove();
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			System.err.println(e);
		}
		return cones;
	}
	
	/**
	 * 
	 * 根据门户组件和用户获取到具体控制的元素信息
	 * 
	 * @param request
	 * @param portlet
	 * @param isMessage
	 * @return
	 */
	public List<SysElementCon> getAllEmentForLoginUserIsPortal(HttpServletRequest request,
			SysProtletPre portlet,boolean isMessage) {

		String userId = ParamUtils.getSession(request.getSession(), "USERID");

		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");
		String cree_UserId = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.CURR_SYSTEM_ID);

		List<SysElementCon> cones = Collections.emptyList();
		try {
			// All elements of the portlet are loaded first; with isMessage true the list is
			// returned unfiltered.
			cones = sysElementConService.getSysElementByPortletId(ConverterUtils.s2l(portlet.getPortletid()));
			//如果是门户中的消息则显示所有的
			if(!isMessage){
				// 用户未登录时只保留类型为0的元素
				if (JStringToolkit.isEmpty(userId)) {
					if (cones != null && cones.size() > 0) {

						Iterator<SysElementCon> cones_new = cones.iterator();
						SysElementCon con = null;
						while (cones_new.hasNext()) {
							con = cones_new.next();
							// Anonymous users keep only type "0" elements; elements with no type
							// are removed.
							if (!"0".equals(con.getRelementType())){
								cones_new.remove();
							}
						}
					}
				}else if(!userId.equals(String.valueOf(1L))) {
					// Roles are read from the current system's session entry, as in
					// getAllEmentForLoginUser.
					String roleStrings = ParamUtils.getSession(request.getSession(),
							cree_UserId + "|$|" + "ROLE");
					String roles = "";
					if (roleStrings != null && !roleStrings.equals("")) {
						roles = JStringToolkit.subStringIndex(roleStrings, 3);
						roles = roles.replaceAll("\\|\\$\\|", ",");
					}
					IPortalService sysCtrlRecordService = (IPortalService) SpringBeanUtil
							.getBean("portalService");
					// Allowed element ids are scoped to the navigation entry the portlet belongs
					// to.
					List<String> subArrays = sysCtrlRecordService.getAllProtletElemtStringByRole(roles,portlet.getSysPortalNavigation().getId());
					if (cones != null && cones.size() > 0) {
						
						Iterator<SysElementCon> cones_new = cones.iterator();
						SysElementCon con = null;
						while (cones_new.hasNext()) {
							con = cones_new.next();
							// An element survives if its id is allowed for the roles or its type
							// is "0", so type "0" elements stay visible to every signed-in user.
							if (!subArrays.contains(con.getId().toString())&&!"0".equals(con.getRelementType())) {
								cones_new.remove();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			e.printStackTrace();
			System.err.println(e);
		}
		return cones;
	}

	public static void main(String[] args) {
		String ids = "81,91";
	}
}
