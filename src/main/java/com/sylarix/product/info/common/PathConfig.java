/*
 * Singleton holding string settings read from a properties file; setConfigPath must be called
 * before loadConfig, and getConfig returns null for an absent key or before any load.
 */
package com.sylarix.product.info.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PathConfig {

	public static final String SUBJECT_LIST = "subject.list";
	public static final String SUBJECT_LIST_MAX = "subject.list.max";
	public static final String SUBJECT_DISPLAY = "subject.display";
	
	private static PathConfig instance = null;
	private Properties p;
	private String configPath;
	private PathConfig(){
		configPath = null;
		p = new Properties();
	}
	
	public static final PathConfig getInstance(){
		if(instance == null)
			instance = new PathConfig();
		return instance;
	}
	
	public void setConfigPath(String path){
		configPath = path;
	}
	
	/**
	 * Loading again adds and overwrites keys without clearing earlier ones; the stream is closed
	 * even when reading fails.
	 */
	public void loadConfig() throws IOException{
		FileInputStream fileInputStream = null;
		try{
			fileInputStream = new FileInputStream(configPath);
			p.load(fileInputStream);
		}finally{
			if(fileInputStream!=null)
				fileInputStream.close();
		}
	}
	
	public String getConfig(String key){
		return p.getProperty(key);
	}
	
}
