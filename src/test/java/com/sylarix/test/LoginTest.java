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

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}

	@Test
	public void adminLogsInSeesTheSystemsAndLogsOut() throws Exception {
		Browser b = new Browser();
		b.login("admin", "admin");
		assertEquals(302, b.status);
		assertTrue(b.location, b.location.endsWith("/system/sysNavigationAction.do?method=initAllSystem"));
		String page = b.get("/system/sysNavigationAction.do?method=initAllSystem");
		assertTrue(page, page.contains("统一权限管理系统"));
		b.get("/loginAction.do?method=logOut");
		b.get("/system/sysNavigationAction.do?method=initAllSystem");
		assertTrue(b.location, b.location.contains("/sys/login.jsp"));
	}

	@Test
	public void userInTwoDepartmentsChoosesOne() throws Exception {
		Browser b = new Browser();
		b.login("user2", "user2");
		assertTrue(b.location, b.location.endsWith("/loginAction.do?method=choseDept"));
		String page = b.get("/loginAction.do?method=choseDept");
		assertTrue(page, page.contains("办公室"));
		b.get("/sys/jsp/login/choseDept.jsp?deptId=2");
		assertTrue(b.location, b.location.endsWith("method=initAllSystem"));
	}

	@Test
	public void wrongPasswordCodeOrMethodFailsAndFiveWrongTriesLockTheAccount() throws Exception {
		Browser b = new Browser();
		String page = b.post("/loginAction.do?method=login", "beanName", "LoginFormService", "userName", "x",
				"passWord", "x", "VerficationCode", "0");
		assertTrue(page, page.contains("验证码错误"));
		page = b.get("/loginAction.do?method=login&beanName=LoginFormService");
		assertTrue(page, page.contains("用户名或者密码错误"));
		for (int i = 0; i < 5; i++) {
			page = new Browser().login("user2", "wrong");
			assertTrue(page, page.contains("用户名或者密码错误"));
		}
		assertEquals("5", WebTestSupport.queryOne("select WRONG_LOGIN_NUMBER from SYS_FLOW_USER where USERNAME='user2'"));
		page = new Browser().login("user2", "user2");
		assertTrue(page, page.contains("被锁定"));
		WebTestSupport.queryOne("select 1 from dual");
		com.sylarix.dao.DBAccess.getDBTool().updateSql("platform", "update SYS_FLOW_USER set WRONG_LOGIN_NUMBER='0' where USERNAME='user2'");
	}
}
