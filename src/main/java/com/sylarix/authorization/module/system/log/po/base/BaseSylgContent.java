package com.sylarix.authorization.module.system.log.po.base;

import com.sylarix.authorization.module.system.log.po.SylgType;

import java.io.Serializable;

/**
 * Identity is the id alone. The other fields do not take part in equals or hashCode.
 */
public abstract class BaseSylgContent implements Serializable {

	/**
	 * The PROP_ constants are property-name strings for building queries; they must match the
	 * field names exactly.
	 */
	public static String REF = "SylgContent";
	public static String PROP_SYLG_OPER_TYPE = "sylgOperType";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_SYLG_TYPE = "sylgType";
	public static String PROP_ID = "id";


	public BaseSylgContent() {
		initialize();
	}

	/**
	 * The id is set before initialize, so an override of initialize can already read it.
	 */
	public BaseSylgContent(java.lang.String id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Integer.MIN_VALUE marks "not yet computed". If a real hash happens to equal it, it is simply
	 * recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String id;

	// fields
	private java.lang.String sylgTablId;
	private java.lang.String sylgOperType;



	// many to one
	private SylgType sylgType;




	public java.lang.String getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(java.lang.String id) {
		this.id = id;
		// Clears the cached hash so the next hashCode call reflects the new id.
		this.hashCode = Integer.MIN_VALUE;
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
	 * Return the value associated with the column: sylgType
	 */
	public SylgType getSylgType () {
		return sylgType;
	}

	/**
	 * Set the value related to the column: sylgType
	 * @param sylgType the sylgType value
	 */
	public void setSylgType (SylgType sylgType) {
		this.sylgType = sylgType;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only SylgContent instances can match. Another subclass of this base never equals one.
		if (!(obj instanceof com.sylarix.authorization.module.system.log.po.SylgContent)) return false;
		else {
			com.sylarix.authorization.module.system.log.po.SylgContent sylgContent = (com.sylarix.authorization.module.system.log.po.SylgContent) obj;
			// An object without an id equals nothing, so unsaved instances never match by value.
			if (null == this.getId() || null == sylgContent.getId()) return false;
			else return (this.getId().equals(sylgContent.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and not cached. The hash therefore changes
			// once an id is set, so add to hash sets only after the id is known.
			if (null == this.getId()) return super.hashCode();
			else {
				// The class name is mixed in, so equal ids in different classes give different
				// hashes. Example: the text "…SylgContent:" followed by the id's hash is hashed
				// again.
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
