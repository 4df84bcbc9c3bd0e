/*
 * Declares the data access operations for SysSubAccount records: single and batch save, delete,
 * update, and lookup by id or sub-user. Further lookups and bulk deletes take a sub-package id
 * together with the user as a Long or as a String.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysSubAccount;

import java.util.List;

public interface ISysSubAccountDAO {

	public void save(SysSubAccount subAccount);

	public SysSubAccount findById(Long subAccountId);

	public List findBySubUserId(Object subUserId);

	public void saveAll(List<SysSubAccount> subAccounts);

	public void delete(SysSubAccount instance);

	public abstract void attachDirty(SysSubAccount instance);

	public List<SysSubAccount> getAccountByUserId(Long userId, Long subPackageId);

	public List<SysSubAccount> getAccountBysubUserId(String userStrId,
			Long subPackageId);

	public void deleteAllByUserIdAndsubId(Long userId, Long subPackageId);

	public void deleteAllBySubUserIdAndsubId(String userIdStr, Long subPackageId);
}
