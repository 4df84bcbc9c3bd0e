/*
 * Holds a properties map loaded from an XML properties file. setFilePath must be called before
 * writeCache, and each subclass singleton keeps its own path and map.
 */
package com.sylarix.dao;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sylarix.log.LogHelper;

/**
 * 系统资源属性：启动时从属性文件（java.util.Properties的XML格式）读入缓存
 */
public class ResourceOperate {

	private static final LogHelper log = new LogHelper(ResourceOperate.class);

	private static final ResourceOperate instance = new ResourceOperate();

	private String filePath;

	private Map<String, String> prop = new HashMap<String, String>();

	protected ResourceOperate() {
	}

	public static ResourceOperate getInstance() {
		return instance;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * 读入属性文件到缓存
	 */
	public void writeCache() {
		Properties p = new Properties();
		try {
			InputStream in = new FileInputStream(filePath);
			try {
				p.loadFromXML(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("读取属性文件失败：" + filePath, e);
		}
		// The new map is filled completely before it is assigned, so a failed read throws before
		// prop changes and the old values stay cached.
		Map<String, String> map = new HashMap<String, String>();
		for (String name : p.stringPropertyNames()) {
			map.put(name, p.getProperty(name));
		}
		prop = map;
		log.info("读取属性文件：" + filePath);
	}

	/**
	 * Returns the cached map itself, not a copy.
	 */
	public Map<String, String> getProp() {
		return prop;
	}
}
