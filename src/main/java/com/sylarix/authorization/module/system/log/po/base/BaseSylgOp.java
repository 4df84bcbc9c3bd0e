package com.sylarix.authorization.module.system.log.po.base;

import java.io.Serializable;

/**
 * Identity is id alone. The user fields, time and child sets do not take part in equals or
 * hashCode.
 */
public abstract class BaseSylgOp implements Serializable {

	/**
	 * The PROP_ constants are property-name strings for queries; they must match the field names.
	 */
	public static String REF = "SylgOp";
	public static String PROP_SYLG_OPER_TIME = "sylgOperTime";
	public static String PROP_SYLG_USER_ID = "sylgUserId";
	public static String PROP_SYLG_USER_NAME = "sylgUserName";
	public static String PROP_ID = "id";


	public BaseSylgOp() {
		initialize();
	}

	/**
	 * The id is set before initialize, so an override of initialize can see it.
	 */
	public BaseSylgOp(java.lang.String id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Integer.MIN_VALUE is the "not computed" sentinel; a real hash equal to it is recomputed on
	 * each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String id;

	// fields
	private java.lang.String sylgUserId;
	private java.lang.String sylgUserName;
	private java.lang.String sylgOperTime;



	// collections
	private java.util.Set<com.sylarix.authorization.module.system.log.po.SylgLog> sylgLogs;
	/**
	 * Both child sets stay null until set or first added to; getters may return null.
	 */
	private java.util.Set<com.sylarix.authorization.module.system.log.po.SylgTemp> sylgTemps;




	public java.lang.String getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(java.lang.String id) {
		this.id = id;
		// Invalidates the cached hash whenever the id changes.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: sylgUserId
	 */
	public java.lang.String getSylgUserId () {
		return sylgUserId;
	}

	/**
	 * Set the value related to the column: sylgUserId
	 * @param sylgUserId the sylgUserId value
	 */
	public void setSylgUserId (java.lang.String sylgUserId) {
		this.sylgUserId = sylgUserId;
	}



	/**
	 * Return the value associated with the column: sylgUserName
	 */
	public java.lang.String getSylgUserName () {
		return sylgUserName;
	}

	/**
	 * Set the value related to the column: sylgUserName
	 * @param sylgUserName the sylgUserName value
	 */
	public void setSylgUserName (java.lang.String sylgUserName) {
		this.sylgUserName = sylgUserName;
	}



	/**
	 * Return the value associated with the column: sylgOperTime
	 */
	public java.lang.String getSylgOperTime () {
		return sylgOperTime;
	}

	/**
	 * Set the value related to the column: sylgOperTime
	 * @param sylgOperTime the sylgOperTime value
	 */
	public void setSylgOperTime (java.lang.String sylgOperTime) {
		this.sylgOperTime = sylgOperTime;
	}





	/**
	 * Return the value associated with the column: sylgLogs
	 */
	public java.util.Set<com.sylarix.authorization.module.system.log.po.SylgLog> getSylgLogs () {
		return sylgLogs;
	}

	/**
	 * Set the value related to the column: sylgLogs
	 * @param sylgLogs the sylgLogs value
	 */
	public void setSylgLogs (java.util.Set<com.sylarix.authorization.module.system.log.po.SylgLog> sylgLogs) {
		this.sylgLogs = sylgLogs;
	}

	/**
	 * Creates the set on first use, so callers need not initialise sylgLogs. Logs are deduplicated
	 * by their id-based equals.
	 */
	public void addTosylgLogs (com.sylarix.authorization.module.system.log.po.SylgLog sylgLog) {
		// SylgLog is not Comparable, so a hash-based set is needed
		if (null == this.getSylgLogs()) this.setSylgLogs(new java.util.HashSet<com.sylarix.authorization.module.system.log.po.SylgLog>());
		this.getSylgLogs().add(sylgLog);
	}



	/**
	 * Return the value associated with the column: sylgTemps
	 */
	public java.util.Set<com.sylarix.authorization.module.system.log.po.SylgTemp> getSylgTemps () {
		return sylgTemps;
	}

	/**
	 * Set the value related to the column: sylgTemps
	 * @param sylgTemps the sylgTemps value
	 */
	public void setSylgTemps (java.util.Set<com.sylarix.authorization.module.system.log.po.SylgTemp> sylgTemps) {
		this.sylgTemps = sylgTemps;
	}

	/**
	 * Creates the set lazily on first add. The set is ordered, so elements are compared when added
	 * rather than hashed.
	 */
	public void addTosylgTemps (com.sylarix.authorization.module.system.log.po.SylgTemp sylgTemp) {
		if (null == this.getSylgTemps()) this.setSylgTemps(new java.util.TreeSet<com.sylarix.authorization.module.system.log.po.SylgTemp>());
		this.getSylgTemps().add(sylgTemp);
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only SylgOp instances can match.
		if (!(obj instanceof com.sylarix.authorization.module.system.log.po.SylgOp)) return false;
		else {
			com.sylarix.authorization.module.system.log.po.SylgOp sylgOp = (com.sylarix.authorization.module.system.log.po.SylgOp) obj;
			// Missing ids on either side always give false.
			if (null == this.getId() || null == sylgOp.getId()) return false;
			else return (this.getId().equals(sylgOp.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// An id-less op uses the uncached identity hash. Its hash changes once the id is
			// assigned, which matters for sets already holding it.
			if (null == this.getId()) return super.hashCode();
			else {
				// Hashing the class name with the id's hash separates equal ids across entity
				// classes.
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
