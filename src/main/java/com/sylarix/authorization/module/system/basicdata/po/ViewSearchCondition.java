/*
 * Serializable JavaBean for one search condition of a view: a ViewMetadata reference, table, view
 * and column identifiers and names, a match operator and value, a filter type, a control column, a
 * split string and two code fields. The table and view names are held as separate strings, so they
 * do not change when the referenced ViewMetadata changes. Keeping the two in step is left to
 * callers.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

public class ViewSearchCondition implements Serializable{

	/**
	 * Leaves every field null; unlike ViewMetadata, this class has no collections to initialise.
	 */
	public ViewSearchCondition() {
		
	}
    
    
    public String getCtrlDispColumn() {
		return ctrlDispColumn;
	}
	public void setCtrlDispColumn(String ctrlDispColumn) {
		this.ctrlDispColumn = ctrlDispColumn;
	}
	/**
	 * Takes thirteen values and assigns each directly; id, nainTableCode and columnCode are not
	 * parameters and stay null until their setters run.
	 */
	public ViewSearchCondition(ViewMetadata viewMetadata, String mainTableId,
			String mainTableName, String viewName, String columnId,
			String columnName, String match, String matchValue,
			String lastModifier, String modifyTime,String filterType,String ctrlDispColumn,String splitStr) {
		super();
		this.viewMetadata=viewMetadata;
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
		this.ctrlDispColumn=ctrlDispColumn;
		this.splitStr=splitStr;
	}

	private String id;
    /**
     * Held by reference; serializing a condition also serializes this ViewMetadata and everything
     * it reaches, including its three sets.
     */
    private ViewMetadata viewMetadata;
    private String mainTableId;       //主表ID
    private String mainTableName;			//主表名称
    private String viewName;				//视图名称
    private String columnId;       //字段ID（视图字段中间关联字段）
    private String columnName;		//字段名称
    /**
     * match and matchValue are stored as given; nothing here checks that the operator is known or
     * that the value fits it.
     */
    private String match;				//判定符
    private String matchValue;    		//值
    private String lastModifier;    	//最后修改人
    private String modifyTime;			//最后修改时间
    private String filterType;			//过滤类型（控制类型--过滤类型）
    private String ctrlDispColumn;			//控制域（树型字段必需存在与检索条件中）
    private String splitStr;			//分割值
    /**
     * Only the setters fill this field and columnCode; both constructors leave them null.
     */
    private String nainTableCode; 		//主表中文名（查询条件使用业务用户名查询，option 标签没有此属性）
    private String columnCode; 			//字段中文名（查询条件使用业务用户名查询，option 标签没有此属性）
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Returns the same ViewMetadata instance that was stored, not a copy.
	 */
	public ViewMetadata getViewMetadata() {
		return viewMetadata;
	}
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
	public String getSplitStr() {
		return splitStr;
	}
	public void setSplitStr(String splitStr) {
		this.splitStr = splitStr;
	}
	
	public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public String getNainTableCode() {
		return nainTableCode;
	}
	public void setNainTableCode(String nainTableCode) {
		this.nainTableCode = nainTableCode;
	}
	
   
   
   
}
