package com.sylarix.portal.ws;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 管理门户访问提供验证信息的类
 */
public class VerficationHelper
{

	// 保持存有效性码列表
	private static Map<String, String> mapVer = new HashMap<String, String>();

	/**
	 * 取得uuid随机字符串用于校验
	 * 
	 * @return 校验码
	 */
	public static String getVerficationCode()
	{
		UUID uuid = UUID.randomUUID();
		StringBuffer stringVer = new StringBuffer();
		stringVer.append(uuid.toString());
		return stringVer.toString();
	}

	/**
	 * 申请有效性验证
	 * 
	 * @param appid
	 *            应用标识
	 * @param userName
	 *            用户名
	 * @return 校验码
	 */
	public static synchronized String getVersficationCode(String appid, String userName)
	{
		String ver_code = getVerficationCode();
		// Key joins appid, user name and code with underscores; an entry stays until checked, and
		// unchecked ones are never removed.
		mapVer.put(appid + "_" + userName + "_" + ver_code, ver_code);
		return ver_code;
	}

	/**
	 * 验证是否有请求时留有验证码
	 * 
	 * @param appid
	 *            应用标识
	 * @param userName
	 *            用户名
	 * @param ver_code
	 *            校验码
	 * @return 若是由门户发起的请求并验证成功则返回true否则返回false
	 */
	public static synchronized boolean haveVersficationCode(String appid, String userName, String ver_code)
	{
		boolean have = false;
		// The supplied code is part of the key, so any hit already matches it.
		String ver_code_new = mapVer.get(appid + "_" + userName + "_" + ver_code);
		if (ver_code_new != null)
		{
			// Removed on the first lookup that finds it, so a code works only once.
			mapVer.remove(appid + "_" + userName + "_" + ver_code);
			if (ver_code_new.equals(ver_code))
			{
				have = true;
			}
		}
		return have;
	}
}
