/*
 * Creates and removes main-system users on behalf of sub-systems. Saving builds and stores a flow
 * user for each VO and links it to the department mapped from the sub-system department id. It
 * collects one sub-account per user and stores all the sub-accounts in one batch afterwards.
 * Deleting looks up each VO's sub-account, deletes the sub-account rows, then passes the linked
 * flow user to deleteByStatus. The four collaborators are set through setters and stay null until
 * they are injected.
 */
package com.sylarix.authorization.module.system.subinfo.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.dao.ISysSubAccountDAO;
import com.sylarix.authorization.module.system.deptuser.dao.ISysSubDeptDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;
import com.sylarix.authorization.module.system.deptuser.po.SysSubDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.List;

public class SubUserSeviceImpl implements ISubUserService {
	private final static LogHelper log=new LogHelper(SubUserSeviceImpl.class);
	ISysFlowUserService sysFlowUserService;
	ISysSubAccountDAO sysSubAccountDAO;
	ISysUserDprbService sysUserDprbService;
	ISysSubDeptDAO sysSubDeptDAO;
	
	public ISysUserDprbService getSysUserDprbService() {
		return sysUserDprbService;
	}

	public void setSysUserDprbService(ISysUserDprbService sysUserDprbService) {
		this.sysUserDprbService = sysUserDprbService;
	}

	public ISysFlowUserService getSysFlowUserService() {
		return sysFlowUserService;
	}

	public void setSysFlowUserService(ISysFlowUserService sysFlowUserService) {
		this.sysFlowUserService = sysFlowUserService;
	}

	public ISysSubDeptDAO getSysSubDeptDAO() {
		return sysSubDeptDAO;
	}

	public void setSysSubDeptDAO(ISysSubDeptDAO sysSubDeptDAO) {
		this.sysSubDeptDAO = sysSubDeptDAO;
	}

	public ISysSubAccountDAO getSysSubAccountDAO() {
		return sysSubAccountDAO;
	}

	public void setSysSubAccountDAO(ISysSubAccountDAO sysSubAccountDAO) {
		this.sysSubAccountDAO = sysSubAccountDAO;
	}
	/**
	 * 功能描述 保存子系统用户到flowUser, subAccount, 保存用户和部门的关系到user_dprb
	 */
	public void saveSubUser(List<SubUserVo> userVoList) throws AppException{
		try{
			// The accounts are stored only after the loop has saved every user and department
			// link. A failure on a later VO therefore throws after earlier users were already
			// passed to save.
			List<SysSubAccount> accounts=saveUserToflowUser(userVoList);
			sysSubAccountDAO.saveAll(accounts);
			log.debug("save sub user is success");
		}catch(Exception e){
			log.error("save sub user is falied", e);
			throw new AppException("save sub user is falied", e);
		}
	}

	/**
	 * 功能描述:把子系统用信息转换为user对象,并保存该用户
	 */
	private List<SysSubAccount> saveUserToflowUser(List<SubUserVo> userVoList) throws AppException{
		List<SysSubAccount> accounts=new ArrayList<SysSubAccount>();
		// One timestamp is shared by every user and account in the batch.
		String time=JDateToolkit.getNowDate4();
		for(SubUserVo subUserVo:userVoList){
			SysFlowUser user=new SysFlowUser();
			SysSubAccount account=new SysSubAccount();
			user.setNote(subUserVo.getNote());
			user.setAuther(ConverterUtils.l2s(1L));
			user.setPhone(subUserVo.getPhone());
			user.setStatus("1");
			user.setTime(time);
			user.setUserCode(subUserVo.getUserCode());
			user.setUserEmail(subUserVo.getUserEmail());
			user.setUserEmailPsw(subUserVo.getUserEmailPsw());
			// The VO's username goes into userNm, and its loginName goes into the user's username
			// field.
			user.setUserNm(subUserVo.getUsername());
			user.setUsername(subUserVo.getLoginName());
			user.setUserPassword(subUserVo.getPwd());
			user.setUserSex(subUserVo.getUserSex());
			// The user is saved before the department check, so a missing department mapping
			// throws after this save.
			sysFlowUserService.save(user);
			List<SysSubDept> deptSubList=sysSubDeptDAO.findBySubDeptId(subUserVo.getDeptId());
			if(deptSubList==null||deptSubList.size()==0){
				throw new AppException("the user of sub system ("+subUserVo.getSubId()+")"+" to flowUser be failed, cause by system have no dept=="+subUserVo.getDeptId());
			}
			// Only the first mapped department is used when several match.
			SysFlowDept dept=deptSubList.get(0).getSysFlowDept();
			sysUserDprbService.saveUserDprb(user, dept);
			
			account.setAuthor(ConverterUtils.l2s(1L));
			account.setTime(time);
			account.setSubUserId(subUserVo.getUserid());
			account.setSysFlowUser(user);
			// A non-numeric subId makes Long.valueOf throw, and saveSubUser wraps that error.
			account.setSysSubRdInfo(new SysSubRdInfo(Long.valueOf(subUserVo.getSubId())));
			accounts.add(account);
		}
		return accounts;
	}

	@Override
	public boolean deleteSubUser(List<SubUserVo> userVoList) throws AppException {
		try{
			// VOs are processed in order. The first one with no account aborts the rest, after
			// earlier VOs have already been deleted.
			for(SubUserVo subUserVo:userVoList){
				// Accounts are looked up before they are deleted; with none the call fails.
				List<SysSubAccount> accounts=sysSubAccountDAO.getAccountBysubUserId(subUserVo.getUserid(), Long.valueOf(subUserVo.getSubId()));
				if(accounts==null||accounts.size()==0){
					throw new AppException("delete sub user failed, cause by no user in system");
				}
				sysSubAccountDAO.deleteAllBySubUserIdAndsubId(subUserVo.getUserid(), Long.valueOf(subUserVo.getSubId()));
				// The account list was read before the rows were deleted, so the first account's
				// flow user is still at hand here.
				sysFlowUserService.deleteByStatus(accounts.get(0).getSysFlowUser());
			}
			// The method only ever returns true. Every failure surfaces as an AppException instead
			// of a false result.
			return true;
		}catch(Exception e){
			log.error(null, e);
			throw new AppException("delete sub user is falied", e);
		}
	}
}
