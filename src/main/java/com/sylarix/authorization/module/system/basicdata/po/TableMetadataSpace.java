/*
 * Holds one record as a Serializable JavaBean: a String id, four Double values, thirteen other
 * String values and a raw Set named sylgTabls. Data goes in only through the constructors and the
 * paired setters, and comes out through the getters. Nothing is validated, derived or copied, so
 * each getter returns exactly what was last stored, null included.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Java serialization also writes the elements held in sylgTabls, so each object placed in that set
 * must itself be Serializable or writing an instance fails with NotSerializableException.
 */
public class TableMetadataSpace implements Serializable {
	private String id;// 主键
	/**
	 * The four Double fields are boxed, so each is null until set; a caller that unboxes a getter
	 * result to double in that case gets a NullPointerException.
	 */
	private Double westbc;
	private Double eastbc;
	private Double northbc;
	private Double southbc;
	private String dqreport;
	private String dataqualdes;
	private String spatrep;
	private String spref;
	private String eainfo;
	private String distriunit;
	private String distrifor;
	private String distrimed;
	private String dataiamt;
	private String prodata;
	private String usrorder;
	private String sername;
	private String issue;
	/**
	 * Starts as an empty HashSet with initial capacity 0, so instances built with either short
	 * constructor never return null from getSylgTabls; the full constructor or setSylgTabls can
	 * still replace it with null.
	 */
	private Set sylgTabls = new HashSet(0);

	public TableMetadataSpace() {
	}

	public TableMetadataSpace(String id) {
		this.id = id;
	}
	/**
	 * Assigns every argument straight to its field; the set argument replaces the default empty
	 * set and is kept by reference, so later changes the caller makes to that set show through
	 * this object.
	 */
	public TableMetadataSpace(String id, Double westbc, Double eastbc,
			Double northbc, Double southbc, String dqreport,
			String dataqualdes, String spatrep, String spref, String eainfo,
			String distriunit, String distrifor, String distrimed,
			String dataiamt, String prodata, String usrorder, String sername,
			String issue, Set sylgTabls) {
		this.id = id;
		this.westbc = westbc;
		this.eastbc = eastbc;
		this.northbc = northbc;
		this.southbc = southbc;
		this.dqreport = dqreport;
		this.dataqualdes = dataqualdes;
		this.spatrep = spatrep;
		this.spref = spref;
		this.eainfo = eainfo;
		this.distriunit = distriunit;
		this.distrifor = distrifor;
		this.distrimed = distrimed;
		this.dataiamt = dataiamt;
		this.prodata = prodata;
		this.usrorder = usrorder;
		this.sername = sername;
		this.issue = issue;
		this.sylgTabls = sylgTabls;
	}
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getWestbc() {
		return this.westbc;
	}

	public void setWestbc(Double westbc) {
		this.westbc = westbc;
	}

	public Double getEastbc() {
		return this.eastbc;
	}

	public void setEastbc(Double eastbc) {
		this.eastbc = eastbc;
	}

	public Double getNorthbc() {
		return this.northbc;
	}

	public void setNorthbc(Double northbc) {
		this.northbc = northbc;
	}

	public Double getSouthbc() {
		return this.southbc;
	}

	public void setSouthbc(Double southbc) {
		this.southbc = southbc;
	}

	public String getDqreport() {
		return this.dqreport;
	}

	public void setDqreport(String dqreport) {
		this.dqreport = dqreport;
	}

	public String getDataqualdes() {
		return this.dataqualdes;
	}

	public void setDataqualdes(String dataqualdes) {
		this.dataqualdes = dataqualdes;
	}

	public String getSpatrep() {
		return this.spatrep;
	}

	public void setSpatrep(String spatrep) {
		this.spatrep = spatrep;
	}

	public String getSpref() {
		return this.spref;
	}

	public void setSpref(String spref) {
		this.spref = spref;
	}

	public String getEainfo() {
		return this.eainfo;
	}

	public void setEainfo(String eainfo) {
		this.eainfo = eainfo;
	}

	public String getDistriunit() {
		return this.distriunit;
	}

	public void setDistriunit(String distriunit) {
		this.distriunit = distriunit;
	}

	public String getDistrifor() {
		return this.distrifor;
	}

	public void setDistrifor(String distrifor) {
		this.distrifor = distrifor;
	}

	public String getDistrimed() {
		return this.distrimed;
	}

	public void setDistrimed(String distrimed) {
		this.distrimed = distrimed;
	}

	public String getDataiamt() {
		return this.dataiamt;
	}

	public void setDataiamt(String dataiamt) {
		this.dataiamt = dataiamt;
	}

	public String getProdata() {
		return this.prodata;
	}

	public void setProdata(String prodata) {
		this.prodata = prodata;
	}

	public String getUsrorder() {
		return this.usrorder;
	}

	public void setUsrorder(String usrorder) {
		this.usrorder = usrorder;
	}

	public String getSername() {
		return this.sername;
	}

	public void setSername(String sername) {
		this.sername = sername;
	}

	public String getIssue() {
		return this.issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	/**
	 * Returns the stored set itself, so adding to or removing from the result changes this
	 * object's state.
	 */
	public Set getSylgTabls() {
		return this.sylgTabls;
	}

	public void setSylgTabls(Set sylgTabls) {
		this.sylgTabls = sylgTabls;
	}

}
