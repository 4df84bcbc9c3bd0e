/*
 * Runs the portal administration screens end to end. Each test gets a logged-in Browser from
 * admin(), drives the portal action URLs with get and post, and then checks both the returned page
 * text and the database rows read back with queryOne. Fixture rows are often written straight with
 * sql. The helpers resource, addResource and addRole return identity-assigned ids that later URLs
 * and queries are built from. All tests share one web application and database, started once in
 * start, so created rows get names starting with pa and are found again by those names or by the
 * returned ids. One test changes a shared configuration map and sets the value back in a finally
 * block.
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

import java.util.Map;

import com.sylarix.dao.ResourceOperate;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Portal administration: sites and portlets of a system (SYS_RESOURCE rows with IS_PORTAL '1'), their elements,
 * the navigation lists, portal roles and their grants, sorts, single sign-on, what a role may use, the trees.
 */
public class PortalAdminTest {

	/**
	 * Base path of the portal resource action; posts send the method as a form field, and gets
	 * send it as a query parameter.
	 */
	private static final String RES = "/portal/portalSysResourceAction.do";

	private static final String EL = "/portal/portalSysElementAction.do";

	private static final String ROLE = "/portal/portalSysRoleSystAction.do";

	/**
	 * Ends in method= so a navigation method name and its parameters can be appended directly, as
	 * in NAV + "initAllSystem".
	 */
	private static final String NAV = "/portal/portalSysNavigationAction.do?method=";

	/**
	 * Prefix of the ajax servlet call; a tree class name, sometimes with the ext. subpackage, is
	 * appended to complete className, followed by & parameters.
	 */
	private static final String AJAX = "/ajax?className=com.sylarix.authorization.module.portal.tree.";

	/**
	 * Starts the shared web application and database once for the class; admin() and the SQL
	 * helpers rely on it.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}




	/** a SYS_RESOURCE row of system 1 inserted without an id (the identity gives one), found again by its name */
	private static String resource(String name, String superId, String isPortal, String rtypeId, String flag) throws Exception {
		// Values are concatenated into the statement, so the names passed here contain no quote
		// characters. superId goes in unquoted because SUPER_ID is numeric, and the name also
		// fills CONTENT as /name.do and TREE_ID.
		sql("insert into SYS_RESOURCE (SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, RTYPE_ID, FLAG, TREE_ID) values (1, "
				+ superId + ", '" + name + "', '/" + name + ".do', '1', '" + isPortal + "', '" + rtypeId + "', '" + flag + "', '" + name + "')");
		// Finding the row again by name relies on the name being unique in SYS_RESOURCE, which the
		// distinct pa names give.
		return queryOne("select ID from SYS_RESOURCE where RESOURCE_NAME = '" + name + "'");
	}

	/** saves a top-level (superId 0) site (4) or portlet (5) of system 1 through the add form and returns its id */
	private static String addResource(Browser b, String rtypeId, String name) throws Exception {
		// Posts the whole add form; sRtpye is spelled as the add page spells it and repeats
		// rtypeId, and CONTENT becomes / plus the name.
		String page = b.post(RES, "method", "saveResource", "subId", "1", "superId", "0", "rtypeId", rtypeId, "treeId", "",
				"sRtpye", rtypeId, "isPortal", "1", "resourceName", name, "content", "/" + name, "SNavigation", "1",
				"isShow", "2", "flag", "", "discription", "", "memo", "", "openTarget", "_blank");
		// Passing the page as the message makes a failed assertion print the whole response.
		assertTrue(page, page.contains("portal资源配置保存成功"));
		// The STATUS '1' filter matches only the active row with this name.
		return queryOne("select ID from SYS_RESOURCE where RESOURCE_NAME = '" + name + "' and STATUS = '1'");
	}

	/**
	 * Saves a top-level role (super_Rlsy_Id 0) of system 1 through the role form and returns its
	 * RLSY_ID, found again by name, so role names must be unique.
	 */
	private static String addRole(Browser b, String name) throws Exception {
		String page = b.post(ROLE, "method", "save", "sub_id", "1", "resource_id", "1", "super_Rlsy_Id", "0",
				"treeId", "", "status", "1", "rlsyNm", name, "memo", "");
		assertTrue(page, page.contains("系统角色保存成功"));
		return queryOne("select RLSY_ID from SYS_ROLE_SYST where RLSY_NM = '" + name + "'");
	}

	@Test
	public void portalScreensAreReachableFromTheNavigation() throws Exception {
		Browser b = admin();
		// The top-level tag list of system 1 must link both the portal system list and the sort
		// list page, the way an administrator reaches the portal screens.
		String top = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		assertTrue(top, top.contains("/portal/portalSysNavigationAction.do?method=initAllSystem")
				&& top.contains("/sys/jsp/portaladmin/sortList.jsp"));
		String systems = b.get(NAV + "initAllSystem");
		// The system list must show system 1 and link to its portal view with subId=1.
		assertTrue(systems, systems.contains("统一权限管理系统") && systems.contains("getOneSystemPortal&subId=1"));
		assertTrue(b.get(NAV + "getOneSystem&subId=1&resourceId=0&treeId=").contains("security"));
		String portal = b.get(NAV + "getOneSystemPortal&subId=1&resourceId=0&treeId=");
		// The portal view must load the resource tree class and link to sites, whose resource type
		// is 4.
		assertTrue(portal, portal.contains("EXTPortalResourceTree") && portal.contains("rtypeId=4"));
		String roles = b.get(NAV + "getOneSystemPortalRole&subId=1&resourceId=0&treeId=");
		assertTrue(roles, roles.contains("新增门户角色"));
	}

	@Test
	public void navigationListsFilterTheChildrenOfANode() throws Exception {
		// Each flag marks one child resource, and every filtering navigation method is expected to
		// keep exactly the child whose FLAG it selects.
		String[] flags = { "site", "portlet", "portalroot", "portal", "sys", "role" };
		// A parent under the root (superId 0), not a portal resource; its id goes into
		// portalResId, left_resourceId and resourceId so every method lists its children.
		String area = resource("paNavArea", "0", "0", "", "");
		for (String flag : flags) {
			// Children are named paNav_ plus their flag, so a page shows by name which flags
			// passed the filter.
			resource("paNav_" + flag, area, "0", "", flag);
		}
		Browser b = admin();
		String q = "&subId=1&treeId=&portalResId=" + area + "&left_resourceId=" + area + "&resourceId=" + area;
		// Each pair is a method with its arguments and the one flag its page should show. For
		// example, getNavCtrlRole with an empty roleId expects sys, while roleId=5 expects role.
		String[][] cases = { { "getNavResource&type=site", "site" }, { "getNavResource&type=portlet", "portlet" },
				{ "getNavResource&type=root_0", "portalroot" }, { "getNavResource&type=portal", "portal" },
				{ "getNavCtrlRole&roleId=", "sys" }, { "getNavCtrlRole&roleId=5", "role" },
				{ "getNavDeptUser&flag=sys&deptUserId=&peak=", "sys" } };
		for (String[] c : cases) {
			String page = b.get(NAV + c[0] + q);
			for (String flag : flags) {
				// Matching the name followed by < checks a rendered name's end, so paNav_portal
				// does not also match inside paNav_portalroot. The assertion requires each name to
				// be present exactly when its flag is the expected one.
				assertEquals(c[0] + page, flag.equals(c[1]), page.contains("paNav_" + flag + "<"));
			}
		}
		// These methods apply no flag filter, so their pages must list both site and role children
		// and the content link /paNav_site.do that resource built.
		for (String method : new String[] { "getTagResource&flag=", "getNavSysPackage", "getNavFlowRole", "getNavUserCarrie&userRole=&deptid=" }) {
			String page = b.get(NAV + method + q);
			assertTrue(method + page, page.contains("paNav_site") && page.contains("paNav_role") && page.contains("/paNav_site.do"));
		}
	}

	@Test
	public void sitesAreAddedListedEditedOrderedAndDeleted() throws Exception {
		Browser b = admin();
		// The add page must carry type 4 in its sRtpye field and call the name uniqueness check.
		String add = b.get("/sys/jsp/portaladmin/resourceAdd.jsp?subId=1&superId=0&rtypeId=4&treeId=");
		assertTrue(add, add.contains("name=\"sRtpye\" value=\"4\"") && add.contains("isExistResourceName"));
		// elementExtView renders extra fields such as openTarget for typeId 1, and an empty body
		// for typeId 4.
		assertTrue(b.get(RES + "?method=elementExtView&typeId=1").contains("name=\"openTarget\""));
		assertEquals("", b.get(RES + "?method=elementExtView&typeId=4"));
		String s1 = addResource(b, "4", "paSite1");
		String s2 = addResource(b, "4", "paSite2");
		// Joining columns with || lets one queryOne check several values: the add form must store
		// IS_PORTAL 1, type 4 and parent 0.
		assertEquals("1|4|0", queryOne("select IS_PORTAL || '|' || RTYPE_ID || '|' || SUPER_ID from SYS_RESOURCE where ID = " + s1));
		String list = b.get(RES + "?method=resourcelist&subId=1&portalResId=0&rtypeId=4&treeId=");
		assertTrue(list, list.contains("paSite1") && list.contains("paSite2") && list.contains("站点管理"));
		// Link to the general resource action's portal edit view, which the site list must offer
		// for each site.
		String config = "/system/sysResourceAction.do?method=editViewPortal&resourceId=" + s1 + "&rtypeId=4";
		assertTrue(list, list.contains(config));
		String edit = b.get(config);
		assertTrue(edit, edit.contains("value=\"paSite1\"") && edit.contains("name=\"rtypeId\" value=\"4\""));
		// Saving through the general resource action must lead back to the portal site list of
		// system 1 with root 0 and type 4.
		edit = b.post("/system/sysResourceAction.do", "method", "saveModifyResource", "id", s1, "subId", "1", "superId", "0",
				"rtypeId", "4", "sRtpye", "4", "resourceName", "paSite1", "SNavigation", "1", "isShow", "1");
		assertTrue(edit, edit.contains("资源配置保存成功") && edit.contains("/portal/portalSysResourceAction.do?method=resourcelist&subId=1&portalResId=0&rtypeId=4"));
		// isExistResourceName answers with the bare text true or false.
		assertEquals("true", b.get(RES + "?method=isExistResourceName&subId=1&rtype=4&resourceName=paSite1"));
		assertEquals("false", b.get(RES + "?method=isExistResourceName&subId=1&rtype=4&resourceName=paNone"));
		// A second site named paSite1 must be refused with the duplicate-name text, leaving
		// exactly one row with that name.
		String dup = b.post(RES, "method", "saveResource", "subId", "1", "superId", "0", "rtypeId", "4", "treeId", "",
				"sRtpye", "4", "isPortal", "1", "resourceName", "paSite1");
		assertTrue(dup, dup.contains("portal资源配置失败，该名称已经存在"));
		assertEquals("1", queryOne("select count(*) from SYS_RESOURCE where RESOURCE_NAME = 'paSite1'"));

		edit = b.get(RES + "?method=editView&resourceId=" + s1 + "&rtypeId=4&treeId=");
		assertTrue(edit, edit.contains("value=\"paSite1\"") && edit.contains("saveModifyResource"));
		// Renames paSite1 to paSite1b and changes its content to /x; the later steps look for the
		// new name.
		String saved = b.post(RES, "method", "saveModifyResource", "id", s1, "subId", "1", "superId", "0", "rtypeId", "4",
				"sRtpye", "4", "isPortal", "1", "resourceName", "paSite1b", "content", "/x", "SNavigation", "1", "isShow", "2",
				"flag", "", "discription", "", "memo", "", "openTarget", "_self");
		assertTrue(saved, saved.contains("portal资源修改保存成功"));
		assertEquals("paSite1b|/x|1", queryOne("select RESOURCE_NAME || '|' || CONTENT || '|' || IS_PORTAL from SYS_RESOURCE where ID = " + s1));

		String order = b.get(RES + "?method=toOrder&subId=1&resourceId=0&rtypeId=4");
		assertTrue(order, order.contains("paSite1b") && order.contains("paSite2"));
		// order takes comma-separated ids and gives each its position as RESOURCE_ORDER from 0, so
		// s2 gets 0 and s1 gets 1. The returned list shows them in that order.
		order = b.post(RES, "method", "order", "subId", "1", "resourceId", "0", "order", s2 + "," + s1);
		assertTrue(order, order.contains("portal资源排序保存成功") && order.indexOf("paSite2") < order.indexOf("paSite1b"));
		assertEquals("0", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID = " + s2));
		assertEquals("1", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID = " + s1));
		assertTrue(b.get(RES + "?method=toSitOrder&subId=1&resourceId=0&rtypeId=4").contains("portal资源排序保存成功"));

		// a site with a column (navigation) loses its column resource too
		String column = resource("paColumn0", s2, "1", "1", "");
		// The navigation row ties the column resource (NAVIGATION_ID) to the site (WEBID). The
		// checks after the delete expect the site, the column resource and this row all to be
		// gone.
		sql("insert into SYS_PORTAL_NAVIGATION (ID, NAVIGATION_ID, WEBID, NAV_NAME, NAV_TYPE, PID, IS_RESOURCE) values ('paNav0', " + column + ", " + s2 + ", 'paColumn0', '1', '0', '0')");
		String del = b.get(RES + "?method=delPortal&id=" + s2 + "&rtypeId=4&subId=1&resourceId=0&portalResId=0");
		// The delete answers with the refreshed site list, which must still show paSite1b but not
		// paSite2.
		assertTrue(del, del.contains("portal资源删除成功") && del.contains("paSite1b") && !del.contains("paSite2"));
		assertNull(queryOne("select ID from SYS_RESOURCE where ID = " + s2));
		assertNull(queryOne("select ID from SYS_RESOURCE where ID = " + column));
		assertNull(queryOne("select ID from SYS_PORTAL_NAVIGATION where ID = 'paNav0'"));
	}

	@Test
	public void portletsGetTheirWindowElementsAndADefaultTopSiteIsKept() throws Exception {
		Browser b = admin();
		String p = addResource(b, "5", "paPortlet1");
		// Saving a portlet (type 5) also creates four window elements for it in SYS_ELEMENT_CON;
		// the role test later picks one of them by name.
		assertEquals("4", queryOne("select count(*) from SYS_ELEMENT_CON where RESOURCE_ID = " + p));
		assertTrue(b.get(RES + "?method=resourcelist&subId=1&portalResId=0&rtypeId=5&treeId=").contains("paPortlet1"));
		assertTrue(b.get(RES + "?method=editView&resourceId=" + p + "&rtypeId=5&treeId=").contains("修改Portlet"));

		String s = addResource(b, "4", "paTopSite");
		// Choosing a default top site sets its RESOURCE_ORDER to -1, and the page shows it as the
		// name followed by the id in full-width parentheses.
		String page = b.post(RES, "method", "saveTopDefaultSite", "siteId", s, "name", "paTopSite", "subId", "1", "resourceId", "0");
		assertTrue(page, page.contains("保存成功") && page.contains("paTopSite（" + s + "）"));
		assertEquals("-1", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID = " + s));
		assertTrue(b.get(RES + "?method=showTopDefaultSite&subId=1&resourceId=0").contains("paTopSite（" + s + "）"));
		// A non-numeric siteId with an empty name and no subId must end in the failure text.
		page = b.post(RES, "method", "saveTopDefaultSite", "siteId", "x", "name", "");
		assertTrue(page, page.contains("删除失败"));

		page = b.get(RES + "?method=delPortal&id=" + p + "&rtypeId=5&subId=1&resourceId=0&portalResId=0");
		assertTrue(page, page.contains("portal资源删除成功") && page.contains("Portlet管理"));
		assertNull(queryOne("select ID from SYS_RESOURCE where ID = " + p));
		// Choosing site 1105 as the default puts paTopSite back to order 0. The final query
		// expects row 1105 to hold order -1 once paTopSite is deleted.
		b.post(RES, "method", "saveTopDefaultSite", "siteId", "1105", "name", "门户", "subId", "1", "resourceId", "0");
		assertEquals("0", queryOne("select RESOURCE_ORDER from SYS_RESOURCE where ID = " + s));
		b.get(RES + "?method=delPortal&id=" + s + "&rtypeId=4&subId=1&resourceId=0&portalResId=0");
		assertEquals("1105", queryOne("select ID from SYS_RESOURCE where RESOURCE_ORDER = -1 and IS_PORTAL = '1'"));
	}

	@Test
	public void elementsOfASiteAreAddedEditedOrderedStoppedAndDeleted() throws Exception {
		Browser b = admin();
		String s = addResource(b, "4", "paElSite");
		String add = b.get("/sys/jsp/portaladmin/elementAdd.jsp?subId=1&portalResId=" + s);
		assertTrue(add, add.contains("链接地址"));
		for (String n : new String[] { "paEl1", "paEl2" }) {
			// Both elements are posted with type 1, a script content, an image and a link.
			String page = b.post(EL, "method", "saveElement", "subId", "1", "resourceId", s, "relementType", "1",
					"relementName", n, "elementContent", "open(1)", "images", "/i.gif", "orderNo", "0", "elementUrl", "http://a", "elementIcon", "");
			assertTrue(page, page.contains("资源元素配置保存成功"));
		}
		String e1 = queryOne("select ID from SYS_ELEMENT_CON where RELEMENT_NAME = 'paEl1'");
		String e2 = queryOne("select ID from SYS_ELEMENT_CON where RELEMENT_NAME = 'paEl2'");
		// The stored content joins the script, prefixed js:, and the image, prefixed ic:, with the
		// separator |$|, giving js:open(1)|$|ic:/i.gif for paEl1.
		assertEquals("js:open(1)|$|ic:/i.gif", queryOne("select ELEMENT_CONTENT from SYS_ELEMENT_CON where ID = " + e1));
		String list = b.get(EL + "?method=list&subId=1&portalResId=" + s);
		assertTrue(list, list.contains("paEl1") && list.contains("paEl2"));

		String edit = b.get(EL + "?method=elementModifyView&id=" + e1 + "&subId=1");
		// The edit view splits the stored content back into separate script and image fields.
		assertTrue(edit, edit.contains("value=\"open(1)\"") && edit.contains("value=\"/i.gif\"") && edit.contains("http://a"));
		String page = b.post(EL, "method", "modifyElement", "id", e1, "subId", "1", "resourceId", s, "relementId", "0",
				"relementType", "1", "relementName", "paEl1b", "elementContent", "open(2)", "images", "", "orderNo", "0", "elementUrl", "http://b");
		assertTrue(page, page.contains("资源元素配置保存成功"));
		// With an empty images field, only the js: part is stored, so the content is js:open(2)
		// with no separator.
		assertEquals("paEl1b|js:open(2)", queryOne("select RELEMENT_NAME || '|' || ELEMENT_CONTENT from SYS_ELEMENT_CON where ID = " + e1));

		// saveElement4Site saves a single sign-on element; its user name, password and hidden
		// parameters are posted as separate fields.
		page = b.post(EL, "method", "saveElement4Site", "subId", "1", "resourceId", s, "relementType", "1", "relementName", "paSso",
				"orderNo", "0", "isAuth", "0", "jumpByPortal", "1", "isEncrypt", "0", "username", "u1", "userPassword", "p1", "hidePara", "h1");
		assertTrue(page, page.contains("资源元素配置保存成功"));
		String e3 = queryOne("select ID from SYS_ELEMENT_CON where RELEMENT_NAME = 'paSso'");
		assertTrue(b.get("/sys/jsp/portaladmin/elementSso.jsp?subId=1&portalResId=" + s).contains("saveElement4Site"));
		page = b.get(EL + "?method=ssoModifyView&id=" + e3 + "&subId=1");
		assertTrue(page, page.contains("value=\"u1\"") && page.contains("modifyElement4Site"));
		page = b.post(EL, "method", "modifyElement4Site", "id", e3, "subId", "1", "resourceId", s, "relementId", "0", "relementType", "1",
				"relementName", "paSso", "orderNo", "0", "elementContent", "", "isAuth", "0", "jumpByPortal", "1", "isEncrypt", "0",
				"username", "u2", "userPassword", "p2", "hidePara", "");
		// After the modify, RELEMENT_PROP holds the sign-on values as key=value text, here
		// including username=u2.
		assertTrue(queryOne("select RELEMENT_PROP from SYS_ELEMENT_CON where ID = " + e3).contains("username=u2"));

		page = b.get(EL + "?method=toOrder&subId=1&portalResId=" + s);
		assertTrue(page, page.contains("paEl1b") && page.contains("paSso"));
		// orderStr is repeated once per element, and each element gets its position as ORDER_NO,
		// so e3 gets 0, e2 gets 1 and e1 gets 2.
		b.post(EL, "method", "order", "subId", "1", "portalResId", s, "orderStr", e3, "orderStr", e2, "orderStr", e1);
		assertEquals("2", queryOne("select ORDER_NO from SYS_ELEMENT_CON where ID = " + e1));
		assertEquals("0", queryOne("select ORDER_NO from SYS_ELEMENT_CON where ID = " + e3));

		// updateState only sets STATUS to 0, yet answers with the deletion success text and a link
		// back to the site's element list.
		page = b.get(EL + "?method=updateState&id=" + e2 + "&subId=1&resourceId=" + s);
		assertTrue(page, page.contains("删除成功") && page.contains("portalResId=" + s));
		assertEquals("0", queryOne("select STATUS from SYS_ELEMENT_CON where ID = " + e2));
		// Unlike updateState, delete removes the row itself.
		b.get(EL + "?method=delete&id=" + e1 + "&subId=1&resourceId=" + s);
		assertNull(queryOne("select ID from SYS_ELEMENT_CON where ID = " + e1));
		assertTrue(b.get(EL + "?method=imagesPortletList&subId=1&portalResId=" + s).contains("图标"));
	}

	@Test
	public void portalRolesAreAddedEditedAndDeletedUnlessGranted() throws Exception {
		Browser b = admin();
		String r1 = addRole(b, "paRole1");
		String r2 = addRole(b, "paRole2");
		// Roles saved through the portal role form get FLAG 2 and STATUS 1.
		assertEquals("2|1", queryOne("select FLAG || '|' || STATUS from SYS_ROLE_SYST where RLSY_ID = " + r1));
		String page = b.get(NAV + "getOneSystemPortalRole&subId=1&resourceId=0&treeId=");
		assertTrue(page, page.contains("paRole1") && page.contains("paRole2"));
		// A second role named paRole1 is refused with the existing-name text, and only one row
		// keeps that name.
		page = b.post(ROLE, "method", "save", "sub_id", "1", "resource_id", "1", "super_Rlsy_Id", "0", "treeId", "", "status", "1", "rlsyNm", "paRole1");
		assertTrue(page, page.contains("系统角色名称已经存在"));
		assertEquals("1", queryOne("select count(*) from SYS_ROLE_SYST where RLSY_NM = 'paRole1'"));

		// The modify view is opened with the role's stored TREE_ID, and the update posts the same
		// value back.
		String treeId = queryOne("select TREE_ID from SYS_ROLE_SYST where RLSY_ID = " + r1);
		page = b.get(ROLE + "?method=modify&roleid=" + r1 + "&treeId=" + treeId);
		assertTrue(page, page.contains("value=\"paRole1\""));
		page = b.post(ROLE, "method", "update", "rlsyId", r1, "sub_id", "1", "resource_id", "1", "super_Rlsy_Id", "0", "treeId", treeId, "rlsyNm", "paRole1b", "memo", "");
		assertTrue(page, page.contains("系统角色修改成功"));
		assertEquals("paRole1b", queryOne("select RLSY_NM from SYS_ROLE_SYST where RLSY_ID = " + r1));

		// Deleting an ungranted role only sets its STATUS to 0.
		page = b.get(ROLE + "?method=deletrole&roleid=" + r2);
		assertTrue(page, page.contains("系统角色paRole2删除成功"));
		assertEquals("0", queryOne("select STATUS from SYS_ROLE_SYST where RLSY_ID = " + r2));
		// A control record for r1 counts as a grant, so deleting r1 is refused with the
		// already-granted text and its STATUS stays 1.
		sql("insert into SYS_CTRL_RECORD (RLSY_ID, RESOURCE_ID, SUB_ID) values (" + r1 + ", 1090, 1)");
		page = b.get(ROLE + "?method=deletrole&roleid=" + r1);
		assertTrue(page, page.contains("已经授权"));
		assertEquals("1", queryOne("select STATUS from SYS_ROLE_SYST where RLSY_ID = " + r1));
	}

	@Test
	public void aPortalRoleIsGrantedToUsersGroupsDepartmentsAndFlowRoles() throws Exception {
		// the grants are checked with the role strategies (of the assignment module, kept by other tests) off
		Map<String, String> config = ResourceOperate.getInstance().getProp();
		// The map is used by the running application. The finally block sets the value back to
		// true even when an assertion fails, so later tests see it on.
		config.put("strategyKey", "false");
		try {
			grantsOfAPortalRole();
		} finally {
			config.put("strategyKey", "true");
		}
	}

	/**
	 * Grants one fresh role to a user, a group, departments and a flow role, and checks that each
	 * grant row appears and is removed again.
	 */
	private void grantsOfAPortalRole() throws Exception {
		Browser b = admin();
		String r = addRole(b, "paGrantRole");
		String args = "&roleId=" + r + "&subId=1";
		for (String grant : new String[] { "rlsyUser", "rlsyGrup", "rlsyDprb" }) {
			// Each grant page must show the role name and load its tree through the ajax servlet.
			String page = b.get("/sys/jsp/portaladmin/" + grant + ".jsp?roleId=" + r + "&subId=1");
			assertTrue(page, page.contains("paGrantRole") && page.contains("/ajax?className="));
		}
		// Grants user 2; the returned page must list user2 alongside the success text.
		String page = b.post("/portal/sysRlsyUserAction.do?method=add", "roleId", r, "subId", "1", "userIDStr", "2");
		assertTrue(page, page.contains("用户角色授权保存成功") && page.contains("user2"));
		String ru = queryOne("select ID from SYS_RLSY_USER where RLSY_ID = " + r + " and USERID = 2");
		page = b.post("/portal/sysRlsyUserAction.do?method=delete", "roleId", r, "subId", "1", "id", ru);
		assertTrue(page, page.contains("用户角色授权删除成功"));
		assertNull(queryOne("select ID from SYS_RLSY_USER where ID = " + ru));

		// The group and the flow role are inserted directly, and their identity ids are read back
		// by name.
		sql("insert into SYS_GROUP (GRUP_NAME, STATUS, SUB_ID) values ('paGroup', '1', 1)",
				"insert into SYS_FLOW_ROLE (ROLENAME, STATUS, DEPTID, SUB_ID) values ('paFlowRole', '1', 1, 1)");
		String group = queryOne("select GRUP_ID from SYS_GROUP where GRUP_NAME = 'paGroup'");
		String frole = queryOne("select ROLEID from SYS_FLOW_ROLE where ROLENAME = 'paFlowRole'");
		page = b.post("/portal/sysRlsyGrupAction.do?method=add", "roleId", r, "subId", "1", "groupIDStr", group);
		assertTrue(page, page.contains("paGroup"));
		String rg = queryOne("select ID from SYS_RLSY_GRUP where RLSY_ID = " + r + " and GRUP_ID = " + group);
		b.get("/portal/sysRlsyGrupAction.do?method=delete&id=" + rg + args);
		assertNull(queryOne("select ID from SYS_RLSY_GRUP where ID = " + rg));

		String dp = "/portal/sysRlsyDeptFroleAction.do?method=";
		// Grants department 2, then the flow role alone, then department 1 paired with the flow
		// role, leaving three SYS_RLSY_DPRB rows for the role.
		page = b.post(dp + "add", "roleId", r, "subId", "1", "deptIDStr", "2", "isDef", "1");
		assertTrue(page, page.contains("部门角色保存成功") && page.contains("办公室"));
		b.post(dp + "addFrole", "roleId", r, "subId", "1", "roleIDStr", frole);
		page = b.post(dp + "addDeptFrole", "roleId", r, "subId", "1", "deptId", "1", "froleId", frole);
		assertTrue(page, page.contains("paFlowRole") && page.contains("总部"));
		assertEquals("3", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID = " + r));
		assertEquals("1", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID = " + r + " and DEPTID = 1 and ROLEID = " + frole));
		// Each delete method is paired with the condition that finds its row: the department-only
		// row has DEPTID 2, the flow-role-only row has no DEPTID, and the pair has DEPTID 1.
		String[][] dels = { { "deleteDept", "DEPTID = 2" }, { "deleteFrole", "DEPTID is null" }, { "delete", "DEPTID = 1" } };
		for (String[] d : dels) {
			String id = queryOne("select RSDR_ID from SYS_RLSY_DPRB where RLSY_ID = " + r + " and " + d[1]);
			page = b.get(dp + d[0] + "&id=" + id + args);
			assertTrue(page, page.contains("数据删除成功"));
		}
		assertEquals("0", queryOne("select count(*) from SYS_RLSY_DPRB where RLSY_ID = " + r));
	}

	@Test
	public void sortsKeepTheirSingleSignOnAndAreDeletedOnlyWhenEmpty() throws Exception {
		Browser b = admin();
		assertTrue(b.get("/sys/jsp/portaladmin/sortEdit.jsp").contains("新增门户资源类别"));
		for (String n : new String[] { "paSort1", "paSort2" }) {
			// An empty id and subId make save create both a sort and its single sign-on row.
			String page = b.post("/portal/sysPortalSortAction.do", "method", "save", "id", "", "subId", "", "sortName", n,
					"addrPrefix", "http://" + n, "loginAddr", "", "isAuth", "Y", "jumpByPortal", "1", "jumpAddr", "", "isEncy", "N",
					"username", "", "userPassword", "", "hidePara", "");
			assertTrue(page, page.contains("portal资源类别和单点登录信息保存成功") && page.contains(n));
		}
		String sort = queryOne("select SORT_ID from SYS_PORTAL_SORT where SORT_NAME = 'paSort1'");
		// The sign-on row refers to its sort through SUBID, and its ID is quoted as text in the
		// next queries.
		String sso = queryOne("select ID from SYS_PORTAL_SSO where SUBID = " + sort);
		assertEquals("http://paSort1", queryOne("select ADDR_PREFIX from SYS_PORTAL_SSO where ID = '" + sso + "'"));
		String page = b.get("/portal/sysPortalSortAction.do?method=editView&sortId=" + sort);
		assertTrue(page, page.contains("value=\"paSort1\"") && page.contains("http://paSort1") && page.contains(sso));
		// Posting the sign-on id and the sort id makes the same save update both existing rows
		// instead of adding new ones.
		b.post("/portal/sysPortalSortAction.do", "method", "save", "id", sso, "subId", sort, "sortName", "paSort1b",
				"addrPrefix", "http://b", "loginAddr", "", "isAuth", "Y", "jumpByPortal", "1", "jumpAddr", "", "isEncy", "N",
				"username", "", "userPassword", "", "hidePara", "");
		// After the update, the sort holds the new name, and SORT_MANAGER reads 1.
		assertEquals("paSort1b|1", queryOne("select SORT_NAME || '|' || SORT_MANAGER from SYS_PORTAL_SORT where SORT_ID = " + sort));
		assertEquals("http://b", queryOne("select ADDR_PREFIX from SYS_PORTAL_SSO where ID = '" + sso + "'"));

		// A resource whose SUPER_ID is the sort id blocks deleting the sort until that resource is
		// removed.
		String inSort = resource("paInSort", sort, "0", "", "");
		page = b.get("/portal/sysPortalSortAction.do?method=delSort&sortId=" + sort);
		assertTrue(page, page.contains("请先删除的类别下的资源"));
		sql("delete from SYS_RESOURCE where ID = " + inSort);
		page = b.get("/portal/sysPortalSortAction.do?method=delSort&sortId=" + sort);
		assertTrue(page, page.contains("类别删除成功") && !page.contains("paSort1b"));
		assertNull(queryOne("select SORT_ID from SYS_PORTAL_SORT where SORT_ID = " + sort));
		assertNull(queryOne("select ID from SYS_PORTAL_SSO where SUBID = " + sort));
		// An empty sortId is answered with the prompt to choose a sort.
		assertTrue(b.get("/portal/sysPortalSortAction.do?method=delSort&sortId=").contains("请选择要删除的portal资源类别"));
	}

	@Test
	public void aSystemsSingleSignOnIsSavedThenUpdated() throws Exception {
		Browser b = admin();
		String page = b.get("/portal/sysPortalSsoAction.do?method=editView&subId=1");
		assertTrue(page, page.contains("统一权限管理系统") && page.contains("name=\"addrPrefix\""));
		// Alternating names and values: index 3 holds the id value and index 7 the addrPrefix
		// value, and both are replaced before the second save.
		String[] fields = { "method", "save", "id", "", "subId", "1", "addrPrefix", "http://sso1", "loginAddr", "/login", "isAuth", "Y",
				"jumpByPortal", "1", "jumpAddr", "", "isEncy", "N", "username", "", "userPassword", "", "hidePara", "" };
		page = b.post("/portal/sysPortalSsoAction.do", fields);
		assertTrue(page, page.contains("系统单点登录信息保存成功"));
		String id = queryOne("select ID from SYS_PORTAL_SSO where SUBID = 1");
		assertTrue(b.get("/portal/sysPortalSsoAction.do?method=editView&subId=1").contains(id));
		// Posting the found id turns the second save into an update of that row.
		fields[3] = id;
		fields[7] = "http://sso2";
		b.post("/portal/sysPortalSsoAction.do", fields);
		assertEquals("1|http://sso2", queryOne("select count(*) || '|' || max(ADDR_PREFIX) from SYS_PORTAL_SSO where SUBID = 1"));
	}

	@Test
	public void aPortalRoleIsGivenSitesPortletsAndSiteColumns() throws Exception {
		Browser b = admin();
		String r = addRole(b, "paCtrlRole");
		String p = addResource(b, "5", "paCtrlPortlet");
		String s = addResource(b, "4", "paCtrlSite");
		// Id of the element named 最大化 among the window elements created with the portlet.
		String max = queryOne("select ID from SYS_ELEMENT_CON where RESOURCE_ID = " + p + " and RELEMENT_NAME = '最大化'");
		String act = "/portal/portalSysCtrlRecordAction.do";
		// Without a roleId, the page asks for a role to be chosen first.
		assertTrue(b.get(act + "?method=initInfoPage&subId=1&resourceId=1").contains("请在门户角色中选择一个角色"));
		String page = b.get(act + "?method=showRecordPage&subId=1&resourceId=1&roleId=" + r);
		assertTrue(page, page.contains("paCtrlPortlet") && page.contains("paCtrlSite"));
		// portlet_ and site_ carry the resource ids, giving two control records, and checkEm_ plus
		// the portlet id carries the chosen element ids for that portlet.
		page = b.post(act, "method", "saveOrUpRoleSystem", "subId", "1", "resourceId", "1", "rlsyId", r, "portlet_", p,
				"checkEm_" + p, max, "site_", s);
		assertTrue(page, page.contains("资源系统角色分配保存成功") && page.contains("value=\"" + p + "\" checked"));
		assertEquals("2", queryOne("select count(*) from SYS_CTRL_RECORD where RLSY_ID = " + r));
		// RELEMENT_STR holds the chosen element ids; with one element, it is just that id.
		assertEquals(max, queryOne("select RELEMENT_STR from SYS_CTRL_RECORD where RLSY_ID = " + r + " and RESOURCE_ID = " + p));
		page = b.get(act + "?method=getRelement&resourseId=" + p + "&relementStr=" + max);
		assertTrue(page, page.contains("value='" + max + "'/>最大化") && page.contains("checked"));
		// getControlSystem lists the systems named in subIds as checked, and with an empty subIds
		// it answers that no controlled system was found.
		page = b.get(act + "?method=getControlSystem&subIds=1&resourseId=" + p + "&prview=1");
		assertTrue(page, page.contains("统一权限管理系统") && page.contains("checked"));
		assertTrue(b.get(act + "?method=getControlSystem&subIds=&resourseId=" + p).contains("没有找到需要受控制的系统"));

		String column = resource("paCtrlColumn", s, "1", "1", "");
		sql("insert into SYS_PORTAL_NAVIGATION (ID, NAVIGATION_ID, WEBID, NAV_NAME, NAV_TYPE, PID, IS_RESOURCE) values ('paCtrlNav', " + column + ", " + s + ", 'paCtrlColumn', '1', '0', '0')");
		String self = "/portal/portalSelfCtrlRecordAction.do";
		assertTrue(b.get(self + "?method=initInfoPage&subId=1&resourceId=1").contains("请在门户角色中选择一个角色"));
		page = b.get(self + "?method=showRecordPage&subId=1&resourceId=1&roleId=" + r);
		// The self page lists navigation entries as type|resource id|navigation id, here
		// 1|column|paCtrlNav.
		assertTrue(page, page.contains("paCtrlSite") && page.contains("1|" + column + "|paCtrlNav") && page.contains("统一权限管理系统"));
		// resourceIds is repeated once per entry in the same three-part form, the site as 4|s|s
		// and the column as 1|column|paCtrlNav, giving two SYS_PORTAL_CTRL rows.
		page = b.post(self, "method", "saveOrUpRoleSystem", "subId", "1", "resourceId", "1", "rlsyId", r, "resourceName", "x",
				"resourceIds", "4|" + s + "|" + s, "resourceIds", "1|" + column + "|paCtrlNav");
		assertTrue(page, page.contains("资源系统角色分配保存成功") && page.contains("value=\"1|" + column + "|paCtrlNav\" checked"));
		assertEquals("2", queryOne("select count(*) from SYS_PORTAL_CTRL where RLSY_ID = " + r));
		// The first part of the posted value becomes RTYPE_ID, and the third becomes
		// RESOURCE_INS_ID.
		assertEquals("1", queryOne("select RTYPE_ID from SYS_PORTAL_CTRL where RLSY_ID = " + r + " and RESOURCE_INS_ID = 'paCtrlNav'"));
	}

	@Test
	public void theTreesOfThePortalPagesAreServed() throws Exception {
		Browser b = admin();
		String s = addResource(b, "4", "paTreeSite");
		String r = addRole(b, "paTreeRole");
		// Without uuid, the resource tree returns the system node portal_sub_1, and the next call
		// opens that node by passing it as id with uuid.
		String json = b.get(AJAX + "ext.EXTPortalResourceTree&subId=1");
		assertTrue(json, json.contains("portal_sub_1") && json.contains("统一权限管理系统"));
		json = b.get(AJAX + "ext.EXTPortalResourceTree&subId=1&uuid=1&id=portal_sub_1");
		assertTrue(json, json.contains("paTreeSite") && json.contains("type:\"site\""));
		json = b.get(AJAX + "ext.EXTPortalSiteTree&subId=1&uuid=1&id=portal_sub_1");
		assertTrue(json, json.contains("paTreeSite") && json.contains("portalSite"));
		// The role tree works the same way: its root lists portal_sub_1, and opening that node
		// lists the roles as sysrole_ plus the role id.
		json = b.get(AJAX + "ext.EXTPortalResourceRoleTree");
		assertTrue(json, json.contains("portal_sub_1"));
		json = b.get(AJAX + "ext.EXTPortalResourceRoleTree&uuid=1&id=portal_sub_1");
		assertTrue(json, json.contains("sysrole_" + r) && json.contains("paTreeRole"));

		// A column under the site and a sub-column under the column; the second navigation row
		// names the first, paTreeNav, as its PID.
		String column = resource("paTreeColumn", s, "1", "1", "");
		String sub = resource("paTreeSub", column, "1", "1", "");
		sql("insert into SYS_PORTAL_NAVIGATION (ID, NAVIGATION_ID, WEBID, NAV_NAME, NAV_TYPE, PID, IS_RESOURCE) values ('paTreeNav', " + column + ", " + s + ", 'paTreeColumn', '1', '0', '0')",
				"insert into SYS_PORTAL_NAVIGATION (ID, NAVIGATION_ID, WEBID, NAV_NAME, NAV_TYPE, PID, IS_RESOURCE) values ('paTreeNav2', " + sub + ", " + s + ", 'paTreeSub', '1', 'paTreeNav', '0')");
		json = b.get(AJAX + "ExtNavTree&webId=" + s + "&id=root_0");
		// Because paTreeNav2 names paTreeNav as its PID, the site's navigation tree marks the
		// column as a parent.
		assertTrue(json, json.contains("paTreeColumn") && json.contains("isParent:true"));
		json = b.get(AJAX + "ext.PortalNavLeftTree&navId=paTreeNav&webSitId=" + s + "&id=root_0");
		assertTrue(json, json.contains("paTreeSub"));

		// The department and flow role trees start from uuid root_0, and the second department
		// call opens a lower level by uuid and treeId.
		assertTrue(b.get(AJAX + "EXTDeptForRlsyTree&uuid=root_0").contains("总部"));
		assertTrue(b.get(AJAX + "EXTDeptForRlsyTree&uuid=1&treeId=0001").contains("办公室"));
		assertTrue(b.get(AJAX + "EXTFroleForRlsyTree&uuid=root_0").contains("顶级级别"));
		// Groups are listed under their kind: the root lists the SYS_GRUP_KEY kind, and the kind's
		// id passed as uuid lists the group whose GRUP_TYPE is that id.
		sql("insert into SYS_GRUP_KEY (NAME, ORDER_NO, SUB_ID) values ('paGroupKind', 0, 1)");
		String kind = queryOne("select ID from SYS_GRUP_KEY where NAME = 'paGroupKind'");
		sql("insert into SYS_GROUP (GRUP_NAME, STATUS, SUB_ID, GRUP_TYPE) values ('paTreeGroup', '1', 1, " + kind + ")");
		assertTrue(b.get(AJAX + "ExtGroupForRlsyTree&uuid=root_0&subId=1").contains("paGroupKind"));
		assertTrue(b.get(AJAX + "ExtGroupForRlsyTree&uuid=" + kind + "&subId=1").contains("paTreeGroup"));
	}
}
