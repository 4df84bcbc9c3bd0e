/*
 * Holds one record type: a String id, a name and the raw Set of SysSubRdInfo entries, which point
 * back to it through their own sysSubRdType field. The accessors store and return references
 * directly, with no copying or checks.
 */
package com.sylarix.authorization.module.system.itsubs.po.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSysSubRdType implements Serializable {

	// Fields
	private String typeId;
	private String typeName;
	/**
	 * Starts empty, so a type with no entries yields an empty set rather than null. The full
	 * constructor or the setter may replace it with any Set, including null.
	 */
	private Set sysSubRdInfos = new HashSet(0);

	// Constructors

	/** default constructor */
	public AbstractSysSubRdType () {
	}

	/** minimal constructor */
	public AbstractSysSubRdType (String typeId, String typeName) {
		this.typeId = typeId;
		this.typeName = typeName;
	}

	/** full constructor */
	public AbstractSysSubRdType (String typeId, String typeName, Set sysSubRdInfos) {
		this.typeId = typeId;
		this.typeName = typeName;
		// Stored by reference, so the caller and this type share the same collection afterwards.
		this.sysSubRdInfos = sysSubRdInfos;
	}

	// Property accessors

	public String getTypeId () {
		return this.typeId;
	}

	public void setTypeId (String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName () {
		return this.typeName;
	}

	public void setTypeName (String typeName) {
		this.typeName = typeName;
	}

	public Set getSysSubRdInfos () {
		return this.sysSubRdInfos;
	}

	public void setSysSubRdInfos (Set sysSubRdInfos) {
		this.sysSubRdInfos = sysSubRdInfos;
	}

}
