/*
 * Holds one search condition on a view as Struts form properties: reset nulls most fields, then
 * Struts copies request parameters into the matching setters. A filled instance can also be built
 * directly with the twelve-argument constructor. Every property except viewMetadata is a String,
 * so any parsing of match values or times happens outside, and the form only stores and returns
 * them.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ViewSearchForm  extends ActionForm
{
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//视图元数据
	private ViewMetadata viewMetadata;
	//视图所属主表ID
	private String mainTableId;
	//视图所属主表名称
	private String mainTableName;
	//视图
	private String viewName;
	//列
	private String columnId;
	//列名
	private String columnName;
	//匹配方式
	private String match;
	//匹配的值
	private String matchValue;
	//最后修改人
	private String lastModifier;
	// 最后修改时间
	private	String modifyTime;
	//过滤类型
	private String filterType;
	/**
	 * ctrlDispColumn is set by the full constructor and cleared by reset, like the commented
	 * fields above it.
	 */
	private String ctrlDispColumn;
	
	/**
	 * method and splitStr are set by neither constructor and are not cleared by reset, so they
	 * keep any earlier value on a reused instance and change only through their setters.
	 */
	private String method;
	private String splitStr;

	public String getCtrlDispColumn() {
		return ctrlDispColumn;
	}

	public void setCtrlDispColumn(String ctrlDispColumn) {
		this.ctrlDispColumn = ctrlDispColumn;
	}

	/**
	 * Struts creates form instances through this no-argument constructor, and every field starts
	 * null.
	 */
	public ViewSearchForm() {
		super();
	}

	/**
	 * Sets every field except id, method and splitStr, which stay null; each argument is stored as
	 * given, nulls included.
	 */
	public ViewSearchForm(ViewMetadata viewMetadata, String mainTableId,
			String mainTableName, String viewName, String columnId,
			String columnName, String match, String matchValue,
			String lastModifier, String modifyTime, String filterType,
			String ctrlDispColumn) {
		this.viewMetadata = viewMetadata;
		this.mainTableId = mainTableId;
		this.mainTableName = mainTableName;
		this.viewName = viewName;
		this.columnId = columnId;
		this.columnName = columnName;
		this.match = match;
		this.matchValue = matchValue;
		this.lastModifier = lastModifier;
		this.modifyTime = modifyTime;
		this.filterType = filterType;
		this.ctrlDispColumn = ctrlDispColumn;
	}

	/**
	 * Nulls the twelve constructor fields before Struts populates from the request, so a condition
	 * from an earlier request does not carry into a new one, while id, method and splitStr keep
	 * their values. Neither argument is read.
	 */
	@Override
	public void reset(ActionMapping arg0, HttpServletRequest arg1) 
	{
		 viewMetadata=null;                    
		 mainTableId=null;                       
		 mainTableName=null;                     
		 viewName=null;                 
		 columnId=null;                  
		 columnName=null;                         
		 match=null;                     
		 matchValue=null;                       
		 lastModifier=null;                    
		 modifyTime=null;                     
		 filterType=null;
		ctrlDispColumn = null;
	}


	/**
	 * Only setId changes id: neither constructor sets it and reset does not clear it.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ViewMetadata getViewMetadata() {
		return viewMetadata;
	}

	/**
	 * Stores the passed reference itself, so later changes made to that ViewMetadata object show
	 * through this form.
	 */
	public void setViewMetadata(ViewMetadata viewMetadata) {
		this.viewMetadata = viewMetadata;
	}

	public String getMainTableId() {
		return mainTableId;
	}

	public void setMainTableId(String mainTableId) {
		this.mainTableId = mainTableId;
	}

	public String getMainTableName() {
		return mainTableName;
	}

	public void setMainTableName(String mainTableName) {
		this.mainTableName = mainTableName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatchValue() {
		return matchValue;
	}

	public void setMatchValue(String matchValue) {
		this.matchValue = matchValue;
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

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getSplitStr() {
		return splitStr;
	}

	/**
	 * Stores the string as given; nothing in this form splits anything with it.
	 */
	public void setSplitStr(String splitStr) {
		this.splitStr = splitStr;
	}
		
}
