/*
 * Replaces the caller's HTTP session by getting or creating the current one, invalidating it, and
 * then creating a fresh one in its place.
 */
package com.sylarix.authorization.module.system.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 此session 服务类别，包含sessionid销毁，session创建
 * 
 *
 */
public class SessionServiceUtil {
	
	/**
	 * 销毁session，重新创建session
	 */
	public static final synchronized void  createNewSession(HttpServletRequest request) {
		HttpSession preSession = request.getSession(true);
		preSession.invalidate();   //销毁之前的session
		request.getSession(true);  //再次获取新的session存放session中的数据
		
	}

}
