/*
 * Stand-in for the old Sun class sun.jdbc.rowset.CachedRowSet, which no registry serves.
 * Only the members the program calls; the work is done by the JDK's cached row set
 * (javax.sql.rowset.RowSetProvider).
 */
package sun.jdbc.rowset;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.RowSetProvider;

/**
 * Forwards each call to a JDK cached row set from RowSetProvider's default factory; populate
 * copies the result set's rows into memory, so they can be read after it closes.
 */
public class CachedRowSet {

	private final javax.sql.rowset.CachedRowSet rowSet;

	public CachedRowSet() throws SQLException {
		rowSet = RowSetProvider.newFactory().createCachedRowSet();
	}

	public void populate(ResultSet rs) throws SQLException {
		rowSet.populate(rs);
	}

	public boolean next() throws SQLException {
		return rowSet.next();
	}

	public String getString(String column) throws SQLException {
		return rowSet.getString(column);
	}

	public String getString(int column) throws SQLException {
		return rowSet.getString(column);
	}

	public int getInt(String column) throws SQLException {
		return rowSet.getInt(column);
	}

	public int getInt(int column) throws SQLException {
		return rowSet.getInt(column);
	}

	public long getLong(String column) throws SQLException {
		return rowSet.getLong(column);
	}

	public long getLong(int column) throws SQLException {
		return rowSet.getLong(column);
	}

	public Blob getBlob(String column) throws SQLException {
		return rowSet.getBlob(column);
	}

	public Blob getBlob(int column) throws SQLException {
		return rowSet.getBlob(column);
	}

	public Clob getClob(String column) throws SQLException {
		return rowSet.getClob(column);
	}

	public Clob getClob(int column) throws SQLException {
		return rowSet.getClob(column);
	}

	public int size() {
		return rowSet.size();
	}

	public void close() throws SQLException {
		rowSet.close();
	}
}
