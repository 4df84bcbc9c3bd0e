package com.sylarix.authorization.module.system.log.po.base;

import com.sylarix.authorization.module.system.log.po.SylgOp;

import java.io.Serializable;

/**
 * Identity is sylgLogId alone. Value fields and the sylgOp link take no part in equals or
 * hashCode.
 */
public abstract class BaseSylgLog implements Serializable {

	/**
	 * The PROP_ constants are property-name strings for queries; renaming a field requires
	 * updating its constant.
	 */
	public static String REF = "SylgLog";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_SYLG_OPER_KEY = "sylgOperKey";
	public static String PROP_SYLG_OP = "sylgOp";
	public static String PROP_SYLG_OPER_TYPE = "sylgOperType";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_SYLG_IMPT_TIME = "sylgImptTime";
	public static String PROP_SYLG_TABL_NAME = "sylgTablName";
	public static String PROP_SYLG_COLM_VAOD = "sylgColmVaod";
	public static String PROP_AUTHER = "auther";
	public static String PROP_SYLG_COLM_ID = "sylgColmId";
	public static String PROP_NOTE = "note";
	public static String PROP_SYLG_LOG_ID = "sylgLogId";
	public static String PROP_SYLG_COLM_VALU = "sylgColmValu";


	public BaseSylgLog() {
		initialize();
	}

	/**
	 * The id is assigned before initialize runs, so an override can rely on it.
	 */
	public BaseSylgLog(java.lang.String sylgLogId) {
		this.setSylgLogId(sylgLogId);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash. Integer.MIN_VALUE means not yet computed, and a real hash equal to that value
	 * is recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String sylgLogId;

	// fields
	private java.lang.String sylgColmId;
	private java.lang.String sylgColmValu;
	private java.lang.String sylgColmVaod;
	private java.lang.String sylgOperType;
	private java.lang.String sylgTablId;
	private java.lang.String sylgOperKey;
	private java.lang.String sylgTablName;
	private java.lang.String sylgImptTime;
	private java.lang.String time;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String note;



	// many to one
	private SylgOp sylgOp;




	public java.lang.String getSylgLogId() {
		return sylgLogId;
	}

	/**
	 * Set the unique identifier of this class
	 * @param sylgLogId the new ID
	 */
	public void setSylgLogId(java.lang.String sylgLogId) {
		this.sylgLogId = sylgLogId;
		// Resets the cache so a changed id yields a fresh hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: sylgColmId
	 */
	public java.lang.String getSylgColmId () {
		return sylgColmId;
	}

	/**
	 * Set the value related to the column: sylgColmId
	 * @param sylgColmId the sylgColmId value
	 */
	public void setSylgColmId (java.lang.String sylgColmId) {
		this.sylgColmId = sylgColmId;
	}



	/**
	 * Return the value associated with the column: sylgColmValu
	 */
	public java.lang.String getSylgColmValu () {
		return sylgColmValu;
	}

	/**
	 * Set the value related to the column: sylgColmValu
	 * @param sylgColmValu the sylgColmValu value
	 */
	public void setSylgColmValu (java.lang.String sylgColmValu) {
		this.sylgColmValu = sylgColmValu;
	}



	/**
	 * Return the value associated with the column: sylgColmVaod
	 */
	public java.lang.String getSylgColmVaod () {
		return sylgColmVaod;
	}

	/**
	 * Set the value related to the column: sylgColmVaod
	 * @param sylgColmVaod the sylgColmVaod value
	 */
	public void setSylgColmVaod (java.lang.String sylgColmVaod) {
		this.sylgColmVaod = sylgColmVaod;
	}



	/**
	 * Return the value associated with the column: sylgOperType
	 */
	public java.lang.String getSylgOperType () {
		return sylgOperType;
	}

	/**
	 * Set the value related to the column: sylgOperType
	 * @param sylgOperType the sylgOperType value
	 */
	public void setSylgOperType (java.lang.String sylgOperType) {
		this.sylgOperType = sylgOperType;
	}



	/**
	 * Return the value associated with the column: sylgTablId
	 */
	public java.lang.String getSylgTablId () {
		return sylgTablId;
	}

	/**
	 * Set the value related to the column: sylgTablId
	 * @param sylgTablId the sylgTablId value
	 */
	public void setSylgTablId (java.lang.String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}



	/**
	 * Return the value associated with the column: sylgOperKey
	 */
	public java.lang.String getSylgOperKey () {
		return sylgOperKey;
	}

	/**
	 * Set the value related to the column: sylgOperKey
	 * @param sylgOperKey the sylgOperKey value
	 */
	public void setSylgOperKey (java.lang.String sylgOperKey) {
		this.sylgOperKey = sylgOperKey;
	}



	/**
	 * Return the value associated with the column: sylgTablName
	 */
	public java.lang.String getSylgTablName () {
		return sylgTablName;
	}

	/**
	 * Set the value related to the column: sylgTablName
	 * @param sylgTablName the sylgTablName value
	 */
	public void setSylgTablName (java.lang.String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}



	/**
	 * Return the value associated with the column: sylgImptTime
	 */
	public java.lang.String getSylgImptTime () {
		return sylgImptTime;
	}

	/**
	 * Set the value related to the column: sylgImptTime
	 * @param sylgImptTime the sylgImptTime value
	 */
	public void setSylgImptTime (java.lang.String sylgImptTime) {
		this.sylgImptTime = sylgImptTime;
	}



	/**
	 * Return the value associated with the column: time
	 */
	public java.lang.String getTime () {
		return time;
	}

	/**
	 * Set the value related to the column: time
	 * @param time the time value
	 */
	public void setTime (java.lang.String time) {
		this.time = time;
	}



	/**
	 * Return the value associated with the column: auther
	 */
	public java.lang.String getAuther () {
		return auther;
	}

	/**
	 * Set the value related to the column: auther
	 * @param auther the auther value
	 */
	public void setAuther (java.lang.String auther) {
		this.auther = auther;
	}



	/**
	 * Return the value associated with the column: status
	 */
	public java.lang.String getStatus () {
		return status;
	}

	/**
	 * Set the value related to the column: status
	 * @param status the status value
	 */
	public void setStatus (java.lang.String status) {
		this.status = status;
	}



	/**
	 * Return the value associated with the column: note
	 */
	public java.lang.String getNote () {
		return note;
	}

	/**
	 * Set the value related to the column: note
	 * @param note the note value
	 */
	public void setNote (java.lang.String note) {
		this.note = note;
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
		// Only SylgLog instances can match, so other subclasses of this base never compare equal.
		if (!(obj instanceof com.sylarix.authorization.module.system.log.po.SylgLog)) return false;
		else {
			com.sylarix.authorization.module.system.log.po.SylgLog sylgLog = (com.sylarix.authorization.module.system.log.po.SylgLog) obj;
			// If either side lacks an id, the result is false, even for the same instance.
			if (null == this.getSylgLogId() || null == sylgLog.getSylgLogId()) return false;
			else return (this.getSylgLogId().equals(sylgLog.getSylgLogId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// An id-less log falls back to the identity hash and does not cache it. Once the id is
			// set, the hash changes, so do not put logs in a hash set before they have an id.
			if (null == this.getSylgLogId()) return super.hashCode();
			else {
				// Hashing the class name together with the id's hash keeps equal ids in other
				// entity classes apart. Example: "…SylgLog:" plus the id's hash code.
				String hashStr = this.getClass().getName() + ":" + this.getSylgLogId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
