/*
 * Serializable bean holding one portal resource sort: a numeric id, name, manager and creation
 * time kept as a String, with plain accessors and no validation.
 */
package com.sylarix.authorization.module.portal.sort.po;

import java.io.Serializable;

/**
 * portal资源类别表
 *
 */
public abstract class AbstractSysPortalSort implements Serializable {
	/**
	 * A primitive long, so an unset id reads as 0 rather than null.
	 */
	private long sortId;
	private String sortManager;
	private String sortName;
	private String createTime;  //新增时间

	public AbstractSysPortalSort(){}


	/**
	 * The parameter order is sortId, sortName, sortManager, createTime, which differs from the
	 * field declaration order.
	 */
	public AbstractSysPortalSort(long sortId, String sortName,
			String sortManager, String createTime) {
		super();
		this.sortId = sortId;
		this.sortName = sortName;
		this.sortManager = sortManager;
		this.createTime = createTime;
	}


	public String getSortManager() {
		return sortManager;
	}
	public void setSortManager(String sortManager) {
		this.sortManager = sortManager;
	}
	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public long getSortId() {
		return sortId;
	}
	public void setSortId(long sortId) {
		this.sortId = sortId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
