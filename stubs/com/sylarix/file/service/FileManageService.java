/*
 * Stand-in for the file manager product's service (com.sylarix.file, served by no registry):
 * reads the categories and files of this program's FILE_CATEGORY and FILE_RECORD tables
 * (import.sql) from the "platform" pool. Only the members the program calls.
 */
package com.sylarix.file.service;

import com.sylarix.dao.PoolManager;
import com.sylarix.file.domain.FileCategory;
import com.sylarix.file.domain.FileRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FileManageService {

	/**
	 * The top category of one file type (e.g. "REPORT"), or null
	 */
	public FileCategory getRootCategory(String fileType) {
		List<FileCategory> list = categories(
				"select ID, NAME from FILE_CATEGORY where FILE_TYPE = ? and SUPER_ID is null order by ID", fileType);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The categories directly under a category
	 */
	public List<FileCategory> listSubCategories(String categoryId) {
		return categories("select ID, NAME from FILE_CATEGORY where SUPER_ID = ? order by ID", categoryId);
	}

	/**
	 * The files shown (IS_SHOW '1') in a category
	 */
	public List<FileRecord> listFileRecordsByCategory(String categoryId) {
		List<FileRecord> list = new ArrayList<FileRecord>();
		Connection conn = PoolManager.getInstance().getConnection("platform");
		try {
			PreparedStatement ps = conn.prepareStatement("select ID, NAME, VERSION, INIT_VERSION from FILE_RECORD"
					+ " where CATEGORY_ID = ? and IS_SHOW = '1' order by ID");
			ps.setString(1, categoryId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(new FileRecord(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
			}
			ps.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			close(conn);
		}
		return list;
	}

	private List<FileCategory> categories(String sql, String param) {
		List<FileCategory> list = new ArrayList<FileCategory>();
		Connection conn = PoolManager.getInstance().getConnection("platform");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(new FileCategory(rs.getString(1), rs.getString(2)));
			}
			ps.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			close(conn);
		}
		return list;
	}

	private void close(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
		}
	}
}
