/*
 * Builds the HTML option markup for select lists from database rows and returns it as a string.
 * Most overloads pass defaults down to the array-based getDynamicOption. That method builds an HQL
 * query with optional equality conditions and ordering, and runs it through the HibernateSupport
 * bean taken from Spring. One overload instead runs plain SQL through DBTool on the "platform"
 * source. The two subsystem methods take their rows from ISysPackageService. Every builder puts a
 * "--请选择--" placeholder first, then one option per row, and marks the row whose value equals the
 * requested one as selected. Apart from the static logger, no state is shared, so the methods can
 * be called in any order.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

public class OptionHelperExt {

    private static final LogHelper log = new LogHelper(OptionHelperExt.class);

    /**
     * Uses no conditions and no ordering: the empty flag field passed on becomes a one-element
     * array [""], and the condition loop skips it.
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField) {

        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                "", "", "");

    }

    /**
     * 获得动态option系列方法 <option value='' selected>--请选择--</option>
     * <option value='1' selected>ddddd</option> <option value='2'
     * selected>ddddd</option> <option value='3' selected>ddddd</option> ...
     * <option value='5' selected>ddddd</option>
     *
     * @param myValue      - 选中的值
     * <p/>
     * 以下默认为空字符串
     * @param keyTable     - 表名
     * @param primaryField - SELECT值
     * @param nameField    - SELECT显示名称
     * @param order        - SELECT排序
     * @return
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField, String order) {

        // Like the three-argument form, but forwards the ordering expression so the options come
        // back sorted.
        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                "", "", order);

    }

    /**
     * 获得动态option系列方法 <option value='' selected>--请选择--</option>
     * <option value='1' selected>ddddd</option> <option value='2'
     * selected>ddddd</option> <option value='3' selected>ddddd</option> ...
     * <option value='5' selected>ddddd</option>
     *
     * @param myValue      - 选中的值
     * <p/>
     * 以下默认为空字符串
     * @param keyTable     - 表名
     * @param primaryField - SELECT值
     * @param nameField    - SELECT显示名称
     * @param flagField    - 条件字段
     * @param flagValue    - 条件值
     * @param order        - SELECT排序
     * @return
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField, String flagField,
                                          String flagValue, String order) {

        // Wraps the single condition into one-element arrays so that all filtering is handled in
        // one place.
        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                new String[]{flagField}, new String[]{flagValue}, order);
    }

    /**
     * Builds and runs "select TABLENAME.<primaryField>,TABLENAME.<nameField> from <keyTable>
     * TABLENAME" with the given conditions and ordering, then turns each two-column row into an
     * option.
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue, String order) {

        // The bean is looked up on every call, so it must be registered under the name
        // "HibernateSupport" before any of these methods runs.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil
                .getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        // 拼写sql前段部分
        StringBuffer sb = new StringBuffer();
        // TABLENAME is the alias given to keyTable in the from clause; field names, conditions and
        // ordering are all qualified with it, so callers pass bare property names.
        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField);
        sb.append(" from ").append(keyTable).append(" TABLENAME ");
        // "where 1 = 1" lets every condition start with "and", whether or not any condition
        // follows.
        sb.append("where 1 = 1 ");
        // 判断是否有SQL条件
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    // The value is inserted verbatim into the query, so text values must carry
                    // their own quotes, for example "'Y'".
                    sb.append("and TABLENAME." + flagField[i] + " = " + flagValue[i] + " ");
                }
            }
        }
        // An empty order adds no "order by" clause; any other value is appended after the alias,
        // such as "name desc".
        if (!order.equals("")) {
            sb.append("order by TABLENAME." + order);
        }
        String strSql = sb.toString();

        // The placeholder is set before the query runs, so if the query fails the caller still
        // gets the placeholder, plus any options appended before the failure.
        result = "<option value='' selected>--请选择--</option>";

        try {
            // Each result row is an Object[] whose index 0 is primaryField and index 1 is
            // nameField.
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) it.next();
                // A null column leaves the value from the previous row in place, or the empty
                // string on the first row.
                if (o[0] != null) {
                    primaryValue = (o[0].toString());
                }
                if (o[1] != null) {
                    nameValue = (o[1].toString());
                }

                // The value is written without quotes: the row (3, "Finance") with myValue "3"
                // gives "<option value=3 selected>Finance</option>".
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }

        } catch (Exception e) {
            log.error(null, e);

        }
        return result;
    }

    /**
     * Runs the same unfiltered, unordered query as the basic form. Here the placeholder is added
     * only after the query succeeds, and any failure returns an empty string.
     */
    public static String getDynamicOption1(String myValue, String keyTable,
                                           String primaryField, String nameField, String dbSource) {

        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil
                .getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        // 拼写sql前段部分
        StringBuffer sb = new StringBuffer();
        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField);
        sb.append(" from ").append(keyTable).append(" TABLENAME ");
        sb.append("where 1 = 1 ");

        String strSql = sb.toString();

        try {
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            result = "<option value='' selected>--请选择--</option>";
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) it.next();
                // These columns are not null-checked. A null makes toString throw, and the catch
                // then replaces the whole result with "".
                primaryValue = (o[0].toString());
                nameValue = (o[1].toString());

                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }

        } catch (Exception e) {
            // The partial result is discarded, so callers can tell a failure (empty string) from
            // an empty table (placeholder only).
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());

        }
        return result;
    }

    /**
     * 获得应用系统动态option系列方法 <option value='' selected>--请选择--</option>
     * <option value='1' selected>ddddd</option> <option value='2'
     * selected>ddddd</option> <option value='3' selected>ddddd</option> ...
     * <option value='5' selected>ddddd</option>
     *
     * @param myValue      - 选中的值
     * <p/>
     * 以下默认为空字符串
     * @param keyTable     - 表名
     * @param primaryField - SELECT值
     * @param nameField    - SELECT显示名称
     * @param flagField    - 条件字段
     * @param flagValue    - 条件值
     * @param order        - SELECT排序
     * @return
     */
    public static String getDynamicOption2(String myValue, String keyTable,
                                           String primaryField, String nameField, String[] flagField,
                                           String[] flagValue, String order) {
        // Builds the same query as the array-based getDynamicOption. The difference is that the
        // placeholder is set only after a successful find, and any exception, including a null
        // column, returns "" instead of a partial list.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil
                .getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        // 拼写sql前段部分
        StringBuffer sb = new StringBuffer();
        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField);
        sb.append(" from ").append(keyTable).append(" TABLENAME ");
        sb.append("where 1 = 1 ");
        // 判断是否有SQL条件
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    sb.append("and TABLENAME." + flagField[i] + " = " + flagValue[i] + " ");
                }
            }
        }
        if (!order.equals("")) {
            sb.append("order by TABLENAME." + order);
        }
        String strSql = sb.toString();

        try {
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            result = "<option value='' selected>--请选择--</option>";
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) it.next();
                primaryValue = (o[0].toString());
                nameValue = (o[1].toString());

                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }

        } catch (Exception e) {
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());

        }
        return result;
    }

    /**
     * 根据用户获得其管理的子系统下拉列表
     *
     * @param userId
     * @param subIdManagers
     * @param mySubId
     * @return
     */
    public static String getDynamicOptionForSub(Object userId, Object subIdManagers, String mySubId) {
        // Lists the subsystems the service returns for this user and manager string, with mySubId
        // preselected.
        ISysPackageService sysPackageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
        String result = "";
        /* 根据用户id获取系统信息、首先得到用户的管理子系统群 */
        String managers = "";
        // A null subIdManagers is passed to the service as the empty string.
        if (subIdManagers != null) {
            managers = subIdManagers.toString();
        }
        try {
            // userId must be numeric. Only AppException is caught, so a NumberFormatException from
            // parseLong reaches the caller. When the service throws AppException, the method
            // returns "" with no placeholder.
            List<SysSubRdInfo> list = sysPackageService.getSubRdInfoByUser(Long.parseLong(userId.toString()), managers, "");
            result = "<option value='' selected>--请选择--</option>";
            Iterator<SysSubRdInfo> it = list.iterator();
            while (it != null && it.hasNext()) {
                SysSubRdInfo o = it.next();
                String primaryValue = o.getSubId().toString();
                String nameValue = o.getSubName();
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(mySubId)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据资源及当前用户角色获得可控制的子系统下拉列表（用户1可见全部子系统）
     *
     * @param request
     * @param resId
     * @param mySubId
     * @return
     */
    public static String getDynamicOptionForSubByContorIds(HttpServletRequest request, String resId, String mySubId) {
        // User "1" sees every subsystem. Any other user sees only the subsystems their session
        // roles may control for resource resId.
        ISysPackageService sysPackageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
        String result = "";
        /* 根据用户id获取系统信息、首先得到用户的管理子系统群 */
        String subIdManagers = "";
        SysRoleRight right = new SysRoleRight();
        // The user id comes from the session attribute USERID, not from a parameter, so a session
        // is required.
        String userId = request.getSession().getAttribute("USERID").toString();
        try {
            // The full list is loaded as user 1 and then filtered below, so filtered users never
            // get subsystems outside that list.
            List<SysSubRdInfo> list = sysPackageService.getSubRdInfoByUser(1L, "", "");
            List<String> roleSubIds = new ArrayList<String>(0);
            // Both this check and the one in the loop compare against "1"; String.valueOf(1L) and
            // String.valueOf(1) give the same text.
            if (!userId.equals(String.valueOf(1L))) {
                // The role string is stored in the session under MAIN_SYSTEM_ID + "|$|ROLE".
                String roleStrings = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.MAIN_SYSTEM_ID + "|$|" + "ROLE");
                String roles = "";
                if (roleStrings != null && !roleStrings.equals("")) {
                    roles = JStringToolkit.subStringIndex(roleStrings, 3);
                    // The "|$|" separators are turned into commas, so a value of the form
                    // "r1|$|r2" is handed on as "r1,r2".
                    roles = roles.replaceAll("\\|\\$\\|", ",");
                }
                // For user 1, roleSubIds stays empty; the loop below does not consult it for that
                // user.
                roleSubIds = right.getContorSubSystemByRes(resId, roles);
            }
            result = "<option value='' selected>--请选择--</option>";
            Iterator<SysSubRdInfo> it = list.iterator();
            while (it != null && it.hasNext()) {
                SysSubRdInfo o = it.next();
                String primaryValue = o.getSubId().toString();

                // A subsystem is emitted only when the user is "1" or its id text appears in
                // roleSubIds; the match is an exact string comparison.
                if (userId.equals(String.valueOf(1)) || roleSubIds.contains(primaryValue)) {
                    String nameValue = o.getSubName();
                    result += "<option value=" + primaryValue;
                    if (primaryValue.equals(mySubId)) {
                        result += " selected";
                    }
                    result += ">" + nameValue + "</option>";
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获得动态option系列方法 <option value='' selected>--请选择--</option>
     * <option value='1' selected>ddddd</option> <option value='2'
     * selected>ddddd</option> <option value='3' selected>ddddd</option> ...
     * <option value='5' selected>ddddd</option>
     *
     * @param myValue      - 选中的值
     *                     <p/>
     *                     以下默认为空字符串
     * @param keyTables    - 关联的表
     * @param primaryField - SELECT值
     * @param nameField    - SELECT显示名称
     * @param flagField    - 条件字段
     * @param flagValue    - 条件值
     * @param order        - SELECT排序
     * @return
     */
    public static String getDynamicOption(String myValue, String[] keyTables,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue, String order) {

        // Selects from several comma-joined tables. Field names, conditions and ordering are used
        // as given, without an alias, so callers must qualify them themselves.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil
                .getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        // 拼写sql前段部分
        StringBuffer sb = new StringBuffer();
        // The result rows must still hold exactly the value at index 0 and the display name at
        // index 1.
        sb.append("select ").append(primaryField).append(" ,").append(nameField).append("  from ");


        String tables = "";
        for (String table : keyTables) {
            tables += table + ",";
        }
        // The trailing comma is cut off here. An empty keyTables array makes substring(0, -1)
        // throw before the try, so at least one table is required.
        sb.append(tables.substring(0, tables.length() - 1));

        sb.append(" where 1 = 1 ");

        // 判断是否有SQL条件
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    // Conditions follow the same rules as in the single-table form, including
                    // verbatim values. Because no alias is added, a join such as "a.deptid =
                    // b.deptid" can be given as a field/value pair.
                    sb.append(" and " + flagField[i] + " = " + flagValue[i]);
                }
            }
        }
        if (!order.equals("")) {
            sb.append(" order by " + order);
        }
        String strSql = sb.toString();

        try {
            boolean flag = false;
            // The placeholder is prepended only after every row has been read, and a failure logs
            // the query text and returns "".
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) it.next();
                primaryValue = (o[0].toString());
                nameValue = (o[1].toString());

                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
            if (flag) {
                result = "<option value='' >--请选择--</option>" + result;
            } else {
                result = "<option value='' selected>--请选择--</option>" + result;
            }

        } catch (Exception e) {
            result = "";
            log.error(strSql, e);

        }
        return result;
    }


    /**
     * 获得动态option方法，对机构表按当前用户管理的机构过滤 <option value='' selected>--请选择--</option>
     * <option value='1' selected>ddddd</option> <option value='2'
     * selected>ddddd</option> <option value='3' selected>ddddd</option> ...
     * <option value='5' selected>ddddd</option>
     *
     * @param userId       - 当前用户
     * @param myValue      - 选中的值
     * <p/>
     * 以下默认为空字符串
     * @param keyTable     - 表名
     * @param primaryField - SELECT值
     * @param nameField    - SELECT显示名称
     * @param flagField    - 条件字段
     * @param flagValue    - 条件值
     * @param order        - SELECT排序
     * @return
     */
    public static String getDynamicOption(String userId, String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue, String order) {

        // Runs plain SQL with "select *" through DBTool on the "platform" source, then reads
        // primaryField and nameField from each row by name.
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        // This overload needs no Hibernate bean; it depends only on DBAccess.
        DBTool oaDb = DBAccess.getDBTool();

        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        // 判断是否有SQL条件
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    sb.append(" and " + flagField[i] + " = " + flagValue[i] + " ");
                }
            }
        }
        //处理关联表中添加我的管理权限
        if (keyTable.equals("sys_flow_dept")) {
            // For sys_flow_dept, every user except "1" is limited to departments whose dptm_admin
            // equals their id; user "1" sees them all.
            if (!userId.equals(String.valueOf(1L))) {
                sb.append("and dptm_admin='" + userId + "' ");
            }
        }

        if (!order.equals("")) {
            sb.append(" order by " + order);
        }
        String strSql = sb.toString();

        try {

            // When a row matches myValue, that row is selected and the placeholder is not, so the
            // browser never sees two selected options.
            boolean flag = false; //用于区分是否选中某一项
            // A null row set is treated as an empty table, leaving only the placeholder.
            rsThis = oaDb.querySql("platform", strSql);
            while (rsThis != null && rsThis.next()) {
                // Both columns are read from the current row through JUtilities.getString, using
                // the field names passed in.
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);

                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                    flag = true;
                }
                result += ">" + nameValue + "</option>";
            }
            // Example: with myValue "5" and a row with id 5, the result is "<option value=''
            // >--请选择--</option>...<option value=5 selected>...".
            if (flag) {
                result = "<option value='' >--请选择--</option>" + result;
            } else {
                result = "<option value='' selected>--请选择--</option>" + result;
            }

        } catch (Exception e) {
            result = "";
            log.error(null, e);

        }
        return result;
    }

    /**
     * 获得多表关联、多主键字段的动态option，第一个主键字段作为option值
     *
     * @param myValue      - 选中的值
     * @param keyTables    - 关联的表
     * @param primaryField - 主键字段
     * @param nameField    - SELECT显示名称
     * @param flagField    - 条件字段
     * @param flagValue    - 条件值
     * @param order        - SELECT排序
     * @param flag
     * @return
     */
    public static String getDynamicOption(String myValue, String[] keyTables,
                                          String[] primaryField, String nameField, String[] flagField,
                                          String[] flagValue, String order, boolean flag) {
        // Handles multi-column keys: every key field is selected, but only the first becomes the
        // option value.
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil
                .getBean("HibernateSupport");

        // 拼写sql前段部分
        StringBuffer sb = new StringBuffer();
        // The first key field gets the alias MYKEY, followed by the remaining keys and finally
        // nameField.
        sb.append("select ").append(primaryField[0]).append(" MYKEY ,");
        for (int i = 1; i < primaryField.length; i++) {
            sb.append(primaryField[i]).append("  ,");
        }
        sb.append(nameField).append(" from ");

        String tables = "";
        for (String table : keyTables) {
            tables += table + ",";
        }
        sb.append(tables.substring(0, tables.length() - 1));

        sb.append(" where 1 = 1 ");

        // 判断是否有SQL条件
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    sb.append(" and " + flagField[i] + " = " + flagValue[i]);
                }
            }
        }
        if (!order.equals("")) {
            sb.append(" order by " + order);
        }
        String strSql = sb.toString();

        try {
            result = "<option value='' selected>--请选择--</option>";
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) it.next();
                primaryValue = (o[0].toString());
                // The name comes after all key columns, so its index is primaryField.length. For
                // keys {"a.id","b.id"} the row is [a.id, b.id, name] and the name is read from
                // o[2].
                nameValue = (o[primaryField.length].toString());

                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }

        } catch (Exception e) {
            result = "";
            log.error(strSql, e);

        }
        return result;
    }

}
