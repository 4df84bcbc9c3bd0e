/*
 * Returns a fixed list of sample users for the subsystem user lookup; it has only the implicit
 * no-argument constructor, so the factory can create it by class name with no setup.
 */
package com.sylarix.authorization.module.system.subinfo.user.info.impl;

import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.authorization.module.system.subinfo.user.info.ISubSystemUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 子系统用户测试实现.
 */
public class SubSystemUserInfoTestImpl implements ISubSystemUserInfo {

	/**
	 * 生成10个测试用户.
	 * @return 用户集合Vo
	 * @see com.sylarix.authorization.module.system.subinfo.user.info.ISubSystemUserInfo#
	 * getsubUserInfos()
	 */
	public List<SubUserVo> getsubUserInfos() {
		List<SubUserVo> subUserVos = new ArrayList<SubUserVo>();
		SubUserVo subUserVo = null;
		// Ids run from "0" to "9" and names from "test0" to "test9".
		for (int i = 0; i < 10; i++) {
			subUserVo = new SubUserVo();
			subUserVo.setUserid(String.valueOf(i));
			subUserVo.setUsername("test"+i);
			subUserVos.add(subUserVo);
		}
		return subUserVos;
	}

}
