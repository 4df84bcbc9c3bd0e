/*
 * Holds one contact record as plain string fields (organisation, person, position, address, postal
 * code, phone, fax, email), plus an id and a raw set named sylgTabls, all behind matching getters
 * and setters. SylgTabl points to a Cntinfo through its own cntinfo field.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Contact info entity.
 */
public class Cntinfo implements Serializable {

	// Fields
	private String id;
	private String cntorgp;	//联系人单位
	private String cntper;	//联系人
	private String cntpos;	//职位
	private String cntaddr;	//地址
	private String postal;	//邮编
	private String cntvoice;	//电话
	private String cntfax;	//传真
	private String cntemail;	//邮箱
	/**
	 * Starts as an empty set, so a default-constructed object never returns null here. The full
	 * constructor and the setter replace it with whatever reference they get, null included. The
	 * set is raw, so any element type is accepted.
	 */
	private Set sylgTabls = new HashSet(0);
 
	// Constructors
	/** default constructor */
	public Cntinfo() {
	}
 
	/** full constructor */
	public Cntinfo(String cntorgp, String cntper, String cntpos,
			String cntaddr, String postal, String cntvoice, String cntfax,
			String cntemail, Set sylgTabls) {
		// The full constructor leaves id null, so callers must assign it with setId before the
		// object can identify a record.
		this.cntorgp = cntorgp;
		this.cntper = cntper;
		this.cntpos = cntpos;
		this.cntaddr = cntaddr;
		this.postal = postal;
		this.cntvoice = cntvoice;
		this.cntfax = cntfax;
		this.cntemail = cntemail;
		this.sylgTabls = sylgTabls;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCntorgp() {
		return cntorgp;
	}

	public void setCntorgp(String cntorgp) {
		this.cntorgp = cntorgp;
	}

	public String getCntper() {
		return cntper;
	}

	public void setCntper(String cntper) {
		this.cntper = cntper;
	}

	public String getCntpos() {
		return cntpos;
	}

	public void setCntpos(String cntpos) {
		this.cntpos = cntpos;
	}

	public String getCntaddr() {
		return cntaddr;
	}

	public void setCntaddr(String cntaddr) {
		this.cntaddr = cntaddr;
	}

	public String getPostal() {
		return postal;
	}

	public void setPostal(String postal) {
		this.postal = postal;
	}

	public String getCntvoice() {
		return cntvoice;
	}

	public void setCntvoice(String cntvoice) {
		this.cntvoice = cntvoice;
	}

	public String getCntfax() {
		return cntfax;
	}

	public void setCntfax(String cntfax) {
		this.cntfax = cntfax;
	}

	public String getCntemail() {
		return cntemail;
	}

	public void setCntemail(String cntemail) {
		this.cntemail = cntemail;
	}

	/**
	 * Returns the stored set itself, so adding to the result changes this object's contents.
	 */
	public Set getSylgTabls() {
		return sylgTabls;
	}

	public void setSylgTabls(Set sylgTabls) {
		this.sylgTabls = sylgTabls;
	}
}
