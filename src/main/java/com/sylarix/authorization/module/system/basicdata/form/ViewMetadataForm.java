/*
 * Struts form bean for editing a view definition. It holds every field as a string, so request
 * parameters bind without conversion. Struts calls reset and then fills the form from the request.
 * Action code copies it to or from the entity by property name. Besides the stored columns, it
 * carries categoryName and gisView for the page.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 视图定义表单，属性与ViewMetadata同名，以便BeanUtils相互拷贝
 */
public class ViewMetadataForm extends ActionForm
{
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//主表ID
	private String mainTableId;
	//视图类别ID
	private String viewCategoryId;
	//视图名称
	private String viewName;
	//中文名称
	private String chineseName;
	//主表名称
	private String mainTableName;
	//视图描述
	private String note;
	//最后修改人
	private String lastModifier;
	//最后修改时间
	private String modifyTime;
	//视图类别名称
	private String categoryName;
	//是否有地理要素的视图
	private String gisView;

	public ViewMetadataForm() {
		super();
	}

	/**
	 * Struts calls reset before filling the form from a request. Clearing every field to null
	 * means a parameter absent from this request cannot keep a value from an earlier one when the
	 * form is reused. Any field added to this class also needs clearing here.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		id = null;
		mainTableId = null;
		viewCategoryId = null;
		viewName = null;
		chineseName = null;
		mainTableName = null;
		note = null;
		lastModifier = null;
		modifyTime = null;
		categoryName = null;
		gisView = null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainTableId() {
		return mainTableId;
	}

	public void setMainTableId(String mainTableId) {
		this.mainTableId = mainTableId;
	}

	public String getViewCategoryId() {
		return viewCategoryId;
	}

	public void setViewCategoryId(String viewCategoryId) {
		this.viewCategoryId = viewCategoryId;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getMainTableName() {
		return mainTableName;
	}

	public void setMainTableName(String mainTableName) {
		this.mainTableName = mainTableName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getGisView() {
		return gisView;
	}

	public void setGisView(String gisView) {
		this.gisView = gisView;
	}
}
