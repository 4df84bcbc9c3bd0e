/*
 * Struts form bean carrying one log content entry as five strings, with copy helpers that move
 * every field at once. copyFrom copies from another instance, setData loads through it, and
 * getData hands back a detached copy. All fields start as empty strings, and validate reports no
 * errors for any request.
 */
package com.sylarix.authorization.module.system.log.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SylgContentVO extends ValidatorForm{

	  /**
	   * Empty-string defaults keep getters from returning null for a form built with the
	   * no-argument constructor. The five-argument constructor stores whatever it gets, null
	   * included.
	   */
	  private  String id = "";
	  private  String typeId = "";
	  private  String sylgTablId = "";
	  private  String sylgOperType = "";
	  private  String method = "";

	    /**
	     * 默认构造函数
	     */
	    public SylgContentVO()
	    {
	    }
	    
	  /**
	   * 构造函数
	   */
	    public SylgContentVO(String id, String typeId, String sylgTablId, String sylgOperType, String method)
	    {
		 this.id = id;
		 this.typeId = typeId;
		 this.sylgTablId = sylgTablId;
		 this.sylgOperType = sylgOperType;
		 this.method = method;
	    }

	    /**
	     * 拷贝方法
	     * @param vo
	     */
	    public void copyFrom(SylgContentVO vo){
       
			// Reads vo's private fields directly, which Java allows within the same class; a null
			// vo throws NullPointerException.
			this.id = vo.id;
			this.typeId = vo.typeId;
			this.sylgTablId = vo.sylgTablId;
			this.sylgOperType = vo.sylgOperType;
			this.method = vo.method;
	    }

	    /**
	     * 设置数据包
	     * @param p
	     */
	    public void setData(SylgContentVO p){
       
	     // Only p's current values are copied, and p is not kept, so later changes to p do not
	     // reach this form.
	     copyFrom(p);
	    }

	    /**
	     * 获得数据包
	     * @return
	     */
	    public SylgContentVO getData(){
             
	     // The result is a new object, so setting its fields leaves this form unchanged. The
	     // String values are shared, and Java strings cannot change.
	     SylgContentVO result = new SylgContentVO();
	     result.copyFrom(this);
	     return result;
	    }

	    //get/set函数

              /**
             * 设置<<对应数据表的逻辑主键>>信息
             * @param id
             */
	      public void setId(String id){
               
		  this.id = id;
	      }

             /**
             * 设置<<系统日志类型编号>>信息
             * @param typeId
             */
	      public void setTypeId(String typeId){
               
		  this.typeId = typeId;
	      }

              /**
             * 设置<<LOG数据表名称>>信息 LOG数据表名称
             * @param sylgTablId
             */
	      public void setSylgTablId(String sylgTablId){
               
		  this.sylgTablId = sylgTablId;
	      }

              /**
             * 设置<<操作类型>>信息
             * @param sylgOperType
             */
	      public void setSylgOperType(String sylgOperType){
               
		  this.sylgOperType = sylgOperType;
	      }


              /**
             * 设置<<备用字段>>信息
             * @param method
             */
	      public void setMethod(String method){
               
		  this.method = method;
	      }


              /**
             * 获得<<对应数据表的逻辑主键>>信息
             */
	      public String getId(){
               
		  return this.id;
	      }

             /**
             * 获得<<系统日志类型编号>>信息
             */
	      public String getTypeId(){
               
		  return this.typeId;
	      }

              /**
             * 获得<<LOG数据表名称>>信息 LOG数据表名称
             */
	      public String getSylgTablId(){
               
		  return this.sylgTablId;
	      }

              /**
             * 获得<<操作类型>>信息
             */
	      public String getSylgOperType(){
               
		  return this.sylgOperType;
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
	     // A new, empty ActionErrors is built on each call and super.validate is not called, so
	     // this form never reports a validation error.
	     ActionErrors errors = new ActionErrors();

	     return errors;
	    }
}
