/*
 * Runs the SQL written in the tag body as one page of a rownum-paged query and stores the result
 * as a Page in page scope. doEndTag first calls getTotalCount, which passes the SQL through
 * rebuild, wraps it in a count query from getCountSql, binds request values and returns the total.
 * doEndTag then rebuilds the SQL again, keeps only the rows between start and end, and binds
 * again. rebuild drops each condition whose request value is blank and narrows the parameter field
 * to match, so doEndTag restores that field in its finally block. conn, st and rs are shared by
 * both queries.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.oro.text.perl.Perl5Util;

public class QueryTagDa extends BodyTagSupport {

	private static LogHelper log = new LogHelper(QueryTagDa.class);

	/**
	 * Rows per page. release sets it to 0 and doEndTag turns 0 back into 15, so a reused handler
	 * that gets no new rowCount attribute pages by 15.
	 */
	int rowCount = 15;

	/**
	 * conn, st and rs are used first by getTotalCount, which nulls them before returning, and then
	 * by the page query in doEndTag.
	 */
	Connection conn = null;

	PreparedStatement st = null;

	ResultSet rs = null;

	/**
	 * Comma-separated request parameter names, one per ? placeholder of the body SQL, in order;
	 * each name's request value is bound to its placeholder.
	 */
	String parameter = null;

	String dbSource = null;

	public QueryTagDa() {
	}

	public int doEndTag() throws JspTagException {

		String allParameter = parameter;
		try {
			int start = 0;
			if (rowCount == 0) {
				rowCount = 15;
			}

			// A null or empty dbSource falls back to the pool named daplatform, and that name
			// stays in the field for later runs.
			if ((dbSource == null) || dbSource.equals("")) {
				dbSource = "daplatform";
			}

			// A non-numeric start makes parseInt throw, which the catch turns into a
			// JspTagException; a negative start is clamped to 0.
			if (pageContext.getRequest().getParameter("start") != null)
				start = Integer.parseInt(pageContext.getRequest().getParameter(
						"start"));
			if (start < 0) {
				start = 0;
			}
			// The count must come first because it caps end. Example: start 30, rowCount 15 and
			// total 40 give end 40, so rows 31 to 40 are fetched. A failed count gives total 0, so
			// the page is empty.
			int totalCount = getTotalCount();
			int end = start + rowCount;
			if (end > totalCount)
				end = totalCount;

			String cmd = getBodyContent().getString();
			cmd = cmd.trim();

			// rebuild drops conditions whose request value is blank and narrows parameter to the
			// names still bound; getTotalCount has already narrowed parameter, so it runs here on
			// the full list saved before the count.
			if (allParameter != null) {
				String tem[] = rebuild(cmd, pageContext.getRequest(), allParameter);
				cmd = tem[0];
				parameter = tem[1];

			}

			// Numbers every row with rownum inside the subquery and keeps nm in the range (start,
			// end]; start and end are ints, and only request values go through placeholders.
			cmd = "select * from (select rownum as nm,zzz.* from (" + cmd
					+ ") zzz) where nm<=" + end + " and nm>" + start;

			PoolManager poolMgr = PoolManager.getInstance();

			conn = poolMgr.getConnection(dbSource);

			st = conn.prepareStatement(new String(cmd),
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			if (parameter != null && !parameter.trim().equals("")) {

				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				// al holds the names and al2 the SQL pieces split at each ?, so al2.get(i) is the
				// text just before placeholder i+1. A missing value binds as an empty string, and
				// a piece ending in like turns abc into %abc%.
				util.split(al, "/,/", parameter);
				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {
					String tem = pageContext.getRequest().getParameter(
							String.valueOf(al.get(i)));
					if (tem == null)
						tem = "";

					if (String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) {
						tem = String.valueOf(new StringBuffer("%").append(tem)
								.append("%"));
					}

					// Placeholders are 1-based, hence i + 1, and each value is bound as a String.
					st.setObject(i + 1, new String(tem));

				}
			}

			rs = st.executeQuery();

			Page page = new Page(rs, rowCount, totalCount, start);

			// Other tags look the result up by the name Page; it is replaced on every run.
			pageContext.removeAttribute("Page");
			pageContext.setAttribute("Page", page);

			pageContext.setAttribute("curPageNum", page.getStart() + "");

			// rs is closed right after the Page is built, so any rows Page keeps must be read in
			// its constructor.
			rs.close();
			st.close();
			conn.close();

		} catch (Exception e) {
			try {
				if (rs != null)
					rs.close();
				if (st != null)
					st.close();
				if (conn != null)
					conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new JspTagException(e.toString());
		} finally {
			// Restoring the full list undoes the narrowing done by rebuild, so the next use of
			// this handler starts from the whole attribute value.
			parameter = allParameter;
			try {
				if (rs != null)
					rs.close();
				if (st != null)
					st.close();
				if (conn != null)
					conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		// Runs after every query, so rowCount is back at 0 and the JDBC references are cleared.
		release();

		return Tag.EVAL_PAGE;
	}

	/**
	 * Counts the rows of the rebuilt body SQL, binding values the same way as the page query, and
	 * returns 0 if any step throws. It narrows the parameter field itself, which is why doEndTag
	 * saves the full list first.
	 */
	private int getTotalCount() {
		int totalCount = 0;

		try {

			String cmd = getBodyContent().getString();
			cmd = cmd.trim();
			if (parameter != null) {
				String tem[] = rebuild(cmd, pageContext.getRequest(), parameter);
				cmd = tem[0];
				parameter = tem[1];

			}

			cmd = getCountSql(cmd);

			PoolManager poolMgr = PoolManager.getInstance();
			conn = poolMgr.getConnection(dbSource);
			st = conn.prepareStatement(new String(cmd),
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			if (parameter != null && !parameter.trim().equals("")) {
				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				util.split(al, "/,/", parameter);
				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {
					String tem = pageContext.getRequest().getParameter(
							String.valueOf(al.get(i)));
					if (tem == null)
						tem = "";

					if (String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) {
						tem = String.valueOf(new StringBuffer("%").append(tem)
								.append("%"));
					}

					st.setObject(i + 1, new String(tem));

				}
			}

			rs = st.executeQuery();

			if (rs != null) {
				if (rs.next())
					totalCount = rs.getInt(1);
			}
			st.close();
			conn.close();

		} catch (Exception e) {
			// a failed count query leaves the total at 0
		} finally {
			try {
				if (st != null)
					st.close();
				if (conn != null)
					conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Clearing the shared fields stops doEndTag's later closes from touching this query's
		// objects.
		rs = null;
		st = null;
		conn = null;
		return totalCount;
	}

	public void release() {
		super.release();
		rs = null;
		st = null;
		rowCount = 0;
		conn = null;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * Tokenizes the SQL and removes the condition tied to each parameter whose request value is
	 * null or blank. It returns {sql, names}, where the SQL tokens are rejoined with single spaces
	 * and names keeps only the parameters that still have values.
	 */
	public String[] rebuild(String clause, ServletRequest sr, String parameter) {
		LinkedList al_clause = new LinkedList();
		LinkedList al_parameter = new LinkedList();
		StringBuffer new_parameter = new StringBuffer();
		StringBuffer new_clause = new StringBuffer();
		Perl5Util util = new Perl5Util();
		util.split(al_parameter, "/,/", parameter);
		// The captured group keeps each of < > ! ( ) ? = as its own token, while whitespace only
		// separates tokens, so name>=? yields name, >, =, ?.
		util.split(al_clause, "/([<>!()\\?=])|[\\s]+/", clause);
		for (int i = 0; i < al_clause.size(); i++) {
			if (String.valueOf(al_clause.get(i)).trim().equals("")) {
				al_clause.remove(i);
				i = 0;
			}
		}

		// tc counts the placeholders already removed. Because each removal shifts the remaining ?
		// tokens, parameter i matches the ? where the running count tp plus tc equals i.
		int tc = 0;
		for (int i = 0; i < al_parameter.size(); i++) {
			String tem = sr.getParameter(String.valueOf(al_parameter.get(i)));
			if (tem == null || tem.trim().equals("")) {
				int tp = 0;
				for (int j = 0; j < al_clause.size(); j++) {

					if (String.valueOf(al_clause.get(j)).equals("?")) {
						if ((tp++) + tc == i) {
							tc++;
							// Drops the ? and the token just before it, such as = or like.
							al_clause.remove(j);
							al_clause.remove(j - 1);
							if (!String.valueOf(al_clause.get(j - 2)).equals(
									">")
									&& !String.valueOf(al_clause.get(j - 2))
											.equals("<")
									&& !String.valueOf(al_clause.get(j - 2))
											.equals("!")) {
								// A ) here means a function call: tokens are removed back to the
								// matching ( and the token before it is replaced by 1=1, so upper
								// ( name ) like ? becomes 1=1.
								if (String.valueOf(al_clause.get(j - 2))
										.equals(")")) {
									for (int jj = j - 2; jj > 0; jj--) {
										if (String.valueOf(al_clause.get(jj))
												.equals("(")) {
											al_clause.remove(jj);
											al_clause.remove(jj - 1);
											al_clause.add(jj - 1, "1=1");
											break;
										}
										al_clause.remove(jj);
									}
								} else {
									// j-2 is the column, and it is replaced by 1=1 so that the
									// surrounding and/or still parse: a = ? and b = ? with a blank
									// value for a becomes 1=1 and b = ?.
									al_clause.remove(j - 2);
									al_clause.add(j - 2, "1=1");
								}
							} else {
								// For >=, <=, != and <>, the first operator character sits at j-2,
								// so the column or ) is one token further back, at j-3.
								al_clause.remove(j - 2);
								if (String.valueOf(al_clause.get(j - 3))
										.equals(")")) {
									for (int jj = j - 3; jj > 0; jj--) {
										if (String.valueOf(al_clause.get(jj))
												.equals("(")) {
											al_clause.remove(jj);
											al_clause.remove(jj - 1);
											al_clause.add(jj - 1, "1=1");
											break;
										}
										al_clause.remove(jj);
									}
								} else {
									al_clause.remove(j - 3);
									al_clause.add(j - 3, "1=1");
								}
							}
							break;
						}
					}

				}
			} else {
				if (new_parameter.length() == 0) {
					new_parameter.append(String.valueOf(al_parameter.get(i)));
				} else {
					new_parameter.append(",".concat(String.valueOf(String
							.valueOf(String.valueOf(al_parameter.get(i))))));
				}
			}

		}
		for (int i = 0; i < al_clause.size(); i++) {
			if (i == 0) {
				new_clause.append(String.valueOf(al_clause.get(i)));
			} else {
				new_clause.append(" ".concat(String.valueOf(String.valueOf(String
						.valueOf(al_clause.get(i))))));
			}
		}
		String[] results = new String[] { clause = new_clause.toString(),
				parameter = new_parameter.toString() };
		return results;
	}

	/**
	 * 根据SQL，返回对应的获取总数的SQL语句
	 */
	private String getCountSql(String sqlStr) {

		String newSqlStr = "";
		// The check is for a comma after position 1 at the top level of the select list, before
		// the first top-level "from".
		int sqlIndex = firstSelectComma(sqlStr);
		// Example: select a, b from t splits into select a and " b from t". The first column gets
		// a fixed alias and the whole query is counted through it, so only rows whose first column
		// is not null are counted. Without such a comma, as in select * from t, count(*) wraps the
		// SQL.
		String[] sqlStrs = sqlIndex > 1 ? new String[] {
				sqlStr.substring(0, sqlIndex), sqlStr.substring(sqlIndex + 1) }
				: new String[] { sqlStr };
		// 多字段的情况
		if (sqlIndex > 1) {
			// 遍历处理SQL
			for (int i = 0; i < sqlStrs.length; i++) {
				if (i != 0 && i < sqlStrs.length)
					newSqlStr += ",";
				newSqlStr += sqlStrs[i];
				if (i == 0)
					newSqlStr += " fuckid";
			}
			newSqlStr = "select count(c.fuckid) from (" + newSqlStr + ") c";
		} else {
			newSqlStr = "select count(*) from (" + sqlStr + ")";
		}
		return newSqlStr;
	}

	/**
	 * Scans while tracking single quotes and parenthesis depth, and returns the index of the first
	 * top-level comma, or -1 on a top-level from or at the end. A doubled quote toggles twice, so
	 * the scan stays inside the literal.
	 */
	private int firstSelectComma(String sql) {
		String lower = sql.toLowerCase();
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (quoted) {
				continue;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && c == ',') {
				return i;
			} else if (depth == 0 && lower.startsWith("from", i)
					&& (i == 0 || !Character.isJavaIdentifierPart(lower.charAt(i - 1)))
					&& (i + 4 >= lower.length() || !Character
							.isJavaIdentifierPart(lower.charAt(i + 4)))) {
				// Reached only when from is a whole word: in a.fromdate the following d is an
				// identifier character, so the scan goes on.
				return -1;
			}
		}
		return -1;
	}

	public String getDbSource() {
		return dbSource;
	}

	public void setDbSource(String dbSource) {
		this.dbSource = dbSource;
	}
}
