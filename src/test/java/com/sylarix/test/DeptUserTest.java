/*
 * End-to-end HTTP tests of the department and user module, run against the server that
 * WebTestSupport.start brings up. One Browser logged in as admin is shared by all tests. The
 * helpers post the same forms a user would, then read the new ids back with SQL through queryOne.
 * Each test checks both the returned page and the database rows. Each test builds its own
 * organisation under its own DU numbers, so no test relies on rows another test made.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.queryOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.test.WebTestSupport.Browser;

/**
 * Organisations, department levels, departments, users, subsystem managers and subsystem users,
 * and the department/user trees; each test works on its own organisation (numbers DU..).
 */
public class DeptUserTest {

	/**
	 * Action URL prefix; the method name is appended, and further parameters follow with "&".
	 */
	private static final String DEPT = "/system/sysFlowDeptAction.do?method=";

	private static final String LEVEL = "/system/sysFlowDptmLevelAction.do?method=";

	private static final String USER = "/system/sysFlowUserAction.do?method=";

	/**
	 * Shared session for every test in the class, so all requests run as the logged-in admin.
	 */
	private static Browser b;

	/**
	 * The server must be up before the Browser logs in, and the login must finish before any test
	 * sends a request.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
		b = new Browser();
		b.login("admin", "admin");
	}


	/** An organisation with a second level under its top level; returns its id. */
	private static String org(String number, boolean withLevel) throws Exception {
		// saveSuperDept with superId 0 creates a top-level organisation. The id is then looked up
		// by number among rows with STATUS '1', so rows deactivated earlier are not picked up.
		b.post(DEPT + "saveSuperDept", "superId", "0", "deptnumber", number, "deptname", "体系" + number);
		String id = queryOne("select DEPTID from SYS_FLOW_DEPT where DEPTNUMBER='" + number + "' and STATUS='1'");
		if (withLevel) {
			// The top level is the level row of this organisation whose SUPER_LEVEL is 0. A second
			// level under it is what lets dept() add departments; without it saveDept refuses with
			// a missing-level message, as rulesRefuseDuplicatesMissingLevelsAndBadMoves shows.
			String top = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + id + " and SUPER_LEVEL=0");
			b.post(LEVEL + "save", "deptid", id, "superLevel", top, "dplvName", "处室" + number);
		}
		return id;
	}

	private static String dept(String org, String superId, String number) throws Exception {
		// saveDept needs the parent's TREE_ID, so it is read from the parent row before posting.
		String treeId = queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + superId);
		b.post(DEPT + "saveDept", "peakDeptid", org, "superId", superId, "superTreeId", treeId, "deptnumber", number,
				"deptname", "部门" + number);
		return queryOne("select DEPTID from SYS_FLOW_DEPT where DEPTNUMBER='" + number + "' and STATUS='1'");
	}

	private static String user(String deptId, String name) throws Exception {
		b.post(USER + "saveUser", "deptId", deptId, "superTreeId", "", "username", name, "userPassword", name,
				"userNm", "姓名" + name, "userEmail", name + "@x.org");
		return queryOne("select USERID from SYS_FLOW_USER where USERNAME='" + name + "' and STATUS='1'");
	}

	@Test
	public void navigationOpensTheScreensOfTheModule() throws Exception {
		// The tag resource page for subsystem 1 must link to all three screens of the module.
		String page = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		assertTrue(page, page.contains("/sys/jsp/deptuser/orgList.jsp"));
		assertTrue(page, page.contains("/sys/jsp/deptuser/deptTree.jsp"));
		assertTrue(page, page.contains("/sys/jsp/deptuser/subManager.jsp"));
		assertTrue(b.get("/sys/jsp/deptuser/orgList.jsp").contains("总部"));
	}

	@Test
	public void organisationsAreAddedListedEditedAndDeleted() throws Exception {
		String a = org("DU01", false);
		String c = org("DU02", true);
		String u = user(dept(c, c, "DU03"), "du03");
		// An organisation's PEAK_DEPTID equals its own DEPTID, so the difference is 0.
		assertEquals("0", queryOne("select PEAK_DEPTID - DEPTID from SYS_FLOW_DEPT where DEPTID=" + a));
		String list = b.get("/sys/jsp/deptuser/orgList.jsp");
		assertTrue(list, list.contains("体系DU01") && list.contains("体系DU02"));
		String edit = b.get(DEPT + "getOneDept&deptid=" + a + "&type=superId&superId=0");
		assertTrue(edit, edit.contains("修改组织体系") && edit.contains("体系DU01"));
		list = b.post(DEPT + "updateDept", "deptid", a, "type", "org", "deptname", "体系DU01改", "deptnumber", "DU01");
		assertTrue(list, list.contains("修改成功") && list.contains("体系DU01改"));
		assertEquals("体系DU01改", queryOne("select DEPTNAME from SYS_FLOW_DEPT where DEPTID=" + a));
		// deleteOrg removes rows outright: the organisation, its levels and the users created
		// under it are all gone afterwards.
		list = b.get(DEPT + "deleteOrg&deptId=" + c + "&deptUserId=0");
		assertTrue(list, list.contains("删除组织体系成功"));
		assertNull(queryOne("select DEPTID from SYS_FLOW_DEPT where DEPTID=" + c));
		assertNull(queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + c));
		assertNull(queryOne("select USERID from SYS_FLOW_USER where USERID=" + u));
		String e = org("DU04", false);
		// deleteDept on an organisation without departments only sets STATUS to '0', and the list
		// no longer shows it.
		list = b.get(DEPT + "deleteDept&deptId=" + e + "&deptUserId=0");
		assertTrue(list, list.contains("删除成功") && !list.contains("体系DU04"));
		assertEquals("0", queryOne("select STATUS from SYS_FLOW_DEPT where DEPTID=" + e));
	}

	@Test
	public void departmentLevelsAreAddedEditedAndDeleted() throws Exception {
		String o = org("DU10", false);
		// Creating an organisation also creates its top level, which has SUPER_LEVEL 0.
		String top = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and SUPER_LEVEL=0");
		String page = b.get(LEVEL + "forwardMgr&deptid=" + o);
		assertTrue(page, page.contains("部门级别") && page.contains("顶级"));
		page = b.post(LEVEL + "save", "deptid", o, "superLevel", top, "dplvName", "处", "note", "");
		assertTrue(page, page.contains("保存成功") && page.contains("处"));
		// Each level is found through its parent's id, giving the chain top, second, third.
		String second = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and SUPER_LEVEL=" + top);
		page = b.post(LEVEL + "save", "deptid", o, "superLevel", second, "dplvName", "科", "note", "");
		String third = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and SUPER_LEVEL=" + second);
		assertNotNull(third);
		page = b.get(LEVEL + "getDeptLevel&deptlevel=" + third + "&deptid=" + o);
		assertTrue(page, page.contains("修改级别") && page.contains("value=\"科\""));
		page = b.post(LEVEL + "update", "deptlevel", third, "deptid", o, "dplvName", "小组", "note", "n");
		assertTrue(page, page.contains("修改成功") && page.contains("小组"));
		assertEquals("小组", queryOne("select DPLV_NAME from SYS_DPTM_LVEL where DEPTLEVEL=" + third));
		page = b.get(LEVEL + "delete&itemid=" + third + "&deptid=" + o);
		assertTrue(page, page.contains("删除成功"));
		// Deleting a level sets STATUS to '0' rather than removing the row.
		assertEquals("0", queryOne("select STATUS from SYS_DPTM_LVEL where DEPTLEVEL=" + third));
	}

	@Test
	public void departmentsAreAddedOpenedEditedOrderedMovedAndDeleted() throws Exception {
		String o = org("DU20", true);
		String d1 = dept(o, o, "DU21");
		String d2 = dept(o, o, "DU22");
		// The first child's TREE_ID is the parent's TREE_ID followed by "0001".
		assertEquals(queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + o) + "0001",
				queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + d1));
		String page = b.get(DEPT + "getOneDept&deptUserId=" + o + "&superId=" + o);
		assertTrue(page, page.contains("部门DU21") && page.contains("部门DU22"));
		// The edit pages carry the client-side duplicate checks: the department page checks the
		// name and the organisation page checks the number.
		assertTrue(page, page.contains("exists(\"existName\"") && page.contains("checkDept(this, '" + o + "')"));
		String org = b.get(DEPT + "getOneDept&deptid=" + o + "&type=superId&superId=0");
		assertTrue(org, org.contains("exists(\"existNum\"") && org.contains("checkDept(this, '" + o + "')"));
		page = b.post(DEPT + "updateDept", "deptid", d1, "deptname", "部门DU21改", "deptnumber", "DU21");
		assertTrue(page, page.contains("修改成功") && page.contains("部门DU21改"));
		// existNum and existName answer with the bare text "true" or "false"; numbers are checked
		// within one organisation, names without one.
		assertEquals("true", b.get(DEPT + "existNum&peakDeptid=" + o + "&deptnumber=DU21"));
		assertEquals("false", b.get(DEPT + "existNum&peakDeptid=" + o + "&deptnumber=DU29"));
		assertEquals("true", b.get(DEPT + "existName&deptname=" + java.net.URLEncoder.encode("部门DU22", "UTF-8")));
		assertEquals("false", b.get(DEPT + "existName&deptname=" + java.net.URLEncoder.encode("部门DU29", "UTF-8")));

		page = b.get(DEPT + "toOrderDept&deptUserId=" + o + "&treeId=");
		assertTrue(page, page.contains("直属部门排序"));
		// orderStr is repeated, and each department's position in the list becomes its 0-based
		// ORDER_NO: d2 is first and gets 0, d1 gets 1.
		page = b.post(DEPT + "order", "deptUserId", o, "orderStr", d2, "orderStr", d1);
		assertTrue(page, page.contains("保存成功"));
		assertEquals("0", queryOne("select ORDER_NO from SYS_FLOW_DEPT where DEPTID=" + d2));
		assertEquals("1", queryOne("select ORDER_NO from SYS_FLOW_DEPT where DEPTID=" + d1));

		// a third level lets d2 go under d1
		String second = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and DPLV_NAME='处室DU20'");
		b.post(LEVEL + "save", "deptid", o, "superLevel", second, "dplvName", "科DU20");
		// moveDept answers with plain text; d2 goes under d1, which works only because a third
		// level now exists.
		assertEquals("迁移部门成功", b.get(DEPT + "moveDept&movedeptid=" + d2 + "&todeptId=" + d1));
		assertEquals(d1, queryOne("select SUPER_ID from SYS_FLOW_DEPT where DEPTID=" + d2));
		// After the move, d2's TREE_ID starts with d1's TREE_ID.
		assertTrue(queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + d2).startsWith(
				queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + d1)));

		page = b.get(DEPT + "deleteDept&deptId=" + d1 + "&deptUserId=" + o + "&superTreeId=");
		// d1 still has d2 under it, so the delete is refused.
		assertTrue(page, page.contains("存在直属部门"));
		String u = user(d2, "du22");
		// Deleting a department that has a user deactivates both the department and the user's
		// SYS_USER_DPRB row, and the page offers the way back to the parent.
		page = b.get(DEPT + "deleteDept&deptId=" + d2 + "&deptUserId=" + d1 + "&superTreeId=");
		assertTrue(page, page.contains("删除成功") && page.contains("返回上级部门"));
		assertEquals("0", queryOne("select STATUS from SYS_FLOW_DEPT where DEPTID=" + d2));
		assertEquals("0", queryOne("select STATUS from SYS_USER_DPRB where USERID=" + u));

		// a department moved one level down takes both its departments one level down with it
		String third = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and DPLV_NAME='科DU20'");
		// A fourth level gives d3's children somewhere to go when d3 itself drops from the second
		// to the third level.
		b.post(LEVEL + "save", "deptid", o, "superLevel", third, "dplvName", "组DU20");
		String d3 = dept(o, o, "DU23");
		String c1 = dept(o, d3, "DU24");
		String c2 = dept(o, d3, "DU25");
		// Moving d3 under d1 shifts d3 down one level, and its children c1 and c2 must follow to
		// the fourth level.
		assertEquals("迁移部门成功", b.get(DEPT + "moveDept&movedeptid=" + d3 + "&todeptId=" + d1));
		String fourth = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and DPLV_NAME='组DU20'");
		assertEquals(fourth, queryOne("select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID=" + c1));
		assertEquals(fourth, queryOne("select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID=" + c2));
	}

	@Test
	public void usersAreAddedEditedOrderedMovedRemovedAndRestored() throws Exception {
		String o = org("DU30", true);
		String d1 = dept(o, o, "DU31");
		String d2 = dept(o, o, "DU32");
		String u1 = user(d1, "du31a");
		String u2 = user(d1, "du31b");
		assertNotNull(u1);
		String page = b.get(DEPT + "getOneDept&deptUserId=" + d1 + "&superId=" + o);
		assertTrue(page, page.contains("姓名du31a") && page.contains("姓名du31b"));

		page = b.get(USER + "getOneUser&deptUserId=" + u1 + "&deptId=" + d1);
		assertTrue(page, page.contains("value=\"du31a\""));
		// An update re-sends the user name along with the changed fields; only USER_NM is checked
		// afterwards.
		page = b.post(USER + "updatedfdUser", "userid", u1, "deptUserId", u1, "superTreeId", "", "username", "du31a",
				"userNm", "张三", "userEmail", "du31a@x.org");
		assertTrue(page, page.contains("修改成功") && page.contains("张三"));
		assertEquals("张三", queryOne("select USER_NM from SYS_FLOW_USER where USERID=" + u1));
		// isExistMail answers "false" for a mail already in use and "true" for an unknown one, as
		// asserted here.
		assertEquals("false", b.get(USER + "isExistMail&userEmail=du31a@x.org"));
		assertEquals("true", b.get(USER + "isExistMail&userEmail=nobody@x.org"));

		page = b.get(USER + "toOrderUser&deptUserId=" + d1 + "&treeId=");
		assertTrue(page, page.contains("用户排序") && page.contains("张三"));
		// Ordering works on SYS_USER_DPRB relation ids, not on user ids.
		String r1 = queryOne("select ID from SYS_USER_DPRB where USERID=" + u1 + " and DEPTID=" + d1);
		String r2 = queryOne("select ID from SYS_USER_DPRB where USERID=" + u2 + " and DEPTID=" + d1);
		// r2 is listed first, so r1 gets ORDER_NO 1.
		page = b.post(USER + "order", "deptUserId", d1, "orderStr", r2, "orderStr", r1);
		assertTrue(page, page.contains("保存成功"));
		assertEquals("1", queryOne("select ORDER_NO from SYS_USER_DPRB where ID=" + r1));

		// addUserMorDept gives u2 a second active relation in d2 while it keeps the one in d1.
		assertEquals("添加岗位成功", b.get(DEPT + "addUserMorDept&moveUserId=" + u2 + "&todeptId=" + d2));
		assertEquals("1", queryOne("select count(*) from SYS_USER_DPRB where USERID=" + u2 + " and DEPTID=" + d2 + " and STATUS='1'"));
		// moveUser deactivates the old relation r1, and repeating the same move is refused because
		// u1 is already in d2.
		assertEquals("迁移用户成功", b.get(DEPT + "moveUser&moveUserId=" + u1 + "&todeptId=" + d2));
		assertEquals("0", queryOne("select STATUS from SYS_USER_DPRB where ID=" + r1));
		assertTrue(b.get(DEPT + "moveUser&moveUserId=" + u1 + "&todeptId=" + d2).contains("已经在部门"));

		// Deleting a user sets STATUS to '0' in SYS_FLOW_USER, and the page offers the way back to
		// the department.
		page = b.get(USER + "deleteUser&deptId=" + d2 + "&userId=" + u1 + "&superTreeId=");
		assertTrue(page, page.contains("删除成功") && page.contains("返回部门"));
		assertEquals("0", queryOne("select STATUS from SYS_FLOW_USER where USERID=" + u1));
		// The restore list shows deleted users of the department, and saveRestoresUser sets STATUS
		// back to '1'.
		page = b.get(USER + "restoresUser&deptId=" + d2 + "&treeId=");
		assertTrue(page, page.contains("张三"));
		page = b.post(USER + "saveRestoresUser", "deptUserId", d2, "deptId", d2, "treeId", "", "userId", u1);
		assertTrue(page, page.contains("保存成功"));
		assertEquals("1", queryOne("select STATUS from SYS_FLOW_USER where USERID=" + u1));
	}

	@Test
	public void subsystemManagerIsSetAndRead() throws Exception {
		String o = org("DU40", true);
		String u = user(o, "du40");
		String page = b.post("/system/sysSubManagerAction.do?method=saveMgr", "subId", "1", "userId", u);
		assertTrue(page, page.contains("保存成功") && page.contains("姓名du40"));
		assertEquals(u, queryOne("select USER_ID from SYS_SUB_MANAGER where SUB_ID=1"));
		// getUser answers with the manager's display name and id joined by "|".
		assertEquals("姓名du40|" + u, b.get("/system/sysSubManagerAction.do?method=getUser&subid=1"));
		// Saving a second manager for subsystem 1 replaces the first, so only one row remains.
		b.post("/system/sysSubManagerAction.do?method=saveMgr", "subId", "1", "userId", "1");
		assertEquals("1", queryOne("select count(*) from SYS_SUB_MANAGER where SUB_ID=1"));
		// Deletes the manager row directly in the database, so subsystem 1 is left without a
		// manager afterwards.
		com.sylarix.dao.DBAccess.getDBTool().updateSql("platform", "delete from SYS_SUB_MANAGER where SUB_ID=1");
	}

	@Test
	public void subsystemUsersAreMappedEditedAndDeleted() throws Exception {
		String o = org("DU50", true);
		String u = user(o, "du50");
		String sub = "/system/sysSubUserAction.do?method=";
		String page = b.get(sub + "initSubUser&userId=" + u + "&subId=1");
		assertTrue(page, page.contains("子系统用户映射"));
		page = b.get(sub + "getSubUserInfo&subId=1&userId=" + u);
		// The mapping screen for subsystem 1 must contain "test3", as asserted.
		assertTrue(page, page.contains("test3"));
		page = b.post(sub + "saveOrUpdateSubUser", "id", "", "userId", u, "subId", "1", "subUserId", "du50sub",
				"subUserName", "test");
		assertTrue(page, page.contains("保存成功"));
		String id = queryOne("select ID from SYS_SUB_ACCOUNT where SUB_USER_ID='du50sub'");
		assertEquals(u, queryOne("select USER_ID from SYS_SUB_ACCOUNT where ID=" + id));
		// The user's detail page lists the mapped subsystem account.
		assertTrue(b.get(USER + "getOneUser&deptUserId=" + u).contains("du50sub"));
		page = b.get(sub + "toEditSubUser&id=" + id);
		assertTrue(page, page.contains("value=\"du50sub\""));
		assertTrue(page, page.contains("value=\"test\""));
		// Posting with an existing id updates that row in place; subUserName is not sent this
		// time, and only SUB_USER_ID is checked.
		page = b.post(sub + "saveOrUpdateSubUser", "id", id, "userId", u, "subId", "1", "subUserId", "du50new");
		assertTrue(page, page.contains("修改成功"));
		assertEquals("du50new", queryOne("select SUB_USER_ID from SYS_SUB_ACCOUNT where ID=" + id));
		page = b.get(sub + "deleteSubUser&id=" + id);
		assertTrue(page, page.contains("删除成功"));
		assertNull(queryOne("select ID from SYS_SUB_ACCOUNT where ID=" + id));
	}

	@Test
	public void treesListDepartmentsAndUsers() throws Exception {
		String o = org("DU60", true);
		String d = dept(o, o, "DU61");
		user(d, "du61");
		String tree = "/ajax?className=com.sylarix.authorization.module.system.tree.";
		String treeId = queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + o);
		String dTreeId = queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + d);
		// uuid root_0 asks for the top of the tree; a node is opened by its id together with its
		// TREE_ID. An organisation node lists its departments, and a department node lists its
		// users.
		assertTrue(b.get(tree + "Ext.EXTDeptUserTree&uuid=root_0").contains("体系DU60"));
		String t = b.get(tree + "Ext.EXTDeptUserTree&uuid=" + o + "&treeId=" + treeId);
		assertTrue(t, t.contains("部门DU61"));
		t = b.get(tree + "Ext.EXTDeptUserTree&uuid=" + d + "&treeId=" + dTreeId);
		assertTrue(t, t.contains("姓名du61"));
		assertTrue(b.get(tree + "Ext.EXTDeptTree&uuid=root_0").contains("体系DU60"));
		assertTrue(b.get(tree + "Ext.EXTDeptTree&uuid=" + o + "&treeId=" + treeId).contains("部门DU61"));
		assertTrue(b.get(tree + "Ext.DeptUserTreeByPeak&uuid=root_0").contains("体系DU60"));
		t = b.get(tree + "Ext.DeptUserTreeByPeak&uuid=" + d + "&treeId=" + dTreeId);
		assertTrue(t, t.contains("姓名du61"));
		assertTrue(b.get(tree + "Ext.EXTDeptForRlsyTree&uuid=root_0&subId=1&roleId=1").contains("体系DU60"));
		assertTrue(b.get(tree + "Ext.EXTUserForPackageTree&uuid=root_0&subId=1").contains("体系DU60"));
		// Searching by a user's display name returns a result that contains the TREE_ID of that
		// user's department.
		t = b.get(tree + "treefind.DeptUserTreeFind&name=" + java.net.URLEncoder.encode("姓名du61", "UTF-8"));
		assertTrue(t, t.contains(dTreeId));
		assertTrue(b.get("/sys/jsp/deptuser/deptTree.jsp").contains("EXTDeptUserTree"));
	}

	@Test
	public void flowTreeListsSortsAndTheirFlows() throws Exception {
		String cls = "com.sylarix.authorization.module.system.tree.Ext.flow.selectflow.ExtSelectFlowTree";
		// deptTree.jsp takes the tree class as a parameter and writes it into the page as the cls
		// value.
		assertTrue(b.get("/sys/jsp/deptuser/deptTree.jsp?className=" + cls).contains("cls = \"" + cls + "\""));
		String tree = "/ajax?className=" + cls + "&type=category&id=";
		String t = b.get(tree + "root_0&uuid=root_0");
		// The root lists the flow types whose SUPER_ID is 'AllType'.
		assertTrue(t, t.contains(queryOne("select FLOWTYPE_NAME from FLOWMANAGER_FLOWTYPE where SUPER_ID='AllType'")));
		t = b.get(tree + "1&uuid=1");
		// Opening category 1 lists subcategories with ids prefixed category_ and flows with ids
		// prefixed flow_.
		assertTrue(t, t.contains("category_2") && t.contains("收文") && t.contains("flow_11") && t.contains("发文流程"));
		t = b.get(tree + "2&uuid=2");
		assertTrue(t, t.contains(queryOne("select FILETYPENAME from FLOW_FILETYPE where FILETYPEID='21'")));
	}

	@Test
	public void rulesRefuseDuplicatesMissingLevelsAndBadMoves() throws Exception {
		String o = org("DU70", false);
		// duplicate organisation number
		String page = b.post(DEPT + "saveSuperDept", "superId", "0", "deptnumber", "DU70", "deptname", "x");
		assertTrue(page, page.contains("组织体系编码已经存在"));
		// The count stays 1, so the duplicate organisation was not stored.
		assertEquals("1", queryOne("select count(*) from SYS_FLOW_DEPT where DEPTNUMBER='DU70'"));
		// no level below the top level yet
		String treeId = queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + o);
		page = b.post(DEPT + "saveDept", "peakDeptid", o, "superId", o, "superTreeId", treeId, "deptnumber", "DU71",
				"deptname", "x");
		// The organisation was created without a second level, so a department under it is refused
		// and no row is written.
		assertTrue(page, page.contains("缺少子部门对应的部门级别"));
		assertNull(queryOne("select DEPTID from SYS_FLOW_DEPT where DEPTNUMBER='DU71'"));
		// one child level per level, unique level names
		String top = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and SUPER_LEVEL=0");
		b.post(LEVEL + "save", "deptid", o, "superLevel", top, "dplvName", "处");
		page = b.post(LEVEL + "save", "deptid", o, "superLevel", top, "dplvName", "处2");
		// A level may have only one child level.
		assertTrue(page, page.contains("上级部门已经有子级别"));
		String second = queryOne("select DEPTLEVEL from SYS_DPTM_LVEL where DEPTID=" + o + " and SUPER_LEVEL=" + top);
		page = b.get(LEVEL + "delete&itemid=" + top + "&deptid=" + o);
		// The top level cannot be deleted while it has a child level.
		assertTrue(page, page.contains("该级别下有子级别"));
		// duplicate department number in one organisation, level in use
		String d = dept(o, o, "DU72");
		page = b.post(DEPT + "saveDept", "peakDeptid", o, "superId", o, "superTreeId", treeId, "deptnumber", "DU72",
				"deptname", "y");
		assertTrue(page, page.contains("部门编号已经存在"));
		page = b.get(LEVEL + "delete&itemid=" + second + "&deptid=" + o);
		// The second level is now used by department d, so it cannot be deleted.
		assertTrue(page, page.contains("已经和部门关联"));
		// a department does not move into itself; a user name is unique
		assertEquals("迁移部门和目标部门不能相同", b.get(DEPT + "moveDept&movedeptid=" + d + "&todeptId=" + d));
		user(d, "du72");
		page = b.post(USER + "saveUser", "deptId", d, "superTreeId", "", "username", "du72", "userNm", "x");
		assertTrue(page, page.contains("已经存在"));
		// A duplicate user name is refused, and only the first row exists.
		assertEquals("1", queryOne("select count(*) from SYS_FLOW_USER where USERNAME='du72'"));
		// duplicate subsystem user mapping
		String u = queryOne("select USERID from SYS_FLOW_USER where USERNAME='du72'");
		String sub = "/system/sysSubUserAction.do?method=saveOrUpdateSubUser";
		b.post(sub, "id", "", "userId", u, "subId", "1", "subUserId", "du72sub", "subUserName", "s");
		page = b.post(sub, "id", "", "userId", u, "subId", "1", "subUserId", "du72sub", "subUserName", "s");
		assertTrue(page, page.contains("已经存在映射关系"));
		// A second mapping with the same subsystem user id is refused, and one row remains.
		assertEquals("1", queryOne("select count(*) from SYS_SUB_ACCOUNT where SUB_USER_ID='du72sub'"));
		// a subsystem without a user interface
		page = b.get("/system/sysSubUserAction.do?method=getSubUserInfo&subId=999");
		// Subsystem 999 has no mapping screen, and the page says so.
		assertTrue(page, page.contains("没有找到相应系统的实现"));
		// an organisation with departments is deactivated only without them
		page = b.get(DEPT + "deleteDept&deptId=" + o + "&deptUserId=0");
		// The organisation still has department d, so it is not deactivated, and the refusal page
		// shows no exception text.
		assertTrue(page, page.contains("存在直属部门"));
		assertFalse(page.contains("Exception"));
	}
}
