/*
 * Thin wrapper around a Commons Logging Log obtained per class. Each method forwards straight to
 * it, so the output backend and levels come from the logging configuration.
 */
package com.sylarix.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志帮助类：按类取得日志记录器，由log4j输出
 */
public class LogHelper {

	private final Log log;

	public LogHelper(Class clazz) {
		log = LogFactory.getLog(clazz);
	}

	/**
	 * Lets callers skip building costly debug messages when debug output is off.
	 */
	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void debug(Object message, Throwable t) {
		log.debug(message, t);
	}

	public void info(Object message) {
		log.info(message);
	}

	public void info(Object message, Throwable t) {
		log.info(message, t);
	}

	public void warn(Object message) {
		log.warn(message);
	}

	public void warn(Object message, Throwable t) {
		log.warn(message, t);
	}

	public void error(Object message) {
		log.error(message);
	}

	public void error(Object message, Throwable t) {
		log.error(message, t);
	}
}
