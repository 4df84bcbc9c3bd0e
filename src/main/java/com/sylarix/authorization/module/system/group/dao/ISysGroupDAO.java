/*
 * Declares the data-access contract for SysGroup records: create, update and delete calls, lookups
 * by id, by example or by a single property, and filtered queries scoped to a subsystem id, a
 * group type key or a user's packages. Most methods take the subsystem as a long, but
 * getGroupBySubAndUser takes it as a String. Group type keys arrive as Strings, which the shown
 * implementation parses to long.
 */
package com.sylarix.authorization.module.system.group.dao;

import com.sylarix.authorization.module.system.group.po.SysGroup;

import java.util.List;

public interface ISysGroupDAO {

    public List<SysGroup> findBySubId(long subId);
    public void saveOrUpdate(SysGroup transientInstance);


	public abstract void save(SysGroup transientInstance);


	public abstract void delete(SysGroup persistentInstance);
	
	/**
	 * Takes the id rather than the instance. In SysGroupDAOImpl, an id with no matching row is
	 * ignored instead of raising an error.
	 */
	public abstract void delete(long groupId);


	public abstract SysGroup findById(java.lang.Long id);


	public abstract List findByExample(SysGroup instance);


	public abstract List findByProperty(String propertyName, Object value);


	public abstract List findByGrupName(Object grupName);


	public abstract List findByOrderNo(Object orderNo);


	public abstract List findByNote(Object note);


	public abstract List findByAuther(Object auther);


	public abstract List findByStatus(Object status);


	public abstract List findByTime(Object time);


	public abstract List findByGrupType(Object grupType);


	public abstract List findByGroupAdmin(Object groupAdmin);


	public abstract List findAll();


	public abstract SysGroup merge(SysGroup detachedInstance);


	public abstract void attachDirty(SysGroup instance);


	public abstract void attachClean(SysGroup instance);
	
	public abstract List<SysGroup> findBySubAndGroupKey(long subId,String groupKey);
	
	public abstract List findBySubAndGroupKeyName(long subId,String groupKey,String groupName);
	
	/**
	 * groupIds is a comma-separated list such as "3,7". SysGroupDAOImpl returns an empty list when
	 * it holds no ids.
	 */
	public abstract List findBySubAndGroupId(long subId,String groupIds);

	public abstract List<SysGroup> getGroupByUserId(String status,long userId,long subId,long groupType,String packageType);
	
	public abstract List<SysGroup> getGroupByUserIdAndRlsyId(String status,long userId,long subId,long groupType,String packageType,String RlsyId);

	public abstract void delSysSubGroupByGroupId(long groupId);
	public abstract List<SysGroup> getGroupByTypeId(String typeId);
	
	
	public abstract List<SysGroup> getGroupBySubAndUser(String subId,String AuthorId,String status);
	
	public abstract List findBySubAndGroupName(long subId,String groupName);
	
}
