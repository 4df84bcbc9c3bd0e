package com.sylarix.dao.base;

import java.sql.Connection;

/**
 * 数据库连接池管理接口
 */
public interface IPoolManager {

	/**
	 * 取得指定连接池的连接，用完由调用者关闭；失败时返回null
	 */
	public Connection getConnection(String poolName);

	/**
	 * 取得缺省连接池（platform）的连接
	 */
	public Connection getConnection();

	/**
	 * 关闭连接池管理器
	 */
	public void realClosePoolManager();
}
