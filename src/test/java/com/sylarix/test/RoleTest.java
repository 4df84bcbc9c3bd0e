/*
 * Exercises the flow-role, group-category, group and system-role actions of system 1, and the ajax
 * trees built on them, checking both the returned pages and the database rows. All tests share one
 * Browser that start() logs in once as admin, so the session carries over from test to test.
 * Helpers post the add forms and return the page so a test can check the message, while the id
 * helpers read ids back by name, so names differ between tests. Rows from other tests stay in the
 * database, so each check looks for its own names rather than exact lists.
 */
package com.sylarix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.test.WebTestSupport.Browser;

/**
 * Flow roles, groups, group categories and system roles, with their trees; and the rules they
 * rest on. Flow roles live in system 1, organisation 1 (总部), level 2 (部门) of the seed.
 */
public class RoleTest {

	/**
	 * Posts go to this path with the action in the method field, while gets append ?method=.
	 */
	private static final String FLOW = "/system/flowRoleAction.do";

	/**
	 * Tree classes are named after this prefix and served through the /ajax servlet.
	 */
	private static final String TREE = "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.";

	/**
	 * One session for all tests, set up in start(). Every helper uses it, so helpers only work
	 * once start() has run.
	 */
	private static Browser b;

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
		b = new Browser();
		// Logs in once, and every later request relies on this session.
		b.login("admin", "admin");
	}

	private static String addFlowRole(String name) throws Exception {
		// Adds a role at organisation 1, level 2 of system 1. Returns the page, which holds the
		// save or the duplicate message.
		return b.post(FLOW, "method", "addRole", "subid", "1", "deptid", "1", "dplvId", "2", "rolename", name,
				"note", "n");
	}

	private static String roleId(String name) throws Exception {
		// Gives null when no role has the name, which the delete test relies on.
		return WebTestSupport.queryOne("select ROLEID from SYS_FLOW_ROLE where ROLENAME = '" + name + "'");
	}

	@Test
	public void navigationOpensEveryRoleScreen() throws Exception {
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		// All four role screens must be reachable from the system-1 navigation.
		for (String name : new String[] { "业务角色管理", "群组管理", "群组类别管理", "系统角色管理" }) {
			assertTrue(nav, nav.contains(name));
		}
		assertTrue(b.get("/sys/jsp/role/flowRole.jsp?subid=1").contains("统一权限管理系统"));
		assertTrue(b.get("/system/sysGroupAction.do?method=groupList&subid=1").contains("新增群组"));
		assertTrue(b.get("/system/sysGroupKeyAction.do?method=groupkeyList&subid=1").contains("新增群组类别"));
		assertTrue(b.get("/sys/jsp/role/sysRoleList.jsp?sub_id=1").contains("新增系统角色"));
		assertEquals(200, b.status);
	}

	@Test
	public void addRoleSavesAFlowRole() throws Exception {
		String page = addFlowRole("frAdd");
		assertTrue(page, page.contains("业务角色保存成功"));
		assertEquals("1", WebTestSupport.queryOne("select STATUS from SYS_FLOW_ROLE where ROLENAME = 'frAdd'"));
		assertEquals("2", WebTestSupport.queryOne("select DPLV_ID from SYS_FLOW_ROLE where ROLENAME = 'frAdd'"));
	}

	@Test
	public void getRoleShowsTheRoleAndUpdateRoleRenamesIt() throws Exception {
		addFlowRole("frEdit");
		String id = roleId("frEdit");
		// resourceId is sent empty, and the form must offer updateRole for saving.
		String page = b.get(FLOW + "?method=getRole&resourceId=&roleId=" + id);
		assertTrue(page, page.contains("value=\"frEdit\"") && page.contains("value=\"updateRole\""));
		page = b.post(FLOW, "method", "updateRole", "subid", "1", "deptid", "1", "dplvId", "2", "roleid", id, "rolename",
				"frEdited", "note", "n2");
		assertTrue(page, page.contains("业务角色修改成功"));
		assertEquals("frEdited", WebTestSupport.queryOne("select ROLENAME from SYS_FLOW_ROLE where ROLEID = " + id));
	}

	@Test
	public void isExistAnswersWhetherTheNameIsTaken() throws Exception {
		addFlowRole("frExist");
		// type=add answers true for a taken name. type=update with the same name answers false,
		// and so does an unused name.
		String q = FLOW + "?method=isExist&subId=1&peakId=1&deptLevel=2&roleName=";
		assertEquals("true", b.get(q + "frExist&type=add"));
		assertEquals("false", b.get(q + "frExist&type=update"));
		assertEquals("false", b.get(q + "frNone&type=add"));
	}

	@Test
	public void getdplvByServerListsTheLevelsOfTheOrganisation() throws Exception {
		// delvel=2 marks level 2 as selected. The check matches the markup as written, with no
		// space before selected.
		String options = b.get(FLOW + "?method=getdplvByServer&deptId=1&delvel=2");
		assertTrue(options, options.contains("<option value='2'selected>部门</option>") && options.contains("顶级级别"));
	}

	@Test
	public void getCreateRoleGivesTheCreateFlagOfTheSystem() throws Exception {
		assertEquals("1", b.get(FLOW + "?method=getCreateRole&subId=1"));
	}

	@Test
	public void getFlowRoleByServerListsTheRolesOfALevel() throws Exception {
		addFlowRole("frList");
		String rows = b.get(FLOW + "?method=getFlowRoleByServer&levelId=2&subId=1&resourceId=");
		// Each role name links to getRole with its own id.
		assertTrue(rows, rows.contains(">frList</a>") && rows.contains("method=getRole&resourceId=&roleId=" + roleId("frList")));
	}

	@Test
	public void toOrderRoleAndOrderReorderTheRolesOfALevel() throws Exception {
		addFlowRole("frOrder1");
		addFlowRole("frOrder2");
		String page = b.get(FLOW + "?method=toOrderRole&dplvId=2&subid=1&deptid=1");
		assertTrue(page, page.contains(">frOrder1</option>") && page.contains(">frOrder2</option>"));
		// orderStr order sets ORDER_NO by position: frOrder2, sent first, gets 0 and frOrder1 gets
		// 1.
		page = b.post(FLOW, "method", "order", "subid", "1", "deptid", "1", "dplvId", "2", "orderStr", roleId("frOrder2"),
				"orderStr", roleId("frOrder1"));
		assertTrue(page, page.contains("角色排序保存成功"));
		assertEquals("0", WebTestSupport.queryOne("select ORDER_NO from SYS_FLOW_ROLE where ROLENAME = 'frOrder2'"));
		assertEquals("1", WebTestSupport.queryOne("select ORDER_NO from SYS_FLOW_ROLE where ROLENAME = 'frOrder1'"));
	}

	@Test
	public void deleteRemovesAFlowRole() throws Exception {
		addFlowRole("frDel");
		// Roles are deleted by itemid, and afterwards roleId finds no row.
		String page = b.post(FLOW, "method", "delete", "subid", "1", "deptid", "1", "dplvId", "2", "itemid", roleId("frDel"));
		assertTrue(page, page.contains("业务角色删除成功"));
		assertNull(roleId("frDel"));
	}

	@Test
	public void flowRoleTreesShowLevelsAndTheirRoles() throws Exception {
		addFlowRole("frTree");
		// The package tree's root holds the organisation's top level as a parent node.
		String root = b.get(TREE + "EXTFlowRoleForPackageTree&subId=1&uuid=root_0");
		assertTrue(root, root.contains("name:\"总部顶级级别\"") && root.contains("isParent:true"));
		// uuid=2 opens level 2, whose roles come back as flowrole_<id> nodes with pid dptmlvel_1.
		String level2 = b.get(TREE + "EXTFlowRoleForPackageTree&subId=1&uuid=2");
		assertTrue(level2, level2.contains("id:\"flowrole_" + roleId("frTree") + "\"") && level2.contains("pid:\"dptmlvel_1\""));
		// The dept tree takes a deptId and shows node dptmlvel_1 at its root.
		String deptRoot = b.get(TREE + "EXTFlowRoleForPackageDeptTree&subId=1&deptId=1&uuid=root_0");
		assertTrue(deptRoot, deptRoot.contains("id:\"dptmlvel_1\""));
		assertTrue(b.get(TREE + "EXTFlowRoleForPackageDeptTree&subId=1&deptId=1&uuid=2").contains("frTree"));
	}

	@Test
	public void flowRuleADuplicateNameIsRefusedAndAFailedDeleteIsReported() throws Exception {
		addFlowRole("frDup");
		// A second add with the same name is refused and no second row is written.
		String page = addFlowRole("frDup");
		assertTrue(page, page.contains("业务角色名称重复保存失败"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_FLOW_ROLE where ROLENAME = 'frDup'"));
		addFlowRole("frDupOther");
		// Renaming another role to the taken name is refused the same way.
		page = b.post(FLOW, "method", "updateRole", "subid", "1", "deptid", "1", "dplvId", "2", "roleid",
				roleId("frDupOther"), "rolename", "frDup", "note", "n");
		assertTrue(page, page.contains("业务角色名称重复保存失败"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_FLOW_ROLE where ROLENAME = 'frDup'"));
		// A delete of item 999999, sent with no system, organisation or level fields, answers the
		// delete-failed message.
		page = b.post(FLOW, "method", "delete", "itemid", "999999");
		assertTrue(page, page.contains("业务角色删除失败"));
	}

	// group categories

	private static final String KEY = "/system/sysGroupKeyAction.do";

	private static final String GROUP = "/system/sysGroupAction.do";

	private static String addKey(String name) throws Exception {
		// Without an id, saveOrUpdate adds a category. Both system fields are sent as 1, and
		// SUB_ID is stored as 1.
		return b.post(KEY, "method", "saveOrUpdate", "sysSubRdInfoSubId", "1", "subid", "1", "name", name);
	}

	private static String keyId(String name) throws Exception {
		return WebTestSupport.queryOne("select ID from SYS_GRUP_KEY where NAME = '" + name + "'");
	}

	private static String addGroup(String name, String keyId) throws Exception {
		// grupType is the category id, so a group needs its category to exist first.
		return b.post(GROUP, "method", "saveOrUpdate", "sysSubRdInfoSubId", "1", "subid", "1", "resourceId", "",
				"grupName", name, "grupType", keyId, "note", "n");
	}

	private static String groupId(String name) throws Exception {
		return WebTestSupport.queryOne("select GRUP_ID from SYS_GROUP where GRUP_NAME = '" + name + "'");
	}

	@Test
	public void groupkeyListAndSaveOrUpdateAddAndListACategory() throws Exception {
		String page = addKey("gkAdd");
		// The save answers the category list, which already shows the new name.
		assertTrue(page, page.contains("群组类别信息保存成功") && page.contains("gkAdd"));
		assertEquals("1", WebTestSupport.queryOne("select SUB_ID from SYS_GRUP_KEY where NAME = 'gkAdd'"));
		assertTrue(b.get(KEY + "?method=groupkeyList&subid=1").contains("gkAdd"));
	}

	@Test
	public void editViewAndSaveOrUpdateRenameACategory() throws Exception {
		addKey("gkEdit");
		String id = keyId("gkEdit");
		String page = b.get(KEY + "?method=editView&id=" + id + "&subid=1");
		assertTrue(page, page.contains("value=\"gkEdit\"") && page.contains("name=\"id\" value=\"" + id + "\""));
		// With id set, saveOrUpdate renames the row instead of adding one, and SUB_ID stays 1.
		page = b.post(KEY, "method", "saveOrUpdate", "id", id, "sysSubRdInfoSubId", "1", "subid", "1", "name", "gkEdited");
		assertTrue(page, page.contains("群组类别信息保存成功"));
		assertEquals("gkEdited", WebTestSupport.queryOne("select NAME from SYS_GRUP_KEY where ID = " + id));
		assertEquals("1", WebTestSupport.queryOne("select SUB_ID from SYS_GRUP_KEY where ID = " + id));
	}

	@Test
	public void isExistNameOfACategory() throws Exception {
		addKey("gkExist");
		// An empty id with a taken name answers true. The row's own id answers false, so keeping a
		// category's name on edit is allowed.
		assertEquals("true", b.get(KEY + "?method=isExistName&id=&name=gkExist"));
		assertEquals("false", b.get(KEY + "?method=isExistName&id=" + keyId("gkExist") + "&name=gkExist"));
		assertEquals("false", b.get(KEY + "?method=isExistName&id=&name=gkNone"));
	}

	@Test
	public void delStateDeletesAnEmptyCategory() throws Exception {
		addKey("gkDel");
		// An unused category is deleted outright, and keyId then finds nothing.
		String page = b.get(KEY + "?method=delState&id=" + keyId("gkDel") + "&subid=1");
		assertTrue(page, page.contains("群组类别信息删除成功"));
		assertNull(keyId("gkDel"));
	}

	// groups

	@Test
	public void editViewOffersTheCategoriesAndSaveOrUpdateAddsAGroup() throws Exception {
		addKey("gkForGroup");
		String page = b.get(GROUP + "?method=editView&subid=1&resourceId=");
		// The group form offers the new category as an option.
		assertTrue(page, page.contains(">gkForGroup</option>") && page.contains("新增群组"));
		page = addGroup("grAdd", keyId("gkForGroup"));
		assertTrue(page, page.contains("群组信息保存成功") && page.contains("grAdd"));
		assertEquals(keyId("gkForGroup"), WebTestSupport.queryOne("select GRUP_TYPE from SYS_GROUP where GRUP_NAME = 'grAdd'"));
		// GROUP_ADMIN comes out as 1 although the form sends no such field.
		assertEquals("1", WebTestSupport.queryOne("select GROUP_ADMIN from SYS_GROUP where GRUP_NAME = 'grAdd'"));
	}

	@Test
	public void groupListPagesThroughTheGroupsOfASystem() throws Exception {
		addKey("gkPaged");
		// Eleven groups are one more than the first page holds, and that page links to start=10.
		for (int i = 0; i < 11; i++) {
			addGroup("grPaged" + i, keyId("gkPaged"));
		}
		String first = b.get(GROUP + "?method=groupList&subid=1");
		assertTrue(first, first.contains("下一页") && first.contains("start=10"));
		// Groups from other tests share system 1, so the pages at start 0, 10 and 20 are joined
		// before looking for all eleven.
		String all = first + b.get(GROUP + "?method=groupList&subid=1&start=10") + b.get(GROUP + "?method=groupList&subid=1&start=20");
		for (int i = 0; i < 11; i++) {
			// Names are bracketed by > and < so grPaged1 does not also match grPaged10.
			assertTrue(all.contains(">grPaged" + i + "<"));
		}
	}

	@Test
	public void editViewShowsAGroupAndSaveOrUpdateChangesIt() throws Exception {
		addKey("gkEditGroup");
		addGroup("grEdit", keyId("gkEditGroup"));
		String id = groupId("grEdit");
		String page = b.get(GROUP + "?method=editView&grupId=" + id + "&subid=1&resourceId=");
		// The form shows the group's category as the selected option.
		assertTrue(page, page.contains("value=\"grEdit\"") && page.contains("selected>gkEditGroup</option>"));
		// Passing grupId makes saveOrUpdate change the existing row.
		page = b.post(GROUP, "method", "saveOrUpdate", "grupId", id, "sysSubRdInfoSubId", "1", "subid", "1", "resourceId", "",
				"grupName", "grEdited", "grupType", keyId("gkEditGroup"), "note", "n2");
		assertTrue(page, page.contains("群组信息保存成功"));
		assertEquals("grEdited", WebTestSupport.queryOne("select GRUP_NAME from SYS_GROUP where GRUP_ID = " + id));
	}

	@Test
	public void updateStateDeletesAGroup() throws Exception {
		addKey("gkDelGroup");
		addGroup("grDel", keyId("gkDelGroup"));
		// Despite the action name, updateState removes the group row, and groupId finds nothing
		// afterwards.
		String page = b.get(GROUP + "?method=updateState&groupId=" + groupId("grDel") + "&subid=1&resourceId=");
		assertTrue(page, page.contains("群组信息删除成功"));
		assertNull(groupId("grDel"));
	}

	@Test
	public void isExistNameOfAGroup() throws Exception {
		addKey("gkExistGroup");
		String key = keyId("gkExistGroup");
		addGroup("grExist", key);
		// The name check is scoped to system and category. An empty grupId is the add case, and
		// the group's own id is the edit case.
		String q = GROUP + "?method=isExistName&sysSubRdInfoSubId=1&grupType=" + key + "&grupName=";
		assertEquals("true", b.get(q + "grExist&grupId="));
		assertEquals("false", b.get(q + "grExist&grupId=" + groupId("grExist")));
		assertEquals("false", b.get(q + "grNone&grupId="));
	}

	@Test
	public void groupTreeShowsTheCategoriesAndTheirGroups() throws Exception {
		addKey("gkTree");
		String key = keyId("gkTree");
		addGroup("grTree", key);
		String root = b.get(TREE + "EXTGroupForPackageTree&subId=1&uuid=root_0");
		// Category nodes use id grouptype_<id>. Passing a category id as uuid lists its groups as
		// gruop_<id> nodes.
		assertTrue(root, root.contains("id:\"grouptype_" + key + "\",name:\"gkTree\""));
		String groups = b.get(TREE + "EXTGroupForPackageTree&subId=1&uuid=" + key);
		assertTrue(groups, groups.contains("id:\"gruop_" + groupId("grTree") + "\",name:\"grTree\""));
	}

	@Test
	public void groupRulesDuplicateNamesAreRefusedAndAUsedCategoryIsKept() throws Exception {
		addKey("gkDup");
		String page = addKey("gkDup");
		assertTrue(page, page.contains("群组类别名已存在保存失败"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_GRUP_KEY where NAME = 'gkDup'"));
		addGroup("grDup", keyId("gkDup"));
		page = addGroup("grDup", keyId("gkDup"));
		assertTrue(page, page.contains("群组名称已存在保存失败"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_GROUP where GRUP_NAME = 'grDup'"));
		addKey("gkDupOther");
		// Renaming another category to a taken name fails, and isExistName then answers true for
		// that id and name.
		page = b.post(KEY, "method", "saveOrUpdate", "id", keyId("gkDupOther"), "sysSubRdInfoSubId", "1", "subid", "1",
				"name", "gkDup");
		assertTrue(page, page.contains("群组类别名已存在保存失败"));
		assertEquals("true", b.get(KEY + "?method=isExistName&id=" + keyId("gkDupOther") + "&name=gkDup"));
		addGroup("grDupOther", keyId("gkDup"));
		String other = groupId("grDupOther");
		// The same rule holds for groups within one category.
		page = b.post(GROUP, "method", "saveOrUpdate", "sysSubRdInfoSubId", "1", "subid", "1", "resourceId", "",
				"grupId", other, "grupName", "grDup", "grupType", keyId("gkDup"), "note", "n");
		assertTrue(page, page.contains("群组名称已存在保存失败"));
		assertEquals("true", b.get(GROUP + "?method=isExistName&sysSubRdInfoSubId=1&grupType=" + keyId("gkDup")
				+ "&grupName=grDup&grupId=" + other));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_GROUP where GRUP_NAME = 'grDup'"));
		// A category that still has groups is kept.
		page = b.get(KEY + "?method=delState&id=" + keyId("gkDup") + "&subid=1");
		assertTrue(page, page.contains("群组类别下建有群组,不能删除"));
		assertTrue(keyId("gkDup") != null);
		// An empty id is answered with a request to choose a category.
		page = b.get(KEY + "?method=delState&id=&subid=1");
		assertTrue(page, page.contains("请选择要删除的群组类别"));
	}

	// system roles

	private static final String SYS = "/system/sysRoleSystAction.do";

	private static String addSysRole(String name, String superId) throws Exception {
		// super_Rlsy_Id 0 makes a top-level role. The role name goes in rlsyNm.
		return b.post(SYS, "method", "save", "sub_id", "1", "subId", "1", "status", "1", "sysDef", "0", "rlsyNm", name,
				"super_Rlsy_Id", superId, "resource_id", "0", "memo", "m");
	}

	private static String sysRoleId(String name) throws Exception {
		return WebTestSupport.queryOne("select RLSY_ID from SYS_ROLE_SYST where RLSY_NM = '" + name + "'");
	}

	@Test
	public void saveAddsASystemRoleAndListsIt() throws Exception {
		String page = addSysRole("srAdd", "0");
		assertTrue(page, page.contains("系统角色保存成功") && page.contains("srAdd"));
		assertEquals("1", WebTestSupport.queryOne("select STATUS from SYS_ROLE_SYST where RLSY_NM = 'srAdd'"));
		// A top-level role's TREE_ID starts with 0.
		assertTrue(WebTestSupport.queryOne("select TREE_ID from SYS_ROLE_SYST where RLSY_NM = 'srAdd'").startsWith("0"));
		// A child takes the new role's id as super_Rlsy_Id, which is stored as SUPER_RLSY_ID.
		addSysRole("srChild", sysRoleId("srAdd"));
		assertEquals(sysRoleId("srAdd"), WebTestSupport.queryOne("select SUPER_RLSY_ID from SYS_ROLE_SYST where RLSY_NM = 'srChild'"));
	}

	@Test
	public void modifyShowsASystemRoleAndUpdateChangesIt() throws Exception {
		addSysRole("srEdit", "0");
		String id = sysRoleId("srEdit");
		String page = b.get(SYS + "?method=modify&roleid=" + id + "&subId=1");
		assertTrue(page, page.contains("value=\"srEdit\"") && page.contains("value=\"update\""));
		// update is keyed by rlsyId and answers the list showing the new name.
		page = b.post(SYS, "method", "update", "rlsyId", id, "sub_id", "1", "status", "1", "sysDef", "0", "rlsyNm", "srEdited",
				"super_Rlsy_Id", "0", "resource_id", "0", "memo", "m2");
		assertTrue(page, page.contains("系统角色修改成功") && page.contains("srEdited"));
		assertEquals("m2", WebTestSupport.queryOne("select MEMO from SYS_ROLE_SYST where RLSY_ID = " + id));
	}

	@Test
	public void deletroleMakesASystemRoleInvalid() throws Exception {
		addSysRole("srDel", "0");
		// deletrole marks the role invalid instead of removing it: the row stays with STATUS 0 and
		// the list no longer shows it.
		String page = b.get(SYS + "?method=deletrole&roleid=" + sysRoleId("srDel") + "&sub_id=1&resource_id=");
		assertTrue(page, page.contains("系统角色srDel删除成功") && !page.contains(">srDel<"));
		assertEquals("0", WebTestSupport.queryOne("select STATUS from SYS_ROLE_SYST where RLSY_NM = 'srDel'"));
	}

	@Test
	public void sysRoleRulesADuplicateNameAndAnAuthorizedRoleAreRefused() throws Exception {
		addSysRole("srDup", "0");
		String page = addSysRole("srDup", "0");
		// A duplicate name is refused, and the form comes back with the typed name kept.
		assertTrue(page, page.contains("系统角色名称已经存在") && page.contains("value=\"srDup\""));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_ROLE_SYST where RLSY_NM = 'srDup'"));
		String id = sysRoleId("srDup");
		// A grant for the role, inserted directly through DBAccess.
		com.sylarix.dao.DBAccess.getDBTool().executeSql("platform",
				"insert into SYS_CTRL_RECORD (ID, SUB_ID, RLSY_ID) values (1020, 1, " + id + ")");
		page = b.get(SYS + "?method=deletrole&roleid=" + id + "&sub_id=1&resource_id=");
		// A granted role is refused deletion and keeps STATUS 1.
		assertTrue(page, page.contains("该系统角色已经授权"));
		assertEquals("1", WebTestSupport.queryOne("select STATUS from SYS_ROLE_SYST where RLSY_ID = " + id));
	}
}
