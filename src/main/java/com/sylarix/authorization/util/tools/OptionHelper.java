/*
 * Builds HTML option lists for select boxes, either from a two-column query over a named table or
 * from the subsystem records a user may access. Each method assembles its query, runs it through a
 * Spring-looked-up bean or a DBTool, and concatenates one option per row after a placeholder
 * option. A row whose key equals the caller's chosen value gets the selected attribute. The
 * subsystem methods read USERID and a role string from the session; a user id of "1" skips the
 * role filter, and all other users see only subsystems returned by
 * SysRoleRight.getContorSubSystemByRes.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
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

/**
 * Stateless static helper; the only shared member is the logger.
 */
public class OptionHelper {

    /**
     * Used by the query-based methods to record exceptions; the subsystem methods print stack
     * traces instead.
     */
    private static final LogHelper log = new LogHelper(OptionHelper.class);

    /**
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     */
    public static String getDynamicOption(String myValue, String keyTable, String primaryField, String nameField) {
        // Passes "" for filter field, filter value and order; the empty field is skipped when the
        // filter is built, so the query has no condition and no ordering.
        return getDynamicOption(myValue, keyTable, primaryField, nameField, "", "", "");
    }

    /**
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param order       string 排序字段
     */
    public static String getDynamicOption(String myValue, String keyTable, String primaryField, String nameField, String order) {
        // Same as the four-argument form, but order is appended as "order by TABLENAME." plus the
        // given field.
        return getDynamicOption(myValue, keyTable, primaryField, nameField, "", "", order);
    }

    /**
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param flagField   string 筛选记录的字段
     * @param flagValue   string 筛选记录的值
     * @param order       string 排序字段
     */
    public static String getDynamicOption(String myValue, String keyTable, String primaryField, String nameField,
                                          String flagField, String flagValue, String order) {
        // Wraps the single filter pair into one-element arrays so the array overload does all the
        // work.
        return getDynamicOption(myValue, keyTable, primaryField, nameField, new
                String[]{flagField}, new String[]{flagValue}, order);
    }


    /**
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param flagField   string 筛选记录的字段
     * @param flagValue   string 筛选记录的值
     * @param order       string 排序字段
     */
    public static String getDynamicOption(String myValue, String keyTable, String primaryField, String nameField,
                                          String[] flagField, String[] flagValue, String order) {

        // The bean is fetched on every call, so this works only once the Spring context is up.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        StringBuffer sb = new StringBuffer();

        // Every column is prefixed with the alias TABLENAME given to the table on the next line.
        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField); //拼接字段
        sb.append(" from ").append(keyTable).append(" TABLENAME "); //拼接表名

        // "1 = 1" lets each filter below start with "and" without tracking whether it is the
        // first.
        sb.append("where 1 = 1 "); //拼接where
// 拼接筛选字段
        if (null != flagField && flagField.length != 0 && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    sb.append("and TABLENAME." + flagField[i] + " = '" + flagValue[i].replace("'", "''") + "' ");
                }
            }
        }
//排序字段
        if (!order.equals("")) {
            sb.append("order by TABLENAME." + order);
        }
        String strSql = sb.toString();
        // The placeholder is set before the query runs, so on failure the caller still gets this
        // one option rather than "".
        result = "<option value='' selected>--请选择--</option>";
        try {
            // Each result row is expected as an Object[] of the two selected columns: index 0 is
            // the option value, index 1 its label.
            List list = hibernateSupport.getHibernateTemplate().find(strSql);

            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) (Object[]) it.next();
                primaryValue = o[0].toString();
                nameValue = o[1].toString();
                result += "<option value=" + primaryValue;
                // Plain string comparison, so a myValue of "5" matches a key whose toString is
                // "5".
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
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param dbSource    string 数据源（未使用）
     */
    public static String getDynamicOption1(String myValue, String keyTable, String primaryField, String nameField, String dbSource) {

        // Same query as getDynamicOption without filters or ordering; dbSource is not read.
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        StringBuffer sb = new StringBuffer();
        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField); //拼接字段
        sb.append(" from ").append(keyTable).append(" TABLENAME "); //拼接表名

        sb.append("where 1 = 1 "); //拼接where
        String strSql = sb.toString();
        try {
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            // Here the placeholder is set only after the query succeeds, and the catch resets the
            // result to "", so a failure yields an empty string.
            result = "<option value='' selected>--请选择--</option>";
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) (Object[]) it.next();
                primaryValue = o[0].toString();
                nameValue = o[1].toString();
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;
    }

    /**
     * 获取提供HTML下拉框的数据
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param flagField   string 筛选记录的字段
     * @param flagValue   string 筛选记录的值
     * @param order       string 排序字段
     */
    public static String getDynamicOption2(String myValue, String keyTable, String primaryField, String nameField,
                                           String[] flagField, String[] flagValue, String order) {

        // Identical to the array overload of getDynamicOption except that order is appended
        // without the TABLENAME prefix and errors yield "".
        HibernateSupport hibernateSupport = (HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        StringBuffer sb = new StringBuffer();

        sb.append("select TABLENAME.").append(primaryField).append(",TABLENAME.").append(nameField); //拼接字段
        sb.append(" from ").append(keyTable).append(" TABLENAME "); //拼接表名

        sb.append("where 1 = 1 "); //拼接where
// 拼接筛选字段
        if (null != flagField && flagField.length != 0 && flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && null != flagValue[i]) {
                    sb.append("and TABLENAME." + flagField[i] + " = '" + flagValue[i].replace("'", "''") + "' ");
                }
            }
        }
//排序字段
        if (!order.equals("")) {
            // order is used as given, so it may name several columns or include a direction, e.g.
            // "NAME desc".
            sb.append("order by " + order);
        }
        String strSql = sb.toString();
        try {
            List list = hibernateSupport.getHibernateTemplate().find(strSql);
            result = "<option value='' selected>--请选择--</option>";
            Iterator it = list.iterator();
            while (it != null && it.hasNext()) {
                Object[] o = (Object[]) (Object[]) it.next();
                primaryValue = o[0].toString();
                nameValue = o[1].toString();
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;
    }

    /**
     * 根据用户权限获取提供HTML下拉框的子系统
     *
     * @param userId        用户ID
     * @param subIdManagers 子系统管理者
     * @param mySubId       选定的子系统ID
     * @return String  子系统下拉框的HTML字符串
     */
    public static String getDynamicOptionForSub(Object userId, Object subIdManagers, String mySubId) {
        // Lists the subsystems returned for the given user and managers string, marking mySubId as
        // selected.
        ISysPackageService sysPackageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
        String result = "";
        String managers = "";
        String primaryValue = "";
        String nameValue = "";
        // A null managers argument becomes "", which is what the service receives.
        if (subIdManagers != null) {
            managers = subIdManagers.toString();
        }
        try {
            // userId's text must parse as a long; the third service argument is passed as "".
            List<SysSubRdInfo> list = sysPackageService.getSubRdInfoByUser(Long.parseLong(userId.toString()), managers, "");
            result = "<option value='' selected>--请选择--</option>";
            for (Iterator<SysSubRdInfo> it = list.iterator(); it != null && it.hasNext(); ) {
                SysSubRdInfo o = it.next();
                primaryValue = o.getSubId().toString();
                nameValue = o.getSubName();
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
     * 获取该用户在指定的页面上，有权限操作的子系统（内外部子系统）
     *
     * @param request          当前请求
     * @param resId            资源ID
     * @param mySubId          选定的子系统ID
     * @param isSubSYSinfo     是否按子系统类型筛选
     * @param isSysSubInfoType 子系统类型
     * @return 子系统下拉框的HTML字符串
     */
    public static String getDynamicOptionForSubByContorIds(HttpServletRequest request, String resId, String mySubId, boolean isSubSYSinfo, String[] isSysSubInfoType) {
        // Loads every subsystem as seen by user 1, then narrows the list by subsystem type and by
        // the roles the session user holds for resId.
        ISysPackageService sysPackageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
        String result = "";
        String subIdManagers = "";
        SysRoleRight right = new SysRoleRight();
        String primaryValue = "";
        String nameValue = "";
        // The session must carry a USERID attribute; it is compared as text against "1".
        String userId = request.getSession().getAttribute("USERID").toString();
        try {
            // The full list is requested for user 1 regardless of the caller; filtering by the
            // real user happens in the loop.
            List<SysSubRdInfo> list = sysPackageService.getSubRdInfoByUser(1L, "", "");
            List<String> roleSubIds = new ArrayList<String>(0);

            // Role lookup runs only for users other than "1"; for user "1" roleSubIds stays empty
            // and is never consulted.
            if (!userId.equals(String.valueOf(1L))) {
                // The role string is stored in the session under MAIN_SYSTEM_ID + "|$|ROLE".
                String roleStrings = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.MAIN_SYSTEM_ID
                        + "|$|" + "ROLE");
                String roles = "";
                if (roleStrings != null && !roleStrings.equals("")) {
                    // After subStringIndex, every "|$|" separator becomes a comma, e.g. "a|$|b"
                    // becomes "a,b", the form passed to getContorSubSystemByRes.
                    roles = JStringToolkit.subStringIndex(roleStrings, 3);
                    roles = roles.replaceAll("\\|\\$\\|", ",");
                }
                roleSubIds = right.getContorSubSystemByRes(resId, roles);
            }

            result = "<option value='' selected>--请选择--</option>";
            for (Iterator<SysSubRdInfo> it = list.iterator(); it != null && it.hasNext(); ) {

                SysSubRdInfo o = it.next();

                // When type filtering is on, a subsystem is kept only if its authorizedId contains
                // "|$|" + type + "|$|" for at least one requested type. Example: type "2" matches
                // "|$|1|$|2|$|". A null type array drops every subsystem.
                if (isSubSYSinfo) {
                    boolean isSubInfoMes = false;

                    if (isSysSubInfoType != null) {
                        for (int i = 0; i < isSysSubInfoType.length; i++) {
                            if (o.getAuthorizedId().indexOf("|$|" + isSysSubInfoType[i] + "|$|") > -1) {
                                isSubInfoMes = true;
                                break;
                            }
                        }
                    }
                    if (!isSubInfoMes) {
                        continue;
                    }
                }
                primaryValue = o.getSubId().toString();


                // Non-"1" users see a subsystem only if its id string is among the ids allowed for
                // their roles on this resource.
                if (!userId.equals(String.valueOf(1L)) && !roleSubIds.contains(primaryValue)) {
                    continue;
                }
                nameValue = o.getSubName();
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
     * 获取该用户在指定的页面上，有权限操作的子系统（内外部子系统）
     *
     * @param request          当前请求
     * @param resId            资源ID
     * @param mySubId          选定的子系统ID
     * @param isSubSYSinfo     是否按子系统类型筛选
     * @param isSysSubInfoType 子系统类型
     * @param pagType          子系统分包类型
     * @return 子系统下拉框的HTML字符串
     */
    public static String getDynamicOptionForSubByContorIds(HttpServletRequest request, String resId, String mySubId, boolean isSubSYSinfo, String[] isSysSubInfoType, String pagType) {
        // Like the five-argument form, but the source list depends on the user and on pagType, and
        // an empty list yields a single notice option instead of the placeholder.
        ISysPackageService sysPackageService = (ISysPackageService) SpringBeanUtil.getBean("SysPackageService");
        String result = "";
        SysRoleRight right = new SysRoleRight();
        String userId = request.getSession().getAttribute("USERID").toString();
        List<SysSubRdInfo> list = null;
        List<String> roleSubIds = new ArrayList<String>(0);
        try {
            if (!userId.equals(String.valueOf(1L))) {
                // For a non-"1" user, an empty pagType loads the list as user 1 with a null
                // package type; otherwise the user's own list, restricted by pagType, is loaded.
                if (JStringToolkit.isEmpty(pagType)) {
                    list = sysPackageService.getSubRdInfoByUser(1L, "", null);
                } else {
                    list = sysPackageService.getSubRdInfoByUser(ConverterUtils.s2l(userId), "", pagType);
                }
                String roleStrings = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.MAIN_SYSTEM_ID
                        + "|$|" + "ROLE");
                String roles = "";
                if (roleStrings != null && !roleStrings.equals("")) {
                    roles = JStringToolkit.subStringIndex(roleStrings, 3);
                    roles = roles.replaceAll("\\|\\$\\|", ",");
                }
                roleSubIds = right.getContorSubSystemByRes(resId, roles);
            } else {
                // User "1" gets its own list with no package type, and no role filtering follows.
                list = sysPackageService.getSubRdInfoByUser(ConverterUtils.s2l(userId), "", null);
            }
            // A null or empty list leaves roleSubIds unused and produces the "no permission"
            // option.
            if (list != null && list.size() > 0) {
                result = "<option value='' selected>--请选择--</option>";
                for (Iterator<SysSubRdInfo> it = list.iterator(); it != null && it.hasNext(); ) {
                    SysSubRdInfo o = it.next();

                    if (isSubSYSinfo) {
                        boolean isSubInfoMes = false;

                        if (isSysSubInfoType != null) {
                            for (int i = 0; i < isSysSubInfoType.length; i++) {
                                if (o.getAuthorizedId().indexOf("|$|" + isSysSubInfoType[i] + "|$|") > -1) {
                                    isSubInfoMes = true;
                                    break;
                                }
                            }
                        }
                        if (!isSubInfoMes) {
                            continue;
                        }
                    }
                    // The id is read before the role check because the check compares against it.
                    String primaryValue = o.getSubId().toString();


                    if (!userId.equals(String.valueOf(1L)) && !roleSubIds.contains(primaryValue)) {
                        continue;
                    }
                    String nameValue = o.getSubName();
                    result += "<option value=" + primaryValue;
                    if (primaryValue.equals(mySubId)) {
                        result += " selected";
                    }
                    result += ">" + nameValue + "</option>";
                }
            } else {
                result = "<option value='' selected>--没有权限操作任何系统--</option>";
            }

        } catch (AppException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据用户的子系统权限来获取子系统的分页名称
     *
     * @param myValue     string 选定的值
     * @param keyTable    string 数据库表的名称
     * @param primaryField string 表的主键
     * @param nameField   string 表的名称字段
     * @param flagField   string 筛选记录的字段
     * @param flagValue   string 筛选记录的值
     * @param orFiled     string 筛选记录的字段
     * @param OrValue     string 筛选记录的值
     * @param order       string 排序字段
     */
    public static String getDynamicSubWebOptionByRole(String myValue,
                                                      String keyTable, String primaryField, String nameField,
                                                      String[] flagField, String[] flagValue, String[] orFiled,
                                                      String[] OrValue, String order, HttpServletRequest request) {
        // Runs a select * query built from the arguments through DBTool rather than the Hibernate
        // bean, and keeps only rows whose key is allowed for the user's roles on the page's
        // resource.
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";
        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        // keyTable is inserted unaliased, so filter and order fields are plain column names.
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 "); //拼接where
// 拼接筛选字段
        if (null != flagField && flagField.length != 0
                && flagField.length == flagValue.length) {

            for (int i = 0; i < flagField.length; ++i) {
                if (!flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and " + flagField[i] + " = '"
                            + flagValue[i].replace("'", "''") + "' ");
                }
            }
        }
// 拼接筛选字段
        if (null != orFiled && orFiled.length != 0 && orFiled.length == OrValue.length) {
            boolean orFlag = false;
            for (int i = 0; i < orFiled.length; ++i) {
                if (!orFiled[i].equals("") && (null != OrValue[i])) {
                    if (!orFlag) {
                        sb.append(" and (");
                        orFlag = true;
                    } else {
                        sb.append(" or ");
                    }
                    sb.append(orFiled[i] + " = '" + OrValue[i].replace("'", "''") + "' ");
                }
            }
            if (orFlag) {
                sb.append(")");
            }
        }

//排序字段
        if (!order.equals("")) {
            // order must not be null; "" means no ordering.
            sb.append(" order by " + order);
        }
        String strSql = sb.toString();
        try {
            SysRoleRight right = new SysRoleRight();
            List<String> roleSubIds = new ArrayList<String>(0);
            String userId = request.getSession().getAttribute("USERID").toString();
            if (!userId.equals(String.valueOf(1L))) {
                String roleStrings = ParamUtils.getSession(request.getSession(), AuthorizationGlobalNames.MAIN_SYSTEM_ID
                        + "|$|" + "ROLE");
                String roles = "";
                if (roleStrings != null && !roleStrings.equals("")) {
                    roles = JStringToolkit.subStringIndex(roleStrings, 3);
                    roles = roles.replaceAll("\\|\\$\\|", ",");
                }
                // The resource id comes from the request parameter resourceId, falling back to the
                // request attribute of the same name when the parameter is missing or empty.
                String resourceId = ParamUtils.getParameter(request, "resourceId");
                if (resourceId == null || resourceId.equals("")) {
                    resourceId = ParamUtils.getAttribute(request, "resourceId");
                }
                roleSubIds = right.getContorSubSystemByRes(resourceId, roles);
            }
            // The placeholder is marked selected only when no value was chosen.
            if (myValue != null && !myValue.equals("")) {
                result = "<option value=''>--请选择--</option>";
            } else {
                result = "<option value='' selected>--请选择--</option>";
            }
            // The query runs against the "platform" argument of querySql; primaryField and
            // nameField are then read by column name from each row.
            rsThis = oaDb.querySql("platform", strSql);
            while ((rsThis != null) && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);

                if (!userId.equals(String.valueOf(1L)) && !roleSubIds.contains(primaryValue)) {
                    continue;
                }
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            // Any failure, including a missing USERID session attribute, returns "".
            result = "";
            log.error(null, e);
        }
        return result;
    }
}
