/*
 * Converts strings to and from Base64 over their UTF-8 bytes, so Chinese text survives the round
 * trip.
 */
package com.sylarix.authorization.module.system.login.secrete;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.DatatypeConverter;

/**
 * 登录时用户名和密码的编码：登录页通过SecreteServlet编码，LoginAction用decodecn还原
 */
public class SecreteServiceUtil {

	/**
	 * 按UTF-8编码为Base64
	 */
	public static String encode(String originData) {
		try {
			// Example: "ab" gives the bytes 0x61 0x62, which encode as "YWI=". A null argument
			// throws NullPointerException.
			return DatatypeConverter.printBase64Binary(originData.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this catch exists only to satisfy the
			// checked exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * encode的逆运算，中文按UTF-8还原
	 */
	public static String decodecn(String secretData) {
		try {
			return new String(DatatypeConverter.parseBase64Binary(secretData), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
