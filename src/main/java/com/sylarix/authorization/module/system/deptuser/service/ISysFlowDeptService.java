package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.util.exception.AppException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Departments are looked up by three different keys: the numeric id, the tree code (treeId), and
 * the level id. Check which key a method takes before passing a value to it.
 */
public interface ISysFlowDeptService {

	/**
	 * @param deptId
	 *            问题单相关部门Id
	 * @描述：
	 * @return正在处理该问题单的顶级部门
	 */
	List<SysFlowDept> getPeakDept(long deptId) throws AppException;

	/**
	 * 
	 * @param adminId
	 *            用户Id
	 * @描述：根据用户ID
	 * @return该用户设定的部门
	 * @throws AppException
	 */
	List<SysFlowDept> getDeptsByDptmAdmin(String adminId) throws AppException;
	
	/**
	 * 
	 * @param adminId
	 *            用户Id
	 * @描述：根据用户ID
	 * @return该用户设定的部门
	 * @throws AppException
	 */
	List<?> getDeptTreeIdsByDptmAdmin(String adminId) throws AppException;
	/**
	 * 取得一个部门的子部门
	 * @param pTreeId 父部门
	 * @return
	 * @throws AppException
	 */
	List<SysFlowDept> getChildByPTreeID(String pTreeId) throws AppException;
	/**
	 * 获得该部级下的所有子部级
	 * @param pLvelId
	 * @return
	 * @throws AppException
	 */
	List<SysFlowDept> getChildAllByPid(String pLvelId) throws AppException;

	/**
	 * @param deptTreeId
	 *            部门树形码
	 * @描述：使用部门树形码的到部门对象
	 * @return部门对象
	 */
	SysFlowDept getObjectbyTreeId(String deptTreeId) throws AppException;
	/**
	 * 根据部门树形码集合取得部门集合
	 * @param treeIds
	 * @return
	 */
	List<SysFlowDept> getDeptListByTreeIds(Collection<String> treeIds);
	
	/**
	 * 根据部门id循环取得部门集合
	 * @param deptids
	 * @return List
	 * @throws AppException
	 */
	List<SysFlowDept> getDeptListByDeptids(String deptids) throws AppException;

	/**
	 * 根据部门id循环取得部门集合
	 * @param deptids
	 * @param removeDeptid   需除去的部门
	 * @return List
	 * @throws AppException
	 */
	List<SysFlowDept> getDeptListByDeptids(String deptids,String removeDeptid) throws AppException;

	/**
	 * @param dptmNumber
	 *            新添部门机构码
	 * @描述：判断部门机构码重名
	 * @return是否重名
	 */
	boolean isExistDeprNumber(String dptmNumber,String superid) throws AppException;
	
	/**
	 * This single-argument overload has no parent id, so it presumably checks the number across
	 * all departments, while the two-argument form limits the check to one parent.
	 */
	boolean isExistDeprNumber(String dptmNumber) throws AppException;
	

	/**
	 * 判断是否还有子部门
	 * 
	 * @param deptTreeId
	 * @return
	 */
	boolean isChildrenDept(long deptTreeId) throws AppException;
	
	/**
	 * 判断是否还有子部门
	 * 
	 * @param deptTreeId
	 * @return
	 */
	boolean hasChildren(String deptTreeId);
	
	/**
	 * 根据部级id，过虑得到该部级下的部门集合
	 * @param lvelId
	 * @return
	 * @throws AppException
	 */
	List<SysFlowDept> getDeptByLevelId(String lvelId) throws AppException;
	/**
	 * Takes the same level id string as getDeptByLevelId, but returns only whether any department
	 * exists instead of the list.
	 */
	boolean getIsExistDeptByLevel(String lvelId) throws AppException;
	/**
	 * @param dptmName
	 *            新添部门名称
	 * @描述：判断部门名称重名
	 * @return是否重名
	 */
	boolean isExistDeptName(String dptmName)
			throws AppException;

	/**
	 * @param deptId
	 *            部门id
	 * @描述：使用部门id的到部门对象
	 * @return部门树形码
	 */
	String getTreeIdById(String deptId) throws AppException;

	/**
	 * @param id
	 *            排序用的部门用id的数组
	 * @描述：保存部门的排序信息
	 * @return
	 */
	void saveDeptOrderNO(String[] id) throws AppException;

	/**
	 * 判断该节点有没有二级节点
	 * 
	 * @param treeId
	 * @return
	 */
	boolean getChildLevel(String treeId)
			throws AppException;

	/**
	 * 保存移动树上面的部门
	 * 
	 * @param deptIdcollection
	 * @param targetId
	 */
	void saveMoveDept(String deptIdcollection, String targetId)
			throws AppException;

	/**
	 * @param sysFlowDept
	 * @throws AppException
	 * @描述：保存部门
	 */
	boolean saveDept(SysFlowDept sysFlowDept)
			throws AppException;

	/**
	 * @param sysFlowDept
	 * @参数：部门对象
	 * @描述：修改部门
	 * @return
	 * @throws AppException
	 */
	void update(SysFlowDept sysFlowDept) throws AppException;

	/**
	 * 通过treeid 逻辑删除部门对象
	 * 
	 * @param treeid
	 * @throws AppException
	 */
	void deleteByStatus(String treeid) throws AppException;

	/**
	 * 根据dept Id删除部门表中的部级状态
	 * 
	 * @param deptId
	 */
	public void deleteTopByDeptId(long deptId);
	
	/**
	 * @param Id
	 *            部门id
	 * @描述：通过科ID获取对象
	 */
	SysFlowDept getObjectById(String Id) throws AppException;

	/**
	 * @param userId
	 *            当前登录用户id
	 * @param pkgId
	 *            包角色id
	 * @param type
	 *            0读取子帐号 1 管理员
	 * @描述：根据用户和包角色获取部门
	 */
	List<SysFlowDept> getSysFlowDeptByUserPackage(long userId, long pkgId,String type) throws AppException;
	/**
	 * @param superid 父部级
	 * @return :部级的集合
	 */
	List<SysDptmLvel> getTopLvelBysuperId(
			long superid) throws AppException;
	/**
	 * 根据部门id删除科室，并且把科室下的用户移动到部门下
	 * @param orgId
	 * @return void
	 * @throws AppException
	 */
	public void delByDeptId(String orgId)
			throws AppException;
	/**
	 * 对传进来的机构以及该机构下所有的直接和间接的道部下的用户统计 结果 true 该部门下存在至少一个用过管理员权限的人的帐号 false 没有
	 * 
	 * @param orgId
	 * @return boolean
	 * @throws AppException
	 */
	public boolean isExistAdminByOrgId(String orgId) throws AppException;
	/**
	 * 根据上级串取得子部门
	 * @param superStr
	 * @return
	 */
	List<SysFlowDept> getSubDeptBySuperStr(String superStr);
	/**
	 * 根据部门名称查询部门列表
	 * @param deptName
	 * @param qlcoid
	 * @return
	 */
	public List<SysFlowDept> getAllDeptByName(String deptName,String qlcoid);
	/**
	 * 根据字段名称和值查找
	 * @param propNames
	 * @param props
	 * @return
	 */
	List<?> findPropsByProps(List<String> propNames,Map<String,Object> props);
	/**
	 * 根据字段名称和树形码查找
	 * @param propNames
	 * @param treeid
	 * @return
	 */
	List<?> findPropsByTreeIds(List<String> propNames,String treeid);
}
