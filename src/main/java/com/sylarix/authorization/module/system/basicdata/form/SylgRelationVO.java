/*
 * Struts form bean describing a join between a column of a main table and a column of a sub table.
 * It also holds the join type, a same-source flag and the last-change details, and keeps each side
 * as both an id and a name. Struts populates it through the getter and setter pairs after reset
 * has cleared every field.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SylgRelationVO extends ActionForm {

	/** <p>serialVersionUID</p> */
	private static final long serialVersionUID = 1L;

	private String relId;
	private String mainTablId;
	private String mainTablName;
	/**
	 * The field names use "Colnm", so request parameters must be spelled the same way, for example
	 * mainColnmId and subColnmName.
	 */
	private String mainColnmId;
	private String mainColnmName;
	private String subTablId;
	private String subTablName;
	private String subColnmId;
	private String subColnmName;
	private String sameSource;
	private String joinType;
	/**
	 * Spelled lastModifier here, unlike lastModifer in SylgMapVO, so the two forms cannot share
	 * one parameter name for this value.
	 */
	private String lastModifier;
	private String modifyTime;
	
	/**
	 * <pre>重置所有的属性值为null</pre>
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request){
		// Unlike in SylgMapVO, no field survives reset. A reused form therefore keeps nothing from
		// an earlier request that the new request does not send.
		relId = null;
		mainTablId = null;
		mainTablName = null;
		mainColnmId = null;
		mainColnmName = null;
		subTablId = null;
		subTablName = null;
		subColnmId = null;
		subColnmName = null;
		sameSource = null;
		joinType = null;
		lastModifier = null;
		modifyTime = null;
	}
	
	public String getJoinType() {
		return joinType;
	}
	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}
	public String getLastModifier() {
		return lastModifier;
	}
	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}
	public String getMainColnmId() {
		return mainColnmId;
	}
	public void setMainColnmId(String mainColnmId) {
		this.mainColnmId = mainColnmId;
	}
	public String getMainColnmName() {
		return mainColnmName;
	}
	public void setMainColnmName(String mainColnmName) {
		this.mainColnmName = mainColnmName;
	}
	public String getMainTablId() {
		return mainTablId;
	}
	public void setMainTablId(String mainTablId) {
		this.mainTablId = mainTablId;
	}
	public String getMainTablName() {
		return mainTablName;
	}
	public void setMainTablName(String mainTablName) {
		this.mainTablName = mainTablName;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getRelId() {
		return relId;
	}
	public void setRelId(String relId) {
		this.relId = relId;
	}
	public String getSameSource() {
		return sameSource;
	}
	public void setSameSource(String sameSource) {
		this.sameSource = sameSource;
	}
	public String getSubColnmId() {
		return subColnmId;
	}
	public void setSubColnmId(String subColnmId) {
		this.subColnmId = subColnmId;
	}
	public String getSubColnmName() {
		return subColnmName;
	}
	public void setSubColnmName(String subColnmName) {
		this.subColnmName = subColnmName;
	}
	public String getSubTablId() {
		return subTablId;
	}
	public void setSubTablId(String subTablId) {
		this.subTablId = subTablId;
	}
	public String getSubTablName() {
		return subTablName;
	}
	public void setSubTablName(String subTablName) {
		this.subTablName = subTablName;
	}
}
