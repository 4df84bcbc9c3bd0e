/*
 * A separate ResourceOperate singleton with its own file path and property map.
 */
package com.sylarix.dao.core;

import com.sylarix.dao.ResourceOperate;

/**
 * 数据库配置
 */
public class DatabaseOperate extends ResourceOperate {

	private static final DatabaseOperate instance = new DatabaseOperate();

	public static DatabaseOperate getInstance() {
		return instance;
	}
}
