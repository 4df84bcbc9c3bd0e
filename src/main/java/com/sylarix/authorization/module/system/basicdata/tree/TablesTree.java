/*
 * Reads tree metadata from the "platform" source and turns each row into a NodeBean: table types
 * under root_0, tables under a type id with an optional filter, and fields under a table id. Every
 * method builds its SQL, logs it, keeps the statement and result set in the instance fields sql
 * and crs, and closes and clears crs in finally. An SQLException is rethrown as DAOException, and
 * any other exception as a new Exception that carries only the message.
 */
package com.sylarix.authorization.module.system.basicdata.tree;

import com.sylarix.authorization.module.system.basicdata.tools.CommonProperties;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class TablesTree {
	private LogHelper log = new LogHelper(TablesTree.class);
	/**
	 * Holds the last statement run; every method overwrites it.
	 */
	protected String sql = "";
	protected String dbSource = "platform";
	/**
	 * Current result set, shared by all methods; each one closes it and resets it to null when
	 * done.
	 */
	protected CachedRowSet crs = null;
	protected DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 获得表分类节点树 返回vector
	 * 
	 * @throws DAOException
	 */
	public Vector<NodeBean> getTableTypes() throws Exception {
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("sylg_tabltype_id, ");
		sb.append("sylg_tabltype_name ");
		sb.append("from ");
		sb.append("sylg_tabltype");

		// The whole statement is uppercased; it contains no string literals that this could
		// change.
		sql = sb.toString().trim().toUpperCase();
		log.info(sql);
		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource,sql);
			if (null != crs) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs,
							"sylg_tabltype_id"));
					node.setOwnname(JUtilities.getString(crs,
							"sylg_tabltype_name")); 
					// Every type node hangs under "root_0", and its id is its own type id.
					node.setPid(String.valueOf("root_0"));
					node.setId(node.getOwnid());
					node.setOwntype("table_type");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			// Closing and clearing here runs on success and failure alike, so the next call starts
			// without an open set.
			if (null != crs) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 获得表节点树 typeId=父节点 返回vector
	 * 
	 * @param typeId
	 * @throws DAOException
	 */
	public Vector<NodeBean> getTables(String typeId) throws Exception {
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("sylg_tabl_id, ");
		sb.append("sylg_tabl_name ");
		sb.append("from ");
		sb.append("sylg_tabl ");
		sb.append("where ");
		// Quotes in typeId are doubled before it is placed in the literal.
		sb.append("sylg_tabltype_id='"+ escapeLiteral(typeId) + "'");

		sql = sb.toString().trim();
		log.info(sql);
		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource,sql);
			if (null != crs) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs,
							"sylg_tabl_id"));
					node.setOwnname(JUtilities.getString(crs,
							"sylg_tabl_name"));
					// Using typeId as pid places each table node under its type node from
					// getTableTypes.
					node.setPid(typeId);
					node.setId(node.getOwnid());
					node.setOwntype("table_table");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (null != crs) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 获得不同条件的表节点树 typeId=父节点 condition=条件
	 * 
	 * @param typeId
	 * @param condition
	 */
	public Vector<NodeBean> getTables(String typeId, String condition) throws Exception {

		// ALL_TABLES delegates to the unfiltered overload.
		if (condition.equals(CommonProperties.ALL_TABLES)) {
			return getTables(typeId);
		}

		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("sylg_tabl_id, ");
		sb.append("sylg_tabl_name ");
		sb.append("from ");
		sb.append("sylg_tabl ");
		sb.append("where ");
		sb.append("sylg_tabltype_id='"+ escapeLiteral(typeId) + "'");

		// Each condition is compared separately; a value matching none of them adds no filter and
		// lists all tables of the type.
		if (condition.equals(CommonProperties.GIS_TABLES)) {
			sb.append(" and table_sort = '1'");
		}

		if (condition.equals(CommonProperties.REL_TABLES)) {
			sb.append(" and table_sort = '0'");
		}
		if (condition.equals(CommonProperties.TABLES_WITHPK)) {
			// Keeps only tables that have at least one sylg_map row with is_key '1'.
			sb.append(" and (select count(1) from sylg_map where sylg_tabl.sylg_tabl_id=sylg_map.sylg_tabl_id and sylg_map.is_key ='1')>0");
		}

		sql = sb.toString().trim();
		log.info(sql);
		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource,sql);
			if (null != crs) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs,
							"sylg_tabl_id"));
					node.setOwnname(JUtilities.getString(crs,
							"sylg_tabl_name"));
					node.setPid(typeId);
					node.setId(node.getOwnid());
					node.setOwntype("table_table");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			if (null != crs) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 获得字段节点树 tableId=父节点 返回封装了字段信息的vector
	 * 
	 * @param tableId
	 * @throws Exception
	 */
	public Vector<NodeBean> getFields(String tableId) throws Exception {
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("sylg_map_id, ");
		sb.append("sylg_colm_name ");
		sb.append("from ");
		sb.append("sylg_map ");
		sb.append("where ");
		sb.append("sylg_tabl_id='" + escapeLiteral(tableId) + "' ");
		// Field nodes come back in order_no order.
		sb.append("order by order_no");

		sql = sb.toString().trim();
		log.info(sql);
		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource,sql);
			if (null != crs) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs,
							"sylg_map_id"));
					node.setOwnname(JUtilities.getString(crs,
							"sylg_colm_name"));
					node.setPid(tableId);
					node.setId(node.getOwnid());
					// Field nodes get owntype "flow_user", with the table id as parent.
					node.setOwntype("flow_user");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (null != crs) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * String.valueOf turns null into "null"; single quotes are doubled.
	 */
	private String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
