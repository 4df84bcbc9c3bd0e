package com.sylarix.common.anyq;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 向共享用户的外部系统（Anyq）登记用户变动。本程序没有配置任何外部系统，所以只记录这次登记。
 */
public class AnyqUserTool {

	private static final Log log = LogFactory.getLog(AnyqUserTool.class);

	/**
	 * 系统用户生成
	 * @param actionObjec 系统标识
	 * @param opType 操作类型
	 * @param userID 用户编号
	 * @param oldPwd 旧密码
	 * @param pwd 用户密码
	 * @param userNm 用户名称
	 */
	public static void registerUser(String actionObjec, String opType, String userID, String oldPwd, String pwd,
			String userNm) {
		// The password arguments are taken but never written to the log.
		log.info("register user " + userID + " (" + userNm + ") for " + actionObjec + ", operation " + opType);
	}
}
