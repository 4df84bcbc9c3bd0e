/*
 * Serializable JavaBean describing one view definition: an id, ten descriptive String values and
 * three raw Sets whose element types the code does not fix. ViewSearchCondition and
 * ViewVsTablejoin each keep a ViewMetadata reference. Nothing here adds to the sets or assigns
 * those references, so callers must keep both sides of the link consistent themselves.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ViewMetadata implements Serializable {

    public ViewMetadata() {
    }

    /**
     * Sets every field except id, which stays null until setId is called; the three Set arguments
     * replace the default empty sets by reference, and a null argument leaves that set null.
     */
    public ViewMetadata(String mainTableId, String viewCategoryId,
			String viewName, String chineseName, String mainTableName,
			String note, String lastModifier, String modifyTime,
			String categoryName, String gisView, Set viewVsTablejoins,
			Set viewSearchConditions, Set viewColumnses) {
		super();
		this.mainTableId = mainTableId;
		this.viewCategoryId = viewCategoryId;
		this.viewName = viewName;
		this.chineseName = chineseName;
		this.mainTableName = mainTableName;
		this.note = note;
		this.lastModifier = lastModifier;
		this.modifyTime = modifyTime;
		this.categoryName = categoryName;
		this.viewVsTablejoins = viewVsTablejoins;
		this.viewSearchConditions = viewSearchConditions;
		this.viewColumnses = viewColumnses;
		this.gisView = gisView;
	}
    /**
     * gisView is read and written as a String, so any text is accepted; its accessors sit above
     * the field declarations, which Java allows because member order does not matter.
     */
    public String getGisView() {
		return gisView;
	}

	public void setGisView(String gisView) {
		this.gisView = gisView;
	}

	private String id;
    private String mainTableId;       		//主表ID
    private String viewCategoryId;    		//视图类别ID
    private String viewName;				//视图名称
    private String chineseName;			//中文名称
    private String mainTableName;			//主表名称
    private String note;    				//视图描述
    private String lastModifier;    		//最后修改人
    /**
     * Kept as plain text; no date format is enforced or parsed here.
     */
    private String modifyTime;			//最后修改时间
    private String categoryName;			//视图类别名称
    private String gisView;			//是否有地理要素的视图
    /**
     * Each set starts empty with initial capacity 0, so the no-arg constructor yields non-null
     * collections.
     */
    private Set viewVsTablejoins = new HashSet(0);
    private Set viewSearchConditions = new HashSet(0);
    private Set viewColumnses = new HashSet(0);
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
	/**
	 * Returns the live set rather than a copy; changes made through it alter this object.
	 */
	public Set getViewVsTablejoins() {
		return viewVsTablejoins;
	}
	public void setViewVsTablejoins(Set viewVsTablejoins) {
		this.viewVsTablejoins = viewVsTablejoins;
	}
	public Set getViewSearchConditions() {
		return viewSearchConditions;
	}
	public void setViewSearchConditions(Set viewSearchConditions) {
		this.viewSearchConditions = viewSearchConditions;
	}
	public Set getViewColumnses() {
		return viewColumnses;
	}
	public void setViewColumnses(Set viewColumnses) {
		this.viewColumnses = viewColumnses;
	}
	
  

}
