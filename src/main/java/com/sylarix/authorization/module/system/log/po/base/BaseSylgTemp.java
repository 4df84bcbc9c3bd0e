/*
 * Abstract serializable base for a log-record entity that holds a string key, a set of string
 * columns and a many-to-one link to a SylgOp, plus public constants naming the entity and each
 * property. Identity rests only on the key. equals compares the keys of SylgTemp instances.
 * hashCode derives a value from the runtime class name and the key, caches it, and drops the cache
 * whenever setSylgTempId runs. Both constructors end by calling the overridable initialize hook.
 */
package com.sylarix.authorization.module.system.log.po.base;

import com.sylarix.authorization.module.system.log.po.SylgOp;
import com.sylarix.authorization.module.system.log.po.SylgTemp;

import java.io.Serializable;

public abstract class BaseSylgTemp implements Serializable {

	public static String REF = "SylgTemp";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_SYLG_COLM_VAOA = "sylgColmVaoa";
	public static String PROP_SYLG_TEMP_ID = "sylgTempId";
	public static String PROP_SYLG_OP = "sylgOp";
	public static String PROP_SYLG_OPER_KEY = "sylgOperKey";
	public static String PROP_SYLG_OPER_TYPE = "sylgOperType";
	public static String PROP_AUTHER = "auther";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_NOTE = "note";
	public static String PROP_SYLG_COLM_ID = "sylgColmId";
	public static String PROP_SYLG_COLM_VALA = "sylgColmVala";

	// constructors
	public BaseSylgTemp () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSylgTemp (String sylgTempId) {
		// The key is assigned before initialize() runs, so an override can already read it.
		this.setSylgTempId(sylgTempId);
		initialize();
	}



	/**
	 * Empty hook for subclasses. It is called from this constructor, so an override runs before
	 * the subclass's own field initializers have been applied.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed; a computed hash that happens to
	 * equal that value is simply recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String sylgTempId;

	// fields
	private String sylgColmId;		//字段名
	private String sylgColmVala;		//变化值，修改操作保存变化后的字段值
	private String sylgColmVaoa;		//字段变化前值	
	private String sylgTablId;		//表名
	private String sylgOperType;		//操作类型
	private String sylgOperKey;		//对象主键
	private String note;
	private String time;		//修改时间
	private String auther;		//修改人，外键
	private String status;		//状态，没用
	// many to one
	private SylgOp sylgOp;


	public String getSylgTempId() {
		return sylgTempId;
	}

	/**
	 * Set the unique identifier of this class
	 * @param sylgTempId the new ID
	 */
	public void setSylgTempId(String sylgTempId) {
		this.sylgTempId = sylgTempId;
		// Clearing the cache makes the next hashCode follow the new key. An object re-keyed while
		// held in a hash-based collection stays filed under its old hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * 字段名
	 */
	public String getSylgColmId () {
		return sylgColmId;
	}

	/**
	 * 字段名
	 */
	public void setSylgColmId (String sylgColmId) {
		this.sylgColmId = sylgColmId;
	}

	/**
	 * 变化值，修改操作保存变化后的字段值
	 */
	public String getSylgColmVala () {
		return sylgColmVala;
	}

	/**
	 * 变化值，修改操作保存变化后的字段值
	 */
	public void setSylgColmVala (String sylgColmVala) {
		this.sylgColmVala = sylgColmVala;
	}

	/**
	 * 字段变化前值	
	 */
	public String getSylgColmVaoa () {
		return sylgColmVaoa;
	}

	/**
	 * 字段变化前值	
	 */
	public void setSylgColmVaoa (String sylgColmVaoa) {
		this.sylgColmVaoa = sylgColmVaoa;
	}

	/**
	 * 表名
	 */
	public String getSylgTablId () {
		return sylgTablId;
	}

	/**
	 * 表名
	 */
	public void setSylgTablId (String sylgTablId) {
		this.sylgTablId = sylgTablId;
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
	 * 对象主键
	 */
	public String getSylgOperKey () {
		return sylgOperKey;
	}

	/**
	 * 对象主键
	 */
	public void setSylgOperKey (String sylgOperKey) {
		this.sylgOperKey = sylgOperKey;
	}


	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 修改时间
	 */
	public String getTime () {
		return time;
	}

	/**
	 * 修改时间
	 */
	public void setTime (String time) {
		this.time = time;
	}

	/**
	 * 修改人，外键
	 */
	public String getAuther () {
		return auther;
	}

	/**
	 * 修改人，外键
	 */
	public void setAuther (String auther) {
		this.auther = auther;
	}

	/**
	 * 状态，没用
	 */
	public String getStatus () {
		return status;
	}

	/**
	 * 状态，没用
	 */
	public void setStatus (String status) {
		this.status = status;
	}

	/**
	 * Return the value associated with the column: sylgOp
	 */
	public SylgOp getSylgOp () {
		return sylgOp;
	}

	/**
	 * Set the value related to the column: sylgOp
	 * @param sylgOp the sylgOp value
	 */
	public void setSylgOp (SylgOp sylgOp) {
		this.sylgOp = sylgOp;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof SylgTemp)) return false;
		else {
			SylgTemp sylgTemp = (SylgTemp) obj;
			// A null key on either side gives false, so an object without a key equals no object,
			// itself included.
			if (null == this.getSylgTempId() || null == sylgTemp.getSylgTempId()) return false;
			else return (this.getSylgTempId().equals(sylgTemp.getSylgTempId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned and not cached, so assigning a key later
			// changes the hash.
			if (null == this.getSylgTempId()) return super.hashCode();
			else {
				// Example: for class name C and key "7", "7".hashCode() is 55, so the string that
				// gets hashed is "C:55".
				String hashStr = this.getClass().getName() + ":" + this.getSylgTempId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Delegates to Object.toString, giving the class name and identity hash rather than any
		// field values.
		return super.toString();
	}


}
