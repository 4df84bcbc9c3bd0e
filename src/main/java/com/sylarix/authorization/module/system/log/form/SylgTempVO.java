/*
 * Holds a log template record as a Struts form of thirteen string fields, most of them starting
 * with non-null defaults. Struts fills it through the setters. copyFrom, setData and getData move
 * all thirteen fields between instances as a shallow copy. validate reports no errors. Only the
 * fields declared here are copied, so fields added by a subclass never move with them.
 */
package com.sylarix.authorization.module.system.log.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SylgTempVO extends ValidatorForm 
{


	private String     sylgTempId     = ""   ;
	private String     id         = ""   ;
	private String     sylgColmId         = ""   ;
	/**
	 * These two fields have no initializer, so they start as null while the other fields start
	 * non-null.
	 */
	private String     sylgColmVala           ;
	private String     sylgColmVaoa           ;
	private String     sylgTablId     = ""   ;
	private String     sylgOperType   = ""   ;
	private String     sylgOperKey    = ""   ;
	private String     note           = ""   ;
	/**
	 * The default is the text of a SQL to_char(sysdate, ...) expression with doubled single
	 * quotes, not a formatted date. getTime returns that text unchanged until setTime or a copy
	 * replaces it.
	 */
	private String     time           = "to_char(sysdate,''yyyy/mm/dd'')";
	private String     auther         = ""   ;
	private String     status         = "1"  ;
	private String     method         = ""   ;

	public  SylgTempVO()                  {
	}

	/**
	 * Assigns every argument as given, so a null argument replaces a default such as status "1"
	 * with null.
	 */
	public  SylgTempVO(String sylgTempId, String id, String sylgColmId, String sylgColmVala, String sylgColmVaoa, String sylgTablId, String sylgOperType, String sylgOperKey, String note, String time, String auther, String status, String method)                  {

		this.sylgTempId = sylgTempId;
		this.id = id;
		this.sylgColmId = sylgColmId;
		this.sylgColmVala = sylgColmVala;
		this.sylgColmVaoa = sylgColmVaoa;
		this.sylgTablId = sylgTablId;
		this.sylgOperType = sylgOperType;
		this.sylgOperKey = sylgOperKey;
		this.note = note;
		this.time = time;
		this.auther = auther;
		this.status = status;
		this.method = method;
	}

	/**
	 * Reads vo's fields directly, so a null vo throws NullPointerException before any field is
	 * assigned. Sharing the String references is harmless because Strings are immutable.
	 */
	public  void copyFrom(SylgTempVO vo)           {
		this.sylgTempId = vo.sylgTempId;
		this.id = vo.id;
		this.sylgColmId = vo.sylgColmId;
		this.sylgColmVala = vo.sylgColmVala;
		this.sylgColmVaoa = vo.sylgColmVaoa;
		this.sylgTablId = vo.sylgTablId;
		this.sylgOperType = vo.sylgOperType;
		this.sylgOperKey = vo.sylgOperKey;
		this.note = vo.note;
		this.time = vo.time;
		this.auther = vo.auther;
		this.status = vo.status;
		this.method = vo.method;
	}

	public  void setData(SylgTempVO vo)           {
	    copyFrom(vo);
	}

	/**
	 * Copies into a new plain SylgTempVO, so calling this on a SylgTempVOE drops the subclass
	 * fields. Later changes to either object leave the other alone.
	 */
	public  SylgTempVO getData()                  {
	       SylgTempVO res = new SylgTempVO();
	       res.copyFrom(this);
	       return res;
	}

	public void setSylgTempId(String sylgTempId){
		this.sylgTempId=sylgTempId;
	}
	public void setId(String id){
		this.id=id;
	}
	public void setSylgColmId(String sylgColmId){
		this.sylgColmId=sylgColmId;
	}
	public void setSylgColmVala(String sylgColmVala){
		this.sylgColmVala=sylgColmVala;
	}
	public void setSylgColmVaoa(String sylgColmVaoa){
		this.sylgColmVaoa=sylgColmVaoa;
	}
	public void setSylgTablId(String sylgTablId){
		this.sylgTablId=sylgTablId;
	}
	public void setSylgOperType(String sylgOperType){
		this.sylgOperType=sylgOperType;
	}
	public void setSylgOperKey(String sylgOperKey){
		this.sylgOperKey=sylgOperKey;
	}
	public void setNote(String note){
		this.note=note;
	}
	public void setTime(String time){
		this.time=time;
	}
	public void setAuther(String auther){
		this.auther=auther;
	}
	public void setStatus(String status){
		this.status=status;
	}
	public void setMethod(String method){
		this.method=method;
	}
	public String getSylgTempId(){
		return sylgTempId;
	}
	public String getId(){
		return id;
	}
	public String getSylgColmId(){
		return sylgColmId;
	}
	public String getSylgColmVala(){
		return sylgColmVala;
	}
	public String getSylgColmVaoa(){
		return sylgColmVaoa;
	}
	public String getSylgTablId(){
		return sylgTablId;
	}
	public String getSylgOperType(){
		return sylgOperType;
	}
	public String getSylgOperKey(){
		return sylgOperKey;
	}
	public String getNote(){
		return note;
	}
	public String getTime(){
		return time;
	}
	public String getAuther(){
		return auther;
	}
	public String getStatus(){
		return status;
	}
	public String getMethod(){
		return method;
	}
	/**
	 * Returns an empty ActionErrors without calling super.validate, so Struts treats every
	 * submission of this form as valid.
	 */
	public  ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		ActionErrors errors = new ActionErrors();
		return  errors;
	}
}
