/*
 * Formats the current time to the millisecond as 17 digits; calls made in the same millisecond
 * return the same string.
 */
package com.sylarix.product.info.htmledit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生成远程文件本地保存名所用的时间戳
 */
public class TimeStamp {
	/**
	 * 当前时间，格式 yyyyMMddHHmmssSSS
	 * @return String
	 */
	public String Time_Stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
