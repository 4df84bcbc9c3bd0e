/*
 * Checks a user-typed verification code against the one held in the HTTP session under
 * "VerficationCode". A missing or empty stored code always fails, and a match needs exact,
 * case-sensitive equality.
 */
package com.sylarix.authorization.module.system.login.verifycode;

import javax.servlet.http.HttpServletRequest;

public class VerficationCodeService {
	public static final synchronized boolean checkTheVerifyCodeIfWrite(HttpServletRequest request, String customInputVerifyCode) {
		boolean result = false;
        String realVerifyCode = (String) request.getSession().getAttribute("VerficationCode");
        if(realVerifyCode == null || "".equals(realVerifyCode)) {
        	return false;
        }
        if(realVerifyCode.equals(customInputVerifyCode)) {
        	result = true;
        } else {
        	result = false;
        }
		return result;
	}
	
}
