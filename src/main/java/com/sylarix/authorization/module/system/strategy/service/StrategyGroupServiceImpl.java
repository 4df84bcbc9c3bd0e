/*
 * Implements StrategyGroupService over an ISysStrategyGroupDAO, which has to be injected through
 * its setter first. Lookups filter by groupType and targetGroup. Bean lookups parse each record's
 * groupCont with SysStrategyContTool.setStrategyContToBean and append the beans in record order.
 * Saving clears the target's records of the same type before inserting. Each method logs any
 * exception and rethrows it inside an AppException with a null message.
 */
package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.dao.ISysStrategyGroupDAO;
import com.sylarix.authorization.module.system.strategy.po.SysStrategyGroup;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyBean;
import com.sylarix.authorization.module.system.strategy.tool.SysStrategyContTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StrategyGroupServiceImpl implements StrategyGroupService{
	private static final Log logger = LogFactory.getLog(StrategyGroupServiceImpl.class);     
	private ISysStrategyGroupDAO sysStrategyGroupDAO;

	public ISysStrategyGroupDAO getSysStrategyGroupDAO() {
		return sysStrategyGroupDAO;
	}

	public void setSysStrategyGroupDAO(ISysStrategyGroupDAO sysStrategyGroupDAO) {
		this.sysStrategyGroupDAO = sysStrategyGroupDAO;
	}

	public void deleteStrategyGroup(Long id) throws AppException {
		try{ 
			sysStrategyGroupDAO.deletePo(id);
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

	public List<SysStrategyGroup> getStrategyGroupByType(String type,
			Long targetGroupId) throws AppException {
		try {
			// The map keys groupType and targetGroup are the properties the DAO matches on; values
			// are passed unchanged.
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("groupType", type);
			map.put("targetGroup", targetGroupId);
			return sysStrategyGroupDAO.getSysStrategyByProps(map);
		} catch (Exception e) {
			logger.error(null, e);
			throw new AppException(null,e);
		}
	}

	public Long saveStrategyGroup(SysStrategyGroup sysstrategypost)
			throws AppException {
		try {
			// The delete by target group and type runs before the insert, so the stored record
			// replaces earlier ones for that pair instead of sitting next to them.
			sysStrategyGroupDAO.deletePoBytargetGroup(sysstrategypost.getTargetGroup(), sysstrategypost.getGroupType());
			// Casting the saved id to Long fails with ClassCastException for any other id type,
			// and that failure is then wrapped as an AppException.
			return (Long)sysStrategyGroupDAO.save(sysstrategypost);
		} catch (Exception e) {
			logger.error(null, e);
			throw new AppException(null,e);
		}
	}

	public List<SysStrategyBean> getStrategyGroupBeanByType(String type,
			Long targetGroupId) throws AppException {
		try{ 
			List<SysStrategyBean> beans = new ArrayList<SysStrategyBean>();
			// Reuses getStrategyGroupByType, so its AppException gets wrapped once more. One
			// record yielding 4 beans and another yielding none give 4 beans.
			List<SysStrategyGroup> posts = getStrategyGroupByType(type, targetGroupId);
			for(SysStrategyGroup post:posts){
				beans.addAll(SysStrategyContTool.setStrategyContToBean(post.getGroupCont()));
			}
			return beans;
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

	public List<SysStrategyBean> getStrategyGroupBeanByTypeIds(String type,
			List<String> targetGroupIds) throws AppException {
		try{ 
			List<SysStrategyBean> beans = new ArrayList<SysStrategyBean>();
			// Group ids are joined with a comma separator by JStringToolkit.listToStrings, so the
			// DAO receives one string covering the whole list, plus the type.
			String groups = JStringToolkit.listToStrings(targetGroupIds, ",");
			List<SysStrategyGroup> posts = sysStrategyGroupDAO.getSysStrategyGroupByGroups(groups,type);
			for(SysStrategyGroup post:posts){
				beans.addAll(SysStrategyContTool.setStrategyContToBean(post.getGroupCont()));
			}
			return beans;
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

}
