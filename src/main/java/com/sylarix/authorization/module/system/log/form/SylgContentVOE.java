/*
 * Adds one table name string, empty by default, to the log content form; the inherited copy
 * helpers and getData leave it out.
 */
package com.sylarix.authorization.module.system.log.form;

/**
 * 数据包（SylgContent）
 */
public class SylgContentVOE extends SylgContentVO
{
    private String sylgTablName = "";



	/**
	* 设置<<LOG数据表名称>>信息(名称)
	* @param value
	*/
	public void setSylgTablName(String value){
	
	this.sylgTablName = value;
	}


	/**
	* 获取<<LOG数据表名称>>信息(名称)
	*/
	public String getSylgTablName(){
	
	return this.sylgTablName ;
	}

}
