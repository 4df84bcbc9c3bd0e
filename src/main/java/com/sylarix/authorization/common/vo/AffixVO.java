/*
 * Struts form bean holding the columns of one attachment record, its Blob content and a method
 * field. copyFrom copies each field reference from another instance, setData delegates to it, and
 * getData returns a fresh instance filled the same way. validate always returns an empty error
 * set.
 */
package com.sylarix.authorization.common.vo;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class AffixVO extends ValidatorForm{
	
	private String affixId;
	private String tableName;
	private String tableId;
	private String typeId;
	private String title;
	private String creUser;
	private String creTime;
	private String fileName;
	private String fileType;
	private String saveType;
	/**
	 * Only the reference is copied between instances, so an original and its copy share one Blob
	 * object.
	 */
	private java.sql.Blob content;
	private String method;
	
	public AffixVO(){
		
	}
	
	public AffixVO(String affixId, String tableName, String tableId,
			String typeId, String title, String creUser, String creTime,
			String fileName, String fileType, String saveType,
			java.sql.Blob content,String method) {
		super();
		this.affixId = affixId;
		this.tableName = tableName;
		this.tableId = tableId;
		this.typeId = typeId;
		this.title = title;
		this.creUser = creUser;
		this.creTime = creTime;
		this.fileName = fileName;
		this.fileType = fileType;
		this.saveType = saveType;
		this.content = content;
		this.method = method;
	}
	
	/**
	 * Shallow copy of all twelve fields: the Strings are immutable, but the Blob is shared. A null
	 * vo throws a NullPointerException before any field changes.
	 */
	public void copyFrom(AffixVO vo){
		
		this.affixId = vo.affixId;
		this.tableName = vo.tableName;
		this.tableId = vo.tableId;
		this.typeId = vo.typeId;
		this.title = vo.title;
		this.creUser = vo.creUser;
		this.creTime = vo.creTime;
		this.fileName = vo.fileName;
		this.fileType = vo.fileType;
		this.saveType = vo.saveType;
		this.content = vo.content;
		this.method = vo.method;
		
	}
	
	public void setData(AffixVO vo){
		copyFrom(vo);
	}
	
	/**
	 * Returns a detached AffixVO, so setters called on the result do not affect this form; only
	 * the Blob object is shared.
	 */
	public AffixVO getData(){
		AffixVO result = new AffixVO();
		result.copyFrom(this);
		return result;
	}

	public void setAffixId(String affixId) {
		this.affixId = affixId;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreUser(String creUser) {
		this.creUser = creUser;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

	public void setContent(java.sql.Blob content) {
		this.content = content;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getAffixId() {
		return affixId;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableId() {
		return tableId;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTitle() {
		return title;
	}

	public String getCreUser() {
		return creUser;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public String getSaveType() {
		return saveType;
	}

	public java.sql.Blob getContent() {
		return content;
	}

	public String getMethod() {
		return method;
	}
	
	/**
	 * Returns an empty ActionErrors and does not call super.validate, so no Validator rules run
	 * and Struts always treats this form as valid.
	 */
	public  ActionErrors validate(ActionMapping mappings,HttpServletRequest request){
    	ActionErrors errors = new ActionErrors();
        return errors;
    }
}
