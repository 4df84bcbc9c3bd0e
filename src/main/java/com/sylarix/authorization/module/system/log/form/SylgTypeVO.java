/*
 * Holds a log type record as a Struts form of eight string fields, all defaulting to empty strings
 * and filled by Struts through the setters. copyFrom, setData and getData move all eight fields as
 * a shallow copy. validate reports no errors.
 */
package com.sylarix.authorization.module.system.log.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SylgTypeVO extends ValidatorForm 
{

	

	private String     id             = ""   ;
	private String     typeName       = ""   ;
	private String     memo           = ""   ;
	private String     parseClass     = ""   ;
	private String     parseMethod    = ""   ;
	private String     sylgTablId   = ""   ;
	private String     sylgTablTitl  = ""   ;
	private String     method         = ""   ;

	public  SylgTypeVO()                  {
	}

	/**
	 * Assigns each argument as given, so a null argument replaces the empty-string default and the
	 * matching getter then returns null.
	 */
	public  SylgTypeVO(String id, String typeName, String memo, String parseClass, String parseMethod, String sylgTablId, String sylgTablTitl, String method)                  {
		this.id = id;
		this.typeName = typeName;
		this.memo = memo;
		this.parseClass = parseClass;
		this.parseMethod = parseMethod;
		this.sylgTablId = sylgTablId;
		this.sylgTablTitl = sylgTablTitl;
		this.method = method;
	}

	/**
	 * A null vo throws NullPointerException on the first read, before any field changes. Only
	 * fields declared here are copied, so the extra fields of SylgTypeVOE are left untouched.
	 */
	public  void copyFrom(SylgTypeVO vo)           {
		this.id = vo.id;
		this.typeName = vo.typeName;
		this.memo = vo.memo;
		this.parseClass = vo.parseClass;
		this.parseMethod = vo.parseMethod;
		this.sylgTablId = vo.sylgTablId;
		this.sylgTablTitl = vo.sylgTablTitl;
		this.method = vo.method;
	}

	public  void setData(SylgTypeVO vo)           {
	    copyFrom(vo);
	}

	/**
	 * Returns a new plain SylgTypeVO even when called on a SylgTypeVOE, so subclass fields are
	 * dropped. The copy then changes independently of this object.
	 */
	public  SylgTypeVO getData()                  {
	       SylgTypeVO res = new SylgTypeVO();
	       res.copyFrom(this);
	       return res;
	}

	public void setId(String id){
		this.id=id;
	}
	public void setTypeName(String typeName){
		this.typeName=typeName;
	}
	public void setMemo(String memo){
		this.memo=memo;
	}
	public void setParseClass(String parseClass){
		this.parseClass=parseClass;
	}
	public void setParseMethod(String parseMethod){
		this.parseMethod=parseMethod;
	}
	public void setSylgTablId(String sylgTablId){
		this.sylgTablId=sylgTablId;
	}
	public void setSylgTablTitl(String sylgTablTitl){
		this.sylgTablTitl=sylgTablTitl;
	}
	public void setMethod(String method){
		this.method=method;
	}
	public String getId(){
		return id;
	}
	public String getTypeName(){
		return typeName;
	}
	public String getMemo(){
		return memo;
	}
	public String getParseClass(){
		return parseClass;
	}
	public String getParseMethod(){
		return parseMethod;
	}
	public String getSylgTablId(){
		return sylgTablId;
	}
	public String getSylgTablTitl(){
		return sylgTablTitl;
	}
	public String getMethod(){
		return method;
	}
	/**
	 * Always returns an empty ActionErrors and skips super.validate, so no submission of this form
	 * fails here.
	 */
	public  ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		ActionErrors errors = new ActionErrors();
		return  errors;
	}
}
