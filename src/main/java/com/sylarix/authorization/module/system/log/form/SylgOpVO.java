/*
 * Struts form bean for one operator entry in a log query, holding five strings: an id, the
 * operator's user id and name, an operation time and a spare method field. copyFrom moves all five
 * from another instance, setData loads through it, and getData returns a detached copy. validate
 * reports no errors.
 */
package com.sylarix.authorization.module.system.log.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * <p>Title: 数据包</p>
 * <p>Description: 日志查询操作人信息表实体包</p>
 */

public class SylgOpVO extends ValidatorForm{

	  /**
	   * All fields start as empty strings, so getters never return null on a form built with the
	   * no-argument constructor.
	   */
	  private  String id = "";
	  private  String sylgUserId = "";
	  private  String sylgUserName = "";
	  private  String sylgOperTime = "";
	  private  String method = "";

	    /**
	     * 默认构造函数
	     */
	    public SylgOpVO()
	    {
	    }
	    
	  /**
	   * 构造函数
	   */
	    public SylgOpVO(String id, String sylgUserId, String sylgUserName, String sylgOperTime, String method)
	    {
		 // Arguments are assigned in declaration order and all are Strings, so swapped arguments
		 // still compile. Nulls passed here replace the empty defaults.
		 this.id = id;
		 this.sylgUserId = sylgUserId;
		 this.sylgUserName = sylgUserName;
		 this.sylgOperTime = sylgOperTime;
		 this.method = method;
	    }

	    /**
	     * 拷贝方法
	     * @param vo
	     */
	    public void copyFrom(SylgOpVO vo){
       
			// A null vo throws NullPointerException before any field changes.
			this.id = vo.id;
			this.sylgUserId = vo.sylgUserId;
			this.sylgUserName = vo.sylgUserName;
			this.sylgOperTime = vo.sylgOperTime;
			this.method = vo.method;
	    }

	    /**
	     * 设置数据包
	     * @param p
	     */
	    public void setData(SylgOpVO p){
       
	     // p is read once and not kept afterwards.
	     copyFrom(p);
	    }

	    /**
	     * 获得数据包
	     * @return
	     */
	    public SylgOpVO getData(){
             
	     // Returns a new SylgOpVO even on a SylgOpVOE, so edits to the copy leave this form
	     // unchanged.
	     SylgOpVO result = new SylgOpVO();
	     result.copyFrom(this);
	     return result;
	    }

	    //get/set函数

              /**
             * 设置<<LOG编号>>信息
             * @param id
             */
	      public void setId(String id){
               
		  this.id = id;
	      }

              /**
             * 设置<<操作人ID>>信息
             * @param sylgUserId
             */
	      public void setSylgUserId(String sylgUserId){
               
		  this.sylgUserId = sylgUserId;
	      }

             /**
             * 设置<<操作人名称>>信息
             * @param sylgUserName
             */
	      public void setSylgUserName(String sylgUserName){
               
		  this.sylgUserName = sylgUserName;
	      }

             /**
             * 设置<<操作时间>>信息
             * @param sylgOperTime
             */
	      public void setSylgOperTime(String sylgOperTime){
               
		  // The time is kept as plain text; no format is checked or parsed here.
		  this.sylgOperTime = sylgOperTime;
	      }


              /**
             * 设置<<备用>>信息
             * @param method
             */
	      public void setMethod(String method){
               
		  this.method = method;
	      }


              /**
             * 获得<<LOG编号>>信息
             */
	      public String getId(){
               
		  return this.id;
	      }

              /**
             * 获得<<操作人ID>>信息
             */
	      public String getSylgUserId(){
               
		  return this.sylgUserId;
	      }

             /**
             * 获得<<操作人名称>>信息
             */
	      public String getSylgUserName(){
               
		  return this.sylgUserName;
	      }

             /**
             * 获得<<操作时间>>信息
             */
	      public String getSylgOperTime(){
               
		  return this.sylgOperTime;
	      }


              /**
             * 获得<<备用>>信息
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
	     // Built fresh on each call and returned empty, without calling super.validate, so no
	     // validator rules run.
	     ActionErrors errors = new ActionErrors();

	     return errors;
	    }
}
