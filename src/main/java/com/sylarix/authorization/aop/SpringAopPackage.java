/*
 * Spring after-returning advice: when a proxied method named saveSysPackage returns with non-null
 * arguments, each argument is cast to SysPackage, and any other method passes through untouched.
 */
package com.sylarix.authorization.aop;

import com.sylarix.authorization.module.system.syspackage.po.SysPackage;

import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;

public class SpringAopPackage implements AfterReturningAdvice {
	public void afterReturning(Object result, Method method, Object[] args, Object target) throws Throwable {
		String methodName = method.getName();
		if(args!=null) {
			if (methodName.equals("saveSysPackage")){
				for(Object obj:args) {
					SysPackage sysPackage = (SysPackage)obj;
				}
				
			}
		}
		
	}
}
