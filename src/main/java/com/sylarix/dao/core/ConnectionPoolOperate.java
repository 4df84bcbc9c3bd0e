/*
 * A separate ResourceOperate singleton for pool settings, so its map and file path are kept apart
 * from the other subclasses.
 */
package com.sylarix.dao.core;

import com.sylarix.dao.ResourceOperate;

/**
 * 数据库连接池配置：每个连接池的 名称.driver、名称.url、名称.user、名称.password
 */
public class ConnectionPoolOperate extends ResourceOperate {

	private static final ConnectionPoolOperate instance = new ConnectionPoolOperate();

	public static ConnectionPoolOperate getInstance() {
		return instance;
	}
}
