package com.sylarix.authorization.module.system.subinfo.user.info;

import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;

import java.util.List;

/**
 * 得到子系统用户接口.
 */
public interface ISubSystemUserInfo {

	/**
	 * 得到子系统用户信息.
	 * @return 子系统用户信息
	 */
	List<SubUserVo> getsubUserInfos();
}
