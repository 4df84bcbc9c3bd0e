/*
 * Holds one SylgTabltype record's id, name, parent id, last modifier and modify time as String
 * properties of a Struts form, bound from request parameters by name. reset nulls all five before
 * each population, so parameters absent from a request leave their fields null.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SylgTabltypeVO extends ActionForm{
	private String sylgTabltypeId;
	private String sylgTabltypeName;
	private String lastMoifier;
	private String modifyTime;
	private String parentId;



	@Override
	public void reset(ActionMapping arg0, HttpServletRequest arg1) {
		sylgTabltypeId = null;
		sylgTabltypeName = null;
		lastMoifier =null;
		modifyTime= null;
		parentId = null;
	}


	/**
	 * The bean property is spelled lastMoifier, as these accessors are named, so a form input must
	 * use that exact spelling to bind to it.
	 */
	public String getLastMoifier()
	{
		return lastMoifier;
	}
	public void setLastMoifier(String lastMoifier)
	{
		this.lastMoifier = lastMoifier;
	}
	public String getModifyTime()
	{
		return modifyTime;
	}
	public void setModifyTime(String modifyTime)
	{
		this.modifyTime = modifyTime;
	}
	public String getParentId()
	{
		return parentId;
	}
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}
	public String getSylgTabltypeId()
	{
		return sylgTabltypeId;
	}
	public void setSylgTabltypeId(String sylgTabltypeId)
	{
		this.sylgTabltypeId = sylgTabltypeId;
	}
	public String getSylgTabltypeName()
	{
		return sylgTabltypeName;
	}
	public void setSylgTabltypeName(String sylgTabltypeName)
	{
		this.sylgTabltypeName = sylgTabltypeName;
	}
}
