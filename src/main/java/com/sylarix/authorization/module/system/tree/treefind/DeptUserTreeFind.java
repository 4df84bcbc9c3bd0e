/*
 * Answers an Ajax search for active users whose name contains the given text. It returns the
 * distinct tree-id parts of their departments, joined by "#". The SQL joins user-department rows
 * with departments and keeps STATUS '1'. Each department tree_id is split by
 * TreeIdSplit.treeSplit, and all parts go into a HashSet, so duplicates vanish and the output
 * order is unspecified.
 */
package com.sylarix.authorization.module.system.tree.treefind;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 查询用户部门树
 *
 */
public class DeptUserTreeFind implements BigPageWork {
    private static final LogHelper log = new LogHelper(DeptUserTreeFind.class);

    public String get(Ajax_ContextFactory context) {
        String outString = "";
        CachedRowSet rsThis = null;
        try {
            String name = ParamUtils.getParameter(context.getRequest(), "name");
            // The name parameter arrives URL-encoded as UTF-8 and is decoded before it is placed
            // in the LIKE pattern.
            name = URLDecoder.decode(name, "utf-8");
            if (outString == null || "".equals(outString)) {
                DBTool oaDb = DBAccess.getDBTool();
                StringBuffer sb = new StringBuffer();
                sb.append("select ud.USERID, de.tree_id from sys_user_dprb ud left join sys_flow_dept de on ud.deptid=de.deptid ");
                sb.append(" where ud.USDR_NAME like '%");
                // 转义单引号，防止拼接SQL被注入
                sb.append(name.replace("'", "''"));
                sb.append("%' and ");
                sb.append("ud.STATUS ='");
                sb.append("1");
                sb.append("'");
                String strSql = sb.toString();
                List<String> listTreeId = new ArrayList<String>();
                rsThis = oaDb.querySql("platform", strSql);
                // Because of the left join, a matching user with no department row still yields a
                // row, with a null tree_id that is added to the list as is.
                while ((rsThis != null) && (rsThis.next())) {
                    String treeid = rsThis.getString("tree_id");
                    listTreeId.add(treeid);
                }
                StringBuffer out = new StringBuffer();
                Set<String> set = new HashSet<String>();
                if (!listTreeId.isEmpty()) {
                    String temp_[] = null;
                    for (String id : listTreeId) {
                        temp_ = TreeIdSplit.treeSplit(id);
                        for (String temp_one : temp_) {
                            set.add(temp_one);
                        }
                    }

                    for (String _string : set) {
                        out.append(_string).append("#");
                    }
                    // Cuts off the trailing separator; for example, parts A and B give "A#B#",
                    // which becomes "A#B".
                    outString = out.toString().substring(0, out.lastIndexOf("#"));
                    log.info("select user dept json string ist ==>" + outString);
                } else {
                    // When no user matches, an empty string is returned at once, and the finally
                    // block still closes the row set.
                    return "";
                }
            }
        } catch (Exception e) {
            // Any failure is logged and printed, and the method then returns whatever outString
            // holds, normally the empty string.
            log.error(null, e);
            System.err.println(e.getMessage());
        } finally {
            if (null != rsThis) {
                try {
                    rsThis.close();
                    rsThis = null;
                } catch (SQLException e) {
                    log.error(null, e);
                    rsThis = null;
                }
            }

        }
        return outString;
    }

    /**
     * Only the string form of the BigPageWork contract is served here; the array form returns
     * null.
     */
    public String[] getArr(Ajax_ContextFactory context) {
        return null;
    }
}
