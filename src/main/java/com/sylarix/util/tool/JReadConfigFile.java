/*
 * Static facade over a key-value configuration map supplied by the ResourceOperate singleton.
 * Every lookup first reloads the shared static map through readFileConf on the private singleton
 * instance, then reads one key. A missing key yields null. The named getters log any exception and
 * return their "" default, but return null, not "", when the key is simply absent.
 */
package com.sylarix.util.tool;

import com.sylarix.dao.ResourceOperate;
import com.sylarix.log.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class JReadConfigFile
{
    private static LogHelper log                 = new LogHelper(JReadConfigFile.class);

    /**
     * 采用对象首次new 时,做初始化.工厂对象单例,运行期很少变化
     */
    private static JReadConfigFile readConfig       = new JReadConfigFile(); // static 声明的为call方法服务

    private static ResourceOperate porpOperate      = ResourceOperate.getInstance();
    // 配置文件键值对对象
    private static Map             map              = new HashMap();


    /**
     * 读取配置文件内容
     */
    private void readFileConf()
    {
        try
        {
            // If getProp throws, the error is logged and the map keeps its previous contents,
            // which is an empty map before the first successful load.
            map = porpOperate.getProp();

        }
        catch (Exception ex)
        {
            log.error("读配置文件出错！！！", ex);
        }
    }

    public static String readFromConfigFile(String paramStr)
    {

        readConfig.readFileConf();
        // Values are cast to String, so a non-String value throws ClassCastException. An absent
        // key returns null.
        String strValue = (String) map.get(paramStr);
        return strValue;
    }

    /**
     * 获得数据库连接信息
     *
     * @return 连接字符串
     */
    public static String readDBConn()
    {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconn.trim());
        return strValue;
    }

    /**
     * 获得数据库连接信息用户
     *
     * @return 用户
     */
    public static String readDBConnUser()
    {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconnUser.trim());
        return strValue;
    }

    /**
     * 获得数据库连接密码
     *
     * @return 数据库密码
     */
    public static String readDBConnPass()
    {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconnPass.trim());
        return strValue;

    }
    public static boolean isLog()
    {
        boolean flag = false;
        String islog = "";
        try {
            islog = readFromConfigFile("islog");
            // Only the exact, case-sensitive text "true" enables logging. A missing key makes
            // equals throw, which the catch logs, and false is returned.
            if (islog.equals("true")) {
                flag = true;
            }
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return flag;
    }
    /**
     * 获取日志导出路径
     */
    public static String getLogPath()
    {
        String path = "";
        try {
            // Returns null when the key is absent; "" is returned only when the lookup throws.
            path = readFromConfigFile("logexportpath");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return path;
    }
    /**
     * 获取接收XML文件路径
     */
    public static String getXmlPath()
    {
        String path = "";
        try {
            path = readFromConfigFile("esbxmlpath");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return path;
    }
    /**
     * 获取是否加密配置
     */
    public static String getIsCipher()
    {
        String isClipher = "";
        try {
            isClipher = readFromConfigFile("ISCIPHER");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return isClipher;
    }

    public static String getRePath()
    {
        String path = "";
        try {
            path = readFromConfigFile("repath");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return path;
    }
    public static String getPath()
    {
        String path = "";
        try {
            path = readFromConfigFile("strPath");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return path;
    }

    public static String getformPath(String flag)
    {
        String path = "";
        try {
            // "1" selects the form upload path; any other flag, including null, selects the other
            // key, and "1".equals(flag) handles null without failing.
            if ("1".equals(flag))
            {
                path = readFromConfigFile("uploadformpath");
            }else{
                path = readFromConfigFile("uplaodmappath");
            }

        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return path;
    }


    public static String getModelID()
    {
        String id = "";
        try {
            // Like the other getters, an absent key gives null and a failed lookup gives "".
            id = readFromConfigFile("modelID");
        } catch (Exception e) {
            log.error("parse prop.xml error:", e);
        }

        return id;
    }

}
