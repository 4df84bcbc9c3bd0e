/*
 * Wraps the flow-role and user-role services for callers that hold ids as strings. Each call looks
 * up its service bean by name through SpringBeanUtil, turns the string ids into longs and returns
 * or passes on the service result. The three read methods return null for a null or empty id
 * before any lookup. saveBizRoles first resolves the SysUserDprb record for the target user and
 * department, then hands that record to the save call.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class FlowRoleInfoUtil {

	/**
	 * 根据superId获取组织机构树形结构数据
	 * 
	 * @param superId
	 * @return
	 */
	public List<SysDptmLvel> getTopLvelBysuperId(String superId)
			throws AppException {

		// Null and "" return null, not an empty list, so callers must check for null; any other
		// text goes to Long.parseLong, so "abc" or " 12" throws an unchecked NumberFormatException
		// rather than AppException.
		if (superId == null || superId.equals(""))
			return null;

		// The bean is fetched by the name "SysFlowRoleService" on every call and is not kept
		// between calls.
		ISysFlowRoleService flowRoleService = (ISysFlowRoleService) SpringBeanUtil
				.getBean("SysFlowRoleService");
		List<SysDptmLvel> list = flowRoleService.getTopLvelBysuperId(Long
				.parseLong(superId));
		return list;
	}

	/**
	 * 根据peakId获取组织机构树形结构数据
	 * 
	 * @param peakId
	 * @return
	 */
	public List<SysDptmLvel> getTopLvelByPeakId(String peakId)
			throws AppException {

		if (peakId == null || peakId.equals(""))
			return null;

		ISysFlowRoleService flowRoleService = (ISysFlowRoleService) SpringBeanUtil
				.getBean("SysFlowRoleService");
		List<SysDptmLvel> list = flowRoleService.getTopLvelByPeakId(Long
				.parseLong(peakId));
		return list;
	}

	/**
	 * 根据dplvid和subId获得对应的工作角色
	 * 
	 * @param dplvid
	 * @param subId
	 * @return
	 */
	public List<SysFlowRole> getByDplvid(String dplvid, String subId)
			throws AppException {

		// Both ids are required; if either is null or empty the method returns null.
		if (dplvid == null || dplvid.equals("") || subId == null
				|| subId.equals(""))
			return null;

		ISysFlowRoleService flowRoleService = (ISysFlowRoleService) SpringBeanUtil
				.getBean("SysFlowRoleService");
		List<SysFlowRole> list = flowRoleService.getByDplvid(Long
				.parseLong(dplvid), Long.parseLong(subId));
		return list;
	}

	
	/**
	 * 保存工作角色
	 * 
	 * @param targetUserID
	 *            目标用户编号
	 * @param targetUserDeptID
	 *            目标用户组织编号
	 * @param operatorID
	 *            操作人员
	 * @param bizRoles
	 *            业务角色编号列表
	 * @param allRoles
	 *            当前用户所拥有的业务角色列表只是所管辖部门以内的业务角色
	 */

	public void saveBizRoles(String targetUserID, String targetUserDeptID,
			String operatorID, String[] bizRoles, String[] allRoles) {

		// There is no null or empty guard here, so a null, empty or non-numeric id makes
		// Long.parseLong throw NumberFormatException before anything is saved.
		ISysUserFroleService UserFroleService = (ISysUserFroleService) SpringBeanUtil
				.getBean("SysUserFroleService");
		ISysUserDprbService UserDprbService = (ISysUserDprbService) SpringBeanUtil
				.getBean("SysUserDprbService");

		// 根据目标用户编号和目标用户组织编号获得组织角色
		SysUserDprb sysUserdprb = UserDprbService.getDPRBByUserAndDept(Long
				.parseLong(targetUserID), Long.parseLong(targetUserDeptID));

		// The save takes the SysUserDprb record rather than raw ids, so the lookup above must run
		// first; whatever the lookup returned is passed on unchanged.
		UserFroleService.saveFroleUser(bizRoles, allRoles, sysUserdprb,
				operatorID);
	}
}
