/*
 * Eagerly created singleton that holds one ApplicationContext. The context stays null until
 * setApplicationContext runs, so readers such as SpringBeanUtil must run only after it is set.
 */
package com.sylarix.util.springhelper;

import org.springframework.context.ApplicationContext;

/**
 * 持有spring的ApplicationContext，由InitSpringContextHandle在启动时设置
 */
public class ContextHolder {

	private static final ContextHolder instance = new ContextHolder();

	private ApplicationContext applicationContext;

	private ContextHolder() {
	}

	public static ContextHolder getInstance() {
		return instance;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
