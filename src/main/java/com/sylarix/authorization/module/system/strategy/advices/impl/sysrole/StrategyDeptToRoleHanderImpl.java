package com.sylarix.authorization.module.system.strategy.advices.impl.sysrole;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.authorization.module.system.strategy.advices.impl.IStrategyBeforeAdviceHander;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.chain.sysrole.StrategyRoleforDeptHander;
import com.sylarix.authorization.module.system.strategy.chain.sysrole.StrategyRoleforFlowRoleHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限分发到多个用户（角色分发）
 */

public class StrategyDeptToRoleHanderImpl implements IStrategyBeforeAdviceHander
{

	@SuppressWarnings("unchecked")
	@Override
	public void handerRequest(Object[] args) throws StrategyException, AppException
	{
		try
		{
			List<SysFlowDept> depts = new ArrayList<SysFlowDept>();
			List<SysFlowRole> froles = new ArrayList<SysFlowRole>();
			List<String> roleList = new ArrayList<String>();
			// The check runs only when the first argument is a non-empty list of
			// role-department-flow-role records; otherwise nothing is checked.
			if (args.length > 0 && args[0] instanceof List && !((List<?>) args[0]).isEmpty())
			{
				List<SysRlsyDprb> deptFroles = (List<SysRlsyDprb>) args[0];
				for (SysRlsyDprb sysRlsyDprb : deptFroles)
				{
					// Records without a department or flow role are left out of the source lists, but
					// every record's system role id is checked; a null SysRoleSyst throws
					// NullPointerException.
					if (sysRlsyDprb.getSysFlowDept() != null && sysRlsyDprb.getSysFlowDept().getDeptid() != null)
					{
						depts.add(sysRlsyDprb.getSysFlowDept());
					}

					if (sysRlsyDprb.getSysFlowRole() != null && sysRlsyDprb.getSysFlowRole().getRoleid() != null)
					{
						froles.add(sysRlsyDprb.getSysFlowRole());
					}
					roleList.add(sysRlsyDprb.getSysRoleSyst().getRlsyId().toString());
				}
				// 角色和部门+角色和流程角色
				AbstractStrategyHander handerDept = new StrategyRoleforDeptHander(depts);
				AbstractStrategyHander handerFlowRole = new StrategyRoleforFlowRoleHander(froles);
				// setNexthandel returns its argument, so this links department to flow role and
				// then ends the chain after flow role.
				handerDept.setNexthandel(handerFlowRole).setNexthandel(null);
				handerDept.handelRequest(new ArrayList<String>(roleList));
			}
		}
		catch (StrategyException ex)
		{
			// Only StrategyException is caught here; runtime errors propagate unwrapped.
			throw new StrategyException(ex);
		}
	}
}
