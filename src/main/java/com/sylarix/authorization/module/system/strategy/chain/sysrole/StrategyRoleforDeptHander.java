/*
 * Permits only departments allowed by the "toDept" strategy of the target system roles. The
 * strategy's keys go through getAlldeptIdById to form the allowed id list. Each handled
 * department's id string must appear in that list, or a StrategyException is raised naming the
 * department as loaded through DeptUserTree. When every department passes, the request goes on to
 * the next handler.
 */
package com.sylarix.authorization.module.system.strategy.chain.sysrole;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.strategy.chain.AbstractStrategyHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.authorization.module.system.strategy.tool.SysRoleStrategyUtils;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBeanUtils;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 系统角色管理策略:面向部门的策略
 *
 */
public class StrategyRoleforDeptHander  extends AbstractStrategyHander{

	private static final LogHelper logger = new LogHelper(StrategyRoleforDeptHander.class);
	
	public StrategyRoleforDeptHander(List<? extends Object> handleObjectr) {
		super(handleObjectr);
	}

	@Override
	public void handelRequest(List<String> sysRoles) throws StrategyException {
		logger.debug("start Strategy of sysRole for dept");
		try {			
			
			SysStrategyBeanUtils beanUtils = new SysStrategyBeanUtils();
			
			SysRoleStrategyUtils sysRoleStrategyUtils = new SysRoleStrategyUtils(); 
		
			Map<String, String> deptMap = beanUtils.getStrategyInfoForFroleByType("toDept", sysRoles);
			Set<String> deptId = deptMap.keySet();
			
			List<SysFlowDept> halObjs = (List<SysFlowDept>) getHandleObject();
			// The allowed set is the id list that getAlldeptIdById returns for the keys, not the
			// keys themselves; membership is tested with each department id's toString().
			List<String> deptIds  = sysRoleStrategyUtils.getAlldeptIdById(deptId);
			
			// A null or empty handled list skips the check entirely and goes straight to next.
			if(halObjs != null && halObjs.size() > 0){
				for ( SysFlowDept halObj : halObjs ) {
					if(deptIds.contains(halObj.getDeptid().toString())){
						continue;
					} else {
						// The first department outside the allowed set stops the check, so only
						// that department's stored name is reported.
						String deptName = new DeptUserTree().getDeptById(halObj.getDeptid().toString()).getDeptname();
						throw new StrategyException("@messages||"+"违反系统角色策略：所选部门或所选人所属的部门（"+deptName+"）不能授予目标系统角色");
					}
				}
			}
			
		} catch (StrategyException e) {
			// Violations and AppException failures both leave as a StrategyException; AppException
			// is logged first.
			throw new StrategyException(e);
		} catch (AppException ex) {
			logger.error(ex);
			throw new StrategyException(ex);
		}	
		// Reached only when every handled department is allowed.
		next(sysRoles);
	}

}
