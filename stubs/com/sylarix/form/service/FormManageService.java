/*
 * Stand-in for the form designer product's service (com.sylarix.form, served by no registry):
 * reads the categories and forms of this program's FORM_CATEGORY and FORM_RECORD tables
 * (import.sql) from the "platform" pool. A null category id means the top level. Only the members
 * the program calls.
 */
package com.sylarix.form.service;

import com.sylarix.dao.PoolManager;
import com.sylarix.form.domain.FormCategory;
import com.sylarix.form.domain.FormRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FormManageService {

	/**
	 * The categories directly under a category (null: the top categories)
	 */
	public List<FormCategory> listSubCategories(String categoryId) {
		List<FormCategory> list = new ArrayList<FormCategory>();
		Connection conn = PoolManager.getInstance().getConnection("platform");
		try {
			PreparedStatement ps = conn.prepareStatement(categoryId == null
					? "select ID, NAME from FORM_CATEGORY where SUPER_ID is null order by ID"
					: "select ID, NAME from FORM_CATEGORY where SUPER_ID = ? order by ID");
			if (categoryId != null) {
				ps.setString(1, categoryId);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(new FormCategory(rs.getString(1), rs.getString(2)));
			}
			ps.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			close(conn);
		}
		return list;
	}

	/**
	 * The forms shown (IS_SHOW '1') in a category (null: the forms of no category)
	 */
	public List<FormRecord> listFormRecordsByCategory(String categoryId) {
		return records((categoryId == null ? "CATEGORY_ID is null" : "CATEGORY_ID = ?") + " and IS_SHOW = '1'", categoryId);
	}

	/**
	 * Every form shown (IS_SHOW '1')
	 */
	public List<FormRecord> getAllFormsByIssHOW() {
		return records("IS_SHOW = '1'", null);
	}

	/**
	 * One form by its id, shown or not; null when there is none
	 */
	public FormRecord getFormRecord(String id) {
		List<FormRecord> list = records("ID = ?", id);
		return list.isEmpty() ? null : list.get(0);
	}

	private List<FormRecord> records(String condition, String param) {
		List<FormRecord> list = new ArrayList<FormRecord>();
		Connection conn = PoolManager.getInstance().getConnection("platform");
		try {
			PreparedStatement ps = conn.prepareStatement("select ID, NAME, VERSION, INIT_VERSION from FORM_RECORD where "
					+ condition + " order by ID");
			if (param != null) {
				ps.setString(1, param);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(new FormRecord(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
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
