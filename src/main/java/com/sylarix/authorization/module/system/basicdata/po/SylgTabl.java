/*
 * Describes one managed table: its id, code and display name, its table type (an id plus a copied
 * type name), data source id, status, table category code, GIS flag and last-modification details.
 * It also holds direct references to a Cntinfo, a TableMetadataSecond and a TableMetadataSpace
 * object. Every field is a plain getter and setter pair with no checks.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

/**
 * SYLG_TABL(表状态管理主表)实体类
 * 
 *
 */
public class SylgTabl implements Serializable {

	/**
	 * Identity of the record; neither constructor sets it, so it stays null until setSylgTablId is
	 * called.
	 */
	private String sylgTablId; 	// ID
	/**
	 * Held by reference. Cntinfo and TableMetadataSecond each also carry a raw sylgTabls set, and
	 * nothing here keeps the two sides in step.
	 */
	private Cntinfo cntinfo;
	private TableMetadataSecond tableMetadataSecond;
	private TableMetadataSpace tableMetadataSpace;
	
	private String sylgTabltypeId;	// 表类型id
	private String dbsourceId;//数据源ID
	private String sylgTablCode;	// 表名
	private String sylgTablName; 	// 表中文名
	/**
	 * A copied type name; changing sylgTabltypeId does not update it.
	 */
	private String sylgTabltypeName;	// 冗余表类型名称
	private String lastModifier;	// 最后修改者
	private String status;		
	private String tableSort;	// 标注表的类型，（原始表；基础业务表；综合业务表；应用表）保存code
	private String gisType;	// 标注是否显示到gis
	private String modifyTime;	// 最终修改时间
	
	/**
	 * The time is kept as a String, so its format is whatever the caller writes.
	 */
	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	// Constructors

	/** default constructor */
	public SylgTabl() {
	}

	/**
	 * Parameter order differs from field order: dbsourceId comes before sylgTabltypeId, and both
	 * are Strings, so swapping them compiles and stores each in the other's field. sylgTablId and
	 * modifyTime are not parameters and stay null.
	 */
	public SylgTabl(Cntinfo cntinfo, TableMetadataSecond tableMetadataSecond,
			String dbsourceId, String sylgTabltypeId, TableMetadataSpace tableMetadataSpace,
			String sylgTablCode, String sylgTablName, String sylgTabltypeName,
			String lastModifier, String status, String tableSort,
			String gisType ) {
		super();
		this.cntinfo = cntinfo;
		this.tableMetadataSecond = tableMetadataSecond;
		this.tableMetadataSpace = tableMetadataSpace;
		this.sylgTabltypeId = sylgTabltypeId;
		this.dbsourceId = dbsourceId;
		this.sylgTablCode = sylgTablCode;
		this.sylgTablName = sylgTablName;
		this.sylgTabltypeName = sylgTabltypeName;
		this.lastModifier = lastModifier;
		this.status = status;
		this.tableSort = tableSort;
		this.gisType = gisType;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public Cntinfo getCntinfo() {
		return cntinfo;
	}

	public void setCntinfo(Cntinfo cntinfo) {
		this.cntinfo = cntinfo;
	}
	
	public TableMetadataSecond getTableMetadataSecond() {
		return tableMetadataSecond;
	}

	public void setTableMetadataSecond(TableMetadataSecond tableMetadataSecond) {
		this.tableMetadataSecond = tableMetadataSecond;
	}
	
	public TableMetadataSpace getTableMetadataSpace() {
		return tableMetadataSpace;
	}

	public void setTableMetadataSpace(TableMetadataSpace tableMetadataSpace) {
		this.tableMetadataSpace = tableMetadataSpace;
	}

	public String getSylgTabltypeId() {
		return sylgTabltypeId;
	}

	public void setSylgTabltypeId(String sylgTabltypeId) {
		this.sylgTabltypeId = sylgTabltypeId;
	}

	public String getSylgTablCode() {
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgTabltypeName() {
		return sylgTabltypeName;
	}

	public void setSylgTabltypeName(String sylgTabltypeName) {
		this.sylgTabltypeName = sylgTabltypeName;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTableSort() {
		return tableSort;
	}

	public void setTableSort(String tableSort) {
		this.tableSort = tableSort;
	}

	public String getGisType() {
		return gisType;
	}

	public void setGisType(String gisType) {
		this.gisType = gisType;
	}

	public String getDbsourceId() {
		return dbsourceId;
	}

	public void setDbsourceId(String dbsourceId) {
		this.dbsourceId = dbsourceId;
	}

}
