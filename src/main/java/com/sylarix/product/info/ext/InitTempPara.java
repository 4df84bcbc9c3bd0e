/*
 * Builds a map of creator fields for a new info record from the caller's HTTP session and the
 * current time. The keys are the InfoBaseSymbol names.
 */
package com.sylarix.product.info.ext;

import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class InitTempPara {
	public Map<String, String> initTempParam(HttpServletRequest request) {
		Map<String, String> paraMap = new HashMap<String, String>();
		// getSession() with no argument creates a session if the request has none, so the lookups
		// below then run against a new session.
		HttpSession session = request.getSession();
		paraMap.put(InfoBaseSymbol.STYLE, ParamUtils.getSession(session,
				InfoBaseSymbol.STYLE));
		// The session attribute names (CURRE_DEPT, CURRE_DETPNAME, USERID, USERNM) differ from the
		// map keys they are stored under.
		paraMap
				.put(InfoBaseSymbol.CRE_DEPTID, ParamUtils.getSession(session,
						"CURRE_DEPT"));
		paraMap.put(InfoBaseSymbol.CRE_DEPTNM, ParamUtils.getSession(session,
				"CURRE_DETPNAME"));
		// The format of the creation time comes from JDateToolkit.getNowDate4.
		paraMap.put(InfoBaseSymbol.CRE_TIME, JDateToolkit.getNowDate4());
		paraMap.put(InfoBaseSymbol.CRE_USERID, ParamUtils.getSession(session,
				"USERID"));
		paraMap.put(InfoBaseSymbol.CRE_USERNM, ParamUtils.getSession(session,
				"USERNM"));
		return paraMap;
	}
}
