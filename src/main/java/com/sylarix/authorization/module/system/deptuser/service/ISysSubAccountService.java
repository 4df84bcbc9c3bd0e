package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 子账号分配管理员的业务接口类
 */
public interface ISysSubAccountService {
	/**
	 * 保存分配到的管理员
	 * @param sysSubAccount
	 * @throws AppException
	 */
	public void saveAccount(SysSubAccount sysSubAccount) throws AppException;
	/**
	 * 保存一个子账号分配的多个管理员
	 * @param collectionsysSubAccount
	 * @throws AppException
	 */
	public void saveAllAccount(				List<SysSubAccount> collectionsysSubAccount)	throws AppException;
	/**
	 * 删除对象
	 * @param id
	 * @throws AppException
	 */
	public void delete(Long id) throws AppException;
	/**
	 * 获取对象
	 * @param sysSubAcountId
	 * @return
	 * @throws AppException
	 */
	public SysSubAccount findById(Long sysSubAcountId)
	throws AppException;
	
	/**
	 * 过虑得到子账号的管理员
	 * @param subuserId
	 * @return
	 * @throws AppException
	 */
	public List<SysSubAccount> getAccountBysubUserId(String subuserId,Long userid) throws AppException;
	/**
	 * 检查是否存在子帐号关联
	 * @param deptid
	 * @param rdid
	 * @return
	 * @throws AppException
	 */
	public boolean getIsExistBySub(String deptid,Long rdid) throws AppException;
	
	/**
	 * 修改一个子账号对象的管理员
	 * @param sysSubAcount
	 * @throws AppException
	 */
	public void updateAccout(SysSubAccount sysSubAcount)throws AppException;
	
	/**
	 * 根据子账号，用户ID 查询出sys_sub_account 表的po对象的集合
	 * @param rdcode 子帐号
	 * @param userid 用户ID
	 * @return
	 * @throws AppException
	 */
	public List<SysSubAccount> getAccountBySubIdAndUserId(String rdcode, String userid) throws AppException ;
}
