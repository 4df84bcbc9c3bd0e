/*
 * Answers an Ajax search for shown, active resources whose RESOURCE_NAME contains the given text.
 * It returns the distinct parts of their tree ids, joined by "#". Each tree_id is split by
 * TreeIdSplit.treeSplit, and the parts are kept in a TreeSet ordered shortest first, so the same
 * matches always give the same output string. The row set is closed in finally whatever path the
 * method takes.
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
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import sun.jdbc.rowset.CachedRowSet;

public class ResourceTreeFind implements BigPageWork {
    private static final LogHelper log = new LogHelper(ResourceTreeFind.class);

    public String get(Ajax_ContextFactory context) {
        String outString = "";
        CachedRowSet rsThis = null;
        try {
            String name = ParamUtils.getParameter(context.getRequest(), "name");
            // Decoded from UTF-8 because the client sends the search text URL-encoded.
            name = URLDecoder.decode(name, "utf-8");
            ParamUtils.getParameter(context.getRequest(), "_keyValue");
            if (outString == null || "".equals(outString)) {
                DBTool oaDb = DBAccess.getDBTool();
                StringBuffer sb = new StringBuffer();
                sb.append("select tree_id from sys_resource t");
                sb.append(" where t.RESOURCE_NAME like '%");
                // 转义单引号，防止拼接SQL被注入
                sb.append(name.replace("'", "''"));
                sb.append("%' and ");
                // Both IS_SHOW and STATUS must equal '1' for a resource to match.
                sb.append("t.IS_SHOW = '");
                sb.append("1");
                sb.append("' and ");
                sb.append("t.STATUS ='");
                sb.append("1");
                sb.append("'");
                String strSql = sb.toString();
                List<String> listTreeId = new ArrayList<String>();
                rsThis = oaDb.querySql("platform", strSql);
                while ((rsThis != null) && (rsThis.next())) {
                    String treeid = rsThis.getString("tree_id");
                    listTreeId.add(treeid);
                }
                StringBuffer out = new StringBuffer();
                // Orders strings by length first, then lexicographically within a length. For
                // example, "10" comes before "001", and "0012" comes after both. Since equal
                // strings compare as 0, the set also drops duplicate parts shared by several tree
                // ids.
                Set<String> set = new TreeSet<String>(new Comparator<String>() {
                    public int compare(String o1, String o2) {
                        if (o1.length() > o2.length()) return 1;
                        else if (o1.length() == o2.length()) return o1.compareTo(o2);
                        else return -1;
                    }
                });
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
                    // Drops the final "#"; for example, "01#0101#" becomes "01#0101".
                    outString = out.toString().substring(0, out.lastIndexOf("#"));
                    log.info("select res json string ist ==>" + outString);
                } else {
                    // When nothing matches, the empty string is returned directly, and finally
                    // still runs and closes the row set.
                    return "";
                }
            }
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
        } finally {
            // Closing here releases the cached row set on success, early return and error alike; a
            // failure while closing is only logged.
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
        // After a caught exception this is normally still the initial empty string, since
        // outString is only assigned once all parts are joined.
        return outString;
    }

    public String[] getArr(Ajax_ContextFactory context) {
        return null;
    }
}
