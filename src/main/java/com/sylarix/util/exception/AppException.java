/*
 * Checked base exception whose four constructors pass message and cause straight to Exception, so
 * callers must declare or catch it.
 */
package com.sylarix.util.exception;

/**
 * 应用异常：业务层、服务层抛出的统一异常
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException() {
		super();
	}

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
