/*
 * Subclass of AppException with the same four constructors, so code that catches AppException also
 * catches these data-access failures.
 */
package com.sylarix.util.exception;

/**
 * 数据访问异常：DAO层抛出的统一异常
 */
public class DAOException extends AppException {

	private static final long serialVersionUID = 1L;

	public DAOException() {
		super();
	}

	public DAOException(String message) {
		super(message);
	}

	public DAOException(Throwable cause) {
		super(cause);
	}

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
