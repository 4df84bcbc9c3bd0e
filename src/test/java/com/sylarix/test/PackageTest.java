/*
 * Exercises permission packages, strategies and the package trees through an administrator
 * session, plus one session logged in as an inductor, checking both pages and database rows. start
 * seeds departments, users, system roles, flow roles and groups whose ids start at 105001, and the
 * tests refer to these rows by number. Packages and strategies are saved by posting form fields; a
 * parameter named twice sends several values, while strategies take comma-separated id and name
 * lists paired by position. The last tests save strategies and then see the user carrier and
 * role-department actions refuse assignments that break them.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static com.sylarix.test.WebTestSupport.sql;
import static com.sylarix.test.WebTestSupport.queryOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.test.WebTestSupport.Browser;

/**
 * Permission packages (SysPackageAction, SysPackageRoleToFroleAction), strategies (StrategyAction), the package
 * trees, and the strategy checks woven around adding people to groups, flow roles and system roles.
 */
public class PackageTest {

	/**
	 * Ends in method=, so an action name is appended directly.
	 */
	static final String PKG = "/system/sysPackageAction.do?method=";

	/**
	 * Action for type 2 packages, which pair system roles with flow roles.
	 */
	static final String RF = "/system/sysPackageRoleToFroleAction.do?method=";

	/**
	 * Carries no method, so callers add ?method= themselves.
	 */
	static final String STR = "/system/strategyAction.do";

	/**
	 * Ajax tree endpoint; the simple name of a tree class is appended to this package prefix.
	 */
	static final String TREE = "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.";

	@BeforeClass
	public static void start() throws Exception {
		// The application must be up before the seed rows are inserted through sql.
		WebTestSupport.start();
		// departments 甲 (105001) and 乙 (105002) side by side at the top; users 1 and 3 in 甲, user 2 in 乙
		for (int i = 1; i <= 2; i++) {
			// SUPER_ID 0 and level 1 put both departments at the top; their ids are 105001 and
			// 105002.
			sql("INSERT INTO SYS_FLOW_DEPT (DEPTID, DEPTLEVEL, TREE_ID, PEAK_DEPTID, DEPTNUMBER, DEPTNAME, SUPER_ID, ORDER_NO, FROM_UNIT, AUTHER, STATUS, TIME) VALUES (10500" + i + ", 1, '105" + i + "', 10500" + i + ", '105" + i + "', '包部门" + i + "', 0, 9, '0', '1', '1', '2024-01-01 00:00:00')");
		}
		for (int i = 1; i <= 3; i++) {
			// Users pkgu1 to pkgu3 get the password pw, which the inductor session later logs in
			// with.
			sql("INSERT INTO SYS_FLOW_USER (USERID, USER_CODE, USERNAME, USER_PASSWORD, USER_NM, STATUS, USER_STATE, AUTHER, TIME, WRONG_LOGIN_NUMBER) VALUES (10500" + i + ", 'pkgu" + i + "', 'pkgu" + i + "', 'pw', '包人员" + i + "', '1', '1', '1', '2024-01-01 00:00:00', '0')");
			// User 2 goes to department 105002 and users 1 and 3 to 105001; each placement row
			// reuses its user's id.
			sql("INSERT INTO SYS_USER_DPRB (ID, USERID, DEPTID, USER_CODE, USDR_NAME, ORDER_NO, AUTHER, STATUS, TIME) VALUES (10500" + i + ", 10500" + i + ", " + (i == 2 ? 105002 : 105001) + ", 'pkgu" + i + "', '包人员" + i + "', 1, '1', '1', '2024-01-01 00:00:00')");
		}
		for (int i = 1; i <= 4; i++) {
			// Four system roles, 105001 to 105004, all under sub-system 1.
			sql("INSERT INTO SYS_ROLE_SYST (RLSY_ID, RLSY_NM, SUB_ID, STATUS, SYS_DEF, RESOURCE_ID, FLAG) VALUES (10500" + i + ", '包系统角色" + i + "', 1, '1', '0', 0, '1')");
		}
		for (int i = 1; i <= 2; i++) {
			// Two flow roles and two groups, ids 105001 and 105002, are added per pass.
			sql("INSERT INTO SYS_FLOW_ROLE (ROLEID, ROLENAME, SUB_ID, STATUS, DPLV_ID, DEPTID) VALUES (10500" + i + ", '包业务角色" + i + "', 1, '1', 2, 1)");
			sql("INSERT INTO SYS_GROUP (GRUP_ID, GRUP_NAME, SUB_ID, STATUS) VALUES (10500" + i + ", '包群组" + i + "', 1, '1')");
		}
	}

	@Test
	public void packagesAreAddedListedEditedAndDeleted() throws Exception {
		Browser admin = admin();
		String nav = admin.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		// The navigation must offer the package list and the strategy targets page.
		assertTrue(nav, nav.contains("/sys/jsp/package/packageList.jsp") && nav.contains("/sys/jsp/package/strategyTargets.jsp"));
		String form = admin.get("/sys/jsp/package/packageEdit.jsp");
		// The new-package form offers user 3 as inductor and embeds the department tree used to
		// pick a department.
		assertTrue(form, form.contains("新增权限包") && form.contains("包人员3 (pkgu3)") && form.contains("EXTDeptForPackageTree"));
		// A type 1 package taking department, system role, group and flow role 105001 all at once.
		String page = admin.post(PKG + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "部门包甲",
				"packageType", "1", "type", "a", "deptid", "105001", "select_sysrole", "105001", "select_group", "105001",
				"select_flowrole", "105001");
		assertTrue(page, page.contains("打包配置保存成功") && page.contains("部门包甲") && page.contains("包业务角色1") && page.contains("包群组1"));
		// A type 3 group package, saved with no department.
		page = admin.post(PKG + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "群组包乙",
				"packageType", "3", "type", "", "deptid", "", "select_group", "105002");
		assertTrue(page, page.contains("群组包乙") && page.contains("包群组2"));
		String id = queryOne("select PACKAGE_ID from SYS_PACKAGE where PACKAGE_NAME='部门包甲'");
		assertEquals("105001", queryOne("select DEPTID from SYS_DEPT_SUB_P where PACKAGE_ID=" + id));
		assertEquals("105001", queryOne("select SYSTEM_ROLE_ID from SYS_ROLE_SUB_P where PACKAGE_ID=" + id));
		// The group package has no department row.
		assertEquals("0", queryOne("select count(*) from SYS_DEPT_SUB_P d join SYS_PACKAGE p on p.PACKAGE_ID=d.PACKAGE_ID where p.PACKAGE_NAME='群组包乙'"));

		page = admin.get(PKG + "editView&packageId=" + id);
		// The edit view shows the saved name and department, the checked roles and the selected
		// inductor.
		assertTrue(page, page.contains("value=\"部门包甲\"") && page.contains("包部门1") && page.contains("name=\"select_sysrole\" value=\"105001\" checked")
				&& page.contains("name=\"select_flowrole\" value=\"105001\" checked") && page.contains("<option value=\"105003\" selected>"));
		// Saving under the same id replaces the package's links: department 105002 and flow role
		// 105002 only, with no system role.
		page = admin.post(PKG + "savePackage", "packageId", id, "subId", "1", "inductorId", "105003", "packageName", "部门包丙",
				"packageType", "1", "type", "a", "deptid", "105002", "select_flowrole", "105002");
		assertTrue(page, page.contains("部门包丙") && page.contains("包业务角色2") && !page.contains("部门包甲"));
		assertEquals("105002", queryOne("select DEPTID from SYS_DEPT_SUB_P where PACKAGE_ID=" + id));
		// No system role was posted this time, so the earlier system-role row is gone.
		assertEquals("0", queryOne("select count(*) from SYS_ROLE_SUB_P where PACKAGE_ID=" + id));
		assertEquals("1", queryOne("select count(*) from SYS_FROLE_SUB_P where PACKAGE_ID=" + id));

		// Deleting one package leaves the other in the list.
		page = admin.get(PKG + "delete&packageId=" + id);
		assertTrue(page, page.contains("打包配置删除成功") && !page.contains("部门包丙") && page.contains("群组包乙"));
		// The package's flow-role links go with it.
		assertEquals("0", queryOne("select count(*) from SYS_FROLE_SUB_P where PACKAGE_ID=" + id));
		assertNull(queryOne("select PACKAGE_ID from SYS_PACKAGE where PACKAGE_ID=" + id));
	}

	@Test
	public void systemRolesAreHandedToFlowRolesInAPackage() throws Exception {
		Browser admin = admin();
		String page = admin.get(RF + "initEditPackage");
		// This form fixes the package type to 2 in a hidden field.
		assertTrue(page, page.contains("新增系统角色授权业务角色包") && page.contains("name=\"packageType\" value=\"2\""));
		// One system role and two flow roles, the flow roles sent as a repeated parameter.
		page = admin.post(RF + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "角色包甲",
				"packageType", "2", "type", "", "select_sysrole", "105002", "select_flowrole", "105001", "select_flowrole", "105002");
		assertTrue(page, page.contains("打包配置保存成功") && page.contains("角色包甲") && page.contains("系统角色业务角色包"));
		String id = queryOne("select PACKAGE_ID from SYS_PACKAGE where PACKAGE_NAME='角色包甲'");
		// One link row per posted flow role, so 2.
		assertEquals("2", queryOne("select count(*) from SYS_FROLE_SUB_P where PACKAGE_ID=" + id));
		page = admin.get(RF + "initEditPackage&packageId=" + id);
		assertTrue(page, page.contains("修改系统角色授权业务角色包") && page.contains("value=\"角色包甲\"")
				&& page.contains("name=\"select_sysrole\" value=\"105002\" checked") && page.contains("包业务角色2"));
		// The resave posts only flow role 105002, so exactly one link remains.
		page = admin.post(RF + "savePackage", "packageId", id, "subId", "1", "inductorId", "105003", "packageName", "角色包乙",
				"packageType", "2", "type", "", "select_sysrole", "105002", "select_flowrole", "105002");
		assertTrue(page, page.contains("角色包乙") && !page.contains("角色包甲"));
		assertEquals("105002", queryOne("select FLOWROLE_ID from SYS_FROLE_SUB_P where PACKAGE_ID=" + id));
		page = admin.get(RF + "deletePackage&packageId=" + id);
		assertTrue(page, page.contains("打包配置删除成功") && !page.contains("角色包乙"));
		// Deleting also clears the package's system-role links.
		assertEquals("0", queryOne("select count(*) from SYS_ROLE_SUB_P where PACKAGE_ID=" + id));
	}

	@Test
	public void strategiesOfSystemRolesGroupsAndFlowRolesAreSavedAndShown() throws Exception {
		Browser admin = admin();
		String page = admin.get("/sys/jsp/package/strategyTargets.jsp?kind=group");
		// The group targets page links each group to its groupforNoDept strategy.
		assertTrue(page, page.contains("包群组1") && page.contains("initSysGroupStrategies&type=groupforNoDept&id=105001"));

		page = admin.get(STR + "?method=initSysRoleStrategies&type=toDenRoles&id=105004");
		assertTrue(page, page.contains("包系统角色4") && page.contains("name=\"denyRoleIds\""));
		// Ids and names pair by position: 105001 with 包系统角色1, 105002 with 包系统角色2.
		page = admin.post(STR + "?method=saveSysRoleStrategies", "id", "105004", "type", "toDenRoles", "denyRoleIds", "105001,105002",
				"denyRoleNames", "包系统角色1,包系统角色2");
		assertTrue(page, page.contains("系统角色策略保存成功") && page.contains("包系统角色1,包系统角色2"));
		// A second save of the same type replaces the deny list, so only 105003 is left.
		admin.post(STR + "?method=saveSysRoleStrategies", "id", "105004", "type", "toDenRoles", "denyRoleIds", "105003", "denyRoleNames", "包系统角色3");
		assertEquals("105003", queryOne("select DENY_ROLE from SYS_STRATEGY_SYSROLE where TARGET_ROLE=105004"));
		page = admin.post(STR + "?method=saveSysRoleStrategies", "id", "105004", "type", "toFlowRoles", "bizRoleIds", "105001", "bizRoleNames", "包业务角色1");
		assertTrue(page, page.contains("允许的业务角色") && page.contains("value=\"105001\""));
		// Without a type the page shows the allowed-department form.
		page = admin.get(STR + "?method=initSysRoleStrategies&id=105004");
		assertTrue(page, page.contains("允许的部门") && page.contains("name=\"deptIds\""));
		admin.post(STR + "?method=saveSysRoleStrategies", "id", "105004", "type", "toDept", "deptIds", "105001", "deptNames", "包部门1");
		// One row per strategy type kept for role 4: denied roles, flow roles and departments, so
		// 3.
		assertEquals("3", queryOne("select count(*) from SYS_STRATEGY_SYSROLE where TARGET_ROLE=105004"));

		page = admin.get(STR + "?method=initSysGroupStrategies&type=groupforNoDept&id=105002");
		assertTrue(page, page.contains("包群组2") && page.contains("排斥的部门"));
		page = admin.post(STR + "?method=addSysGroupStrategies", "id", "105002", "type", "groupforNoDept", "objid", "105001", "objname", "包部门1");
		assertTrue(page, page.contains("群组策略保存成功") && page.contains("value=\"105001\""));
		// GROUP_CONT holds the names as well as the ids.
		assertTrue(queryOne("select GROUP_CONT from SYS_STRATEGY_GROUP where TARGET_GROUP=105002").contains("包部门1"));

		page = admin.get(STR + "?method=initSysFroleStrategies&type=froleforDept&id=105002");
		assertTrue(page, page.contains("包业务角色2") && page.contains("可加入的部门"));
		page = admin.post(STR + "?method=addSysFroleStrategies", "id", "105002", "type", "froleforDept", "objid", "105001,105002",
				"objname", "包部门1,包部门2");
		assertTrue(page, page.contains("业务角色策略保存成功") && page.contains("value=\"105001,105002\""));
		// Saving the same type again replaces the list, so one row stays for froleforDept.
		admin.post(STR + "?method=addSysFroleStrategies", "id", "105002", "type", "froleforDept", "objid", "105002", "objname", "包部门2");
		assertEquals("1", queryOne("select count(*) from SYS_STRATEGY_FROLE where TARGET_FROLE=105002 and FROLE_TYPE='froleforDept'"));
	}

	@Test
	public void theTreesServeTheirNodesAndAnInductorSeesHisPackage() throws Exception {
		Browser admin = admin();
		// root_0 asks for the top level of each tree.
		assertTrue(admin.get(TREE + "EXTDeptForPackageTree&subId=1&uuid=root_0").contains("包部门1"));
		assertTrue(admin.get(TREE + "EXTFlowRoleForPackageTree&subId=1&uuid=2").contains("包业务角色1"));
		assertTrue(admin.get(TREE + "EXTFlowRoleForPackageDeptTree&subId=1&deptId=1&uuid=2").contains("包业务角色2"));
		assertTrue(admin.get(TREE + "EXTGroupForPackageTree&subId=1&uuid=root_0").startsWith("["));
		// The resource role tree must return a node whose text contains sysrd_1.
		assertTrue(admin.get(TREE + "EXTResourceRoleForPackageTree&subId=1&uuid=root_0&id=root_0&type=").contains("sysrd_1"));

		// User 3 becomes inductor of a department package holding only 105002.
		admin.post(PKG + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "归纳人的包",
				"packageType", "1", "type", "", "deptid", "105002");
		// A second session, logged in as user 3 rather than as the administrator.
		Browser inductor = new Browser();
		inductor.login("pkgu3", "pw");
		String depts = inductor.get(TREE + "EXTDeptForPackageTree&subId=1&uuid=root_0&pagType=1");
		// With pagType 1 the tree lists only the inductor's package department: 包部门2, not 包部门1,
		// and no 总部 root.
		assertTrue(depts, depts.contains("包部门2") && !depts.contains("包部门1") && !depts.contains("总部"));
		// a group package: the user tree lists the people of its groups (FlowRoleforPackageTree, PackageHelper)
		assertTrue(admin.get(TREE + "EXTUserForPackageTree&subId=1&uuid=root_0").contains("总部"));
		// User 3 joins group 105002 in department 105001, so the group package below has a member.
		sql("INSERT INTO SYS_USER_GRUP (ID, USERID, GRUP_ID, DEPTID, STATUS) VALUES (105009, 105003, 105002, 105001, '1')");
		admin.post(PKG + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "归纳人的群组包",
				"packageType", "3", "type", "", "select_group", "105002");
		String users = inductor.get(TREE + "EXTUserForPackageTree&subId=1&uuid=root_0&pagType=3");
		// With pagType 3 only members of the package's groups are listed, each with their
		// department in brackets; user 2 is not a member.
		assertTrue(users, users.contains("包人员3[包部门1]") && !users.contains("包人员2"));
	}

	@Test
	public void savedStrategiesRefuseGroupsFlowRolesAndSystemRoles() throws Exception {
		Browser admin = admin();
		// group 1 excludes the people of 包部门2
		admin.post(STR + "?method=addSysGroupStrategies", "id", "105001", "type", "groupforNoDept", "objid", "105002", "objname", "包部门2");
		// User 2 sits in 包部门2, which group 1 now excludes, so the save is refused.
		String page = admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "105002", "user_Role", "105002",
				"groupIds", "105001", "allGroupIds", "105001");
		assertTrue(page, page.contains("违反群组策略"));
		// The refused save writes nothing for user 2.
		assertNull(queryOne("select ID from SYS_USER_GRUP where USERID=105002"));
		// User 1 sits in 包部门1, so the same group is accepted.
		admin.post("/system/sysUserCarrierAction.do?method=saveGroups", "subId", "1", "deptid", "105001", "user_Role", "105001",
				"groupIds", "105001", "allGroupIds", "105001");
		assertEquals("105001", queryOne("select GRUP_ID from SYS_USER_GRUP where USERID=105001"));

		// flow role 1 takes only the people of 包部门1
		admin.post(STR + "?method=addSysFroleStrategies", "id", "105001", "type", "froleforDept", "objid", "105001", "objname", "包部门1");
		// User 2's department 105002 is outside flow role 1's strategy, so this is refused.
		page = admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "105002", "user_Role", "105002",
				"roleIds", "105001", "allRoles", "105001");
		assertTrue(page, page.contains("违反业务角色策略"));
		assertNull(queryOne("select ID from SYS_USER_FROLE where U_DEPT_ID=105002"));
		admin.post("/system/sysUserCarrierAction.do?method=saveBizRoles", "subId", "1", "deptid", "105001", "user_Role", "105001",
				"roleIds", "105001", "allRoles", "105001");
		// User 1 in department 105001 is accepted into flow role 1, which the system-role checks
		// below rely on.
		assertEquals("105001", queryOne("select ROLEID from SYS_USER_FROLE where U_DEPT_ID=105001"));

		// system roles go only to the departments and flow roles their strategies permit (here 包部门1, flow role 1 for
		// role 1, flow role 2 for role 3); role 2 excludes the holders of role 3
		for (int i = 1; i <= 3; i++) {
			// Roles 1 to 3 each get department 105001 as their only allowed department.
			admin.post(STR + "?method=addSysFroleStrategies", "id", "10500" + i, "type", "toDept", "objid", "105001", "objname", "包部门1");
		}
		admin.post(STR + "?method=addSysFroleStrategies", "id", "105001", "type", "toFlowRoles", "objid", "105001", "objname", "包业务角色1");
		admin.post(STR + "?method=addSysFroleStrategies", "id", "105002", "type", "toDenRoles", "objid", "105003", "objname", "包系统角色3");
		admin.post(STR + "?method=addSysFroleStrategies", "id", "105003", "type", "toFlowRoles", "objid", "105002", "objname", "包业务角色2");
		// Role 1 may go only to 105001, so 105002 is refused.
		page = admin.post("/system/sysRlsyDeptFroleAction.do?method=add", "roleId", "105001", "subId", "1", "deptIDStr", "105002");
		assertTrue(page, page.contains("违反系统角色策略"));
		admin.post("/system/sysRlsyDeptFroleAction.do?method=add", "roleId", "105001", "subId", "1", "deptIDStr", "105001");
		assertEquals("105001", queryOne("select DEPTID from SYS_RLSY_DPRB where RLSY_ID=105001"));

		String user = "/system/sysUserCarrierAction.do?method=saveRoleToUser";
		// User 2's department is outside role 1's allowed departments, and the message names 包部门2.
		page = admin.post(user, "subId", "1", "deptid", "105002", "user_Role", "105002", "roleIds", "105001", "delUserCa", "");
		assertTrue(page, page.contains("违反系统角色策略") && page.contains("包部门2"));
		// Role 3 allows only flow role 2, while user 1 holds flow role 1 from above, so the
		// refusal names 包业务角色1.
		page = admin.post(user, "subId", "1", "deptid", "105001", "user_Role", "105001", "roleIds", "105003", "delUserCa", "");
		assertTrue(page, page.contains("违反系统角色策略") && page.contains("包业务角色1"));
		// User 1 is given role 3 directly, bypassing the checks.
		sql("INSERT INTO SYS_RLSY_USER (ID, USERID, RLSY_ID, SUB_ID, STATUS) VALUES (105001, 105001, 105003, 1, '1')");
		// Role 2 excludes holders of role 3, which user 1 now is.
		page = admin.post(user, "subId", "1", "deptid", "105001", "user_Role", "105001", "roleIds", "105002", "delUserCa", "");
		assertTrue(page, page.contains("互斥"));
		// delUserCa removes role 3 in the same save, so role 1 is accepted.
		page = admin.post(user, "subId", "1", "deptid", "105001", "user_Role", "105001", "roleIds", "105001", "delUserCa", "105003");
		assertTrue(page, page.contains("系统角色保存成功"));
		assertEquals("105001", queryOne("select RLSY_ID from SYS_RLSY_USER where USERID=105001"));
	}

	@Test
	public void mismatchedIdsAndNamesOrAMissingDepartmentSaveNothing() throws Exception {
		Browser admin = admin();
		admin.post(STR + "?method=saveSysRoleStrategies", "id", "105003", "type", "toDept", "deptIds", "105001", "deptNames", "包部门1");
		// Two ids against one name do not pair up, so nothing is saved and the single earlier
		// strategy stays.
		String page = admin.post(STR + "?method=saveSysRoleStrategies", "id", "105003", "type", "toDept", "deptIds", "105001,105002",
				"deptNames", "包部门1");
		assertTrue(page, page.contains("包部门1") && !page.contains("105002"));
		// Only the strategy saved first remains.
		assertEquals("1", queryOne("select count(*) from SYS_STRATEGY_SYSROLE where TARGET_ROLE=105003"));

		// 999999 is not a seeded department, so this save fails.
		page = admin.post(PKG + "savePackage", "packageId", "", "subId", "1", "inductorId", "105003", "packageName", "坏部门包",
				"packageType", "1", "type", "", "deptid", "999999");
		assertTrue(page, page.contains("打包配置保存失败"));
		assertFalse(page, page.contains("坏部门包"));
		// A failed save leaves no package row behind.
		assertNull(queryOne("select PACKAGE_ID from SYS_PACKAGE where PACKAGE_NAME='坏部门包'"));
	}



}
