/*
 * Looks beans up through ContextHolder's context; before a context is set, getApplicationContext
 * returns null and both lookups throw NullPointerException.
 */
package com.sylarix.util.springhelper;

/**
 * 按id从spring的ApplicationContext中取得bean
 */
public class SpringBeanUtil {

	public static Object getBean(String id) {
		return ContextHolder.getInstance().getApplicationContext().getBean(id);
	}

	public static Object getBean(String id, Class type) {
		return ContextHolder.getInstance().getApplicationContext().getBean(id, type);
	}
}
