/*
 * Exercises the system-role authorization pages end to end. An admin Browser posts to the Struts
 * actions, and each test then checks three things: the HTML the action returns, the stored rows
 * read back with queryOne, and, for grants that should reach a person, the "1|$|ROLE" session
 * attribute of a fresh login of that person. start() inserts the shared fixture once: seven people
 * in department 2 with password pw, eight system roles each carrying a toDept strategy, one role
 * with no strategy, two groups, two flow roles, a resource with one child, and a second subsystem.
 * Where a test turns strategyKey off in the configuration map from ResourceOperate, it turns it
 * back on in finally.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static com.sylarix.test.WebTestSupport.sql;
import static com.sylarix.test.WebTestSupport.queryOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.dao.ResourceOperate;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Giving system roles to users, groups, departments and flow roles, a person's flow roles, system
 * roles and groups, the control records of a role, the authorization searches; and that a right
 * given here shows at the next login of that user. Rows of this test use ids 1040xx.
 */
public class AssignmentTest {

	/**
	 * Navigation of subsystem 1 from the root resource. The tests compare what a given login sees
	 * here with the resources and menu entries its roles should reach.
	 */
	static final String NAV = "/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=";

	/** Strategy: a system role may go to the people of 总部 and its departments. */
	static final String TO_DEPT = "<strategies><strategie id=\"1\">总部</strategie></strategies>";

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
		for (int i = 1; i <= 7; i++) {
			// The id is built by appending one digit, so i=3 gives user and department row 104003
			// with code rlsyu3; this only holds while the loop stays below ten. Every person sits
			// in department 2, and the SYS_USER_DPRB row id equals the user id, which lets a later
			// check compare U_DEPT_ID with 104005.
			sql("INSERT INTO SYS_FLOW_USER (USERID, USER_CODE, USERNAME, USER_PASSWORD, USER_NM, STATUS, USER_STATE, AUTHER, TIME, WRONG_LOGIN_NUMBER) VALUES (10400" + i + ", 'rlsyu" + i + "', 'rlsyu" + i + "', 'pw', '授权人员" + i + "', '1', '1', '1', '2024-01-01 00:00:00', '0')");
			sql("INSERT INTO SYS_USER_DPRB (ID, USERID, DEPTID, USER_CODE, USDR_NAME, ORDER_NO, AUTHER, STATUS, TIME) VALUES (10400" + i + ", 10400" + i + ", 2, 'rlsyu" + i + "', '授权人员" + i + "', 1, '1', '1', '2024-01-01 00:00:00')");
		}
		for (int i = 1; i <= 8; i++) {
			// Roles 104001 to 104008, each with a strategy row of the same id whose TARGET_FROLE
			// points back at it, so each of them may be given under the TO_DEPT rule.
			sql("INSERT INTO SYS_ROLE_SYST (RLSY_ID, RLSY_NM, SUB_ID, STATUS, SYS_DEF, RESOURCE_ID, FLAG) VALUES (10400" + i + ", '授权角色" + i + "', 1, '1', '0', 0, '1')");
			sql("INSERT INTO SYS_STRATEGY_FROLE (ID, TARGET_FROLE, FROLE_TYPE, FROLE_CONT) VALUES (10400" + i + ", 10400" + i + ", 'toDept', '" + TO_DEPT + "')");
		}
		// Role 104009 gets no strategy row and no FLAG; the refusal checks and the department
		// flow-role search use it.
		sql("INSERT INTO SYS_ROLE_SYST (RLSY_ID, RLSY_NM, SUB_ID, STATUS, SYS_DEF, RESOURCE_ID) VALUES (104009, '无策略角色', 1, '1', '0', 0)");
		sql("INSERT INTO SYS_GROUP (GRUP_ID, GRUP_NAME, SUB_ID, STATUS) VALUES (104001, '授权群组一', 1, '1')");
		sql("INSERT INTO SYS_GROUP (GRUP_ID, GRUP_NAME, SUB_ID, STATUS) VALUES (104002, '授权群组二', 1, '1')");
		sql("INSERT INTO SYS_FLOW_ROLE (ROLEID, ROLENAME, SUB_ID, STATUS, DPLV_ID, DEPTID) VALUES (104001, '授权业务角色一', 1, '1', 2, 1)");
		sql("INSERT INTO SYS_FLOW_ROLE (ROLEID, ROLENAME, SUB_ID, STATUS, DPLV_ID, DEPTID) VALUES (104002, '授权业务角色二', 1, '1', 2, 1)");
		// Resource 104002 hangs under 104001 through SUPER_ID, and its TREE_ID extends the
		// parent's, giving the two levels that the control-record test walks.
		sql("INSERT INTO SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, STATUS, IS_PORTAL, TREE_ID, RESOURCE_ORDER) VALUES (104001, 1, 0, '受控资源甲', '1', '0', '104001', 1)");
		sql("INSERT INTO SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, STATUS, IS_PORTAL, TREE_ID, RESOURCE_ORDER) VALUES (104002, 1, 104001, '受控资源乙', '1', '0', '1040010001', 1)");
		// A second subsystem with its own AUTHORIZED_ID; the last test opens the person pages
		// under it to see flow roles and groups refused while system roles are still offered.
		sql("INSERT INTO SYS_SUB_RD_INFO (SUB_ID, SYS_TYPE, SUB_CODE, SUB_NAME, AUTHORIZED_ID, SUB_ORDER, STATUS) VALUES (104001, '1', 'rlsysub', '只授系统角色的系统', '1', 1, '1')");
	}

	@Test
	public void userGrantShowsInTheNavigationAtTheNextLoginAndIsDeleted() throws Exception {
		Browser admin = admin();
		// checkSys_<resource id> carries the control flag of each resource listed in resourceIds;
		// here one resource with one flag, stored on the record of role 104001 as IT_PURVIEW.
		String page = admin.post("/system/sysCtrlRecordAction.do?method=saveOrUpRoleSystem", "rlsyId", "104001", "subId", "1",
				"resourceId", "0", "resourceIds", "104001", "checkSys_104001", "1");
		assertTrue(page, page.contains("资源系统角色分配保存成功") && page.contains("受控资源甲"));
		assertEquals("1", queryOne("select IT_PURVIEW from SYS_CTRL_RECORD where RLSY_ID=104001 and RESOURCE_ID=104001"));
		// The control record alone does not show the resource: rlsyu1 holds no role yet, so its
		// navigation stays without 受控资源甲.
		assertFalse(login("rlsyu1").get(NAV).contains("受控资源甲"));

		// userIDStr is repeated once per person, so both people are linked to role 104001 in one
		// post and the page lists them both.
		page = admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104001", "subId", "1", "userIDStr", "104001", "userIDStr", "104002");
		assertTrue(page, page.contains("用户角色授权保存成功") && page.contains("rlsyu1") && page.contains("rlsyu2"));
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_USER where RLSY_ID=104001 and STATUS='1'"));

		Browser user = login("rlsyu1");
		// The session value is compared as text. A missing attribute becomes the string null,
		// fails the check and is shown as the message. Each role id in it is preceded by |$|.
		assertTrue(String.valueOf(session(user).get("1|$|ROLE")), String.valueOf(session(user).get("1|$|ROLE")).contains("|$|104001"));
		page = user.get(NAV);
		assertTrue(page, page.contains("受控资源甲"));
		// The admin's menu entry 系统角色授权 must not reach the navigation of an ordinary user.
		assertFalse(page, page.contains("系统角色授权"));

		// Only the link of rlsyu2 is deleted, by its SYS_RLSY_USER row id; the returned list must
		// still show rlsyu1.
		String id = queryOne("select ID from SYS_RLSY_USER where RLSY_ID=104001 and USERID=104002");
		page = admin.post("/system/sysRlsyUserAction.do?method=delete", "roleId", "104001", "subId", "1", "id", id);
		assertTrue(page, page.contains("用户角色授权删除成功") && page.contains("rlsyu1") && !page.contains("rlsyu2"));
		assertNull(queryOne("select ID from SYS_RLSY_USER where ID=" + id));
	}

	@Test
	public void groupGrantReachesTheGroupsPeopleAndIsDeleted() throws Exception {
		Browser admin = admin();
		// Both groups are linked to role 104002 in one post, one groupIDStr each.
		String page = admin.post("/system/sysRlsyGrupAction.do?method=add", "roleId", "104002", "subId", "1", "groupIDStr", "104001", "groupIDStr", "104002");
		assertTrue(page, page.contains("保存成功") && page.contains("授权群组一") && page.contains("授权群组二"));
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_GRUP where RLSY_ID=104002"));

		// groupIds holds the checked groups and allGroupIds every group shown on the form. rlsyu3
		// joins group 104001 only, and through it should gain role 104002.
		page = admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "2", "user_Role", "104003",
				"groupIds", "104001", "allGroupIds", "104001", "allGroupIds", "104002");
		assertTrue(page, page.contains("群组授权保存成功") && page.contains("value=\"104001\" checked=\"checked\""));
		assertEquals("104001", queryOne("select GRUP_ID from SYS_USER_GRUP where USERID=104003"));
		// A fresh login of rlsyu3 must carry role 104002, which reaches that person only through
		// the group.
		assertTrue(String.valueOf(session(login("rlsyu3")).get("1|$|ROLE")).contains("|$|104002"));

		String id = queryOne("select ID from SYS_RLSY_GRUP where RLSY_ID=104002 and GRUP_ID=104002");
		// Deletion here is a GET with the link id. The check looks for 授权群组二 as a table cell
		// ending in </td>, so other mentions of the name on the page do not count.
		page = admin.get("/system/sysRlsyGrupAction.do?method=delete&id=" + id + "&roleId=104002&subId=1");
		assertTrue(page, page.contains("删除成功") && page.contains("授权群组一") && !page.contains("授权群组二</td>"));
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_GRUP where RLSY_ID=104002"));
	}

	@Test
	public void departmentAndFlowRoleGrantsReachTheirPeopleAndAreDeleted() throws Exception {
		Browser admin = admin();
		// StrategyDeptToRoleHanderImpl fails on links without a department or a flow role: these grants are checked with strategies off
		Map<String, String> config = ResourceOperate.getInstance().getProp();
		// Put back in finally, so a failing assertion cannot leave the strategies off for the
		// tests that run after this one.
		config.put("strategyKey", "false");
		try {
			// deptIDStr lists departments 2 and 1; the counts below show these rows are stored
			// with no ROLEID.
			String page = admin.post("/system/sysRlsyDeptFroleAction.do?method=add", "roleId", "104003", "subId", "1", "deptIDStr", "2", "deptIDStr", "1");
			assertTrue(page, page.contains("部门角色保存成功") && page.contains("办公室") && page.contains("总部"));
			// addFrole stores flow-role grants with no DEPTID, and addDeptFrole stores one pair of
			// department 2 and flow role 104001.
			page = admin.post("/system/sysRlsyDeptFroleAction.do?method=addFrole", "roleId", "104004", "subId", "1", "roleIDStr", "104001", "roleIDStr", "104002");
			assertTrue(page, page.contains("保存成功") && page.contains("授权业务角色一") && page.contains("授权业务角色二"));
			page = admin.post("/system/sysRlsyDeptFroleAction.do?method=addDeptFrole", "roleId", "104005", "subId", "1", "deptId", "2", "froleId", "104001");
			assertTrue(page, page.contains("保存成功") && page.contains("办公室") && page.contains("授权业务角色一"));
		} finally {
			config.put("strategyKey", "true");
		}
		// granting them again saves nothing new, which the strategies on have nothing to check
		for (String again : new String[] { "add&roleId=104003&subId=1&deptIDStr=2", "addFrole&roleId=104004&subId=1&roleIDStr=104001",
				"addDeptFrole&roleId=104005&subId=1&deptId=2&froleId=104001" }) {
			// Each URL repeats a grant already stored. The page must report success without any 原因
			// text, and the counts below show that no extra row was added.
			String page = admin.get("/system/sysRlsyDeptFroleAction.do?method=" + again);
			assertTrue(page, page.contains("保存成功") && !page.contains("原因"));
		}
		// Expected rows: role 104003 has departments 2 and 1, role 104004 has flow roles 104001
		// and 104002, and role 104005 has the single pair.
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID=104003 and ROLEID is null"));
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID=104004 and DEPTID is null"));
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID=104005 and DEPTID=2 and ROLEID=104001"));

		// Gives rlsyu4, a person of department 2, flow role 104001. At login that should add
		// 104003 through department 2, 104004 through flow role 104001, and 104005 through the
		// pair of both.
		String page = admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "2", "user_Role", "104004",
				"roleIds", "104001", "allRoles", "104001", "allRoles", "104002");
		assertTrue(page, page.contains("业务角色授权保存成功") && page.contains("value=\"104001\" checked=\"checked\""));
		String roles = String.valueOf(session(login("rlsyu4")).get("1|$|ROLE"));
		assertTrue(roles, roles.contains("|$|104003") && roles.contains("|$|104004") && roles.contains("|$|104005"));

		// Each delete action takes the RSDR_ID of one row: first the department-1 grant of 104003,
		// then the 104002 grant of 104004, then the pair of 104005.
		page = admin.get("/system/sysRlsyDeptFroleAction.do?method=deleteDept&id="
				+ queryOne("select RSDR_ID from SYS_RLSY_DPRB where RLSY_ID=104003 and DEPTID=1") + "&roleId=104003&subId=1");
		assertTrue(page, page.contains("数据删除成功") && page.contains("办公室") && !page.contains("总部"));
		page = admin.get("/system/sysRlsyDeptFroleAction.do?method=deleteFrole&id="
				+ queryOne("select RSDR_ID from SYS_RLSY_DPRB where RLSY_ID=104004 and ROLEID=104002") + "&roleId=104004&subId=1");
		assertTrue(page, page.contains("数据删除成功") && !page.contains("授权业务角色二"));
		page = admin.get("/system/sysRlsyDeptFroleAction.do?method=delete&id="
				+ queryOne("select RSDR_ID from SYS_RLSY_DPRB where RLSY_ID=104005") + "&roleId=104005&subId=1");
		assertTrue(page, page.contains("数据删除成功") && !page.contains("授权业务角色一"));
		// What is left is 104003 with department 2 and 104004 with flow role 104001, so 2 of the 5
		// rows remain.
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID in (104003, 104004, 104005)"));
	}

	@Test
	public void personGetsAndLosesSystemRolesFlowRolesAndGroups() throws Exception {
		Browser admin = admin();
		// Query string shared by the three init pages: subsystem 1, department 2, person 104005.
		String args = "&subId=1&deptid=2&user_Role=104005";
		String page = admin.get("/system/sysUserCarrierAction.do?method=initUserRole" + args);
		assertTrue(page, page.contains("授权人员5：系统角色") && page.contains("授权角色6") && page.contains("授权角色7"));
		// An empty delUserCa removes nothing, and the returned page lists the saved roles as held
		// inputs.
		page = admin.post("/system/sysUserCarrierAction.do?method=saveRoleToUser", "subId", "1", "deptid", "2", "user_Role", "104005",
				"roleIds", "104006", "roleIds", "104007", "delUserCa", "");
		assertTrue(page, page.contains("系统角色保存成功") && page.contains("name=\"held\" value=\"104006\""));
		assertEquals("2", queryOne("select count(*) from SYS_RLSY_USER where USERID=104005"));
		String roles = String.valueOf(session(login("rlsyu5")).get("1|$|ROLE"));
		assertTrue(roles, roles.contains("|$|104006") && roles.contains("|$|104007"));
		// StrategyUserToRoleHanderImpl fails when no role is added: removing alone is checked with strategies off
		Map<String, String> config = ResourceOperate.getInstance().getProp();
		config.put("strategyKey", "false");
		try {
			// Only delUserCa is sent, removing 104006. Afterwards 104006 is offered again as a
			// roleIds choice, while 104007 stays the one row.
			page = admin.post("/system/sysUserCarrierAction.do?method=saveRoleToUser", "subId", "1", "deptid", "2", "user_Role", "104005", "delUserCa", "104006");
		} finally {
			config.put("strategyKey", "true");
		}
		assertTrue(page, page.contains("系统角色保存成功") && page.contains("name=\"roleIds\" value=\"104006\""));
		assertEquals("104007", queryOne("select RLSY_ID from SYS_RLSY_USER where USERID=104005"));

		page = admin.get("/system/sysUserCarrierAction.do?method=initUserFolwRole" + args);
		assertTrue(page, page.contains("授权业务角色一") && page.contains("授权业务角色二"));
		// The first save gives both flow roles. The second checks only 104002 while both are in
		// allRoles, so 104001 is taken away.
		admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "2", "user_Role", "104005",
				"roleIds", "104001", "roleIds", "104002", "allRoles", "104001", "allRoles", "104002");
		admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "2", "user_Role", "104005",
				"roleIds", "104002", "allRoles", "104001", "allRoles", "104002");
		// U_DEPT_ID holds the person's SYS_USER_DPRB row id, which start() made equal to the user
		// id.
		assertEquals("104002", queryOne("select ROLEID from SYS_USER_FROLE where U_DEPT_ID=104005"));

		page = admin.get("/system/sysUserCarrierAction.do?method=initGroups" + args);
		assertTrue(page, page.contains("授权群组一") && page.contains("授权群组二"));
		// Groups follow the same pattern: join 104002, then save with nothing checked, which
		// leaves the person in no group.
		admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "2", "user_Role", "104005",
				"groupIds", "104002", "allGroupIds", "104001", "allGroupIds", "104002");
		admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "2", "user_Role", "104005",
				"allGroupIds", "104001", "allGroupIds", "104002");
		assertNull(queryOne("select ID from SYS_USER_GRUP where USERID=104005"));
		// The people search page links each match to its role page with department and person
		// filled in.
		page = admin.get("/sys/jsp/rlsy/userCarrier.jsp?subId=1&userNm=授权人员5");
		assertTrue(page, page.contains("rlsyu5") && page.contains("method=initUserRole&subId=1&deptid=2&user_Role=104005"));
	}

	@Test
	public void controlRecordsOfARoleAreSavedLevelByLevel() throws Exception {
		Browser admin = admin();
		// The entry page lists the system roles as links to their record pages and loads the
		// EXTSelectSubTree tree.
		String page = admin.get("/system/sysCtrlRecordAction.do?method=initInfoPage&subId=1&resourceId=0");
		assertTrue(page, page.contains("选择系统角色") && page.contains("method=showRecordPage&subId=1&resourceId=0&roleId=104008")
				&& page.contains("EXTSelectSubTree"));
		page = admin.get("/system/sysCtrlRecordAction.do?method=showRecordPage&subId=1&resourceId=0&roleId=104008");
		assertTrue(page, page.contains("授权角色8 控制的资源") && page.contains("受控资源甲") && page.contains("系统角色授权"));
		// itControl_104001 sets IT_CONTROL on the same record that checkSys_104001 flags.
		admin.post("/system/sysCtrlRecordAction.do?method=saveOrUpRoleSystem", "rlsyId", "104008", "subId", "1", "resourceId", "0",
				"resourceIds", "104001", "checkSys_104001", "1", "itControl_104001", "1");
		page = admin.get("/system/sysCtrlRecordAction.do?method=showRecordPage&subId=1&resourceId=104001&roleId=104008");
		// the record of the level above goes with the form of this level, so saving here keeps it
		assertTrue(page, page.contains("受控资源乙") && page.contains("<input type=\"hidden\" name=\"resourceIds\" value=\"104001\"/>"));
		// Both the child 104002 and the parent's hidden 104001 are posted, as the level-104001
		// form does, together with the parent's flags. The check after the save finds IT_CONTROL
		// still 1.
		page = admin.post("/system/sysCtrlRecordAction.do?method=saveOrUpRoleSystem", "rlsyId", "104008", "subId", "1", "resourceId", "104001",
				"resourceIds", "104002", "resourceIds", "104001", "checkSys_104001", "1", "itControl_104001", "1");
		assertTrue(page, page.contains("资源系统角色分配保存成功"));
		// One record per resource: 104001 from the first save and 104002 from the second.
		assertEquals("2", queryOne("select count(*) from SYS_CTRL_RECORD where RLSY_ID=104008"));
		assertEquals("1", queryOne("select IT_CONTROL from SYS_CTRL_RECORD where RLSY_ID=104008 and RESOURCE_ID=104001"));

		// With prview=1 the fragment checks the box named after resource 104001; the old variant
		// with an empty prview shows the platform subsystem unchecked.
		page = admin.get("/system/sysCtrlRecordAction.do?method=getControlSystem&subIds=1&resourseId=104001&prview=1");
		assertTrue(page, page.contains("name = 'checkSys_104001'") && page.contains("checked='checked' value='1'"));
		page = admin.get("/system/sysCtrlRecordAction.do?method=getControlSystem_old&subIds=1&resourseId=104001&prview=");
		assertTrue(page, page.contains("统一权限管理系统") && !page.contains("checked"));
		// Empty subIds or an empty relementStr yield plain messages instead of markup.
		assertEquals("没有找到需要受控制的系统", admin.get("/system/sysCtrlRecordAction.do?method=getControlSystem&subIds=&resourseId=104001"));
		assertEquals("此资源下暂时没有页面元素", admin.get("/system/sysCtrlRecordAction.do?method=getRelement&resourseId=104001&relementStr="));
	}

	@Test
	public void searchesShowWhoHoldsWhat() throws Exception {
		Browser admin = admin();
		// Role 104008 reaches rlsyu6 in three ways: directly, through group 104002 that the person
		// joins, and through flow role 104002 that the person holds in department 2.
		admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104008", "subId", "1", "userIDStr", "104006");
		admin.post("/system/sysRlsyGrupAction.do?method=add", "roleId", "104008", "subId", "1", "groupIDStr", "104002");
		admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "2", "user_Role", "104006", "groupIds", "104002", "allGroupIds", "104002");
		admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "2", "user_Role", "104006", "roleIds", "104002", "allRoles", "104002");
		// A flow-role grant with no department, inserted directly with its own RSDR_ID;
		// getRoleByRole below finds role 104008 through it.
		sql("INSERT INTO SYS_RLSY_DPRB (RSDR_ID, RLSY_ID, SUB_ID, ROLEID, STATUS, ISDEF) VALUES (104001, 104008, 1, 104002, '1', '0')");

		String page = admin.get("/sys/jsp/rlsy/search.jsp?subId=1&type=role");
		assertTrue(page, page.contains("授权角色8") && page.contains("method=getResByRole&roleId=104008&subId=1"));
		page = admin.get("/system/sysRoleSearchAction.do?method=getUserByRole&roleId=104008&subId=1");
		assertTrue(page, page.contains("系统角色 授权角色8 拥有的人员") && page.contains("授权人员6"));
		// a department flow role reaches only the holders of the flow role in that department
		sql("INSERT INTO SYS_RLSY_DPRB (RSDR_ID, RLSY_ID, SUB_ID, DEPTID, ROLEID, STATUS, ISDEF) VALUES (104002, 104009, 1, 1, 104002, '1', '0')");
		// Role 104009 is tied to flow role 104002 in department 1, but rlsyu6 holds that flow role
		// in department 2, so the person is not listed.
		assertFalse(admin.get("/system/sysRoleSearchAction.do?method=getUserByRole&roleId=104009&subId=1").contains("授权人员6"));
		sql("INSERT INTO SYS_RLSY_DPRB (RSDR_ID, RLSY_ID, SUB_ID, DEPTID, ROLEID, STATUS, ISDEF) VALUES (104003, 104009, 1, 2, 104002, '1', '0')");
		// A second row for department 2 makes the same search find the person.
		assertTrue(admin.get("/system/sysRoleSearchAction.do?method=getUserByRole&roleId=104009&subId=1").contains("授权人员6"));
		page = admin.get("/system/sysRoleSearchAction.do?method=getResByRole&roleId=104008&subId=1");
		// Within this class only controlRecordsOfARoleAreSavedLevelByLevel saves a control record
		// of role 104008 on 受控资源甲, so this row needs that test to have run.
		assertTrue(page, page.contains("受控资源甲</td><td>是"));
		page = admin.get("/system/userRoleSearchAction.do?method=getSysRoleByUser&userId=104006&subId=1");
		assertTrue(page, page.contains("授权人员6 拥有的系统角色") && page.contains("授权角色8"));
		// The flow-role and group searches list people by code (rlsyu6) and roles by name.
		page = admin.get("/system/flowRoleSearchAction.do?method=getUserByRole&roleId=104002&subId=1");
		assertTrue(page, page.contains("rlsyu6"));
		page = admin.get("/system/flowRoleSearchAction.do?method=getRoleByRole&roleId=104002&subId=1");
		assertTrue(page, page.contains("授权角色8"));
		page = admin.get("/system/groupRoleSearchAction.do?method=getUserByGroup&groupId=104002&subId=1");
		assertTrue(page, page.contains("rlsyu6"));
		page = admin.get("/system/groupRoleSearchAction.do?method=getRoleByGroup&groupId=104002&subId=1");
		assertTrue(page, page.contains("授权角色8"));
	}

	@Test
	public void treesOfThePagesServePeopleFlowRolesAndSystems() throws Exception {
		Browser admin = admin();
		// Trees come from /ajax with the tree class in className, and the other query parameters
		// reach the tree through the request; people appear with type user and their user id as
		// uuid.
		String tree = admin.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTUserCarrierTree&sid=1&uuid=00010001");
		assertTrue(tree, tree.contains("name:\"授权人员1\"") && tree.contains("type:\"user\"") && tree.contains("uuid:\"104001\""));
		tree = admin.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTFroleForRlsyTree&subId=1&roleId=104001&uuid=2");
		assertTrue(tree, tree.contains("name:\"授权业务角色一\"") && tree.contains("uuid:\"104001\""));
		// root_0 lists the subsystems with ids prefixed sysrd_; asking again with such an id and
		// type=sysrd_ gives that subsystem's resources.
		tree = admin.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTSelectSubTree&id=root_0");
		assertTrue(tree, tree.contains("id:\"sysrd_1\"") && tree.contains("只授系统角色的系统"));
		tree = admin.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTSelectSubTree&id=sysrd_1&type=sysrd_");
		assertTrue(tree, tree.contains("受控资源甲"));
		String page = admin.get("/sys/jsp/rlsy/rlsyDprb.jsp?roleId=104001&subId=1");
		assertTrue(page, page.contains("EXTUserCarrierTree") && page.contains("EXTFroleForRlsyTree") && page.contains("授权角色1"));
		// The admin's navigation must carry all four authorization menu entries.
		page = admin.get(NAV);
		assertTrue(page, page.contains("系统角色授权") && page.contains("人员授权") && page.contains("资源授权") && page.contains("权限查询"));
		page = admin.get("/sys/jsp/rlsy/roles.jsp?subId=1");
		assertTrue(page, page.contains("授权角色1") && page.contains("rlsyUser.jsp?roleId=104001&subId=1"));
	}

	@Test
	public void duplicatesAreSkippedAndStrategiesAndSystemTypesAreEnforced() throws Exception {
		Browser admin = admin();
		// The same user grant is posted twice, then the same group grant twice; each pair leaves
		// one row.
		admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104007", "subId", "1", "userIDStr", "104007");
		admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104007", "subId", "1", "userIDStr", "104007");
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_USER where RLSY_ID=104007 and USERID=104007"));
		admin.post("/system/sysRlsyGrupAction.do?method=add", "roleId", "104007", "subId", "1", "groupIDStr", "104001");
		admin.post("/system/sysRlsyGrupAction.do?method=add", "roleId", "104007", "subId", "1", "groupIDStr", "104001");
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_GRUP where RLSY_ID=104007"));
		// A post without userIDStr saves nothing and still lists the role's current holder.
		String page = admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104007", "subId", "1");
		assertTrue(page, page.contains("保存成功") && page.contains("rlsyu7"));
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_USER where RLSY_ID=104007"));

		// a system role without a strategy for the person's department is refused
		page = admin.post("/system/sysRlsyUserAction.do?method=add", "roleId", "104009", "subId", "1", "userIDStr", "104007");
		// The refusal shows 保存失败 with the strategy text, and no row of role 104009 is stored.
		assertTrue(page, page.contains("保存失败") && page.contains("违反系统角色策略"));
		assertNull(queryOne("select ID from SYS_RLSY_USER where RLSY_ID=104009"));
		// the refusal names the stored department or flow role
		page = admin.post("/system/sysRlsyDeptFroleAction.do?method=add", "roleId", "104009", "subId", "1", "deptIDStr", "2");
		assertTrue(page, page.contains("部门（办公室）"));
		page = admin.post("/system/sysRlsyDeptFroleAction.do?method=addFrole", "roleId", "104007", "subId", "1", "roleIDStr", "104002");
		assertTrue(page, page.contains("业务角色（授权业务角色二）"));

		// a system whose authorized types leave out flow roles and groups for people
		page = admin.get("/system/sysUserCarrierAction.do?method=initUserFolwRole&subId=104001&deptid=2&user_Role=104007");
		assertTrue(page, page.contains("此系统不允许将业务角色分配给人"));
		page = admin.get("/system/sysUserCarrierAction.do?method=initGroups&subId=104001&deptid=2&user_Role=104007");
		assertTrue(page, page.contains("此系统不允许将群组分配给人"));
		page = admin.get("/system/sysUserCarrierAction.do?method=initUserRole&subId=104001&deptid=2&user_Role=104007");
		assertTrue(page, page.contains("授权人员7：系统角色"));
	}


	/**
	 * Logs in with the fixture password; a successful login answers with a redirect, so any other
	 * status fails here.
	 */
	static Browser login(String user) throws Exception {
		Browser b = new Browser();
		b.login(user, "pw");
		assertEquals(302, b.status);
		return b;
	}

	/** The attributes of the browser's session, as LoginFormServiceImpl set them. */
	static Map<String, Object> session(Browser b) throws Exception {
		javax.servlet.http.HttpSession s = b.session();
		// Filled from getAttributeNames at the moment of the call, so later session changes do not
		// show in this map's keys.
		Map<String, Object> map = new java.util.HashMap<String, Object>();
		for (java.util.Enumeration<String> e = s.getAttributeNames(); e.hasMoreElements();) {
			String name = e.nextElement();
			map.put(name, s.getAttribute(name));
		}
		return map;
	}


}
