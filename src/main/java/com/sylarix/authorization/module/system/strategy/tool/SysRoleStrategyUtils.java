/*
 * Lookup helpers that turn a list or set of user or department ids into departments, system roles,
 * flow roles or descendant department ids. Each method fetches its service or DAO by bean name
 * from SpringBeanUtil on every call, so these beans must be registered under those exact names.
 * Each method wraps any exception, including a NullPointerException from a null argument, in an
 * AppException with no message.
 */
package com.sylarix.authorization.module.system.strategy.tool;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyUserDAO;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class SysRoleStrategyUtils {
	
	/**
	 * 通过用户ids获取部门id
	 * @param userIds
	 * @return
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public List<SysFlowDept> getDeptIdsByuserIdList(List<String> userIds) throws AppException{
		try{
			// An empty list returns null, not an empty list, so callers must check for null.
			if(userIds.size()<=0){
				return null;
			}
			ISysUserDprbService service=(ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
			return service.getDeptIdsByuserIdList(userIds);
		}catch(Exception e){
			throw new AppException(null,e);
		}
	}

	/**
	 * 通过用户ids获取角色
	 * @param userIds
	 * @return
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public List<SysRoleSyst> getRoleIdsByuserIdList(List<String> userIds,String subId) throws AppException{
		try{
			if(userIds.size()<=0){
				return null;
			}
			ISysRlsyUserDAO service=(ISysRlsyUserDAO)SpringBeanUtil.getBean("SysRlsyUserDAO");
			// The ids are joined with commas, so ["7","9"] becomes "7,9". A subId that is null or
			// not numeric makes Long.valueOf throw, and that error is wrapped below.
			return service.getSysRolesbyUserIdsSubId(StringUtils.join(userIds.toArray(), ","), Long.valueOf(subId));
		}catch(Exception e){
			throw new AppException(null,e);
		}
	}

	/**
	 * 根据父节点id获取自身包括孩子节点的部门id
	 * @param deptIds
	 * @return
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public List<String> getAlldeptIdById(Set<String> deptIds) throws AppException{
		try{
			List<String> deptIdList=new ArrayList<String>();
			ISysFlowDeptService deptService=(ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			List<SysFlowDept> deptsList=new ArrayList<SysFlowDept>();
			// A null or empty set skips the lookups and returns an empty list, not null.
			if(deptIds!=null&&deptIds.size()>0){
				for(String deptId:deptIds){
					// Results are appended with no duplicate check. If department 2 lies under
					// department 1 and both are passed, department 2's subtree is listed twice.
					deptsList.addAll(deptService.getChildAllByPid(deptId));
				}
			}
			if(deptsList.size()>0){
				for(SysFlowDept dept:deptsList){
					// Ids are turned into strings, so getDeptid() must not return null for any
					// department.
					deptIdList.add(dept.getDeptid().toString());
				}
			}
			return deptIdList;
		}catch(Exception e){
			throw new AppException(null,e);
		}
	}
	
	/**
	 * 通过用户id列表获取角色
	 * 
	 * @param userIds
	 * @return
	 * @throws AppException 
	 */
	@SuppressWarnings({ "unchecked" })
	public List<SysFlowRole> getFlowRoleIdsByuserIdList(List<String> userIds) throws AppException{
		try{
			// As with the other user lookups, an empty list returns null.
			if(userIds.size()<=0){
				return null;
			}
			ISysUserFroleService userFroleService=(ISysUserFroleService)SpringBeanUtil.getBean("SysUserFroleService");
			return  userFroleService.getFlowRolesForUserIds(userIds);
		}catch(Exception e){
			throw new AppException(null,e);
		}
	}

}
