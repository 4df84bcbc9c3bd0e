/*
 * Opens a new JDBC connection per request through DriverManager, using the pool's driver, url,
 * user and password keys from ConnectionPoolOperate's properties. Nothing is pooled, so the caller
 * must close each connection.
 */
package com.sylarix.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;

import com.sylarix.dao.base.IPoolManager;
import com.sylarix.dao.core.ConnectionPoolOperate;
import com.sylarix.log.LogHelper;

/**
 * 按连接池配置取得数据库连接
 */
public class PoolManager implements IPoolManager {

	private static final LogHelper log = new LogHelper(PoolManager.class);

	public static final String DEFAULT_POOL = "platform";

	private static final PoolManager instance = new PoolManager();

	private PoolManager() {
	}

	public static PoolManager getInstance() {
		return instance;
	}

	/**
	 * 取得连接，连接池没有配置或连接失败时记录错误并返回null
	 */
	public Connection getConnection(String poolName) {
		Map<String, String> prop = ConnectionPoolOperate.getInstance().getProp();
		String url = prop.get(poolName + ".url");
		// An unconfigured pool is detected by its missing url key and reported as null, not as an
		// exception.
		if (url == null) {
			log.error("没有配置连接池：" + poolName);
			return null;
		}
		try {
			// Loading the driver class registers it with DriverManager. A missing driver key makes
			// forName throw NullPointerException, which the catch also turns into null.
			Class.forName(prop.get(poolName + ".driver"));
			return DriverManager.getConnection(url, prop.get(poolName + ".user"), prop.get(poolName + ".password"));
		} catch (Exception e) {
			log.error("取得数据库连接失败：" + poolName, e);
			return null;
		}
	}

	public Connection getConnection() {
		return getConnection(DEFAULT_POOL);
	}

	public void realClosePoolManager() {
		// 连接由调用者关闭，这里没有缓存的连接需要释放
	}
}
