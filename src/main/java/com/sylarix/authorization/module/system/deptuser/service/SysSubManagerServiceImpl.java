/*
 * Gives service access to the management settings of sub accounts through ISysSubManagerDAO:
 * lookup by subId, an existence check, save and update. Each method logs any exception through
 * commons-logging and rethrows it as an AppException. The logger is created with
 * SysSubManagerDAOImpl's class, so entries appear under that category.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysSubManagerDAO;
import com.sylarix.authorization.module.system.deptuser.dao.SysSubManagerDAOImpl;
import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysSubManagerServiceImpl implements ISysSubManagerService {
	private static final Log log= LogFactory.getLog(SysSubManagerDAOImpl.class);
	ISysSubManagerDAO sysSubManagerDAO;
	public ISysSubManagerDAO getSysSubManagerDAO() {
		return sysSubManagerDAO;
	}
	public void setSysSubManagerDAO(ISysSubManagerDAO sysSubManagerDAO) {
		this.sysSubManagerDAO = sysSubManagerDAO;
	}
	
	/**
	 * 根调用subId获取子帐户信息
	 */
	public SysSubManager getBySubId(Object subId) throws AppException {
		try {
			SysSubManager sub=null;
			List<SysSubManager> sysManage=sysSubManagerDAO.findBysubId((Long)subId);
			if(null!=sysManage&&sysManage.size()>0)
			{
				sub=sysManage.get(0);
			}
			return sub;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(null,e);
		}
	}
	
	/**
	 * 判断子帐户是否已经设置管理信息
	 */
	public boolean getSubIsHaveManage(Object subId) throws AppException {
		try {
			boolean isHave=false;
			List<SysSubManager> sysManage=sysSubManagerDAO.findBysubId((Long)subId);
			if(null!=sysManage&&sysManage.size()>0)
			{
				isHave=true;
			}
			return isHave;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(null,e);
		}
	}
	
	public void save(SysSubManager transientInstance) throws AppException {
		try {
			sysSubManagerDAO.save(transientInstance);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(null,e);
		}
	}
	public void update(SysSubManager instance) throws AppException{
		try {
			sysSubManagerDAO.attachDirty(instance);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(null,e);
		}
	}
	
}
