/*
 * Serializable holder for one info field's name, code, type, length, decimal places and key and
 * required flags, with a getter and setter per property and no checks in the setters. Until set,
 * the name is "", length and decimals are 0, isKey is the string "false", isRequired is "", and
 * code and type are null.
 */
package com.sylarix.product.info.common;

import java.io.Serializable;

/**
 * 信息字段类
 */
public class FieldBean implements Serializable {

	/**
	 * Fixed version number that Java serialization compares when an instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 信息字段名称
	 */
	private String sylgColmName = "";
	
	/**
	 * 信息字段代码
	 */
	private String sylgColmCode;	
	
	/**
	 * 信息字段类型
	 */
	private String sylgColmType;
	
	/**
	 * 字段长度
	 */
	private Integer sylgColmLength = 0;	
	
	/***
	 * 小数位，默认0
	 */
	private Integer sylgColmDecimal = 0;
	
	/**
	 * 是否主键
	 */
	private String isKey = "false";
	
	/**
	 * 是否必填
	 */
	private String isRequired = "";

	public String getSylgColmName() {
		return sylgColmName;
	}

	public void setSylgColmName(String sylgColmNam) {
		this.sylgColmName = sylgColmNam;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	public String getIsKey() {
		return isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

	public String getSylgColmCode() {
		return sylgColmCode;
	}

	public void setSylgColmCode(String sylgColmCod) {
		this.sylgColmCode = sylgColmCod;
	}

	public Integer getSylgColmDecimal() {
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(Integer sylgColmDecimal) {
		this.sylgColmDecimal = sylgColmDecimal;
	}

	public Integer getSylgColmLength() {
		return sylgColmLength;
	}

	public void setSylgColmLength(Integer sylgColmLength) {
		this.sylgColmLength = sylgColmLength;
	}

	public String getSylgColmType() {
		return sylgColmType;
	}

	public void setSylgColmType(String sylgColmTyp) {
		this.sylgColmType = sylgColmTyp;
	}

}
