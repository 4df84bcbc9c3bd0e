/*
 * Drives the web application end to end through WebTestSupport's Browser, which sends requests and
 * keeps the last status, Location header and page of each response. The tests cover logging in and
 * out, choosing between two departments, rejected logins and account locking, and the navigation
 * pages and tree menu. All tests share one started server and its database. The lockout test
 * resets the user2 counter it raises, and the navigation test inserts resource rows 9001 to 9003.
 */
package com.sylarix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.test.WebTestSupport.Browser;

/**
 * Log in, choose a department, the main navigation, log out; and the login rules.
 */
public class LoginTest {

	/**
	 * Runs once before the first test of the class, so every test uses the same server and data
	 * set up by WebTestSupport.start.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}

	@Test
	public void adminLogsInSeesTheSystemsAndLogsOut() throws Exception {
		Browser b = new Browser();
		b.login("admin", "admin");
		// A successful login answers with a 302 redirect rather than a page, so the test reads
		// status and location and then follows the redirect itself.
		assertEquals(302, b.status);
		assertTrue(b.location, b.location.endsWith("/system/sysNavigationAction.do?method=initAllSystem"));
		String page = b.get("/system/sysNavigationAction.do?method=initAllSystem");
		assertTrue(page, page.contains("统一权限管理系统"));
		b.get("/loginAction.do?method=logOut");
		b.get("/system/sysNavigationAction.do?method=initAllSystem");
		// Once logged out, the same navigation page redirects to the login JSP; the pattern
		// accepts either an absolute or a path-only Location.
		assertTrue(b.location, b.location.matches("(https?://[^/]+)?/sys/login\\.jsp\\?.*"));
		page = b.get("/loginAction.do?method=timeOut");
		assertTrue(page, page.contains("用户信息已过期"));
	}

	@Test
	public void userInTwoDepartmentsChoosesOne() throws Exception {
		Browser b = new Browser();
		b.login("user2", "user2");
		// user2 is in two departments, so login redirects to the department choice instead of
		// straight to initAllSystem.
		assertTrue(b.location, b.location.endsWith("/loginAction.do?method=choseDept"));
		String page = b.get("/loginAction.do?method=choseDept");
		assertTrue(page, page.contains("办公室"));
		// An unknown deptId such as 999 leaves the user on the choice page with status 200 rather
		// than an error.
		page = b.get("/sys/jsp/login/choseDept.jsp?deptId=999");
		assertTrue(page, b.status == 200 && page.contains("办公室"));
		b.get("/sys/jsp/login/choseDept.jsp?deptId=2");
		assertTrue(b.location, b.location.endsWith("method=initAllSystem"));
		assertEquals("办公室", b.session().getAttribute("CURRE_ALL_DEPTNAME"));
		// FLOWROLE is expected to be the empty string, not null.
		assertEquals("", b.session().getAttribute("FLOWROLE"));
	}

	@Test
	public void wrongPasswordCodeOrMethodFailsAndFiveWrongTriesLockTheAccount() throws Exception {
		Browser b = new Browser();
		// With code 0 the page reports the code error, even though the name and password are also
		// wrong.
		String page = b.post("/loginAction.do?method=login", "beanName", "LoginFormService", "userName", "x",
				"passWord", "x", "VerficationCode", "0");
		assertTrue(page, page.contains("验证码错误"));
		page = b.get("/loginAction.do?method=login&beanName=LoginFormService");
		assertTrue(page, page.contains("用户名或者密码错误"));
		// a login to another system keeps the same rules
		page = b.post("/loginAction.do?method=login", "beanName", "LoginFormService", "subId", "2", "userName", "user2", "passWord", "user2");
		assertTrue(page, page.contains("验证码错误"));
		// Each attempt uses a new Browser, so no session is shared; five failures must leave the
		// stored counter at the string "5".
		for (int i = 0; i < 5; i++) {
			page = new Browser().login("user2", "wrong");
			assertTrue(page, page.contains("用户名或者密码错误"));
		}
		assertEquals("5", WebTestSupport.queryOne("select WRONG_LOGIN_NUMBER from SYS_FLOW_USER where USERNAME='user2'"));
		// After five failures even the right password is refused with the lock message.
		page = new Browser().login("user2", "user2");
		assertTrue(page, page.contains("被锁定"));
		// Resets the counter so that later tests logging in as user2 are not refused.
		WebTestSupport.sql("update SYS_FLOW_USER set WRONG_LOGIN_NUMBER='0' where USERNAME='user2'");
	}

	@Test
	public void navigationListsTheChildResourcesOfAManagementArea() throws Exception {
		// Area 9001 sits at the top level (SUPER_ID 0) of subsystem 1, with an active child 9002
		// and a child 9003 whose STATUS is '0'.
		WebTestSupport.sql(
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, FLAG) values (9001, 1, 0, 'navArea', '', '1', '0', '')",
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, FLAG) values (9002, 1, 9001, 'navChild', '/x.do', '1', '0', '1')",
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, FLAG) values (9003, 1, 9001, 'navOff', '/y.do', '0', '0', '1')");
		Browser b = WebTestSupport.admin();
		String top = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		assertTrue(top, top.contains("navArea"));
		String one = b.get("/system/sysNavigationAction.do?method=getOneSystem&subId=1&resourceId=9001");
		// Every navigation method must list the active child and its /x.do link, hide the inactive
		// one, and be linked from the getOneSystem page.
		for (String method : new String[] { "getNavResource&left_resourceId=9001", "getNavCtrlRole&left_resourceId=9001",
				"getNavSysPackage&left_resourceId=9001", "getNavDeptUser&resourceId=9001", "getNavFlowRole&resourceId=9001",
				"getNavUserCarrie&resourceId=9001" }) {
			String page = b.get("/system/sysNavigationAction.do?method=" + method + "&subId=1&treeId=&flag=1");
			assertTrue(method + page, page.contains("navChild") && page.contains("/x.do") && !page.contains("navOff") && one.contains("method=" + method));
		}
		assertTrue(one, one.contains("security") && one.contains("className=com.sylarix.authorization.module.system.tree.Ext.EXTIndexTree"));
		String menu = "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTIndexTree";
		String tree = b.get(menu);
		assertTrue(tree, tree.contains("部门人员树") && tree.contains("/sys/jsp/deptuser/deptTree.jsp") && !tree.contains("navArea"));
		Browser user = new Browser();
		user.login("user2", "user2");
		tree = user.get(menu);
		// The same tree fetched as user2 lacks the department-user entry, so the menu depends on
		// who is logged in.
		assertTrue(tree, !tree.contains("部门人员树"));
	}
}
