/*
 * Holds one table type as strings behind getters and setters: an id, a name, a parent id and
 * last-modification details.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

public class SylgTabltype implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String sylgTabltypeId;		//编號id
	private String sylgTabltypeName;	//表类型名称
	/**
	 * The accessors are named getLastMoifier and setLastMoifier after this field, so
	 * property-based binding must use that spelling.
	 */
	private String lastMoifier;		//最后修改者
	private String modifyTime;		//最后修改时间
	/**
	 * The parent is referenced by id only; nothing here checks that it names an existing type.
	 */
	private String parentId;		//父类id
	
	public SylgTabltype() {
		super();
	}
	
	public String getLastMoifier() {
		return lastMoifier;
	}
	public void setLastMoifier(String lastMoifier) {
		this.lastMoifier = lastMoifier;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getSylgTabltypeId() {
		return sylgTabltypeId;
	}
	public void setSylgTabltypeId(String sylgTabltypeId) {
		this.sylgTabltypeId = sylgTabltypeId;
	}
	public String getSylgTabltypeName() {
		return sylgTabltypeName;
	}
	public void setSylgTabltypeName(String sylgTabltypeName) {
		this.sylgTabltypeName = sylgTabltypeName;
	}
}
