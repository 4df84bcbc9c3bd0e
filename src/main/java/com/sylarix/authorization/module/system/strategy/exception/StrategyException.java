/*
 * Checked base exception of the strategy module; each of its four constructors hands the message,
 * the cause, both or neither unchanged to the matching Exception constructor.
 */
package com.sylarix.authorization.module.system.strategy.exception;

/** 
 * @Package：com.sylarix.authorization.module.system.strategy.exception<br>
 * @ClassName: StrategyException<br>
 * @Description: 策略异常父类<br>
 */
public class StrategyException extends Exception {

	private static final long serialVersionUID = 2717491416263747743L;

	public StrategyException() {
		super();
	}

	public StrategyException(String arg0) {
		super(arg0);
	}

	public StrategyException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public StrategyException(Throwable arg0) {
		super(arg0);
	}
}
