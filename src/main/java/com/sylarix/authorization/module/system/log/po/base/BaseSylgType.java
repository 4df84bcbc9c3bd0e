/*
 * Abstract serializable base for a type record keyed by a string id, with descriptive string
 * fields and a set of SylgContent children. Identity is by id alone. equals compares the ids of
 * SylgType instances, and hashCode is built from the runtime class name and the id, cached in a
 * field that setId resets. addTosylgContents creates the child set on first use, so callers can
 * add children without preparing the set.
 */
package com.sylarix.authorization.module.system.log.po.base;

import com.sylarix.authorization.module.system.log.po.SylgContent;
import com.sylarix.authorization.module.system.log.po.SylgType;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSylgType implements Serializable {

	public static String REF = "SylgType";
	public static String PROP_PARSE_METHOD = "parseMethod";
	public static String PROP_PARSE_CLASS = "parseClass";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_MEMO = "memo";
	public static String PROP_SYLG_TABL_TITL = "sylgTablTitl";
	public static String PROP_TYPE_NAME = "typeName";
	public static String PROP_ID = "id";


	// constructors
	public BaseSylgType () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSylgType (String id) {
		this.setId(id);
		// The id is set before the initialize hook, so a subclass override can rely on it.
		initialize();
	}



	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE means it must be recomputed on the next call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String id;

	// fields
	private String typeName;
	private String memo;
	private String parseClass;
	private String parseMethod;
	private String sylgTablId;
	private String sylgTablTitl;

	// collections
	private Set<SylgContent> sylgContents;



	public String getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(String id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * 日志查询自定义模板名称
	 */
	public String getTypeName () {
		return typeName;
	}

	/**
	 * 日志查询自定义模板名称
	 */
	public void setTypeName (String typeName) {
		this.typeName = typeName;
	}

	/**
	 * 日志查询自定义模板备注
	 */
	public String getMemo () {
		return memo;
	}

	/**
	 * 日志查询自定义模板备注
	 */
	public void setMemo (String memo) {
		this.memo = memo;
	}

	/**
	 * 日志查询自定义模板处理类名
	 */
	public String getParseClass () {
		return parseClass;
	}

	/**
	 * 日志查询自定义模板处理类名
	 */
	public void setParseClass (String parseClass) {
		this.parseClass = parseClass;
	}

	/**
	 * 日志查询自定义模板处理方法
	 */
	public String getParseMethod () {
		return parseMethod;
	}

	/**
	 * 日志查询自定义模板处理方法
	 */
	public void setParseMethod (String parseMethod) {
		this.parseMethod = parseMethod;
	}

	/**
	 * 表名
	 */
	public String getSylgTablId () {
		return sylgTablId;
	}

	/**
	 * 表名
	 */
	public void setSylgTablId (String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	/**
	 * 表描述
	 */
	public String getSylgTablTitl () {
		return sylgTablTitl;
	}

	/**
	 * 表描述
	 */
	public void setSylgTablTitl (String sylgTablTitl) {
		this.sylgTablTitl = sylgTablTitl;
	}

	/**
	 * Return the value associated with the column: sylgContents
	 */
	public Set<SylgContent> getSylgContents () {
		return sylgContents;
	}

	/**
	 * Set the value related to the column: sylgContents
	 * @param sylgContents the sylgContents value
	 */
	public void setSylgContents (Set<SylgContent> sylgContents) {
		this.sylgContents = sylgContents;
	}

	public void addTosylgContents (SylgContent sylgContent) {
		// The set is created lazily as a TreeSet, which orders elements by their natural ordering.
		// SylgContent elements must therefore be mutually comparable, and an element that compares
		// equal to one already present is not added.
		if (null == getSylgContents()) setSylgContents(new TreeSet<SylgContent>());
		getSylgContents().add(sylgContent);
	}

	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof SylgType)) return false;
		else {
			SylgType sylgType = (SylgType) obj;
			// Objects with a null id are never equal, not even to themselves.
			if (null == this.getId() || null == sylgType.getId()) return false;
			else return (this.getId().equals(sylgType.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Until an id exists the identity hash is returned uncached. Once the id "1" is set on
			// class name T, the string hashed becomes "T:49".
			if (null == this.getId()) return super.hashCode();
			else {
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
