/*
 * Checks a user-group grant for one target user before it is saved, judging the group ids in
 * args[1] against the departments of the user in args[0]. The departments come from
 * SysRoleStrategyUtils and go to a single StrategysysGroupNoDeptHander with no successor.
 * StrategyException is rewrapped as StrategyException; any other exception, including a failed
 * cast, becomes AppException.
 */
package com.sylarix.authorization.module.system.strategy.advices.impl.group;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.strategy.advices.impl.IStrategyBeforeAdviceHander;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.chain.group.StrategysysGroupNoDeptHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysRoleStrategyUtils;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户组授权(选中一个用户)
 */

public class StrategyUserToGroupHanderImpl implements IStrategyBeforeAdviceHander {
	
	@Override
	public void handerRequest(Object[] args) throws StrategyException,
			AppException {
		try {
			SysRoleStrategyUtils strRoleUtils = new SysRoleStrategyUtils();
			// Expected arguments are args[0] the target user id (Long) and args[1] the group ids,
			// as saveGroups takes them (five or six arguments); any other call is ignored.
			if (args.length >= 5) {
				// If the arguments come in another order, these casts throw ClassCastException,
				// which is reported as AppException.
				Long targetUserId = (Long) args[0];
				String[] groups = (String[]) args[1];
				// A null or empty group array grants nothing, so the check and the department
				// lookup are skipped.
				if (groups != null && groups.length > 0) {
					List<String> userIds = new ArrayList<String>();
					userIds.add(ConverterUtils.l2s(targetUserId));
					List<String> groupList = Arrays.asList(groups);
					List<SysFlowDept> depts = strRoleUtils
							.getDeptIdsByuserIdList(userIds);
					// 当前部门的角色+当前目标用户的角色=总角色
					AbstractStrategyHander dept_group_str = new StrategysysGroupNoDeptHander(
							depts);
					// The explicit null stops the chain after this single handler.
					dept_group_str.setNexthandel(null);
					dept_group_str.handelRequest(groupList);
				}

			}
		} catch (StrategyException e) {
			throw new StrategyException(e);
		} catch (Exception ex) {
			throw new AppException(ex);
		}
	}
}
