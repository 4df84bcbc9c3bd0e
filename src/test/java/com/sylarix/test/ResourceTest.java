/*
 * Drives the resource, resource-type and resource-element actions over HTTP through a Browser
 * session and checks each result twice: in the returned HTML and, through queryOne, in the
 * database rows. Each test builds what it needs with addResource or direct SQL, then acts on those
 * rows by the ids it reads back, so no test depends on another having run. WebTestSupport.start
 * runs once before all tests. admin() gives a logged-in session, and adminOfSystem1 is used where
 * a screen needs a chosen current system.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static com.sylarix.test.WebTestSupport.sql;
import static com.sylarix.test.WebTestSupport.queryOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.authorization.module.system.login.secrete.SecreteServiceUtil;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Resources, system resource types, resource elements, their extension models and trees; and the
 * rules they rest on. Names start with "resT", rows inserted by SQL use ids 93xx.
 */
public class ResourceTest {

	/**
	 * Action URL prefixes end in "method=", so a call appends the action name and its query, e.g.
	 * RES + "delete&id=...".
	 */
	private static final String RES = "/system/sysResourceAction.do?method=";

	private static final String RTYPE = "/system/sysRtypeSubAction.do?method=";

	private static final String ELEM = "/system/sysElementAction.do?method=";

	/**
	 * Runs once before any test, since every test sends requests to the server that WebTestSupport
	 * starts.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}


	/** Logs admin in to system 1, the current system EXTIndexTree reads (Browser.login chooses no system). */
	private static Browser adminOfSystem1() throws Exception {
		Browser b = new Browser();
		// Fetching /verifyCode comes first because the code is then read from the session and sent
		// back with the login post.
		b.get("/verifyCode");
		Object code = b.session().getAttribute("VerficationCode");
		// The subId "1" here is what picks system 1. User name and password are both sent encoded
		// with SecreteServiceUtil.encode.
		b.post("/loginAction.do?method=login", "beanName", "LoginFormService", "subId", "1", "userName",
				SecreteServiceUtil.encode("admin"), "passWord", SecreteServiceUtil.encode("admin"), "VerficationCode", String.valueOf(code));
		return b;
	}



	/** Saves a resource of type sRtpye under superId of system 1 through the add form; its id. */
	private static String addResource(Browser b, String name, String superId, String sRtpye, String... ext) throws Exception {
		// Fixed add-form fields. The content is built from the name, so "resTAdd" is saved with
		// content "/resTAdd.do". SNavigation and isShow are both sent as 1.
		String[] fields = { "method", "saveResource", "subId", "1", "superId", superId, "sRtpye", sRtpye, "resourceName",
				name, "content", "/" + name + ".do", "SNavigation", "1", "isShow", "1", "flag", "" };
		// ext holds further name, value pairs such as openTarget, _blank. They are appended after
		// the fixed fields so one post carries both.
		String[] all = new String[fields.length + ext.length];
		System.arraycopy(fields, 0, all, 0, fields.length);
		System.arraycopy(ext, 0, all, fields.length, ext.length);
		String page = b.post("/system/sysResourceAction.do", all);
		// The page is the assertion message, so a failed save prints the returned HTML.
		assertTrue(page, page.contains("资源配置保存成功"));
		// The id is looked up by name, so every test saves resources under names no other test
		// uses.
		return queryOne("select ID from SYS_RESOURCE where RESOURCE_NAME='" + name + "'");
	}

	@Test
	public void navigationLeadsToTheResourceListAndAddFormWithTheTypeExtensionFields() throws Exception {
		Browser b = admin();
		// The navigation page for system 1 at root must link to the resource list of that same
		// system and root.
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		assertTrue(nav, nav.contains("/system/sysResourceAction.do?method=resourceList&subId=1&resourceId=0"));
		String list = b.get(RES + "resourceList&subId=1&resourceId=0");
		assertEquals(200, b.status);
		assertTrue(list, list.contains("资源管理") && list.contains("系统资源类型") && list.contains("新增资源"));
		// For sRtpye 1 the add form carries the type's extension field openTarget.
		String add = b.get("/sys/jsp/resource/resourceAdd.jsp?subId=1&superId=0&sRtpye=1");
		assertTrue(add, add.contains("name=\"openTarget\"") && add.contains("打开方式") && add.contains("栏目"));
	}

	@Test
	public void saveResourceStoresTreeIdTypeAndExtensionAndListsIt() throws Exception {
		Browser b = admin();
		// As the checks below show, openTarget is stored as its own SYS_ROBJECT_EXT row, while
		// iconPath ends up inside the RESOURCE_EXT column.
		String id = addResource(b, "resTAdd", "0", "1", "openTarget", "_blank", "iconPath", "a.png");
		assertEquals("1", queryOne("select RTYPE_ID from SYS_RESOURCE where ID=" + id));
		assertEquals("1", queryOne("select STATUS from SYS_RESOURCE where ID=" + id));
		// A top-level resource gets a four-character TREE_ID.
		assertEquals(4, queryOne("select TREE_ID from SYS_RESOURCE where ID=" + id).length());
		assertEquals("_blank", queryOne("select EXTNODE_VALUE from SYS_ROBJECT_EXT where RESOURCE_ID=" + id + " and EXTNODE='openTarget'"));
		assertTrue(queryOne("select RESOURCE_EXT from SYS_RESOURCE where ID=" + id).contains("a.png"));
		String child = addResource(b, "resTAddChild", id, "3");
		String parentTree = queryOne("select TREE_ID from SYS_RESOURCE where ID=" + id);
		// A first child's TREE_ID is its parent's with 0001 appended: parent 0007 gives child
		// 00070001.
		assertEquals(parentTree + "0001", queryOne("select TREE_ID from SYS_RESOURCE where ID=" + child));
		String list = b.get(RES + "resourceList&subId=1&resourceId=" + id);
		// Listing under the parent shows its children and an up-level link. The check uses
		// >resTAdd< because the bare name is also a prefix of resTAddChild.
		assertTrue(list, list.contains("resTAddChild") && list.contains("上一级") && !list.contains(">resTAdd<"));
	}

	@Test
	public void editViewShowsTheResourceAndSaveModifyResourceUpdatesIt() throws Exception {
		Browser b = admin();
		String id = addResource(b, "resTEdit", "0", "1", "openTarget", "_self");
		String page = b.get(RES + "editView&resourceId=" + id);
		assertTrue(page, page.contains("value=\"resTEdit\"") && page.contains("value=\"_self\"") && page.contains("saveModifyResource"));
		// rtypeId is sent empty, which, unlike the portal case below, leads back to the
		// resourceList page.
		page = b.post("/system/sysResourceAction.do", "method", "saveModifyResource", "id", id, "subId", "1", "superId", "0",
				"rtypeId", "", "sRtpye", "1", "resourceName", "resTEdit2", "content", "/e.do", "SNavigation", "0", "isShow", "1",
				"subIds", "1", "openTarget", "_top");
		assertTrue(page, page.contains("资源配置保存成功") && page.contains("method=resourceList"));
		assertEquals("resTEdit2", queryOne("select RESOURCE_NAME from SYS_RESOURCE where ID=" + id));
		// The subIds value 1 is stored wrapped in |$| markers, giving |$|1|$|.
		assertEquals("|$|1|$|", queryOne("select SUB_IDS from SYS_RESOURCE where ID=" + id));
		assertEquals("_top", queryOne("select EXTNODE_VALUE from SYS_ROBJECT_EXT where RESOURCE_ID=" + id + " and EXTNODE='openTarget'"));
		// A single ext row after the update shows the openTarget value was replaced rather than
		// added next to _self.
		assertEquals("1", queryOne("select count(*) from SYS_ROBJECT_EXT where RESOURCE_ID=" + id));
	}

	@Test
	public void editViewPortalKeepsTheTypeAndGoesBackToThePortalList() throws Exception {
		Browser b = admin();
		String id = addResource(b, "resTPortal", "0", "3");
		String page = b.get(RES + "editViewPortal&resourceId=" + id + "&rtypeId=3");
		assertTrue(page, page.contains("value=\"resTPortal\"") && page.contains("name=\"rtypeId\" value=\"3\""));
		// Posting rtypeId 3 makes the save lead to the portal resource list instead of
		// resourceList.
		page = b.post("/system/sysResourceAction.do", "method", "saveModifyResource", "id", id, "subId", "1", "superId", "0",
				"rtypeId", "3", "sRtpye", "3", "resourceName", "resTPortal2", "SNavigation", "1", "isShow", "1");
		assertTrue(page, page.contains("资源配置保存成功") && page.contains("/portal/portalSysResourceAction.do?method=resourcelist"));
		assertEquals("resTPortal2", queryOne("select RESOURCE_NAME from SYS_RESOURCE where ID=" + id));
	}

	@Test
	public void elementExtViewShowsTheTypeFieldsBlankOrWithTheStoredValues() throws Exception {
		Browser b = admin();
		// Without isMod and an id, the type-2 extension fields, selectID among them, come out
		// blank.
		String page = b.get(RES + "elementExtView&typeId=2");
		assertTrue(page, page.contains("name=\"selectID\"") && page.contains("数据表格"));
		String id = addResource(b, "resTExt", "0", "2", "selectID", "resTNoGrid", "openTarget", "main");
		// With isMod=true and the id, the same fields are filled from the stored values.
		page = b.get(RES + "elementExtView&typeId=2&isMod=true&id=" + id);
		assertTrue(page, page.contains("value=\"resTNoGrid\"") && page.contains("value=\"main\""));
		// Type 4 has no extension fields here, so the view answers an empty body.
		assertEquals("", b.get(RES + "elementExtView&typeId=4"));
	}

	@Test
	public void deleteRemovesTheResourceWithItsExtensionAndGrants() throws Exception {
		Browser b = admin();
		String id = addResource(b, "resTDel", "0", "1", "openTarget", "x");
		// A grant row for the resource. delete must remove it too, whereas updateState refuses a
		// granted resource, as the rules test shows.
		sql("insert into SYS_CTRL_RECORD (ID, RESOURCE_ID, SUB_ID, RLSY_ID) values (9301, " + id + ", 1, 1)");
		String page = b.get(RES + "delete&id=" + id + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源删除成功"));
		assertNull(queryOne("select ID from SYS_RESOURCE where ID=" + id));
		assertEquals("0", queryOne("select count(*) from SYS_ROBJECT_EXT where RESOURCE_ID=" + id));
		assertEquals("0", queryOne("select count(*) from SYS_CTRL_RECORD where RESOURCE_ID=" + id));
	}

	@Test
	public void updateStateMarksTheResourceDeletedAndHidesIt() throws Exception {
		Browser b = admin();
		String id = addResource(b, "resTOff", "0", "1", "openTarget", "x");
		// updateState is a soft delete: the row stays with STATUS 0, its ext rows are removed and
		// the list no longer shows it.
		String page = b.get(RES + "updateState&id=" + id + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源配置删除成功"));
		assertEquals("0", queryOne("select STATUS from SYS_RESOURCE where ID=" + id));
		assertEquals("0", queryOne("select count(*) from SYS_ROBJECT_EXT where RESOURCE_ID=" + id));
		page = b.get(RES + "resourceList&subId=1&resourceId=0");
		assertTrue(page, !page.contains("resTOff"));
	}

	@Test
	public void toOrderListsTheChildrenAndOrderSavesTheNewOrder() throws Exception {
		Browser b = admin();
		String parent = addResource(b, "resTOrd", "0", "1");
		String a = addResource(b, "resTOrdA", parent, "3");
		String c = addResource(b, "resTOrdB", parent, "3");
		String page = b.get(RES + "toOrder&subId=1&resourceId=" + parent);
		assertTrue(page, page.indexOf("resTOrdA") > 0 && page.contains("resTOrdB"));
		// orderStr is sent once per child in the wanted order, and the position becomes
		// RESOURCE_ORDER: resTOrdB, posted first, gets 0 and resTOrdA gets 1.
		page = b.post("/system/sysResourceAction.do", "method", "order", "subId", "1", "resourceId", parent, "orderStr", c,
				"orderStr", a);
		// The redisplayed order page lists resTOrdB before resTOrdA.
		assertTrue(page, page.contains("资源排序保存成功") && page.indexOf("selected>resTOrdB") < page.indexOf("selected>resTOrdA"));
		assertEquals("0", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID=" + c));
		assertEquals("1", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID=" + a));
	}

	@Test
	public void theResourceObserverTurnsTheGridMenuIntoElementsOfTheResource() throws Exception {
		Browser b = admin();
		// For sRtpye 2 the add form offers selectID, the data file whose menu is read.
		String add = b.get("/sys/jsp/resource/resourceAdd.jsp?subId=1&superId=0&sRtpye=2");
		assertTrue(add, add.contains("name=\"selectID\""));
		// the seeded file 年度汇总表 (FILE_RECORD INIT_VERSION '1') holds a menu of two items
		String id = addResource(b, "resTGridPage", "0", "2", "selectID", "1", "openTarget", "");
		// The menu items show up as elements of the new resource straight after the add.
		String list = b.get(ELEM + "list&subId=1&resourceId=" + id);
		assertTrue(list, list.contains("查询") && list.contains("gridQuery") && list.contains("导出") && list.contains("gridExport"));
		// Saving again with the same selectID must not add the menu items a second time: two rows
		// remain, one per item.
		b.post("/system/sysResourceAction.do", "method", "saveModifyResource", "id", id, "subId", "1", "superId", "0", "sRtpye",
				"2", "resourceName", "resTGridPage", "SNavigation", "1", "isShow", "1", "selectID", "1");
		assertEquals("2", queryOne("select count(*) from SYS_ELEMENT_CON where RESOURCE_ID=" + id));
	}

	@Test
	public void rtypeSubListAddSaveModifyAndDelete() throws Exception {
		// A type is inserted directly so that the add form offers it.
		sql("insert into SYS_RTYPE (RTYPE_ID, RTYPE_NAME, STATUS, TYPE) values (9303, 'resTType', '1', '1')");
		Browser b = admin();
		String page = b.get(RTYPE + "rtypeSubList");
		assertTrue(page, page.contains("统一权限管理系统") && page.contains("栏目"));
		page = b.get(RTYPE + "add");
		assertTrue(page, page.contains("resTType") && page.contains("数据表格页面") && page.contains("value=\"save\""));
		// save links type 9303 to system 1. xmlpathId and memo are stored on the link row.
		page = b.post("/system/sysRtypeSubAction.do", "method", "save", "sub_id", "1", "resource_type", "9303", "xmlpathId", "1",
				"memo", "resTMemo");
		assertTrue(page, page.contains("系统与资源类型配置保存成功"));
		String id = queryOne("select ID from SYS_RTYPE_SUB where RTYPE_ID=9303");
		// AUTHER comes out as 1 although the form sends no such field.
		assertEquals("1", queryOne("select AUTHER from SYS_RTYPE_SUB where ID=" + id));
		page = b.get(RTYPE + "rtypeSubList&subId=1");
		assertTrue(page, page.contains("resTType") && page.contains("resTMemo"));
		page = b.get(RTYPE + "modify&id=" + id);
		assertTrue(page, page.contains("value=\"resTMemo\"") && page.contains("value=\"modifySave\""));
		// modifySave takes the link id and rewrites its fields. Here xmlpathId moves from 1 to 2.
		page = b.post("/system/sysRtypeSubAction.do", "method", "modifySave", "id", id, "sub_id", "1", "resource_type", "9303",
				"xmlpathId", "2", "memo", "resTMemo2");
		assertTrue(page, page.contains("系统与资源类型配置保存成功"));
		assertEquals("2", queryOne("select XMLPATH_ID from SYS_RTYPE_SUB where ID=" + id));
		// deletertypeSub removes the row itself and answers the refreshed list.
		page = b.get(RTYPE + "deletertypeSub&id=" + id);
		assertTrue(page, !page.contains("resTMemo2"));
		assertNull(queryOne("select ID from SYS_RTYPE_SUB where ID=" + id));
	}

	@Test
	public void commonElementAddListEditDisableAndDelete() throws Exception {
		Browser b = admin();
		String page = b.get("/sys/jsp/resource/elementAdd.jsp?subId=1&resourceId=0");
		assertTrue(page, page.contains("name=\"elementUrl\"") && page.contains("链接地址"));
		// relementType 0 with resourceId 0 makes a common element that belongs to no resource. The
		// list labels it 公共.
		page = b.post("/system/sysElementAction.do", "method", "saveElement", "subId", "1", "resourceId", "0", "relementType",
				"0", "relementName", "resTElem", "relementId", "resTE1", "orderNo", "0", "elementUrl", "/resT/e.do");
		assertTrue(page, page.contains("资源元素配置保存成功"));
		String id = queryOne("select ID from SYS_ELEMENT_CON where RELEMENT_NAME='resTElem'");
		// elementUrl is kept as text inside RELEMENT_PROP, in the form elementUrl=<value>.
		assertTrue(queryOne("select RELEMENT_PROP from SYS_ELEMENT_CON where ID=" + id).contains("elementUrl=/resT/e.do"));
		page = b.get(ELEM + "list&subId=1&resourceId=0");
		assertTrue(page, page.contains("resTElem") && page.contains("公共"));
		page = b.get(ELEM + "elementModifyView&id=" + id + "&subId=1");
		assertTrue(page, page.contains("value=\"resTElem\"") && page.contains("value=\"/resT/e.do\""));
		// The element's extension view shows the URL held in RELEMENT_PROP.
		page = b.get(ELEM + "elementExtModifyView&subId=1&elementId=" + id);
		assertTrue(page, page.contains("value=\"/resT/e.do\""));
		page = b.post("/system/sysElementAction.do", "method", "modifyElement", "id", id, "subId", "1", "resourceId", "0",
				"relementType", "0", "relementName", "resTElem2", "relementId", "resTE1", "orderNo", "3", "elementUrl", "/resT/f.do");
		assertTrue(page, page.contains("资源元素配置保存成功"));
		assertEquals("resTElem2", queryOne("select RELEMENT_NAME from SYS_ELEMENT_CON where ID=" + id));
		assertTrue(queryOne("select RELEMENT_PROP from SYS_ELEMENT_CON where ID=" + id).contains("elementUrl=/resT/f.do"));
		// updateState only sets STATUS to 0, and the delete that follows removes the row. Both
		// answer the same message.
		page = b.get(ELEM + "updateState&id=" + id + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源元素配置删除成功"));
		assertEquals("0", queryOne("select STATUS from SYS_ELEMENT_CON where ID=" + id));
		page = b.get(ELEM + "delete&id=" + id + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源元素配置删除成功"));
		assertNull(queryOne("select ID from SYS_ELEMENT_CON where ID=" + id));
	}

	@Test
	public void commonElementsAreLinkedOrCopiedToAResourceAndOrdered() throws Exception {
		Browser b = admin();
		// A common element that the steps below both link and copy.
		b.post("/system/sysElementAction.do", "method", "saveElement", "subId", "1", "resourceId", "0", "relementType", "0",
				"relementName", "resTShared", "relementId", "resTS1", "orderNo", "0", "elementUrl", "/s.do");
		String shared = queryOne("select ID from SYS_ELEMENT_CON where RELEMENT_NAME='resTShared'");
		String res = addResource(b, "resTElemRes", "0", "3");
		String page = b.get(ELEM + "addCommonElement&subId=1&resourceId=" + res);
		// Before linking, the shared element is offered but its checkbox is not checked.
		assertTrue(page, page.contains("resTShared") && !page.contains("value=\"" + shared + "\" checked"));
		// saveCommonElement links without copying: a SYS_RELEMENT_RE row points the resource at
		// the shared element.
		page = b.post("/system/sysElementAction.do", "method", "saveCommonElement", "subId", "1", "resourceId", res, "itemid", shared);
		assertEquals(200, b.status);
		assertEquals(shared, queryOne("select ELEMENT_ID from SYS_RELEMENT_RE where RESOURCE_ID=" + res));
		page = b.get(ELEM + "addCommonElement&subId=1&resourceId=" + res);
		assertTrue(page, page.contains("value=\"" + shared + "\" checked"));
		page = b.get(ELEM + "addPrivateElement&subId=1&resourceId=" + res);
		assertTrue(page, page.contains("resTShared"));
		// savePrivateElement instead copies the shared element into a new SYS_ELEMENT_CON row of
		// the resource with RELEMENT_TYPE 1, keeping its RELEMENT_PROP. The list labels the copy
		// 私有.
		b.post("/system/sysElementAction.do", "method", "savePrivateElement", "subId", "1", "resourceId", res, "itemid", shared);
		String copy = queryOne("select ID from SYS_ELEMENT_CON where RESOURCE_ID=" + res + " and RELEMENT_TYPE='1'");
		assertTrue(queryOne("select RELEMENT_PROP from SYS_ELEMENT_CON where ID=" + copy).contains("elementUrl=/s.do"));
		page = b.get(ELEM + "list&subId=1&resourceId=" + res);
		assertTrue(page, page.contains("resTShared") && page.contains("私有"));
		page = b.get(ELEM + "toOrder&subId=1&resourceId=" + res);
		// The order page lists both the linked shared element and the private copy.
		assertTrue(page, page.contains("value=\"" + copy + "\"") && page.contains("value=\"" + shared + "\""));
		// Positions become ORDER_NO: shared gets 0 and copy gets 1. For the linked element the
		// number lands on the shared row itself.
		page = b.post("/system/sysElementAction.do", "method", "order", "subId", "1", "resourceId", res, "orderStr", shared,
				"orderStr", copy);
		assertTrue(page, page.contains("资源元素排序保存成功"));
		assertEquals("1", queryOne("select ORDER_NO from SYS_ELEMENT_CON where ID=" + copy));
		assertEquals("0", queryOne("select ORDER_NO from SYS_ELEMENT_CON where ID=" + shared));
	}

	@Test
	public void resourceTreesAreServedByTheAjaxServlet() throws Exception {
		Browser b = admin();
		String parent = addResource(b, "resTTree", "0", "1");
		String leaf = addResource(b, "resTTreeLeaf", parent, "3");
		addResource(b, "resTTreeLeaf2", parent, "3");
		addResource(b, "resTTreeLeafSub", leaf, "3");
		String treeId = queryOne("select TREE_ID from SYS_RESOURCE where ID=" + parent);
		// Tree classes are served by class name through the /ajax servlet, so each call appends
		// the class and its query.
		String tree = "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.";
		// A name with double quotes checks the escaping of the tree output: resTTree"Q" must come
		// back as name:"resTTree\"Q\"".
		addResource(b, "resTTree\"Q\"", "0", "1");
		// Without an id, the tree answers the root node and the top-level resources.
		String root = b.get(tree + "EXTResourceTree&subId=1");
		assertTrue(root, root.contains("name:\"资源管理\"") && root.contains("name:\"resTTree\"")
				&& root.contains("name:\"resTTree\\\"Q\\\"\""));
		// With a node's id and treeId, only that node's children come back, without the root
		// label.
		String level = b.get(tree + "EXTResourceTree&subId=1&id=" + parent + "&treeId=" + treeId);
		assertTrue(level, level.contains("resTTreeLeaf") && !level.contains("资源管理"));
		String found = b.get("/ajax?className=com.sylarix.authorization.module.system.tree.treefind.ResourceTreeFind&name=resTTreeLeaf");
		// ResourceTreeFind answers tree ids joined by #: the parent's first, then those of
		// resTTreeLeaf, resTTreeLeaf2 and resTTreeLeafSub, all of whose names contain the searched
		// text. With parent 0007 that is 0007#00070001#00070002#000700010001.
		assertEquals(treeId + "#" + treeId + "0001#" + treeId + "0002#" + treeId + "00010001", found);
		// The role tree is asked for its root with both id and treeId set to root_0.
		String roleRoot = b.get(tree + "EXTResourceRoleTree&subId=1&id=root_0&treeId=root_0");
		assertTrue(roleRoot, roleRoot.contains("resTTree"));
		String roleLevel = b.get(tree + "EXTResourceRoleTree&subId=1&id=" + parent + "&treeId=" + treeId);
		assertTrue(roleLevel, roleLevel.contains("resTTreeLeaf"));
		// The index tree needs a current system, hence the session from adminOfSystem1. resTTree
		// is marked isParent because it has children.
		String index = adminOfSystem1().get(tree + "EXTIndexTree");
		assertTrue(index, index.contains("name:\"resTTree\"") && index.contains("isParent:true"));
		String page = b.get("/sys/jsp/resource/resourceTree.jsp?subId=1");
		assertTrue(page, page.contains("EXTResourceTree&subId=1"));
	}

	@Test
	public void rulesAResourceWithChildrenOrGrantsStaysAndATypeIsLinkedOnceToASystem() throws Exception {
		Browser b = admin();
		String parent = addResource(b, "resTRule", "0", "1");
		String child = addResource(b, "resTRuleChild", parent, "3");
		// updateState is refused while a child exists, and the parent keeps STATUS 1.
		String page = b.get(RES + "updateState&id=" + parent + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源删除失败") && page.contains("存在子模块"));
		// delete is refused for the same reason, with its own message.
		page = b.get(RES + "delete&id=" + parent + "&subId=1&resourceId=0");
		assertTrue(page, page.contains("资源删除失败") && page.contains("存在子资源"));
		assertEquals("1", queryOne("select STATUS from SYS_RESOURCE where ID=" + parent));
		// A grant on the child, which has no children of its own, so only the grant can block its
		// updateState.
		sql("insert into SYS_CTRL_RECORD (ID, RESOURCE_ID, SUB_ID, RLSY_ID) values (9304, " + child + ", 1, 1)");
		page = b.get(RES + "updateState&id=" + child + "&subId=1&resourceId=" + parent);
		assertTrue(page, page.contains("资源删除失败") && page.contains("已经授权"));
		assertEquals("1", queryOne("select STATUS from SYS_RESOURCE where ID=" + child));
		// Type 1 is already linked to system 1 before this test, so a second link is refused and
		// the count stays at 1.
		page = b.post("/system/sysRtypeSubAction.do", "method", "save", "sub_id", "1", "resource_type", "1", "xmlpathId", "",
				"memo", "resTDup");
		assertTrue(page, page.contains("系统与资源类型配置保存失败") && page.contains("重复的资源类型"));
		assertEquals("1", queryOne("select count(*) from SYS_RTYPE_SUB where SUB_ID=1 and RTYPE_ID=1"));
	}
}
