/*
 * Checks a menu-role grant for one user before it is saved, judging the role ids in args[0]
 * against the departments of the user in args[2]. The departments come from SysRoleStrategyUtils
 * and go to a single StrategysysFroleDeptHander with no successor. A StrategyException from that
 * check is rewrapped as StrategyException so the advice can pass on its message; any other failure
 * becomes AppException.
 */
package com.sylarix.authorization.module.system.strategy.advices.impl.frole;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.strategy.advices.impl.IStrategyBeforeAdviceHander;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.chain.frole.StrategysysFroleDeptHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysRoleStrategyUtils;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单授权(选中一个用户)
 */

public class StratrgyUserToFroleHanderImpl implements IStrategyBeforeAdviceHander {

	@Override
	public void handerRequest(Object[] args) throws StrategyException,
			AppException {
		try {
			// Runs only for the four-argument call: args[0] holds the menu ids and args[2] the
			// user record; any other call, or one that grants no roles, is a no-op.
			if (args.length == 4 && args[0] != null) {
				SysRoleStrategyUtils strRoleUtils = new SysRoleStrategyUtils();
				String[] froleArray = (String[]) args[0];
				// This cast has no null check; a null record or user throws NullPointerException,
				// which is reported as AppException.
				SysUserDprb userDprb = (SysUserDprb) args[2];
				// 获取当前用户
				List<String> userIds = new ArrayList<String>();
				userIds.add(ConverterUtils.l2s(userDprb.getSysFlowUser()
						.getUserid()));
				// The list keeps the array's order and duplicates; an empty array still runs the
				// check, with an empty list.
				List<String> froleList = Arrays.asList(froleArray);
				// 根据当前用户得到当前部门
				List<SysFlowDept> depts = strRoleUtils
						.getDeptIdsByuserIdList(userIds);
				// 当前部门的菜单+当前用户的菜单=总用户菜单
				AbstractStrategyHander frole_dept = new StrategysysFroleDeptHander(
						depts);
				// The explicit null ends the chain after this one handler, so its next() only
				// logs.
				frole_dept.setNexthandel(null);
				frole_dept.handelRequest(froleList);
			}
		} catch (StrategyException e) {
			throw new StrategyException(e);
		} catch (Exception ex) {
			throw new AppException(ex);
		}
	}
}
