/*
 * Loads properties from a stream into one static Properties object that every instance shares and
 * the static getter exposes. Repeated loads add or overwrite keys and do not clear earlier ones.
 */
package com.sylarix.authorization.common;

import com.sylarix.util.exception.AppException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 用于读取Properties文件
 * 
 * @className PropertiesFileTools
 */
public class PropertiesFileTools {

    // 初始化p为Properties类
    private static Properties p = new Properties();

    /**
     * 输入Properties文件流，进行初始化操作
     * 
     * @param inStream
     * @throws AppException
     */
    public void setPropertiesFile(InputStream inStream) throws AppException {
        try {
            // The stream is closed only after a successful load; an IOException is rethrown as an
            // AppException that carries only a fixed message.
            p.load(inStream);
            inStream.close();
        } catch (IOException e) {
            throw new AppException("初始化Properties文件失败");
        }
    }

    /**
     * 获取Properties文件
     * 
     * @return
     */
    public static Properties getProperties() {
        return p;
    }
}
