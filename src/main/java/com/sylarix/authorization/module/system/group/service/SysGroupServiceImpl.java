/*
 * Implements the group service over two injected DAOs, one for groups and one for group keys, with
 * each method mostly a single DAO call. Some methods parse String ids to long first, and some wrap
 * any exception from the DAO or the parse in AppException, while others let exceptions pass. The
 * status update and delete-by-id methods load the group before writing or deleting it, and the
 * name check builds on the three-argument lookup by subsystem, key and name.
 */
package com.sylarix.authorization.module.system.group.service;

import com.sylarix.authorization.module.system.group.dao.ISysGroupDAO;
import com.sylarix.authorization.module.system.group.dao.ISysGrupKeyDAO;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * SysGroupServiceImpl
 * 
 */
public class SysGroupServiceImpl implements ISysGroupService {
	LogHelper log = new LogHelper(SysGroupServiceImpl.class);
	/**
	 * Both DAOs are injected through setters and must be set before any service method runs.
	 */
	private ISysGroupDAO sysGroupDAO;
	private ISysGrupKeyDAO sysGrupKeyDAO;
	
	
	
	public ISysGrupKeyDAO getSysGrupKeyDAO() {
		return sysGrupKeyDAO;
	}

	public void setSysGrupKeyDAO(ISysGrupKeyDAO sysGrupKeyDAO) {
		this.sysGrupKeyDAO = sysGrupKeyDAO;
	}
	/**
	 * @return the sysGroupDAO
	 */
	public ISysGroupDAO getSysGroupDAO() {
		return sysGroupDAO;
	}
	/**
	 * @param sysGroupDAO the sysGroupDAO to set
	 */
	public void setSysGroupDAO(ISysGroupDAO sysGroupDAO) {
		this.sysGroupDAO = sysGroupDAO;
	}

	/**
	 * 根据subsysId获取组
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupListBySubId(long subId) throws AppException {
		return this.getSysGroupDAO().findBySubId(subId);
	}
	
	/**
	 * 
	 * 获取 分组类型列表
	 */
	public List<SysGrupKey> getSysGroupKeyList() throws AppException {
		return this.getSysGrupKeyDAO().findAll();
	}
	
	/**
	 * 
	 * 保存或更新
	 */
	public void saveOrUpdateGroup(SysGroup sysGroup) throws AppException {
		this.getSysGroupDAO().saveOrUpdate(sysGroup);
	}
	
	/**
	 * 
	 * 更新组状态
	 */
	public void updateSysGroupStatusByGroupId(long groupId, String status) throws AppException {
		// Loads the group, changes only its status, and saves that same object, so its other
		// fields are written back as they were loaded.
		SysGroup sysGroup = this.getSysGroupDAO().findById(groupId);
		sysGroup.setStatus(status);
		this.getSysGroupDAO().saveOrUpdate(sysGroup);
	}
	
	/**
	 * 
	 * 根据id获取组详细
	 */
	public SysGroup getSysGroupByGroupId(long groupId) throws AppException {
		return this.getSysGroupDAO().findById(groupId);
	}
	
	/**
	 * 根据应用系统获取对应的集团
	 * 
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupBySubAndGroupKey(long subId, String groupKey) throws AppException {
		// Every exception from the DAO call is wrapped in AppException.
		try {
			List<SysGroup> list = this.getSysGroupDAO().findBySubAndGroupKey(subId, groupKey);
			return list;
		} catch(Exception e) {
            throw new AppException(e);
        }
	}
	/**
	 * 获取集团
	 * @param subId
	 * @param groupType
	 * @param packageType
	 * @param rlsyId 为空时不按此条件查询
	 * @return
	 * @throws AppException
	 */
	public List<SysGroup> getSysGroupByUserIdForPackage(String status, long userId, long subId, String groupType, String packageType, String rlsyId) throws AppException{
		
		try {
			List<SysGroup> list = null;
			// When JStringToolkit.isEmpty reports rlsyId empty, the query without the rlsyId
			// condition runs; otherwise rlsyId is also passed to the DAO.
			if(JStringToolkit.isEmpty(rlsyId)) {
				// groupType is parsed to long, so "3" becomes 3L; a non-numeric value makes
				// parseLong throw, and the catch below wraps that in AppException.
				list = this.getSysGroupDAO().getGroupByUserId(status, userId, subId,Long.parseLong(groupType), packageType);
			} else {
				
				list = this.getSysGroupDAO().getGroupByUserIdAndRlsyId(status, userId, subId,Long.parseLong(groupType), packageType, rlsyId);
			}
			
			return list;
		} catch (Exception e) {
			throw new AppException(e);
		}
	}
	
	public List<SysGroup> getSysGroupListByGrupKey(String grupKeyId) throws AppException {
		// A non-numeric grupKeyId makes Long.valueOf throw, and that is wrapped in AppException
		// too.
		try {
			// grupType is a Long property, so the id is bound as a Long.
			List<SysGroup> list = this.getSysGroupDAO().findByProperty("grupType", Long.valueOf(grupKeyId));
			return list;
		}catch (Exception e) {
			throw new AppException(e);
		}
	}

	public void delSysSubGroupByGroupId(String id) {
		// Not wrapped: a non-numeric id throws NumberFormatException straight to the caller.
		this.sysGroupDAO.delSysSubGroupByGroupId(Long.parseLong(id));
	}
	


	public void delGroupByGroupId(String id) throws AppException {
		// StringUtils.isNotBlank rejects null, empty and whitespace-only ids, so in those cases
		// nothing is deleted and no error is raised.
		if (StringUtils.isNotBlank(id)) {
			// Loads the entity by id first and passes that object to delete.
			SysGroup sysGroup = this.getSysGroupByGroupId(Long.parseLong(id));			
			sysGroupDAO.delete(sysGroup);
		}
	}

	public List<SysGroup> getSysGroupBySubAndGroupKey(long subId, String groupKey, String name) throws AppException {
		// Unlike the two-argument overload, this one does not wrap DAO exceptions.
		return sysGroupDAO.findBySubAndGroupKeyName(subId, groupKey, name);
	}
	
	/**
	 * 根据集团名字判断是否存在
	 * @param name
	 * @return
	 * @see com.sylarix.authorization.module.system.group.service.ISysGroupService#isExistByName(long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean isExistByName(long subId, String groupKey, String name, String type) {
		boolean flag = false;
		try {
			List<SysGroup> list =  this.getSysGroupBySubAndGroupKey(subId, groupKey,name);
			// For "update", a single match is allowed, such as the group being edited itself, and
			// only two or more count as a duplicate; any other type counts one match. A null type
			// throws NullPointerException here, which the AppException catch does not handle.
			if(type.equals("update")){
				if(list!=null && list.size()>1) {	
					flag = true;	
				} 
			} else {
				if(list!=null && list.size()>0) {	
					flag = true;
				} 
			}
		} catch (AppException e) {
			// On AppException the stack trace is printed and flag stays false, so a failed lookup
			// reads as "no duplicate".
			e.printStackTrace();
		}
		return flag;
	}

	/* （非 Javadoc）
	 * @see com.sylarix.authorization.module.system.group.service.ISysGroupService#getGroupByTypeId(java.lang.String)
	 */
	public List<SysGroup> getGroupByTypeId(String type_id) throws AppException {
		// type_id goes to the DAO as a String without parsing.
		return sysGroupDAO.getGroupByTypeId(type_id);
	}	
	
	
	public List<SysGroup> getGroupBySubAndUser(String subId,String userId,String status){
		return this.sysGroupDAO.getGroupBySubAndUser(subId, userId, status);
	}
	
	/**
	 * Passes groupids through unchanged.
	 */
	public List findBySubAndGroupId(long subId, String groupids){
		return this.sysGroupDAO.findBySubAndGroupId(subId, groupids);
	}
	
	public List findBySubAndGroupName(long subId, String groupnames){
		return this.sysGroupDAO.findBySubAndGroupName(subId, groupnames);
	}
}
