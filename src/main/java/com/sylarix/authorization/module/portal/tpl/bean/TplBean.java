/*
 * Plain bean describing a layout template: id, name, template file path, thumbnail path and a
 * default flag. Every string field starts as an empty string and the flag as false, so the getters
 * return null only after a setter has stored null.
 */
package com.sylarix.authorization.module.portal.tpl.bean;

/**
 * <p>布局模板的model</p>
 */
public class TplBean {
	/**模板id*/
	private String id = "";
	/**模板名称*/
	private String name = "";
	/**模板文件路径*/
	private String tplpath = "";
	/**模板缩略图路径*/
	private String tplImagePath = "";
	/**是否是默认模板*/
	private boolean isDefault = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTplpath() {
		return tplpath;
	}

	public void setTplpath(String tplpath) {
		this.tplpath = tplpath;
	}

	public String getTplImagePath() {
		return tplImagePath;
	}

	public void setTplImagePath(String tplImagePath) {
		this.tplImagePath = tplImagePath;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
