/*
 * Struts form bean that carries one log record as fifteen strings, covering the log and row keys,
 * column data, operation type, table details, timing, author, status, note and a spare method
 * field. Most fields start empty, but status starts as "1" and time as a fixed expression text.
 * copyFrom moves all fifteen fields from another instance, setData loads through it, and getData
 * returns a detached copy built the same way. validate reports no errors.
 */
package com.sylarix.authorization.module.system.log.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SylgLogVO extends ValidatorForm{

	  /**
	   * Empty-string defaults mean getters return "" rather than null for a form made with the
	   * no-argument constructor.
	   */
	  private  String sylgLogId = "";
	  private  String id = "";
	  private  String sylgColmId = "";
	  private  String sylgColmValu = "";
	  private  String sylgColmVaod = "";
	  private  String sylgOperType = "";
	  private  String sylgTablId = "";
	  private  String sylgOperKey = "";
	  private  String sylgTablName = "";
	  private  String sylgImptTime = "";
	  /**
	   * Holds the literal text of an SQL expression with its single quotes doubled, not a time
	   * value. Nothing in this class evaluates or reformats it, and the setter or constructor can
	   * replace it.
	   */
	  private  String time = "to_char(sysdate,''yyyy/mm/dd'')";
	  private  String auther = "";
	  /**
	   * Starts as "1", so a blank form already carries that status. copyFrom, setData and the
	   * fifteen-argument constructor overwrite it with the source value, even when that value is
	   * empty.
	   */
	  private  String status = "1";
	  private  String note = "";
	  private  String method = "";

	    /**
	     * 默认构造函数
	     */
	    public SylgLogVO()
	    {
	    }
	    
	  /**
	   * 构造函数
	   */
	    public SylgLogVO(String sylgLogId, String id, String sylgColmId, String sylgColmValu, String sylgColmVaod, String sylgOperType, String sylgTablId, String sylgOperKey, String sylgTablName, String sylgImptTime, String time, String auther, String status, String note, String method)
	    {
		 // Arguments are assigned by position in field declaration order. All fifteen are Strings,
		 // so two swapped arguments compile without error, and null arguments replace the non-null
		 // defaults.
		 this.sylgLogId = sylgLogId;
		 this.id = id;
		 this.sylgColmId = sylgColmId;
		 this.sylgColmValu = sylgColmValu;
		 this.sylgColmVaod = sylgColmVaod;
		 this.sylgOperType = sylgOperType;
		 this.sylgTablId = sylgTablId;
		 this.sylgOperKey = sylgOperKey;
		 this.sylgTablName = sylgTablName;
		 this.sylgImptTime = sylgImptTime;
		 this.time = time;
		 this.auther = auther;
		 this.status = status;
		 this.note = note;
		 this.method = method;
	    }

	    /**
	     * 拷贝方法
	     * @param vo
	     */
	    public void copyFrom(SylgLogVO vo){
       
			// Copies all fifteen fields, status and time included, so the source's values replace
			// this form's defaults; a null vo throws NullPointerException.
			this.sylgLogId = vo.sylgLogId;
			this.id = vo.id;
			this.sylgColmId = vo.sylgColmId;
			this.sylgColmValu = vo.sylgColmValu;
			this.sylgColmVaod = vo.sylgColmVaod;
			this.sylgOperType = vo.sylgOperType;
			this.sylgTablId = vo.sylgTablId;
			this.sylgOperKey = vo.sylgOperKey;
			this.sylgTablName = vo.sylgTablName;
			this.sylgImptTime = vo.sylgImptTime;
			this.time = vo.time;
			this.auther = vo.auther;
			this.status = vo.status;
			this.note = vo.note;
			this.method = vo.method;
	    }

	    /**
	     * 设置数据包
	     * @param p
	     */
	    public void setData(SylgLogVO p){
       
	     // p is read once and not kept, so later changes to p do not reach this form.
	     copyFrom(p);
	    }

	    /**
	     * 获得数据包
	     * @return
	     */
	    public SylgLogVO getData(){
             
	     // The copy is a new SylgLogVO even when this object is a SylgLogVOE. Edits to it leave
	     // this form unchanged, since the shared String values cannot change.
	     SylgLogVO result = new SylgLogVO();
	     result.copyFrom(this);
	     return result;
	    }

	    //get/set函数

              /**
             * 设置<<LOG编号>>信息事务日志编号
             * @param sylgLogId
             */
	      public void setSylgLogId(String sylgLogId){
               
		  this.sylgLogId = sylgLogId;
	      }

              /**
             * 设置<<对应数据表的逻辑主键>>信息
             * @param id
             */
	      public void setId(String id){
               
		  this.id = id;
	      }

              /**
             * 设置<<主键字段1>>信息
             * @param sylgColmId
             */
	      public void setSylgColmId(String sylgColmId){
               
		  this.sylgColmId = sylgColmId;
	      }

             /**
             * 设置<<主键字段1的值>>信息
             * @param sylgColmValu
             */
	      public void setSylgColmValu(String sylgColmValu){
               
		  this.sylgColmValu = sylgColmValu;
	      }


              /**
             * 设置<<解析过后的值>>信息
             * @param sylgColmVaod
             */
	      public void setSylgColmVaod(String sylgColmVaod){
               
		  // Stored independently of sylgColmValu, so setting one never updates the other.
		  this.sylgColmVaod = sylgColmVaod;
	      }

              /**
             * 设置<<操作类型>>信息
             * @param sylgOperType
             */
	      public void setSylgOperType(String sylgOperType){
               
		  this.sylgOperType = sylgOperType;
	      }

              /**
             * 设置<<LOG数据表名称>>信息 LOG编号
             * @param sylgTablId
             */
	      public void setSylgTablId(String sylgTablId){
               
		  this.sylgTablId = sylgTablId;
	      }

              /**
             * 设置<<LOG数据表名称>>信息 LOG11
             * @param sylgOperKey
             */
	      public void setSylgOperKey(String sylgOperKey){
               
		  this.sylgOperKey = sylgOperKey;
	      }

             /**
             * 设置<<LOG数据表名称>>信息 LOG11
             * @param sylgTablName
             */
	      public void setSylgTablName(String sylgTablName){
               
		  // Shares its label with the two fields above but is stored separately, so each must be
		  // set on its own.
		  this.sylgTablName = sylgTablName;
	      }

              /**
             * 设置<<导入时间>>信息
             * @param sylgImptTime
             */
	      public void setSylgImptTime(String sylgImptTime){
               
		  this.sylgImptTime = sylgImptTime;
	      }

              /**
             * 设置<<加载时间>>信息
             * @param time
             */
	      public void setTime(String time){
               
		  // Any string is accepted, including one that replaces the default expression text with a
		  // plain date or an empty value.
		  this.time = time;
	      }

              /**
             * 设置<<导入人>>信息
             * @param auther
             */
	      public void setAuther(String auther){
               
		  this.auther = auther;
	      }

              /**
             * 设置<<状态>>信息(有效 1)
             * @param status
             */
	      public void setStatus(String status){
               
		  // No value check is made, so any string, empty included, replaces the "1" default.
		  this.status = status;
	      }

              /**
             * 设置<<解析过程中的信息>>信息
             * @param note
             */
	      public void setNote(String note){
               
		  this.note = note;
	      }


              /**
             * 设置<<备用字段>>信息
             * @param method
             */
	      public void setMethod(String method){
               
		  this.method = method;
	      }


              /**
             * 获得<<LOG编号>>信息事务日志编号
             */
	      public String getSylgLogId(){
               
		  return this.sylgLogId;
	      }

              /**
             * 获得<<对应数据表的逻辑主键>>信息
             */
	      public String getId(){
               
		  return this.id;
	      }

              /**
             * 获得<<主键字段1>>信息
             */
	      public String getSylgColmId(){
               
		  return this.sylgColmId;
	      }

             /**
             * 获得<<主键字段1的值>>信息
             */
	      public String getSylgColmValu(){
               
		  return this.sylgColmValu;
	      }


              /**
             * 获得<<解析过后的值>>信息
             */
	      public String getSylgColmVaod(){
               
		  return this.sylgColmVaod;
	      }

              /**
             * 获得<<操作类型>>信息
             */
	      public String getSylgOperType(){
               
		  return this.sylgOperType;
	      }

              /**
             * 获得<<LOG数据表名称>>信息 LOG编号
             */
	      public String getSylgTablId(){
               
		  return this.sylgTablId;
	      }

              /**
             * 获得<<LOG数据表名称>>信息 LOG11
             */
	      public String getSylgOperKey(){
               
		  return this.sylgOperKey;
	      }

             /**
             * 获得<<LOG数据表名称>>信息 LOG11
             */
	      public String getSylgTablName(){
               
		  return this.sylgTablName;
	      }

              /**
             * 获得<<导入时间>>信息
             */
	      public String getSylgImptTime(){
               
		  return this.sylgImptTime;
	      }

              /**
             * 获得<<加载时间>>信息
             */
	      public String getTime(){
               
		  // Returns the default expression text until setTime, copyFrom or the full constructor
		  // changes it.
		  return this.time;
	      }

              /**
             * 获得<<导入人>>信息
             */
	      public String getAuther(){
               
		  return this.auther;
	      }

              /**
             * 获得<<状态>>信息(有效 1)
             */
	      public String getStatus(){
               
		  // Returns "1" on a form that was only built with the no-argument constructor.
		  return this.status;
	      }

              /**
             * 获得<<解析过程中的信息>>信息
             */
	      public String getNote(){
               
		  return this.note;
	      }


              /**
             * 获得<<备用字段>>信息
             */
	      public String getMethod(){
               
		  return this.method;
	      }



	  // ----------------------------------------------------------- Validator Framework
	    /**
	     * 验证数据项
	     * @param mapping
	     * @param request
	     * @return
	     */
	    public ActionErrors validate(
	     ActionMapping mapping,
	     HttpServletRequest request)
	     {
	     // Returns a fresh, empty ActionErrors and does not call super.validate, so no validator
	     // rules run for this form.
	     ActionErrors errors = new ActionErrors();

	     return errors;
	    }
}
