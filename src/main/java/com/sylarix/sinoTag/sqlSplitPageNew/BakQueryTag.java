/*
 * JSP body tag that runs the SQL in its body as one page of a paged query and stores the rows for
 * later tags. rebuild first drops each condition whose request parameter is empty, so only filled
 * names are bound. doEndTag calls getTotalCount, which counts the rows of the rebuilt SQL wrapped
 * in count(*). It then runs the database-specific limited query from start to end and puts a Page
 * under the page attribute "Page". conn, st and rs are fields shared by both steps, and
 * getTotalCount nulls them before doEndTag reuses them.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.dao.PoolManager;
import com.sylarix.dao.sqlhandle.factory.DataBaseFactory;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class BakQueryTag extends BodyTagSupport {

	private static LogHelper log = new LogHelper(BakQueryTag.class);

	/**
	 * Rows per page; 0, as left by release, falls back to 15 in doEndTag.
	 */
	int rowCount = 15;

	Connection conn = null;

	PreparedStatement st = null;

	ResultSet rs = null;

	/**
	 * Comma-separated request parameter names, one per ? in the body SQL and in the same order.
	 */
	String parameter = null;

	/**
	 * Connection pool name; null or empty selects "platform".
	 */
	String dbSource = null;

	public int doEndTag() throws JspTagException {

		// rebuild overwrites the parameter field below, so the declared list is kept here and put
		// back in finally for the next use of this tag instance.
		String declaredParameters = parameter;
		try {
			int start = 0;
			if (rowCount == 0) {
				rowCount = 15;
			}
			if (dbSource == null || dbSource.equals("")) {
				dbSource = "platform";
			}

			// start comes from the request and is clamped at zero; a non-numeric value throws
			// NumberFormatException, which the catch turns into a JspTagException.
			if (pageContext.getRequest().getParameter("start") != null) {
				start = Integer.parseInt(pageContext.getRequest().getParameter("start"));
			}

			if (start < 0) {
				start = 0;
			}

			int totalCount = getTotalCount();

			// end is capped at the total; for example, start 30 with 15 rows per page and 40 rows
			// in all gives end 40.
			int end = start + rowCount;

			if (end > totalCount) {

				end = totalCount;

			}

			String cmd = getBodyContent().getString().trim();


			if (parameter != null) {
				String[] tem = rebuild(cmd, pageContext.getRequest(), parameter);
				cmd = tem[0];
				parameter = tem[1];
			}
			// A connection set on the page as "conn" is used first; otherwise one is taken from
			// the pool named by dbSource.
			conn = (Connection) pageContext.getAttribute("conn");
			if (conn == null) {
				PoolManager poolMgr = PoolManager.getInstance();
				conn = poolMgr.getConnection(dbSource);
			}
			cmd = DataBaseFactory.getsqlHandleInstance(conn.getMetaData().getDatabaseProductName()).getLimit(cmd, start,
					end);

			st = conn.prepareStatement(cmd, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			if (parameter != null && !parameter.trim().equals("")) {

				ArrayList al = new ArrayList();

				ArrayList al2 = new ArrayList();

				Perl5Util util = new Perl5Util();

				util.split(al, "/,/", parameter);

				// Splitting the SQL on ? gives the text before each placeholder, so a placeholder
				// preceded by like gets its value wrapped; for example, ab becomes %ab%.
				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {

					String tem = pageContext.getRequest().getParameter(String.valueOf(al.get(i)));

					if (tem == null) {

						tem = "";

					}
					if (String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) {

						tem = String.valueOf(String.valueOf(new StringBuffer("%").append(tem).append("%")));

					}

					st.setObject(i + 1, tem);

				}

			}

			rs = st.executeQuery();

			Page page = new Page(rs, rowCount, totalCount, start);

			pageContext.removeAttribute("Page");

			pageContext.setAttribute("Page", page);

			pageContext.setAttribute("curPageNum", page.getStart() + "");

			rs.close();
			st.close();
			conn.close();

		} catch (Exception e) {

			try {

				if (rs != null) {
					rs.close();
				}

				if (st != null) {
					st.close();
				}

				if (conn != null) {
					conn.close();
				}
			} catch (Exception e1) {

				e1.printStackTrace();

			}

			throw new JspTagException(e.toString());

		} finally {
			parameter = declaredParameters;
			try {
				rs.close();
				st.close();
				conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// release resets rowCount to 0 and clears the shared fields, so a reused instance goes
		// back to 15 rows unless setRowCount runs.
		release();

		return EVAL_PAGE;

	}

	private int getTotalCount() {

		// Stays 0 when the count query returns no row or any step throws, since the exceptions are
		// caught in this method.
		int totalCount = 0;

		try {

			String cmd = getBodyContent().getString().trim();

			// This rebuild reduces a local copy of parameter, so doEndTag's own rebuild still
			// works from the full list.
			String parameter = this.parameter;
			if (parameter != null) {

				String[] tem = rebuild(cmd, pageContext.getRequest(), parameter);

				cmd = tem[0];

				parameter = tem[1];

			}






			// Everything from the first all-lower or all-upper "order by" is dropped before
			// wrapping; for example, select a from t order by a becomes select count(*) from
			// (select a from t ) t.
			if (cmd.indexOf("order by") > -1) {

				cmd = cmd.substring(0, cmd.indexOf("order by"));

			} else if (cmd.indexOf("ORDER BY") > -1) {

				cmd = cmd.substring(0, cmd.indexOf("ORDER BY"));

			}



			cmd = "select count(*) from (" + cmd + ") t";






			conn = (Connection) pageContext.getAttribute("conn");
			if (conn == null) {
				PoolManager poolMgr = PoolManager.getInstance();
				conn = poolMgr.getConnection(dbSource);
			}
			st = conn.prepareStatement(cmd, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			log.info("----" + cmd);

			if (parameter != null && !parameter.trim().equals("")) {

				ArrayList al = new ArrayList();

				ArrayList al2 = new ArrayList();

				Perl5Util util = new Perl5Util();

				util.split(al, "/,/", parameter);

				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {

					String tem = pageContext.getRequest().getParameter(String.valueOf(al.get(i)));

					if (tem == null) {

						tem = "";

					}
					if (String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) {

						tem = String.valueOf(String.valueOf(new StringBuffer("%").append(tem).append("%")));

					}

					st.setObject(i + 1, tem);

				}

			}

			rs = st.executeQuery();

			if (rs != null && rs.next()) {

				totalCount = rs.getInt(1);

			}
			st.close();
			// A connection borrowed from the page attribute "conn" is left open here; only one
			// taken from the pool is closed.
			if (conn != pageContext.getAttribute("conn")) {
				conn.close();
			}

		} catch (Exception e) {

			try {

				if (st != null)
					st.close();

				if (conn != pageContext.getAttribute("conn")) {
					conn.close();
				}

			} catch (Exception e1) {

				e1.printStackTrace();

			}

		} finally {

			try {

				if (st != null)
					st.close();

				if (conn != pageContext.getAttribute("conn")) {
					conn.close();
				}

			} catch (Exception e1) {

				e1.printStackTrace();

			}

		}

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
	 * Drops the condition for every listed parameter whose request value is null or blank. It
	 * returns the rewritten SQL and the comma-joined names that still have values, in their
	 * original order so they match the remaining placeholders.
	 */
	public String[] rebuild(String clause, ServletRequest sr, String parameter) {

		LinkedList al_clause = new LinkedList();

		LinkedList al_parameter = new LinkedList();

		StringBuffer new_parameter = new StringBuffer();

		StringBuffer new_clause = new StringBuffer();

		Perl5Util util = new Perl5Util();

		util.split(al_parameter, "/,/", parameter);


		// The clause is cut at whitespace and at the characters < > ! ( ) ? =, and the loops below
		// look for those characters as separate tokens.
		util.split(al_clause, "/([<>!()\\?=])|[\\s]+/", clause);


		// Empty tokens left by the split are removed, and the scan restarts after each removal.
		for (int i = 0; i < al_clause.size(); i++) {

			if (String.valueOf(al_clause.get(i)).trim().equals("")) {

				al_clause.remove(i);

				i = 0;

			}

		}

		// tc counts placeholders already removed, so tp + tc gives each remaining ? its position
		// in the original clause.
		int tc = 0;

		for (int i = 0; i < al_parameter.size(); i++) {

			String tem = sr.getParameter(String.valueOf(al_parameter.get(i)));
			if (tem == null || tem.trim().equals("")) {

				int tp = 0;

				for (int j = 0; j < al_clause.size(); j++) {

					// Example: select * from t where a = ? and b like ?, with parameter pa,pb and
					// only pb sent. For pa the first ? matches, so ?, = and a are removed and 1=1
					// takes their place, giving select * from t where 1=1 and b like ? with pb.
					if (String.valueOf(al_clause.get(j)).equals("?") && tp++ + tc == i) {

						tc++;

						al_clause.remove(j);

						al_clause.remove(j - 1);

						// A two-character operator such as >=, <> or != leaves its first character
						// as a separate token, which is removed as well.
						if (String.valueOf(al_clause.get(j - 2)).equals(">") || String.valueOf(al_clause.get(j - 2)).equals("<")
								|| String.valueOf(al_clause.get(j - 2)).equals("!")) {

							al_clause.remove(j - 2);

							if (String.valueOf(al_clause.get(j - 3)).equals(")")) {

								// A column written as a call, for example upper(x) >= ?, is
								// removed back to its opening parenthesis, and the function name
								// becomes 1=1.
								for (int jj = j - 3; jj > 0; jj--) {

									if (String.valueOf(al_clause.get(jj)).equals("(")) {

										al_clause.remove(jj);

										al_clause.remove(jj - 1);

										al_clause.add(jj - 1, "1=1");

										break;

									} else {

										al_clause.remove(jj);

									}

								}

							} else {

								al_clause.remove(j - 3);

								al_clause.add(j - 3, "1=1");

							}

						} else if (String.valueOf(al_clause.get(j - 2)).equals(")")) {

							// The same call handling applies with a one-character operator, for
							// example upper(x) = ?.
							for (int jj = j - 2; jj > 0; jj--) {

								if (String.valueOf(al_clause.get(jj)).equals("(")) {

									al_clause.remove(jj);

									al_clause.remove(jj - 1);

									al_clause.add(jj - 1, "1=1");

									break;

								} else {

									al_clause.remove(jj);

								}

							}

						} else {

							al_clause.remove(j - 2);

							al_clause.add(j - 2, "1=1");

						}

						break;

					}

				}

			} else {

				if (new_parameter.length() == 0) {

					new_parameter.append(String.valueOf(al_parameter.get(i)));

				} else {

					new_parameter.append(",".concat(String.valueOf(String.valueOf(String.valueOf(al_parameter.get(i))))));

				}

			}

		}

		// Tokens are joined with single spaces, so the result's spacing can differ from the body
		// SQL.
		for (int i = 0; i < al_clause.size(); i++) {

			if (i == 0) {

				new_clause.append(String.valueOf(al_clause.get(i)));

			} else {

				new_clause.append(" ".concat(String.valueOf(String.valueOf(String.valueOf(al_clause.get(i))))));

			}

		}

		return new String[] { clause = new_clause.toString(), parameter = new_parameter.toString() };

	}

	private String getCountSql(String sqlStr) {
		String newSqlStr = "";
		int sqlIndex = sqlStr.indexOf(",");

		String[] sqlStrs = sqlStr.split(",");
		if (sqlIndex > 1) {
			for (int i = 0; i < sqlStrs.length; i++) {
				if (i != 0 && i < sqlStrs.length) {
					newSqlStr += ",";
				}
				newSqlStr += sqlStrs[i];
				if (i == 0) {
					newSqlStr += " fuckid";
				}
			}
			newSqlStr = "select count(c.fuckid) from (" + newSqlStr + ") c";

		} else {
			newSqlStr = "select count(*) from (" + sqlStr + ") t";
		}
		return newSqlStr;
	}

	public static void main(String[] args) {

		new BakQueryTag();

		String cmd = "select aa from table1 where t.aa=5";

		cmd = cmd.toLowerCase();

		if (cmd.indexOf("order by") > -1) {

			cmd = cmd.substring(0, cmd.indexOf("order by"));

		}

		log.info("newsql===" + cmd);

	}

	public String getDbSource() {
		return dbSource;
	}

	public void setDbSource(String dbSource) {
		this.dbSource = dbSource;
	}

}
