/*
 * Serializable holder for one column's definition: its code, type, length, decimal places and key
 * flag. TableCreater reads these through the getters to build the column clauses of its DDL.
 */
package com.sylarix.util.tool.table;

import java.io.Serializable;

/**
 * 活动表、历史表、附件表字段bean
 *
 */
public class FieldBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sylgColmCode;// 字段编码

	private String sylgColmType;// 字段类型

	/**
	 * Written into the type's brackets for NUMBER and for any type other than DATE or BLOB.
	 */
	private Integer sylgColmLength;// 字段长度

	/**
	 * Read only for NUMBER columns, where it becomes the second bracket value.
	 */
	private Integer sylgColmDecimal;// 精度

    /**
     * TableCreater treats the exact string "1" as a key column and calls equals on it, so it must
     * not be null there.
     */
    private String isKey;
		
	
	public String getIsKey() {
		return isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

	public String getSylgColmCode() {
		return sylgColmCode;
	}

	public void setSylgColmCode(String sylgColmCode) {
		this.sylgColmCode = sylgColmCode;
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

	public void setSylgColmType(String sylgColmType) {
		this.sylgColmType = sylgColmType;
	}
	
}
