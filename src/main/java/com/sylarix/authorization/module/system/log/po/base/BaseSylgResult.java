/*
 * Base bean for a stored log-parsing result: an id, a type, a business key, an operation type,
 * times, a title, an operation number and a CLOB body. Identity rests on the String id. equals
 * compares ids, and hashCode is computed once from the id and cached until setId changes it. Both
 * constructors call the overridable initialize hook last, and equals accepts only the concrete
 * SylgResult type.
 */
package com.sylarix.authorization.module.system.log.po.base;

import com.sylarix.authorization.module.system.log.po.SylgResult;

import java.io.Serializable;
import java.sql.Clob;

public abstract class BaseSylgResult implements Serializable {

	/**
	 * These constants hold the entity name and each property name; every PROP_ value equals the
	 * name of a field below.
	 */
	public static String REF = "SylgResult";
	public static String PROP_TYPE_ID = "typeId";
	public static String PROP_BIZ_ID = "bizId";
	public static String PROP_SYLG_OPER_TYPE = "sylgOperType";
	public static String PROP_PARSE_TIME = "parseTime";
	public static String PROP_LOG_CONTENT = "logContent";
	public static String PROP_BEGIN_TIME = "beginTime";
	public static String PROP_END_TIME = "endTime";
	public static String PROP_TITLE = "title";
	public static String PROP_OP_ID = "opId";
	public static String PROP_ID = "id";

	// constructors
	public BaseSylgResult () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSylgResult (String id) {
		this.setId(id);
		// Runs after setId, so an overriding initialize already sees the id.
		initialize();
	}



	/**
	 * Empty hook that subclasses may override to set defaults, since both constructors call it.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the hash has not been computed yet; hashCode fills it lazily from
	 * the id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String id;

	// fields
	private String typeId;		//系统日志类型编号
	private String bizId;		//日志主键
	private String sylgOperType;		//操作类型
	private String parseTime;		//入库时间
	/**
	 * Clob is a JDBC large-object reference, not a String holding the text.
	 */
	private Clob logContent;		//日志内容
	private String beginTime;		//开始时间
	private String endTime;		//结束时间
	private String title;		//日志标题
	private String opId;		//操作编号


	public String getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(String id) {
		this.id = id;
		// Clearing the cached value makes the next hashCode recompute from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 系统日志类型编号
	 */
	public String getTypeId () {
		return typeId;
	}

	/**
	 * 系统日志类型编号
	 */
	public void setTypeId (String typeId) {
		this.typeId = typeId;
	}

	/**
	 * 日志主键
	 */
	public String getBizId () {
		return bizId;
	}

	/**
	 * 日志主键
	 */
	public void setBizId (String bizId) {
		this.bizId = bizId;
	}

	/**
	 * 操作类型
	 */
	public String getSylgOperType () {
		return sylgOperType;
	}

	/**
	 * 操作类型
	 */
	public void setSylgOperType (String sylgOperType) {
		this.sylgOperType = sylgOperType;
	}

	/**
	 * 入库时间
	 */
	public String getParseTime () {
		return parseTime;
	}

	/**
	 * 入库时间
	 */
	public void setParseTime (String parseTime) {
		this.parseTime = parseTime;
	}

	/**
	 * 日志内容
	 */
	public Clob getLogContent () {
		return logContent;
	}

	/**
	 * 日志内容
	 */
	public void setLogContent (Clob logContent) {
		this.logContent = logContent;
	}

	/**
	 * 开始时间
	 */
	public String getBeginTime () {
		return beginTime;
	}

	/**
	 * 开始时间
	 */
	public void setBeginTime (String beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * 结束时间
	 */
	public String getEndTime () {
		return endTime;
	}

	/**
	 * 结束时间
	 */
	public void setEndTime (String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 日志标题
	 */
	public String getTitle () {
		return title;
	}

	/**
	 * 日志标题
	 */
	public void setTitle (String title) {
		this.title = title;
	}

	/**
	 * 操作编号
	 */
	public String getOpId () {
		return opId;
	}

	/**
	 * 操作编号
	 */
	public void setOpId (String opId) {
		this.opId = opId;
	}




	/**
	 * Objects are equal only when both are SylgResult instances with the same non-null id. If
	 * either id is null the result is false, so two unsaved objects never compare equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof SylgResult)) return false;
		else {
			SylgResult sylgResult = (SylgResult) obj;
			if (null == this.getId() || null == sylgResult.getId()) return false;
			else return (this.getId().equals(sylgResult.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, this falls back to the identity hash and caches nothing, so the value
			// changes once an id is set.
			if (null == this.getId()) return super.hashCode();
			else {
				// Example: for id "A", "A".hashCode() is 65, so the hashed string is the runtime
				// class name followed by ":65". Because getClass() is used, a subclass's own name
				// goes into the hash.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
