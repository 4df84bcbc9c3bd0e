/*
 * Struts form bean for one system log query result. It holds string fields for keys, type,
 * operation, parse time, begin and end times, title and spare data, plus the log body as a JDBC
 * Clob. The copy helpers and the ten-argument constructor handle every field except opId, so
 * getData and setData never carry it; it keeps its own value or the empty default. validate
 * reports no errors.
 */
package com.sylarix.authorization.module.system.log.form;

import java.sql.Clob;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SylgResultVO extends ValidatorForm{

	 
	private String id = "";
	private String typeId = "";
	private  String bizId = "";
	private  String sylgOperType = "";
	private  String parseTime = "";
	/**
	 * Unlike the string fields, this starts as null, and getLogContent returns null until a Clob
	 * is set.
	 */
	private  Clob logContent ;
	private  String beginTime = "";
	private  String endTime = "";
	private  String title = "";
	private  String method = "";
	/**
	 * Set only through setOpId; the constructor, copyFrom, setData and getData all leave it
	 * untouched.
	 */
	private  String opId = "";
	
	
	
	/**
	 * @return the opId
	 */
	public String getOpId() {
		return opId;
	}

	/**
	 * @param opId the opId to set
	 */
	public void setOpId(String opId) {
		this.opId = opId;
	}

	/**
	 * 默认构造函数
	 */
	public SylgResultVO() {

	}

	/**
	 * 构造函数
	 */
	public SylgResultVO(String id, String typeId, String bizId, String sylgOperType, String parseTime, Clob logContent, String beginTime, String endTime, String title, String method) {
		
		// Arguments are assigned in declaration order; opId has no parameter and stays empty.
		this.id = id;
		this.typeId = typeId;
		this.bizId = bizId;
		this.sylgOperType = sylgOperType; 
		this.parseTime = parseTime;
		this.logContent = logContent;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.title = title;
		this.method = method;
	}

	/**
	 * 拷贝方法
	 * @param vo
	 */
	public void copyFrom(SylgResultVO vo) {

		this.id = vo.id;
		this.typeId = vo.typeId;
		this.bizId = vo.bizId;
		this.sylgOperType =	vo.sylgOperType;
		this.parseTime =vo.parseTime;
		// Only the Clob reference is copied, so both objects point at the same Clob, and reading
		// or writing through one is seen through the other.
		this.logContent = vo.logContent;
		this.beginTime = vo.beginTime;
		this.endTime = vo.endTime;
		this.title = vo.title;
		this.method = vo.method;
		
	}

	/**
	 * 设置数据包
	 * @param p
	 */
	public void setData(SylgResultVO p) {

		// Loads ten fields from p, and this form's opId is kept, not overwritten.
		copyFrom(p);
	}

	/**
	 * 获得数据包
	 * @return
	 */
	public SylgResultVO getData() {

		// The new copy has an empty opId whatever this form holds, and it shares this form's Clob.
		SylgResultVO result = new SylgResultVO();
		result.copyFrom(this);
		return result;
	}

	//get/set函数

	/**
	 *  设置<<id>>信息
	 * @param id
	 */
	public void setId(String id) {

		this.id = id;
	}

	/**
	 * 设置<<系统日志类型编号>>信息
	 * @param typeId
	 */
	public void setTypeId(String typeId) {

		this.typeId = typeId;
	}

	/**
	 * 设置<<日志主键>>信息 
	 * @param bizId
	 */
	public void setBizId(String bizId) {

		this.bizId = bizId;
	}

	/**
	 * 设置<<操作类型>>信息
	 * @param sylgOperType
	 */
	public void setSylgOperType(String sylgOperType) {

		this.sylgOperType = sylgOperType;
	}

	/**
	 * 设置<<入库时间>>信息
	 * @param parseTime
	 */
	public void setParseTime(String parseTime) {

		this.parseTime = parseTime;
	}

	/**
	 * 设置<<日志内容>>信息
	 * @param logContent
	 */
	public void setLogContent(Clob logContent) {

		// Stores the reference as given, null included; no content is read here.
		this.logContent = logContent;
	}

	/**
	 * 设置<<开始时间>>信息
	 * @param beginTime
	 */
	public void setBeginTime(String beginTime) {

		this.beginTime = beginTime;
	}

	/**
	 * 设置<<结束时间>>信息
	 * @param endTime
	 */
	public void setEndTime(String endTime) {

		this.endTime = endTime;
	}

	/**
	 * 设置<<标题>>信息
	 * @param title
	 */
	public void setTitle(String title) {

		this.title = title;
	}

	/**
	 * 设置<<备用>>信息
	 * @param method
	 */
	public void setMethod(String method) {

		this.method = method;
	}

	/**
	 * 获得<<id>>信息
	 */
	public String getId() {

		return this.id;
	}

	/**
	 * 获得<<系统日志类型编号>>信息
	 */
	public String getTypeId() {

		return this.typeId;
	}

	/**
	 * 获得<<日志主键>>信息 
	 */
	public String getBizId() {

		return this.bizId;
	}

	/**
	 * 获得<<操作类型>>信息
	 */
	public String getSylgOperType() {

		return this.sylgOperType;
	}

	/**
	 * 获得<<入库时间>>信息
	 */
	public String getParseTime() {

		return this.parseTime;
	}

	/**
	 * 获得<<日志内容>>信息
	 */
	public Clob getLogContent() {

		return this.logContent;
	}

	/**
	 * 获得<<开始时间>>信息
	 */
	public String getBeginTime() {

		return this.beginTime;
	}

	/**
	 * 获得<<结束时间>>信息
	 */
	public String getEndTime() {

		return this.endTime;
	}

	/**
	 * 获得<<标题>>信息
	 */
	public String getTitle() {

		return this.title;
	}

	/**
	 * 获得<<备用>>信息
	 */
	public String getMethod() {

		return this.method;
	}

	// ----------------------------------------------------------- Validator Framework
	/**
	 * 验证数据项
	 * @param mapping
	 * @param request
	 * @return
	 */
	public ActionErrors validate(
	  ActionMapping mapping,
	  HttpServletRequest request)
	{
	  // Returned empty on every call, and super.validate is not called, so no validator rules run.
	  ActionErrors errors = new ActionErrors();

	  return errors;
	}
}
