/*
 * Login contract, generic over the request type K. checkUser verifies credentials. After that,
 * loginProcess or loginProcessBySubId fill per-user state, getLoginInfoBySubId returns that state
 * as a map, and logoutProcess clears it.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.util.exception.AppException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface ILoginService<K> {
	public SysFlowUser checkUser(String username, String password,Map<String, Object> map) throws AppException;

	/**
	 * 用户登录后一些相关操作，都写在这个方法里面
	 * 
	 * @param sysFlowUser  用户登录的用户对象
	 * @param m map中存放首次登录时需要放入Session的数据
	 * @param httpRequestObj 用户的请求，供用户一些操作使用。
	 * @return 0 登录成功，2 需要选择机构
	 */

	public String loginProcess(SysFlowUser sysFlowUser, Map<String,String> m, K httpRequestObj) throws AppException;

	public String logoutProcess(K httpRequestObj) throws AppException;
	
	/**
	 * Unlike the other methods, this one takes HttpServletRequest directly rather than K.
	 */
	public String loginProcessBySubId(SysFlowUser sysFlowUser, Map<String,String> m, String subId, HttpServletRequest request) throws AppException;
	
	public Map<String, Object> getLoginInfoBySubId(SysFlowUser sysFlowUser, Map<String,String> m, String subId, K request) throws AppException;

}
