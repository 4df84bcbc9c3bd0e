/*
 * Carries one portal user's credentials between XML and Java: JAXB binds the fields directly and
 * writes them as child elements of an AppUserBean root in the listed order. CredentialVaultService
 * reads systemuser, appid and verification from requests and fills loginname, password,
 * verificationCode and appid in replies.
 */
package com.sylarix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 门户调用自定义类
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "appid", "loginname", "password", "systemuser", "verification", "verificationCode" })
@XmlRootElement(name = "AppUserBean") //绑定请求数据中的最外层包络名称
public class AppUserBean
{

	// Paired with systemuser to select a row of SYS_PROTLET_APPMAPING.
	protected String appid;
	protected String loginname;
	protected String password;
	protected String systemuser;
	// A primitive, so it reads false when the element is absent from the XML.
	protected boolean verification;
	// Holds the code issued by VerficationHelper and later checked by isFormPortal.
	protected String verificationCode;

	/**
	 * 获取appid属性的值。
	 * 
	 * @return 属性值。
	 */
	public String getAppid()
	{
		return appid;
	}

	/**
	 * 设置appid属性的值。
	 */
	public void setAppid(String value)
	{
		this.appid = value;
	}

	/**
	 * 获取loginname属性的值。
	 * 
	 * @return 属性值。
	 */
	public String getLoginname()
	{
		return loginname;
	}

	/**
	 * 设置loginname属性的值。
	 */
	public void setLoginname(String value)
	{
		this.loginname = value;
	}

	/**
	 * 获取password属性的值。
	 * 
	 * @return 属性值。
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * 设置password属性的值。
	 */
	public void setPassword(String value)
	{
		this.password = value;
	}

	/**
	 * 获取systemuser属性的值。
	 * 
	 * @return 属性值。
	 */
	public String getSystemuser()
	{
		return systemuser;
	}

	/**
	 * 设置systemuser属性的值。
	 */
	public void setSystemuser(String value)
	{
		this.systemuser = value;
	}

	/**
	 * 获取verification属性的值。
	 * 
	 * @return 属性值。
	 */
	public boolean isVerification()
	{
		return verification;
	}

	/**
	 * 设置verification属性的值。
	 */
	public void setVerification(boolean value)
	{
		this.verification = value;
	}

	/**
	 * 获取verificationCode属性的值。
	 * 
	 * @return 属性值。
	 */
	public String getVerificationCode()
	{
		return verificationCode;
	}

	/**
	 * 设置verificationCode属性的值。
	 */
	public void setVerificationCode(String value)
	{
		this.verificationCode = value;
	}

}
