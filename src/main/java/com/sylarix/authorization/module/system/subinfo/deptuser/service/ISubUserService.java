/*
 * Contract for adding sub-system users to the main user store and removing them again.
 */
package com.sylarix.authorization.module.system.subinfo.deptuser.service;

import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 
* 功能说明:
*   子系统添加用户
 */
public interface ISubUserService {
	public void saveSubUser(List<SubUserVo> userVoList) throws AppException;
	public boolean deleteSubUser(List<SubUserVo> userVoList) throws AppException;
}
