/*
 * One toolbar button parsed by ButtonCache: its name, its width (which EditWebhelper sums to wrap
 * toolbar rows), and its ready-made HTML fragment.
 */
package com.sylarix.product.info.htmledit;

public class ButtonBean {
	private String buttonName = "";
	private int buttonSize = 0;
	private String buttonHtml = "";

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public int getButtonSize() {
		return buttonSize;
	}

	public void setButtonSize(int buttonSize) {
		this.buttonSize = buttonSize;
	}

	public String getButtonHtml() {
		return buttonHtml;
	}

	public void setButtonHtml(String buttonHtml) {
		this.buttonHtml = buttonHtml;
	}
}
