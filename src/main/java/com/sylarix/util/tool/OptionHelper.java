/*
 * Builds HTML fragments (single-select option lists and checkbox groups) from database rows
 * fetched through DBAccess's DBTool, mostly from the "platform" data source. Each public method
 * assembles a SELECT from table, column, filter and ordering strings supplied by the caller, runs
 * it, and concatenates one option or checkbox per row, marking the row whose key equals the given
 * value. Most select variants prepend a blank "--请选择--" option; depending on the variant it is
 * selected either always or only when no row matched. On any exception inside the query loop, the
 * methods log it and return an empty string. The shorter getDynamicOption overloads fill blanks
 * and delegate to the seven-parameter array form.
 */
package com.sylarix.util.tool;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

public class OptionHelper {

    /**
     * 日志输出
     */
    private static final LogHelper log = new LogHelper(OptionHelper.class);

    /**
     * 将值转为SQL字符串字面量内容(单引号加倍)
     * @param value String
     * @return String
     */
    private static String escapeLiteral(String value) {
        // Doubling each single quote keeps the value inside the surrounding '...' literal, e.g.
        // O'Brien becomes O''Brien. A null value throws NullPointerException, so callers must
        // check for null before calling.
        return value.replace("'", "''");
    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @return String
     */
    public static String getDynamicOption(String myValue, String keyTable,
            String primaryField, String nameField) {
        // Passes an empty flag field and an empty order, so the array form skips the filter (empty
        // field name) and adds no order by clause.
        return getDynamicOption(myValue,keyTable,primaryField,nameField,"","","");
    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param order String
     * @return String
     */
    public static String getDynamicOption(String myValue, String keyTable,
            String primaryField, String nameField, String order) {
        // Like the four-argument form but keeps the caller's order text, which the array form
        // appends verbatim.
        return getDynamicOption(myValue,keyTable,primaryField,nameField,"","",order);
    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String
     * @param flagValue String
     * @param order String
     * @return String
     */
    public static String getDynamicOption(String myValue, String keyTable,
            String primaryField, String nameField, String flagField,
            String flagValue, String order) {
        // Wraps the single field and value into one-element arrays. An empty field name or a null
        // value makes the array form drop that filter.
        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                new String[] {flagField}, new String[] {flagValue}, order);
    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */
    public static String getDynamicOption(String myValue, String keyTable,
            String primaryField, String nameField, String[] flagField,
            String[] flagValue, String order) {

        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        // keyTable is spliced in unquoted, so it can be any table expression. Because of select *,
        // primaryField and nameField must name columns of the result.
        sb.append("select * from " + keyTable + " ");
        // The always-true condition lets every later filter start with " and " whether or not an
        // earlier one was added.
        sb.append("where 1 = 1 ");
        // Filters apply only when both arrays are present, non-empty and of equal length; with
        // unequal lengths every filter is silently dropped. flagValue must be non-null whenever
        // flagField is non-empty, because its length is read here before the try.
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                // Each pair is checked on its own. With fields {"status","type"} and values
                // {"1",null}, only " and status = '1' " is added. A null field name would throw.
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }
        // order must not be null; "" means no ordering. The text is appended as given, so it may
        // list several columns and directions, e.g. "sort_no desc".
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();

        try {
            boolean flag = false;
            // A null row set is treated the same as an empty one by the loop condition below.
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                // In this overload the key is written inside single quotes in the value attribute.
                result += "<option value='" + primaryValue + "'";

                // The match uses String.equals, so a null myValue matches no row. With keys "1"
                // and "2" and myValue "2", only the second option gets selected. If several rows
                // share the key, each of them is marked.
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                    flag = true;
                }
                result += ">" + nameValue + "</option>";
            }

            // The placeholder is prepended only after the loop because whether it should carry
            // selected depends on whether any row matched.
            if (flag) {
                result = "<option value='' >--请选择--</option>"
                        + result;
            }else
                result = "<option value='' selected>--请选择--</option>"
                + result;
        }
        catch (Exception e) {
            // Partial output is discarded, so the caller receives "" rather than half a list.
            result = "";
            log.error(null, e);
        }
        return result;

    }
    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param orFiled String[]
     * @param OrValue String[]
     * @param order String
     * @return String
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue,String[] orFiled,String[] OrValue, String order) {

        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }

        // The second pair of arrays forms one parenthesised OR group that is ANDed with the flag
        // filters. It follows the same null, length and per-entry skipping rules.
        if ( (null != orFiled) && (orFiled.length != 0) &&
                (orFiled.length == OrValue.length)) {
            StringBuffer orSb = new StringBuffer();
            for (int i = 0; i < orFiled.length; i++) {
                if ( !orFiled[i].equals("") && (null != OrValue[i])) {
                // The first qualifying entry opens the group and later ones join with " or ". With
                // orFiled {"a","b"} and OrValue {"x","y"}, the result is " and (a = 'x'  or b =
                // 'y' ) ".
                if (orSb.length() == 0)
                    orSb.append(" and (");
                else
                    orSb.append(" or ");
                    orSb.append(orFiled[i]).append(
                            " = '").append(escapeLiteral(OrValue[i])).append("' ");
                }
            }
            // The group is closed only if something was opened, so when every entry is skipped no
            // empty parentheses reach the SQL.
            if (orSb.length() > 0) {
                sb.append(orSb).append(") ");
            }
        }
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();

        try {
            boolean flag = false;
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                // Here the key is written into the value attribute without surrounding quotes,
                // unlike the seven-parameter array form.
                result += "<option value=" + primaryValue;

                if (primaryValue.equals(myValue)) {
                    result += " selected";
                    flag = true;
                }
                result += ">" + nameValue + "</option>";
            }

            // Same placeholder rule as the seven-parameter form: it is selected only when no row
            // matched myValue.
            if (flag) {
                result = "<option value='' >--请选择--</option>"
                        + result;
            }else
                result = "<option value='' selected>--请选择--</option>"
                    + result;
        }
        catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;

    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param orFiled String[]
     * @param OrValue String[]
     * @param order String
     * @return String
     */
    public static String getDynamicOptionByContor(String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue,String[] orFiled,String[] OrValue, String order) {

        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }

        if ( (null != orFiled) && (orFiled.length != 0) &&
                (orFiled.length == OrValue.length)) {
            StringBuffer orSb = new StringBuffer();
            for (int i = 0; i < orFiled.length; i++) {
                if ( !orFiled[i].equals("") && (null != OrValue[i])) {
                if (orSb.length() == 0)
                    orSb.append(" and (");
                else
                    orSb.append(" or ");
                    orSb.append(orFiled[i]).append(
                            " = '").append(escapeLiteral(OrValue[i])).append("' ");
                }
            }
            if (orSb.length() > 0) {
                sb.append(orSb).append(") ");
            }
        }
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();

        try {
            // The placeholder is set before the query and always carries selected. A matching row
            // below is marked selected as well, so the markup can hold two selected options.
            result = "<option value='' selected>--请选择--</option>";
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;

                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }

        }
        catch (Exception e) {
            // The placeholder is discarded together with the rows, so a failure yields "" and not
            // a lone "--请选择--".
            result = "";
            log.error(null, e);
        }
        return result;

    }

    /**
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param dbSource String
     * @return String
     */
    public static String getDynamicOption1(String myValue, String keyTable,
                                          String primaryField, String nameField,String dbSource){
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        // No filter and no ordering are added, so every row of keyTable is returned in whatever
        // order the database gives.
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        String strSql = sb.toString();

        try {
            boolean flag = false;
            // Only this variant queries the caller's data source name instead of "platform".
            rsThis = oaDb.querySql(dbSource,strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;

                if (primaryValue.equals(myValue)) {
                    result += " selected";
                    flag = true;
                }
                result += ">" + nameValue + "</option>";
            }


            // The placeholder rule is the same as in getDynamicOption: selected only when nothing
            // matched.
            if (flag) {
                result = "<option value='' >--请选择--</option>"
                        + result;
            }else
                result = "<option value='' selected>--请选择--</option>"
                + result;

        }
        catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;
    }

    /**
     * 生成下拉选项,不含"请选择"项
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */
    public static String getDynamicOption2(String myValue, String keyTable,
                                          String primaryField, String nameField,String[] flagField,
                                          String[] flagValue, String order){
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        // Filtering and ordering work as in the seven-parameter getDynamicOption, but no
        // placeholder option is added.
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();

        try {
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;

                // If no row matches, no option is marked, and the browser falls back to its
                // default choice for a single select.
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        }
        catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;
    }

    /**
     * 获取字段值（一）获取其对应的关键字,取第一条匹配记录
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @return String
     */
    public static String getOneKeyWordString(String myValue, String keyTable,
            String primaryField, String nameField) {

        CachedRowSet rsThis = null;
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();

        // myValue must not be null, because escapeLiteral runs here before the try. It is compared
        // as a quoted string literal against primaryField.
        String strSql = "select * from " + keyTable + " where " + primaryField +
                        " = '" + escapeLiteral(myValue) + "'";

        try {
            rsThis = oaDb.querySql("platform",strSql);
            // if instead of while reads only the first returned row. With no order by, "first" is
            // whatever row the database returns first. No row leaves "".
            if (rsThis != null && rsThis.next()) {
                nameValue = JUtilities.getString(rsThis, nameField);
            }
        }
        catch (Exception e) {
            nameValue = "";
            log.error(null, e);
        }
        return nameValue;

    }


    /**
     * 获取用户对应流程分类,非超级用户只取其管理的分类
     * @param userId String
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */
    public static String getDynamicOption(String userId,String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue, String order) {

        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        if ((null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }
        // The extra restriction applies only when keyTable is exactly "sys_flow_dept" and userId
        // is not "1". It keeps rows whose dptm_admin equals userId. userId is read only after the
        // table check, so it may be null for other tables. No leading space is needed, because
        // every earlier fragment ends with one.
        if(keyTable.equals("sys_flow_dept")&&!userId.equals(String.valueOf(1L))){
            sb.append( "and dptm_admin='"+escapeLiteral(userId)+"' ");
        }

        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();


        try {
            boolean flag = false;
            rsThis = oaDb.querySql("platform",strSql);

            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;

                if (primaryValue.equals(myValue)) {
                    result += " selected";
                    flag = true;
                }
                result += ">" + nameValue + "</option>";
            }

            // The placeholder is selected only when no row matched myValue, as in the other
            // getDynamicOption forms.
            if (flag) {
                result = "<option value='' >--请选择--</option>"
                        + result;
            }else
                result = "<option value='' selected>--请选择--</option>"
                + result;

        }
        catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;

    }

    /**
     * 获取目录
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @return String
     */
    public static String getOptionForDir(String myValue, String keyTable,
            String primaryField, String nameField) {

        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        // Unfiltered and unordered like getDynamicOption1, but it always uses "platform" and emits
        // no placeholder.
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");

        String strSql = sb.toString();

        try {
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;

                // A null myValue simply selects nothing, since equals(null) is false.
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }


        }
        catch (Exception e) {
            result = "";
            log.error(null, e);
        }
        return result;

    }

    public static String getDynamicOption(String myValue, String[] keyTables,
                                          String primaryField, String nameField,String[] flagField,
                                          String[] flagValue, String order){
         CachedRowSet rsThis = null;
         String result = "";
         String primaryValue = "";
         String nameValue = "";
         DBTool oaDb = DBAccess.getDBTool();
         StringBuffer sb = new StringBuffer();
         // Aliasing the key and name expressions as MYKEY and MYNAME lets rows be read by fixed
         // labels. This means primaryField and nameField may be qualified expressions such as
         // "t.id" across the listed tables.
         sb.append("select ").append(primaryField).append(" MYKEY ,").append(nameField).append(" MYNAME from ");
         String tables = "";
         // The tables are joined by commas, giving an implicit cross join, so any join condition
         // must come in through the flag pairs. {"a","b"} yields "a,b".
         for(String table : keyTables){
             tables += table+",";
         }
         // The last character is removed to drop the trailing comma. An empty keyTables array
         // makes this substring(0, -1) throw before the try.
         sb.append(tables.substring(0, tables.length()-1));
         sb.append(" where 1 = 1 ");
         if ((null != flagField) && (flagField.length != 0)
                     && (flagField.length == flagValue.length)) {
              for (int i = 0; i < flagField.length; i++) {
                  if (!flagField[i].equals("") && (null != flagValue[i])) {
                      // Values are appended without quotes or escaping here. A value can therefore
                      // be a number or another column, e.g. field "a.dept_id" with value "b.id"
                      // supplies a join condition.
                      sb.append(" and ").append(flagField[i]).append(
                                 " = ").append(flagValue[i]);
                  }
              }
         }
         if (!order.equals("")) {
             sb.append(" order by ").append(order);
         }
         String strSql = sb.toString();

         try {
             boolean flag = false;
             rsThis = oaDb.querySql("platform",strSql);
             while (rsThis != null && rsThis.next()) {
                  primaryValue = JUtilities.getString(rsThis, "MYKEY");
                  nameValue = JUtilities.getString(rsThis, "MYNAME");
                  result += "<option value=" + primaryValue;
                  // The null check only makes explicit what equals already gives: a null myValue
                  // matches nothing.
                  if(myValue != null){
                      if (primaryValue.equals(myValue)) {
                              result += " selected";
                              flag = true;
                      }
                  }
                  result += ">" + nameValue + "</option>";
              }

              // The placeholder is selected only when no row matched.
              if (flag) {
                result = "<option value='' >--请选择--</option>"
                      + result;
             }else
               result = "<option value='' selected>--请选择--</option>"
                + result;
          }
          catch (Exception e) {
            result = "";
            // This catch logs the failing SQL text, which helps trace which table list or filter
            // broke.
            log.error(strSql, e);
          }
          return result;

    }

    public static String getDynamicOption(String myValue, String[] keyTables,
            String[] primaryField, String nameField,String[] flagField,
            String[] flagValue, String order,boolean flag){
         CachedRowSet rsThis = null;
         String result = "";
         String primaryValue = "";
         String nameValue = "";
         DBTool oaDb = DBAccess.getDBTool();
         StringBuffer sb = new StringBuffer();
         // The first primary field becomes MYKEY and each further one is aliased MYKEY1.
         // primaryField must have at least one element, and only the MYKEY1 column is read back
         // below.
         sb.append("select ").append(primaryField[0]).append(" MYKEY ,");
         for(int i = 1;i<primaryField.length;i++){
             sb.append(primaryField[i]).append(" MYKEY1 ,");
         }

         sb.append(nameField).append(" MYNAME from ");
         String tables = "";
         for(String table : keyTables){
             tables += table+",";
         }
         // This builds the comma-joined FROM list the same way as the previous overload, with the
         // same empty-array limitation.
         sb.append(tables.substring(0, tables.length()-1));
         sb.append(" where 1 = 1 ");
         if ((null != flagField) && (flagField.length != 0)
                     && (flagField.length == flagValue.length)) {
              for (int i = 0; i < flagField.length; i++) {
                  if (!flagField[i].equals("") && (null != flagValue[i])) {
                      // The flag pairs are again appended unquoted, so they can express join
                      // conditions between the listed tables.
                      sb.append(" and ").append(flagField[i]).append(
                                 " = ").append(flagValue[i]);
                  }
              }
         }
         if (!order.equals("")) {
             sb.append(" order by ").append(order);
         }
         String strSql = sb.toString();

         try {
            int i = 0;
            // The placeholder always starts as selected, whatever row is marked later.
            result = "<option value='' selected>--请选择--</option>" ;
            rsThis = oaDb.querySql("platform",strSql);
             while (rsThis != null && rsThis.next()) {
                  primaryValue = JUtilities.getString(rsThis, "MYKEY");
                  // MYKEY1 is read on every row, whether or not flag is set.
                  String secondValue = JUtilities.getString(rsThis, "MYKEY1");
                  nameValue = JUtilities.getString(rsThis, "MYNAME");
                  result += "<option value=" + primaryValue;
                  // flag 为 true 时按第二个字段匹配选中项
                  if(flag){
                      if(myValue != null){
                          if (secondValue.equals(myValue)) {
                                  result += " selected";

                          }
                      }
                  }else{
                      if(myValue != null){
                          if (primaryValue.equals(myValue)) {
                                  result += " selected";
                          }
                      }
                  }
                  result += ">" + nameValue + "</option>";
              }
          }
          catch (Exception e) {
            result = "";
            log.error(strSql, e);
          }
          return result;

    }
    /***
     * 复选checkbox,myValue 中以 |$| 分隔的值被选中
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @param name String
     * @return String
     */
    public static String getDynamicCheckBoxOption(String myValue, String keyTable,
                                          String primaryField, String nameField,
                                          String[] flagField,
                                          String[] flagValue, String order,String name) {

        CachedRowSet rsThis = null;
        StringBuffer checkbox = new StringBuffer();
        String primaryValue = "";
        String nameValue = "";
        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        // Aliases are used so the loop can read MYKEY and MYNAME whatever expressions the caller
        // passes.
        sb.append("select ").append(primaryField).append(" MYKEY ,").append(
                   nameField).append(" MYNAME from ").append(keyTable);
        sb.append(" where 1 = 1 ");
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    // Values are unquoted, as in the multi-table option builders.
                    sb.append(" and ").append(flagField[i]).append(" = ").
                            append(flagValue[i]);
                }
            }
        }
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();
        try {
            rsThis = oaDb.querySql("platform", strSql);

            while (rsThis != null && rsThis.next()) {
                // Every checkbox gets the same id and name, so a form submission sends all checked
                // values under one parameter name.
                checkbox.append("<label><input type=\"checkbox\" id=\"")
                         .append(name).append("\"  name=\"").append(name).append("\" value=\"");
                 primaryValue = JUtilities.getString(rsThis, "MYKEY");
                 nameValue = JUtilities.getString(rsThis, "MYNAME");
                 checkbox.append(primaryValue).append("\"");
                 // myValue is a delimited list in which each key must be wrapped in |$| on both
                 // sides. "|$|3|$|7|$|" checks keys 3 and 7, and the delimiters stop key "1" from
                 // matching inside "11". A bare "3" checks nothing.
                 if (myValue != null && myValue.
                     indexOf("|$|" + primaryValue + "|$|") >= 0) {
                     checkbox.append(" checked=\"checked\" ");
                 }
                 checkbox.append(" />").append(nameValue).append("</label>");
             }

         } catch (Exception e) {
             // Replacing the buffer discards checkboxes already built, so a failure returns "".
             checkbox = new StringBuffer();
             log.error(strSql, e);
         }
         return checkbox.toString();
    }
    /**
     *
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @param name String
     * @return String
     */
    public static String getAllCheckBoxCheckedOption(String keyTable,
                                             String primaryField,
                                             String nameField,
                                             String[] flagField,
                                             String[] flagValue,
                                             String order,String name) {

      CachedRowSet rsThis = null;
      StringBuffer checkbox = new StringBuffer();
      String primaryValue = "";
      String nameValue = "";
      DBTool oaDb = DBAccess.getDBTool();
      StringBuffer sb = new StringBuffer();
      // The query is built exactly as in getDynamicCheckBoxOption, but there is no current-value
      // parameter.
      sb.append("select ").append(primaryField).append(" MYKEY ,").append(
                nameField).append(" MYNAME from ").append(keyTable);
      sb.append(" where 1 = 1 ");
      if ( (null != flagField) && (flagField.length != 0) &&
          (flagField.length == flagValue.length)) {
          for (int i = 0; i < flagField.length; i++) {
              if ( !flagField[i].equals("") && (null != flagValue[i])) {
                  sb.append(" and ").append(flagField[i]).append(" = ").
                          append(flagValue[i]);
              }
          }
      }
      if (!order.equals("")) {
          sb.append(" order by ").append(order);
      }
      String strSql = sb.toString();

      try {
          rsThis = oaDb.querySql("platform", strSql);

          while (rsThis != null && rsThis.next()) {
              checkbox.append("<label><input type=\"checkbox\" id=\"")
                       .append(name).append("\"  name=\"").append(name).append("\" value=\"");
               primaryValue = JUtilities.getString(rsThis, "MYKEY");
               nameValue = JUtilities.getString(rsThis, "MYNAME");
               checkbox.append(primaryValue).append("\"");
               // Every row is emitted checked, so the whole group starts fully selected.
               checkbox.append(" checked=\"checked\" ");
               checkbox.append(" />").append(nameValue).append("</label>");
           }


       } catch (Exception e) {
           checkbox = new StringBuffer();
           log.error(strSql, e);
       }
      return checkbox.toString();
    }

    /**
     * 通过ResourceId 获取相对应的子系统
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param orFiled String[]
     * @param OrValue String[]
     * @param order String
     * @param request HttpServletRequest
     * @return String
     */
    public static String getDynamicSubWebOptionByRole(String myValue, String keyTable,
                                          String primaryField, String nameField, String[] flagField,
                                          String[] flagValue,String[] orFiled,String[] OrValue, String order,HttpServletRequest request) {


        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        if ( (null != flagField) && (flagField.length != 0) &&
            (flagField.length == flagValue.length)) {
            for (int i = 0; i < flagField.length; i++) {
                if ( !flagField[i].equals("") && (null != flagValue[i])) {
                    sb.append(" and ").append(flagField[i]).append(
                            " = '").append(escapeLiteral(flagValue[i])).append("' ");
                }
            }
        }

        // The OR group is built the same way as in the nine-parameter getDynamicOption.
        if ( (null != orFiled) && (orFiled.length != 0) &&
                (orFiled.length == OrValue.length)) {
            StringBuffer orSb = new StringBuffer();
            for (int i = 0; i < orFiled.length; i++) {
                if ( !orFiled[i].equals("") && (null != OrValue[i])) {
                if (orSb.length() == 0)
                    orSb.append(" and (");
                else
                    orSb.append(" or ");
                    orSb.append(orFiled[i]).append(
                            " = '").append(escapeLiteral(OrValue[i])).append("' ");
                }
            }
            if (orSb.length() > 0) {
                sb.append(orSb).append(") ");
            }
        }
        if (!order.equals("")) {
            sb.append(" order by ").append(order);
        }
        String strSql = sb.toString();

        try {
            // This list stays empty for user "1". That user never consults it, because the row
            // test below short-circuits.
            List<String> roleSubIds = new ArrayList<String>(0);
            SysRoleRight right = new SysRoleRight();
            // The USERID session attribute must be present. If it is missing, toString throws, the
            // catch returns "", and no list is produced.
            String userId = request.getSession().getAttribute(
                        "USERID").toString();
            if(!userId.equals(String
                                      .valueOf(1L))){
                // The role list is read from the session entry keyed by the main system id plus
                // "|$|ROLE". When it is null or empty, roles stays "".
                String roleStrings = ParamUtils.getSession( request.getSession(),
                         AuthorizationGlobalNames.MAIN_SYSTEM_ID+"|$|"+"ROLE");
                 String roles = "";
                 if(roleStrings!=null&&!roleStrings.equals("")){
                         roles = JStringToolkit.subStringIndex(
                                 roleStrings, 3);
                         // The |$| separators are replaced with commas, so "r1|$|r2" becomes
                         // "r1,r2" for the lookup.
                         roles = roles.replaceAll("\\|\\$\\|", ",");
                     }
                 // The resourceId request parameter and the comma-joined roles are passed to
                 // SysRoleRight, and the returned ids decide which rows are shown.
                 roleSubIds = right.getContorSubSystemByRes(ParamUtils.getParameter(request,
                         "resourceId"), roles);

            }
            // The placeholder is always selected, and it is set only after the role lookup
            // succeeds.
            result = "<option value='' selected>--请选择--</option>" ;
            rsThis = oaDb.querySql("platform",strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                // User "1" sees every row. Any other user sees only rows whose primaryField value
                // appears in the returned id list; the rest are skipped entirely.
                if(userId.equals(String
                         .valueOf(1L))||roleSubIds.contains(primaryValue)){
                    result += "<option value=" + primaryValue;

                    if (primaryValue.equals(myValue)) {
                        result += " selected";
                    }
                    result += ">" + nameValue + "</option>";
                }
            }
        }
        catch (Exception e) {
            // This also covers failures in the session read and the role lookup, not just the
            // query.
            result = "";
            log.error(null, e);
        }
        return result;
    }

}
