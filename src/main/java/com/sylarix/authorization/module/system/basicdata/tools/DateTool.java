/*
 * Gives the current time as text in the server's default time zone.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateTool {

	/**
	 * 当前时间，格式yyyy-MM-dd HH:mm:ss（用作最后修改时间）
	 */
	public static String getTime() {
		// A new formatter is made on each call, so concurrent callers never share one.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
