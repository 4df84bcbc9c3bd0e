/*
 * Reads the logged-in user's department, role, group, subsystem and name attributes from an HTTP
 * session and returns them as strings. Each getter comes in two overloads. The HttpServletRequest
 * form takes the request's session and hands it to the HttpSession form, which calls
 * getFromSession with one fixed key constant declared at the end of the class. getFromSession
 * looks the attribute up and returns its String form, or null when it is absent. newInstance gives
 * a ready instance with all these defaults, and subclasses may override single getters.
 */
package com.sylarix.authorization.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 登陆用户权限访问器
 */
public abstract class AbstractSessionAccesser implements ISessionAccesser {

	/**
	 * The anonymous subclass has an empty body, so every method behaves exactly as written in this
	 * class, and each call builds a new instance.
	 */
	public static final AbstractSessionAccesser newInstance() {
		return new AbstractSessionAccesser() {
		};
	}

	@Override
	public String getDeptId(String subId, HttpServletRequest request) {
		// request.getSession() creates a session when the request has none, so on a first request
		// this reads from a fresh, empty session and returns null.
		return getDeptId(subId, request.getSession());
	}

	@Override
	public String getDeptId(String subId, HttpSession session) {
		// The department id is stored under the DEPT key; the other getters differ only in the key
		// they pass.
		return getFromSession(subId, DEPT, session);
	}

	@Override
	public String getUserId(String subId, HttpServletRequest request) {
		return getUserId(subId, request.getSession());
	}

	@Override
	public String getUserId(String subId, HttpSession session) {
		return getFromSession(subId, USERID, session);
	}

	/**
	 * 按照 key 从 session 中取值
	 */
	public static Object getFromSession(HttpSession session, String subId,
			String key) {
		// Only key selects the attribute; subId is passed along but not consulted, so every subId
		// reads the same session value. A null session throws NullPointerException here.
		return session.getAttribute(key);
	}

	/**
	 * 按照 key 从 session 中取值，转换为字符串；不存在时返回 null
	 *
	 * @param subId
	 * @param key
	 * @param session
	 * @return
	 */
	public static String getFromSession(String subId, String key, HttpSession session) {
		String result = null;
		Object obj = getFromSession(session, subId, key);
		// String.valueOf renders any stored type, so an Integer 42 becomes "42". The null check
		// keeps a missing attribute as null instead of the four-letter text "null".
		result = obj == null ? null : String.valueOf(obj);
		return result;
	}

	@Override
	public String getCurrentAllDept(String subId, HttpServletRequest request) {
		return getCurrentAllDept(subId, request.getSession());
	}

	@Override
	public String getCurrentAllDept(String subId, HttpSession session) {
		return getFromSession(subId, CURRE_ALL_DEPTNAME, session);
	}

	@Override
	public String getCurrentDept(String subId, HttpServletRequest request) {
		return getCurrentDept(subId, request.getSession());
	}

	@Override
	public String getCurrentDept(String subId, HttpSession session) {
		return getFromSession(subId, CURRE_DEPT, session);
	}

	@Override
	public String getCurrentDeptName(String subId, HttpServletRequest request) {
		return getCurrentDeptName(subId, request.getSession());
	}

	@Override
	public String getCurrentDeptName(String subId, HttpSession session) {
		return getFromSession(subId, CURRE_DETPNAME, session);
	}

	@Override
	public String getCurrentPeakDept(String subId, HttpServletRequest request) {
		return getCurrentPeakDept(subId, request.getSession());
	}

	@Override
	public String getCurrentPeakDept(String subId, HttpSession session) {
		return getFromSession(subId, CURRE_PEAKDEPT, session);
	}

	@Override
	public String getCurrentPeakDeptId(String subId, HttpServletRequest request) {
		return getCurrentPeakDeptId(subId, request.getSession());
	}

	@Override
	public String getCurrentPeakDeptId(String subId, HttpSession session) {
		// CURRE_PEAKDEPTID is a key separate from CURRE_PEAKDEPT, which getCurrentPeakDept reads.
		return getFromSession(subId, CURRE_PEAKDEPTID, session);
	}

	@Override
	public String getDefaultRole(String subId, HttpServletRequest request) {
		return getDefaultRole(subId, request.getSession());
	}

	@Override
	public String getDefaultRole(String subId, HttpSession session) {
		return getFromSession(subId, DEF_ROLE, session);
	}

	@Override
	public String getFlowRole(String subId, HttpServletRequest request) {
		return getFlowRole(subId, request.getSession());
	}

	@Override
	public String getFlowRole(String subId, HttpSession session) {
		return getFromSession(subId, FLOWROLE, session);
	}

	@Override
	public String getFlowRoleName(String subId, HttpServletRequest request) {
		return getFlowRoleName(subId, request.getSession());
	}

	@Override
	public String getFlowRoleName(String subId, HttpSession session) {
		return getFromSession(subId, FLOWROLENAME, session);
	}

	@Override
	public String getGroup(String subId, HttpServletRequest request) {
		return getGroup(subId, request.getSession());
	}

	@Override
	public String getGroup(String subId, HttpSession session) {
		return getFromSession(subId, GROUP, session);
	}

	@Override
	public String getRole(String subId, HttpServletRequest request) {
		return getRole(subId, request.getSession());
	}

	@Override
	public String getRole(String subId, HttpSession session) {
		return getFromSession(subId, ROLE, session);
	}

	@Override
	public String getSubIdManagers(String subId, HttpServletRequest request) {
		return getSubIdManagers(subId, request.getSession());
	}

	@Override
	public String getSubIdManagers(String subId, HttpSession session) {
		return getFromSession(subId, SUB_ID_MANAGERS, session);
	}

	@Override
	public String getSubIdView(String subId, HttpServletRequest request) {
		return getSubIdView(subId, request.getSession());
	}

	@Override
	public String getSubIdView(String subId, HttpSession session) {
		// The stored text is returned as is; no splitting by SPLIT_STR happens here.
		return getFromSession(subId, SUB_ID_VIEW, session);
	}

	@Override
	public String getSubSystem(String subId, HttpServletRequest request) {
		return getSubSystem(subId, request.getSession());
	}

	@Override
	public String getSubSystem(String subId, HttpSession session) {
		// SUB_SYSTEMS holds the text SUB_SYSTEM, without the trailing S, so that is the attribute
		// name read here.
		return getFromSession(subId, SUB_SYSTEMS, session);
	}

	@Override
	public String getTreeDept(String subId, HttpServletRequest request) {
		return getTreeDept(subId, request.getSession());
	}

	@Override
	public String getTreeDept(String subId, HttpSession session) {
		return getFromSession(subId, TREEDEPT, session);
	}

	@Override
	public String getUserName(String subId, HttpServletRequest request) {
		return getUserName(subId, request.getSession());
	}

	@Override
	public String getUserName(String subId, HttpSession session) {
		return getFromSession(subId, USERNAME, session);
	}

	@Override
	public String getUserNm(String subId, HttpServletRequest request) {
		return getUserNm(subId, request.getSession());
	}

	@Override
	public String getUserNm(String subId, HttpSession session) {
		// USERNM is a different attribute from the USERNAME key that getUserName reads.
		return getFromSession(subId, USERNM, session);
	}

	@Override
	public String getUserStyle(String subId, HttpServletRequest request) {
		return getUserStyle(subId, request.getSession());
	}

	@Override
	public String getUserStyle(String subId, HttpSession session) {
		return getFromSession(subId, USERSTYLE, session);
	}

	/**
	 * These are the session attribute names used as lookup keys. Each value is the same text as
	 * its constant name except SUB_SYSTEMS and SPLIT_STR. All of them match the like-named
	 * constants in AuthorizationGlobalNames.
	 */
	public static final String FLOWROLE = "FLOWROLE";
	public static final String FLOWROLENAME = "FLOWROLENAME";
	public static final String DEF_ROLE = "DEF_ROLE";
	public static final String GROUP = "GROUP";
	public static final String DEPT = "DEPT";
	public static final String CURRE_DEPT = "CURRE_DEPT";
	public static final String CURRE_DETPNAME = "CURRE_DETPNAME";
	public static final String CURRE_ALL_DEPTNAME = "CURRE_ALL_DEPTNAME";
	public static final String CURRE_PEAKDEPT = "CURRE_PEAKDEPT";
	public static final String CURRE_PEAKDEPTID = "CURRE_PEAKDEPTID";
	public static final String DEPT_MAP = "DEPT_MAP";
	public static final String ROLE = "ROLE";
	// 登陆人员部门
	public static final String TREEDEPT = "TREEDEPT";
	//用户管理子系统ID
	public static final String SUB_ID_MANAGERS = "SUB_ID_MANAGERS";
	//用户可以访问的子系统ID
	public static final String SUB_ID_VIEW = "SUB_ID_VIEW";
	public static final String USERID = "USERID";
	public static final String USERNAME = "USERNAME";
	public static final String USERNM = "USERNM";
	public static final String SUB_SYSTEMS = "SUB_SYSTEM";
	public static final String USERSTYLE = "USERSTYLE";
	/**
	 * The three-character separator |$| is equal to AuthorizationGlobalNames.SPLIT_STRING, the
	 * separator AuthorizationChangeMap uses to cut keys.
	 */
	public static final String SPLIT_STR = "|$|";

}
