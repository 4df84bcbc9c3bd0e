/*
 * Maps log levels 1 to 3 to their names; any other number, such as 4, returns its own digits.
 */
package com.sylarix.dao;

/**
 * 日志等级：1 ERROR，2 INFO，3 DEBUG
 */
public class LogLevel {

	public static String getLevelString(int level) {
		switch (level) {
		case 1:
			return "ERROR";
		case 2:
			return "INFO";
		case 3:
			return "DEBUG";
		default:
			return String.valueOf(level);
		}
	}
}
