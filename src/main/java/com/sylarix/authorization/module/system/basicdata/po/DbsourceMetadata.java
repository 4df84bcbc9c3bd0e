/*
 * Persistent record of a JDBC data source: a name, connection URL, user name and password, driver
 * class name, database category, and who last changed it and when. All fields are plain strings
 * with getters and setters, so mapping and bean copies fill them by property name.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

/**
 * 数据源实体类（DBSOURCE_METADATA）
 */
public class DbsourceMetadata implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String sourceName;		//数据源名称
	private String url;		//JDBC连接地址
	private String dbUserName;		//数据库用户名
	private String dbPassword;		//数据库密码
	/**
	 * Holds the driver class name as text; nothing here loads or checks the class.
	 */
	private String jdbcDriverClass;		//驱动类
	private String dbCategory;		//数据库类别
	private String lastModifier;		//最后修改人
	/**
	 * Kept as text, not as a date type, so any ordering or comparison is done on the string.
	 */
	private String modifyTime;		//最后修改时间

	public DbsourceMetadata() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDbUserName() {
		return dbUserName;
	}

	public void setDbUserName(String dbUserName) {
		this.dbUserName = dbUserName;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	public String getJdbcDriverClass() {
		return jdbcDriverClass;
	}

	public void setJdbcDriverClass(String jdbcDriverClass) {
		this.jdbcDriverClass = jdbcDriverClass;
	}

	public String getDbCategory() {
		return dbCategory;
	}

	public void setDbCategory(String dbCategory) {
		this.dbCategory = dbCategory;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
}
