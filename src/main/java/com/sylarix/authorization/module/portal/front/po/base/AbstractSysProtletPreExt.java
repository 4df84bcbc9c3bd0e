/*
 * Persistent base for one extra attribute of a portlet instance: the owning instance id, a portlet
 * name, and a preference name, type and value. The extension DAO deletes these rows by portletid
 * and, when a type is given, also by prefType.
 */
package com.sylarix.authorization.module.portal.front.po.base;

import java.io.Serializable;

/**
 * AbstractSysProtletPreExt entity.
 */
@SuppressWarnings("serial")
public abstract class AbstractSysProtletPreExt implements Serializable {

	// Fields

	private String id;
	/**
	 * 所属portlet实例（SysProtletPre）的id
	 */
	private String portletid;
	private String portletName;
	private String prefName;
	/**
	 * 属性类型：页面参数名中"_"前的部分
	 */
	private String prefType;
	private String prefVal;

	// Constructors

	/** default constructor */
	public AbstractSysProtletPreExt() {
	}

	/** full constructor */
	public AbstractSysProtletPreExt(String portletid, String portletName,
			String prefName, String prefVal) {
		// The full constructor sets neither id nor prefType, so both stay null until their setters
		// run. A row saved without prefType is removed only by a delete that gives no type.
		this.portletid = portletid;
		this.portletName = portletName;
		this.prefName = prefName;
		this.prefVal = prefVal;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortletid() {
		return this.portletid;
	}

	public void setPortletid(String portletid) {
		this.portletid = portletid;
	}

	public String getPortletName() {
		return this.portletName;
	}

	public void setPortletName(String portletName) {
		this.portletName = portletName;
	}

	public String getPrefName() {
		return this.prefName;
	}

	public void setPrefName(String prefName) {
		this.prefName = prefName;
	}

	public String getPrefType() {
		return this.prefType;
	}

	public void setPrefType(String prefType) {
		this.prefType = prefType;
	}

	public String getPrefVal() {
		return this.prefVal;
	}

	public void setPrefVal(String prefVal) {
		this.prefVal = prefVal;
	}

}
