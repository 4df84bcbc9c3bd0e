/*
 * Holds one template definition as a serializable value object: id, name, description, the page
 * XML file name and its bytes, a Collection slot for its structure, three stylesheet paths and the
 * action text. ModelCache builds one of these for each template element and keeps it in a map
 * keyed by id.
 */
package com.sylarix.product.info.model;

import java.io.Serializable;
import java.util.Collection;

/**
 * 模型对象类.
 * 模型信息定义在模型文件中,创建任务时需要查询这些信息,
 * 所以以VO对象化.
 */
public class Model implements Serializable{
	/**
	 * Used as the map key in ModelCache, and the loader trims it before storing it.
	 */
	private String id = "";/**id属性*/
	private String name = "";/**模型名称*/
	private String desc = "";/**模型描述*/
	private String pageXml = "";/**样式xml文件名*/
	private Collection pageXmlC = null;/**样式Xml文件对应的Collection*/
	/**
	 * Raw bytes of the page XML file, or null if the file could not be read.
	 */
	private byte[] pageXmlB = null;/**样式Xml文件对应的byte[]*/

	public byte[] getPageXmlB() {
		return pageXmlB;
	}

	public void setPageXmlB(byte[] pageXmlB) {
		this.pageXmlB = pageXmlB;
	}

	/**
	 * ModelCache stores full paths here, not bare names: the template folder, then the id, then
	 * the file name.
	 */
	private String pageEditXslt = "";/**编辑xsl文件名*/
	private String pageModiXslt = "";/**修改xsl文件名*/
	private String pageDispXslt = "";/**展现xsl文件名*/
	private String action = "";/**提交执行类*/
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPageXml() {
		return pageXml;
	}
	public void setPageXml(String pageXml) {
		this.pageXml = pageXml;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPageEditXslt() {
		return pageEditXslt;
	}
	public void setPageEditXslt(String pageEditXslt) {
		this.pageEditXslt = pageEditXslt;
	}
	public String getPageModiXslt() {
		return pageModiXslt;
	}
	public void setPageModiXslt(String pageModiXslt) {
		this.pageModiXslt = pageModiXslt;
	}
	public String getPageDispXslt() {
		return pageDispXslt;
	}
	public void setPageDispXslt(String pageDispXslt) {
		this.pageDispXslt = pageDispXslt;
	}
	public Collection getPageXmlC() {
		return pageXmlC;
	}
	public void setPageXmlC(Collection pageXmlC) {
		this.pageXmlC = pageXmlC;
	}

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}


}
