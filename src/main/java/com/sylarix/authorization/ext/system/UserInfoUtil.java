/*
 * Static helper that looks up service beans by name from the Spring context on every call and
 * forwards user, department, role, flow-role and group operations to them. Most methods catch
 * AppException, print its stack trace (usually also logging it) and then return an empty
 * collection, null or "" rather than rethrowing, so callers must handle those fallbacks. The save
 * methods for roles, flow roles and groups share one pattern: read the user's current assignments
 * for a subsystem through the matching getter here, collect their keys as the ids to delete, split
 * the new comma-separated ids, and hand both arrays to the service. saveUserToDept first restores
 * a user whose status is "0" and only then saves the department link.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.module.system.aninfosearch.sysrole.service.IAuthorizedInfo;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyUserService;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.common.anyq.AnyqUserTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings ("unchecked")
public class UserInfoUtil{
	// Shared by the catch blocks below; blockUp and oldUserToDept only print the stack trace and
	// never write to it.
	static private LogHelper log = new LogHelper(UserInfoUtil.class);
	/**
	 * 功能：获取所有用户的数据自由对象列表
	 */
	public static List<SubUserVo> getAllUser(){
		// Created before the try, so a service failure or a null result from getAllUser both yield
		// an empty list, never null.
		List<SubUserVo> userVoes = new ArrayList<SubUserVo>();
		try {
			ISysFlowUserService userService = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
			List<SysFlowUser> flowUsers = userService.getAllUser();
			if(null != flowUsers){
				// One value object per user, filled field by field; the password and
				// email-password values are copied as the entity returns them.
				SubUserVo userVo = null;
				for(SysFlowUser user : flowUsers){
					userVo = new SubUserVo();
					userVo.setLoginName(user.getUsername());
					userVo.setNote(user.getNote());
					userVo.setPhone(user.getPhone());
					userVo.setPwd(user.getUserPassword());
					userVo.setUserCode(user.getUserCode());
					userVo.setUserEmail(user.getUserEmail());
					userVo.setUserEmailPsw(user.getUserEmailPsw());
					// The user id is turned into its string form here, because the value object
					// stores ids as strings.
					userVo.setUserid(String.valueOf(user.getUserid()));
					// Display name comes from getUserNm, while the login name above comes from
					// getUsername.
					userVo.setUsername(user.getUserNm());
					userVo.setUserSex(user.getUserSex());
					userVoes.add(userVo);
				}
			}
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return userVoes;
	}
	/*获取最新的user信息*/
	static public SysFlowUser getUserObjByUserId(String userId){
		try {
			ISysFlowUserService userService = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
			SysFlowUser flowUsers = userService.getObjectById(userId);
			// A missing user becomes an empty SysFlowUser, so callers get null only when the
			// service throws.
			if(flowUsers==null){
				flowUsers=new SysFlowUser();
			}
			return flowUsers;
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return null;
	}
	// Same service call as deleteFromDept, but a failure is only printed, not logged.
	static public void blockUp(SysFlowUser sysFlowUser,String deptId){
		ISysFlowUserService service = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		try {
			service.deleteFromDept(sysFlowUser, deptId);
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	// Used only by saveUserToDept; the service takes an array of user ids together with the target
	// department id.
	private static void oldUserToDept(String[] userId,String deptId){
		ISysFlowUserService service = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		try {
			service.saveRestoresUser(userId, deptId);
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	static public List<SysFlowDept> getDeptByUserId(String userId){
		try {
			ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
			List<String> userIdString = new ArrayList<String>();
			// The service accepts a list of user ids, so the single id is wrapped in a one-element
			// list.
			userIdString.add(userId);
			return  userService.getDeptIdsByuserIdList(userIdString);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return null;
	}
	
	// No try block here, so anything the service throws reaches the caller directly.
	static public List<SysUserDprb> getUserByDept(SysFlowDept sysFlowDept){
		ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		return userService.getUserByDept(sysFlowDept);
	}
	// Declares AppException instead of catching it, unlike its neighbours; the result is the
	// negation of isExistName.
	static public boolean isExist(String userName) throws AppException{
		ISysFlowUserService userService = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		// isExistName answers whether the login name is still free
		return !userService.isExistName(userName);
	}
	/**
	 * 获取所在机构下的所有用户
	 * @param deptIds
	 * @return
	 */
	static public List<SysFlowUser> getUserByDept(String deptIds){
		ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		try {
			// The id string is passed through as given; null is returned if the service fails.
			return  userService.getUserByDept(deptIds);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 功能：保存一个用户到机构
	 * @param userId
	 * @param dept
	 * @return
	 */
	public static String saveUserToDept(String userId,SysFlowDept dept){
		ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		//调老物 人员重生将人员进行重生
		SysFlowUser user = UserInfoUtil.getUserObjByUserId(userId);
		String[] ids = new String[1];
		ids[0] = userId;
		// The literal goes first, so a null status is simply false. Example: a user with status
		// "0" saved to department 12 first goes through saveRestoresUser(["id"], "12"), then
		// saveUserToDeptStr.
		if(user != null && "0".equals(user.getStatus()))
			oldUserToDept(ids,String.valueOf(dept.getDeptid()));
		
		//从新保存进新机构
		try {
			return  userService.saveUserToDeptStr(userId, dept);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		// Empty string signals that saving to the department failed.
		return "";
	}
	/**
	 * 功能：跨机构保存多个用户到当前机构
	 * @param userIdMore
	 * @param dept
	 */
	public static void saveMoreUserToDept(String userIdMore,SysFlowDept dept){
		ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		try {
			// The combined id string is handed to the service unsplit.
			userService.saveMoreUserToDept(userIdMore, dept);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	/** 
	 * 功能：根据deptId删除用户 	
	 * @param sysFlowUser
	 * @param deptId
	 */
	public static void deleteFromDept(SysFlowUser sysFlowUser,String deptId){
		// Same operation as blockUp, but the failure is also logged.
		ISysFlowUserService service = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		try {
			service.deleteFromDept(sysFlowUser, deptId);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	
	public static void updateSysFlowUser(SysFlowUser flowUser){
		ISysFlowUserService service = (ISysFlowUserService) SpringBeanUtil.getBean("SysUserService");
		try {
			service.update(flowUser);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	public static void saveSysFlowUser(SysFlowUser flowUser,long deptId){
		ISysUserDprbService  service = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
		try {
			// A department object carrying only its id is built to serve as the reference the
			// service needs.
			SysFlowDept flow=new SysFlowDept();
			flow.setDeptid(deptId);
			service.saveUserDprb(flowUser, flow);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	/*获取角色*/
	static public Map<String,String> getSysRoleByUserId(String userId,String subId){
		// Keys are role ids as strings, values are role names; a repeated id keeps the last name
		// seen, and a null list or failure leaves the map empty.
		Map<String,String> mapRole=Collections.synchronizedMap(new HashMap<String,String>());
		try {
			IAuthorizedInfo iuthorizedInfo=(IAuthorizedInfo)SpringBeanUtil.getBean("authorizedInfo");
			List<SysRoleSyst> sysRoleSystList=iuthorizedInfo.getRlsyByUser(userId,subId);
			if(null!=sysRoleSystList){
					for(SysRoleSyst roleSyst:sysRoleSystList){
							mapRole.put(roleSyst.getRlsyId().toString(), roleSyst.getRlsyNm());
					}
				}
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return mapRole;
	}
	/*保存角色*/
	public static void saveSysRlsyUser(String userId,String subId,String rlsyIds){
		ISysRlsyUserService userFroleService=(ISysRlsyUserService)SpringBeanUtil.getBean("SysRlsyUserService");
		String[] delRlsyIds=null;
		Map<String,String> map = getSysRoleByUserId(userId,subId);
		// getSysRoleByUserId always returns a map, so this branch always runs and delRlsyIds may
		// be an empty array.
		if(map != null){
			delRlsyIds = new String[map.size()];
			int i = 0;
			// Order follows HashMap iteration, not role order. Example: current roles {5, 7} and
			// rlsyIds "7,9" give delete ids [5, 7] (in any order) and new ids [7, 9].
			for(Map.Entry<String, String> entry:map.entrySet()){
				delRlsyIds[i] = entry.getKey();
				++i;
			}
		}
		String[] rlsyIdsArr = JStringToolkit.splitString(rlsyIds, ",");
		try {
			// userId is passed twice, as the user being assigned and as the final argument.
			userFroleService.saveSysRlsyUser(rlsyIdsArr, delRlsyIds, userId, subId, userId);
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	/*获取flowRole*/
	static public Map<String,String> getFlowRoleByUserId(String userId,String subId){
		Map<String,String> mapRole=Collections.synchronizedMap(new HashMap<String,String>());
		try {
			ISysUserFroleService userFroleService=(ISysUserFroleService)SpringBeanUtil.getBean("SysUserFroleService");
			List<String> userList=Collections.synchronizedList(new ArrayList<String>());
			userList.add(userId);
			// The service returns flow roles from every subsystem; only those whose subsystem id
			// string equals subId are kept.
			List<SysFlowRole> sysFlowRole=userFroleService.getFlowRolesForUserIds(userList);
			for(SysFlowRole role:sysFlowRole){
				if(role.getSysSubRdInfo().getSubId().toString().equals(subId)){
					mapRole.put(role.getRoleid().toString(), role.getRolename());
				}
			}
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return mapRole;
	}
	/**
	 * 
	 * 获取用户在机构下属于该子系统的flowRole
	 * 返回类型：Map<String,String>
	 * @param userId
	 * @param deptId
	 * @param subId
	 * @return
	 */
	static public Map<String,String> getFlowRoleByDeptUserId(String userId,String deptId,String subId){
		ISysUserFroleService userFroleService = (ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService");
		Map<String,String> mapRole=Collections.synchronizedMap(new HashMap<String,String>());
		try {
			// Both ids must parse as longs; a non-numeric value is caught below and yields an
			// empty map.
			List<SysUserFrole> sysUserFroleList=userFroleService.getFlowUserForUserId(Long.parseLong(userId), Long.parseLong(deptId));
			for(SysUserFrole role:sysUserFroleList){
				SysFlowRole sysFlowRole=role.getSysFlowRole();
				// Filters by subsystem the same way as getFlowRoleByUserId, here using the roles
				// linked to this user in this department.
				if(sysFlowRole.getSysSubRdInfo().getSubId().toString().equals(subId)){
					mapRole.put(sysFlowRole.getRoleid().toString(), sysFlowRole.getRolename());
				}
			}
		} catch (NumberFormatException e) {
			log.error(e);
			e.printStackTrace();
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return mapRole;
	}
	/*保存角色*/
	public static void saveFroleUser(String deptId,String userId,String subId,String flowRoleIds){
		ISysUserFroleService userFroleService = (ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService");
		// Current flow roles in this department and subsystem become the delete list, built with
		// the same key-copy loop as saveSysRlsyUser.
		Map<String,String> map = getFlowRoleByDeptUserId(userId,deptId,subId);
		String[] delRoleIds=null;
		if(map != null){
			delRoleIds = new String[map.size()];
			int i = 0;
			for(Map.Entry<String, String> entry:map.entrySet()){
				delRoleIds[i] = entry.getKey();
				++i;
			}
		}
		String[] roleIdsArr = JStringToolkit.splitString(flowRoleIds, ",");
		//获取目标对象关系主键
		ISysUserDprbService dprbService = (ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService");
		//需要权限分配的科级department-role-user idCode
		SysUserDprb targetDprb=dprbService.getDPRBByUserAndDept(Long.parseLong(userId), Long.parseLong(deptId)); 
		userFroleService.saveFroleUser(roleIdsArr, delRoleIds, targetDprb, userId);
	}
	/*保存角色*/
	public static void saveFroleUser(String deptId,String userId,String targetId,String subId,String flowRoleIds){
		ISysUserFroleService userFroleService = (ISysUserFroleService) SpringBeanUtil.getBean("SysUserFroleService");
		Map<String,String> map = getFlowRoleByDeptUserId(userId,deptId,subId);
		String[] delRoleIds=null;
		if(map != null){
			delRoleIds = new String[map.size()];
			int i = 0;
			for(Map.Entry<String, String> entry:map.entrySet()){
				delRoleIds[i] = entry.getKey();
				++i;
			}
		}
		String[] roleIdsArr = JStringToolkit.splitString(flowRoleIds, ",");
		//需要权限分配的科级department-role-user idCode
		SysUserDprb targetDprb=new SysUserDprb();
		// Only the id is set, e.g. targetId "42" gives a link object with id 42 and no other
		// fields.
		targetDprb.setId(Long.parseLong(targetId));
		userFroleService.saveFroleUser(roleIdsArr, delRoleIds, targetDprb, userId);
	}
	/*获取群组 */
	static public Map<String,String> getGroupByUserId(String userId,String subId){
		Map<String,String> mapRole=Collections.synchronizedMap(new HashMap<String,String>());
		try {
			ISysUserGroupSerivce userGroupService=(ISysUserGroupSerivce)SpringBeanUtil.getBean("sysUserGroupService");
			// Long.valueOf sits outside any NumberFormatException handler, so a non-numeric userId
			// propagates; groups are read across all departments.
			List<SysUserGrup> userGrupList = userGroupService.getGroupsByUser(Long.valueOf(userId));
			if(null!=userGrupList){
				for(SysUserGrup userGrup:userGrupList){
					SysGroup group=userGrup.getSysGroup();
					// Keeps only groups of the requested subsystem, keyed by group id string.
					if(group.getSysSubRdInfo().getSubId().toString().equals(subId)){
						mapRole.put(group.getGrupId().toString(), group.getGrupName());
					}
				}
			}
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return mapRole;
	}
	/**
	 * 
	 * 更新用户群组
	 * 返回类型：void
	 * @param deptId
	 * @param userId
	 * @param subId
	 * @param groupIds
	 */
	public static void saveGroupUser(String deptId,String userId,String subId,String groupIds){
		ISysUserGroupSerivce userGroupService = (ISysUserGroupSerivce) SpringBeanUtil.getBean("sysUserGroupService");
		// The groups to delete are the user's current groups in this subsystem, read without
		// regard to department, while saveGroups below also receives deptId.
		Map<String,String> map = getGroupByUserId(userId,subId);
		String[] delGroupIds=null;
		if(map != null){
			delGroupIds = new String[map.size()];
			int i = 0;
			for(Map.Entry<String, String> entry:map.entrySet()){
				delGroupIds[i] = entry.getKey();
				++i;
			}
		}
		String[] groupIdsArr = JStringToolkit.splitString(groupIds, ",");
		try {
			// Parse failures of userId or deptId are caught and logged, so nothing is saved in
			// that case.
			userGroupService.saveGroups(Long.parseLong(userId),groupIdsArr, delGroupIds,userId,Long.parseLong(deptId));
		} catch (NumberFormatException e) {
			log.error(e);
			e.printStackTrace();
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
	}
	/**
	 * 根据群组ID删除分配群组给人员
	 * @param groupId
	 */
	public static void deleUserGroupByGroupId(String groupId){
		ISysUserGroupSerivce userGroupSerivice = (ISysUserGroupSerivce) SpringBeanUtil
			.getBean("sysUserGroupService");
		// No try block; the group id string is forwarded unchanged.
		userGroupSerivice.deleByGroupId(groupId);
	}
	/**
	 * 根据用户ID删除分配给人员的群组
	 * @param userId
	 */
	public static void deleByUserId(String userId){
		ISysUserGroupSerivce userGroupSerivice = (ISysUserGroupSerivce) SpringBeanUtil
			.getBean("sysUserGroupService");
		// A null or empty id skips the delete; any other value must parse as a long.
		if(userId!=null && !userId.equals("")){
			userGroupSerivice.deleByUserId(Long.parseLong(userId));
		}
	}
	/**
	 * 系统用户生成
	 * @param actionObjec 当前制件共享者 见com.sylarix.platform.common.AnyqConstant
	 * @param opType 操作类型        见com.sylarix.platform.common.AnyqConstant
	 * @param userID 用户编号
	 * @param oldPwd 旧密码
	 * @param pwd 用户密码
	 * @param userNm 用户名称	
	 */
	public static void registerUser(String actionObjec,String opType, String userID, String oldPwd,String pwd, String userNm){
		// Forwards all arguments unchanged to AnyqUserTool.
		AnyqUserTool.registerUser(actionObjec,opType,userID,oldPwd,pwd,userNm);
	}
}
