/*
 * Builds id-to-name maps of strategy entries of a given type. Group entries come from the bean
 * "sysStrategyGroupService" and flow-role entries from "sysStrategyFroleService". Each bean is
 * fetched by name on every call.
 */
package com.sylarix.authorization.module.system.strategy.tool;

import com.sylarix.authorization.module.system.strategy.service.StrategyFroleService;
import com.sylarix.authorization.module.system.strategy.service.StrategyGroupService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 功能说明:
 *   获取适用条件信息
 */
public class SysStrategyBeanUtils {
	public Map<String,String> getStrategyInfoForGroupByType(String type,List<String> sysGroup) throws AppException{
		Map<String, String> infoMap=new HashMap<String, String>();
		StrategyGroupService groupService=(StrategyGroupService)SpringBeanUtil.getBean("sysStrategyGroupService");
		List<SysStrategyBean> beans=groupService.getStrategyGroupBeanByTypeIds(type, sysGroup);
		// A null result gives an empty map. When two beans share an id, the later name overwrites
		// the earlier one.
		if(beans!=null){
			for(SysStrategyBean bean:beans){
				infoMap.put(bean.getId(), bean.getName());
			}
		}
		return infoMap;
	}
	
	public Map<String,String> getStrategyInfoForFroleByType(String type,List<String> sysFrole) throws AppException{
		Map<String, String> infoMap=new HashMap<String, String>();
		StrategyFroleService froleService=(StrategyFroleService)SpringBeanUtil.getBean("sysStrategyFroleService");
		List<SysStrategyBean> beans=froleService.getStrategyFroleBeanByTypeIds(type, sysFrole);
		// Same handling as the group case: null gives an empty map and a repeated id keeps the
		// last name.
		if(beans!=null){
			for(SysStrategyBean bean:beans){
				infoMap.put(bean.getId(), bean.getName());
			}
		}
		return infoMap;
	}
}
