/*
 * Pairs a field object with a flag saying whether the field is displayed in a view. Both are set
 * by the constructor and can be changed later.
 */
package com.sylarix.authorization.module.system.basicdata.po;

/**
 * 字段包装：字段及其是否在视图中显示
 */
public class FieldWapper {
	/**
	 * 字段对象
	 */
	private SylgMap field;
	/**
	 * 是否显示
	 */
	private boolean display;

	public FieldWapper(SylgMap field, boolean display) {
		this.field = field;
		this.display = display;
	}

	public SylgMap getField() {
		return field;
	}

	public void setField(SylgMap field) {
		this.field = field;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}
}
