/*
 * Formats dates with fixed patterns through one private helper that builds a new SimpleDateFormat
 * on each call, so no formatter instance is shared between threads.
 */
package com.sylarix.util.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class JDateToolkit {

	/**
	 * 当前日期时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowDate1() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 当前日期 yyyy-MM-dd
	 */
	public static String getNowDate2() {
		return format(new Date(), "yyyy-MM-dd");
	}

	/**
	 * 当前日期时间，可用作文件名 yyyyMMddHHmmss
	 */
	public static String getNowDate3() {
		return format(new Date(), "yyyyMMddHHmmss");
	}

	/**
	 * 当前日期时间 yyyy-MM-dd HH:mm:ss，用作记录的创建、修改时间
	 */
	public static String getNowDate4() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 日期转为字符串 yyyy-MM-dd HH:mm:ss
	 */
	public static String dateToString(Date date) {
		return date == null ? "" : format(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 某年某月的天数
	 */
	public static int maxDayOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear drops the current time that getInstance filled in, leaving only year, month and
		// day 1. The month is shifted to Calendar's 0-based form, so month 2 gives 29 in a leap
		// year and 28 otherwise.
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
