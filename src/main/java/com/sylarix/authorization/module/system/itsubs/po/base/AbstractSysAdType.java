package com.sylarix.authorization.module.system.itsubs.po.base;

import java.io.Serializable;

/**
 * Base state for SysAdType: one authorization type, an id and its name.
 */
public abstract class AbstractSysAdType implements Serializable {

	// Fields
	private String authorizedId;
	/**
	 * Serializable without a serialVersionUID, so the stream version follows the class shape, and
	 * adding or removing a field changes it.
	 */
	private String authorizedName;

	// Constructors

	/** default constructor */
	public AbstractSysAdType () {
	}

	/** full constructor */
	public AbstractSysAdType (String authorizedId, String authorizedName) {
		// The default constructor leaves both fields null. This one stores both as given, with no
		// checks.
		this.authorizedId = authorizedId;
		this.authorizedName = authorizedName;
	}

	// Property accessors

	public String getAuthorizedId () {
		return this.authorizedId;
	}

	public void setAuthorizedId (String authorizedId) {
		this.authorizedId = authorizedId;
	}

	public String getAuthorizedName () {
		return this.authorizedName;
	}

	public void setAuthorizedName (String authorizedName) {
		this.authorizedName = authorizedName;
	}

}
