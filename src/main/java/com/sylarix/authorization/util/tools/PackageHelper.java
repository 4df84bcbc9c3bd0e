/*
 * Reads package (套餐) assignments from the "platform" database with plain SQL through DBTool. It
 * returns department tree ids, role and group names, user-to-department maps, and package counts.
 * Every query builder passes ids through sqlIds and free text through sqlText before joining them
 * into the SQL. The list, name and map methods share one pattern: query, treat a null row set as
 * no rows, read each row, close, and log any SQLException. The two count methods feed
 * getIsHavePackage. The only instance state is the DBTool and the data source name, which every
 * query uses.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.jdbc.rowset.CachedRowSet;

public class PackageHelper {
    private static final Log logger = LogFactory.getLog(PackageHelper.class);
    /**
     * Taken once per instance and used by every query method.
     */
    private DBTool dbtool = DBAccess.getDBTool();
    private String dbsource = "platform";

    public PackageHelper() {
    }

    /**
     * Returns the id list unchanged once it matches optionally signed integers separated by commas
     * with optional spaces. For example "12, -3" passes and "12a" throws IllegalArgumentException.
     * Null becomes the SQL literal null, which no "=" or "in" comparison matches.
     */
    private static String sqlIds(String ids) {
        if (ids == null) return "null";
        if (!ids.matches("\\s*-?\\d+(\\s*,\\s*-?\\d+)*\\s*")) {
            throw new IllegalArgumentException("invalid id list");
        }
        return ids;
    }

    /**
     * Doubles each single quote for use inside a quoted SQL literal: "O'Brien" becomes "O''Brien".
     * Null stays null and is concatenated as the text "null".
     */
    private static String sqlText(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * 判断当前deptID是否在机构套餐中
     *
     * @param deptId
     * @param sysDeptpS
     * @return
     */
    public static boolean deptIDisInPackage(long deptId, List<SysDeptSubP> sysDeptpS) {
        // Scans the whole list without stopping early; the result is true if any entry's
        // department id equals deptId, and false for an empty list.
        boolean isIn = false;
        for (SysDeptSubP sysDeptP : sysDeptpS) {
            if (sysDeptP.getSysFlowDept().getDeptid() == deptId) {
                isIn = true;
            }
        }
        return isIn;
    }

    /**
     * 根据用户获得相应的机构组件id list
     *
     * @param userId
     * @return
     */
    public List<String> getPagekagDeptIdbyUserId(String userId) {
        CachedRowSet rs = null;
        // When the query returns no row set, the caller gets the immutable empty list; otherwise a
        // new ArrayList is returned.
        List<String> returnList = Collections.emptyList();
        // Returns the tree_id of every department in any package whose inductor is this user,
        // whatever the package type. An invalid userId throws from sqlIds, outside the try.
        String sql = "select d.tree_id from sys_flow_dept d, sys_package p join sys_dept_sub_p pd on pd.package_id = p.package_id where d.deptid=pd.deptid and p.inductor_id = " + sqlIds(userId);
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            returnList = new ArrayList<String>();
            String treeId = "";
            try {
                while (rs.next()) {
                    treeId = rs.getString(1);
                    returnList.add(treeId);
                }
                // If reading fails, the SQLException skips this close, and the ids read so far are
                // still returned.
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return returnList;
    }

    /**
     * 用户-角色
     *
     * @param userId
     * @return
     */
    public List<String> getPagekagDeptIdbyUserId4sys(String userId) {
        CachedRowSet rs = null;
        List<String> returnList = Collections.emptyList();
        // Same as getPagekagDeptIdbyUserId, but limited to packages of type DEPT_ROLE_PACKAGE.
        String sql = "select d.tree_id from sys_flow_dept d, sys_package p join sys_dept_sub_p pd on pd.package_id = p.package_id where d.deptid=pd.deptid and p.inductor_id = " + sqlIds(userId) + " and p.package_type='" + AuthorizationGlobalNames.DEPT_ROLE_PACKAGE + "'";
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            returnList = new ArrayList<String>();
            String treeId = "";
            try {
                while (rs.next()) {
                    treeId = rs.getString(1);
                    returnList.add(treeId);
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return returnList;
    }

    /**
     * 根据权力套餐获得机构Id(先过滤组权力)
     *
     * @param userId
     * @return
     */
    public List<String> getPagekagDeptIdbyUserId2user4group(String userId) {
        CachedRowSet rs = null;
        List<String> returnList = Collections.emptyList();
        // Same query, limited to packages of type DEPT_GROUP_PACKAGE.
        String sql = "select d.tree_id from sys_flow_dept d, sys_package p join sys_dept_sub_p pd on pd.package_id = p.package_id where d.deptid=pd.deptid and p.inductor_id = " + sqlIds(userId) + " and p.package_type='" + AuthorizationGlobalNames.DEPT_GROUP_PACKAGE + "'";
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            returnList = new ArrayList<String>();
            String treeId = "";
            try {
                while (rs.next()) {
                    treeId = rs.getString(1);
                    returnList.add(treeId);
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return returnList;
    }

    /**
     * 用户-职务
     *
     * @param userId
     * @return
     */
    public List<String> getPagekagDeptIdbyUserId4user2role(String userId) {
        CachedRowSet rs = null;
        List<String> returnList = Collections.emptyList();
        // Same query, limited to packages of type DEPT_FROLE_PACKAGE.
        String sql = "select d.tree_id from sys_flow_dept d, sys_package p join sys_dept_sub_p pd on pd.package_id = p.package_id where d.deptid=pd.deptid and p.inductor_id = " + sqlIds(userId) + " and p.package_type='" + AuthorizationGlobalNames.DEPT_FROLE_PACKAGE + "'";
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            returnList = new ArrayList<String>();
            String treeId = "";
            try {
                while (rs.next()) {
                    treeId = rs.getString(1);
                    returnList.add(treeId);
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return returnList;
    }

    /**
     * 根据套餐id ，获得角色套餐中的角色名字
     *
     * @param pagId
     * @param spliChar
     * @return
     */
    public String getPagIdByFRoleName(String pagId, String spliChar) {
        CachedRowSet rs = null;
        StringBuffer name = new StringBuffer();
        String sql = "select  r.ROLENAME from SYS_FROLE_SUB_P p, SYS_FLOW_ROLE r  where p.FLOWROLE_ID=r.ROLEID and p.PACKAGE_ID = " + sqlIds(pagId);
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            try {
                while (rs.next()) {
                    // The separator also follows the last name: the names A and B with "," give
                    // "A,B,". No rows give "".
                    name.append(rs.getString(1)).append(spliChar);
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return name.toString();
    }

    /**
     * 根据套餐id ，获得组套餐中的组名字
     *
     * @param pagId
     * @param spliChar
     * @return
     */
    public String getPagIdByFGroupName(String pagId, String spliChar) {
        CachedRowSet rs = null;
        StringBuffer name = new StringBuffer();
        // Same pattern as the role-name query, reading group names through SYS_GROUP_SUB_P.
        String sql = "select g.GRUP_NAME from SYS_GROUP_SUB_P p, SYS_GROUP g where p.SYSTEM_GROUP_ID=g.GRUP_ID and p.PACKAGE_ID = " + sqlIds(pagId);
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            try {
                while (rs.next()) {
                    name.append(rs.getString(1)).append(spliChar);
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return name.toString();
    }

    /**
     * 根据职务获得用户与机构的对应关系
     *
     * @param forle
     * @return
     */
    public Map<String, String> getUserDeptByFRole(String forle) {
        CachedRowSet rs = null;
        Map<String, String> mapString = new HashMap<String, String>();
        // forle may be a comma-separated list of role ids, since it fills an "in (...)" clause.
        String sql = "select t.USERID,t.DEPTID from sys_user_frole f,sys_user_dprb t where t.id=f.U_DEPT_ID and f.ROLEID in (" + sqlIds(forle) + ")";
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            try {
                while (rs.next()) {
                    // Keyed by user id, so when a user has several departments only the last one
                    // read is kept.
                    mapString.put(rs.getString(1), rs.getString(2));
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return mapString;
    }

    public Map<String, String> getUserDeptByGroup(String groupId) {
        CachedRowSet rs = null;
        Map<String, String> mapString = new HashMap<String, String>();
        // Same mapping as getUserDeptByFRole, taken from group membership; the same duplicate rule
        // applies.
        String sql = "select f.USERID,f.DEPTID from SYS_USER_GRUP f where f.GRUP_ID in (" + sqlIds(groupId) + ")";
        rs = dbtool.querySql(dbsource, sql);
        if (rs != null) {
            try {
                while (rs.next()) {
                    mapString.put(rs.getString(1), rs.getString(2));
                }
                rs.close();
            } catch (SQLException e) {
                logger.error("failed", e);
                System.err.println(e);
            }
        }
        return mapString;
    }

    /**
     * 根据用户和套餐类型确定套餐的数量
     *
     * @param userID
     * @param typeId
     * @return
     */
    public int getAllPagByUserIdAndpagType(String userID, String typeId) {
        int count = 0;
        String sql = "";
        try {
            // Inside the try, so an invalid id from sqlIds, a null row set or an SQL error is
            // logged and gives a count of 0.
            sql = "select count(*) from SYS_PACKAGE where INDUCTOR_ID = " + sqlIds(userID) + " and PACKAGE_TYPE = '" + sqlText(typeId) + "'";
            CachedRowSet rs = dbtool.querySql(dbsource, sql);
            // count(*) yields one row; the loop keeps its value.
            while (rs.next()) {
                count = rs.getInt(1);
            }
            rs.close();
        } catch (Exception e) {
            logger.error("failed", e);
            System.err.println(e);
        }
        return count;
    }

    /**
     * 根据类型ID和 角色ID确定套餐的数量
     *
     * @param userID
     * @param typeId
     * @param roleId
     * @return
     */
    public int getAllPagByUserIdAndpagType(String userID, String typeId, String roleId) {
        int count = 0;
        String sql = "";
        try {
            // Counts only packages joined to SYS_ROLE_SUB_P rows for roleId; all three inputs are
            // checked or escaped as above.
            sql = "select count(*) from SYS_PACKAGE p, SYS_ROLE_SUB_P roleP where p.PACKAGE_ID=roleP.PACKAGE_ID and INDUCTOR_ID = " + sqlIds(userID) + " and PACKAGE_TYPE = '" + sqlText(typeId) + "' and SYSTEM_ROLE_ID=" + sqlIds(roleId);
            CachedRowSet rs = dbtool.querySql(dbsource, sql);
            while (rs.next()) {
                count = rs.getInt(1);
            }
            rs.close();
        } catch (Exception e) {
            logger.error("failed", e);
            System.err.println(e);
        }
        return count;
    }

    public boolean getIsHavePackage(String userID, String typeId) {
        int count = 0;
        try {
            // The count method catches its own errors and returns 0, so a failed query makes this
            // method return false.
            count = this.getAllPagByUserIdAndpagType(userID, typeId);
        } catch (Exception e) {
            logger.error("failed", e);
            System.err.println(e);
        }
        if (count > 0)
            return true;
        else
            return false;
    }

    public boolean getIsHavePackage(String userID, String typeId, String roleId) {
        int count = 0;
        try {
            // Same as the two-argument form, with the count also limited to packages that carry
            // roleId.
            count = this.getAllPagByUserIdAndpagType(userID, typeId, roleId);
        } catch (Exception e) {
            logger.error("failed", e);
            System.err.println(e);
        }
        if (count > 0)
            return true;
        else
            return false;
    }
}
