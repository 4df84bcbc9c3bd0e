/*
 * Shared constants: data source names, and the configuration keys JReadConfigFile uses to look up
 * database connection details.
 */
package com.sylarix.util.tool;

public class JBaseSymbol {

    public static final String dbSource = "platform";

    /**
     * Holds the same value as dadbSource.
     */
    public static final String dbSource_jabber = "daplatform";

    public static final String dadbSource = "daplatform";


    public final static String dbconn = "DBConnection";

    public final static String dbconnUser = "DBConnUser";

    public final static String dbconnPass = "DBConnPassword";
}
