package com.sylarix.authorization.module.portal.front.po;

import com.sylarix.authorization.module.portal.front.po.base.AbstractSysProtletPre;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;

import java.io.Serializable;

/**
 * SysProtletPre entity.
 */
public class SysProtletPre extends AbstractSysProtletPre implements Serializable {
	
	/**
	 * 头部样式名称：直接复制样式样式
	 */
	private String topStyle = "";
	/**
	 * 头部样式名称：样式表中的样式名称以及样式文字样式的自定义属性
	 */
	private String topClass = "";

	/**
	 * 内容样式：边框背景字体颜色等
	 */
	private String style = "";
	/**
	 * 正文格式
	 */
	private String fontStyle = "";
	
	/**
	 * IFRAME属性设置
	 */
	private String htmlIfrAttr = "";

	
	/**
	 * SSO信息
	 */
	private SysPortalSso sso = null;

	/**
	 * @return the topStyle
	 */
	public String getTopStyle() {
		// Every style field starts as an empty string rather than null, so an untouched instance
		// yields "" from each getter, while a setter can still store null.
		return topStyle;
	}

	/**
	 * @param topStyle
	 *            the topStyle to set
	 */
	public void setTopStyle(String topStyle) {
		this.topStyle = topStyle;
	}

	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return the fontStyle
	 */
	public String getFontStyle() {
		return fontStyle;
	}

	/**
	 * @param fontStyle
	 *            the fontStyle to set
	 */
	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * @return the htmlIfrAttr
	 */
	public String getHtmlIfrAttr() {
		return htmlIfrAttr;
	}

	/**
	 * @param htmlIfrAttr
	 *            the htmlIfrAttr to set
	 */
	public void setHtmlIfrAttr(String htmlIfrAttr) {
		this.htmlIfrAttr = htmlIfrAttr;
	}

	/**
	 * Default constructor
	 */
	public SysProtletPre() {
	}

	/**
	 * full constructor
	 * 
	 * @param sysPortalNavigation
	 * @param portletid
	 * @param portletName
	 * @param preferences
	 */
	public SysProtletPre(SysPortalNavigation sysPortalNavigation, String portletid, String portletName,
			String preferences) {
		// Only the base-class fields are set here; the style fields keep their "" defaults and sso
		// stays null.
		super(sysPortalNavigation, portletid, portletName, preferences);
	}

	/**
	 * @return the topClass
	 */
	public String getTopClass() {
		return topClass;
	}

	/**
	 * @param topClass
	 *            the topClass to set
	 */
	public void setTopClass(String topClass) {
		this.topClass = topClass;
	}

	/**
	 * @return the sso
	 */
	public SysPortalSso getSso() {
		// Null until setSso is called; no constructor assigns it.
		return sso;
	}

	/**
	 * @param sso
	 *            the sso to set
	 */
	public void setSso(SysPortalSso sso) {
		this.sso = sso;
	}

}
