/*
 * Drives the subsystem registration pages over HTTP as a logged-in admin. It checks both the
 * returned HTML and the rows in SYS_SUB_RD_INFO and related tables, read through
 * WebTestSupport.queryOne. Each test deletes the subsystems it registers before it ends, so later
 * tests start from the seeded data. Subsystem 1 is the main system and must survive every test.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.test.WebTestSupport.Browser;

/**
 * Subsystem registration (SysSubRdInfoAction, SysSubRdInfoEditAction): list and search, register,
 * edit, delete with everything the subsystem owns; and the rules they rest on.
 */
public class SubsystemTest {

	/**
	 * Serves the list, search, edit-form and delete methods; saves go to EDIT.
	 */
	private static final String LIST = "/system/sysSubRdInfoAction.do";

	private static final String EDIT = "/system/sysSubRdInfoEditAction.do";

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}


	/**
	 * Posts the add form with no type field, so saveInfo inserts. The authorizedId and isWorkflow
	 * fields are each sent twice, like checked boxes, and registerTwoEditOneAndDeleteBoth shows
	 * how they are stored. Returns the page the save answers with.
	 */
	private static String register(Browser b, String code, String name) throws Exception {
		return b.post(EDIT + "?method=saveInfo", "subCode", code, "subName", name, "subType", "1", "isResources", "1",
				"createRole", "1", "createFlowrole", "0", "createGroup", "1", "userFlag", "1", "authorizedId", "1",
				"authorizedId", "6", "isWorkflow", "0", "isWorkflow", "1", "memo", "m");
	}

	private static String idOf(String code) throws Exception {
		// The code is pasted into a quoted SQL literal, so it must contain no quote. The result is
		// null when no row matches, and the tests use that to prove a deletion.
		return WebTestSupport.queryOne("select SUB_ID from SYS_SUB_RD_INFO where SUB_CODE='" + code + "'");
	}

	@Test
	public void navigationOpensTheListAndSearchFilters() throws Exception {
		Browser b = admin();
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		// The navigation for subId=1 must carry the registration entry and link to initInfoPage.
		assertTrue(nav, nav.contains("子系统注册") && nav.contains(LIST + "?method=initInfoPage"));
		String page = b.get(LIST + "?method=initInfoPage");
		assertTrue(page, page.contains("统一权限管理系统") && page.contains("内部子系统"));
		register(b, "ssSearch", "查找用系统");
		// A partial name matches only the new system, and empty subType and userFlag apply no
		// filter.
		page = b.post(LIST + "?method=search", "subName", "查找用", "subType", "", "userFlag", "");
		assertTrue(page, page.contains("ssSearch") && !page.contains("统一权限管理系统"));
		// Filtering on subType 0 keeps the main system and drops the newly registered one.
		page = b.post(LIST + "?method=search", "subName", "", "subType", "0", "userFlag", "");
		assertTrue(page, page.contains("统一权限管理系统") && !page.contains("ssSearch"));
		b.get(LIST + "?method=delSub&subId=" + idOf("ssSearch"));
	}

	@Test
	public void registerTwoEditOneAndDeleteBoth() throws Exception {
		Browser b = admin();
		String form = b.get(LIST + "?method=edit_editPage&type=add");
		assertTrue(form, form.contains("注册子系统") && form.contains("群组分配给人") && form.contains("method=saveInfo"));
		String page = register(b, "ssOne", "系统一");
		assertTrue(page, page.contains("系统信息保存成功") && page.contains("ssOne"));
		register(b, "ssTwo", "系统二");
		String one = idOf("ssOne");
		String two = idOf("ssTwo");
		// The checked values 1 and 6 are stored joined by the delimiter "|$|", with one delimiter
		// at each end.
		assertEquals("|$|1|$|6|$|", WebTestSupport.queryOne("select AUTHORIZED_ID from SYS_SUB_RD_INFO where SUB_ID=" + one));
		// The two isWorkflow values 0 and 1 are stored as "2".
		assertEquals("2", WebTestSupport.queryOne("select IS_WORKFLOW from SYS_SUB_RD_INFO where SUB_ID=" + one));
		assertEquals("111", WebTestSupport.queryOne("select SYS_TYPE||STATUS||AUTHER from SYS_SUB_RD_INFO where SUB_ID=" + one));
		// The registering admin, USER_ID 1, is recorded as the manager of the new system.
		assertEquals("1", WebTestSupport.queryOne("select USER_ID from SYS_SUB_MANAGER where SUB_ID=" + two));
		page = b.get(LIST + "?method=initInfoPage");
		assertTrue(page, page.contains("ssOne") && page.contains("ssTwo"));

		form = b.get(LIST + "?method=edit_editPage&type=mod&subId=" + one);
		assertTrue(form, form.contains("修改子系统") && form.contains("value=\"系统一\"") && form.contains("value=\"6\" checked"));
		// The type "true" together with subId makes saveInfo update this system instead of
		// inserting a new one.
		page = b.post(EDIT + "?method=saveInfo", "type", "true", "subId", one, "subCode", "ssOne", "subName", "系统一改",
				"subType", "2", "userFlag", "0", "authorizedId", "8", "isWorkflow", "1");
		assertTrue(page, page.contains("系统信息保存成功"));
		// The expected string reads SUB_NAME, then SYS_TYPE 2, then USER_FLAG 0 with AUTHORIZED_ID
		// "|$|8|$|" joined straight on, then IS_WORKFLOW 1 and STATUS 1. A single isWorkflow of 1
		// is stored as "1".
		assertEquals("系统一改|2|0|$|8|$||1|1", WebTestSupport.queryOne("select SUB_NAME||'|'||SYS_TYPE||'|'||USER_FLAG||AUTHORIZED_ID||'|'||IS_WORKFLOW||'|'||STATUS from SYS_SUB_RD_INFO where SUB_ID=" + one));

		// Calling edit_editPage with type=del deletes as well, the same as delSub.
		page = b.get(LIST + "?method=edit_editPage&type=del&subId=" + one);
		assertTrue(page, page.contains("系统信息删除成功") && !page.contains("ssOne"));
		assertNull(idOf("ssOne"));
		page = b.get(LIST + "?method=delSub&subId=" + two);
		assertTrue(page, page.contains("系统信息删除成功"));
		assertNull(idOf("ssTwo"));
		// The manager row is removed together with the subsystem.
		assertNull(WebTestSupport.queryOne("select USER_ID from SYS_SUB_MANAGER where SUB_ID=" + two));
	}

	@Test
	public void deletingASubsystemRemovesWhatItOwns() throws Exception {
		Browser b = admin();
		register(b, "ssOwner", "有数据的系统");
		String id = idOf("ssOwner");
		// A resource and a resource-type link owned by the new subsystem are inserted, both with
		// ID 9601, in one executeSql call.
		com.sylarix.dao.DBAccess.getDBTool().executeSql("platform", new String[] {
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, STATUS) values (9601, " + id + ", 0, 'ssRes', '1')",
				"insert into SYS_RTYPE_SUB (ID, RTYPE_ID, SUB_ID) values (9601, 1, " + id + ")" });
		String page = b.get(LIST + "?method=delSub&subId=" + id);
		assertTrue(page, page.contains("系统信息删除成功"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_RESOURCE where ID=9601"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_RTYPE_SUB where ID=9601"));
	}

	@Test
	public void duplicateCodeMainSystemAndBadIdsAreRefused() throws Exception {
		Browser b = admin();
		register(b, "ssDup", "重复一");
		// A second registration with an existing code is refused and redraws the add form with the
		// entered name kept.
		String page = register(b, "ssDup", "重复二");
		assertTrue(page, page.contains("系统中存在相同的系统编码") && page.contains("注册子系统") && page.contains("value=\"重复二\""));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_SUB_RD_INFO where SUB_CODE='ssDup'"));
		b.get(LIST + "?method=delSub&subId=" + idOf("ssDup"));

		// Subsystem 1 is refused on both delete paths, and its SUB_CODE is unchanged afterwards.
		page = b.get(LIST + "?method=edit_editPage&type=del&subId=1");
		assertTrue(page, page.contains("不允许删除主系统"));
		page = b.get(LIST + "?method=delSub&subId=1");
		assertTrue(page, page.contains("不允许删除主系统"));
		assertEquals("security", WebTestSupport.queryOne("select SUB_CODE from SYS_SUB_RD_INFO where SUB_ID=1"));

		// A non-numeric subId and a missing subId both answer with the failure text.
		page = b.get(LIST + "?method=delSub&subId=x");
		assertTrue(page, page.contains("删除失败"));
		page = b.get(LIST + "?method=edit_editPage&type=del");
		assertTrue(page, page.contains("删除失败"));
		// Calling edit_editPage without a type falls back to the list page.
		page = b.get(LIST + "?method=edit_editPage");
		assertTrue(page, page.contains("子系统注册"));
		// initEditPage opens the add form with no type field and without the delete control.
		page = b.get(LIST + "?method=initEditPage");
		assertTrue(page, page.contains("注册子系统") && !page.contains("name=\"type\""));
		assertFalse(page, page.contains("删除此系统"));
	}
}
