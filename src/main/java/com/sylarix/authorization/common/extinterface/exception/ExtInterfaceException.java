package com.sylarix.authorization.common.extinterface.exception;

/**
 * @par 功能描述 :
 * 扩展接口父类异常
 * <br>
 */
public class ExtInterfaceException extends Exception {

	private static final long serialVersionUID = 3203374594798796424L;

	/**
	 * Checked exception; callers must catch or declare it.
	 */
	public ExtInterfaceException() {
		super();
	}

	/**
	 * @param arg0
	 */
	public ExtInterfaceException(String arg0) {
		super(arg0);
	}

	/**
	 * @param arg0
	 * @param arg1
	 */
	public ExtInterfaceException(String arg0, Throwable arg1) {
		// Keeps the cause so the original stack trace survives wrapping.
		super(arg0, arg1);
	}

	/**
	 * @param arg0
	 */
	public ExtInterfaceException(Throwable arg0) {
		super(arg0);
	}

}
