/*
 * Checks a system-role grant before it is saved, for two call shapes: one argument holding
 * SysRlsyUser records, or an array of role ids with a user id at args[2] and a sub id at args[3].
 * Both shapes reduce to a set of user ids, a set of role ids and one sub id. For those users it
 * loads departments, system roles under the sub id and flow roles. It then passes the role list
 * through department, system-role and flow-role handlers in that order. Failures in the check
 * become StrategyException or AppException.
 */
package com.sylarix.authorization.module.system.strategy.advices.impl.sysrole;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.strategy.advices.impl.IStrategyBeforeAdviceHander;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.chain.sysrole.StrategyRoleforDeptHander;
import com.sylarix.authorization.module.system.strategy.chain.sysrole.StrategyRoleforFlowRoleHander;
import com.sylarix.authorization.module.system.strategy.chain.sysrole.StrategyRoleforSysRoleHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysRoleStrategyUtils;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限分发到用户(分配到多个用户)
 */

public class StrategyUserToRoleHanderImpl implements IStrategyBeforeAdviceHander {
	
	@Override
	public void handerRequest(Object[] args) throws StrategyException,
			AppException {
		String subId = "";
		SysRoleStrategyUtils utils = new SysRoleStrategyUtils();
		// Sets drop duplicates: two records for user 7, both with role 3, leave users {"7"} and
		// roles {"3"}.
		Set<String> userList = new HashSet<String>();
		Set<String> roleList = new HashSet<String>();
		// 没有场景的角色分配传过来一个参数
		if (args.length == 1) {
			// This is an unchecked cast outside the try; a non-list argument throws
			// ClassCastException directly, not wrapped as AppException.
			List<SysRlsyUser> sysRlsyList = (List<SysRlsyUser>) args[0];
			// A grant to no user grants nothing, so there is nothing to check.
			if (sysRlsyList.isEmpty()) {
				return;
			}
			for (SysRlsyUser userRlsy : sysRlsyList) {
				userList.add(userRlsy.getSysFlowUser().getUserid().toString());
				roleList.add(userRlsy.getSysRoleSyst().getRlsyId().toString());
			}
			// Only the first record's sub id is used, so records under other sub ids are checked
			// against it.
			subId = sysRlsyList.get(0).getSysSubRdInfo().getSubId().toString();
		} else {
			// 分配一个场景下的系统角色
			String[] rlsyIds = (String[]) args[0];
			// In this branch a call with fewer than four arguments, including none, throws
			// ArrayIndexOutOfBoundsException outside the try.
			String userId = (String) args[2];
			if (rlsyIds != null) {
				roleList.addAll(Arrays.asList(rlsyIds));
			}
			subId = (String) args[3];
			userList.add(userId);
		}
		// Only removing roles grants nothing, so there is nothing to check.
		if (roleList.isEmpty()) {
			return;
		}
		try {
			List<String> userIdList = new ArrayList<String>(userList);
			List<SysFlowDept> deptId = utils.getDeptIdsByuserIdList(userIdList);
			List<SysRoleSyst> roleId = utils.getRoleIdsByuserIdList(userIdList, subId);
			List<SysFlowRole> flowRoleId = utils.getFlowRoleIdsByuserIdList(userIdList);
			// 角色和部门+角色和系统角色+角色和流程角色
			AbstractStrategyHander handerDept = new StrategyRoleforDeptHander(deptId);
			AbstractStrategyHander handerFlowRole = new StrategyRoleforFlowRoleHander(flowRoleId);
			AbstractStrategyHander handersysRole = new StrategyRoleforSysRoleHander(roleId);
			// setNexthandel returns its argument, so this links dept to sysRole to flowRole, and
			// the last call gives flowRole no successor.
			handerDept.setNexthandel(handersysRole).setNexthandel(handerFlowRole).setNexthandel(null);
			// The handlers get a new list whose order follows HashSet iteration, not the input
			// order.
			handerDept.handelRequest(new ArrayList<String>(roleList));
		}
		catch (StrategyException e) {
			throw new StrategyException(e);
		}
		catch (Exception ex) {
			throw new AppException(ex);
		}
	}

}
