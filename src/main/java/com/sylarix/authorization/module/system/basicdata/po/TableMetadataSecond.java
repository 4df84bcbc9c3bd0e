/*
 * Holds nine descriptive metadata strings for a table, plus an id and a raw set named sylgTabls,
 * each behind a getter and setter. SylgTabl refers to one of these objects through its
 * tableMetadataSecond field. The three constructors fill no fields, only the id, or every field.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Secondary table metadata entity.
 */
public class TableMetadataSecond implements Serializable {

	// Fields
	private String id;
	private String charaset;
	private String edition;
	/**
	 * The trailing underscore is needed because abstract is a Java keyword and cannot be a field
	 * name.
	 */
	private String abstract_;
	private String purpose;
	private String progress;
	private String accscons;
	private String useconst;
	private String metalevel;
	private String metd;
	/**
	 * Empty by default, so a newly built object returns a usable set. The full constructor and the
	 * setter replace it with the given reference, which may be null.
	 */
	private Set sylgTabls = new HashSet(0);

	// Constructors
	/** default constructor */
	public TableMetadataSecond() {
	}

	/** minimal constructor */
	public TableMetadataSecond(String id) {
		// Sets only the id; every metadata string stays null and the set stays empty.
		this.id = id;
	}

	/** full constructor */
	public TableMetadataSecond(String id, String charaset, String edition,
			String abstract_, String purpose, String progress,
			String accscons, String useconst, String metalevel, String metd,
			Set sylgTabls) {
		this.id = id;
		this.charaset = charaset;
		this.edition = edition;
		this.abstract_ = abstract_;
		this.purpose = purpose;
		this.progress = progress;
		this.accscons = accscons;
		this.useconst = useconst;
		this.metalevel = metalevel;
		this.metd = metd;
		this.sylgTabls = sylgTabls;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCharaset() {
		return charaset;
	}

	public void setCharaset(String charaset) {
		this.charaset = charaset;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getAbstract_() {
		return abstract_;
	}

	public void setAbstract_(String abstract_) {
		this.abstract_ = abstract_;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getAccscons() {
		return accscons;
	}

	public void setAccscons(String accscons) {
		this.accscons = accscons;
	}

	public String getUseconst() {
		return useconst;
	}

	public void setUseconst(String useconst) {
		this.useconst = useconst;
	}

	public String getMetalevel() {
		return metalevel;
	}

	public void setMetalevel(String metalevel) {
		this.metalevel = metalevel;
	}

	public String getMetd() {
		return metd;
	}

	public void setMetd(String metd) {
		this.metd = metd;
	}

	/**
	 * Returns the stored set itself, not a copy, so changes made through the result affect this
	 * object.
	 */
	public Set getSylgTabls() {
		return sylgTabls;
	}

	public void setSylgTabls(Set sylgTabls) {
		this.sylgTabls = sylgTabls;
	}
}
