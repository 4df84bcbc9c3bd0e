/*
 * Persistence contract for SysSubRdInfo subsystem records. It covers save, update, delete, lookup
 * by id, search by type, free HQL, the subsystems a user manages, and property counts.
 * SysSubRdInfoDAOImpl implements it with Hibernate.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.util.List;
import java.util.Map;

public interface ISysSubRdInfoDAO {
	public void save(SysSubRdInfo transientInstance);

	public void attachDirty(SysSubRdInfo instance);

	public void delete(SysSubRdInfo persistentInstance);

	public SysSubRdInfo findById(Long id);

	public List findBySubRdType(String type, Map<String,Object> map);

	public List<SysSubRdInfo> findAll();
	
	public List<SysSubRdInfo> findByHql(String hql);
	
	public List<SysSubRdInfo> getSybRdInfo(String status,long inductorId,String subIdManagers,String pageType);
	
	public int findCountProperty(String propertyName,Object value);
}
