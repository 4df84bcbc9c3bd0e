package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Several delete methods differ in scope. delete takes a single comma-separated string of user
 * names, while deleteByStatus, deleteFromDept and deleteByStatusDept take the user object. Keep
 * their separate behaviour in mind when choosing one.
 */
public interface ISysFlowUserService {

	/**
	 * @param sysFlowUser
	 *            用户对象
	 * @描述：保存用户
	 * @return
	 * @throws AppException
	 */
	public void save(SysFlowUser sysFlowUser) throws AppException;

	/**
	 * @param sysFlowUser
	 *            用户对象
	 * @描述：更新用户
	 * @return
	 * @throws AppException
	 */
	public void update(SysFlowUser sysFlowUser) throws AppException;

	/**
	 * @param userNames，以”，“分隔
	 * @描述：删除用户 @throws
	 */
	public void delete(String userNames) throws AppException;

	/**
	 * @param userId
	 * @描述：根据用户ID查找用户对象信息 @return 用户对象
	 */
	public SysFlowUser getObjectById(String userId) throws AppException ;

	/**
	 * @param userName
	 * @描述：判断用户名重复 @return
	 */
	public boolean isExistName(String userName) throws AppException;
	
	/**
	 * The extra userId lets an edit exclude the user's own record from the duplicate-name check.
	 */
	public boolean isExistName(String userName ,String userId) throws AppException;
	
	/**
	 * 注意下与其他方法的区别，在别处的方法未添加状态修改
	 * 
	 * @param sysFlowUser
	 * @return
	 * @throws AppException
	 */
	public void deleteByStatus(SysFlowUser sysFlowUser) throws AppException;

	/**
	 * @param sysFlowUser
	 * @return
	 * @throws AppException
	 * @描述：还原用户“删除用户”
	 */
	public void deleteFromDept(SysFlowUser sysFlowUser,String deptId) throws AppException;

	/**
	 * @param sysFlowUser
	 * @return
	 * @throws AppException
	 * @描述：彻底删除用户
	 */
	public void deleteByStatusDept(SysFlowUser sysFlowUser,String[] deptids) throws AppException;

	/**
	 * @param mail
	 *            新添邮箱
	 * @描述：判断用户邮箱重名
	 * @return是否重名
	 */
	boolean isExistMail(String mail) throws AppException;
	
	
	/**
	 * No filter argument exists, so the whole user list is returned at once.
	 */
	List<SysFlowUser> getAllUser() throws AppException;

	/**
	 * Takes the user id as a String, like getObjectById.
	 */
	String getUserNameById(String userId) throws AppException;
	
	/**
	 * @param id
	 *            排序用的用户id的数组
	 * @描述：保存用户的排序信息
	 * @return
	 */
	void saveOrder(String[] id);
	
	/**
	 * 保存恢复用户
	 * 
	 * @param pars
	 * @param orgid	
	 * @return
	 * @throws AppException
	 */
	public void saveRestoresUser(String[] pars, String orgid)
			throws AppException;
	/**
	 *根据用户ID删除用户时删除该用户的子账号信息
	 * @param deleUserId
	 */
	public void deleteSubAccountByUserId(String deleUserId);

}
