/*
 * Holds one changed field of a parsed log entry: its code, its value after the change and its
 * value before.
 */
package com.sylarix.authorization.module.system.log.form;

/**
 * 日志解析中的一个字段：字段名称及其新值、原值
 */
public class ParseLogVO {
	/**
	 * All three fields start as empty strings, so the getters return "" rather than null unless a
	 * setter stores null.
	 */
	private String code = "";		//字段名称（先放字段代码，查到后换为字段中文名）
	private String newValue = "";	//新值
	private String oldValue = "";	//原值

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
}
