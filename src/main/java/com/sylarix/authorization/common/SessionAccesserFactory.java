/*
 * Keeps a single registry mapping subsystem ids to ISessionAccesser implementations, with a
 * default accessor for ids that have no entry. init reads a properties file whose keys are
 * subsystem ids and whose values are class names, instantiates each class by reflection and
 * registers those that implement ISessionAccesser. getSessionAccesser resolves an id against that
 * map, so until init has run it returns the default.
 */
package com.sylarix.authorization.common;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 用来存放外系统的SessionAccesser实例的单例类
 * 
 */
public class SessionAccesserFactory {
    LogHelper log = new LogHelper(LoadSessionAccesserHandle.class);

    private static SessionAccesserFactory instance;

    // 存放subId到外部读写器的映射
    private Map<String, ISessionAccesser> map = new HashMap<String, ISessionAccesser>();

    // 找不到外部读写器时候的默认读写器
    private ISessionAccesser defaultAccesser;

    // 单例模式防止外部生成
    private SessionAccesserFactory() {
        // The default is built once when the singleton is created, before any configuration is
        // read.
        defaultAccesser = AbstractSessionAccesser.newInstance();
    }

    public void init(String configPath) {
        if (configPath != null) {
            File f = new File(configPath);

            // A null or missing path leaves the map unchanged and logs nothing.
            if (f.exists()) {
                Properties p = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    p.load(fis);
                    Set<Object> keySet = p.keySet();
                    for (Object object : keySet) {
                        String subId = String.valueOf(object);
                        String className = p.getProperty(subId);
                        // Each class needs an accessible no-argument constructor; classes that do
                        // not implement the interface are skipped silently.
                        Object value = Class.forName(className).newInstance();
                        if (value instanceof ISessionAccesser) {
                            ISessionAccesser sessionAccesser = (ISessionAccesser) value;
                            map.put(subId, sessionAccesser);
                        }
                    }
                } catch (FileNotFoundException e) {
                    // Any of these failures ends the loop: entries registered before it remain and
                    // later ones are not loaded. Calling init again overwrites matching ids and
                    // keeps the older entries.
                    log.error("加载session读写处理配置文件时发生错误", e);
                } catch (IOException e) {
                    log.error("加载session读写处理配置文件时发生错误", e);
                } catch (InstantiationException e) {
                    log.error("加载session读写处理配置文件时发生错误", e);
                } catch (IllegalAccessException e) {
                    log.error("加载session读写处理配置文件时发生错误", e);
                } catch (ClassNotFoundException e) {
                    log.error("加载session读写处理配置文件时发生错误", e);
                }

            }
        }
    }

    public static final SessionAccesserFactory getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new SessionAccesserFactory();
        }
        return instance;
    }

    /**
     * 取得subSytemId相对应的session读写器
     * @param subId
     * @return
     */
    public ISessionAccesser getSessionAccesser(String subId) {
        // Null and unmapped ids both resolve to the default accessor rather than to a map miss.
        if (subId == null) {
            return defaultAccesser;
        }
        ISessionAccesser result = map.get(subId);
        if (result == null) {
            result = defaultAccesser;
        }
        return result;
    }
}
