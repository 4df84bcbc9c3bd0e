/*
 * Reads request parameters and request or session attributes as strings. The parameter getters map
 * absence to an empty string or a default, while the attribute getters keep null and convert any
 * other object with toString.
 */
package com.sylarix.util.tool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 读取请求参数、请求属性和session属性
 */
public class ParamUtils {

	/**
	 * 请求参数，不存在时返回空串
	 */
	public static String getParameter(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		return value == null ? "" : value;
	}

	/**
	 * 请求参数，不存在或为空时返回缺省值
	 */
	public static String getParameter(HttpServletRequest request, String name, String defaultValue) {
		String value = request.getParameter(name);
		// Blankness is tested on the trimmed value but the untrimmed value is returned, so " "
		// gives defaultValue while " a " stays " a ".
		return value == null || value.trim().length() == 0 ? defaultValue : value;
	}

	public static String getStringParameter(HttpServletRequest request, String name, String defaultValue) {
		return getParameter(request, name, defaultValue);
	}

	/**
	 * 同名的多个请求参数，不存在时返回null
	 */
	public static String[] getParameters(HttpServletRequest request, String name) {
		return request.getParameterValues(name);
	}

	/**
	 * 请求属性的字符串值，不存在时返回null
	 */
	public static String getAttribute(HttpServletRequest request, String name) {
		Object value = request.getAttribute(name);
		return value == null ? null : value.toString();
	}

	/**
	 * session属性的字符串值，不存在时返回null
	 */
	public static String getSession(HttpSession session, String name) {
		Object value = session.getAttribute(name);
		return value == null ? null : value.toString();
	}
}
