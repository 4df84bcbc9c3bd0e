/*
 * Intercepts method calls to attach the current user to SQL logging. Callers bind an HttpSession
 * to the thread through logUserInfo; invoke, running later on the same thread, copies the USERID
 * and USERNM attributes and a fixed data source name into LogSqlTool. It then gives the thread a
 * fresh SQL list, runs the intercepted method and removes the list. Without a session on the
 * thread, the call simply proceeds.
 */
package com.sylarix.dao.log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogAdapter implements MethodInterceptor{
	private static Log log = LogFactory.getLog(LogAdapter.class);	
	/**
	 * Holds one session per thread; it stays bound until logUserInfo replaces it on that thread.
	 */
	private static ThreadLocal<HttpSession> userInfos = new ThreadLocal<HttpSession>();
	
	/**
	 * 记录当前线程Session中的用户信息
	 * @param session HttpSession
	 */
	public static void logUserInfo(HttpSession session) {
		userInfos.set(session);		
		log.info("session设置是否成功："+userInfos.get());
	}
		
	
	/**
	 * Builds "package.Class.method()" without parameter types, so overloads yield the same text.
	 */
	private static String getSignatrue(Method m) {
		StringBuilder sb = new StringBuilder();
        sb.append(m.getDeclaringClass().getName()).append('.').append(m.getName()).append("()");
        return sb.toString();
	}
	
	/**
	 * 拦截方法调用：当前线程存在用户Session时，初始化线程中的sql列表后执行原方法
	 * @param mi MethodInvocation
	 */	
	
	public Object invoke(MethodInvocation mi) throws Throwable {
		Object o = null;	
		
        if(mi.getMethod().getName() == null) {
        	return o;
        }
        log.info("invoke 方法开始执行！oooooooo000000000000000000");
     
        HttpSession userSession = userInfos.get();
        if(userSession!=null){        	
			// String.valueOf turns a missing attribute into the text "null".
			LogSqlTool.setUserID(String.valueOf(userSession.getAttribute("USERID")));
			LogSqlTool.setUserName(String.valueOf(userSession.getAttribute("USERNM")));
			LogSqlTool.setDataSource("platform");
			List<String> sqls = new ArrayList<String>();
			// A fresh list replaces any list an earlier call left on this thread.
			LogSqlTool.setSqlList(sqls); //替换线程中之前的sqllist
			
			// 调用原有的service方法
			o = mi.proceed();
        	
        	 LogSqlTool.getThreadSqlList().remove();		
        }
        else {
        	log.info("--------用户Session is null----------");
        	o = mi.proceed();
        }
        log.info("invoke 方法执行结束！oooooooo000000000000000000");
        return o;
	}
	
}
