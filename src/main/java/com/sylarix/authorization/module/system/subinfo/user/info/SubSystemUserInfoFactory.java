/*
 * Looks up a class name for a subsystem id in the map, loads that class by reflection, creates an
 * instance through its no-argument constructor and asks it, as an ISubSystemUserInfo, for that
 * subsystem's users. A new instance is made on every call, so implementations keep no state from
 * one lookup to the next.
 */
package com.sylarix.authorization.module.system.subinfo.user.info;

import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.List;
import java.util.Map;

/**
 * 得到子系统用户工厂类.
 * 
 */
public class SubSystemUserInfoFactory {

	private LogHelper   log = new LogHelper(SubSystemUserInfoFactory.class);
	
	/**
	 * Keys are subsystem ids and values are fully qualified class names; it must be set before
	 * getsubUserInfos runs, or the lookup fails on a null map.
	 */
	private Map<String, String> subUserMap;

	/**
	 * @return the subUserMap
	 */
	public Map<String, String> getSubUserMap() {
		return subUserMap;
	}

	/**
	 * @param subUserMap
	 *            the subUserMap to set
	 */
	public void setSubUserMap(Map<String, String> subUserMap) {
		this.subUserMap = subUserMap;
	}

	/**
	 * 根据子系统ID实例化对应的实现类并得到子系统用户信息.
	 * 
	 * @param subId
	 *            subId
	 * @return List<SubUserVo>
	 * @throws AppException
	 *             异常
	 */
	public List<SubUserVo> getsubUserInfos(String subId) throws AppException {
		try {
			String id = subUserMap.get(subId);
			// An id missing from the map, or mapped to an empty name, gives an AppException before
			// Class.forName is reached.
			if (JStringToolkit.isEmpty(id)) {
				throw new AppException("没有找到相应系统的实现,请联系系统管理员");
			}
			// The class must implement ISubSystemUserInfo and have an accessible no-argument
			// constructor; reflection failures are logged and rethrown as AppException, but a
			// failed cast is not caught here.
			ISubSystemUserInfo subSystemUserInfo
				= (ISubSystemUserInfo)Class.forName(subUserMap.get(subId)).newInstance();
			return subSystemUserInfo.getsubUserInfos();
		} catch (InstantiationException e) {
			log.error("InstantiationException", e);
			throw new AppException("InstantiationException", e);
		} catch (IllegalAccessException e) {
			log.error("IllegalAccessException", e);
			throw new AppException("IllegalAccessException", e);
		} catch (ClassNotFoundException e) {
			log.error("class "+subUserMap.get(subId)+" not find in system", e);
			throw new AppException("class "+subUserMap.get(subId)+" not find in system", e);
		}
	}
	
	

}
