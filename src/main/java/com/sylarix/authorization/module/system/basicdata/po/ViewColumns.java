/*
 * Persistent row placing one table column into a named view. It records the table by id, code and
 * Chinese name, the column by id, code and name, and whether the column shows in lists. The view
 * is referenced by its name rather than by an id.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

/**
 * 视图字段实体类（VIEW_COLUMNS）
 */
public class ViewColumns implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String viewName;		//视图名称
	private String tableId;		//字段所属表ID
	private String tableCode;		//表名
	private String tableName;		//表中文名
	private String columnId;		//字段ID（SYLG_MAP主键）
	private String columnCode;		//字段名
	private String columnName;		//字段中文名
	/**
	 * listType is a string, so the show or hide check is a text comparison, not a numeric one.
	 */
	private String listType;		//是否列表显示：1显示，0不显示

	public ViewColumns() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getListType() {
		return listType;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}
}
