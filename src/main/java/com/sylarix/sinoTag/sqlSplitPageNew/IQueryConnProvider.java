/*
 * Contract for obtaining a query connection and later releasing it.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.sql.Connection;

public interface IQueryConnProvider {
	public Connection getConnection();

	public void releaseConnection(Connection conn);
}
