/*
 * Declares the operations callers use to read, create, update, reorder and delete resource
 * records, along with their extension objects, type records and per-subsystem type links.
 * Resources are addressed by numeric id, by a string tree id, or by a subsystem id given as either
 * a long or a String. Several writes take a Map<String, String[]> of named multi-valued parameters
 * next to the bean. Most methods declare the checked AppException; getResourceByTreeId and every
 * method from findByPortalSubResBySubId onward declare none.
 */
package com.sylarix.authorization.module.system.resource.service;

import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;
import com.sylarix.authorization.module.system.resource.po.SysRtype;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

public interface ISysResourceService {

	public List<SysResource> getRootResourceBySub(long subId) throws AppException;

	public void saveResourceExtAll(List<SysRobjectExt> resourceExtList)
			throws AppException;

	public void updateResourceExtAll(List<SysRobjectExt> resourceExtList)
			throws AppException;

	public List<SysResource> getAllRootResourceBySub(long subId)
			throws AppException;

	public List<SysResource> getChildResource(long parentResourceId)
			throws AppException;

	public List<SysResource> getAllChildResource(long parentResourceId)
			throws AppException;

	public List<SysResource> getChildResourceByAttr(long parentResourceId,
			Map<String, Object> attrMap) throws AppException;
	@SuppressWarnings("unchecked")
	public List<SysResource> getRootResourceBySubNav(long subId)
			throws AppException;

	public List<SysResource> getChildResourceByTreeId(String treeId)
			throws AppException;

	public List<SysResource> getChildResourceByTreeIdNav(String treeId)
			throws AppException;

	public List<SysSubRdInfo> getSysSubRdInfoList() throws AppException;

	public SysResource getSysResourceById(long subId) throws AppException;

	public String getSysResourcePathById(long subId) throws AppException;

	public void saveSysResource(SysResource sysResource) throws AppException;

	public SysRtype getSysRtypeById(long subId) throws AppException;

	public Resourcemodel getResourcemodel(long rid) throws AppException;

	/**
	 * Takes the same multi-valued parameter map as the save and update overloads below; lacking
	 * the public modifier changes nothing, since interface methods are implicitly public.
	 */
	String getResource_EXT_forXML(Map<String, String[]> param)
			throws AppException;

	/**
	 * Unlike the one-argument saveSysResource, this overload also takes the parameter map and
	 * returns a long.
	 */
	public long saveSysResource(SysResource bean, Map<String, String[]> param)
			throws AppException;

	public SysRtypeSub getSysRtypeSub(long rtypeid) throws AppException;

	public SysRtypeSub getSysRtypeSub(long subid, long rtypeid)
			throws AppException;

	public void updateSysResource(SysResource bean,
			Map<String, String[]> param) throws AppException;

	/**
	 * 逻辑删除，更改是否已删除字段以及删除时间
	 * 
	 */
	public void updateDelete(long resourceId, String sysreids,
			String oldparentid, String splicingStarlen) throws AppException;

	public SysResource getResourceByTreeId(String treeId);

	public List<SysResource> getSysResourceForResource(String treeId)
			throws AppException;

	public List<SysResource> getSysResourceForResourceTreeId(String treeId)
			throws AppException;

	public void updateOrder(String[] ids) throws AppException;

	public int getSysReIsShowbyCount(String treeId) throws AppException;

	public List<SysResource> getSysResourceBySubAndRtype(Long rtypeid,
			String subid) throws AppException;

	/**
	 * Overload taking a raw Map, so key and value types are not checked at compile time, unlike
	 * getChildResource(long).
	 */
	public List<SysResource> getChildResource(Map conditions)
			throws AppException;

	public void deleteResource(long resourceId, long subId)
			throws AppException;
		

	public List<SysResource> findByPortalSubResBySubId(String subID);

	public List<SysResource> findByPortalSubResBySuper(String superID);

	public List<SysResource> findPortalSubResBySortIdStr(String sortIdStr);

	public boolean isExistName(String name, String treeId, String subId);

	public List<SysResource> getResourceByName(String title,String subId);

	public void saveDefaultResource(long sysid);

	public SysResource getDefaultTopSite();

	/**
	 * Results come back as an untyped Object array, so callers must cast each element.
	 */
	public Object[] getResPropsByCondition(String[] props,
			Map<String, Object> conditions);

	public List<SysResource> getResourceByCondition(String properties[],
			Map<String, Object> conditions);
}
