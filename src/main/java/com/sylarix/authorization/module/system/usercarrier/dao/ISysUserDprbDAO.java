package com.sylarix.authorization.module.system.usercarrier.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;

import java.util.List;
import java.util.Map;

/**
 * Data access for user-dept rows. In the implementation, status '1' marks an active membership and
 * '0' a cancelled one, and most lookups return only status '1'.
 */
public interface ISysUserDprbDAO {
	
	/**
	 * 用户—部门表添加数据
	 * @param sysuserDprb
	 * @return
	 * void
	 */
	public void save(SysUserDprb sysuserDprb);
	
	/**
	 * 保存user/dept关系
	 * @param transientInstance
	 * @return
	 */
	public String saveUserDept(SysUserDprb transientInstance);

	/**
	 * 查找用户
	 * @param sysuserDprb
	 * @return
	 * List<SysUserDprb>
	 */
	public List<SysUserDprb> findByExample(SysUserDprb sysuserDprb);
	
	/**
	 * 多条件查询数据
	 * @param propertyName 查询的条件，键值对；
	 * @return
	 */
	public List findByProperties(Map<String, Object> propertyName);
	/**
	 * 多条件查询数据
	 * @param listResult
	 * @param propertyName
	 * @return
	 * List<?>
	 */
	public List<?> findPropsByProps(List<String> listResult, Map<String, Object> propertyName);
	
	/**
	 * 依据主键ID查询
	 * @param id
	 * @return
	 * SysUserDprb
	 */
	public SysUserDprb findById(Long id);
	
	/**
	 * 通过旗舰用户ID 更改用户成员的状态 为 0，含义为 取消 用户成员
	 * @param flowUserId
	 * @return
	 * void
	 */
	public void updateStatusDel(long flowUserId);
	
	/**
	 * 判断用户是否在此部门
	 * @param user
	 * @param dept
	 * @return
	 */
	public int isUserInDept(Long user, Long dept);
	
	/**
	 * 依据部门ID得到所有用户
	 * @param flowDeptIds
	 * @return
	 * List<SysFlowUser>
	 */
	public List<SysFlowUser> getUserByDept(String flowDeptIds);
	
	/**
	 * 根据多个用户ID得到多个部门
	 * @param userIds
	 * @return
	 * List<SysFlowDept>
	 */
	public List<SysFlowDept> getDeptByUserids(String userIds);
	
	/**
	 * 通过多个用户ID得到 符合 status='1'的 user/dept 数据对象
	 * @param userIds
	 * @return
	 * List<SysUserDprb>
	 */
	public List<SysUserDprb> getUserByUserids(String userIds);
	
	/**
	 * 删除用户部门关系
	 * @param userId
	 * @param deptId
	 * @return
	 */
	public void deleteByUserDept(long userId,String deptId);
	
	/**
	 * Marks every user-dept row of the given department with status '0' instead of removing the
	 * rows.
	 */
	public void deleteByDept(long deptId);
	
	/**
	 * 
	 * 通过用户名和 最顶级部门ID，
	 * 找到用户对象
	 * @param userName
	 * @param topId
	 * @return
	 * List<SysUserDprb>
	 */
	public List<SysUserDprb> getUesrByName(String userName, String topId);
	
	/**
	 * Counts only the rows whose status is '1' for the department; deptId must parse as a long
	 * after trimming.
	 */
	public int getUserCountInDept(String deptId);
}
