/*
 * Declares the service for user–department records (SysUserDprb). It covers reading the members of
 * a department, checking membership, adding one or several users to a department, moving users,
 * and removing or looking up records by department, user ids or name. The save methods declare
 * AppException for failures.
 */
package com.sylarix.authorization.module.system.usercarrier.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

public interface ISysUserDprbService {

	public Map<String,String> findByExample(SysUserDprb instance, Map<String, String> map) throws AppException ;
	
	public boolean getUserInDept(String userId, String deptId) throws AppException;

	public List<SysUserDprb> getUserByDept(SysFlowDept sysFlowDept);
	
	/**
	 * Takes department ids as one string and returns users, not records, unlike the overload above
	 * that takes a department object.
	 */
	public List<SysFlowUser> getUserByDept(String flowDeptIds) throws AppException;

	public void saveUserToDept(String userId, SysFlowDept dept) throws AppException;
	
	public String saveUserToDeptStr(String userId, SysFlowDept dept) throws AppException;
	
	public void saveMoreUserToDept(String userIdMore, SysFlowDept dept) throws AppException;

	public void savemoveUser(String userId, SysFlowDept dept) throws AppException;
	
	public void savemoveMoreUser(String userIdMore, SysFlowDept dept) throws AppException;

	public void saveUserDprb(SysFlowUser user, SysFlowDept dept) throws AppException;
	
	/**
	 * @return user and dept recode
	 */
	public SysUserDprb getDPRBByUserAndDept(long targetUserID, long targetUserDeptID);
	
	/**
	 * Returns the departments linked to the given user ids.
	 */
	public List<SysFlowDept> getDeptIdsByuserIdList(List<String> userIdList)
			throws AppException;
	public void delUserByDeptId(String deptId);
	public List<SysUserDprb> getUesrByUserids(String userIds); 
	public List<SysUserDprb> getUesrByName(String userName,String topId);

	public List<?> getUserPropsByDept(List<String> listResult,
			SysFlowDept sysFlowDept);
}
