/*
 * Data access for info resources over the "platform" connection pool. The lookups (template id,
 * flow id, resource name) all go through queryLastValue, which binds string parameters in order
 * and returns one string. saveInf builds an INSERT into info_content whose column list comes from
 * the keys of the given map. An optional byte array is appended as the content column.
 */
package com.sylarix.product.info.ext;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

public class ModelTempDao {
	/**
	 * Column names, compared ignoring case, whose values saveInf parses as long and int instead of
	 * binding them as strings.
	 */
	public static final String NC_ID = "ID";
	public static final String NC_ORDER = "OREDER_NO";
	/**
	 * EXTNODE keys in SYS_ROBJECT_EXT for a resource's publishable template and its flow.
	 */
	private final String pubTempId = "selectID";
	private final String flowTempid = "flow";

	/**
	 * 按资源节点id查询对应可发布的业务模板id
	 * 
	 * @param resId
	 * @return
	 */
	public String getInfoTempByResId(String resId) {
		return getResProp(resId, this.pubTempId);
	}

	/**
	 * 按资源节点id查询对应流程id
	 * 
	 * @param resId
	 * @return
	 */
	public String getFlowIdByResId(String resId) {
		return getResProp(resId, this.flowTempid);
	}

	/**
	 * key binds to the first placeholder (EXTNODE) and resId to the second (RESOURCE_ID), matching
	 * the argument order passed to queryLastValue.
	 */
	public String getResProp(String resId, String key) {
		String sql = "select t.EXTNODE_VALUE from SYS_ROBJECT_EXT t where t.EXTNODE= ?"
				+ " and t.RESOURCE_ID=?";
		return queryLastValue(sql, key, resId);
	}

	/**
	 * Returns an empty string when no connection is available, no row matches, or an SQLException
	 * occurs. When several rows match, the loop overwrites the result, so the last row's first
	 * column wins.
	 */
	private String queryLastValue(String sql, String... params) {
		String returnString = "";
		Connection connection = PoolManager.getInstance().getConnection(
				"platform");
		if (connection == null) {
			return returnString;
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				returnString = rs.getString(1);
			}
		} catch (SQLException e) {
			System.err.println(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				connection.close();
			} catch (SQLException e) {
				System.err.println(e);
			}
		}
		return returnString;
	}

	/**
	 * 按id获取资源节点的名称
	 * 
	 * @param resId
	 * @return
	 */
	public String getResName(String resId) {
		String sql = "select t.RESOURCE_NAME from SYS_RESOURCE t where t.ID=?";
		return queryLastValue(sql, resId);
	}

	/**
	 * Returns false without touching the database when the map is empty. valueKey records the
	 * keySet iteration order so each placeholder is bound to the value of the column at the same
	 * position.
	 */
	public boolean saveInf(Map<String, String> map, byte[] xml) {
		boolean result = false;
		Set<String> keySet = map.keySet();
		if (!keySet.isEmpty()) {
			StringBuilder sb = new StringBuilder("insert into info_content(");
			StringBuilder sbValue = new StringBuilder(" values (");
			List<String> valueKey = new ArrayList<String>();
			for (String key : keySet) {
				sb.append(key);
				sb.append(",");
				sbValue.append("?,");
				valueKey.add(key);
			}
			// Example: keys {ID, TITLE} with xml give "insert into info_content(ID,TITLE,content)
			// values (?,?,?)". Without xml, the trailing commas are removed instead, giving
			// "(ID,TITLE) values (?,?)".
			if(xml != null){
				sb.append("content");
				sbValue.append("?");
			}else{
				sb.delete(sb.length() - 1, sb.length());
				sbValue.delete(sbValue.length() - 1,sbValue.length());
			}
			sb.append(")");
			sbValue.append(")");
			sb.append(sbValue.toString());

			Connection connection = PoolManager.getInstance().getConnection(
					"platform");
			try {
				int i = 0;
				PreparedStatement prepareStatement = connection
						.prepareStatement(sb.toString());
				// 参数下标从1开始，比列名下标大1
				for (; i < valueKey.size(); i++) {
					String key = valueKey.get(i);
					String value = map.get(key);
					if (NC_ID.equalsIgnoreCase(key)) {
						// A value that is not a number throws NumberFormatException here, which
						// the SQLException handler below does not catch.
						prepareStatement.setLong(i + 1, Long.parseLong(value));
					}
					else if (NC_ORDER.equalsIgnoreCase(key)) {
						prepareStatement.setInt(i + 1, Integer.parseInt(value));
					} else {
						prepareStatement.setString(i + 1,value);
					}
				}
				if(xml != null){
					prepareStatement.setBinaryStream(i + 1,
					new ByteArrayInputStream(xml), xml.length);
				}
				result = prepareStatement.execute();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
