/*
 * Spring after-returning advice. It runs only after an advised method returns normally, and for
 * calls named saveUserDprb it looks at each argument that is a SysFlowUser.
 */
package test.com.sylarix;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;

import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;

public class DeptUserInterceptorTest implements AfterReturningAdvice {

    @Override
    public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
		String name = method.getName();
		if(args!=null){
			if(name.equals("saveUserDprb")){
				for (Object object : args) {
					// instanceof skips null arguments and arguments of other types.
					if(object instanceof SysFlowUser){
						SysFlowUser dprb = (SysFlowUser)object;
					}
				}
			}
		}
		
	}

}
