/*
 * Groups a table record with its field list, a raw list of values and a depth, and nests further
 * wrappers as children to form a tree. Unlike the SylgTabl it wraps, it is not Serializable.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.util.List;

/**
 * 表集合包装
 */
public class TableDataWapper {
	
	/**
	 * 表对象
	 */
	private SylgTabl table;
	
	/**
	 * 字段集合
	 */
	private List<FieldWapper> fields;
	
	/**
	 * 数据值
	 */
	private List values;
	
	/**
	 * 层级
	 */
	private int depth;
	
	/**
	 * 子级
	 */
	private List<TableDataWapper> children;
	
	public int getDepth() {
		return depth;
	}

	/**
	 * depth is set by the caller; nothing ties it to how deeply this wrapper sits in the children
	 * lists.
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public List<FieldWapper> getFields() {
		return fields;
	}

	public void setFields(List<FieldWapper> fields) {
		this.fields = fields;
	}

	public SylgTabl getTable() {
		return table;
	}

	public void setTable(SylgTabl table) {
		this.table = table;
	}

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	public List<TableDataWapper> getChildren() {
		return children;
	}

	public void setChildren(List<TableDataWapper> children) {
		this.children = children;
	}
}
