/*
 * Serializable description of one table: its code plus an ordered list of FieldBean columns. The
 * list order becomes the column order in TableCreater's SQL.
 */
package com.sylarix.util.tool.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动表、历史表、附件表bean
 *
 */
public class TableBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String sylgTablCode;//表名
	
	private List<FieldBean> fieldBeans;
	
	public List<FieldBean> getFieldBeans() {
		return fieldBeans;
	}

	public void setFieldBeans(List<FieldBean> fieldBeans) {
		this.fieldBeans = fieldBeans;
	}

	public String getSylgTablCode() {
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}
	
	/**
	 * Creates the list on first use, so columns can be added without calling setFieldBeans first.
	 */
	public void addFieldBean(FieldBean o) {
		if(null == this.fieldBeans){
			this.fieldBeans = new ArrayList<FieldBean>();
		}
		this.fieldBeans.add(o);
	}
	/**
	 * Has no such guard, so it needs the list to exist already, through addFieldBean or
	 * setFieldBeans.
	 */
	public void removeFieldBean(FieldBean o){
		this.fieldBeans.remove(o);
	}
	
}
