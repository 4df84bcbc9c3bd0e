/*
 * Provides service access to sub-account records by forwarding each call to ISysSubAccountDAO.
 * Every method logs any exception and rethrows it as an AppException. String ids are converted to
 * Long before reaching the DAO. saveAllAccount replaces a user's whole set of accounts for one
 * subId in a single call.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysSubAccountDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class SysSubAccountServiceImpl implements ISysSubAccountService{
	private static final LogHelper log=new LogHelper(SysSubAccountServiceImpl.class);
	ISysSubAccountDAO sysSubAccountDAO;
	/**
	 * 获取主用户下的子用户
	 */
	public List<SysSubAccount> getAccountBySubIdAndUserId(String subId,String userId) throws AppException{
		try {
			return sysSubAccountDAO.getAccountByUserId(Long.valueOf(userId),Long.valueOf(subId));
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}
	
	/**
	 *保存账户信息
	 */
	public void saveAccount(SysSubAccount sysSubAccount) throws AppException {
		try {
			sysSubAccountDAO.save(sysSubAccount);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
		
	}
	/**
	 * 构件批量保存
	 */
	public void saveAllAccount(List<SysSubAccount> sysSubAccount)throws AppException{
		try {
			sysSubAccountDAO.deleteAllByUserIdAndsubId(sysSubAccount.get(0).getSysFlowUser().getUserid(),
					sysSubAccount.get(0).getSysSubRdInfo().getSubId());
			sysSubAccountDAO.saveAll(sysSubAccount);
		} catch (Exception e) {
			log.error("save all failed", e);
			throw new AppException(e);
		}
	}
	public void updateAccout(SysSubAccount sysSubAccount) throws AppException{
		try {
			sysSubAccountDAO.attachDirty(sysSubAccount);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
		
	}

	public ISysSubAccountDAO getSysSubAccountDAO() {
		return sysSubAccountDAO;
	}
	public void setSysSubAccountDAO(ISysSubAccountDAO sysSubAccountDAO) {
		this.sysSubAccountDAO = sysSubAccountDAO;
	}

	public SysSubAccount findById(Long id) throws AppException {
		try {
			return sysSubAccountDAO.findById(id);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	/**
	 * The entity is loaded through findById and then passed to the DAO; a failed lookup arrives
	 * already wrapped and is wrapped again.
	 */
	public void delete(Long id) throws AppException {
		try {
			sysSubAccountDAO.delete(findById(id));
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public List<SysSubAccount> getAccountBysubUserId(String subuserId,
			Long subId)  throws AppException {
		try {
			return sysSubAccountDAO.getAccountBysubUserId(subuserId,subId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	/**
	 * Returns true when at least one account matches; a null list from the DAO ends in an
	 * AppException.
	 */
	public boolean getIsExistBySub(String subuserId, Long subId)
			throws AppException {
		try {
			boolean isExist = false;
			List<SysSubAccount> list = sysSubAccountDAO.getAccountBysubUserId(subuserId,subId);
			if(list.size()>0){
				isExist = true;
			}
			return isExist;
			
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	

}
