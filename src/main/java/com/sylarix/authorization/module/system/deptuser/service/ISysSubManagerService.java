package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.util.exception.AppException;

/**    
 **************************************************
 * @explain [子账号管理员]
 **************************************************
 */
public interface ISysSubManagerService {
	/**
	 * @param subId
	 *            子账号id
	 * @return 把查到的相符合的数据以管理员对象方式返回
	 * @throws AppException
	 * @描述：根据子账号得到管理员
	 */
	public SysSubManager getBySubId(Object subId) throws AppException;

	/**
	 * @param sysSubManager 管理员对象
	 * @return
	 * @throws AppException
	 * @描述：保存管理员信息
	 */
	public void save(SysSubManager sysSubManager) throws AppException;

	/**
	 * 更新修改管理员信息
	 * 
	 * @param sysSubManager
	 * @throws AppException
	 */
	public void update(SysSubManager sysSubManager) throws AppException;
	/**
	 * 判断是否有管理员，有则返回true
	 * @param subID
	 * @return
	 * @throws AppException
	 */
	public boolean getSubIsHaveManage(Object subID) throws AppException ;

}
