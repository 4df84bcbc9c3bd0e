/*
 * Struts form bean that carries one table column's mapping settings between request parameters and
 * actions. Struts fills it through the getter and setter pairs, so each request parameter name
 * must match a property name exactly as spelled here. Before each population, reset clears most
 * fields but leaves showGIS and layername untouched.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SylgMapVO extends ActionForm {

	/** <p>serialVersionUID</p> */
	private static final long serialVersionUID = 1L;

	private String sylgMapId;

	private String sylgTablId;

	private String sylgColmCode;

	private String sylgColmName;

	private String sylgTablName;

	private String sylgColmType;

	/**
	 * This field is an int, so Struts must convert the submitted text to a number when it binds
	 * the form. The same applies to sylgColmDecimal and orderNo.
	 */
	private int sylgColmLength;

	private int sylgColmDecimal;

	private String isKey;

	private String nullable;

	private String columnDefault;

	/**
	 * Because the field is spelled lastModifer, the bound request parameter is "lastModifer".
	 * SylgRelationVO spells its counterpart lastModifier.
	 */
	private String lastModifer;

	private String modifyTime;

	private String codeType;

	private String codeTabNm;

	private String codeColId;

	private String codeViewCol;

	private String status;

	private int orderNo;
	
	/**
	 * Reset does not clear this field. When the same form instance is reused, its previous value
	 * survives a request that does not send it. layername behaves the same way.
	 */
	private String showGIS;
	
	private String layername;
	
	public String getLayername() {
		return layername;
	}

	public void setLayername(String layername) {
		this.layername = layername;
	}

	/**
	 * <pre>重置属性值为null或0（showGIS和layername除外）</pre>
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Struts calls reset before copying request values in. Any cleared field that is missing
		// from the request therefore ends up null or 0 instead of keeping an earlier value.
		sylgMapId = null;
		sylgTablId = null;
		sylgColmCode = null;
		sylgColmName = null;
		sylgTablName = null;
		sylgColmType = null;
		sylgColmLength = 0;
		sylgColmDecimal = 0;
		isKey = null;
		nullable = null;
		columnDefault = null;
		lastModifer = null;
		modifyTime = null;
		codeType = null;
		codeTabNm = null;
		codeColId = null;
		codeViewCol = null;
		status = null;
		orderNo = 0;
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

	/**
	 * Because isKey is a String, its accessor is getIsKey and the bean property Struts binds is
	 * "isKey".
	 */
	public String getIsKey() {
		return isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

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

	public int getSylgColmDecimal() {
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(int sylgColmDecimal) {
		this.sylgColmDecimal = sylgColmDecimal;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShowGIS() {
		return showGIS;
	}

	public void setShowGIS(String showGIS) {
		this.showGIS = showGIS;
	}

	
	
}
