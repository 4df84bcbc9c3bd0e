package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.util.List;
import java.util.Map;

/**
 *
 * Title: SysResourceDAO
 *
 * Description: 资源管理DAO接口类,有关SysResource PO
 */

public interface ISysResourceDAO {

	/**
	 * Returns the generated resource id.
	 */
	public abstract Long save(SysResource transientInstance);

	public abstract void delete(SysResource persistentInstance);

	/**
	 * Deletes by primary key without loading the resource first.
	 */
	public abstract void delete(long resource_id);

	/**
	 * Saves changes to an instance that was already persisted.
	 */
	public abstract void attachDirty(SysResource instance);

	/**
	 * 删除资源与切入点的关联
	 * @param resource_id 资源标识
	 */
	public abstract void deleteSysSubRece(long resource_id);

	/**
	 * 根据切入点查询导航资源
	 * @param subId 切入点标识(id);
	 * @return
	 */
	public abstract List findBySubID(long subId);

	/**
	 * Lists the child resources whose parent is the given id.
	 */
	public abstract List findBySuperId(long superId);

	/**
	 * 根据resource_id来获得面板资源的具体信息
	 * 主要用于修改操作;
	 * @param id
	 * @return
	 */
	public abstract SysResource findById(java.lang.Long id);

	// 集成方法(显示)
	public abstract List findBySubIDShow(long subId);

	// 集成方法(显示)
	public abstract List findBySuperIdShow(long superId);

	/**
	 * 根据资源树形ID和指定的属性查找对应资源集合
	 *
	 * @param treeId
	 *            资源树形ID
	 * @param props
	 *            指定属性和其值，key为属性名，value为属性对应的值
	 * @return 资源集合
	 */
	public abstract List findChildByTreeId(String treeId,
			Map<String, String> props);

	/**
	 * Navigation variant of the lookup by system id.
	 */
	public abstract List findBySubIDNav(long subId);

	/**
	 * Each map entry is a property name and the value it must match.
	 */
	public abstract List findByProperties(Map<String, Object> propMap);

	/**
	 * Deletes rows by table id and field values; field2 takes no value here.
	 */
	public abstract void uDelete(long table_id, String field1, String value1,
			String field2);
	
	/**
	 * 通过资源树形结构获得对应的资源
	 * @param treeId 资源树形结构值
	 * @return 资源
	 */
	public abstract SysResource getResourceByTreeId(String treeId);

	/**
	 * 根据树号及属性字符串，生成称谓格式的字符串返回给页面
	 * @param rtypeId 资源唯一标识
	 * @param resourceType 资源类型属性字符串（如：sortId,resourceTopSite）
	 * @return: List<SysResource>
	 */
	public abstract List<SysResource> getSysResourceForResource(String rtypeId,String resourceType);

	/**
	 * 显示控制，统计可显示的菜单
	 * @return
	 */
	public abstract int getSysReIsShowbyCount(String sortId);

	/**
	 * 显示控制，根据树号获取资源对象
	 * @return
	 */
	public List<SysResource> getSysResourceForResourceTreeId(String treeIds,String resourceType);

	/**
	 * 根据切入点及资源类型获取资源
	 * @param subId
	 * @param resourceType
	 * @return
	 */
	public abstract List<SysResource> getSysResourceBySubIdAndRtype(Long subId,String resourceType);

	/**
	 * 获取站点下的门户(站点参数不能为空)
	 * @param subId
	 * @return
	 */
	public abstract List<SysResource> findByPortalSubResBySubId(String subId);
	/**
	 * 获取站点下的门户(上级参数不能为空)
	 * @param superId
	 * @return
	 */
	public abstract List<SysResource> findByPortalSubResBySuper(String superId);
	
	/**
	 * 获取符合资源类型权限的资源信息
	 * @param sortIdStr
	 * @return
	 */
	public abstract List<SysResource> findPortalSubResBySortIdStr(String sortIdStr);
	
	/**
	 * 判断此资源名称是否重复
	 * @param name 资源名称
	 * @param superId 上级资源Id
	 * @param rtypeId 资源类型
	 * @return
	 */
	public abstract boolean isExistName(String name, String superId,String rtypeId);
	
	/**
	 * 根据资源名称及资源类型获取对应的资源
	 * @param name 资源名称
	 * @param rtypeId 资源类型
	 * @return
	 */
	public abstract List<SysResource> getResourceByName(String name, String rtypeId);
	
	/**
	 * 获取默认设置的顶级站点资源
	 * @return
	 */
	public abstract SysResource getDefaultTopSite();
	
	/**
	 * 根据条件获取资源的某个属性值（如：name,treeId,lable）
	 * @param strs     属性名称集或者别名集
	 * @param conditions  条件名称集
	 * @return 返回集中包含strs元素
	 */
	public abstract Object[] getResPropsByCondition(String[] strs,Map<String,Object> conditions);
	
	/**
	 * 根据条件获取资源的某个属性值（如：name,treeId,lable）
	 * @param strs     属性名称集或者别名集
	 * @param conditions  条件名称集，封装成了List集合/ 多个SysResource对象
	 * @return 返回集中包含strs元素
	 */
	public abstract List<SysResource> getResourceByCondition(String[] strs,Map<String,Object> conditions);
}
