/*
 * Describes one column of a managed table: the table it belongs to, the column's code, display
 * name, type, length and scale, key and nullability flags, default value, dictionary lookup
 * settings, display order and GIS display options. It only holds data: every field is read and
 * written through a plain getter and setter, and no method checks or derives a value. Flags such
 * as isKey, nullable, status and showGIS are kept as strings, so their accepted values come from
 * whatever code fills them.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

public class SylgMap implements Serializable{

	/**
	 * A fixed serial version keeps serialized copies readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 表列对应关系ID
	 */
	private String sylgMapId;
	
	/**
	 * 表ID
	 */
	private String sylgTablId;
	
	/**
	 * 列编码
	 */
	private String sylgColmCode;
	
	/**
	 * 列名称
	 */
	private String sylgColmName;
	
	/**
	 * 数据表名称
	 */
	private String sylgTablName;
	
	/**
	 * 列数据类型
	 */
	private String sylgColmType;
	
	/**
	 * 字段长度
	 */
	private int sylgColmLength;
	
	/**
	 * 字段精度
	 */
	private int sylgColmDecimal;
	
	/**
	 * 主键标示
	 */
	private String isKey;
	/**
	 * 是否为null
	 */
	private String nullable;
	/**
	 * 默认值
	 */
	private String columnDefault;
	/**
	 * 最后修改者
	 */
	private String lastModifer;
	/**
	 * 最后修改时间
	 */
	private String modifyTime;
	/**
	 * 代码类型
	 */
	private String codeType;
	/**
	 * 字典用表名称
	 */
	private String codeTabNm;
	/**
	 * 字典用表code
	 */
	private String codeColId;
	/**
	 * 字典用表value
	 */
	private String codeViewCol;
	/**
	 * 冗余字段，字段名code
	 */
	private String sylgTablCode;
	/**
	 * 有效标志
	 */
	private String status;
	/**
	 * 有效次序
	 */
	private int orderNo;
	/**
	 * 是否展示到GIS系统
	 */
	private String showGIS;
	/**
	 * 中文转换
	 */
	private String layername;
	
	public String getLayername() {
		return layername;
	}

	public void setLayername(String layername) {
		this.layername = layername;
	}

	public String getShowGIS() {
		return showGIS;
	}

	public void setShowGIS(String showGIS) {
		this.showGIS = showGIS;
	}

	/**
	 * Leaves every String field null and the three int fields (length, decimal, orderNo) at 0.
	 */
	public SylgMap() {
		super();
	}

	/**
	 * Sets eighteen of the fields by position, while sylgMapId, sylgTablCode, showGIS and
	 * layername are not parameters and stay null. Length and decimal are adjacent ints and most
	 * other parameters are adjacent Strings, so passing two in the wrong order compiles and
	 * silently stores each value in the other's field.
	 */
	public SylgMap(String sylgTablId, String sylgColmCode, String sylgColmName,
			String sylgTablName, String sylgColmType, int sylgColmLength,
			int sylgColmDecimal,String isKey,String nullable ,String columnDefault,
			String lastModifer,String modifyTime,String codeType,String codeTabNm,
			String codeColId,String codeViewCol,String status,int orderNo) {
		super();
		this.sylgTablId = sylgTablId;
		this.sylgColmCode = sylgColmCode;
		this.sylgColmName = sylgColmName;
		this.sylgTablName = sylgTablName;
		this.sylgColmType = sylgColmType;
		this.sylgColmLength = sylgColmLength;
		this.sylgColmDecimal = sylgColmDecimal;
		this.isKey = isKey;
		this.nullable = nullable;
		this.columnDefault = columnDefault;
		this.lastModifer = lastModifer;
		this.modifyTime = modifyTime;
		this.codeType = codeType;
		this.codeTabNm = codeTabNm;
		this.codeColId = codeColId;
		this.codeViewCol = codeViewCol;
		this.status = status;
		this.orderNo = orderNo;
	}

	public String getCodeColId() {
		return codeColId;
	}

	public void setCodeColId(String codeColId) {
		this.codeColId = codeColId;
	}

	public String getCodeTabNm() {
		return codeTabNm;
	}

	public void setCodeTabNm(String codeTabNm) {
		this.codeTabNm = codeTabNm;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getCodeViewCol() {
		return codeViewCol;
	}

	public void setCodeViewCol(String codeViewCol) {
		this.codeViewCol = codeViewCol;
	}

	public String getColumnDefault() {
		return columnDefault;
	}

	public void setColumnDefault(String columnDefault) {
		this.columnDefault = columnDefault;
	}

	public String getIsKey() {
		return isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

	/**
	 * The property name follows the field spelling lastModifer, so anything that binds by property
	 * name must use that spelling.
	 */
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



	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	/**
	 * orderNo is an int, so records built with the no-argument constructor all report order 0
	 * until it is set.
	 */
	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public String getSylgColmCode() {
		return sylgColmCode;
	}

	public void setSylgColmCode(String sylgColmCode) {
		this.sylgColmCode = sylgColmCode;
	}

	/**
	 * Returns 0 for a column never given a scale, the same value as an explicit scale of zero.
	 */
	public int getSylgColmDecimal() {
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(int sylgColmDecimal) {
		this.sylgColmDecimal = sylgColmDecimal;
	}

	/**
	 * Like the scale, an unset length reads as 0.
	 */
	public int getSylgColmLength() {
		return sylgColmLength;
	}

	public void setSylgColmLength(int sylgColmLength) {
		this.sylgColmLength = sylgColmLength;
	}

	public String getSylgColmName() {
		return sylgColmName;
	}

	public void setSylgColmName(String sylgColmName) {
		this.sylgColmName = sylgColmName;
	}

	public String getSylgColmType() {
		return sylgColmType;
	}

	public void setSylgColmType(String sylgColmType) {
		this.sylgColmType = sylgColmType;
	}

	public String getSylgMapId() {
		return sylgMapId;
	}

	public void setSylgMapId(String sylgMapId) {
		this.sylgMapId = sylgMapId;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgTablCode() {
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
