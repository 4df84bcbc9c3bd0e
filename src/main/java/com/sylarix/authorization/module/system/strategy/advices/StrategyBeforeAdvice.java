/*
 * Runs before an advised method when the config key "strategyKey" reads "true". It looks up the
 * method name in strategyMapping to get a handler class name, creates that class by reflection and
 * hands it the call's arguments. A StrategyException from the handler is rethrown as a Throwable,
 * which stops the advised call.
 */
package com.sylarix.authorization.module.system.strategy.advices;

import com.sylarix.authorization.module.system.strategy.advices.impl.IStrategyBeforeAdviceHander;
import com.sylarix.authorization.module.system.strategy.exception.StrategyException;
import com.sylarix.util.tool.JReadConfigFile;

import java.lang.reflect.Method;
import java.util.Map;

import org.springframework.aop.MethodBeforeAdvice;

/**
 * 
 * 策略before前置通知
 */
public class StrategyBeforeAdvice implements MethodBeforeAdvice{
	private Map<String, String> strategyMapping;
	@Override
	public void before(Method method, Object[] args, Object target)
			throws Throwable {
		// 从文件中读取配置的策略开关
		if ("true".equals(JReadConfigFile.readFromConfigFile("strategyKey"))) {
			// Methods without an entry pass unchecked. Keys are bare method names, so overloads
			// share one handler.
			String clazzName = this.strategyMapping.get(method.getName());
			if (clazzName != null) {
				// A new handler is created for each call; the class needs an accessible
				// no-argument constructor, and a class not implementing
				// IStrategyBeforeAdviceHander fails with ClassCastException.
				Class<? extends Object> clazz = Class.forName(clazzName);
				IStrategyBeforeAdviceHander hander = (IStrategyBeforeAdviceHander) clazz
						.newInstance();
				try {
					// 前置通知后的异常处理
					hander.handerRequest(args);
				} catch (StrategyException e) {
					String exStr = e.getMessage();
					String temp_= "@messages||";
					if (exStr.indexOf(temp_) != -1) {
						// Example: "x@messages||No access" becomes "No access"; a null message
						// throws NullPointerException at indexOf.
						exStr = exStr.substring(exStr.indexOf(temp_) + temp_.length(), exStr.length());
					}
					throw new Throwable(exStr,e);
				}
			}
		}
	}

	
	public Map<String, String> getStrategyMapping() {
		return strategyMapping;
	}
	public void setStrategyMapping(Map<String, String> strategyMapping) {
		this.strategyMapping = strategyMapping;
	}

	
}
