/*
 * Builds SQL text for views described by metadata tables. It reads view, column, search-condition
 * and field-mapping rows from the "platform" source, then assembles select lists, WHERE and ORDER
 * BY clauses, and rownum paging wrappers. getCoreSql selects the main-table columns, turning CODE
 * columns into lookup subqueries through getSQLCause and getSubSql, and adds main-table
 * conditions. getListSql wraps that result with view-level conditions and the primary-key order,
 * and its overload pages it. A second path fetches ViewMetadata beans through Spring and builds
 * its select and order-by from their column sets.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

public class ViewDataTool {

	/**
	 * Shared DBTool, obtained once when the class loads; every query here except the one in
	 * getValues runs through it against dbSource.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();

	private static String dbSource = "platform";

	/**
	 * Doubles single quotes so a value can sit inside '...' in query text, e.g. O'Neil becomes
	 * O''Neil; null is returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns two parallel lists ordered by column_id: index 0 holds labels and index 1 holds
	 * column codes, for main-table columns of the view with list_type '1'. A CODE column's label
	 * is the name of the field that code_view_col points to.
	 */
	public static List[] getViewListLabelCode(String viewId) throws Exception {
   		List list1 = new ArrayList();//label
   		List list2 = new ArrayList();//code
   		List list[] = new List[2];
   		String sql = "select c.sylg_colm_code,case when c.sylg_colm_type='CODE' then (select sylg_colm_name from sylg_map where sylg_map_id = c.code_view_col) else c.sylg_colm_name end column_name from view_columns b ,view_metadata a,sylg_map c where a.main_table_id=b.table_id and a.id= b.view_id and c.sylg_map_id=b.column_id and a.id= '" + escapeLiteral(viewId) + "' and list_type='1' order by b.column_id";
   		CachedRowSet crs = dbTool.querySql(dbSource, sql);
   		try {
   			while (crs.next()) {
   				list1.add(crs.getString("column_name"));
   				list2.add(crs.getString("sylg_colm_code"));
   			}
   		} catch (Exception e) {
   			// A read error is printed, and whatever rows were read before it are still returned.
   			e.printStackTrace();
   		}
   		list[0] = list1;
   		list[1] = list2;
   		return list;
   	}

	public static String getListSql(String viewId, Map paramMap) {
		// The outer select lets view-level conditions (ctrldispcolumn '1') filter the core query's
		// output columns, such as a CODE column's looked-up value under its alias; the result is
		// then re-sorted by the key.
		String ret = "SELECT * FROM (" + ViewDataTool.getCoreSql(viewId, paramMap) + " ) WHERE 1=1" + ViewDataTool.getViewWhereCause(viewId, paramMap) + " " + getOrderByCause(viewId);
		return ret;
	}

	/**
	 * begin and end are inclusive 1-based row numbers: begin=11, end=20 yields rows 11 to 20. The
	 * innermost wrapper cuts at rownum<=end, the middle one materialises rownum as r, and only
	 * then can r>=begin filter, because Oracle's rownum cannot be tested with a lower bound
	 * directly.
	 */
	public static String getListSql(String viewId, Map paramMap, int begin, int end) {
		String coreSql = ViewDataTool.getListSql(viewId, paramMap);
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ( ");
		sb.append("select coresql12345.* ,rownum as r from ( ");
		sb.append("select * from ( ");
		sb.append(coreSql);
		sb.append(" ) where rownum<=").append(end);
		sb.append(" ) coresql12345 ");
		sb.append(" ) where r>=").append(begin).append(" ");
		sb.append(getOrderByCause(viewId));
		return sb.toString();
	}

	/**
	 * 函数功能说明：获取视图中由参数传值的查询条件字段
	 * @param viewId：视图ID
	 * @return
	 */
	public static List<SylgMap> getSearchCondition(String viewId) {
		// On a read error the method returns null, not a partial list.
		List<SylgMap> list = new ArrayList();
		String sql = "select b.sylg_map_id,b.sylg_colm_code,b.sylg_colm_type,b.code_type,case when b.sylg_colm_type='CODE' then (select sylg_colm_name from sylg_map where sylg_map_id = b.code_view_col) else b.sylg_colm_name end sylg_colm_name from view_search_condition a,sylg_map b where a.column_id = b.sylg_map_id and a.filter_type = '2' and a.view_id = '"
				+ escapeLiteral(viewId) + "' " + "order by b.sylg_map_id";
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				SylgMap field = new SylgMap();
				field.setSylgMapId(crs.getString("sylg_map_id"));
				field.setSylgColmCode(crs.getString("sylg_colm_code"));
				field.setSylgColmName(crs.getString("sylg_colm_name"));
				field.setSylgColmType(crs.getString("sylg_colm_type"));
				field.setCodeType(crs.getString("code_type"));
				list.add(field);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public static String getViewWhereCause(String viewId, Map paraMap) {
		return getWhereCause(viewId, paraMap, "1");
	}

	public static String getMainTabWhereCause(String viewId, Map paraMap) {
		return getWhereCause(viewId, paraMap, "0");
	}

	/**
	 * flagVal selects condition rows by ctrldispcolumn ("1" for view level, "0" for main table).
	 * Each matching row appends " and col op value": filter_type 1 takes the stored match_value,
	 * and filter_type 2 takes paraMap's entry for column_code. Other types add nothing. The result
	 * is empty or starts with " and ", so callers put it after "WHERE 1=1".
	 */
	protected static String getWhereCause(String viewId, Map paraMap, String flagVal) {
		String sql = "select column_code,filter_type,match,match_value,split_str from view_search_condition where ctrldispcolumn = '" + escapeLiteral(flagVal) + "' and view_id='" + escapeLiteral(viewId) + "'";
		StringBuffer sb = new StringBuffer();
		try {
			CachedRowSet crs = dbTool.querySql(dbSource, sql);
			while (crs.next()) {
				String match = crs.getString("match");
				String matchValue = crs.getString("match_value");
				String filtType = crs.getString("filter_type");
				String colCode = crs.getString("column_code");
				if (filtType.equals("1")) {
					// LIKE wraps the trimmed value in % on both sides: " ab " becomes '%ab%'.
					if (match.trim().equalsIgnoreCase("like")) {
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						sb.append("'%").append(matchValue.trim().replaceAll("'", "''")).append("%'");
					} else if (match.trim().equalsIgnoreCase("in") || match.trim().equalsIgnoreCase("not in")) {
						// split_str is used as a regular expression by String.split; "a,b" with
						// "," gives ('a','b'). Each item is quoted, and substring(1) drops the
						// leading comma.
						String val[] = matchValue.split(crs.getString("split_str").trim());
						// A value made only of separators splits to an empty array, and then no
						// clause is added.
						if (val.length > 0) {
							sb.append(" and ");
							sb.append(colCode).append(" ");
							sb.append(match.trim()).append(" ");
							String in = "";
							for (int i = 0; i < val.length; i++) {
								in += ",'" + val[i].replaceAll("'", "''") + "'";
							}
							sb.append("(");
							sb.append(in.substring(1));
							sb.append(")");
						}
					} else {
						// Any other operator is written verbatim with the quoted, untrimmed
						// match_value.
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						sb.append("'").append(matchValue.replaceAll("'", "''")).append("'");
					}
				} else if (filtType.equals("2")) {
					// A parameter that is missing or an empty string leaves that condition out
					// entirely.
					if (paraMap.get(colCode) == null || paraMap.get(colCode.trim()).equals(""))
						continue;
					if (match.trim().equalsIgnoreCase("like")) {
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						// String.valueOf accepts non-String parameter values here, whereas the IN
						// branch casts the value to String.
						sb.append("'%").append(String.valueOf(paraMap.get(colCode.trim())).replaceAll("'", "''")).append("%'");
					} else if (match.trim().equalsIgnoreCase("in") || match.trim().equalsIgnoreCase("not in")) {
						String val[] = ((String) paraMap.get(colCode.trim())).split(crs.getString("split_str").trim());
						if (val.length > 0) {
							sb.append(" and ");
							sb.append(colCode).append(" ");
							sb.append(match.trim()).append(" ");
							String in = "";
							for (int i = 0; i < val.length; i++) {
								in += ",'" + val[i].replaceAll("'", "''") + "'";
							}
							sb.append("(");
							sb.append(in.substring(1));
							sb.append(")");
						}
					} else {
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						sb.append("'").append(String.valueOf(paraMap.get(colCode.trim())).replaceAll("'", "''")).append("'");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike most methods here, a failure is rethrown unchecked, so a caller never
			// receives a partial WHERE clause.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	public static String getCoreSql(String viewId, Map map) {
		String mainTableCode = "";
		List<String> colIds = new ArrayList();
		String sql = "select b.table_code,b.column_id from view_metadata a,view_columns b where a.id = b.view_Id and a.main_table_id = b.table_id  and a.id = '"
				+ escapeLiteral(viewId)
				+ "' order by b.id";
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				// The join fixes table_code to the view's main table, so keeping the last row's
				// value is enough.
				mainTableCode = crs.getString("table_code");
				colIds.add(crs.getString("column_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Column ids are in view_columns id order, which sets the order of the select list.
		String selectCause = getSQLCause(colIds);
		// The core SQL already ends with the key ORDER BY; getListSql adds it again on the outer
		// query.
		String ret = "SELECT " + selectCause + " FROM " + mainTableCode + " WHERE 1=1 " + getMainTabWhereCause(viewId, map) + getOrderByCause(viewId);
		return ret;
	}

	/**
	 * Returns " ORDER BY code" for the first key field found, or "" when the main table has none.
	 */
	public static String getOrderByCause(String viewId) {
		String pkCode = getPkCode(viewId);
		if (!pkCode.trim().equals("")) {
			return " ORDER BY " + pkCode;
		} else {
			return "";
		}
	}

	/**
	 * Takes the first is_key='1' mapping row for the view's main table; returns "" when none is
	 * found or the read fails.
	 */
	public static String getPkCode(String viewId) {
		String sql = "select b.sylg_colm_code from view_metadata a ,sylg_map b where a.main_table_id=b.sylg_tabl_id and b.is_key='1' and a.id='" + escapeLiteral(viewId) + "'";
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			if (crs.next())
				return crs.getString("sylg_colm_code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Looks up each id separately and skips ids with no sylg_map row. CODE columns become lookup
	 * subqueries aliased with their own code, and other columns appear bare. deleteCharAt(0)
	 * removes the first comma. A failed lookup returns null.
	 */
	public static String getSQLCause(List<String> colIds) {
		StringBuffer sb = new StringBuffer();
		try {
			for (String colId : colIds) {
				String sql = "select * from sylg_map where sylg_map_id = '" + escapeLiteral(colId) + "' order by sylg_map_id";
				CachedRowSet crs = dbTool.querySql(dbSource, sql);
				if (crs.next()) {
					String colCode = crs.getString("sylg_colm_code");
					String colType = crs.getString("sylg_colm_type");
					String mainTableCode = crs.getString("sylg_tabl_code");
					if (colType.equalsIgnoreCase("CODE")) {
						String codeType = crs.getString("CODE_TYPE");
						String codeColId = crs.getString("CODE_COL_ID");
						String codeViewCol = crs.getString("CODE_VIEW_COL");
						sb.append(",").append(ViewDataTool.getSubSql(codeType, codeColId, mainTableCode, colCode, codeViewCol));
					} else {
						sb.append(",").append(colCode);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sb.deleteCharAt(0).toString();
	}

	/**
	 * Handles only code types "1" to "3" and returns null for others. It finds the table of the
	 * codeColId field and the codes of both fields, then yields text such as "(select name from
	 * dept where id = emp.dept_id ) as dept_id". It returns "" when codeColId has no mapping row.
	 */
	public static String getSubSql(String codeType, String codeColId, String mainTableCode, String colCode, String codeViewCol) {
		if (codeType.equals("1") || codeType.equals("2") || codeType.equals("3")) {
			StringBuffer ret = new StringBuffer();
			StringBuffer sb = new StringBuffer();
			sb.append("select sylg_tabl_code,");
			sb.append("(select sylg_colm_code from sylg_map where sylg_map_id='");
			sb.append(escapeLiteral(codeViewCol));
			sb.append("') as code_view_col,");
			sb.append("(select sylg_colm_code from sylg_map where sylg_map_id='");
			sb.append(escapeLiteral(codeColId));
			sb.append("') as code_col_code");
			sb.append(" from sylg_map where sylg_map_id = '");
			sb.append(escapeLiteral(codeColId)).append("'");
			CachedRowSet crs = dbTool.querySql(dbSource, sb.toString());
			try {
				if (crs.next()) {
					String subTabCode = crs.getString("sylg_tabl_code");
					String codeViewColCode = crs.getString("code_view_col");
					String codeColCode = crs.getString("code_col_code");
					ret.append("(select ").append(codeViewColCode).append(" from ").append(subTabCode);
					ret.append(" where ").append(codeColCode).append(" = ");
					ret.append(mainTableCode).append(".").append(colCode).append(" ) as ").append(colCode);
				}
				return ret.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 函数功能说明：获取Sql语句中的Select关键字和表名部分
	 * @param mainTableId ：主表ID
	 * @param flag ：是否分页
	 * @param begin ：开始行号，有分页时有效
	 * @param end ：当前页行号
	 * @param orderBy ：排序条件
	 * @return
	 */
	public static String getSelectCause4ListData(String mainTableId, boolean flag, int begin, int end, String orderBy, Set<com.sylarix.authorization.module.system.basicdata.po.ViewColumns> viewColumns)
			throws Exception {
		// Only main-table columns with list type '1' are kept, and the table code comes from them.
		// Paging here uses r > begin, so begin counts rows to skip (begin=10, end=20 gives rows 11
		// to 20). With no qualifying columns the result is just "SELECT".
		try {
			if (viewColumns == null) {
				return null;
			}
			// A negative end is clamped to 0, which gives an empty page.
			if (end < 0) {
				end = 0;
			}
			StringBuffer sql = new StringBuffer("SELECT");
			StringBuffer sb = new StringBuffer();
			String mainTableCode = "";

			for (com.sylarix.authorization.module.system.basicdata.po.ViewColumns vc : viewColumns) {
				if (vc.getTableId().equals(mainTableId)) {
					if ((!vc.getListType().equals("1")))
						continue;
					mainTableCode = vc.getTableCode();
					sb.append(",").append(vc.getColumnCode());
				}
			}

			String cols = sb.toString();

			if (!cols.trim().equals("")) {
				cols = cols.substring(1);

				// Without paging, the plain select with the key order is returned directly.
				if (!flag) {
					String _sql = "SELECT " + cols + " FROM " + mainTableCode + " " + orderBy;

					return _sql;
				}
				sql.append(" ").append(cols).append(" from(");
				sql.append(" SELECT ").append(cols).append(",rownum as r").append(" from (");
				sql.append(" SELECT ").append(cols).append(" FROM ").append(mainTableCode).append(" ").append(orderBy);
				sql.append(" ) where rownum <=").append(end).append(" ").append(orderBy);
				sql.append(" ) where r >").append(begin).append(" ").append(orderBy);
			}
			return sql.toString();
		} catch (Exception e) {
			System.err.println("occer Exception in getSelectCause4ListData==>" + e);
			throw new Exception(e);
		}
	}

	/**
	 * 函数功能说明：获取列表显示的Sql语句
	 * @param viewId：视图ID
	 * @param pageFlag：是否显示分页
	 * @param begin：开始行号，有分页时有效
	 * @param end：当前页行号
	 * @return
	 */
	public static String getListSql(String viewId, boolean pageFlag, int begin, int end) {
		// The view service comes from the Spring context; any failure, including a missing view,
		// is printed and yields null.
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil.getBean("viewService");

		try {
			com.sylarix.authorization.module.system.basicdata.po.ViewMetadata view = viewService.getViewMetadataById(viewId);
			Set<com.sylarix.authorization.module.system.basicdata.po.ViewColumns> set = view.getViewColumnses();
			// The order comes from primary-key columns of the bean's own column set, not from
			// getPkCode.
			return getSelectCause4ListData(view.getMainTableId(), pageFlag, begin, end, getOrderByCause(set), set);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 函数功能说明：根据视图ID获主表ID
	 * @param viewId：视图ID
	 * @return
	 */
	public static String getTableIdByViewId(String viewId) {
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil.getBean("viewService");

		try {
			com.sylarix.authorization.module.system.basicdata.po.ViewMetadata view = viewService.getViewMetadataById(viewId);
			// Returns null when the lookup fails or the view is missing.
			return view.getMainTableId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins, in set iteration order, the codes of columns that fieldService reports as keys, e.g.
	 * " ORDER BY a,b". It returns "" for a null set, no key columns, or an error.
	 */
	private static String getOrderByCause(Set<com.sylarix.authorization.module.system.basicdata.po.ViewColumns> set) {
		IFieldService service = (IFieldService) SpringBeanUtil.getBean("fieldService");
		StringBuffer orderBy = new StringBuffer();
		try {
			if (set == null) {
				return "";
			}
			for (com.sylarix.authorization.module.system.basicdata.po.ViewColumns vc : set) {
				if (service.isPk(vc.getColumnId())) {
					orderBy.append(",").append(vc.getColumnCode());
				}
			}

			String _sql = orderBy.toString();

			if (_sql.trim().equals(""))
				return "";
			_sql = _sql.substring(1);
			return " ORDER BY " + _sql;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Selects one column of the field's table, with the condition text inserted as given and
	 * results sorted by that column. The query goes through SqlConnTool by table id rather than
	 * dbSource. It returns null on SQLException.
	 */
	public static List<String> getValues(SylgMap field, String codition) {
		String columnCode = field.getSylgColmCode();
		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append(columnCode).append(" FROM ");
		sql.append(field.getSylgTablCode()).append(" WHERE ");
		sql.append(codition);
		sql.append(" ORDER BY ").append(columnCode);

		try {
			CachedRowSet rs = SqlConnTool.querySqlByTableId(field.getSylgTablId(), sql.toString());
			List<String> list = new ArrayList();
			while (rs.next()) {
				list.add(rs.getString(columnCode));
			}
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
