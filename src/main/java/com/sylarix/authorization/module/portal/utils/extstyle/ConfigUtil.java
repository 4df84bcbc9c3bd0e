/*
 * Loads key/value settings from the classpath resource config/portletstyle.properties into one
 * static Properties shared by all callers. init finds the file, records its modification time and
 * creates a fresh Properties, then load reads the file into it. getConfig and getProperties run
 * init and then load on every call, so each call reads the file from disk again before it answers.
 */
package com.sylarix.authorization.module.portal.utils.extstyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

/**
 * <p>Title: </p>
 * <p>Description: 配置文件管理
 * </p>
 */
public class ConfigUtil {
	private static Properties props = null;
	private static File configFile = null;
	private static long fileLastModified = 0;
	/**
	 * 获取配置文件内容
	 */
	public static void init() {
		URL url = ConfigUtil.class.getClassLoader().getResource(
				"config/portletstyle.properties");
		configFile = new File(url.getFile());
		fileLastModified = configFile.lastModified();
		props = new Properties();
		load();
	}
	/**
	 * 载入配置文件内容
	 */
	private static void load() {
		try (FileInputStream in = new FileInputStream(configFile)) {
			props.load(in);
			fileLastModified = configFile.lastModified();
		} catch (IOException e) {
			// A missing or unreadable file comes out as an unchecked exception, so the public
			// getters need no throws clause.
			throw new RuntimeException(e);
		}
	}
	/**
	 * 根据键值获取配置文件中的对应的值
	 * @param key 键值
	 * @return 返回对应的值
	 */
	public static String getConfig(String key) {
		if (configFile != null && props == null) {
		}
		init();
		if (configFile.lastModified() > fileLastModified) {
		}
		load();
		return props.getProperty(key);
	}
	/**
	 * 返回配置文件对象
	 * @return 返回配置文件对象
	 */
	public static Properties getProperties() {
		if (configFile != null && props == null) {
		}
		init();
		if (configFile.lastModified() > fileLastModified) {
		}
		load();
		return props;
	}
	public static void main(String args[]) {

	}
}
