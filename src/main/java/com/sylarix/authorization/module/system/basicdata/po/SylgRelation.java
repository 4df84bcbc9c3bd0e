/*
 * Records one relationship between two managed tables. For both the main and the sub side it keeps
 * the table id, code and name and the column id, code and name, plus a same-source flag, a join
 * type and last-modification details. All fields are strings accessed through getters and setters.
 * equals compares relations by relId alone, so two objects describing the same columns but with
 * different ids are not equal.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

/**
 * 表间关系
 */
public class SylgRelation implements Serializable{

	/**
	 * A fixed serial version keeps serialized copies readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ID
	 */
	private String relId;
	/**
	 * 主表ID
	 */
	private String mainTablId;
	/**
	 * 主表名
	 */
	private String mainTablCode;
	/**
	 * 主表名称
	 */
	private String mainTablName;
	/**
	 * 主表字段ID
	 */
	private String mainColnmId;
	/**
	 * 主表字段名
	 */
	private String mainColnmCode;
	/**
	 * 主表字段名称
	 */
	private String mainColnmName;
	/**
	 * 子表ID
	 */
	private String subTablId;
	/**
	 * 子表名
	 */
	private String subTablCode;
	/**
	 * 子表名称
	 */
	private String subTablName;
	/**
	 * 子表字段ID
	 */
	private String subColnmId;
	/**
	 * 子表字段名
	 */
	private String subColnmCode;
	/**
	 * 子表字段名称
	 */
	private String subColnmName;
	/**
	 *同源标志
	 */
	private String sameSource;
	/**
	 * 是否关联（L为左连接，R为右连接，I为内连接）
	 */
	private String joinType;
	/**
	 * 最后修改者
	 */
	private String lastModifier;
	/**
	 * 最后修改时间
	 */
	private String modifyTime;
	/**
	 * Leaves every field null, including relId, which equals relies on.
	 */
	public SylgRelation() {
		super();
	}
	
	

	/**
	 * Each argument named ...Name is stored in the matching ...Code field; for example,
	 * mainTablName goes to mainTablCode. The four ...Name fields and relId stay null and must be
	 * set through their own setters.
	 */
	public SylgRelation(String mainTablId, String mainTablName,
			String mainColnmId, String mainColnmName, String subTablId,
			String subTablName, String subColnmId, String subColnmName,
			String sameSource, String joinType, String lastModifier,
			String modifyTime) {
		super();
		this.mainTablId = mainTablId;
		this.mainTablCode = mainTablName;
		this.mainColnmId = mainColnmId;
		this.mainColnmCode = mainColnmName;
		this.subTablId = subTablId;
		this.subTablCode = subTablName;
		this.subColnmId = subColnmId;
		this.subColnmCode = subColnmName;
		this.sameSource = sameSource;
		this.joinType = joinType;
		this.lastModifier = lastModifier;
		this.modifyTime = modifyTime;
	}



	/**
	 * joinType is a free string, and nothing here limits it to the three letters listed on the
	 * field.
	 */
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



	public String getMainColnmCode() {
		return mainColnmCode;
	}



	/**
	 * Despite its parameter name, this writes mainColnmCode; the display name is set by
	 * setMainColnmName.
	 */
	public void setMainColnmCode(String mainColnmName) {
		this.mainColnmCode = mainColnmName;
	}



	public String getMainTablId() {
		return mainTablId;
	}



	public void setMainTablId(String mainTablId) {
		this.mainTablId = mainTablId;
	}



	public String getMainTablCode() {
		return mainTablCode;
	}



	/**
	 * Writes mainTablCode; the display name has its own setter, setMainTablName.
	 */
	public void setMainTablCode(String mainTablName) {
		this.mainTablCode = mainTablName;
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



	public String getSubColnmCode() {
		return subColnmCode;
	}



	/**
	 * Writes subColnmCode, not subColnmName.
	 */
	public void setSubColnmCode(String subColnmName) {
		this.subColnmCode = subColnmName;
	}



	public String getSubTablId() {
		return subTablId;
	}



	public void setSubTablId(String subTablId) {
		this.subTablId = subTablId;
	}



	public String getSubTablCode() {
		return subTablCode;
	}



	/**
	 * Writes subTablCode, not subTablName.
	 */
	public void setSubTablCode(String subTablName) {
		this.subTablCode = subTablName;
	}



	/**
	 * Equality depends only on relId. If the other object has a null relId it compares equal
	 * only to itself, and hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SylgRelation)
		{
			// When this object's relId is null and the other's is not, the call becomes
			// other.equals(null), which is false. When both relIds are "R1", the result is true
			// even if every other field differs.
			if(obj == this || (((SylgRelation) obj).getRelId() != null
					&& ((SylgRelation) obj).getRelId().equals(this.getRelId()))){
				return true;
			}
		}
		return false;
	}



	public String getMainColnmName() {
		return mainColnmName;
	}



	public void setMainColnmName(String mainColnmName) {
		this.mainColnmName = mainColnmName;
	}



	public String getMainTablName() {
		return mainTablName;
	}



	public void setMainTablName(String mainTablName) {
		this.mainTablName = mainTablName;
	}



	public String getSubColnmName() {
		return subColnmName;
	}



	public void setSubColnmName(String subColnmName) {
		this.subColnmName = subColnmName;
	}



	public String getSubTablName() {
		return subTablName;
	}



	public void setSubTablName(String subTablName) {
		this.subTablName = subTablName;
	}



}
