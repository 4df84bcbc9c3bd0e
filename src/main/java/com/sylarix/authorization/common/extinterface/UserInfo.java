/*
 * Static helpers that look up user, unit, role, group and flow-role data for one user through
 * Spring services fetched by bean name on each call. Map results are keyed by id string with the
 * name as value and filtered to one subsystem where a subId is given. Each catches AppException,
 * logs it and returns an empty collection or null, while other runtime exceptions propagate.
 */
package com.sylarix.authorization.common.extinterface;

import com.sylarix.authorization.module.system.aninfosearch.sysrole.service.IAuthorizedInfo;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.common.anyq.AnyqUserTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息获取类
 *
 */
public class UserInfo {
    
	/**
	 * Shared by all static methods to log caught AppExceptions.
	 */
	private static LogHelper log=new LogHelper(UserInfo.class);
	
	/**
	 * 用户信息获取
	 * @return
	 */
	public static List<SubUserVo> getAllUser(){
		
		// Stays empty when the service returns null or throws.
		List<SubUserVo> userVoes=new ArrayList<SubUserVo>();
		try {
			ISysFlowUserService userService=(ISysFlowUserService) SpringBeanUtil
					.getBean("SysUserService");
			List<SysFlowUser> flowUsers=userService.getAllUser();
			if(null!=flowUsers){
				
				SubUserVo userVo=null;
				for (SysFlowUser user : flowUsers) {
					// Copies fields one by one into the value object, turning the numeric user id
					// into a string; the password and mail password fields are copied as well.
					userVo=new SubUserVo();
					userVo.setLoginName(user.getUsername());
					userVo.setNote(user.getNote());
					userVo.setPhone(user.getPhone());
					userVo.setPwd(user.getUserPassword());
					userVo.setUserCode(user.getUserCode());
					userVo.setUserEmail(user.getUserEmail());
					userVo.setUserEmailPsw(user.getUserEmailPsw());
					userVo.setUserid(String.valueOf(user.getUserid()));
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
	/**
	 * 用户信息获取
	 * @return
	 */
	public static SysFlowUser getUserObjByUserId(String userId){
		
		try {
			ISysFlowUserService userService=(ISysFlowUserService) SpringBeanUtil
					.getBean("SysUserService");
			SysFlowUser flowUsers=userService.getObjectById(userId);
			// A missing user yields a blank SysFlowUser, so null is returned only when the service
			// throws.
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
	/**
	 * 用户归属组织信息获取
	 * @return
	 */
	public static List<SysFlowDept> getDeptByUserId(String userId){
		
		try {
			ISysUserDprbService userService=(ISysUserDprbService) SpringBeanUtil
					.getBean("SysUserDprbService");
			List<SysFlowDept> flowDept=null;
			// The single id is wrapped in a list because the service takes a batch of user ids.
			List<String> userIdString=new ArrayList<String>();
			userIdString.add(userId);
			flowDept=userService.getDeptIdsByuserIdList(userIdString);
			
			return flowDept;
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 用户子系统角色信息(根据子系统Id)
	 *  * @param userId 用户Id
	 * @param subId 子系统Id
	 * @return key-角色Id value-角色名称的MAP格式
	 */
	public static Map<String,String> getSysRoleByUserId(String userId,String subId){
		
		// Keyed by role id string; a repeated role id overwrites the earlier name, so each id
		// appears once.
		Map<String,String>  mapRole = Collections.synchronizedMap(new HashMap<String, String>());
		try {
			IAuthorizedInfo iuthorizedInfo=(IAuthorizedInfo) SpringBeanUtil
					.getBean("authorizedInfo");
			List<SysRoleSyst> sysRoleSystList=iuthorizedInfo.getRlsyByUser(userId,subId);
			if(null!=sysRoleSystList){
				
				for (SysRoleSyst roleSyst : sysRoleSystList) {
					mapRole.put(roleSyst.getRlsyId().toString(), roleSyst.getRlsyNm());
					
				}
			}
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return mapRole;
	}
	
	/**
	 * 用户组信息(根据子系统Id)
	 *  * @param userId 用户Id
	 * @param subId 子系统Id
	 * @return key-组Id value-组名称
	 */
	public static Map<String, String> getGroupByUserId(String userId,String subId){
		
		Map<String,String>  mapRole = Collections.synchronizedMap(new HashMap<String, String>());
		try {
			ISysUserGroupSerivce userGroupService=(ISysUserGroupSerivce) SpringBeanUtil
					.getBean("sysUserGroupService");
			// Long.valueOf throws NumberFormatException for a non-numeric id, which the
			// AppException handler does not catch.
			List<SysUserGrup> userGrupList=userGroupService.getGroupsByUser(Long.valueOf(userId));
			if(null!=userGrupList){
				SysGroup group=null;
				for (SysUserGrup userGrup : userGrupList) {
					
					group=userGrup.getSysGroup();
					// Only groups whose subsystem id, as a string, equals subId are kept; the
					// map's key is the group id and its value the group name.
					if (group.getSysSubRdInfo().getSubId().toString().equals(subId)) {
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
	 * 用户归属单位虚拟角色信息(根据子系统Id)
	 *  * @param userId 用户Id
	 * @param subId 子系统Id
	 * @return key-虚拟角色Id value-虚拟角色名称
	 */
	public static Map<String, String> getFlowRoleByUserId (String userId,String subId){
		
		Map<String,String>  mapRole = Collections.synchronizedMap(new HashMap<String, String>());
		try {
			ISysUserFroleService userFroleService=(ISysUserFroleService) SpringBeanUtil
					.getBean("SysUserFroleService");
			// Single-element list built for the batch lookup of flow roles by user ids.
			List<String> userList=Collections.synchronizedList(new ArrayList<String>());
			userList.add(userId);
			List<SysFlowRole> sysFlowRole=userFroleService.getFlowRolesForUserIds(userList);
			for (SysFlowRole role : sysFlowRole) {
				// Filters by subsystem as getGroupByUserId does, keying flow role id to flow role
				// name.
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
	 * 用户注册方法
	 * @param actionObjec 系统标识
	 * @param opType 动作
	 * @param userID  用户ID
	 * @param oldPwd 旧密码
	 * @param pwd 新密码
	 */
	public static void registerUser(String actionObjec,String opType,String userID,String oldPwd,String pwd,String userNm) {
		// Passes all six arguments unchanged to AnyqUserTool.registerUser and adds no handling of
		// its own.
		AnyqUserTool.registerUser(actionObjec, opType, userID, oldPwd, pwd, userNm);
	}
}
