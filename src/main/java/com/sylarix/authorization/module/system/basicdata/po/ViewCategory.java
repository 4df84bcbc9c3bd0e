/*
 * Persistent view category keyed by its category code, with a name and who last changed it and
 * when. The last-modifier property is spelled lastModifer, so bean copies and mappings must use
 * that exact name to reach it.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

/**
 * 视图类别实体类（VIEW_CATEGORY），类别编号即主键
 */
public class ViewCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String categoryCode;		//类别编号
	private String categoryName;		//类别名称
	private String lastModifer;		//最后修改人
	private String modifyTime;		//最后修改时间

	public ViewCategory() {
		super();
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getLastModifer() {
		return lastModifer;
	}

	public void setLastModifer(String lastModifer) {
		this.lastModifer = lastModifer;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
}
