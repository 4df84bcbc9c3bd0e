/*
 * Converts between strings and Long. s2l trims first, so " 42 " gives 42, while "abc" throws
 * NumberFormatException.
 */
package com.sylarix.util.converter;

/**
 * 字符串与数值之间的转换
 */
public class ConverterUtils {

	/**
	 * 字符串转Long，空串或null返回null
	 */
	public static Long s2l(String s) {
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		return Long.valueOf(s.trim());
	}

	/**
	 * Long转字符串，null返回空串
	 */
	public static String l2s(Long l) {
		return l == null ? "" : l.toString();
	}
}
