/*
 * Implements StrategyFroleService on top of an ISysStrategyFroleDAO that must be injected through
 * the setter before any call. Reads filter records by type and target. Bean reads run each
 * record's froleCont through SysStrategyContTool.setStrategyContToBean and concatenate the
 * results. A save first removes earlier records of the same target and type. Every method logs any
 * exception and rethrows it wrapped in AppException with a null message.
 */
package com.sylarix.authorization.module.system.strategy.service;

import com.sylarix.authorization.module.system.strategy.dao.ISysStrategyFroleDAO;
import com.sylarix.authorization.module.system.strategy.po.SysStrategyFrole;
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

public class StrategyFroleServiceImpl implements StrategyFroleService{
	private static final Log logger = LogFactory.getLog(StrategyFroleServiceImpl.class);     
	private ISysStrategyFroleDAO sysStrategyFroleDAO;

	public ISysStrategyFroleDAO getSysStrategyFroleDAO() {
		return sysStrategyFroleDAO;
	}

	public void setSysStrategyFroleDAO(ISysStrategyFroleDAO sysStrategyFroleDAO) {
		this.sysStrategyFroleDAO = sysStrategyFroleDAO;
	}

	public void deleteStrategyFrole(Long id) throws AppException {
		try{ 
			sysStrategyFroleDAO.deletePo(id);
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

	public List<SysStrategyFrole> getStrategyFroleByType(String type,
			Long targetFroleId) throws AppException {
		try {
			// The keys froleType and targetFrole name the two properties the DAO filters on, and
			// both values are passed exactly as given.
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("froleType", type);
			map.put("targetFrole", targetFroleId);
			return sysStrategyFroleDAO.getSysStrategyByProps(map);
		} catch (Exception e) {
			logger.error(null, e);
			throw new AppException(null,e);
		}
	}

	public Long saveStrategyFrole(SysStrategyFrole sysstrategyfrole)
			throws AppException {
		try {
			// Deleting by target and type before saving makes a save replace the records for that
			// pair rather than add to them.
			sysStrategyFroleDAO.deletePoBytargetFrole(sysstrategyfrole.getTargetFrole(), sysstrategyfrole.getFroleType());
			// The DAO returns the generated id as an Object; an id that is not a Long throws
			// ClassCastException, which is wrapped like any other failure.
			return (Long)sysStrategyFroleDAO.save(sysstrategyfrole);
		} catch (Exception e) {
			logger.error(null, e);
			throw new AppException(null,e);
		}
	}

	public List<SysStrategyBean> getStrategyFroleBeanByType(String type,
			Long targetFroleId) throws AppException {
		try{ 
			List<SysStrategyBean> beans = new ArrayList<SysStrategyBean>();
			// Failures here already arrive as AppException and get wrapped a second time. Two
			// matching records whose content yields 2 and 3 beans give a result of 5 beans, in
			// record order.
			List<SysStrategyFrole> froles = getStrategyFroleByType(type, targetFroleId);
			for(SysStrategyFrole frole:froles){
				beans.addAll(SysStrategyContTool.setStrategyContToBean(frole.getFroleCont()));
			}
			return beans;
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

	public List<SysStrategyBean> getStrategyFroleBeanByTypeIds(String type,
			List<String> targetFroleIds) throws AppException {
		try{ 
			List<SysStrategyBean> beans = new ArrayList<SysStrategyBean>();
			// The ids are joined by JStringToolkit.listToStrings with a comma separator and sent
			// to the DAO as one string, together with the type.
			String froleIds = JStringToolkit.listToStrings(targetFroleIds, ",");
			List<SysStrategyFrole> froles = sysStrategyFroleDAO.getSysStrategyFroleByFroleIds(froleIds,type);
			for(SysStrategyFrole frole:froles){
				beans.addAll(SysStrategyContTool.setStrategyContToBean(frole.getFroleCont()));
			}
			return beans;
		}catch (Exception e){
			logger.error(null, e);
			throw new AppException(null,e);
		}	
	}

}
